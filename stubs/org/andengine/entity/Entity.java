// Stand-in for AndEngine, which no registry serves: a node of the scene tree with a position, a size scaled about its
// centre, and update handlers run before its children each frame. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private Entity parent;
	private float x;
	private float y;
	private float width;
	private float height;
	private float scale = 1;
	private boolean visible = true;
	private int tag;
	private Color color;

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setSize(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public void setScale(float pScale) {
		scale = pScale;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int pTag) {
		tag = pTag;
	}

	public void setColor(Color pColor) {
		color = pColor;
	}

	public Entity getParent() {
		return parent;
	}

	@Override
	public void attachChild(Entity pEntity) {
		if (pEntity.parent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		pEntity.parent = this;
		children.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (!children.remove(pEntity)) {
			return false;
		}
		pEntity.parent = null;
		return true;
	}

	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return children.get(pIndex);
	}

	/** No z-index is set anywhere, so the attach order stays the drawing order. */
	@Override
	public void sortChildren() {
	}

	@Override
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	@Override
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	public final void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Copies are walked, so a handler or child may detach itself or others. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Left, top, width and height in scene coordinates: the position plus the parents', the size scaled about its centre. */
	private float[] getSceneRectangle() {
		float left = x + width * (1 - scale) / 2;
		float top = y + height * (1 - scale) / 2;
		for (Entity p = parent; p != null; p = p.parent) {
			left += p.x;
			top += p.y;
		}
		return new float[] { left, top, width * scale, height * scale };
	}

	public boolean contains(float pX, float pY) {
		float[] r = getSceneRectangle();
		return pX >= r[0] && pX <= r[0] + r[2] && pY >= r[1] && pY <= r[1] + r[3];
	}

	public boolean collidesWith(Entity pOther) {
		float[] r = getSceneRectangle();
		float[] o = pOther.getSceneRectangle();
		return r[0] < o[0] + o[2] && o[0] < r[0] + r[2] && r[1] < o[1] + o[3] && o[1] < r[1] + r[3];
	}
}
