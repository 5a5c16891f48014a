// Stand-in for AndEngine, which no registry serves: the vertex buffer manager handed out by the engine.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
