/*
 * Models one unit on the field, either a troop or a bonus, identified by an integer type code.
 * init turns that code into a scaled AnimatedSprite and the unit's speeds, hit points and damage.
 * Each frame, update advances the counters, returns a timed state to walking when its length runs
 * out, and then hands the unit to TroopAI. changeState, canHurt, blockDamageWhenTouch, setAnimate
 * and updateHurtPosition all read the shared state, stateCount and stateLenght fields. The sprite
 * only exists once init has run, which both constructors do first, so every method that reads the
 * sprite depends on that order.
 */
package pelleto.clash_of_defence;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;

public class Troop {
	/**
	 * State codes compared against the state field. update never moves a unit out of STATE_REMOVE,
	 * so a removed unit stays removed once it is put there.
	 */
	public static final int STATE_WALK = 1;
	public static final int STATE_STOP = 2;
	public static final int STATE_HURT = 3;
	public static final int STATE_SPECIAL = 4;
	public static final int STATE_REMOVE = 5;
	
	/**
	 * A new object starts out walking, and init sets walking again whenever it is called.
	 */
	int state =  STATE_WALK;
	
	/**
	 * init clears this first and then sets it only in the three TYPE_BONUS cases, so calling init
	 * again with a non-bonus type resets it to false.
	 */
	public boolean isBonus = false;
	
	/**
	 * init picks one of these two values at random for directionX.
	 */
	static final int DIRECT_LEFT = 1;
	static final int DIRECT_RIGHT = 2;
	
	/**
	 * Level 1 type codes. They are not in name order (golem is 7, valk 8, witch 9, peka 10), and
	 * every switch in this class matches on these exact values, so each code must stay distinct.
	 */
	public static final int TYPE_1_BABARIAN_LV1 = 1;
	public static final int TYPE_2_ARCHER_LV1 = 2;
	public static final int TYPE_3_GIANT_LV1 = 3;
	public static final int TYPE_4_WIZZARD_LV1 = 4;
	public static final int TYPE_5_HOG_LV1 = 5;
	public static final int TYPE_6_DRAGON_LV1 = 6;
	public static final int TYPE_7_VALK_LV1 = 8;
	public static final int TYPE_8_PEKA_LV1 = 10;
	public static final int TYPE_9_GOLEM_LV1 = 7;
	public static final int TYPE_10_WICTH_LV1 = 9;
	
	
	/**
	 * Upgraded levels use consecutive codes from 11 to 41, grouped by unit.
	 */
	public static final int TYPE_1_BABARIAN_LV2 = 11;
	public static final int TYPE_1_BABARIAN_LV3 = 12;
	public static final int TYPE_1_BABARIAN_LV4 = 13;
	
	public static final int TYPE_2_ARCHER_LV2 = 14;
	public static final int TYPE_2_ARCHER_LV3 = 15;
	public static final int TYPE_2_ARCHER_LV4 = 16;
	
	public static final int TYPE_3_GIANT_LV2 = 17;
	public static final int TYPE_3_GIANT_LV3 = 18;
	public static final int TYPE_3_GIANT_LV4 = 19;
	
	public static final int TYPE_4_WIZZARD_LV2 = 20;
	public static final int TYPE_4_WIZZARD_LV3 = 21;
	public static final int TYPE_4_WIZZARD_LV4 = 22;
	public static final int TYPE_5_HOG_LV2 = 23;
	
	public static final int TYPE_6_DRAGON_LV2 = 24;
	public static final int TYPE_6_DRAGON_LV3 = 25;
	public static final int TYPE_6_DRAGON_LV4 = 26;

	public static final int TYPE_7_VALK_LV2 = 27;
	public static final int TYPE_7_VALK_LV3 = 28;
	public static final int TYPE_7_VALK_LV4 = 29;
	
	public static final int TYPE_9_GOLEM_LV2 = 30;
	public static final int TYPE_9_GOLEM_LV3 = 31;
	
	public static final int TYPE_10_WICTH_LV2 = 32;
	public static final int TYPE_10_WICTH_LV3 = 33;
	
	public static final int TYPE_8_PEKA_LV2 = 34;
	
	public static final int TYPE_11_GOBLIN_LV1 = 35;
	public static final int TYPE_11_GOBLIN_LV2 = 36;
	public static final int TYPE_11_GOBLIN_LV3 = 37;
	
	public static final int TYPE_12_MINION_LV1 = 38;
	public static final int TYPE_12_MINION_LV2 = 39;
	public static final int TYPE_12_MINION_LV3 = 40;
	public static final int TYPE_12_MINION_LV4 = 41;
	
	
	/**
	 * Small skeleton codes sit apart from the others, at 91 to 93.
	 */
	public static final int TYPE_10_1_SMALL_SKELTON_LV1 = 91;
	public static final int TYPE_10_1_SMALL_SKELTON_LV2 = 92;
	public static final int TYPE_10_1_SMALL_SKELTON_LV3 = 93;
	
	/**
	 * Bonus codes. For these, init sets isBonus and hit points of 1.
	 */
	public static final int TYPE_BONUS_HEART_WING = 501 ;
	public static final int TYPE_BONUS_CHILD_RUN = 502 ;
	public static final int TYPE_BONUS_BOMBY_BIRD = 503 ;
	
	public static final int TYPE_KING_BABARIAN = 100 ;
	public static final int TYPE_QUEEN_ARCHER = 200 ;
	public static final int TYPE_SP_BOMBY = 500 ;
	
	/**
	 * Set by the constructors before init runs. canHurt, changeState, setAnimate and the other
	 * checks all read this field, not init's parameter.
	 */
	int type;
	float speedX;
	float speedY;
	/**
	 * Speeds used in the special state. Some init cases set them, and the rest leave whatever
	 * value the field already held, which is 0 on a new object.
	 */
	float speedXSp;
	float speedYSp;
	int directionX;
	/**
	 * init always assigns maxHp and hp together, so a freshly built unit starts at full health.
	 */
	int maxHp;  //max
	int hp;
	int damage;
	/**
	 * Nothing in this class assigns level, so it adds its default of 0 to getMoney unless
	 * something else sets it.
	 */
	int level;
	/**
	 * count rises on every update. stateCount also rises every update but is reset to 0 on each
	 * state change, so it measures time spent in the current state.
	 */
	int count;
	int stateCount;
	/**
	 * The number of update calls a timed state lasts. Only some transitions in changeState set it;
	 * any other state runs against whatever value it last held.
	 */
	int stateLenght;
	int money;
	
	/**
	 * Center in scene coordinates: the sprite's x plus half its scaled width. The sprite must
	 * already exist, so this needs init to have run.
	 */
	public float getCenterX(){
		return sprite.getX() + sprite.getWidth()/2;
	}
	
	public float getCenterY(){
		return sprite.getY() + sprite.getHeight()/2;
	}
	
	
	/**
	 * Integer arithmetic, so the division truncates. Barbarian LV1: (5+15)/4+1 = 6, plus level 0
	 * gives 6. Archer LV1: (3+8)/4 = 2, plus 1 gives 3. Goblin LV1: (10+10)/4+1 = 6, then tripled
	 * to 18.
	 */
	public int getMoney(){
		int tmpMoney = ((damage+maxHp)/4+1)+(level) ;
		// Only the three goblin codes get the triple payout.
		if(isGoblinType()){
			tmpMoney *= 3;
		}
		return tmpMoney;
	}
	
	public boolean isGoblinType(){
		switch(type){
			case TYPE_11_GOBLIN_LV1:
			case TYPE_11_GOBLIN_LV2:
			case TYPE_11_GOBLIN_LV3:	
				return true;
		}
		return false;
	}
	
	
	
	public void setDamage(){
		
	}
	
	AnimatedSprite sprite;
	
	AnimatedSprite.IAnimationListener animationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		}
		
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			switch(state){
				default:
					return;
			}
		}
		
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
		}
		
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		}
	};

	/**
	 * Stores the type before calling init, because setAnimate at the end of init reads the field
	 * rather than init's parameter.
	 */
	public Troop(int type){
		this.type = type;
		init(type);
	}
	
	/**
	 * The given position replaces the random spawn point init chose, since setPosition runs after
	 * init.
	 */
	public Troop(int type, float x, float y){
		this.type = type;
		init(type);
		sprite.setPosition(x, y);
	}
	
	/**
	 * The generator is seeded from System.nanoTime on every call. posX falls in [0, CAMERA_WIDTH)
	 * and posY in [0, CAMERA_HEIGHT). Nearly every unit starts at y 0 at a random x, while the
	 * bomby bird starts at x 0 at a random y.
	 */
	public void init(int type){
		isBonus = false;
		Random rand = new Random(System.nanoTime());
		// Random.nextInt needs a positive bound, so both camera sizes must be above zero.
		float posX = rand.nextInt(GameActivity.CAMERA_WIDTH);
		float posY = rand.nextInt(GameActivity.CAMERA_HEIGHT);
		state = STATE_WALK;
		// A fair coin flip picks the horizontal direction.
		if(rand.nextBoolean()){
			directionX = DIRECT_RIGHT;			
		}else{
			directionX = DIRECT_LEFT;
		}
		
		// Each case follows the same pattern: build the sprite from its texture region, loop it at
		// 100 ms per frame, enlarge it, and set speeds, hit points and damage. setAnimate runs
		// after the switch and restarts the animation to match the current state.
		switch(type){
			case TYPE_1_BABARIAN_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_1_babarian_lv1_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				// setSize multiplies the sprite's current size, which is the region's own size on
				// a new sprite. A 20x20 region with these factors becomes 45x43.
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2.15f);
				speedX = 2f;
				speedY = 1.0f;
				maxHp = hp = 15;
				damage = 5;
				break;
			case TYPE_2_ARCHER_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_2_archer_lv1_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				// Archers scale their width by 2.25 but their height by only 2.
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2);
				speedX = 2.5f;
				speedY = 1.2f;
				maxHp = hp = 8;
				damage = 3;
				break;
			case TYPE_3_GIANT_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_3_giant_lv1_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3, sprite.getHeight()*3);
				speedX = 2.2f;
				speedY = 1.2f;
				
				// Giants carry their own special speeds. Each level from 1 to 4 uses the same 3.2
				// and 1.3.
				speedXSp = 3.2f;
				speedYSp = 1.3f;
				maxHp = hp = 80;
				damage = 10;
				break;
			case TYPE_4_WIZZARD_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_9_wizzard_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2.25f);
				speedX = 2.5f;
				speedY = 1.12f;
				
				speedXSp = 4.25f;
				speedYSp = 2.75f;
				
				maxHp = hp = 30;
				damage = 30;
				break;
			case TYPE_5_HOG_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_4_hog_lv1_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.5f, sprite.getHeight()*2.5f);
				speedX = 3.0f;
				speedY = 1.55f;
				speedXSp = 3.7f;
				speedYSp = 2.4f;
				maxHp = hp = 60;
				damage = 35;
				break;
			case TYPE_6_DRAGON_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_6_dragon_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3f, sprite.getHeight()*3f);
				speedX = 2.2f;
				speedY = 1.52f;
				// Dragons set their special speeds to 0, so any movement based on those fields
				// stays put during the special state.
				speedXSp = 0;
				speedYSp = 0;
				maxHp = hp = 120;
				damage = 50;
				break;
			case TYPE_7_VALK_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_5_valk_lv1_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.2f, sprite.getHeight()*2.2f);
				speedX = 4.1f;
				speedY = 2.1f;
				speedXSp = 4.5f;
				speedYSp = 2.5f;
				maxHp = hp = 60;
				damage = 20;
				break;
			case TYPE_8_PEKA_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_7_peka_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.5f, sprite.getHeight()*2.5f);
				speedX = 3.5f;
				speedY = 1.7f;
				maxHp = hp = 200;
				damage = 50;
				break;
			case TYPE_9_GOLEM_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_8_golem_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3.15f, sprite.getHeight()*3.15f);
				speedX = 3.3f;
				speedY = 1.15f;
				speedXSp = 0;
				speedYSp = 0;
				maxHp = hp = 200;
				damage = 30;
				break;
			case TYPE_10_WICTH_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_10_witch_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.95f, sprite.getHeight()*2.95f);
				speedX = 2.75f;
				speedY = 1.5f;
				maxHp = hp = 100;
				damage = 10;
			break;
			
			
			case TYPE_1_BABARIAN_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_1_babarian_lv2_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2.25f);
				speedX = 2f;
				speedY = 1.5f;
				speedXSp = 4.1f;
				speedYSp = 2.7f;
				
				maxHp = hp = 22;
				damage = 7;
				break;
			case TYPE_1_BABARIAN_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_1_babarian_lv3_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.3f, sprite.getHeight()*2.3f);
				speedX = 2.0f;
				speedY = 2.0f;
				speedXSp = 4.1f;
				speedYSp = 2.7f;
				
				maxHp = hp = 30;
				damage = 9;
				break;
			case TYPE_1_BABARIAN_LV4:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_1_babarian_lv4_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.35f, sprite.getHeight()*2.35f);
				speedX = 2.0f;
				speedY = 2.5f;
				speedXSp = 4.1f;
				speedYSp = 2.7f;
				maxHp = hp = 35;
				damage = 11;
				break;
				
			case TYPE_2_ARCHER_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_2_archer_lv2_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2);
				speedX = 2.5f;
				speedY = 1.4f;
				maxHp = hp = 12;
				damage = 4;
				break;
			case TYPE_2_ARCHER_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_2_archer_lv3_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2);
				speedX = 2.5f;
				speedY = 1.6f;
				maxHp = hp = 16;
				damage = 5;
				break;
			case TYPE_2_ARCHER_LV4:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_2_archer_lv4_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2);
				speedX = 2.5f;
				speedY = 2.0f;
				maxHp = hp = 20;
				damage = 7;
				break;
				
			case TYPE_3_GIANT_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_3_giant_lv2_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3, sprite.getHeight()*3);
				speedX = 2.6f;
				speedY = 1.4f;
				
				speedXSp = 3.2f;
				speedYSp = 1.3f;
				
				maxHp = hp = 100;
				damage = 15;
				
				break;
			case TYPE_3_GIANT_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_3_giant_lv3_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3, sprite.getHeight()*3);
				speedX = 2.8f;
				speedY = 1.6f;
				
				speedXSp = 3.2f;
				speedYSp = 1.3f;
				
				maxHp = hp = 125;
				damage = 25;
				break;
			case TYPE_3_GIANT_LV4:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_3_giant_lv4_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3, sprite.getHeight()*3);
				speedX = 3.2f;
				speedY = 1.8f;
				
				speedXSp = 3.2f;
				speedYSp = 1.3f;
				maxHp = hp = 175;
				damage = 35;
				
				break;
				
			case TYPE_4_WIZZARD_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_9_wizzard_lv2, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2.25f);
				speedX = 2.5f;
				speedY = 1.32f;
				speedXSp = 4.25f;
				speedYSp = 2.75f;
				maxHp = hp = 40;
				damage = 40;
				break;
			case TYPE_4_WIZZARD_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_9_wizzard_lv3, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2.25f);
				speedX = 2.5f;
				speedY = 1.52f;
				speedXSp = 4.25f;
				speedYSp = 2.75f;
				maxHp = hp = 50;
				damage = 60;
				break;
			case TYPE_4_WIZZARD_LV4:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_9_wizzard_lv4, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.25f, sprite.getHeight()*2.25f);
				speedX = 2.5f;
				speedY = 1.72f;
				speedXSp = 4.25f;
				speedYSp = 2.75f;
				maxHp = hp = 80;
				damage = 80;
				break;
				
			case TYPE_5_HOG_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_4_hog_lv2_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.5f, sprite.getHeight()*2.5f);
				speedX = 3.0f;
				speedY = 1.75f;
				speedXSp = 3.7f;
				speedYSp = 3.2f;
				maxHp = hp = 85;
				damage = 50;
				break;
				
			case TYPE_6_DRAGON_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_6_dragon_lv2, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3f, sprite.getHeight()*3f);
				speedX = 2.2f;
				speedY = 1.7f;
				speedXSp = 0;
				speedYSp = 0;
				maxHp = hp = 160;
				damage = 60;
				break;
			case TYPE_6_DRAGON_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_6_dragon_lv3, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3f, sprite.getHeight()*3f);
				speedX = 2.2f;
				speedY = 1.9f;
				speedXSp = 0;
				speedYSp = 0;
				maxHp = hp = 200;
				damage = 70;
				break;
			case TYPE_6_DRAGON_LV4:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_6_dragon_lv4, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3f, sprite.getHeight()*3f);
				speedX = 2.2f;
				speedY = 2.1f;
				speedXSp = 0;
				speedYSp = 0;
				maxHp = hp = 250;
				damage = 80;
				break;
				
			case TYPE_7_VALK_LV2:
				// Valk levels 2 to 4 reuse the level 1 texture region, so only their stats and
				// speeds change. The golem, witch and peka upgrades and the goblin levels do the
				// same.
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_5_valk_lv1_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.2f, sprite.getHeight()*2.2f);
				speedX = 4.1f;
				speedY = 2.2f;
				speedXSp = 4.7f;
				speedYSp = 2.5f;
				maxHp = hp = 80;
				damage = 30;
				break;
			case TYPE_7_VALK_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_5_valk_lv1_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.2f, sprite.getHeight()*2.2f);
				speedX = 4.1f;
				speedY = 2.5f;
				speedXSp = 4.9f;
				speedYSp = 2.5f;
				maxHp = hp = 100;
				damage = 40;
				break;
			case TYPE_7_VALK_LV4:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_5_valk_lv1_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.2f, sprite.getHeight()*2.2f);
				speedX = 4.1f;
				speedY = 2.7f;
				speedXSp = 4.9f;
				speedYSp = 2.7f;
				maxHp = hp = 150;
				damage = 50;
				break;
				
				
			case TYPE_9_GOLEM_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_8_golem_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3.15f, sprite.getHeight()*3.15f);
				speedX = 3.3f;
				speedY = 1.2f;
				speedXSp = 0;
				speedYSp = 0;
				maxHp = hp = 300;
				damage = 35;
				break;
			case TYPE_9_GOLEM_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_8_golem_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3.15f, sprite.getHeight()*3.15f);
				speedX = 3.3f;
				speedY = 1.25f;
				speedXSp = 0;
				speedYSp = 0;
				maxHp = hp = 400;
				damage = 40;
				break;
				
			case TYPE_10_WICTH_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_10_witch_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.95f, sprite.getHeight()*2.95f);
				speedX = 2.75f;
				speedY = 1.6f;
				maxHp = hp = 170;
				damage = 15;
			break;
			case TYPE_10_WICTH_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_10_witch_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.95f, sprite.getHeight()*2.95f);
				speedX = 2.75f;
				speedY = 2.1f;
				maxHp = hp = 250;
				damage = 20;
			break;
				
			case TYPE_8_PEKA_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_7_peka_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.5f, sprite.getHeight()*2.5f);
				speedX = 3.5f;
				speedY = 1.7f;
				maxHp = hp = 250;
				damage = 70;
			break;
			
			
			// goblin
			case TYPE_11_GOBLIN_LV1:
				// Goblins start with low hit points, but getMoney triples their payout.
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_12_goblin_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.9f, sprite.getHeight()*1.9f);
				speedX = 3.5f;
				speedY = 3.0f;
				maxHp = hp = 10;
				damage = 10;
			break;
			case TYPE_11_GOBLIN_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_12_goblin_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.9f, sprite.getHeight()*1.9f);
				speedX = 3.5f;
				speedY = 3.3f;
				maxHp = hp = 20;
				damage = 15;
			break;
			case TYPE_11_GOBLIN_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_12_goblin_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.9f, sprite.getHeight()*1.9f);
				speedX = 3.5f;
				speedY = 3.5f;
				maxHp = hp = 30;
				damage = 20;
			break;			
			
			// minion
			case TYPE_12_MINION_LV1:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_11_minion_lv1, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.75f, sprite.getHeight()*1.75f);
				speedX = 3.5f;
				speedY = 2.9f;
				maxHp = hp = 20;
				damage = 15;
			break;
			case TYPE_12_MINION_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_11_minion_lv2, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.75f, sprite.getHeight()*1.75f);
				speedX = 3.5f;
				speedY = 3.1f;
				maxHp = hp = 30;
				damage = 20;
			break;
			case TYPE_12_MINION_LV3:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_11_minion_lv3, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.75f, sprite.getHeight()*1.75f);
				speedX = 3.5f;
				speedY = 3.3f;
				maxHp = hp = 35;
				damage = 25;
			break;
			case TYPE_12_MINION_LV4:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_11_minion_lv4, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.8f, sprite.getHeight()*1.8f);
				speedX = 3.5f;
				speedY = 3.5f;
				maxHp = hp = 45;
				damage = 30;
			break;
			
			
			// small skelton
			case TYPE_10_1_SMALL_SKELTON_LV1:
				// Small skeletons are drawn at the smallest scale, 1.2 and 1.25.
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_10_1_skelton, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.2f, sprite.getHeight()*1.2f);
				speedX = 3.75f;
				speedY = 1.7f;
				maxHp = hp = 15;
				damage = 5;
			break;
			case TYPE_10_1_SMALL_SKELTON_LV2:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_10_1_skelton, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*1.25f, sprite.getHeight()*1.25f);
				speedX = 3.75f;
				speedY = 1.7f;
				maxHp = hp = 30;
				damage = 10;
			break;
			
			case TYPE_KING_BABARIAN:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_100_king_babarian_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3.5f, sprite.getHeight()*3.5f);
				speedX = 3.5f;
				speedY = 2.1f;
				maxHp = hp = 170;
				damage = 50;
				break;
			case TYPE_QUEEN_ARCHER:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().troop_200_queen_archer_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*3.5f, sprite.getHeight()*3.5f);
				speedX = 3.5f;
				speedY = 3.1f;
				maxHp = hp = 120;
				damage = 40;
				break;
			
				
			case TYPE_BONUS_HEART_WING:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().bonus_1_heart_wing_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2f, sprite.getHeight()*2f);
				speedX = 2.1f;
				speedY = 2.67f;
				// Bonus units have 1 hit point and no damage case of their own, so damage keeps
				// its existing value, which is 0 on a new object.
				maxHp = hp = 1; 
				isBonus = true;
				break;
				
			case TYPE_BONUS_CHILD_RUN:
				sprite = new AnimatedSprite(posX, 0, ResourcesManager.getInstance().bonus_2_children_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2.2f, sprite.getHeight()*2.2f);
				speedX = 5.1f;
				speedY = 1.9f;
				maxHp = hp = 1; 
				isBonus = true;
				break;
				
			case TYPE_BONUS_BOMBY_BIRD:
				// The bomby bird is the only unit that enters from the left edge, which is why
				// isOutBound tests its x instead of its y.
				sprite = new AnimatedSprite(0, posY, ResourcesManager.getInstance().bonus_3_bomb_region, ResourcesManager.getInstance().vbom);
				sprite.animate(100);
				sprite.setSize(sprite.getWidth()*2f, sprite.getHeight()*2f);
				speedX = 2.1f;
				speedY = 2.5f;
				maxHp = hp = 1; 
				isBonus = true;
				break;
				
		}
		// Without this call, golems would keep the all-frames 100 ms loop started above instead of
		// their two-frame walking cycle.
		setAnimate();
	}
	
	/**
	 * Positions are the sprite's top-left corner, so the test waits for one more full sprite size
	 * past the edge. With a sprite 60 high, y must exceed CAMERA_HEIGHT + 60 before this returns
	 * true. The bomby bird is checked the same way against the right edge.
	 */
	public boolean isOutBound(){
		boolean result = true;
		if(type == TYPE_BONUS_BOMBY_BIRD){
			if(sprite.getX() > GameActivity.CAMERA_WIDTH+sprite.getWidth()){
				
			}else{
				result = false;
			}
		}else{
			if(sprite.getY() > GameActivity.CAMERA_HEIGHT+sprite.getHeight()){
				
			}else{
				result = false;
			}
		}
		return result;
	}

	/**
	 * For example, a wizard entering its special state gets stateLenght 12 and stateCount 0. After
	 * 13 updates stateCount is 13, which exceeds 12, so the wizard goes back to walking. A state
	 * that sets no length, such as stop on a fresh unit whose stateLenght is still 0, reverts on
	 * the very next update.
	 */
	public void update(){
		stateCount ++;
		count ++;
		if(stateCount > stateLenght){
			// Units at STATE_REMOVE are never switched back to walking. For walking units,
			// changeState does nothing because the state is unchanged.
			if(state != STATE_REMOVE){ // not change state if it dead
				changeState(STATE_WALK);
			}
		}
		
		// TroopAI runs after the timer check, so it sees the state as it stands after any
		// reversion to walking.
		TroopAI.update(this);
	}
	
	/**
	 * Only dragon and minion codes count as air units. Every other code, bonuses included, returns
	 * false.
	 */
	public boolean isAirUnit(){
		switch(type){
			case TYPE_6_DRAGON_LV1:
			
			case TYPE_12_MINION_LV1:
			case TYPE_12_MINION_LV2:
			case TYPE_12_MINION_LV3:
			case TYPE_12_MINION_LV4:
			
			case TYPE_6_DRAGON_LV2:
			case TYPE_6_DRAGON_LV3:
			case TYPE_6_DRAGON_LV4:
				return true;
		}
		return false;
	}
	
	/**
	 * A unit already hurt returns false, and a golem in its special state returns false. Every
	 * other case, including codes not listed, falls through to true.
	 */
	public boolean canHurt(){
		if(state == STATE_HURT){
			return false;
		}else{
			switch(type){
				case TYPE_1_BABARIAN_LV1:
				case TYPE_2_ARCHER_LV1:
				case TYPE_3_GIANT_LV1:
				case TYPE_4_WIZZARD_LV1:
				case TYPE_5_HOG_LV1:
				case TYPE_6_DRAGON_LV1:
				case TYPE_8_PEKA_LV1:
				case TYPE_10_WICTH_LV1:
				case TYPE_7_VALK_LV1:
				
				case TYPE_1_BABARIAN_LV2:
				case TYPE_1_BABARIAN_LV3:
				case TYPE_1_BABARIAN_LV4:
										
				case TYPE_2_ARCHER_LV2:
				case TYPE_2_ARCHER_LV3:
				case TYPE_2_ARCHER_LV4:
				
				case TYPE_3_GIANT_LV2:
				case TYPE_3_GIANT_LV3:
				case TYPE_3_GIANT_LV4:

				case TYPE_4_WIZZARD_LV2:
				case TYPE_4_WIZZARD_LV3:
				case TYPE_4_WIZZARD_LV4:
				
				case TYPE_5_HOG_LV2:
				case TYPE_6_DRAGON_LV2:
				case TYPE_6_DRAGON_LV3:
				case TYPE_6_DRAGON_LV4:
				
				case TYPE_7_VALK_LV2:
				case TYPE_7_VALK_LV3:
				case TYPE_7_VALK_LV4:
				
				case TYPE_10_WICTH_LV2:
				case TYPE_10_WICTH_LV3:
				case TYPE_8_PEKA_LV2:
				
				// goblin
				case TYPE_11_GOBLIN_LV1:
				case TYPE_11_GOBLIN_LV2:
				case TYPE_11_GOBLIN_LV3:
				
				// minion
				case TYPE_12_MINION_LV4:
				case TYPE_12_MINION_LV2:
				case TYPE_12_MINION_LV3:
				case TYPE_12_MINION_LV1:
				
				// small skelton
				case TYPE_10_1_SMALL_SKELTON_LV1:
				case TYPE_10_1_SMALL_SKELTON_LV2:
				case TYPE_10_1_SMALL_SKELTON_LV3:
				
				case TYPE_KING_BABARIAN:
				
				case TYPE_QUEEN_ARCHER:
				
				case TYPE_BONUS_HEART_WING:
				case TYPE_BONUS_CHILD_RUN:
				case TYPE_BONUS_BOMBY_BIRD:
					return true;
					
				case TYPE_9_GOLEM_LV1:
				case TYPE_9_GOLEM_LV2:
				case TYPE_9_GOLEM_LV3:
					if(state == STATE_SPECIAL){
						return false;
					}else{
						return true;
					}
			}
		}
		return true;
	}
	
	/**
	 * Does nothing if the state is unchanged, so the timer and animation are not restarted for a
	 * repeat request. couldHurt is read before state is assigned because canHurt depends on the
	 * old state.
	 */
	public void changeState(int newState){
		if(state != newState){
			boolean couldHurt = canHurt();
			state = newState;
			// stateCount resets on every transition. stateLenght changes only in the cases below,
			// so any other transition keeps the previous length.
			stateCount = 0;
			// Only these states get a length, counted in update() calls: the special states of
			// wizard 12, hog and valk 20, golem 30, dragon 40, and hurt 2 for archer, giant, witch
			// and small skeleton.
			switch(type){
				case TYPE_4_WIZZARD_LV1:
				case TYPE_4_WIZZARD_LV2:
				case TYPE_4_WIZZARD_LV3:
				case TYPE_4_WIZZARD_LV4:
					if(newState == STATE_SPECIAL){
						stateCount = 0;
						stateLenght = 12;
					}
					break;
				case TYPE_5_HOG_LV1:
				case TYPE_5_HOG_LV2:
					if(newState == STATE_SPECIAL){
						stateCount = 0;
						stateLenght = 20;
					}
				break;
				case TYPE_6_DRAGON_LV1:
				case TYPE_6_DRAGON_LV2:
				case TYPE_6_DRAGON_LV3:
				case TYPE_6_DRAGON_LV4:
					if(newState == STATE_SPECIAL){
						stateCount = 0;
						stateLenght = 40;
					}
				break;
				
				case TYPE_9_GOLEM_LV1:
				case TYPE_9_GOLEM_LV2:
				case TYPE_9_GOLEM_LV3:
					if(newState == STATE_SPECIAL){
						stateCount = 0;
						stateLenght = 30;
					}
				break;
				
				case TYPE_7_VALK_LV1:
				case TYPE_7_VALK_LV2:
				case TYPE_7_VALK_LV3:
				case TYPE_7_VALK_LV4:
					if(newState == STATE_SPECIAL){
						stateCount = 0;
						stateLenght = 20;
					}
				break;
				
				case TYPE_2_ARCHER_LV1:
				case TYPE_3_GIANT_LV1:
				case TYPE_10_WICTH_LV1:
				case TYPE_2_ARCHER_LV2:
				case TYPE_2_ARCHER_LV3:
				case TYPE_2_ARCHER_LV4:
				case TYPE_3_GIANT_LV2:
				case TYPE_3_GIANT_LV3:
				case TYPE_3_GIANT_LV4:
				case TYPE_10_WICTH_LV2:
				case TYPE_10_WICTH_LV3:
				case TYPE_10_1_SMALL_SKELTON_LV1:
				case TYPE_10_1_SMALL_SKELTON_LV2:
				
					// For these types, a hurt state lasts 2 updates before update returns them to
					// walking.
					if(newState == STATE_HURT){
						if(couldHurt){
							stateCount = 0;
							stateLenght = 2;
						}
					}
				break;
			}
			// Restarts the animation to suit the new state. Entering STATE_HURT this way also
			// shifts the sprite through updateHurtPosition.
			setAnimate();
		}
	}
	
	/**
	 * Every non-golem type listed here loops all of its frames at 100 ms, whatever the state.
	 * Golems choose frames by state. Type codes not listed keep whatever animation is already
	 * running.
	 */
	public void setAnimate(){
		switch(type){
			case TYPE_1_BABARIAN_LV1:
			case TYPE_2_ARCHER_LV1:
			case TYPE_3_GIANT_LV1:
			case TYPE_4_WIZZARD_LV1:
			case TYPE_5_HOG_LV1:
			case TYPE_6_DRAGON_LV1:
			case TYPE_8_PEKA_LV1:
			case TYPE_10_WICTH_LV1:
			case TYPE_7_VALK_LV1:
				
			case TYPE_1_BABARIAN_LV2:
			case TYPE_1_BABARIAN_LV3:
			case TYPE_1_BABARIAN_LV4:
									
			case TYPE_2_ARCHER_LV2:
			case TYPE_2_ARCHER_LV3:
			case TYPE_2_ARCHER_LV4:
			
			case TYPE_3_GIANT_LV2:
			case TYPE_3_GIANT_LV3:
			case TYPE_3_GIANT_LV4:

			case TYPE_4_WIZZARD_LV2:
			case TYPE_4_WIZZARD_LV3:
			case TYPE_4_WIZZARD_LV4:
			
			case TYPE_5_HOG_LV2:
			case TYPE_6_DRAGON_LV2:
			case TYPE_6_DRAGON_LV3:
			case TYPE_6_DRAGON_LV4:
			
			case TYPE_7_VALK_LV2:
			case TYPE_7_VALK_LV3:
			case TYPE_7_VALK_LV4:
			
			case TYPE_10_WICTH_LV2:
			case TYPE_10_WICTH_LV3:
			case TYPE_8_PEKA_LV2:
				
			// goblin
			case TYPE_11_GOBLIN_LV1:
			case TYPE_11_GOBLIN_LV2:
			case TYPE_11_GOBLIN_LV3:
			
			// minion
			case TYPE_12_MINION_LV4:
			case TYPE_12_MINION_LV2:
			case TYPE_12_MINION_LV3:
			case TYPE_12_MINION_LV1:
			
			case TYPE_10_1_SMALL_SKELTON_LV1:
			case TYPE_10_1_SMALL_SKELTON_LV2:
			
			case TYPE_BONUS_HEART_WING:
			case TYPE_BONUS_CHILD_RUN:
			case TYPE_BONUS_BOMBY_BIRD:
			
			case TYPE_KING_BABARIAN:
			
			case TYPE_QUEEN_ARCHER:
				sprite.animate(100);
				// Because changeState skips repeat requests, this shift happens once each time the
				// unit enters the hurt state, not once per frame.
				if(state == STATE_HURT){
					updateHurtPosition();
				}
				break;
			case TYPE_9_GOLEM_LV1:
			case TYPE_9_GOLEM_LV2:
			case TYPE_9_GOLEM_LV3:
				switch(state){
					case STATE_WALK:
					case STATE_STOP:
					case STATE_HURT:
						// Golems walk, stop and get hurt on a loop of frames 0 and 1, each shown
						// for 150 ms.
						long[] pFrameDurations = {150, 150};
						sprite.animate(pFrameDurations, new int[] {0, 1}, true);
						if(state == STATE_HURT){
							updateHurtPosition();
						}
						break;
					case STATE_SPECIAL:
						if(type != TYPE_9_GOLEM_LV1 && type != TYPE_9_GOLEM_LV2 && type != TYPE_9_GOLEM_LV3){
							long[] pFrameDurations2 = {100, 100};
							sprite.animate(pFrameDurations2, new int[] {2, 3}, true);
						}else{
							// A golem in its special state holds frame 2 alone, looped at 150 ms.
							long[] pFrameDurations2 = {150};
							sprite.animate(pFrameDurations2, new int[] {2}, true);
						}
						break;
				}
			
			break;
			
			
			
			
			
		}
	}
	
	/**
	 * True only while a golem is in STATE_SPECIAL, the same condition under which canHurt returns
	 * false for golems.
	 */
	public boolean blockDamageWhenTouch(){
		if(type == TYPE_9_GOLEM_LV1 && state == STATE_SPECIAL || 
		   type == TYPE_9_GOLEM_LV2 && state == STATE_SPECIAL || 
		   type == TYPE_9_GOLEM_LV3 && state == STATE_SPECIAL ){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Moves the sprite toward smaller y, back toward the top edge where most troops spawn at y 0.
	 * Golem LV3, the king and the queen do not move. Peka and golem levels 1 and 2 move 1 unit.
	 * Every other type moves a fifth of its scaled height, so a sprite 60 high moves 12 units.
	 */
	public void updateHurtPosition(){
		switch(type){
			case TYPE_9_GOLEM_LV3:
			case TYPE_KING_BABARIAN:
			case TYPE_QUEEN_ARCHER:
				break;
			case TYPE_8_PEKA_LV2:
			case TYPE_9_GOLEM_LV2:
			case TYPE_8_PEKA_LV1:
			case TYPE_9_GOLEM_LV1:
				sprite.setPosition(sprite.getX(), sprite.getY() - 1);
			break;
			default:
				sprite.setPosition(sprite.getX(), sprite.getY() - sprite.getHeight()/5f);
			break;
		}
	}
}
