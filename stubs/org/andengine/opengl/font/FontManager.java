// Stand-in for AndEngine, which no registry serves: the font manager handed out by the engine.
package org.andengine.opengl.font;

public class FontManager {
}
