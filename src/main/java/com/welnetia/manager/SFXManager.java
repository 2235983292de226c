/*
 * Singleton that holds the click sound and the sound and music mute flags. Its constructor loads
 * the sound and reads the saved switches from GameData. The static setters update the flag, apply
 * volume 0 or 1 to the sound and save the switch back to GameData. A sound plays only while sound
 * is not muted.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {

	/**
	 * Built when SFXManager first initializes. The constructor reads ResourcesManager's activity
	 * and context, so prepareManager must have run before.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
	public boolean mSoundsMuted = true;
	public boolean mMusicMuted = true;
	/**
	 * Static and shared, so it is set each time the constructor runs.
	 */
	private static Sound mClick;

	public static SFXManager getInstance() {
		return INSTANCE;
	}

	public SFXManager() {
		final SoundManager soundManager = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		try {
			mClick = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"click.ogg");

		} catch (final IOException e) {
			Debug.e(e);
		}
		// GameData must be initialized with the context before its switches are read.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		if (GameData.getInstance().getmMusicSwitch()) {
			mMusicMuted = false;
		} else {
			mMusicMuted = true;
		}

		if (GameData.getInstance().getmSoundSwitch()) {
			mSoundsMuted = false;
		} else {
			mSoundsMuted = true;
		}
	}

	private static void setVolumeForAllSounds(float volume) {
		mClick.setVolume(volume);
	}

	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}

	public static void setSoundMuted(boolean muted) {
		getInstance().mSoundsMuted = muted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		// The stored switch is the inverse of the muted flag: muted true saves false.
		GameData.getInstance().setmSoundSwitch(!muted);
	}

	public static boolean toggleSoundMuted() {
		// Returns the new state, so true means sound is now muted.
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
		return getInstance().mSoundsMuted;
	}

	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}

	/**
	 * @param pRate
	 * @param pVolume
	 */
	public static void playClick(float pRate, float pVolume) {
		playSound(mClick, pRate, pVolume);
	}

	private static void playSound(Sound sound, float pRate, float pVolume) {
		// Rate and volume are set on the shared Sound before each play, so the values stay on it
		// for later calls.
		if (!isSoundMuted()) {
			sound.setRate(pRate);
			sound.setVolume(pVolume);
			sound.play();
		}
	}
}
