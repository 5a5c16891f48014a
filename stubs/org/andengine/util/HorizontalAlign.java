// Stand-in for AndEngine, which no registry serves: how a text is aligned.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
