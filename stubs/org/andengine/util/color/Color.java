// Stand-in for AndEngine, which no registry serves: a colour.
package org.andengine.util.color;

public class Color {
	public static final Color RED = new Color(1, 0, 0);

	public Color(float pRed, float pGreen, float pBlue) {
	}
}
