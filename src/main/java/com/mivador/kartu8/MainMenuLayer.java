/*
 * Builds the main menu. A title label gets a black shadow drawn 3 units left and down, and five
 * labelled items sit 40 units apart in a CCMenu centred at (240,145). Four items invoke switch
 * methods on the owning MenuScene by method name, so scene must be set before initMenu runs. The
 * Rules item is handled here: it starts RulesActivity on the Android UI thread and logs an event.
 */
package com.mivador.kartu8;

import android.content.Intent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Main menu of the application. This is base layer in menu multiplex layer
 * 
 * @see MenuScene
 */
public class MainMenuLayer extends CCLayer {
	/** Variable pointing to menu scene */
	public MenuScene scene;
	
	/**
	 * Initialize menu items for different game features.
	 */
	public void initMenu() {
		// These shared CCMenuItemFont defaults do not shape the labels below, which pass their
		// font and size explicitly.
		CCMenuItemFont.setFontName("markerfeltnormal.ttf");
		CCMenuItemFont.setFontSize(30);
		CCLabel mainMenuLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Main_Menu), "markerfeltnormal.ttf", 18);
		
		CCLabel mainMenuLabelShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Main_Menu), "markerfeltnormal.ttf", 18);
		mainMenuLabelShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		mainMenuLabel.setPosition(CGPoint.ccp(240, 265));
		mainMenuLabel.setColor(ccColor3B.ccc3(200, 200, 200));
		mainMenuLabelShadow.setPosition(CGPoint.ccp(237, 262));
		// The title's higher z-order keeps the shadow underneath it.
		addChild(mainMenuLabel,2);
		addChild(mainMenuLabelShadow,1);
		
		// The selector is a method name resolved on scene when tapped. Renaming switchToNewGame or
		// leaving scene null breaks the item only at tap time.
		CCMenuItemLabel newGame = CCMenuItemLabel.item(
				CCLabel.makeLabel(MainActivity.activity.getString(R.string.Play_Crazy8) /*Start New Game*/,"markerfeltnormal.ttf",30),
				scene, "switchToNewGame");
		// With the menu at y 145, the items at 80, 40, 0, -40 and -80 land at absolute y 225 down
		// to 65.
		newGame.setPosition(CGPoint.ccp(0, 80));
		CCLabel newGameShadow=CCLabel.makeLabel(MainActivity.activity.getString(R.string.Play_Crazy8),"markerfeltnormal.ttf",30);
		newGameShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		// Centres the shadow on its parent label, then shifts it 3 units left and down. For
		// example, a 120x36 label puts it at (57,15).
		newGameShadow.setPosition(CGPoint.ccp((newGameShadow.getTextureRect().size.width/2)-3, (newGameShadow.getTextureRect().size.height/2)-3));
		
		
		// z -1 draws the shadow behind the item's own label.
		newGame.addChild(newGameShadow,-1);
		CCMenuItemLabel scores = CCMenuItemLabel.item(
				CCLabel.makeLabel(MainActivity.activity.getString(R.string.Records) /*High score*/ ,"markerfeltnormal.ttf",  30),
				scene, "switchToHighScore");
		scores.setPosition(CGPoint.ccp(0, 40));
		CCLabel scoreShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Records), "markerfeltnormal.ttf",  30);
		scoreShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		scoreShadow.setPosition(CGPoint.ccp((scoreShadow.getTextureRect().size.width/2)-3, (scoreShadow.getTextureRect().size.height/2)-3));
		scores.addChild(scoreShadow,-1);
		
		CCMenuItemLabel setup = CCMenuItemLabel.item(
				CCLabel.makeLabel(MainActivity.activity.getString(R.string.Preferences),"markerfeltnormal.ttf",30),
				scene, "switchToPreferences");
		setup.setPosition(CGPoint.ccp(0, 0));
		CCLabel setupShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Preferences),"markerfeltnormal.ttf",30);
		setupShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		setupShadow.setPosition(CGPoint.ccp((setupShadow.getTextureRect().size.width/2)-3, (setupShadow.getTextureRect().size.height/2)-3));
		setup.addChild(setupShadow,-1);
		
		CCMenuItemLabel rules = CCMenuItemLabel.item(
				CCLabel.makeLabel(MainActivity.activity.getString(R.string.Rules) /*Rules*/,"markerfeltnormal.ttf",30),
				this, "showRules");
		rules.setPosition(CGPoint.ccp(0, -40));
		CCLabel rulesShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Rules),"markerfeltnormal.ttf",30);
		rulesShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		rulesShadow.setPosition(CGPoint.ccp((rulesShadow.getTextureRect().size.width/2)-3, (rulesShadow.getTextureRect().size.height/2)-3));
		rules.addChild(rulesShadow,-1);
		
		CCMenuItemLabel credits = CCMenuItemLabel.item(
				CCLabel.makeLabel(MainActivity.activity.getString(R.string.Credits) /*Credits*/,"markerfeltnormal.ttf",30),
				scene, "switchToCredits");
		credits.setPosition(CGPoint.ccp(0, -80));
		CCLabel creditsShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Credits),  "markerfeltnormal.ttf",30);
		creditsShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		creditsShadow.setPosition(CGPoint.ccp((creditsShadow.getTextureRect().size.width/2)-3, (creditsShadow.getTextureRect().size.height/2)-3));
		credits.addChild(creditsShadow,-1);
		
		CCMenu menu = CCMenu.menu(newGame, scores, setup, rules, credits);
		menu.setPosition(CGPoint.ccp(240, 145));

		addChild(menu, 1);
	}
	
	/**
	 * Display in-game rules
	 */
	public void showRules(Object sender) {
		// runOnUiThread starts the activity on the Android UI thread, whatever thread ran the menu
		// callback.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(MainActivity.activity, RulesActivity.class);
				MainActivity.activity.startActivity(intent);
			}
		});
		
		// Log rules event
		Crazy8Application.instance().logEvent("RULES");
	}
}
