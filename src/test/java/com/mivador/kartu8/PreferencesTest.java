/*
 * Exercises the preferences screen: the name field, the three toggles, the Back button and the
 * shuffle counter kept by the preferences layer. Helpers open and leave the screen and check that
 * the menu shows screen 2 and then 0. Stored values are read back from SharedPreferences and from
 * a new shared layer, made by clearing its static instance as a new start would.
 */
package com.mivador.kartu8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class PreferencesTest extends GameTestBase {

	private void openPreferences() {
		tap(240, 145);
		assertEquals(2, menu().mainLayer.enabledLayer);
	}

	private void back() {
		tap(240, 60);
		assertEquals(0, menu().mainLayer.enabledLayer);
	}

	@Test
	public void theNameIsTypedInTheFieldAndCutToTwelveCharacters() {
		launch();
		openPreferences();
		// Tapping the name row shows an Android EditText over the game view; Back hides it again
		// and takes its text.
		tap(290, 235);
		EditText field = activity.findViewById(R.id.editText);
		assertEquals(View.VISIBLE, field.getVisibility());
		assertEquals("", field.getText().toString());
		field.setText("Bartholomew-Smith");
		back();
		assertEquals(View.GONE, field.getVisibility());
		// The 17 characters are cut to their first twelve.
		assertEquals("Bartholomew-", PreferencesLayer.sharedLayer().plrName);

		openPreferences();
		tap(290, 235);
		assertEquals("Bartholomew-", field.getText().toString());
		field.setText("");
		back();
		// An empty field falls back to the name "Player".
		assertEquals("Player", PreferencesLayer.sharedLayer().plrName);
	}

	@Test
	public void theTogglesAndBackStoreThePreferencesForTheNextStart() throws Exception {
		launch();
		openPreferences();
		// The music, sounds and dabing toggles, top to bottom; turning the music off also stops
		// the current track.
		tap(290, 185);
		tap(290, 145);
		tap(290, 105);
		PreferencesLayer preferences = PreferencesLayer.sharedLayer();
		assertFalse(preferences.musicOn);
		assertFalse(preferences.soundsOn);
		assertFalse(preferences.dabingOn);
		assertFalse(((MediaPlayer) field(SoundEngine.sharedEngine(), "currentSound")).isPlaying());
		back();

		SharedPreferences stored = activity.getSharedPreferences(PreferencesLayer.PREFS_NAME, 0);
		// A default of true makes each check fail if its key was never written.
		assertFalse(stored.getBoolean("music_on", true));
		assertFalse(stored.getBoolean("sounds_on", true));
		assertFalse(stored.getBoolean("dabing_on", true));
		assertEquals("Player", stored.getString("plr_name", null));

		// Dropping the instance makes the next sharedLayer call build a new layer from storage.
		setStatic(PreferencesLayer.class, "_sharedLayer", null);
		PreferencesLayer next = PreferencesLayer.sharedLayer();
		assertFalse(next.musicOn);
		assertFalse(next.soundsOn);
		assertFalse(next.dabingOn);
	}

	@Test
	public void theSecondShuffleAndEveryTenthAfterAreReported() {
		launch();
		for (int call = 1; call <= 22; call++) {
			// Only calls 2, 12 and 22 return true: the first report is on the second shuffle, then
			// one every ten calls.
			assertEquals("call " + call, call == 2 || call == 12 || call == 22, PreferencesLayer.sharedLayer().touchShuffleCount());
		}
	}
}
