// Stand-in for AndEngine, which no registry serves: the texture manager handed out by the engine.
package org.andengine.opengl.texture;

public class TextureManager {
}
