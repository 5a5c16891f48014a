/*
 * Single shared switcher between the splash, menu, round, upgrade and options screens, keeping
 * currentScene equal to what the engine shows. Leaving the menu unloads its textures but keeps the
 * menu object. Each way back disposes the screen that was left, reloads the menu textures and sets
 * that same menu object again. The splash exists only until createMenuScene, which disposes it and
 * unloads its resources.
 */
package pelleto.clash_of_defence;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Holds the scene shown and moves between the screens. The menu scene is kept while another
 * screen is shown: its textures are unloaded and loaded again on the way back.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene upgradeScene;
	private BaseScene optionScene;

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_UPGRADE, SCENE_OPTION
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private void setScene(Engine engine, BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// The engine receives this scene through the callback rather than setScene, so
		// currentScene is set by hand here.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(ResourcesManager.getInstance().engine, menuScene);
		splashScene.disposeScene();
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene = null;
	}

	public void loadGameScene(Engine engine) {
		ResourcesManager.getInstance().unloadMenuTextures();
		ResourcesManager.getInstance().loadGameResources();
		gameScene = new GameScene();
		setScene(engine, gameScene);
	}

	public void loadUpgradeScene(Engine engine) {
		ResourcesManager.getInstance().unloadMenuTextures();
		ResourcesManager.getInstance().loadUpgradeResources();
		upgradeScene = new UpgradeScene();
		setScene(engine, upgradeScene);
	}

	public void loadOptionScene(Engine engine) {
		ResourcesManager.getInstance().unloadMenuTextures();
		ResourcesManager.getInstance().loadOptionResources();
		optionScene = new OptionScene();
		setScene(engine, optionScene);
	}

	/**
	 * Back from a round.
	 */
	public void loadMenuScene(Engine engine) {
		// Must only be called while a round exists: gameScene is dereferenced first and set to
		// null afterwards.
		gameScene.disposeScene();
		ResourcesManager.getInstance().unloadGameTextures();
		gameScene = null;
		showMenu(engine);
	}

	public void loadMenuSceneFromUpgrade(Engine engine) {
		upgradeScene.disposeScene();
		upgradeScene = null;
		showMenu(engine);
	}

	public void loadMenuSceneFromOption(Engine engine) {
		optionScene.disposeScene();
		optionScene = null;
		showMenu(engine);
	}

	private void showMenu(Engine engine) {
		// Textures come back before the scene is set, since unloadMenuTextures ran when the menu
		// was left.
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(engine, menuScene);
	}
}
