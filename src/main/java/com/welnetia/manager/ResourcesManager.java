/*
 * Keeps one shared instance that loads, holds and unloads the textures, font and physics shape
 * data that scenes read from its public fields. prepareManager must run first: it stores the
 * engine, activity, camera, vertex buffer manager and context, and each loader reads activity.
 * Splash, menu and game loading follow the same steps: set the asset base path, create atlases,
 * register regions, then build and load. unloadGameTextures and unloadMenuTextures free textures
 * but keep the atlas objects, so a later load can restore them.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.welnetia.tiledmap.WaterMesh;
import com.hourglassfun.activity.GameActivity;
import com.hourglassfun.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {

	/**
	 * Created when the class initializes. prepareManager fills only this instance, so an instance
	 * made with the public constructor keeps null fields.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	/**
	 * Set only by prepareManager and null until then.
	 */
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;

	public GameActivity activity;
	public Engine engine;
	public Context context;

	/**
	 * Each region is usable only after its loader has built and loaded its atlas.
	 * unloadSplashScreen resets splash_region to null.
	 */
	public ITextureRegion splash_region;
	public ITextureRegion menu_background_region;
	public ITextureRegion mLogoRegion;
	public ITextureRegion mPlayButtonRegion;
	public ITextureRegion mExitButtonRegion;
	public ITextureRegion mShareButtonRegion;
	public ITextureRegion mLoadingRegion;
	public ITextureRegion mLeftRegion;
	public ITextureRegion mRightRegion;
	public ITextureRegion mHourglassRegion;
	public ITextureRegion mBoardMenu;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;

	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
	public BuildableBitmapTextureAtlas GuyTextureAtlas;
	public BuildableBitmapTextureAtlas HourglassTextureAtlas;
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BuildableBitmapTextureAtlas menuOtherAtlas;

	/**
	 * A plain atlas: its region is placed at fixed coordinates, with no build step.
	 */
	private BitmapTextureAtlas splashTextureAtlas;

	public Font font;
	public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;

	public ResourcesManager() {
	}

	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	public void loadGameResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics() {
		// The base path is static state shared by every createFromAsset call, so each loader sets
		// its own path before creating regions.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// On a buildable atlas this only registers the image. Its position is assigned later by
		// build.
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,
				"menu_background.png");

		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "share.png");
		try {
			// The builder arguments are border spacing, spacing between sources and padding per
			// source, here one pixel of padding. build must come before load. If one build throws,
			// the exception is only logged and every later build and load in this block is
			// skipped.
			menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0,
					1));
			menuTextureAtlas.load();

			menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0,
					1));
			menuOtherAtlas.load();

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

	}

	private void loadMenuAudio() {
	}

	private void loadMenuFonts() {
		// FontFactory keeps its own base path, separate from the bitmap region factory's.
		FontFactory.setAssetBasePath("font/");
		ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// white text with a black stroke
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(),
				"font.ttf", 48, true, Color.WHITE, 2, Color.BLACK);
		// Uploads the font texture. The local texture stays reachable only through the font.
		font.load();
	}

	private void loadNewGameGraphics() {
		// Sets a different base path from the menu's, so a later menu load must reset its own.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLoadingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity,
				"loading.png");

		HourglassTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mLeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(HourglassTextureAtlas, activity, "left.png");
		mRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HourglassTextureAtlas, activity,
				"right.png");
		mHourglassRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HourglassTextureAtlas, activity,
				"hourglass.png");

		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity,
				"menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity,
				"menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity,
				"menu_reset.png");
		GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		try {
			// All four builds run before any load. The background atlas uses zero padding; the
			// others use one pixel.
			GameBackgroundTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			HourglassTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			GameMenuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			GuyTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			GameBackgroundTextureAtlas.load();
			HourglassTextureAtlas.load();
			GameMenuTextureAtlas.load();
			GuyTextureAtlas.load();

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		// Outside the try, so the shape library is opened even if atlas building failed. Each call
		// replaces the previous library.
		physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		physicsEditorShapeLibrary.open(activity, "shape/hourglass.xml");
	}

	private void loadGameFonts() {
	}

	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A 256 by 256 atlas with plain bilinear filtering; the splash image is placed at 0,0 and
		// loaded at once.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity,
				"splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen() {
		// Requires loadSplashScreen first, since splashTextureAtlas is null until then.
		splashTextureAtlas.unload();
		splash_region = null;
	}

	/**
	 * Only valid after loadGameResources has created these atlases. The atlas objects and regions
	 * are kept, so load() can bring them back.
	 */
	public void unloadGameTextures() {
		// Requires loadGameResources to have created these atlases, or the first call throws.
		GameBackgroundTextureAtlas.unload();
		HourglassTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		System.gc();
	}

	public void unloadMenuTextures() {
		// Only the background atlas is unloaded. menuOtherAtlas, which holds the logo and buttons,
		// stays loaded.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures() {
		// Reloads the atlas built earlier. It needs no rebuild because the region placement is
		// kept.
		menuTextureAtlas.load();
	}

	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context,
			VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
		// Uses the activity stored just above, so this step must stay after the assignments.
		getInstance().activity.getShaderProgramManager().loadShaderProgram(WaterMesh.WaterShaderProgram.getInstance());
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
}
