/*
 * One shared instance drives scene changes in a fixed order. createSplashScene comes first, and
 * its one-second delay builds the menu and only then frees the splash. After that, loadGameScene
 * and createMenuFromGameScene alternate between menu and game. Every change goes through setScene,
 * so currentScene follows the scene last given to the engine here.
 */
package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Switches the engine between the splash, menu and game scenes with their resources, and keeps the
 * current scene for the back key.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();
	/** Seconds the splash stays before the menu is shown. */
	private static final float SPLASH_SECONDS = 1f;

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene currentScene;

	/**
	 * Has only one value; SplashScene reports null instead of a type.
	 */
	public enum SceneType {
		SCENE_MENU
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private void setScene(Engine engine, BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	public BaseScene createSplashScene(final Engine engine) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		setScene(engine, splashScene);
		// The delay counts down on the splash scene's updates; when it ends, createMenuScene runs
		// from inside that update.
		splashScene.registerEntityModifier(new DelayModifier(SPLASH_SECONDS,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						createMenuScene(engine);
					}
				}));
		return splashScene;
	}

	private void createMenuScene(Engine engine) {
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(engine, menuScene);
		// The splash is freed only after the menu is set, so the engine is never left showing a
		// disposed scene.
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
	}

	/** From the menu, swaps the menu background for the game resources; a restart disposes the old game. */
	public void loadGameScene(Engine engine) {
		// A restart (the game is on screen) only disposes the old scene and keeps the game
		// textures; otherwise the menu textures give way to the game's.
		if (gameScene != null && currentScene == gameScene) {
			gameScene.disposeScene();
		} else {
			ResourcesManager.getInstance().unloadMenuTextures();
			ResourcesManager.getInstance().loadGameResources();
		}
		gameScene = new GameScene();
		setScene(engine, gameScene);
	}

	public void createMenuFromGameScene(Engine engine) {
		// Expects a game scene to exist; it is disposed before the menu is rebuilt.
		gameScene.disposeScene();
		gameScene = null;
		ResourcesManager.getInstance().unloadGameTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		menuScene = new MainMenuScene();
		setScene(engine, menuScene);
	}
}
