// Stand-in for AndEngine, which no registry serves: a region of a texture atlas.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
