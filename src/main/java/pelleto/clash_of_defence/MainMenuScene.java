/*
 * Main menu: a background and three buttons stacked at y 300, 400 and 500. A tap reads the
 * button's tag and asks SceneManager to open the round, the options or the upgrade screen, and
 * back closes the activity.
 */
package pelleto.clash_of_defence;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MainMenuScene extends BaseScene implements ButtonSprite.OnClickListener {
	private static final int MENU_PLAY = 0;
	private static final int MENU_OPTIONS = 1;
	private static final int MENU_UPGRADE = 2;

	@Override
	public void createScene() {
		attachChild(new Sprite(0, 0, resourcesManager.menu_background_region, vbom));
		createButton(MENU_PLAY, resourcesManager.play_region, 300);
		createButton(MENU_OPTIONS, resourcesManager.options_region, 400);
		createButton(MENU_UPGRADE, resourcesManager.upgrade_region, 500);
		SoundManager.playMusic(activity);
	}

	private void createButton(int tag, ITextureRegion region, float y) {
		// Centres the button across the 480-wide camera; a 200-wide region lands at x 140.
		ButtonSprite button = new ButtonSprite((GameActivity.CAMERA_WIDTH - region.getWidth()) / 2, y, region, vbom);
		button.setTag(tag);
		button.setOnClickListener(this);
		attachChild(button);
		registerTouchArea(button);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pButtonSprite.getTag()) {
		case MENU_PLAY:
			SceneManager.getInstance().loadGameScene(engine);
			break;
		case MENU_OPTIONS:
			SceneManager.getInstance().loadOptionScene(engine);
			break;
		case MENU_UPGRADE:
			SceneManager.getInstance().loadUpgradeScene(engine);
			break;
		}
	}

	@Override
	public void onBackKeyPressed() {
		// The menu is the root screen, so back here ends the activity.
		activity.finish();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	/**
	 * Empty, and SceneManager keeps this scene object across other screens, only unloading and
	 * reloading its textures.
	 */
	@Override
	public void disposeScene() {
	}
}
