/*
 * Hosts the game as an AndEngine activity. AndEngine calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene, so the ShakeCamera built first already exists when
 * ResourcesManager is prepared with it. The content view stacks a banner over the render surface,
 * and showBannerAds reveals it later. While the activity is resumed, accelerometer readings feed
 * the public gravity vector, which scenes read whenever they need it.
 */
package com.hourglassfun.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdView;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The start: builds the engine on a portrait camera, shows the splash and then the menu through
 * SceneManager, and hands the back key to the current scene.
 */
public class GameActivity extends SimpleBaseGameActivity implements SensorEventListener {
	public static final boolean DEBUG = false;

	/** Gravity direction in scene coordinates, from the accelerometer: about (0, -9.8) upright. */
	public final Vector2 gravity = new Vector2();

	/**
	 * Kept as a field because it is created in onCreateEngineOptions and the same camera is later
	 * handed to ResourcesManager.
	 */
	private ShakeCamera camera;
	private AdView adView;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
				ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), camera);
	}

	/** The game view, with the banner along its bottom edge, hidden until showBannerAds. */
	@Override
	protected void onSetContentView() {
		final FrameLayout layout = new FrameLayout(this);
		layout.addView(mRenderSurfaceView);
		adView = new AdView(this);
		// GONE rather than INVISIBLE, so the hidden banner takes no layout space and gets no
		// touches until showBannerAds.
		adView.setVisibility(View.GONE);
		// Added after the render view, so the FrameLayout draws it on top, pinned to the bottom
		// edge.
		layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(layout);
	}

	@Override
	protected void onCreateResources() {
		ResourcesManager.prepareManager(mEngine, this, camera, getApplicationContext(),
				getVertexBufferObjectManager());
	}

	@Override
	protected Scene onCreateScene() {
		return SceneManager.getInstance().createSplashScene(mEngine);
	}

	@Override
	protected void onResume() {
		super.onResume();
		final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Registered on resume and removed in onPause, so no readings arrive while the game is
		// paused.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(final SensorEvent event) {
		// Both axes are negated: held upright, the sensor reads about (0, 9.8), which becomes (0,
		// -9.8), pointing down the screen.
		gravity.set(-event.values[0], -event.values[1]);
	}

	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Consuming the key means the activity never finishes on back; the current scene
			// decides what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void savePreferences() {
		GameData.getInstance().save();
	}

	public void showBannerAds() {
		// Views may only change on the UI thread, so this posts the change there and works from
		// any calling thread.
		runOnUiThread(() -> adView.setVisibility(View.VISIBLE));
	}
}
