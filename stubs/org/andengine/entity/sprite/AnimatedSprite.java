// Stand-in for AndEngine, which no registry serves: a tiled sprite that steps through its frames as it updates.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] frameDurations;
	private int[] frames;
	private boolean loop;
	private int frame;
	private float frameSeconds;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile in turn, each for the given milliseconds, looping. */
	public void animate(long pFrameDurationEach) {
		long[] durations = new long[getTileCount()];
		int[] tiles = new int[durations.length];
		for (int i = 0; i < tiles.length; i++) {
			durations[i] = pFrameDurationEach;
			tiles[i] = i;
		}
		animate(durations, tiles, true);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		frameDurations = pFrameDurations;
		frames = pFrames;
		loop = pLoop;
		frame = 0;
		frameSeconds = 0;
		setCurrentTileIndex(pFrames[0]);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (frames == null) {
			return;
		}
		frameSeconds += pSecondsElapsed;
		while (frameSeconds * 1000 >= frameDurations[frame]) {
			frameSeconds -= frameDurations[frame] / 1000f;
			if (frame + 1 < frames.length) {
				frame++;
			} else if (loop) {
				frame = 0;
			} else {
				frames = null;
				return;
			}
			setCurrentTileIndex(frames[frame]);
		}
	}

	/**
	 * Nothing here takes or calls this listener, unlike AndEngine, whose animate overloads accept
	 * one and report the start, frame changes, loops and finish to it.
	 */
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
