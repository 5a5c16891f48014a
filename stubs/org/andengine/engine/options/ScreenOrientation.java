// Stand-in for AndEngine, which no registry serves: the screen orientation of the engine options.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
