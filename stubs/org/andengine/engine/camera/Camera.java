// Stand-in for AndEngine, which no registry serves: the camera's rectangle, its HUD and its chase entity.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	private final float x;
	private final float y;
	private final float width;
	private final float height;
	private HUD hud;
	private IEntity chaseEntity;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getCenterX() {
		return x + width / 2;
	}

	public float getCenterY() {
		return y + height / 2;
	}

	public HUD getHUD() {
		return hud;
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
	}

	/**
	 * This stub only stores the chase entity; AndEngine's camera recentres on it at each update.
	 */
	public void setChaseEntity(IEntity pChaseEntity) {
		chaseEntity = pChaseEntity;
	}
}
