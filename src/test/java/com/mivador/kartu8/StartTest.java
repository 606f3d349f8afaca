/*
 * Checks one plain launch. After the splash, the menu scene runs with its main screen shown and
 * music playing. One entry is logged under the ads tag and an analytics session start is logged.
 * The game scene waits in GATHERING_CARDS.
 */
package com.mivador.kartu8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import android.media.MediaPlayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTestBase {

	@Test
	public void launchReachesTheMainMenu() throws Exception {
		launch();

		assertSame(menu(), CCDirector.sharedDirector().getRunningScene());
		assertEquals(0, menu().mainLayer.enabledLayer);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.splashScreenImage).getVisibility());
		MediaPlayer music = (MediaPlayer) field(SoundEngine.sharedEngine(), "currentSound");
		assertTrue(music.isPlaying());
		// Exactly one entry under this tag is allowed during launch.
		List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("AdsProviderImpl");
		assertEquals(1, ads.size());
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.startsWith("session started"));
		assertEquals(Crazy8Config.GameState.GATHERING_CARDS, game().currentGameState);
	}
}
