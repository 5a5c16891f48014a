/*
 * Splash screen: one sprite centred in the camera, no reaction to back, and detached when
 * SceneManager disposes it.
 */
package pelleto.clash_of_defence;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {
	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(0, 0, resourcesManager.splash_region, vbom);
		// Centres the sprite: a 200 by 100 image sits at x 140, y 350.
		splash.setPosition((GameActivity.CAMERA_WIDTH - splash.getWidth()) / 2,
				(GameActivity.CAMERA_HEIGHT - splash.getHeight()) / 2);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		splash.detachSelf();
	}
}
