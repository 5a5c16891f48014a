// Stand-in for AndEngine, which no registry serves: a background of entities that scroll vertically, each at its
// factor times the parallax value.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class VerticalParallaxBackground extends Background {
	private final ArrayList<ParallaxEntity> parallaxEntities = new ArrayList<ParallaxEntity>();
	private float parallaxValue;

	public VerticalParallaxBackground(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
		parallaxEntities.add(pParallaxEntity);
	}

	public float getParallaxValue() {
		return parallaxValue;
	}

	public void setParallaxValue(float pParallaxValue) {
		parallaxValue = pParallaxValue;
	}

	public static class ParallaxEntity {
		final float parallaxFactor;
		final Entity entity;

		public ParallaxEntity(float pParallaxFactor, Entity pEntity) {
			parallaxFactor = pParallaxFactor;
			entity = pEntity;
		}
	}
}
