// Stand-in for AndEngine, which no registry serves: an ellipse given by its centre and its two radii; its hit box is
// the rectangle around it.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ellipse extends Entity {
	public Ellipse(float pCenterX, float pCenterY, float pRadiusA, float pRadiusB, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pCenterX - pRadiusA, pCenterY - pRadiusB, 2 * pRadiusA, 2 * pRadiusB);
	}
}
