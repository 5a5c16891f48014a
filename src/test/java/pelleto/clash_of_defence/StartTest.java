package pelleto.clash_of_defence;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashThenMenuWithMusic() {
		Play play = new Play();
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, play.scene().getSceneType());
		play.run(3000);
		assertEquals(SceneManager.SceneType.SCENE_MENU, play.scene().getSceneType());
		assertTrue(ResourcesManager.getInstance().gameMusic.isPlaying());
		play.tap(240, 330);
		assertEquals(SceneManager.SceneType.SCENE_GAME, play.scene().getSceneType());
		play.run(20000);
		GameScene game = (GameScene) play.scene();
		System.out.println("troops " + game.troop_list.size() + " bullets " + game.bullet_list.size() + " hp " + PlayerData.gameData.getPercentTownHall());
	}
}
