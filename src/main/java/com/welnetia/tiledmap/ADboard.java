/*
 * The board is a coloured rectangle with centred text. init must run once to add that text and
 * register the board as a HUD touch area. show and a tap both move the board through slide. mShown
 * makes only the first release after show start the slide down.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongOut;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Board on the menu's HUD that slides up from below the screen when the player asks to leave. A
 * tap on the shown board slides it back down.
 */
public class ADboard extends Rectangle {
	private boolean mShown;

	public ADboard(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vbom) {
		super(pX, pY, pWidth, pHeight, vbom);
		setColor(0.15f, 0.2f, 0.35f);
	}

	public void init(HUD hud) {
		attachChild(new Text(getWidth() * 0.5f, getHeight() * 0.5f, ResourcesManager.getInstance().font,
				"Press back again to exit", ResourcesManager.getInstance().vbom));
		hud.registerTouchArea(this);
	}

	public void show() {
		mShown = true;
		// The board is anchored at its centre, so it moves from y = -h/2 (just below the screen)
		// to h/2 (resting on the bottom edge); with h = 128 that is -64 to 64.
		slide(-getHeight() * 0.5f, getHeight() * 0.5f, EaseBounceOut.getInstance());
		GameData.getInstance().isfulladshowed = true;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (mShown && pSceneTouchEvent.isActionUp()) {
			mShown = false;
			slide(getHeight() * 0.5f, -getHeight() * 0.5f, EaseStrongOut.getInstance());
		}
		return true;
	}

	private void slide(float fromY, float toY, IEaseFunction ease) {
		// Drops any unfinished slide, so the new one starts cleanly from its own start point.
		clearEntityModifiers();
		registerEntityModifier(new MoveModifier(1, 240, fromY, 240, toY, ease));
	}
}
