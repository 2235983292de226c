// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: here it only checks that each region, with
// its spacing and padding, fits in the atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BlackPawnTextureAtlasBuilder<S, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
	private final int mMargin;

	public BlackPawnTextureAtlasBuilder(int pTextureAtlasBorderSpacing,
			int pTextureAtlasSourceSpacing, int pTextureAtlasSourcePadding) {
		mMargin = 2 * (pTextureAtlasBorderSpacing + pTextureAtlasSourcePadding);
	}

	@Override
	public void build(T pTextureAtlas, List<ITextureRegion> pTextureRegions)
			throws TextureAtlasBuilderException {
		for (ITextureRegion region : pTextureRegions) {
			if (region.getWidth() + mMargin > pTextureAtlas.getWidth()
					|| region.getHeight() + mMargin > pTextureAtlas.getHeight()) {
				throw new TextureAtlasBuilderException("Could not build: a region is larger than the atlas.");
			}
		}
	}
}
