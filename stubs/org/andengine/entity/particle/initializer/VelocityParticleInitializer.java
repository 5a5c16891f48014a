// Stand-in for AndEngine, which no registry serves: a particle's start velocity. Particles here are not moved.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;

public class VelocityParticleInitializer<T extends Entity> {
	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
	}
}
