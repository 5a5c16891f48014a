// Stand-in for AndEngine, which no registry serves: packs the images of a buildable atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<T> {
	class TextureAtlasBuilderException extends Exception {
	}
}
