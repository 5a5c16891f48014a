// Stand-in for AndEngine, which no registry serves: a font of a size; a text is as high as the size and each
// character half as wide.
package org.andengine.opengl.font;

public class Font {
	private final float size;

	public Font(float pSize) {
		size = pSize;
	}

	public void load() {
	}

	public float getLineHeight() {
		return size;
	}

	public float getTextWidth(CharSequence pText) {
		return pText.length() * size / 2;
	}
}
