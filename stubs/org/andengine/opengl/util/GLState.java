// Stand-in for AndEngine, which no registry serves: the GL state; there is no GL here.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
