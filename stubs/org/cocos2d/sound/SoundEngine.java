// Stand-in for the cocos2d-android engine's sound engine (not served by any registry), on
// Android's own players: short effects through a SoundPool, music through a MediaPlayer per
// sound. A sound the platform cannot play gives no MediaPlayer, and then there is no music.
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one shared engine that plays short effects through a SoundPool built on first use with
 * eight streams, and music through one MediaPlayer per resource, cached by id; starting music
 * pauses the other playing track, and the stored volume reaches later players too.
 */
public class SoundEngine {
	private static SoundEngine sharedEngine;

	private SoundPool effects;
	private final Map<Integer, Integer> effectIds = new HashMap<Integer, Integer>();
	private final Map<Integer, MediaPlayer> sounds = new HashMap<Integer, MediaPlayer>();
	private MediaPlayer currentSound;
	private float soundVolume = 1;

	public static SoundEngine sharedEngine() {
		if (sharedEngine == null) {
			sharedEngine = new SoundEngine();
		}
		return sharedEngine;
	}

	public static void purgeSharedEngine() {
		sharedEngine = null;
	}

	public void preloadEffect(Context context, int resId) {
		if (effects == null) {
			effects = new SoundPool.Builder().setMaxStreams(8).build();
		}
		if (!effectIds.containsKey(resId)) {
			effectIds.put(resId, effects.load(context, resId, 1));
		}
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		effects.play(effectIds.get(resId), 1, 1, 1, 0, 1);
	}

	public void preloadSound(Context context, int resId) {
		if (!sounds.containsKey(resId)) {
			MediaPlayer player = MediaPlayer.create(context, resId);
			if (player != null) {
				player.setVolume(soundVolume, soundVolume);
				sounds.put(resId, player);
			}
		}
	}

	public void playSound(Context context, int resId, boolean loop) {
		preloadSound(context, resId);
		MediaPlayer player = sounds.get(resId);
		if (player == null) {
			return;
		}
		if (currentSound != null && currentSound != player && currentSound.isPlaying()) {
			currentSound.pause();
		}
		currentSound = player;
		player.setLooping(loop);
		player.start();
	}

	public void pauseSound() {
		if (currentSound != null && currentSound.isPlaying()) {
			currentSound.pause();
		}
	}

	public void resumeSound() {
		if (currentSound != null && !currentSound.isPlaying()) {
			currentSound.start();
		}
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
		for (MediaPlayer player : sounds.values()) {
			player.setVolume(volume, volume);
		}
	}

	public void realesAllSounds() {
		for (MediaPlayer player : sounds.values()) {
			player.release();
		}
		sounds.clear();
		currentSound = null;
	}

	public void realesAllEffects() {
		if (effects != null) {
			effects.release();
			effects = null;
		}
		effectIds.clear();
	}
}
