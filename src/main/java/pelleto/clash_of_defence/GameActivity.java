/*
 * Starts the game on AndEngine with a fixed portrait camera of 480 by 800 units, then prepares
 * resources, loads the saved game and music, and shows the splash scene. A two-second timer then
 * swaps in the main menu. Later, pause and resume are passed to SoundManager, and the back key
 * goes to whichever scene SceneManager reports as current.
 */
package pelleto.clash_of_defence;

import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: prepares ResourcesManager, loads the save and the music, shows the splash scene and,
 * after SPLASH_SECONDS, the main menu.
 */
public class GameActivity extends BaseGameActivity {
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	public static final float SPLASH_SECONDS = 2f;

	private Camera camera;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 480:800 ratio on any screen, so scenes can place sprites
		// in fixed camera units.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// prepareManager must run before the loads below, since loadAllMusic goes through
		// ResourcesManager.getInstance().
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		// PlayerData.gameData must exist before any scene is built.
		StorageManager.loadGameSave(this);
		ResourcesManager.getInstance().loadAllMusic();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Unregistering inside its own callback makes the timer fire only once, so the
				// menu is built a single time.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true consumes the key, so each scene's onBackKeyPressed decides what back
			// does instead of the activity's default.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.pauseMusic(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.resumeMusic(this);
	}
}
