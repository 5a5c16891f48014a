/*
 * Robolectric tests of the upgrade screen. Each test seeds a save of key and value pairs, gets
 * past the splash and taps the menu at (240, 530) to open the UpgradeScene. It then reads the
 * rows' price texts and taps their sprites. The tests check the prices and the town hall limit,
 * that a bought upgrade takes its price and is written to SharedPreferences, how equipping fills
 * the two defence slots, and that the save outlives a restart.
 */
package pelleto.clash_of_defence;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
	/**
	 * Indexes into upgrade.allRow; only the rows these tests read get a name.
	 */
	private static final int TOWNHALL = 0, ARCHER = 1, CANNON = 2, AIR = 3, MORTAR = 4, XBOW = 6;

	private Play play;
	private UpgradeScene upgrade;

	/**
	 * The save is seeded before Play.pastSplash, so the scene is built from these values.
	 */
	private void open(Object... save) {
		Play.save(save);
		play = Play.pastSplash();
		play.tap(240, 530);
		upgrade = (UpgradeScene) play.scene();
	}

	/**
	 * The text is a number after a space, " MAX" at the top level, or "+Townhall" when the town
	 * hall's level blocks the next upgrade.
	 */
	private String price(int row) {
		return upgrade.allRow[row].moneyForUpgrade.getText().toString();
	}

	private SharedPreferences saved() {
		return play.activity.getSharedPreferences(StorageManager.KEY_PACKAGE, 0);
	}

	@Test
	public void showsMoneyLevelsAndNextPrices() {
		open(StorageManager.KEY_ARCHER_TOWER_LEVEL, 5);
		assertEquals(SceneManager.SceneType.SCENE_UPGRADE, upgrade.getSceneType());
		assertEquals(" 0", upgrade.currentMoney.getText().toString());
		assertEquals(" 5000", price(TOWNHALL));
		assertEquals(" MAX", price(ARCHER));
		assertEquals(4, upgrade.allRow[ARCHER].icon.getCurrentTileIndex());
		assertEquals(" 1200", price(CANNON));
		assertEquals(1, upgrade.allRow[CANNON].icon.getCurrentTileIndex());
		assertEquals(" 300", price(AIR));
		assertEquals("+Townhall", price(MORTAR));
		assertFalse(upgrade.allRow[CANNON].upgradeButton.isVisible());
	}

	@Test
	public void anAffordableUpgradeTakesThePriceAndIsSaved() {
		// With 2000, the 1200 cannon upgrade is affordable. 2000 - 1200 leaves 800, which is below
		// the next price of 3700, so the button then hides and its tile drops to 0.
		open(StorageManager.KEY_MONEY, 2000);
		assertTrue(upgrade.allRow[CANNON].upgradeButton.isVisible());
		assertEquals(1, upgrade.allRow[CANNON].upgradeButton.getCurrentTileIndex());
		play.tap(upgrade.allRow[CANNON].upgradeButton);
		assertEquals(800, PlayerData.gameData.currentMoney);
		assertEquals(2, PlayerData.gameData.getDef(DefenseTower.TYPE_CANNON).level);
		assertEquals(1, ResourcesManager.getInstance().upgrade.getPlayCount());
		assertEquals(" 800", upgrade.currentMoney.getText().toString());
		assertEquals(" 3700", price(CANNON));
		assertEquals(2, saved().getInt(StorageManager.KEY_CANNON_LEVEL, 0));
		assertEquals(800, saved().getInt(StorageManager.KEY_MONEY, 0));

		assertFalse(upgrade.allRow[CANNON].upgradeButton.isVisible());
		assertEquals(0, upgrade.allRow[CANNON].upgradeButton.getCurrentTileIndex());
		play.tap(upgrade.allRow[CANNON].upgradeButton);
		assertEquals(800, PlayerData.gameData.currentMoney);
		assertEquals(2, PlayerData.gameData.getDef(DefenseTower.TYPE_CANNON).level);
	}

	@Test
	public void theTownHallRaisesTheOthersLimits() {
		// At town hall 1, archer level 3 already shows "+Townhall". The 5000 town hall upgrade
		// leaves 10000 - 5000 = 5000. That unlocks the archer at 7500 and makes the 3000 mortar
		// affordable, while the x-bow still waits on the town hall.
		open(StorageManager.KEY_MONEY, 10000, StorageManager.KEY_ARCHER_TOWER_LEVEL, 3);
		assertEquals("+Townhall", price(ARCHER));
		assertFalse(upgrade.allRow[MORTAR].upgradeButton.isVisible());
		play.tap(upgrade.allRow[TOWNHALL].upgradeButton);
		assertEquals(2, PlayerData.gameData.townhall.level);
		assertEquals(5000, PlayerData.gameData.currentMoney);
		assertEquals(" 7500", price(ARCHER));
		assertEquals(" 3000", price(MORTAR));
		assertTrue(upgrade.allRow[MORTAR].upgradeButton.isVisible());
		assertEquals("+Townhall", price(XBOW));
		assertEquals(2, saved().getInt(StorageManager.KEY_TOWN_HALL_LEVEL, 0));
	}

	@Test
	public void equipFillsTheSlotThatIsNotCurrentAndRefusesAnEquippedTower() {
		// Air defence at level 1 is owned but not equipped. With def1 current, equipping it fills
		// def2 and makes that slot current, so the cannon that held def2 loses its selected tile.
		open(StorageManager.KEY_AIR_DEF_LEVEL, 1);
		play.tap(upgrade.allRow[AIR].selected);
		PlayerData data = PlayerData.gameData;
		assertEquals(DefenseTower.TYPE_AIR_DEFENCE, data.def2.type);
		assertSame(data.def2, data.currentDef);
		assertFalse(data.isUseDef1);
		assertEquals(1, upgrade.allRow[AIR].selected.getCurrentTileIndex());
		assertEquals(0, upgrade.allRow[CANNON].selected.getCurrentTileIndex());
		assertEquals(DefenseTower.TYPE_AIR_DEFENCE, saved().getInt(StorageManager.KEY_DEF_2, 0));
		assertEquals(1, ResourcesManager.getInstance().equip.getPlayCount());

		// The archer already sits in def1, so equipping it again plays the refusal sound and
		// changes nothing.
		play.tap(upgrade.allRow[ARCHER].selected);
		assertEquals(1, ResourcesManager.getInstance().cantUpgrade.getPlayCount());
		assertEquals(DefenseTower.TYPE_ARCHER_TOWER, data.def1.type);

		play.back();
		assertEquals(SceneManager.SceneType.SCENE_MENU, play.scene().getSceneType());
		play.tap(240, 330);
		org.andengine.entity.sprite.TiledSprite def2 = Play.field(play.game(), "def2");
		assertEquals(data.def2.level - 1, def2.getCurrentTileIndex());
		assertSame(data.getDef(DefenseTower.TYPE_AIR_DEFENCE), data.currentDef);
	}

	@Test
	public void theSaveSurvivesARestart() {
		open(StorageManager.KEY_MONEY, 2000, StorageManager.KEY_AIR_DEF_LEVEL, 1);
		play.tap(upgrade.allRow[CANNON].upgradeButton);
		play.tap(upgrade.allRow[AIR].selected);
		// 40 is saved and then 30, so the best score has to stay 40 after the restart.
		StorageManager.saveScore(play.activity, 40);
		StorageManager.saveScore(play.activity, 30);
		play.controller.pause().stop().destroy();

		Play again = new Play();
		PlayerData data = PlayerData.gameData;
		assertEquals(800, data.currentMoney);
		assertEquals(2, data.getDef(DefenseTower.TYPE_CANNON).level);
		assertEquals(DefenseTower.TYPE_ARCHER_TOWER, data.def1.type);
		assertEquals(DefenseTower.TYPE_AIR_DEFENCE, data.def2.type);
		assertEquals(40, StorageManager.getBestScore(again.activity));

		// After resetForTest, the reloaded save falls back to its defaults: 30000 money, air
		// defence at level 0 and the cannon at level 1.
		StorageManager.resetForTest(again.activity);
		StorageManager.loadGameSave(again.activity);
		assertEquals(30000, PlayerData.gameData.currentMoney);
		assertEquals(0, PlayerData.gameData.getDef(DefenseTower.TYPE_AIR_DEFENCE).level);
		assertEquals(1, PlayerData.gameData.getDef(DefenseTower.TYPE_CANNON).level);
	}
}
