/*
 * Checks the numeric rules of towers, troops, troop AI, release tiers, bullets and the round loop
 * directly on the objects. Play.round only supplies a loaded round. The expected numbers pin the
 * game's tables: prices, damage, delays, town hall limits, money per troop and release counts.
 */
package pelleto.clash_of_defence;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a round rests on, on the resources a round loads. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Built for each test so the round's resources are loaded before any tower, troop or bullet is
	 * made.
	 */
	private final Play play = Play.round();

	@Test
	public void towerLevelsPricesAndLimits() {
		DefenseTower archer = new DefenseTower(DefenseTower.TYPE_ARCHER_TOWER);
		// A new archer tower costs 1500 for its next level; at level 3 it has 23 damage, a
		// 46-frame delay and a 7500 price.
		assertEquals(1500, archer.moneyForNext);
		archer.setLevel(3);
		assertEquals(23, archer.damage);
		assertEquals(46, archer.delay);
		assertEquals(7500, archer.moneyForNext);
		archer.setLevel(5);
		assertTrue(archer.isMax());
		// At level 5 the archer is at its maximum, so upgrade leaves it at 5.
		archer.upgrade();
		assertEquals(5, archer.level);

		DefenseTower xbow = new DefenseTower(DefenseTower.TYPE_XBOW);
		xbow.setLevel(3);
		xbow.upgrade();
		assertEquals(7, xbow.delay);
		assertEquals(230000, xbow.moneyForNext);

		DefenseTower mortar = new DefenseTower(DefenseTower.TYPE_MORTAR);
		int[] mortarLimits = { 0, 0, 2, 3, 5, 5 };
		int[] xbowLimits = { 0, 0, 0, 0, 2, 4 };
		// Limits are indexed by town hall level 1 to 5, with index 0 unused: the mortar's limit is
		// 0 at town hall 1 and reaches 5 at 4, and the xbow's stays 0 until 4.
		for (int townHall = 1; townHall <= 5; townHall++) {
			mortar.setMaxLevel(townHall);
			xbow.setMaxLevel(townHall);
			assertEquals(mortarLimits[townHall], mortar.maxUpgradeForThisTownHall);
			assertEquals(xbowLimits[townHall], xbow.maxUpgradeForThisTownHall);
		}

		DefenseTower townhall = new DefenseTower(DefenseTower.TYPE_TOWN_HALL);
		assertEquals(112, townhall.maxHp);
		// changeHp subtracts its argument and here does not raise hp above maxHp: -50 leaves 112,
		// then 120 leaves 112 - 120 = -8, which counts as destroyed.
		townhall.changeHp(-50);
		assertEquals(112, townhall.hp);
		townhall.changeHp(120);
		assertEquals(-8, townhall.hp);
		assertTrue(townhall.isDestoryed());
		// canUpgrade takes the town hall level and the money: the exact price is enough and one
		// less is not. A level-5 archer is refused even with 1000000, and a level-3 archer is held
		// back at town hall 1 but not at 2.
		assertTrue(townhall.canUpgrade(1, townhall.moneyForNext));
		assertFalse(archer.canUpgrade(5, 1000000));
		archer.setLevel(3);
		assertFalse(archer.canUpgrade(1, 1000000));
		assertTrue(archer.canUpgrade(2, archer.moneyForNext));
		assertFalse(archer.canUpgrade(2, archer.moneyForNext - 1));

		assertTrue(new DefenseTower(DefenseTower.TYPE_AIR_DEFENCE).isAttackAirOnly());
		assertTrue(new DefenseTower(DefenseTower.TYPE_CANNON).isAttackGroundOnly());
		assertFalse(new DefenseTower(DefenseTower.TYPE_WIZZARD_TOWER).isSingleDamage());
		assertTrue(new DefenseTower(DefenseTower.TYPE_INFERNO).isDragDamage());
	}

	@Test
	public void troopMoneyAirHurtAndBounds() {
		// Money per kill: 6 for a level-1 barbarian, 3 for an archer and 18 for a goblin.
		assertEquals(6, new Troop(Troop.TYPE_1_BABARIAN_LV1).getMoney());
		assertEquals(3, new Troop(Troop.TYPE_2_ARCHER_LV1).getMoney());
		assertEquals(18, new Troop(Troop.TYPE_11_GOBLIN_LV1).getMoney());
		assertTrue(new Troop(Troop.TYPE_12_MINION_LV3).isAirUnit());
		assertFalse(new Troop(Troop.TYPE_8_PEKA_LV1).isAirUnit());

		Troop barbarian = new Troop(Troop.TYPE_1_BABARIAN_LV1, 100, 300);
		barbarian.changeState(Troop.STATE_HURT);
		assertFalse(barbarian.canHurt());
		// A hurt barbarian is knocked up by a fifth of its sprite height and can't be hurt again
		// until one update. An archer needs three updates, and the king is not knocked back.
		assertEquals(300 - barbarian.sprite.getHeight() / 5, barbarian.sprite.getY(), 0.01);
		barbarian.update();
		assertTrue(barbarian.canHurt());
		Troop archer = new Troop(Troop.TYPE_2_ARCHER_LV1, 100, 300);
		archer.changeState(Troop.STATE_HURT);
		archer.update();
		archer.update();
		assertFalse(archer.canHurt());
		archer.update();
		assertTrue(archer.canHurt());
		Troop king = new Troop(Troop.TYPE_KING_BABARIAN, 100, 300);
		king.changeState(Troop.STATE_HURT);
		assertEquals(300, king.sprite.getY(), 0);

		Troop golem = new Troop(Troop.TYPE_9_GOLEM_LV2);
		golem.changeState(Troop.STATE_SPECIAL);
		assertFalse(golem.canHurt());
		assertTrue(golem.blockDamageWhenTouch());
		// A golem in STATE_SPECIAL blocks damage on touch, shows tile 2 and is walking again after
		// 31 updates.
		assertEquals(2, golem.sprite.getCurrentTileIndex());
		for (int i = 0; i < 31; i++) {
			golem.update();
		}
		assertEquals(Troop.STATE_WALK, golem.state);

		Troop low = new Troop(Troop.TYPE_1_BABARIAN_LV1, 100, GameActivity.CAMERA_HEIGHT);
		// Troops leave at the bottom: y 800 is still inside, and 800 plus height plus 1 is out.
		// The bomby bird instead leaves past the right edge, even placed at y 1600.
		assertFalse(low.isOutBound());
		low.sprite.setPosition(100, GameActivity.CAMERA_HEIGHT + low.sprite.getHeight() + 1);
		assertTrue(low.isOutBound());
		Troop bomb = new Troop(Troop.TYPE_BONUS_BOMBY_BIRD, 100, GameActivity.CAMERA_HEIGHT * 2);
		assertFalse(bomb.isOutBound());
		bomb.sprite.setPosition(GameActivity.CAMERA_WIDTH + bomb.sprite.getWidth() + 1, 0);
		assertTrue(bomb.isOutBound());
	}

	@Test
	public void troopAiMovesReleasesAndBonuses() {
		Troop witch = new Troop(Troop.TYPE_10_WICTH_LV1, 100, 200);
		Troop top = TroopAI.releaseFromTroop(witch, TroopAI.POS_RELEASE_TOP);
		Troop bottom = TroopAI.releaseFromTroop(witch, TroopAI.POS_RELEASE_BOTTOM);
		assertEquals(Troop.TYPE_10_1_SMALL_SKELTON_LV1, top.type);
		assertEquals(Troop.DIRECT_LEFT, top.directionX);
		// The top skeleton walks left, and the bottom one walks right from the witch's y plus its
		// height. A level-3 witch gives level-2 skeletons, and a golem releases nothing.
		assertEquals(200 + witch.sprite.getHeight(), bottom.sprite.getY(), 0.01);
		assertEquals(Troop.DIRECT_RIGHT, bottom.directionX);
		assertEquals(Troop.TYPE_10_1_SMALL_SKELTON_LV2,
				TroopAI.releaseFromTroop(new Troop(Troop.TYPE_10_WICTH_LV3), TroopAI.POS_RELEASE_MID).type);
		assertNull(TroopAI.releaseFromTroop(new Troop(Troop.TYPE_9_GOLEM_LV1), TroopAI.POS_RELEASE_TOP));

		Troop archer = new Troop(Troop.TYPE_2_ARCHER_LV1, 1, 100);
		archer.directionX = Troop.DIRECT_LEFT;
		TroopAI.update(archer);
		// An archer at x 1 facing left turns right, then moves one step of speedX and speedY.
		assertEquals(Troop.DIRECT_RIGHT, archer.directionX);
		assertEquals(1 + archer.speedX, archer.sprite.getX(), 0.01);
		assertEquals(100 + archer.speedY, archer.sprite.getY(), 0.01);
		archer.sprite.setPosition(-30, 100);
		TroopAI.checkBound(archer);
		// checkBound pulls an x of -30 back to the left edge, 0.
		assertEquals(0, archer.sprite.getX(), 0);

		Troop wizard = new Troop(Troop.TYPE_4_WIZZARD_LV1, 100, 100);
		for (int i = 0; i < 25; i++) {
			wizard.update();
		}
		assertEquals(Troop.STATE_SPECIAL, wizard.state);

		assertFalse(TroopAI.gotBonus(0, 0));
		assertTrue(TroopAI.gotBonus(45, 7));
		assertTrue(TroopAI.gotBonus(3, 100));
		assertTrue(TroopAI.releaseRandomBonus(1, 1, 3).isBonus);
	}

	@Test
	public void releaseTiersGrowWithKillsAndReleases() {
		TroopReleaseManager.clear();
		int type = TroopAI.releaseTroop(0).type;
		// The argument picks the tier: 0 gives a barbarian or an archer, and 200 gives a king,
		// queen, PEKA or witch.
		assertTrue(type == Troop.TYPE_1_BABARIAN_LV1 || type == Troop.TYPE_2_ARCHER_LV1);
		type = TroopAI.releaseTroop(200).type;
		assertTrue(type == Troop.TYPE_KING_BABARIAN || type == Troop.TYPE_QUEEN_ARCHER
				|| type == Troop.TYPE_8_PEKA_LV1 || type == Troop.TYPE_10_WICTH_LV1);

		TroopReleaseManager.clear();
		int[] barbarians = new int[91];
		for (int i = 1; i <= 90; i++) {
			// Slot i holds the i-th release, with index 0 unused: the barbarian's level steps up
			// at the 30th, 60th and 90th release.
			barbarians[i] = TroopReleaseManager.getTypeOfTroop(Troop.TYPE_1_BABARIAN_LV1);
		}
		assertEquals(Troop.TYPE_1_BABARIAN_LV1, barbarians[29]);
		assertEquals(Troop.TYPE_1_BABARIAN_LV2, barbarians[30]);
		assertEquals(Troop.TYPE_1_BABARIAN_LV3, barbarians[60]);
		assertEquals(Troop.TYPE_1_BABARIAN_LV4, barbarians[90]);
		assertEquals(Troop.TYPE_10_1_SMALL_SKELTON_LV2, TroopReleaseManager.getTypeOfTroop(92));
		// A type with no mapping, 777, comes back unchanged, and all 92 calls, 90 plus two, count
		// toward troopReleased.
		assertEquals(777, TroopReleaseManager.getTypeOfTroop(777));
		assertEquals(92, TroopReleaseManager.troopReleased);
	}

	@Test
	public void bulletsFlyFromTheBottomCentreToTheTarget() {
		Bullet bullet = new DefenseTower(DefenseTower.TYPE_CANNON).getBullet(400, 300);
		assertEquals(GameActivity.CAMERA_WIDTH / 2, bullet.sprite.getX(), 0);
		// Bullets start with x at half the camera width and y at the bottom edge.
		assertEquals(GameActivity.CAMERA_HEIGHT, bullet.sprite.getY(), 0);
		assertTrue(bullet.isAttackGroundOnly());
		assertTrue(bullet.isSingleTarget());
		assertEquals(new DefenseTower(DefenseTower.TYPE_CANNON).damage, bullet.getDamage());
		while (bullet.sprite.getY() + bullet.sprite.getHeight() / 2 > 300) {
			bullet.update();
		}
		// Once its centre reaches y 300, its centre x is within one speedX step of the target x
		// 400.
		assertEquals(400, bullet.sprite.getX() + bullet.sprite.getWidth() / 2, bullet.speedX);
		while (bullet.isCanUse()) {
			bullet.update();
		}
		// The bullet keeps flying past the target until unusable, ending wholly above y 300, yet
		// isOutBound waits until it is fully above the top edge.
		assertTrue(bullet.sprite.getY() + bullet.sprite.getHeight() < 300);
		assertFalse(bullet.isOutBound());
		bullet.sprite.setPosition(0, -bullet.sprite.getHeight() - 1);
		assertTrue(bullet.isOutBound());

		DefenseTower xbow = new DefenseTower(DefenseTower.TYPE_XBOW);
		xbow.setLevel(3);
		// A level-3 xbow's bullet shows tile 2, and a mortar's bullet is not single-target.
		assertEquals(2, xbow.getBullet(240, 0).sprite.getCurrentTileIndex());
		assertFalse(new DefenseTower(DefenseTower.TYPE_MORTAR).getBullet(240, 0).isSingleTarget());
	}

	@Test
	public void theLoopReleasesFasterWithTimeAndFiresEveryDelayFrames() {
		GameLoopUpdateHandler loop = play.game().gameLoop;
		assertEquals(300, loop.getCountReleaseTroop(10));
		// The release count shrinks as its argument grows: 300 at 10, 290 at 25000, and never
		// below MIN_COUNT.
		assertEquals(290, loop.getCountReleaseTroop(25000));
		assertEquals(GameLoopUpdateHandler.MIN_COUNT, loop.getCountReleaseTroop(10000000));
		loop.playAgain();
		play.game().bullet_list = null;
		while (play.game().bullet_list == null) {
			// After playAgain, zero-time frames run until the first bullet appears, and the frame
			// count then equals the current tower's delay.
			loop.onUpdate(0);
		}
		assertEquals(PlayerData.gameData.currentDef.delay, loop.totalCount);
	}
}
