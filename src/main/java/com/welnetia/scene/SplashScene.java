/*
 * Fills the splash with one sprite at the camera's centre, ignores the back key, and on disposal
 * detaches its children before disposing itself.
 */
package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image centred while the menu resources wait.
 */
public class SplashScene extends BaseScene {
	@Override
	public void createScene() {
		attachChild(new Sprite(ResourcesManager.CAMERA_WIDTH * 0.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f,
				resourcesManager.splash_region, vbom));
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		// The splash has no SceneType, so callers get null.
		return null;
	}

	@Override
	public void disposeScene() {
		detachChildren();
		this.dispose();
	}
}
