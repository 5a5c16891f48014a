// Stand-in for AndEngine, which no registry serves: a change over a particle's life. Nothing is drawn, so none is applied.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public interface IParticleModifier<T extends Entity> {
}
