package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's switches in SharedPreferences; on means not muted, and both start on.
 */
public class GameData {
	private static final GameData INSTANCE = new GameData();
	private static final String PREFERENCES = "game_data";
	private static final String MUSIC_SWITCH = "music_switch";
	private static final String SOUND_SWITCH = "sound_switch";

	private SharedPreferences mPreferences;
	private boolean mMusicSwitch = true;
	private boolean mSoundSwitch = true;
	/** Set once the exit ad board has been shown; back then ends the game. */
	public boolean isfulladshowed;

	public static GameData getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		mMusicSwitch = mPreferences.getBoolean(MUSIC_SWITCH, true);
		mSoundSwitch = mPreferences.getBoolean(SOUND_SWITCH, true);
	}

	public boolean getmMusicSwitch() {
		return mMusicSwitch;
	}

	public boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public void setmSoundSwitch(boolean soundSwitch) {
		mSoundSwitch = soundSwitch;
	}

	public void save() {
		mPreferences.edit().putBoolean(MUSIC_SWITCH, mMusicSwitch).putBoolean(SOUND_SWITCH, mSoundSwitch).apply();
	}
}
