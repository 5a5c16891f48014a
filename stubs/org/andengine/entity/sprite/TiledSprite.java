// Stand-in for AndEngine, which no registry serves: a sprite showing one tile of its tiled region; a tile index outside
// the region throws.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private final int tileCount;
	private int currentTileIndex;

	public TiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		tileCount = pTiledTextureRegion.getTileCount();
	}

	public int getTileCount() {
		return tileCount;
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		if (pCurrentTileIndex < 0 || pCurrentTileIndex >= tileCount) {
			throw new IndexOutOfBoundsException("Tile " + pCurrentTileIndex + " of " + tileCount);
		}
		currentTileIndex = pCurrentTileIndex;
	}
}
