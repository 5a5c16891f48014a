/*
 * Drives the game on each engine update by counting frames in totalCount and choosing one action
 * per frame: release a troop, release a bonus, fire bullets, or move everything and remove what is
 * finished. The troop release interval shrinks as totalCount grows. Lists, health and money all
 * live in the GameScene passed in.
 */
package pelleto.clash_of_defence;

import java.util.LinkedList;

import org.andengine.engine.handler.IUpdateHandler;

public class GameLoopUpdateHandler implements IUpdateHandler {

	public static int BASE_COUNT = 300;
	public static int MIN_COUNT = 70;
	public static int LEVEL_COUNT = 2500;

	GameScene game;
	int totalCount;
	int bonusCount;
	int level;

	/**
	 * Restarts pacing from the longest interval of 300 frames.
	 */
	public void playAgain() {
		totalCount = 0;
		level = 0;
	}

	public GameLoopUpdateHandler(GameScene gc) {
		game = gc;
	}

	/**
	 * Interval in frames between troop releases; it also stores level as a side effect. Example:
	 * totalCount 5000 gives level 2 and interval 298; the floor of 70 takes over from level 230,
	 * at 575000 frames.
	 */
	public int getCountReleaseTroop(int totalCount) {
		level = (totalCount / LEVEL_COUNT);
		int count = BASE_COUNT - level;
		if (count < MIN_COUNT) {
			count = MIN_COUNT;
		}
		return count;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		totalCount++;
		// A troop release takes the whole frame; the bonus check runs only on frames with no
		// release.
		if (totalCount % getCountReleaseTroop(totalCount) == 0) {
			game.releaseTroop();
		} else if (totalCount % 32 == 0) {
			// This extra increment skips one count value, so after a bonus frame totalCount has
			// advanced by two.
			totalCount++;
			game.releaseBonus();
		} else {

			// Frames whose count is a multiple of the current defence's delay only fire bullets;
			// all other frames check collisions and move troops and bullets.
			if ((totalCount % PlayerData.gameData.currentDef.delay) != 0) {
				LinkedList<Integer> removeList;
				game.checkCollision();

				removeList = new LinkedList<Integer>();
				for (int i = 0; i < game.troop_list.size(); i++) {
					Troop troop = game.troop_list.get(i);
					if (troop != null) {
						troop.update();
						// troop is finished and can be removed
						if (troop.state == Troop.STATE_REMOVE) {
							removeList.add(i);
						} else if (troop.isBonus && troop.isOutBound()) {
							// the running child bonus restores hp when it gets through
							if (troop.type == Troop.TYPE_BONUS_CHILD_RUN) {
								SoundManager.playChildrenSurvive(game.activity);
								game.addHp(10);
							}
							removeList.add(i);
						} else if (troop.isOutBound()) {
							// An escaping troop costs hp equal to its damage, and an escaping
							// goblin also costs money equal to its remaining hp.
							game.decreaseHp(troop.damage);
							if (troop.isGoblinType()) {
								game.addMoney(troop.hp * -1);
							}
							removeList.add(i);
						}
					}
				}
				// Removing from the highest index down keeps the lower indices in removeList
				// valid; removeIndex is an int, so remove treats it as a position.
				for (int i = removeList.size() - 1; i >= 0; i--) {
					int removeIndex = removeList.get(i);
					game.detachChild(game.troop_list
							.get(removeIndex).sprite); // remove sprite
					game.troop_list.remove(removeIndex); // remove troop
				}
				if (game.bullet_list != null) {
					removeList = new LinkedList<Integer>();
					for (int i = 0; i < game.bullet_list.size(); i++) {
						Bullet bullet = game.bullet_list.get(i);
						if (bullet != null) {
							bullet.update();
							if (!bullet.isCanUse())
								removeList.add(i);
							else if (bullet.isOutBound())
								removeList.add(i);
						}
					}
					for (int i = removeList.size() - 1; i >= 0; i--) {
						int removeIndex = removeList.get(i);
						game.detachChild(game.bullet_list
								.get(removeIndex).sprite);
						game.bullet_list.remove(removeIndex);
					}
				}
			} else {
				game.fireBullet();
			}
		}
	}

	@Override
	public void reset() {
	}

}
