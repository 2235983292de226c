/*
 * Drives the real GameActivity under Robolectric, building and resuming a fresh one before each
 * test. Time passes by idling the main looper. Input arrives as touches on the render view, back
 * key events and shadow sensor events. Results are read from the engine's scene and HUD, the
 * physics world and SharedPreferences. Static state in GameData and SFXManager outlives each test.
 */
package com.hourglassfun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.Array;
import com.hourglassfun.activity.GameActivity;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.*;
import com.welnetia.tiledmap.WaterMesh;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Each job from the running app: taps on the game view, the back key and the accelerometer. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	private GameActivity activity;
	private SensorManager sensors;

	@Before
	public void start() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer must exist before the activity is built, since onResume registers for
		// the default accelerometer.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	private void run(double seconds) {
		// Advances the main looper's clock, running whatever comes due in that time; 1.5 s becomes
		// 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private View child(int index) {
		return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	/** Taps the game view at camera coordinates (y up). */
	private void tap(float x, float y) {
		View view = child(0);
		// Camera y points up and view y points down, so y is flipped: y = CAMERA_HEIGHT lands on
		// view row 0, and y = 0 lands at the view's full height.
		float viewX = x / ResourcesManager.CAMERA_WIDTH * view.getWidth(),
				viewY = (1 - y / ResourcesManager.CAMERA_HEIGHT) * view.getHeight();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		// A down and an up at the same point make one tap; ADboard reacts only to the up.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, viewX, viewY, 0));
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Only the key down is sent, as onKeyDown handles back; 1.1 s lets a one-second slide
		// finish.
		run(1.1);
	}

	private org.andengine.entity.scene.Scene scene() {
		return activity.getEngine().getScene();
	}

	private GameScene play() {
		// 1.5 s passes the one-second splash, then the tap at camera point (240, 400) starts the
		// game.
		run(1.5);
		tap(240, 400);
		return (GameScene) scene();
	}

	private Entity hudChild(int index) {
		return activity.getEngine().getCamera().getHUD().getChildByIndex(index);
	}

	private boolean saved() {
		// The key exists only once GameData.save has written it, so its presence shows that a save
		// happened.
		return activity.getSharedPreferences("game_data", 0).contains("sound_switch");
	}

	@Test
	public void startShowsSplashThenMenu() {
		assertTrue(scene() instanceof SplashScene);
		run(1.5);
		assertTrue(scene() instanceof MainMenuScene);
	}

	@Test
	public void shareStartsChooserForTextWithPackageName() {
		run(1.5);
		tap(420, 770);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " text/plain SHARE FUNNY GAME", share.getAction() + " " + share.getType()
				+ " " + share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.hourglassfun"));
	}

	@Test
	public void playShowsGameSceneThenBuildsHourglassAndSandBehindCover() {
		GameScene game = play();
		assertEquals(View.VISIBLE, child(1).getVisibility());
		assertFalse(ResourcesManager.getInstance().menu_background_region.getTexture().isLoadedToHardware());
		run(0.3);
		Array<Body> bodies = new Array<Body>();
		game.mPhysicsWorld.getBodies(bodies);
		// The hourglass: two bodies, each with four fixtures, each 118.5/32 m from the point (7.5,
		// 12.5) m.
		assertEquals(2, bodies.size);
		for (Body body : bodies) {
			assertEquals(4, body.getFixtureList().size);
			assertEquals(118.5f / 32, body.getPosition().dst(7.5f, 12.5f), 0.0001f);
		}
		assertEquals(3, game.getLastChild().getChildCount());
		float[] sand = ((WaterMesh) game.getFirstChild().getChildByIndex(0)).getBufferData();
		assertEquals(2 * 2000, sand.length);
		// The particle grid starts one 0.1 m radius in from the shape's lower corner, so the first
		// particle's x is (7.5 - 4.8 + 0.1) m = 2.8 m, or 89.6 px.
		assertEquals((7.5f - 4.8f + 0.1f) * 32, sand[0], 0.01f);
		// Likewise y: (15 - 8 + 0.1) m = 7.1 m, or 227.2 px.
		assertEquals((15f - 8f + 0.1f) * 32, sand[1], 0.01f);
		assertEquals(240, hudChild(1).getX(), 0);
		run(1.4);
		assertEquals(-3000, hudChild(1).getX(), 0);
	}

	@Test
	public void tiltSteersWorldGravity() {
		GameScene game = play();
		tilt(1, 9.8f);
		// A sensor reading of (1, 9.8) gives the activity gravity (-1, -9.8); the scene turns that
		// into world gravity (-4, -2g).
		assertEquals(new Vector2(-4, -2 * SensorManager.GRAVITY_EARTH), game.mPhysicsWorld.getGravity());
		tilt(-0.5f, -9.8f);
		assertEquals(new Vector2(2, 2 * SensorManager.GRAVITY_EARTH), game.mPhysicsWorld.getGravity());
	}

	private void tilt(float x, float y) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, 0 })
				.build());
		run(0.05);
	}

	@Test
	public void backInGameSlidesBoardAndPausesThenResumes() {
		GameScene game = play();
		// Placed far from the hourglass at 10 m height, so it falls freely unless the world is
		// paused.
		Body box = addBody(game.mPhysicsWorld, BodyType.DynamicBody, 100, 10, "box");
		back();
		assertEquals(150, hudChild(0).getY(), 0.01f);
		float y = box.getPosition().y;
		run(0.5);
		// The box has not moved after 0.5 s: while the board is up, the physics world does not
		// step.
		assertEquals(y, box.getPosition().y, 0);
		back();
		assertEquals(-150, hudChild(0).getY(), 0.01f);
		assertTrue(box.getPosition().y < y);
	}

	@Test
	public void restartSavesAndBuildsNewGameScene() {
		GameScene game = play();
		back();
		// The tap at (360, 225) on the shown board restarts the game.
		tap(360, 225);
		assertNotSame(game, scene());
		assertNull(game.mPhysicsWorld);
		assertTrue(saved());
	}

	@Test
	public void leaveGameRestoresCameraAndMenuAnswersAgain() {
		GameScene game = play();
		back();
		tap(120, 225);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(240, activity.getEngine().getCamera().getCenterX(), 0);
		assertEquals(400, activity.getEngine().getCamera().getCenterY(), 0);
		assertNull(game.mPhysicsWorld);
		assertFalse(ResourcesManager.getInstance().GameBackgroundTextureAtlas.isLoadedToHardware());
		assertTrue(ResourcesManager.getInstance().menu_background_region.getTexture().isLoadedToHardware());
		assertTrue(saved());
		tap(420, 770);
		// The share button at (420, 770) starts an activity again, so the menu's touch areas work
		// after leaving the game.
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void exitOrBackInMenuShowsAdBoardAndTapHidesIt() {
		run(1.5);
		// (240, 240) is the menu's exit button; 1.1 s covers the one-second slide, which ends at y
		// 64 for a 128-high board.
		tap(240, 240);
		run(1.1);
		assertEquals(64, hudChild(0).getY(), 0.01f);
		assertTrue(GameData.getInstance().isfulladshowed);
		tap(240, 64);
		run(1.1);
		assertEquals(-64, hudChild(0).getY(), 0.01f);
		// Cleared so the check below proves that the back key sets it again.
		GameData.getInstance().isfulladshowed = false;
		back();
		// Left set: the singleton outlives the test, but no other test presses back in the menu.
		assertEquals(64, hudChild(0).getY(), 0.01f);
		assertTrue(GameData.getInstance().isfulladshowed);
	}

	@Test
	public void boxMeetingWallClicksUnlessMuted() throws Exception {
		GameScene game = play();
		Field field = SFXManager.class.getDeclaredField("mClick");
		field.setAccessible(true);
		// Reflection reads the private static click sound, whose play count shows whether it
		// played.
		Sound click = (Sound) field.get(null);
		for (boolean muted : new boolean[] { false, true }) {
			SFXManager.setSoundMuted(muted);
			int plays = click.getPlayCount();
			// Each round uses its own spot (x 100, then 200), so the second pair cannot touch the
			// first.
			addBody(game.mPhysicsWorld, BodyType.StaticBody, muted ? 200 : 100, 0, "wall");
			// The box's bottom starts 0.5 m above the wall's top, so it lands within the
			// one-second run.
			addBody(game.mPhysicsWorld, BodyType.DynamicBody, muted ? 200 : 100, 2, "box");
			run(1);
			assertEquals(!muted, click.getPlayCount() > plays);
		}
	}

	/** A 1 m box far from the hourglass, tagged as WorldContact reads it. */
	static Body addBody(PhysicsWorld world, BodyType type, float x, float y, String tag) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = world.createBody(def);
		PolygonShape box = new PolygonShape();
		box.setAsBox(0.5f, 0.5f);
		body.createFixture(box, 1);
		box.dispose();
		HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", tag);
		body.setUserData(userData);
		return body;
	}

	@Test
	public void soundSwitchIsSavedAndReadBackAtStart() {
		run(1.5);
		for (boolean muted : new boolean[] { true, false }) {
			SFXManager.setSoundMuted(!muted);
			// toggleSoundMuted returns the new state, so starting from !muted it must return
			// muted.
			assertEquals(muted, SFXManager.toggleSoundMuted());
			activity.savePreferences();
			GameData.getInstance().init(activity);
			assertEquals(!muted, GameData.getInstance().getmSoundSwitch());
			// A fresh SFXManager takes its muted state from the saved switch, where on means not
			// muted.
			assertEquals(muted, new SFXManager().mSoundsMuted);
		}
	}
}
