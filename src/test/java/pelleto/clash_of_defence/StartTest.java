/*
 * Robolectric tests of the game's start and its main menu, driven through the Play helper. A fresh
 * Play shows the splash, and after play.run(3000) it shows the menu with the soundtrack playing
 * and the first-start player data in place. Every scene check also compares the scene Play reports
 * with the engine's, so a switch that never reaches Engine.setScene fails. The menu's buttons are
 * told apart only by the y of a tap at x 240.
 */
package pelleto.clash_of_defence;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void aFirstStartShowsTheSplashThenTheMenuWithTheSoundtrack() {
		Play play = new Play();
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, play.scene().getSceneType());
		assertSame(play.scene(), play.activity.getEngine().getScene());
		play.run(3000);
		assertEquals(SceneManager.SceneType.SCENE_MENU, play.scene().getSceneType());
		assertSame(play.scene(), play.activity.getEngine().getScene());
		// Sized from gfx/menu/play.png's header, read through the activity's assets from the apk.
		assertEquals(200, ResourcesManager.getInstance().play_region.getWidth(), 0);
		assertTrue(ResourcesManager.getInstance().gameMusic.isPlaying());
		// Pause and resume go through the activity lifecycle, so the soundtrack has to stop and
		// restart along with it.
		play.controller.pause();
		assertFalse(ResourcesManager.getInstance().gameMusic.isPlaying());
		play.controller.resume();
		assertTrue(ResourcesManager.getInstance().gameMusic.isPlaying());

		PlayerData data = PlayerData.gameData;
		assertEquals(0, data.currentMoney);
		assertEquals(1, data.townhall.level);
		assertEquals(100, data.getPercentTownHall());
		assertEquals(DefenseTower.TYPE_ARCHER_TOWER, data.def1.type);
		assertEquals(1, data.def1.level);
		assertEquals(DefenseTower.TYPE_CANNON, data.def2.type);
		assertEquals(1, data.def2.level);
		assertSame(data.def1, data.currentDef);
	}

	/** Taps the menu button at y, checks the screen it opens, and goes back to the menu. */
	private void openAndGoBack(float y, SceneManager.SceneType screen) {
		Play play = Play.pastSplash();
		// The menu is kept before the tap, so assertSame proves that back restores this same menu
		// instead of building another.
		BaseScene menu = play.scene();
		play.tap(240, y);
		assertEquals(screen, play.scene().getSceneType());
		assertSame(play.scene(), play.activity.getEngine().getScene());
		play.back();
		assertSame(menu, play.scene());
		assertSame(menu, play.activity.getEngine().getScene());
	}

	@Test
	public void playOpensARoundAndBackReturnsToTheMenu() {
		openAndGoBack(330, SceneManager.SceneType.SCENE_GAME);
		// Leaving the round has to take its HUD off the shared camera, or the engine would keep
		// updating it over the menu.
		assertNull(ResourcesManager.getInstance().camera.getHUD());
	}

	@Test
	public void upgradeOpensItsScreenAndBackReturnsToTheMenu() {
		openAndGoBack(530, SceneManager.SceneType.SCENE_UPGRADE);
	}

	@Test
	public void optionsOpensItsScreenAndBackReturnsToTheMenu() {
		openAndGoBack(430, SceneManager.SceneType.SCENE_OPTION);
	}

	@Test
	public void backOnTheMenuLeavesTheGame() {
		Play play = Play.pastSplash();
		play.back();
		assertTrue(play.activity.isFinishing());
	}
}
