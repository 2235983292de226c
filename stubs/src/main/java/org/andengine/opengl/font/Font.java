// Stand-in for AndEngine's Font.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface,
			float pSize) {
		// Typeface and size go unused, unlike AndEngine.
		mTexture = pTexture;
	}

	public void load() {
		mTexture.load();
	}
}
