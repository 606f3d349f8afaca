/*
 * Drives the main menu by tapping its items and checks which screen the menu's main layer reports
 * as enabled, where 0 is the main screen. The tests walk the Play, records and preferences screens
 * and use the back key. They also leave the credits with a tap anywhere, open the rules page in
 * its own activity, and read the records screen after a save and a restart.
 */
package com.mivador.kartu8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends GameTestBase {

	private int shownLayer() {
		return menu().mainLayer.enabledLayer;
	}

	@Test
	public void theMenuOpensItsScreensAndTheBackKeyReturns() {
		launch();
		tap(240, 225);
		assertEquals(4, shownLayer());
		// The point at y 65 is Back inside the Play screen, but it opens the credits (1) from the
		// main screen.
		tap(240, 65);
		assertEquals(0, shownLayer());
		tap(240, 185);
		assertEquals(3, shownLayer());
		activity.onBackPressed();
		assertEquals(0, shownLayer());
		tap(240, 145);
		assertEquals(2, shownLayer());
		activity.onBackPressed();
		assertEquals(0, shownLayer());

		startSolo();
		assertEquals(1, SceneManager.sharedManager().activeScene);
		// Back during a game returns to the menu scene with its main screen shown; a second Back
		// on the main screen finishes the activity.
		activity.onBackPressed();
		assertEquals(0, SceneManager.sharedManager().activeScene);
		assertSame(menu(), CCDirector.sharedDirector().getRunningScene());
		assertEquals(0, shownLayer());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTapAnywhereLeavesTheCredits() {
		launch();
		tap(240, 65);
		assertEquals(1, shownLayer());
		tap(60, 300);
		assertEquals(0, shownLayer());
	}

	@Test
	public void rulesOpenTheRulesPage() throws Exception {
		launch();
		tap(240, 105);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RulesActivity.class.getName(), intent.getComponent().getClassName());

		RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, intent).setup().get();
		WebView page = rules.findViewById(R.id.webView);
		// The rules address points at a bundled asset, and that asset must have content.
		assertEquals("file:///android_asset/rules.html", shadowOf(page).getLastLoadedUrl());
		InputStream in = rules.getAssets().open("rules.html");
		assertTrue(in.read() >= 0);
		in.close();
	}

	@Test
	public void recordsShowTheNameAndTheBestTotalOfTheSavedGame() throws Exception {
		launch();
		startSolo();
		// The best total is set directly and saved; leaving by the menu button and relaunching
		// with the statics cleared shows that it survives in files.
		game().moneyTop = 75;
		game().bufferGameState();
		tap(415, 240);
		relaunch();

		tap(240, 185);
		assertEquals(3, shownLayer());
		HighScoreLayer records = (HighScoreLayer) field(menu(), "highScoreLayer");
		// With no typed name, the preferences give "Player".
		assertEquals("Player", records.nameLabel.getString());
		assertEquals("$75", records.scoreLabel.getString());
	}
}
