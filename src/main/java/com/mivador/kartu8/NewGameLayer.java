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
        CCLabel titleLabel2 = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Play_Crazy8), "markerfeltnormal.ttf", 18);
        titleLabel2.setColor(ccColor3B.ccc3(0, 0, 0));
        titleLabel.setPosition(CGPoint.ccp(240, 265));
        titleLabel.setColor(ccColor3B.ccc3(200, 200, 200));
        titleLabel2.setPosition(CGPoint.ccp(237, 262));
        //Add the title and its shadow to the layer
        addChild(titleLabel, 2);
        // The black copy sits 3 points lower left at a lower z order, so it shows as the title's
        // shadow.
        addChild(titleLabel2, 1);
        
		//*Shadow*/
        CCMenuItemLabel item2 = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Solo), "markerfeltnormal.ttf", 30), this, "startSoloGame");
        // Item positions are relative to the menu at (240, 180), so this item lands at y 210,
        // Hotseat at 155 and Back at 65.
        item2.setPosition(CGPoint.ccp(0, 30));
    	CCLabel itemBackgroundLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Solo), "markerfeltnormal.ttf", 30);
    	itemBackgroundLabel.setColor(ccColor3B.ccc3(0, 0, 0));
    	// Child positions are relative to the item's bottom-left corner, so half the texture size
    	// centres the copy on the label and the -3 shifts it 3 points left and down to form the
    	// shadow.
    	itemBackgroundLabel.setPosition(CGPoint.ccp(itemBackgroundLabel.getTextureRect().size.width/2.0f-3, itemBackgroundLabel.getTextureRect().size.height/2.0f-3));
    	// Z order -1 draws the shadow beneath the item's own label.
    	item2.addChild(itemBackgroundLabel, -1);
    	
    	//*Shadow*/
        CCMenuItemLabel item2b = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Hotseat), "markerfeltnormal.ttf", 30), this, "startHotseatGame");
        item2b.setPosition(CGPoint.ccp(0, -25));
    	CCLabel itemBackgroundLabelB = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Hotseat), "markerfeltnormal.ttf", 30);
    	itemBackgroundLabelB.setColor(ccColor3B.ccc3(0, 0, 0));
    	itemBackgroundLabelB.setPosition(CGPoint.ccp(itemBackgroundLabelB.getTextureRect().size.width/2.0f-3, itemBackgroundLabelB.getTextureRect().size.height/2.0f - 3));
    	item2b.addChild(itemBackgroundLabelB, -1);

    	//*Shadow*/    	
    	CCMenuItemLabel item4 = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Back), "markerfeltnormal.ttf", 25), this, "switchToMain");
        item4.setPosition(CGPoint.ccp(0, -115));
        
    	CCLabel itemBackgroundLabel3 = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Back), "markerfeltnormal.ttf", 25);

    	itemBackgroundLabel3.setColor(ccColor3B.ccc3(0, 0, 0));
    	itemBackgroundLabel3.setPosition(CGPoint.ccp(itemBackgroundLabel3.getTextureRect().size.width/2.0f-3, itemBackgroundLabel3.getTextureRect().size.height/2.0f-3));
    	item4.addChild(itemBackgroundLabel3, -1);
    	
    	//*end shadow*/
    	
        // Create a menu and add your menu items to it
        CCMenu menu = CCMenu.menu(item2,item2b,item4);
        // Position the menu and add it to the layer
        menu.setPosition(CGPoint.ccp(240, 180));
        addChild(menu,1);

	}

	/**
	 * The menu items call this by name with an Object argument, so renaming it breaks the button.
	 */
	public void startSoloGame(Object sender) throws IOException {
		scene.startSoloGame();
	}
	
	public void startHotseatGame(Object sender) throws IOException {
		scene.startHotseatGame();
	}
	
	public void switchToMain(Object sender){
		
		if (PreferencesLayer.sharedLayer().soundsOn){			
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		
		scene.mainLayer.switchTo(0);
	}
	
	/**
	 * This must be set before any button is tapped, or the handlers throw a NullPointerException.
	 */
	public MenuScene scene;
}
