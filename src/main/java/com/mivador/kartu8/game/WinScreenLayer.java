/*
 * Builds a cocos2d end-of-game layer: a sprite sheet for background pieces, a title and subtitle
 * label for the result, and a rematch prompt, waiting text and Accept/Decline menu that start
 * hidden. The constructor creates every node. showWin and showTotalWin then rewrite the two label
 * texts, and flip moves and rotates those same labels between an upright and an upside-down
 * layout.
 */
package com.mivador.kartu8.game;

import com.mivador.kartu8.Crazy8Config;
import com.mivador.kartu8.MainActivity;
import com.mivador.kartu8.R;

import java.util.concurrent.CountDownLatch;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class WinScreenLayer extends CCLayer {
	
    private CCLabel titleLabel;
    private CCLabel subtitleLabel;
    private CCLabel rematchLabel;
    private CCLabel waitingLabel;
    private CCMenu rematchMenu;
    
    public CountDownLatch rematchLatch;
    
	public CCSpriteSheet spriteSheet;
	
	/**
	 * The sheet sits at z 1 and every label or menu at z 10 or 11, so text always draws above
	 * background sprites. Tapping a menu item makes cocos2d call the method named acceptRematch or
	 * declineRematch on this layer.
	 */
	public WinScreenLayer(String backGroundImage) {
		spriteSheet = CCSpriteSheet.spriteSheet(backGroundImage);
		this.addChild(spriteSheet, 1);
		
		titleLabel = CCLabel.makeLabel("Vyhral jsi", "markerfeltnormal.ttf", 30);
		// Same title position that flip(true) restores.
		titleLabel.setPosition(10,24);
		subtitleLabel = CCLabel.makeLabel("Zisk:", "markerfeltnormal.ttf", 20);
		
		this.addChild(titleLabel, 10);
		this.addChild(subtitleLabel, 11);
		
		
		
		CCMenuItemLabel accept_item = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Accept), "markerfeltnormal.ttf", 22), this, "acceptRematch");
		// The two items sit 40 units either side of the menu centre, 80 apart.
		accept_item.setPosition(CGPoint.ccp(-40, 0));
		CCMenuItemLabel decline_item = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Decline), "markerfeltnormal.ttf", 22), this, "declineRematch");
		decline_item.setPosition(CGPoint.ccp(40, 0));

		rematchLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Rematch), "markerfeltnormal.ttf", 25); 
		this.addChild(rematchLabel, 10);
		rematchLabel.setVisible(false);
		
		waitingLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Waiting), CGSize.make(240, 140), CCLabel.TextAlignment.CENTER, "markerfeltnormal.ttf", 25);
		this.addChild(waitingLabel, 10);
		waitingLabel.setVisible(false);
		
        rematchMenu = CCMenu.menu(accept_item, decline_item);
        this.addChild(rematchMenu, 10);
        rematchMenu.setVisible(false);
        
	}
	
	public void addBgrWithRect(CGRect iconRect, CGPoint pos) {

		// The sprite is cut from the sheet's texture by iconRect and added to the sheet at z 0, so
		// it draws in the sheet's batch below the labels.
		CCSprite spr = CCSprite.sprite(spriteSheet, iconRect);
		spr.setPosition(pos);
		spr.setScale(0.9f);
		spriteSheet.addChild(spr, 0);
		
	}
    
	public void showWin(boolean win, int igold, Crazy8Config.GameType gt) { 
		waitingLabel.setVisible(false);
		titleLabel.setVisible(true);
		subtitleLabel.setVisible(true);
		
		if (win) {
			titleLabel.setString(MainActivity.activity.getString(R.string.YouWin));
			// With igold 150 the subtitle reads the Earned string, then " $150".
			subtitleLabel.setString(MainActivity.activity.getString(R.string.Earned)+" "+"$"+igold);
		}
		else {
			titleLabel.setString(MainActivity.activity.getString(R.string.YouLose));
			subtitleLabel.setString(MainActivity.activity.getString(R.string.Loss)+" "+"$"+igold);
		}
	}
	
	public void flip(boolean bDefault) {
		
		// True keeps the title above the subtitle (y 24 over -20). False swaps the y values and
		// rotates both by 180, so seen upside down the title still reads above the subtitle.
		if (bDefault) {
			titleLabel.setPosition(10, 24);
			subtitleLabel.setPosition(10,-20);
			titleLabel.setRotation(0);
			subtitleLabel.setRotation(0);
		}
		else {
			titleLabel.setPosition(10, -24);
			subtitleLabel.setPosition(10, 20);
			titleLabel.setRotation(180);
			subtitleLabel.setRotation(180);
		}
	}
	
	/**
	 * Only the texts change; visibility and position stay as earlier calls left them.
	 */
	public void showTotalWin() {

		titleLabel.setString(MainActivity.activity.getString(R.string.YouWin));
		subtitleLabel.setString(MainActivity.activity.getString(R.string.GameIsOver));
		
	}
}
