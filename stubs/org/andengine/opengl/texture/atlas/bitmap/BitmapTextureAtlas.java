// Stand-in for AndEngine, which no registry serves: an atlas of a size that is loaded or not; an image placed past
// its edge throws, as in the engine.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int width;
	private final int height;
	private boolean loaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		width = pWidth;
		height = pHeight;
	}

	void checkPosition(int pX, int pY, float pWidth, float pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > width || pY + pHeight > height) {
			throw new IllegalArgumentException("Image at " + pX + "," + pY + " exceeds the " + width + "x" + height + " atlas");
		}
	}

	public void load() {
		loaded = true;
	}

	public void unload() {
		loaded = false;
	}
}
