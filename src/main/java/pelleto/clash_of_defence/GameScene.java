/*
 * Runs one round of a tower-defence game. createScene builds the scrolling background, the HUD,
 * the first troops, the game-over window and the tower selector, then registers a
 * GameLoopUpdateHandler that is given this scene. Troops and bullets live in troop_list and
 * bullet_list, and the round counters live in score, killTroops and gotMoney; towers, money and
 * town-hall state live in the shared PlayerData.gameData. Touch damage, area damage and bullet
 * collisions all apply the same kill-or-hurt rules, and hurt witches may spawn new troops.
 * Town-hall damage updates the percent text and opens the game-over window once; playAgain saves
 * data, resets the counters and rebuilds the HUD.
 */
package pelleto.clash_of_defence;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Ellipse;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.VerticalAutoParallaxBackground;
import org.andengine.entity.scene.background.VerticalParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class GameScene extends BaseScene implements IOnSceneTouchListener {
	/**
	 * Created in createScene, so playAgain must not run before createScene.
	 */
	GameLoopUpdateHandler gameLoop;
	/**
	 * Created lazily by releaseTroop or releaseBonus; createScene calls releaseTroop through
	 * createObject, so the list exists once the scene is built.
	 */
	LinkedList<Troop> troop_list;
	/**
	 * Stays null until the first fireBullet, so code that reads it checks for null first.
	 */
	LinkedList<Bullet> bullet_list;

	private HUD gameHUD;
	/**
	 * Sum of maxHp of troops killed before the game-over window appeared.
	 */
	private int score = 0;
	/**
	 * Counts kills, including those forced by killAllTroopsAndBullet; releaseTroop and
	 * releaseBonus use it to pick troops.
	 */
	private int killTroops = 0;
	/**
	 * Money earned this round; addMoney adds the same amount to PlayerData.gameData.currentMoney.
	 */
	private int gotMoney = 0;
	private Text scoreText;
	private Text moneyGot;
	private Text percentLeft;
	private Text gameOverText; // unuse
	private TiledSprite townhall;
	private TiledSprite star;
	private TiledSprite money;
	private AnimatedSprite target;
	/**
	 * Receives touch events only while gameOverDisplayed is true.
	 */
	GameOverWindow gameoverWindows;

	private TiledSprite def1;
	private TiledSprite def2;
	private TiledSprite mode;
	private TiledSprite attackSymbol;

	/**
	 * Marks which of def1 and def2 is the active tower; checkTouchTower moves it.
	 */
	private AnimatedSprite focusFrame;

	/**
	 * Scratch list shared by the three damage methods. Each pass clears it, then fills it with
	 * hurt witches that may spawn troops.
	 */
	private Vector<Troop> release = new Vector<Troop>();
	/**
	 * Set once the game-over window is shown; while true, kills add no score and touches are
	 * forwarded to the window.
	 */
	private boolean gameOverDisplayed = false;

	/**
	 * Builds the crosshair at screen centre and the two tower icons, then sets the mode and
	 * attack-type icons for currentDef. def1 must exist before def2, because def2's x is 360 plus
	 * def1's width.
	 */
	private void createDef() {
		int posY = 670;
		target = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.target_region, vbom);
		target.setScale(3.1f);
		target.animate(130);

		attackSymbol = new TiledSprite(235, 630,
				resourcesManager.attack_symbol_region, vbom);
		attackSymbol.setScale(2.1f);

		mode = new TiledSprite(215, 670, resourcesManager.mode_region, vbom);
		mode.setScale(1.7f);

		def1 = new TiledSprite(310, posY,
				PlayerData.gameData.def1.getGameTextRegion(), vbom);
		def1.setScale(2.1f);
		def2 = new TiledSprite(360 + def1.getWidth(), posY,
				PlayerData.gameData.def2.getGameTextRegion(), vbom);
		def2.setScale(2.1f);

		// The focus frame starts over whichever tower isUseDef1 selects.
		float frameX = def1.getX();
		if (!PlayerData.gameData.isUseDef1) {
			frameX = def2.getX();
		}

		// Mode tile 1 means area damage and tile 0 single damage; checkTouchTower uses the same
		// mapping.
		if (!PlayerData.gameData.currentDef.isSingleDamage()) {
			mode.setCurrentTileIndex(1);
		} else {
			mode.setCurrentTileIndex(0);
		}

		// Attack tile 0 means air and ground, 2 means air only, 1 means anything else.
		if (PlayerData.gameData.currentDef.isAttackAirAndGround()) {
			attackSymbol.setCurrentTileIndex(0);
		} else if (PlayerData.gameData.currentDef.isAttackAirOnly()) {
			attackSymbol.setCurrentTileIndex(2);
		} else {
			attackSymbol.setCurrentTileIndex(1);
		}

		focusFrame = new AnimatedSprite(frameX, posY,
				resourcesManager.frame_region, vbom);
		focusFrame.animate(200);
		focusFrame.setScale(2.4f);

		attachChild(target);
		attachChild(attackSymbol);
		attachChild(mode);
		attachChild(def1);
		attachChild(def2);
		attachChild(focusFrame);
		// Tiles are indexed from zero, so level 1 shows tile 0 and level 3 shows tile 2.
		def1.setCurrentTileIndex(PlayerData.gameData.def1.level - 1);
		def2.setCurrentTileIndex(PlayerData.gameData.def2.level - 1);

	}

	/**
	 * Builds a new HUD and installs it on the camera. Each AndEngine Text can hold at most as many
	 * characters as its initial string, so the sample strings set the capacity.
	 */
	private void createHUD() {
		gameHUD = new HUD();

		star = new TiledSprite(20, 10, resourcesManager.star_region, vbom);
		star.setScale(2.2f);
		// The 11-character buffer fits a space plus ten digits, which is enough for any
		// non-negative int score.
		scoreText = new Text(star.getWidth() + 20 + 15, 10, resourcesManager.fontSmall,
				" 0123456789", new TextOptions(HorizontalAlign.LEFT), vbom);
		scoreText.setText(" 0");
		
		money = new TiledSprite(20, 65, resourcesManager.staff_region, vbom);
		money.setScale(2.5f);
		// gotMoney is always 0 here (field default, or reset by initVariable before playAgain
		// rebuilds the HUD). So this buffer holds 12 characters and the percent buffer " 10000%0"
		// holds 8.
		moneyGot = new Text(money.getWidth() + 20 + 15, 60, resourcesManager.fontSmall,
				" 0123456789" + gotMoney, new TextOptions(HorizontalAlign.RIGHT),
				vbom);
		moneyGot.setText(" 0");
		
		townhall = new TiledSprite(25, 660, resourcesManager.def_townhall_region, vbom);
		townhall.setScale(2.5f);
		percentLeft = new Text(townhall.getWidth() + 25 + 15, 660+15, resourcesManager.fontSmall,
				" 10000%" + gotMoney, new TextOptions(HorizontalAlign.RIGHT),
				vbom);
		percentLeft.setText(" 100%");

		// A level of 0 or less falls back to tile 0 instead of a negative index.
		if (PlayerData.gameData.townhall.level > 0) {
			townhall.setCurrentTileIndex(PlayerData.gameData.townhall.level - 1);
		} else {
			townhall.setCurrentTileIndex(0);
		}
		
		gameHUD.attachChild(townhall);
		gameHUD.attachChild(percentLeft);
		gameHUD.attachChild(star);
		gameHUD.attachChild(scoreText);
		gameHUD.attachChild(money);
		gameHUD.attachChild(moneyGot);

		// Replaces any previous HUD, so a second call from playAgain swaps in the fresh texts.
		camera.setHUD(gameHUD);

	}


	/**
	 * The text is always a space followed by the running total, matching the " 0" reset value.
	 */
	private void addToScore(int points) {
		score += points;
		scoreText.setText(" " + score);

	}

	private void setPercent() {
		percentLeft.setText(" " + PlayerData.gameData.getPercentTownHall() + "%");
	}

	/**
	 * The money is persisted only when playAgain calls StorageManager.saveGameData.
	 */
	public void addMoney(int amount) {
		gotMoney += amount;
		PlayerData.gameData.currentMoney += amount;
		moneyGot.setText(" " + gotMoney);
	}

	/**
	 * Resets the game data first, then shows the town-hall tile for the new level. In createScene,
	 * createHUD has already created the townhall sprite, so the null check passes. The first troop
	 * wave is released last.
	 */
	private void createObject() {
		PlayerData.gameData.init();
		if (townhall != null && PlayerData.gameData.townhall.level > 0) {
			townhall.setCurrentTileIndex(PlayerData.gameData.townhall.level - 1);
		}
		releaseTroop();

	}

	private void createPhysics() {
	}

	/**
	 * Draws the same background sprite twice, at parallax factors -10 and -7. The auto background
	 * advances 5 units per second over a black clear colour, so the two copies scroll vertically
	 * at different speeds.
	 */
	private void initMovingBGTopBottom() {
		VerticalAutoParallaxBackground autoParallaxBackground = new VerticalAutoParallaxBackground(
				0, 0, 0, 5);
		Sprite background = new Sprite(0, 0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT,
				resourcesManager.bg_region, vbom);
		VerticalParallaxBackground.ParallaxEntity patallax = new VerticalParallaxBackground.ParallaxEntity(-10,
				background);
		VerticalParallaxBackground.ParallaxEntity patallax2 = new VerticalParallaxBackground.ParallaxEntity(-7,
				background);

		autoParallaxBackground.attachParallaxEntity(patallax);
		autoParallaxBackground.attachParallaxEntity(patallax2);

		setBackground(autoParallaxBackground);
	}

	private void createBackground() {
		initMovingBGTopBottom();
	}

	@Override
	public void createScene() {
		createBackground();
		createHUD();
		createPhysics();
		setOnSceneTouchListener(this);
		createObject();
		createGameOverText();
		createDef();

		gameLoop = new GameLoopUpdateHandler(this);

		registerUpdateHandler(gameLoop);
	}

	/**
	 * Saves first, so money earned this round is kept. It then clears troops and bullets, resets
	 * counters and game data, and rebuilds the HUD before restarting the loop.
	 */
	public void playAgain() {
		StorageManager.saveGameData(activity, PlayerData.gameData);
		initVariable();

		createHUD();
		TroopReleaseManager.clear();

		gameLoop.playAgain();

	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Detaches this scene's HUD so it does not remain on the camera after the scene is gone.
		camera.setHUD(null);
	}

	/**
	 * Passes the value straight to changeHp and then refreshes the percent text. Game over opens
	 * at most once, because displayGameOverText checks its flag.
	 */
	public void decreaseHp(int hp) {
		PlayerData.gameData.townhall.changeHp(hp);
		setPercent();

		if (PlayerData.gameData.townhall.isDestoryed()) {
			displayGameOverText();
		}
	}

	public void addHp(int hp) {
		// Healing reuses decreaseHp with the sign flipped, so it also refreshes the percent text
		// and rechecks destruction.
		decreaseHp(-hp);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		int count = pSceneTouchEvent.getMotionEvent().getPointerCount();
		if (count >= 2) {

		}

		if (pSceneTouchEvent.isActionDown()) {
			if (gameOverDisplayed)
				gameoverWindows.touch(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY(), this);

			boolean isChangeTower = checkTouchTower(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY());
			if (!isChangeTower)
				target.setPosition(pSceneTouchEvent.getX()
						- target.getWidth() / 2, pSceneTouchEvent.getY()
						- target.getHeight() / 2);
		}

		if (pSceneTouchEvent.isActionMove()) {
			if (gameOverDisplayed)
				gameoverWindows.touch(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY(), this);

			if (PlayerData.gameData.currentDef.isDragDamage())
				checkTouchTroop(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY());
		}

		return false;
	}

	/**
	 * Attaches a temporary red ellipse of the given radius at (x, y), damages every hurtable troop
	 * that collides with it, then detaches it. Unlike touch and bullet damage, there is no air or
	 * ground filter.
	 */
	public void checkGroupAttackTroop(float radious, float x, float y) {
		Ellipse circle = new Ellipse(x, y, radious, radious,
				ResourcesManager.getInstance().vbom);
		circle.setColor(Color.RED);
		attachChild(circle);
		System.out.println(circle.isVisible() + ":");
		// Clears hurt witches left from an earlier pass so that only troops hurt now can spawn.
		release.clear();
		for (int i = 0; i < troop_list.size(); i++) {
			Troop troop = troop_list.get(i);
			if (troop == null)
				continue;
			if (troop.sprite.collidesWith(circle)) {
				if (troop.canHurt()) {
					troop.hp -= PlayerData.gameData.getDamage();

					SoundManager.playTroopFired(activity);
					if (troop.hp <= 0) {
						killTroops++;
						addMoney(troop.getMoney());
						troop.changeState(Troop.STATE_REMOVE);
						if (!this.gameOverDisplayed) {
							addToScore(troop.maxHp);
						}
						Effect.createExplosion(x, y, this,
								ResourcesManager.getInstance().vbom);

						// A bomb kills every troop and flags every bullet for removal from inside
						// this loop. The heart and the running child heal the town hall by 10 and
						// 20.
						if (troop.type == Troop.TYPE_BONUS_BOMBY_BIRD) {
							SoundManager.playBomb(activity);
							killAllTroopsAndBullet();

						} else if (troop.type == Troop.TYPE_BONUS_HEART_WING) {
							SoundManager.playGotHeart(activity);
							this.addHp(10);
						} else if (troop.type == Troop.TYPE_BONUS_CHILD_RUN) {
							SoundManager.playKillChildren(activity);
							this.addHp(20);
						}
					} else {
						troop.changeState(Troop.STATE_HURT);
						Effect.createSmallExplosion(x, y, this,
								ResourcesManager.getInstance().vbom);
						if (troop.type == Troop.TYPE_10_WICTH_LV1) {
							release.add(troop);
						} else if (troop.type == Troop.TYPE_10_WICTH_LV2) {
							release.add(troop);
						} else if (troop.type == Troop.TYPE_10_WICTH_LV3) {
							release.add(troop);
						}
					}

				} else {
					if (troop.blockDamageWhenTouch())
						SoundManager.playBlock(activity);
				}
			}
		}
		// The ellipse exists only for the collision checks above.
		detachChild(circle);
		// Release new troops from the hurt troops collected above
		Random rand = new Random(System.nanoTime());
		int flagRelease = 3;
		// Once a level 2 or 3 witch is seen, flagRelease stays 2 for the remaining entries of
		// this pass. Each entry gets two independent rolls (1 in 3, or 1 in 2), so it spawns zero,
		// one or two new troops.
		for (int i = 0; i < release.size(); i++) {
			if (release.get(i).type == Troop.TYPE_10_WICTH_LV2
					|| release.get(i).type == Troop.TYPE_10_WICTH_LV3)
				flagRelease = 2;
			if (rand.nextInt(flagRelease) == 0) {
				// New troops are appended after the damage loop, so they cannot be hit in the same
				// pass.
				Troop temp = TroopAI.releaseFromTroop(release.get(i), TroopAI.POS_RELEASE_BOTTOM);
				this.troop_list.add(temp);
				this.attachChild(temp.sprite);
			}

			if (rand.nextInt(flagRelease) == 0) {
				Troop temp = TroopAI.releaseFromTroop(release.get(i), TroopAI.POS_RELEASE_TOP);
				this.troop_list.add(temp);
				this.attachChild(temp.sprite);
			}
		}
	}

	/**
	 * Switches only to the tower not in use. Touching the active tower returns false, so the
	 * crosshair moves there instead. The mode and attack icons are refreshed on every call, switch
	 * or not.
	 */
	public boolean checkTouchTower(float x, float y) {
		boolean isTouchTower = false;
		if (def1.contains(x, y) && !PlayerData.gameData.isUseDef1) {
			PlayerData.gameData.setDef(true);
			focusFrame.setPosition(def1.getX(), def1.getY());
			isTouchTower = true;
		} else if (def2.contains(x, y) && PlayerData.gameData.isUseDef1) {
			PlayerData.gameData.setDef(false);
			focusFrame.setPosition(def2.getX(), def2.getY());
			isTouchTower = true;
		}

		if (!PlayerData.gameData.currentDef.isSingleDamage()) {
			mode.setCurrentTileIndex(1);
		} else {
			mode.setCurrentTileIndex(0);
		}

		if (PlayerData.gameData.currentDef.isAttackAirAndGround()) {
			attackSymbol.setCurrentTileIndex(0);
		} else if (PlayerData.gameData.currentDef.isAttackAirOnly()) {
			attackSymbol.setCurrentTileIndex(2);
		} else {
			attackSymbol.setCurrentTileIndex(1);
		}

		return isTouchTower;
	}

	/**
	 * Damages troops whose sprite contains the touch point. currentDef decides whether air units,
	 * ground units or both can be hit. Kills, bonuses and witch spawns follow the same rules as
	 * checkGroupAttackTroop.
	 */
	public void checkTouchTroop(float x, float y) {

		 release.clear();
		for (int i = 0; i < troop_list.size(); i++) {
			Troop troop = troop_list.get(i);
			if (troop == null)
				continue;
			if (troop.sprite.contains(x, y)) {
				/*
				 * kill and add money
				 */
				boolean isCanAttack = false;

				if (PlayerData.gameData.currentDef.isAttackAirAndGround()) {
					isCanAttack = true;
				} else if (PlayerData.gameData.currentDef.isAttackAirOnly()
						&& troop.isAirUnit()) {
					isCanAttack = true;
				} else if (PlayerData.gameData.currentDef.isAttackGroundOnly()
						&& !troop.isAirUnit()) {
					isCanAttack = true;
				}

				if (troop.canHurt() && isCanAttack) {
					troop.hp -= PlayerData.gameData.getDamage();

					SoundManager.playTroopFired(activity);
					if (troop.hp <= 0) {
						killTroops++;
						addMoney(troop.getMoney());
						troop.changeState(Troop.STATE_REMOVE);
						if (!this.gameOverDisplayed) {
							addToScore(troop.maxHp);
						}
						Effect.createExplosion(x, y, this,
								ResourcesManager.getInstance().vbom);

						if (troop.type == Troop.TYPE_BONUS_BOMBY_BIRD) {
							SoundManager.playBomb(activity);
							killAllTroopsAndBullet();

						} else if (troop.type == Troop.TYPE_BONUS_HEART_WING) {
							SoundManager.playGotHeart(activity);
							this.addHp(10);
						} else if (troop.type == Troop.TYPE_BONUS_CHILD_RUN) {
							SoundManager.playKillChildren(activity);
							this.addHp(20);
						}
					} else {
						troop.changeState(Troop.STATE_HURT);
						Effect.createSmallExplosion(x, y, this,
								ResourcesManager.getInstance().vbom);
						if (troop.type == Troop.TYPE_10_WICTH_LV1) {
							release.add(troop);
						} else if (troop.type == Troop.TYPE_10_WICTH_LV2) {
							release.add(troop);
						} else if (troop.type == Troop.TYPE_10_WICTH_LV3) {
							release.add(troop);
						}
					}

				} else {
					if (troop.blockDamageWhenTouch())
						SoundManager.playBlock(activity);
				}

				// A single-damage tower stops at the first troop under the point, even if that
				// troop could not be hurt or blocked the hit.
				if (PlayerData.gameData.currentDef.isSingleDamage())
					break;
			}
		}
		// Release new troops from the hurt troops collected above
		Random rand = new Random(System.nanoTime());
		int flagRelease = 3;
		// The same witch spawn rule applies: two rolls per hurt witch, 1 in 3 each, or 1 in 2 once
		// a level 2 or 3 witch has been seen.
		for (int i = 0; i < release.size(); i++) {
			if (release.get(i).type == Troop.TYPE_10_WICTH_LV2
					|| release.get(i).type == Troop.TYPE_10_WICTH_LV3)
				flagRelease = 2;
			if (rand.nextInt(flagRelease) == 0) {
				Troop temp = TroopAI.releaseFromTroop(release.get(i), TroopAI.POS_RELEASE_BOTTOM);
				this.troop_list.add(temp);
				this.attachChild(temp.sprite);
			}

			if (rand.nextInt(flagRelease) == 0) {
				Troop temp = TroopAI.releaseFromTroop(release.get(i), TroopAI.POS_RELEASE_TOP);
				this.troop_list.add(temp);
				this.attachChild(temp.sprite);
			}
		}
	}

	/**
	 * Tests every troop against every bullet. Only bullets that report isCanUse can hit, and the
	 * bullet's own air and ground flags decide what it may damage. An area bullet keeps damaging
	 * every troop it overlaps.
	 */
	public void checkCollision() {
		 release.clear();
		for (int i = 0; i < troop_list.size(); i++) {
			Troop troop = troop_list.get(i);
			// No bullet has been fired yet, so there is nothing to test.
			if (troop == null || bullet_list == null)
				continue;
			for (int j = 0; j < bullet_list.size(); j++) {
				Bullet bullet = bullet_list.get(j);
				if (troop.sprite.collidesWith(bullet.sprite) && bullet.isCanUse()) {

					/*
					 * kill and add money
					 */
					boolean isCanAttack = false;

					if (bullet.isAttackAirAndGround()) {
						isCanAttack = true;
					} else if (bullet.isAttackAirOnly() && troop.isAirUnit()) {
						isCanAttack = true;
					} else if (bullet.isAttackGroundOnly() && !troop.isAirUnit()) {
						isCanAttack = true;
					}

					if (troop.canHurt() && isCanAttack) {
						troop.hp -= bullet.getDamage();

						SoundManager.playTroopFired(activity);
						if (troop.hp <= 0) {
							killTroops++;
							addMoney(troop.getMoney());
							troop.changeState(Troop.STATE_REMOVE);
							if (!this.gameOverDisplayed) {
								addToScore(troop.maxHp);
							}
							// Explosions appear at the troop's centre rather than at a touch
							// point.
							Effect.createExplosion(troop.getCenterX(),
									troop.getCenterY(), this,
									ResourcesManager.getInstance().vbom);

							if (troop.type == Troop.TYPE_BONUS_BOMBY_BIRD) {
								SoundManager.playBomb(activity);
								killAllTroopsAndBullet();

							} else if (troop.type == Troop.TYPE_BONUS_HEART_WING) {
								SoundManager.playGotHeart(activity);
								this.addHp(10);
							} else if (troop.type == Troop.TYPE_BONUS_CHILD_RUN) {
								SoundManager.playKillChildren(activity);
								this.addHp(20);
							}
						} else {
							troop.changeState(Troop.STATE_HURT);
							Effect.createSmallExplosion(troop.getCenterX(),
									troop.getCenterY(), this,
									ResourcesManager.getInstance().vbom);
							if (troop.type == Troop.TYPE_10_WICTH_LV1) {
								release.add(troop);
							} else if (troop.type == Troop.TYPE_10_WICTH_LV2) {
								release.add(troop);
							} else if (troop.type == Troop.TYPE_10_WICTH_LV3) {
								release.add(troop);
							}
						}

					} else {
						if (troop.blockDamageWhenTouch())
							SoundManager.playBlock(activity);
					}

					// A single-target bullet is flagged for removal after its first overlap, and
					// the scan moves on to the next troop.
					if (bullet.isSingleTarget()) {
						bullet.setRemoveState();
						break;
					}
				}
			}
		}
		// Release new troops from the hurt troops collected above
		Random rand = new Random(System.nanoTime());
		int flagRelease = 3;
		for (int i = 0; i < release.size(); i++) {
			if (release.get(i).type == Troop.TYPE_10_WICTH_LV2
					|| release.get(i).type == Troop.TYPE_10_WICTH_LV3)
				flagRelease = 2;
			if (rand.nextInt(flagRelease) == 0) {
				Troop temp = TroopAI.releaseFromTroop(release.get(i), TroopAI.POS_RELEASE_BOTTOM);
				this.troop_list.add(temp);
				this.attachChild(temp.sprite);
			}

			if (rand.nextInt(flagRelease) == 0) {
				Troop temp = TroopAI.releaseFromTroop(release.get(i), TroopAI.POS_RELEASE_TOP);
				this.troop_list.add(temp);
				this.attachChild(temp.sprite);
			}
		}
	}

	// ---------------------------------------------
	// GAME OVER
	// ---------------------------------------------

	private void createGameOverText() {
		// Clears the game-over flag and creates the window that displayGameOverText shows later.
		gameOverDisplayed = false;
		gameOverText = new Text(0, 0, resourcesManager.font, "Game Over", vbom);
		gameoverWindows = new GameOverWindow(vbom);
	}

	private void displayGameOverText() {
		if (!gameOverDisplayed) {
			gameOverDisplayed = true;
			// Shows the final score and the money earned this round.
			gameoverWindows.display(score, gotMoney, this, camera);
		}

	}

	/**
	 * Clears troops and bullets before resetting, so the score and kills this adds are zeroed
	 * right after. The game data is re-initialised and both HUD texts go back to " 0".
	 */
	public void initVariable() {

		this.killAllTroopsAndBullet();
		gameOverDisplayed = false;
		score = 0;
		killTroops = 0;
		PlayerData.gameData.init();
		scoreText.setText(" 0");
		gotMoney = 0;
		moneyGot.setText(" 0");
	}

	/**
	 * Marks every troop for removal and counts each as a kill. Score rises only before game over,
	 * and no money is paid. Every existing bullet is flagged for removal.
	 */
	public void killAllTroopsAndBullet() {
		for (int i = 0; i < troop_list.size(); i++) {
			Troop troop = troop_list.get(i);
			if (troop == null)
				continue;
			troop.hp = 0;
			killTroops++;
			troop.changeState(Troop.STATE_REMOVE);
			if (!this.gameOverDisplayed) {
				addToScore(troop.maxHp);
			}
			Effect.createExplosion(troop.sprite.getX(), troop.sprite.getY(),
					this, ResourcesManager.getInstance().vbom);
		}

		// bullet_list stays null until fireBullet first runs.
		if (bullet_list == null)
			return;
		for (int i = 0; i < bullet_list.size(); i++) {
			Bullet bullet = bullet_list.get(i);
			if (bullet == null)
				continue;
			bullet.setRemoveState();
		}
	}

	public void releaseBonus() {
		if (troop_list == null)
			troop_list = new LinkedList<Troop>();

		// TroopAI decides from kills and score whether a bonus troop appears.
		if (TroopAI.gotBonus(killTroops, score)) {
			Troop troop = TroopAI.releaseRandomBonus(killTroops, score, 3);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		}
	}

	public void fireBullet() {
		if (bullet_list == null)
			bullet_list = new LinkedList<Bullet>();

		// Aims the new bullet at the crosshair's centre, using the currently selected tower.
		Bullet bullet = PlayerData.gameData.currentDef.getBullet(target.getX()
				+ target.getWidth() / 2, target.getY() + target.getHeight() / 2);

		SoundManager.playFire(activity, PlayerData.gameData.currentDef.type);
		this.bullet_list.add(bullet);
		this.attachChild(bullet.sprite);

	}

	/**
	 * Always releases one troop picked from killTroops, then adds extra troops by score band, each
	 * picked from killTroops divided by a band-specific number. For example, a score of 120 with
	 * 27 kills adds one troop from 27/9 = 3. The bounds are strict, so scores of exactly 50, 80,
	 * 150, 200, 250, 300 or 400 add no extra troop. Scores of 500 and above reach the last branch.
	 */
	public void releaseTroop() {
		if (troop_list == null)
			troop_list = new LinkedList<Troop>();

		Troop troop = TroopAI.releaseTroop(killTroops);
		this.troop_list.add(troop);
		this.attachChild(troop.sprite);

		if (score > 50 && score < 80) {
			troop = TroopAI.releaseTroop(killTroops / 10);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		} else if (score > 80 && score < 150) {
			troop = TroopAI.releaseTroop(killTroops / 9);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		} else if (score > 150 && score < 200) {
			troop = TroopAI.releaseTroop(killTroops / 8);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 10);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		} else if (score > 200 && score < 250) {
			troop = TroopAI.releaseTroop(killTroops / 8);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 9);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		} else if (score > 250 && score < 300) {
			troop = TroopAI.releaseTroop(killTroops / 8);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 9);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 10);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		} else if (score > 300 && score < 400) {
			troop = TroopAI.releaseTroop(killTroops / 7);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 8);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 9);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		} else if (score > 400 && score < 500) {
			troop = TroopAI.releaseTroop(killTroops / 6);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 7);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 8);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		} else if (score > 400) {
			troop = TroopAI.releaseTroop(killTroops / 5);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 6);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);

			troop = TroopAI.releaseTroop(killTroops / 7);
			this.troop_list.add(troop);
			this.attachChild(troop.sprite);
		}

	}

}
