// Stand-in for the WiEngine 2D game engine: sound. No sound device; it records what would play.
package com.wiyun.engine.sound;

import java.util.ArrayList;
import java.util.List;

public class AudioManager {
	private static boolean backgroundPlaying;
	private static int backgroundMusic;
	private static final List<Integer> effects = new ArrayList<Integer>();

	public static void playBackgroundMusic(int rawResId) {
		backgroundMusic = rawResId;
		backgroundPlaying = true;
	}

	public static void stopBackgroundMusic() {
		backgroundPlaying = false;
	}

	public static boolean isBackgroundPlaying() {
		return backgroundPlaying;
	}

	public static void setBackgroundVolume(float volume) {
	}

	public static void playEffect(int rawResId) {
		effects.add(rawResId);
	}

	/** The last background track played. */
	public static int getBackgroundMusic() {
		return backgroundMusic;
	}

	/** Every effect played, in order (tests may clear it). */
	public static List<Integer> getEffects() {
		return effects;
	}
}
