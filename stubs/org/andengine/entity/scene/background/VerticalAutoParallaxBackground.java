// Stand-in for AndEngine, which no registry serves: a vertical parallax background whose value moves by its speed each second.
package org.andengine.entity.scene.background;

public class VerticalAutoParallaxBackground extends VerticalParallaxBackground {
	private final float parallaxChangePerSecond;

	public VerticalAutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		parallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		setParallaxValue(getParallaxValue() + parallaxChangePerSecond * pSecondsElapsed);
	}
}
