/*
 * Builds a menu layer with a title and three tappable labels, each drawn over a black shadow copy,
 * and forwards each choice to the MenuScene held in the scene field. Menu items name their
 * handlers by string, so a tap calls startSoloGame, startHotseatGame or switchToMain on this
 * layer. The scene field must be set before any item is tapped, since every handler dereferences
 * it.
 */
package com.mivador.kartu8;

import java.io.IOException;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Layer for starting a new game. Offers a solo game, a hotseat game and a way back to the main menu.
 */
public class NewGameLayer extends CCLayer {

	public NewGameLayer(){

		//*Shadow*/
        CCLabel titleLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Play_Crazy8), "markerfeltnormal.ttf", 18);
        // The shadow is a second copy of the title in black, placed 3 points left and down (240 to
        // 237, 265 to 262), with z 1 so it sits under the title at z 2.
        CCLabel titleShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Play_Crazy8), "markerfeltnormal.ttf", 18);
        titleShadow.setColor(ccColor3B.ccc3(0, 0, 0));
        titleLabel.setPosition(CGPoint.ccp(240, 265));
        titleLabel.setColor(ccColor3B.ccc3(200, 200, 200));
        titleShadow.setPosition(CGPoint.ccp(237, 262));
        //Add the title and its shadow to the layer
        addChild(titleLabel, 2);
        addChild(titleShadow, 1);
        
		//*Shadow*/
        CCMenuItemLabel solo = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Solo), "markerfeltnormal.ttf", 30), this, "startSoloGame");
        // Item positions are relative to the menu, which is placed at (240, 180), so Solo centers
        // at (240, 210), Hotseat at (240, 155) and Back at (240, 65).
        solo.setPosition(CGPoint.ccp(0, 30));
    	CCLabel soloShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Solo), "markerfeltnormal.ttf", 30);
    	soloShadow.setColor(ccColor3B.ccc3(0, 0, 0));
    	// As a child of the item, the shadow is positioned from the item's bottom-left corner;
    	// half the width and height centers it, minus 3 shifts it down-left, e.g. an 80x40 label
    	// gives (37, 17). Z -1 draws it behind the item's text.
    	soloShadow.setPosition(CGPoint.ccp(soloShadow.getTextureRect().size.width/2.0f-3, soloShadow.getTextureRect().size.height/2.0f-3));
    	solo.addChild(soloShadow, -1);
    	
    	//*Shadow*/
        CCMenuItemLabel hotseat = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Hotseat), "markerfeltnormal.ttf", 30), this, "startHotseatGame");
        hotseat.setPosition(CGPoint.ccp(0, -25));
    	CCLabel hotseatShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Hotseat), "markerfeltnormal.ttf", 30);
    	hotseatShadow.setColor(ccColor3B.ccc3(0, 0, 0));
    	hotseatShadow.setPosition(CGPoint.ccp(hotseatShadow.getTextureRect().size.width/2.0f-3, hotseatShadow.getTextureRect().size.height/2.0f - 3));
    	hotseat.addChild(hotseatShadow, -1);

    	//*Shadow*/    	
    	CCMenuItemLabel back = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Back), "markerfeltnormal.ttf", 25), this, "switchToMain");
        back.setPosition(CGPoint.ccp(0, -115));
        
    	CCLabel backShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Back), "markerfeltnormal.ttf", 25);

    	backShadow.setColor(ccColor3B.ccc3(0, 0, 0));
    	backShadow.setPosition(CGPoint.ccp(backShadow.getTextureRect().size.width/2.0f-3, backShadow.getTextureRect().size.height/2.0f-3));
    	back.addChild(backShadow, -1);
    	
    	//*end shadow*/
    	
        // Create a menu and add your menu items to it
        CCMenu menu = CCMenu.menu(solo,hotseat,back);
        // Position the menu and add it to the layer
        menu.setPosition(CGPoint.ccp(240, 180));
        addChild(menu,1);

	}

	/**
	 * The method name must match the selector string given to CCMenuItemLabel.item exactly,
	 * including the single Object parameter.
	 */
	public void startSoloGame(Object sender) throws IOException {
		scene.startSoloGame();
	}
	
	public void startHotseatGame(Object sender) throws IOException {
		scene.startHotseatGame();
	}
	
	public void switchToMain(Object sender){
		
		// The button sound plays only while the preference flag is on; the switch happens either
		// way.
		if (PreferencesLayer.sharedLayer().soundsOn){			
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		
		scene.mainLayer.switchTo(0);
	}
	
	/**
	 * Assigned by the owning scene after construction.
	 */
	public MenuScene scene;
}
