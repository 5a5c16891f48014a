// Stand-in for AndEngine, which no registry serves: makes the entities of a particle system.
package org.andengine.entity;

public interface IEntityFactory<T extends Entity> {
	T create(float pX, float pY);
}
