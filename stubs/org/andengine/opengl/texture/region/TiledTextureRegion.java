// Stand-in for AndEngine, which no registry serves: an image of a width and height cut into columns and rows.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final float tileWidth;
	private final float tileHeight;
	private final int tileCount;

	public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		tileWidth = pWidth / pTileColumns;
		tileHeight = pHeight / pTileRows;
		tileCount = pTileColumns * pTileRows;
	}

	@Override
	public float getWidth() {
		return tileWidth;
	}

	@Override
	public float getHeight() {
		return tileHeight;
	}

	@Override
	public int getTileCount() {
		return tileCount;
	}
}
