// Stand-in for AndEngine, which no registry serves: makes particles from its factory at the emitter's point, at its
// rate and up to its maximum, as it updates; they stay its children.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ParticleSystem<T extends Entity> extends Entity {
	private final IEntityFactory<T> entityFactory;
	private final PointParticleEmitter emitter;
	private final float rate;
	private final int particlesMaximum;
	private float particlesDue;

	public ParticleSystem(IEntityFactory<T> pEntityFactory, PointParticleEmitter pEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum) {
		entityFactory = pEntityFactory;
		emitter = pEmitter;
		rate = pRateMinimum;
		particlesMaximum = pParticlesMaximum;
	}

	public void addParticleInitializer(VelocityParticleInitializer<T> pParticleInitializer) {
	}

	public void addParticleModifier(IParticleModifier<T> pParticleModifier) {
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		particlesDue += rate * pSecondsElapsed;
		while (particlesDue >= 1 && getChildCount() < particlesMaximum) {
			particlesDue--;
			attachChild(entityFactory.create(emitter.getCenterX(), emitter.getCenterY()));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
