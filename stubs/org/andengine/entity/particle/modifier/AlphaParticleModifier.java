// Stand-in for AndEngine, which no registry serves: fades particles between two times of their life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class AlphaParticleModifier<T extends Entity> implements IParticleModifier<T> {
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
	}
}
