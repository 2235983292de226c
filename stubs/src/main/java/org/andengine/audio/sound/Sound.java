// Stand-in for AndEngine's Sound: keeps rate and volume and counts its plays; no audio output.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1, mRate = 1;
	private int mPlayCount;

	public Sound(SoundManager pSoundManager) {
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void setRate(float pRate) {
		mRate = pRate;
	}

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
