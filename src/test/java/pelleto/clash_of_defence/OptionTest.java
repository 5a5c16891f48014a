/*
 * Drives the options screen through Play. Each toggle flips its label and stored flag, and sound
 * off keeps the cantUpgrade sound silent on the upgrade screen. Music off stops gameMusic, and
 * both settings hold after a new activity is built.
 */
package pelleto.clash_of_defence;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionTest {
	private Play play = Play.pastSplash();

	private OptionScene open() {
		// y 430 falls on the options button, which the menu places at y 400.
		play.tap(240, 430);
		return (OptionScene) play.scene();
	}

	@Test
	public void soundOffSilencesTheGameAndHoldsAfterARestart() {
		OptionScene options = open();
		assertEquals(" ON", options.soundState.getText().toString());
		play.tap(100, 330);
		assertEquals(" OFF", options.soundState.getText().toString());
		assertFalse(StorageManager.isSoundOn(play.activity));
		play.back();
		play.tap(240, 530);
		play.tap(((UpgradeScene) play.scene()).allRow[1].selected);
		assertEquals(0, ResourcesManager.getInstance().cantUpgrade.getPlayCount());

		// Destroying the activity and starting a new one reloads the settings from storage, which
		// is what the final check reads.
		play.controller.pause().stop().destroy();
		play = Play.pastSplash();
		assertEquals(" OFF", open().soundState.getText().toString());
	}

	@Test
	public void musicOffStopsTheSoundtrackAndOnStartsIt() {
		OptionScene options = open();
		play.tap(100, 430);
		assertEquals(" OFF", options.musicState.getText().toString());
		assertFalse(ResourcesManager.getInstance().gameMusic.isPlaying());
		play.controller.pause().stop().destroy();
		play = Play.pastSplash();
		assertFalse(ResourcesManager.getInstance().gameMusic.isPlaying());
		options = open();
		assertEquals(" OFF", options.musicState.getText().toString());
		play.tap(100, 430);
		assertEquals(" ON", options.musicState.getText().toString());
		assertTrue(ResourcesManager.getInstance().gameMusic.isPlaying());
	}
}
