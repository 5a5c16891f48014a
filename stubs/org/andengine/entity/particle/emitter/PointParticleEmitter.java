// Stand-in for AndEngine, which no registry serves: the point where particles start.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private final float centerX;
	private final float centerY;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		centerX = pCenterX;
		centerY = pCenterY;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}
}
