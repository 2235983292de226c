package com.hourglassfun.activity;

import org.andengine.engine.camera.Camera;

/**
 * The game's camera. Callers use only Camera members.
 */
public class ShakeCamera extends Camera {
	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
