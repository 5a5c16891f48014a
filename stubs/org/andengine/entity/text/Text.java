// Stand-in for AndEngine, which no registry serves: a line of text sized by its font. Its first string sets how many
// characters it can hold; a longer one throws, as in the engine.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends Entity {
	private final Font font;
	private final int charactersMaximum;
	private CharSequence text;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		font = pFont;
		charactersMaximum = pText.length();
		setPosition(pX, pY);
		setText(pText);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence pText) {
		if (pText.length() > charactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' exceeds " + charactersMaximum + " characters");
		}
		text = pText;
		setSize(font.getTextWidth(pText), font.getLineHeight());
	}
}
