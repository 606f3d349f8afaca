/*
 * Builds the records screen from text labels that are each drawn twice: a coloured label in front
 * and a black copy 3 points left and down behind it as a shadow. The constructor lays out the
 * title, the caption, empty name and score labels and a Back menu item. requestScore rewrites the
 * name and score pairs from the shared preferences layer and the game scene each time it is
 * called. Back is handed to the scene field, so that field has to be assigned before the button is
 * tapped.
 */
package com.mivador.kartu8;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Records screen: the player's name and the best total of the SOLO game.
 */
public class HighScoreLayer extends CCLayer {
	public MenuScene scene;
	public CCLabel nameLabel;
	public CCLabel nameShadow;
	public CCLabel scoreLabel;
	public CCLabel scoreShadow;

	public HighScoreLayer() {
		CCLabel titleLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Records), "markerfeltnormal.ttf", 18);
		CCLabel titleShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Records), "markerfeltnormal.ttf", 18);
		titleShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		titleLabel.setPosition(CGPoint.ccp(240, 265));
		titleLabel.setColor(ccColor3B.ccc3(200, 200, 200));
		titleShadow.setPosition(CGPoint.ccp(237, 262));
		// z-order 2 keeps the text above its shadow at 1; the same pairing is used for every label
		// below.
		addChild(titleLabel, 2);
		addChild(titleShadow, 1);

		CCLabel captionLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Your_Score), "markerfeltnormal.ttf", 25);
		CCLabel captionShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Your_Score), "markerfeltnormal.ttf", 25);
		captionShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		captionLabel.setPosition(CGPoint.ccp(240, 210));
		captionShadow.setPosition(CGPoint.ccp(237, 207));
		addChild(captionLabel, 2);
		addChild(captionShadow, 1);

		// Starts as a single space and is filled by requestScore, which must set the shadow to the
		// same text so the two stay aligned.
		nameLabel = CCLabel.makeLabel(" ", "markerfeltnormal.ttf", 25);
		nameShadow = CCLabel.makeLabel(" ", "markerfeltnormal.ttf", 25);
		nameShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		nameLabel.setPosition(CGPoint.ccp(240, 165));
		nameShadow.setPosition(CGPoint.ccp(237, 162));
		addChild(nameLabel, 2);
		addChild(nameShadow, 1);

		scoreLabel = CCLabel.makeLabel(" ", "markerfeltnormal.ttf", 30);
		scoreShadow = CCLabel.makeLabel(" ", "markerfeltnormal.ttf", 30);
		scoreShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		scoreLabel.setPosition(CGPoint.ccp(240, 125));
		scoreShadow.setPosition(CGPoint.ccp(237, 122));
		addChild(scoreLabel, 2);
		addChild(scoreShadow, 1);

		// The item calls switchToMain by its name, given here as a string, so renaming that method
		// breaks the button.
		CCMenuItemLabel back = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Back), "markerfeltnormal.ttf", 25), this, "switchToMain");
		// Menu children are placed relative to the menu at (240, 180), so the item lands at (240,
		// 65) on the 480x320 layout.
		back.setPosition(CGPoint.ccp(0, -115));
		CCLabel backShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Back), "markerfeltnormal.ttf", 25);
		backShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		// The shadow is a child of the item and is placed from the item's lower-left corner, so
		// half the texture size centres it and the extra -3 matches the other shadows' offset.
		backShadow.setPosition(CGPoint.ccp(backShadow.getTextureRect().size.width / 2.0f - 3, backShadow.getTextureRect().size.height / 2.0f - 3));
		// z-order -1 draws the shadow beneath the item's own label.
		back.addChild(backShadow, -1);

		CCMenu menu = CCMenu.menu(back);
		menu.setPosition(CGPoint.ccp(240, 180));
		addChild(menu, 1);
	}

	/**
	 * Reads the name and the best total afresh each time the screen opens.
	 */
	public void requestScore() {
		String name = PreferencesLayer.sharedLayer().plrName;
		nameLabel.setString(name);
		nameShadow.setString(name);
		// The best total is read from the game scene at index 1, cast to GameScene, not from the
		// preferences.
		int score = ((GameScene) SceneManager.sharedManager().scenes.get(1)).getHighScore();
		// Shown as a dollar amount, so 75 becomes "$75".
		scoreLabel.setString("$" + score);
		scoreShadow.setString("$" + score);
	}

	public void switchToMain(Object sender) {
		scene.switchToMain(this);
	}
}
