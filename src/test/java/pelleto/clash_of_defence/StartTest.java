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

	@Test
	public void eachMenuButtonOpensItsScreenAndBackReturnsToTheMenu() {
		Play play = Play.pastSplash();
		BaseScene menu = play.scene();
		play.tap(240, 330);
		assertEquals(SceneManager.SceneType.SCENE_GAME, play.scene().getSceneType());
		assertNotNull(ResourcesManager.getInstance().camera.getHUD());
		play.back();
		assertSame(menu, play.scene());
		assertNull(ResourcesManager.getInstance().camera.getHUD());
		play.tap(240, 530);
		assertEquals(SceneManager.SceneType.SCENE_UPGRADE, play.scene().getSceneType());
		play.back();
		assertSame(menu, play.scene());
		play.tap(240, 430);
		assertEquals(SceneManager.SceneType.SCENE_OPTION, play.scene().getSceneType());
		play.back();
		assertSame(menu, play.scene());
		assertSame(menu, play.activity.getEngine().getScene());
	}

	@Test
	public void backOnTheMenuLeavesTheGame() {
		Play play = Play.pastSplash();
		play.back();
		assertTrue(play.activity.isFinishing());
	}
}
