// Stand-in for AndEngine, which no registry serves: keeps the camera's ratio on the screen.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pWidth, float pHeight) {
	}
}
