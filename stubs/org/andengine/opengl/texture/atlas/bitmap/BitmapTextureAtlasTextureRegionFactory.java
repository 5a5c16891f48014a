// Stand-in for AndEngine, which no registry serves: makes regions from PNG assets, sized by the PNG header's width and
// height. A missing or non-PNG asset throws.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
		return createTiledFromAsset(pAtlas, pContext.getAssets(), pAssetPath, 1, 1);
	}

	public static ITextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		return createFromAsset(pAtlas, pContext.getAssets(), pAssetPath, pX, pY);
	}

	public static ITextureRegion createFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pX, int pY) {
		ITextureRegion region = createTiledFromAsset(pAtlas, pAssetManager, pAssetPath, 1, 1);
		pAtlas.checkPosition(pX, pY, region.getWidth(), region.getHeight());
		return region;
	}

	public static ITiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
		return createTiledFromAsset(pAtlas, pContext.getAssets(), pAssetPath, pTileColumns, pTileRows);
	}

	/**
	 * Only the 24-byte PNG header is read, taking width and height from bytes 16 and 20, so a JPEG
	 * throws here; AndEngine reads the bounds of any format Android's BitmapFactory decodes.
	 */
	public static ITiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pTileColumns, int pTileRows) {
		byte[] header = new byte[24];
		try (DataInputStream in = new DataInputStream(pAssetManager.open(assetBasePath + pAssetPath))) {
			in.readFully(header);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + assetBasePath + pAssetPath, e);
		}
		ByteBuffer png = ByteBuffer.wrap(header);
		if (png.getLong(0) != PNG_SIGNATURE) {
			throw new IllegalArgumentException(assetBasePath + pAssetPath + " is not a PNG");
		}
		return new TiledTextureRegion(png.getInt(16), png.getInt(20), pTileColumns, pTileRows);
	}
}
