// Stand-in for AndEngine, which no registry serves: turns particles between two times of their life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class RotationParticleModifier<T extends Entity> implements IParticleModifier<T> {
	public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
	}
}
