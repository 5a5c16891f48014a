/*
 * Plays whole rounds through Play and GameScene: walking troops, tower switching, target taps,
 * shots, bonuses, town hall damage, game over and replay, explosions and drag damage. Most tests
 * clear the released troops and place their own, then either run frames or call checkCollision
 * through shoot to decide a hit at once. Several tests first run one second so the round has fired
 * and bullet_list exists.
 */
package pelleto.clash_of_defence;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/**
	 * Each test gets a fresh round, since JUnit builds a new instance for each test method.
	 */
	private final Play play = Play.round();
	private final GameScene game = play.game();

	/** A troop of the type placed with its top-left corner at x, y. */
	private Troop place(int type, float x, float y) {
		// Adding to troop_list puts the troop into the round's update and hit checks; attaching
		// the sprite puts it on screen.
		Troop troop = new Troop(type, x, y);
		game.troop_list.add(troop);
		game.attachChild(troop.sprite);
		return troop;
	}

	private void clearTroops() {
		// Sprites are detached first so no troop stays on screen after the list is emptied.
		for (Troop troop : game.troop_list) {
			troop.sprite.detachSelf();
		}
		game.troop_list.clear();
	}

	@Test
	public void troopsWalkDownAndTheTowerFiresAtTheTarget() {
		Troop first = game.troop_list.getFirst();
		float y = first.sprite.getY();
		play.run(1000);
		assertTrue(first.sprite.getY() > y);
		assertNotNull(game.bullet_list);
		Bullet bullet = game.bullet_list.getFirst();
		assertEquals(PlayerData.gameData.currentDef.type, bullet.type);
		// Bullets start at the bottom edge, y 800, so a smaller y shows the bullet has moved.
		assertTrue(bullet.sprite.getY() < GameActivity.CAMERA_HEIGHT);
		int released = TroopReleaseManager.troopReleased;
		play.run(5000);
		assertTrue(TroopReleaseManager.troopReleased > released);
	}

	@Test
	public void tapMovesTheTargetsCentreToTheFinger() {
		AnimatedSprite target = Play.field(game, "target");
		play.tap(100, 200);
		assertEquals(100, target.getX() + target.getWidth() / 2, 1);
		assertEquals(200, target.getY() + target.getHeight() / 2, 1);
	}

	@Test
	public void tapOnTheOtherTowerMakesItCurrent() {
		TiledSprite def2 = Play.field(game, "def2");
		AnimatedSprite focusFrame = Play.field(game, "focusFrame");
		TiledSprite mode = Play.field(game, "mode");
		TiledSprite attack = Play.field(game, "attackSymbol");
		assertEquals(0, attack.getCurrentTileIndex());
		play.tap(def2.getX() + def2.getWidth() / 2, def2.getY() + def2.getHeight() / 2);
		assertSame(PlayerData.gameData.def2, PlayerData.gameData.currentDef);
		assertEquals(DefenseTower.TYPE_CANNON, PlayerData.gameData.currentDef.type);
		assertEquals(def2.getX(), focusFrame.getX(), 0);
		assertEquals(0, mode.getCurrentTileIndex());
		// With the cannon current, mode shows tile 0 and the attack symbol tile 1, where the
		// attack symbol showed tile 0 before.
		assertEquals(1, attack.getCurrentTileIndex());
	}

	@Test
	public void bulletsKillATroopForScoreAndMoney() {
		clearTroops();
		Troop troop = place(Troop.TYPE_1_BABARIAN_LV1, 220, 450);
		// The target goes 100 above the troop's centre, in the path the troop walks down into.
		play.tap(troop.getCenterX(), troop.getCenterY() - 100);
		play.run(4000);
		assertFalse(game.troop_list.contains(troop));
		// A kill adds the troop's maxHp to the score and its money to currentMoney, and both
		// appear in the HUD.
		assertEquals(" " + troop.maxHp, play.hud(3));
		assertEquals(" " + troop.getMoney(), play.hud(5));
		assertEquals(troop.getMoney(), PlayerData.gameData.currentMoney);
	}

	@Test
	public void troopsThatGetThroughLowerTheTownHallUntilGameOver() {
		clearTroops();
		// Placed 100 below the bottom edge, the troop counts as through on the next frame.
		Troop troop = place(Troop.TYPE_1_BABARIAN_LV1, 20, GameActivity.CAMERA_HEIGHT + 100);
		play.run(100);
		assertFalse(game.troop_list.contains(troop));
		// The town hall has 112 hit points, so a damage of 10 gives 102 * 100 / 112 = 91 by
		// integer division.
		int percent = (112 - troop.damage) * 100 / 112;
		assertEquals(" " + percent + "%", play.hud(1));
		place(Troop.TYPE_11_GOBLIN_LV1, 20, GameActivity.CAMERA_HEIGHT + 100);
		PlayerData.gameData.currentMoney = 50;
		play.run(100);
		assertEquals(40, PlayerData.gameData.currentMoney);
		PlayerData.gameData.townhall.hp = 1;
		place(Troop.TYPE_1_BABARIAN_LV1, 20, GameActivity.CAMERA_HEIGHT + 100);
		play.run(100);
		// At 1 hit point, the next troop through ends the round and attaches the game over window
		// to the scene.
		assertSame(game, game.gameoverWindows.getParent());
	}

	/** Hits the troop with a bullet of the tower type placed on it, through the scene's check. */
	private void shoot(int towerType, Troop troop) {
		// Fired at the troop's x toward y 0, then moved onto the troop, so checkCollision sees a
		// hit without any frame running.
		Bullet bullet = PlayerData.gameData.getDef(towerType).getBullet(troop.getCenterX(), 0);
		bullet.sprite.setPosition(troop.getCenterX(), troop.getCenterY());
		game.bullet_list.add(bullet);
		game.checkCollision();
	}

	@Test
	public void bulletsHitByAirAndGroundRulesAndAGolemBlocks() {
		// One second of play lets the round fire, so bullet_list exists before shoot adds to it.
		play.run(1000);
		clearTroops();
		Troop dragon = place(Troop.TYPE_6_DRAGON_LV1, 100, 100);
		shoot(DefenseTower.TYPE_CANNON, dragon);
		// The cannon hits ground only, so the dragon keeps full hit points.
		assertEquals(dragon.maxHp, dragon.hp);
		shoot(DefenseTower.TYPE_ARCHER_TOWER, dragon);
		assertEquals(dragon.maxHp - PlayerData.gameData.getDef(DefenseTower.TYPE_ARCHER_TOWER).damage, dragon.hp);

		Troop golem = place(Troop.TYPE_9_GOLEM_LV1, 300, 100);
		golem.changeState(Troop.STATE_SPECIAL);
		shoot(DefenseTower.TYPE_CANNON, golem);
		assertEquals(golem.maxHp, golem.hp);
		assertEquals(1, ResourcesManager.getInstance().blockSound.getPlayCount());
	}

	@Test
	public void aHurtWitchMayDropSkeletons() {
		play.run(1000);
		clearTroops();
		Troop witch = place(Troop.TYPE_10_WICTH_LV1, 100, 100);
		// Skeleton drops are left to chance, so up to 40 shots are tried, resetting hp and state
		// each time, until a second troop appears.
		for (int i = 0; i < 40 && game.troop_list.size() == 1; i++) {
			witch.hp = witch.maxHp;
			witch.changeState(Troop.STATE_WALK);
			shoot(DefenseTower.TYPE_ARCHER_TOWER, witch);
		}
		assertEquals(Troop.TYPE_10_1_SMALL_SKELTON_LV1, game.troop_list.getLast().type);
	}

	@Test
	public void killedBonusesHealAndTheBombKillsEveryTroopAndBullet() {
		play.run(1000);
		clearTroops();
		PlayerData.gameData.townhall.hp = 50;
		shoot(DefenseTower.TYPE_ARCHER_TOWER, place(Troop.TYPE_BONUS_HEART_WING, 100, 100));
		// Killing a heart wing heals 10, killing a child run heals 20, and a child run getting
		// through heals 10: 50, 60, 80, 90.
		assertEquals(60, PlayerData.gameData.townhall.hp);
		shoot(DefenseTower.TYPE_ARCHER_TOWER, place(Troop.TYPE_BONUS_CHILD_RUN, 100, 300));
		assertEquals(80, PlayerData.gameData.townhall.hp);
		place(Troop.TYPE_BONUS_CHILD_RUN, 100, GameActivity.CAMERA_HEIGHT + 100);
		play.run(100);
		assertEquals(90, PlayerData.gameData.townhall.hp);

		Troop giant = place(Troop.TYPE_3_GIANT_LV1, 300, 100);
		shoot(DefenseTower.TYPE_ARCHER_TOWER, place(Troop.TYPE_BONUS_BOMBY_BIRD, 100, 500));
		// Killing the bomby bird marks every troop for removal and every bullet unusable; the
		// giant leaves the list on a later frame.
		assertEquals(Troop.STATE_REMOVE, giant.state);
		for (Bullet bullet : game.bullet_list) {
			assertFalse(bullet.isCanUse());
		}
		play.run(100);
		assertFalse(game.troop_list.contains(giant));
	}

	@Test
	public void aTroopKilledJustAboveTheBottomBoundIsRemovedOnce() {
		play.run(1000);
		clearTroops();
		Troop low = place(Troop.TYPE_1_BABARIAN_LV1, 20, 0);
		// Half a unit above 800 plus its height, just short of where RulesTest shows isOutBound
		// turning true.
		low.sprite.setPosition(20, GameActivity.CAMERA_HEIGHT + low.sprite.getHeight() - 0.5f);
		shoot(DefenseTower.TYPE_ARCHER_TOWER, place(Troop.TYPE_BONUS_BOMBY_BIRD, 100, 500));
		Troop other = place(Troop.TYPE_1_BABARIAN_LV1, 300, 0);
		play.run(100);
		assertFalse(game.troop_list.contains(low));
		// The troop placed after the bomb is still alive and must stay in the list.
		assertTrue(game.troop_list.contains(other));
	}

	@Test
	public void gameOverShowsTheRoundAndReplayStartsAFreshOne() {
		play.run(1000);
		clearTroops();
		shoot(DefenseTower.TYPE_ARCHER_TOWER, place(Troop.TYPE_2_ARCHER_LV1, 100, 100));
		shoot(DefenseTower.TYPE_ARCHER_TOWER, place(Troop.TYPE_2_ARCHER_LV1, 300, 100));
		int money = PlayerData.gameData.currentMoney;
		PlayerData.gameData.townhall.hp = 1;
		place(Troop.TYPE_1_BABARIAN_LV1, 20, GameActivity.CAMERA_HEIGHT + 100);
		play.run(100);
		GameOverWindow window = game.gameoverWindows;
		assertSame(game, window.getParent());
		// Two archer kills are expected to give a score of 16, which is also stored as the best
		// score.
		assertEquals("Score : 16", Play.<org.andengine.entity.text.Text>field(window, "scoreText").getText().toString());
		assertEquals(" " + money, Play.<org.andengine.entity.text.Text>field(window, "moneyGot").getText().toString());
		assertEquals(16, StorageManager.getBestScore(play.activity));
		assertFalse(ResourcesManager.getInstance().camera.getHUD().isVisible());

		TiledSprite replay = Play.field(window, "replay");
		// The window's children have positions relative to the window, so the window's own
		// position is added to tap in camera units.
		play.tap(window.getX() + replay.getX() + replay.getWidth() / 2, window.getY() + replay.getY() + replay.getHeight() / 2);
		assertNull(window.getParent());
		// -1 would only come back if KEY_MONEY had never been written, so replay must have saved
		// the money.
		assertEquals(money, play.activity.getSharedPreferences(StorageManager.KEY_PACKAGE, 0).getInt(StorageManager.KEY_MONEY, -1));
		assertTrue(ResourcesManager.getInstance().camera.getHUD().isVisible());
		assertEquals(" 0", play.hud(3));
		assertEquals(" 100%", play.hud(1));
		play.run(6000);
		assertFalse(game.troop_list.isEmpty());
	}

	@Test
	public void replayBeforeTheFirstShot() {
		clearTroops();
		PlayerData.gameData.townhall.hp = 1;
		place(Troop.TYPE_1_BABARIAN_LV1, 20, GameActivity.CAMERA_HEIGHT + 100);
		play.run(50);
		// No frame has fired yet, so bullet_list is still null while the replay is tapped.
		assertNull(game.bullet_list);
		GameOverWindow window = game.gameoverWindows;
		TiledSprite replay = Play.field(window, "replay");
		play.tap(window.getX() + replay.getX() + replay.getWidth() / 2, window.getY() + replay.getY() + replay.getHeight() / 2);
		assertNull(window.getParent());
		assertEquals(" 100%", play.hud(1));
	}

	@Test
	public void aRoundOnTownHallZeroShowsItsFirstTile() {
		PlayerData.gameData.townhall.setLevel(0);
		// Back and play build a new GameScene that reads the changed town hall level.
		play.back();
		play.tap(240, 330);
		assertEquals(0, Play.<TiledSprite>field(play.game(), "townhall").getCurrentTileIndex());
	}

	@Test
	public void theStaffWindowShowsTheScoreAndItsTownHallReplays() {
		StaffWindow window = new StaffWindow(play.activity.getVertexBufferObjectManager());
		window.display(7, game, ResourcesManager.getInstance().camera);
		assertEquals("Score : 7", Play.<org.andengine.entity.text.Text>field(window, "scoreText").getText().toString());
		TiledSprite townhall = Play.field(window, "townhall");
		// touch takes camera coordinates and the game scene; hitting the town hall closes the
		// window and shows the HUD again.
		window.touch(window.getX() + townhall.getX() + townhall.getWidth() / 2, window.getY() + townhall.getY() + townhall.getHeight() / 2, game);
		assertNull(window.getParent());
		assertTrue(ResourcesManager.getInstance().camera.getHUD().isVisible());
	}

	@Test
	public void explosionsLeaveWhenTheirTimeIsUpAndAGroupAttackHurtsInsideItsCircle() {
		int children = game.getChildCount();
		Effect.createExplosion(100, 100, game, play.activity.getVertexBufferObjectManager());
		// The explosion is attached after the existing children, so it sits at index children.
		org.andengine.entity.Entity particles = game.getChildByIndex(children);
		play.run(1000);
		// After one second the explosion holds 20 particles, and by 3.5 seconds it has left the
		// scene.
		assertEquals(20, particles.getChildCount());
		play.run(2500);
		assertNull(particles.getParent());

		clearTroops();
		Troop inside = place(Troop.TYPE_3_GIANT_LV1, 100, 100);
		Troop outside = place(Troop.TYPE_3_GIANT_LV1, 300, 400);
		// Radius 50 around the inside giant's centre; the other giant, 200 units right and 300
		// lower, lies outside the circle.
		game.checkGroupAttackTroop(50, inside.getCenterX(), inside.getCenterY());
		// Each troop inside the circle loses the current tower's damage.
		assertEquals(inside.maxHp - PlayerData.gameData.getDamage(), inside.hp);
		assertEquals(outside.maxHp, outside.hp);
	}

	@Test
	public void dragWithTheXbowHurtsTroops() {
		play.activity.getSharedPreferences(StorageManager.KEY_PACKAGE, 0).edit()
				.putInt(StorageManager.KEY_XBOW_LEVEL, 1).putInt(StorageManager.KEY_DEF_2, DefenseTower.TYPE_XBOW).commit();
		// The save is reloaded, and the round is rebuilt through back and play, so the xbow sits
		// in the second slot.
		StorageManager.loadGameSave(play.activity);
		play.back();
		play.tap(240, 330);
		GameScene round = play.game();
		TiledSprite def2 = Play.field(round, "def2");
		play.tap(def2.getX() + def2.getWidth() / 2, def2.getY() + def2.getHeight() / 2);
		assertTrue(PlayerData.gameData.currentDef.isDragDamage());
		Troop troop = round.troop_list.getFirst();
		// Down away from the troop, then a move over its centre: the drag alone, with no bullet,
		// deals the xbow's damage.
		play.touch(MotionEvent.ACTION_DOWN, 10, 10);
		play.touch(MotionEvent.ACTION_MOVE, troop.getCenterX(), troop.getCenterY());
		assertEquals(troop.maxHp - PlayerData.gameData.getDef(DefenseTower.TYPE_XBOW).damage, troop.hp);
	}
}
