// Stand-in for AndEngine, which no registry serves: how the camera is fitted to the screen.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
