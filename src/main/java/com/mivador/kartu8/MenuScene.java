package com.mivador.kartu8;

import java.io.IOException;

import org.cocos2d.layers.CCMultiplexLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

/**
 * This class handles all the menus of the game. The menus are switched by a
 * multiplex layer.
 */
public class MenuScene extends CCScene {
	/** The sprite sheet for the game */
	private CCSpriteSheet sprSheet;
	/** Main menu */
	private MainMenuLayer mainMenuLayer;
	/** Credits */
	private CreditsLayer creditsLayer;
	/** High score display */
	private HighScoreLayer highScoreLayer;
	/** Settings of the game */
	private PreferencesLayer preferencesLayer;
	/** New game type selector */
	private NewGameLayer newGameLayer;
	/** The multiplex */
	public CCMultiplexLayer mainLayer;
	public ChallengeLayer challengeLayer;

	public MenuScene() {
		// Every menu sprite comes from this one sheet. Image rectangles are looked up by name in
		// coordinates.plist.
		sprSheet = CCSpriteSheet.spriteSheet("texture.png");
		
		sprSheet.getTexture().setAntiAliasTexParameters();
		
		addChild(sprSheet, 0);
		
		LPTextureParser texPar = LPTextureParser.parse("coordinates.plist");

		// Draws background image
		CCSprite bgr = CCSprite.sprite(sprSheet.getTexture(), texPar.rectForImage("menu.png"));
		// (240, 160) is the centre of the 480x320 menu space.
		bgr.setPosition(CGPoint.ccp(240, 160));
		sprSheet.addChild(bgr, 0);
		
		// Initialise the menu layers and add it in multiplex
		mainMenuLayer = new MainMenuLayer();
		// The scene is assigned before initMenu, because the menu items capture it as their
		// callback target.
		mainMenuLayer.scene = this;
		mainMenuLayer.initMenu();
		
		creditsLayer = new CreditsLayer();
		creditsLayer.setIsTouchEnabled(true);
		creditsLayer.scene = this;
		
		highScoreLayer = new HighScoreLayer();
		highScoreLayer.scene = this;
		
		// The preferences layer is a shared instance, so this replaces any scene that was set on
		// it before.
		preferencesLayer = PreferencesLayer.sharedLayer();
		preferencesLayer.scene = this;
		
		newGameLayer = new NewGameLayer();
		newGameLayer.scene = this;
		
		
		// The argument order sets the switchTo indices: 0 main, 1 credits, 2 preferences, 3 high
		// scores, 4 new game. back() treats 0 as the main menu.
		mainLayer = CCMultiplexLayer.node(mainMenuLayer, creditsLayer, preferencesLayer, highScoreLayer, newGameLayer);		
		addChild(mainLayer, 1);
		
		challengeLayer=new ChallengeLayer("texture.png");
		challengeLayer.addBgrWithRect(texPar.rectForImage("tacek.png"), CGPoint.ccp(-8,-16));
		challengeLayer.setPosition(CGPoint.ccp(230,170));
		// The challenge layer starts hidden with its menu untouchable, so it cannot take touches
		// meant for the multiplexed layers beneath.
		challengeLayer.setVisible(false);
		challengeLayer.challengeMenu.setIsTouchEnabled(false);
		challengeLayer.scene=this;
		
		addChild(challengeLayer,1);
	}

	/**
	 * The player started single player game
	 * 
	 * @throws IOException
	 */
	public void startSoloGame() throws IOException {
		if (PreferencesLayer.sharedLayer().soundsOn) {
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		// The game is prepared for the chosen type before scene 1 is shown, so it never appears
		// with the previous game's setup.
		SceneManager.sharedManager().prepareGame(Crazy8Config.GameType.SOLO);
		SceneManager.sharedManager().runScene(1);
		
		Crazy8Application.instance().logEvent("START_SOLO_GAME");
	}

	/**
	 * The player started hotseat game
	 * 
	 * @throws IOException
	 */
	public void startHotseatGame() throws IOException {
		if (PreferencesLayer.sharedLayer().soundsOn) {
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		SceneManager.sharedManager().prepareGame(Crazy8Config.GameType.HOTSEAT);
		SceneManager.sharedManager().runScene(1);
		
		Crazy8Application.instance().logEvent("START_HOTSEAT_GAME");
	}

	/**
	 * Switch to credits screen
	 */
	public void switchToCredits(Object sender) {
		if (PreferencesLayer.sharedLayer().soundsOn) {
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		mainLayer.switchTo(1);
		
		Crazy8Application.instance().logEvent("CREDITS");
	}

	/**
	 * Switch back to main menu screen
	 */
	public void switchToMain(Object sender) {
		if (PreferencesLayer.sharedLayer().soundsOn) {
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		mainLayer.switchTo(0);
	}

	/**
	 * Switch to high score screen
	 */
	public void switchToHighScore(Object sender) {
		if (PreferencesLayer.sharedLayer().soundsOn) {
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		mainLayer.switchTo(3);
		// Switches first, then requests scores, so the high score layer is already visible while
		// they load.
		highScoreLayer.requestScore();
		
		Crazy8Application.instance().logEvent("HIGH_SCORES");
	}

	/**
	 * Switch to preferences screen
	 */
	public void switchToPreferences(Object sender) {
		if (PreferencesLayer.sharedLayer().soundsOn) {
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		mainLayer.switchTo(2);
		
		Crazy8Application.instance().logEvent("PREFERENCES");
	}

	/**
	 * Switch to new game selection screen
	 */
	public void switchToNewGame(Object sender) {
		if (PreferencesLayer.sharedLayer().soundsOn) {
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		mainLayer.switchTo(4);
	}
	/**
	 * Switch to waiting for opponent screen
	 * 
	 */
	public void switchToWaitingForOpponent() {
		if (PreferencesLayer.sharedLayer().soundsOn) {
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		}
		mainLayer.switchTo(6);
	}
	
	/**
	 * Go back to the main menu layer unless it is already active.
	 * 
	 * @return <code>false</code> if main menu was active <code>true</code> on
	 *         other screens to display main menu.
	 */
	boolean back() {
		// Returning false on the main layer lets the activity handle back itself.
		if (mainLayer.enabledLayer == 0)
			return false;
		
		// Any player-name editing is closed before leaving the current layer.
		preferencesLayer.endPlrNameEditing();
		
		switchToMain(null);
		return true;
	}
	
	
}
