/*
 * Models one projectile fired by a defence. init picks the sprite image, base size and vertical
 * speed from the type, and calculateSpeedX derives the horizontal step so the path ends at the
 * target point. Each update moves the sprite by speedX in x and by minus speedY in y, and switches
 * to the remove state once it passes targetY. DefenseTower.getBullet builds one, then calls
 * setDamage and setLevel, which rescales the sprite, raises speedY, picks animation frames and
 * recomputes speedX.
 */
package pelleto.clash_of_defence;

import java.util.Vector;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;

public class Bullet {
	/**
	 * These values match DefenseTower's TYPE_ constants because DefenseTower.getBullet passes the
	 * tower's own type here.
	 */
	public static final int TYPE_ARCHER = 0;
	public static final int TYPE_CANNON = 1;
	public static final int TYPE_MORTAR = 2;
	public static final int TYPE_AIR_DEF = 4;
	public static final int TYPE_WIZZ = 5;
	public static final int TYPE_XBOW = 6;
	public static final int TYPE_INFERNO = 7;
	
	public static Vector<TiledSprite> bullets;

	AnimatedSprite sprite;
	
	public static final int STATE_MOVE = 1;
	public static final int STATE_HIT = 2;
	public static final int STATE_REMOVE = 3;
	/**
	 * STATE_MOVE is the only state in which isCanUse returns true and update checks the target
	 * line; setRemoveState moves to STATE_REMOVE.
	 */
	int state = STATE_MOVE;
	
	float targetX;
	float targetY;
	float speedX;
	float speedY;
	
	int damage;
	int type;
	
	public void calculateSpeedX(){
		// countTimeTarget is the number of updates needed to cover the vertical gap from the
		// sprite's y to targetY minus half its height, and speedX spreads the gap between the
		// sprite's horizontal centre and targetX over that many steps. Example: y 800, height 20,
		// targetY 200 and speedY 5 give (800 - 190) / 5 = 122 steps; x 230, width 20 and targetX
		// 300 give (300 - 240) / 122 ≈ 0.49 per step. This is float division, so a zero step count
		// gives an infinite or NaN speed, not an exception.
		float countTimeTarget = (sprite.getY() - (targetY - sprite.getHeight()/2))/speedY;
		speedX = (targetX - (sprite.getX() + sprite.getWidth()/2))/countTimeTarget;
	}
	
	public Bullet(int type, float targetX, float targetY){
		this.targetX = targetX;
		this.targetY = targetY;
		state = STATE_MOVE;
		// init must run after targetX and targetY are set, since its closing calculateSpeedX call
		// reads them.
		init(type);
	}
	
	public void update() {
		sprite.setPosition(sprite.getX() + speedX, sprite.getY() - speedY);
		// The removal check fires only while moving, once y plus the sprite height drops below
		// targetY; the position keeps changing on later updates regardless.
		if(state == STATE_MOVE && (sprite.getY() + sprite.getHeight()) < targetY) setRemoveState();
	}

	public void init(int type) {
		this.type = type;
		// Every bullet starts at x = half the camera width, y = camera height. The size
		// multipliers apply to the texture region's size, and setLevel multiplies them again. A
		// type without a case leaves sprite null, so calculateSpeedX then throws
		// NullPointerException.
		switch(type){
		case TYPE_ARCHER:
			sprite = new AnimatedSprite(GameActivity.CAMERA_WIDTH /2, GameActivity.CAMERA_HEIGHT, ResourcesManager.getInstance().bullet_archer_region, ResourcesManager.getInstance().vbom);
			sprite.setSize(sprite.getWidth() * 1.5f, sprite.getHeight() * 2.5f);
			speedY = 5.5f;
			break;
		case TYPE_CANNON:
			sprite = new AnimatedSprite(GameActivity.CAMERA_WIDTH /2, GameActivity.CAMERA_HEIGHT, ResourcesManager.getInstance().bullet_cannon_region, ResourcesManager.getInstance().vbom);
			sprite.setSize(sprite.getWidth() * 2.0f, sprite.getHeight() * 2.0f);
			speedY = 4.0f;
			break;
		case TYPE_MORTAR:
			sprite = new AnimatedSprite(GameActivity.CAMERA_WIDTH /2, GameActivity.CAMERA_HEIGHT, ResourcesManager.getInstance().bullet_mortar_region, ResourcesManager.getInstance().vbom);
			sprite.setSize(sprite.getWidth() * 4.0f, sprite.getHeight() * 4.0f);
			speedY = 2.5f;
			break;
		case TYPE_AIR_DEF:
			sprite = new AnimatedSprite(GameActivity.CAMERA_WIDTH /2, GameActivity.CAMERA_HEIGHT, ResourcesManager.getInstance().bullet_air_def_region, ResourcesManager.getInstance().vbom);
			sprite.setSize(sprite.getWidth() * 1.7f, sprite.getHeight() * 2.1f);
			speedY = 7.5f;
			break;
		case TYPE_WIZZ:
			sprite = new AnimatedSprite(GameActivity.CAMERA_WIDTH /2, GameActivity.CAMERA_HEIGHT, ResourcesManager.getInstance().bullet_wizzard_tower_region, ResourcesManager.getInstance().vbom);
			sprite.setSize(sprite.getWidth() * 2.7f, sprite.getHeight() * 2.7f);
			speedY = 4.5f;
			break;
		case TYPE_XBOW:
			sprite = new AnimatedSprite(GameActivity.CAMERA_WIDTH /2, GameActivity.CAMERA_HEIGHT, ResourcesManager.getInstance().bullet_xbow_region, ResourcesManager.getInstance().vbom);
			sprite.setSize(sprite.getWidth() * 1.3f, sprite.getHeight() * 1.3f);
			speedY = 9.0f;
			break;
		case TYPE_INFERNO:
			sprite = new AnimatedSprite(GameActivity.CAMERA_WIDTH /2, GameActivity.CAMERA_HEIGHT, ResourcesManager.getInstance().bullet_inferno_region, ResourcesManager.getInstance().vbom);
			sprite.setSize(sprite.getWidth() * 2.0f, sprite.getHeight() * 2.0f);
			speedY = 5.0f;
			break;
		}
		calculateSpeedX();
	}
	
	public boolean isSingleTarget() {
		switch(type){
		case TYPE_ARCHER:
		case TYPE_CANNON:
		case TYPE_XBOW:
			return true;
		}
		return false;
	}
	
	public boolean isCanUse(){
		return state == STATE_MOVE ? true : false;
	}
	
	public void setRemoveState(){
		state = STATE_REMOVE;
	}

	/**
	 * The three isAttack methods split the seven types with no overlap: four hit both,
	 * TYPE_AIR_DEF hits only air, and TYPE_CANNON and TYPE_MORTAR hit only ground.
	 */
	public boolean isAttackAirAndGround() {
		switch(type){
		case TYPE_ARCHER:
		case TYPE_WIZZ:
		case TYPE_XBOW:
		case TYPE_INFERNO:
			return true;
		}
		return false;
	}	
	
	public boolean isAttackAirOnly() {
		switch(type){
		case TYPE_AIR_DEF:
			return true;
		}
		return false;
	}	
	
	public boolean isAttackGroundOnly() {
		switch(type){
		case TYPE_CANNON:
		case TYPE_MORTAR:
			return true;
		}
		return false;
	}
	
	public boolean isOutBound(){
		// True once x exceeds the camera width plus one sprite width, or once y plus the height
		// falls below 0.
		return sprite.getX() > GameActivity.CAMERA_WIDTH + sprite.getWidth() ||
				sprite.getY() + sprite.getHeight() < 0 ? 
					true : false;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	public int getDamage() {
		return damage;
	}

	/**
	 * Scales the already-sized sprite again and sets speedY by level, then recomputes speedX
	 * because both the height and speedY feed calculateSpeedX. Example, TYPE_ARCHER at level 2: a
	 * 1.3 by 1.4 scale on top of init's 1.5 by 2.5 gives 1.95 times the region width and 3.5 times
	 * its height, and speedY = 5.75 + 0.55 = 6.3.
	 */
	public void setLevel(int level) {
		float scaleX;
		float scaleY;
		switch(type){
		case TYPE_ARCHER:
			scaleX = (float) (1.1 + 0.1f*level);
			scaleY = (float) (1.2 + 0.1f*level);
			sprite.setSize(sprite.getWidth()*scaleX, sprite.getHeight()*scaleY);
			speedY = 5.75f + 0.275f*level;
			// A single-frame loop showing frame level - 1, so level 1 shows frame 0.
			sprite.animate(new long[]{300}, new int[]{level-1}, true);
			break;
		case TYPE_CANNON:
			scaleX = (float) (1.25 + 0.08f*level);
			scaleY = (float) (1.25 + 0.08f*level);
			sprite.setSize(sprite.getWidth()*scaleX, sprite.getHeight()*scaleY);
			speedY = 4.5f + 0.375f*level;
			sprite.animate(new long[]{300}, new int[]{level-1}, true);
			break;
		case TYPE_MORTAR:
			// At level 1 this factor is 0.55, which shrinks init's fourfold size to 2.2 times the
			// region.
			scaleX = 0.45f + 0.1f*level;
			scaleY = 0.45f + 0.1f*level;
			sprite.setSize(sprite.getWidth()*scaleX, sprite.getHeight()*scaleY);
			speedY = 2.4f + 0.11f*level;
			sprite.animate(new long[]{300}, new int[]{level-1}, true);
			break;
		case TYPE_AIR_DEF:
			scaleX = (float) (1.3 + 0.1f*level);
			scaleY = (float) (1.5 + 0.1f*level);
			sprite.setSize(sprite.getWidth()*scaleX, sprite.getHeight()*scaleY);
			speedY = 7.7f + 0.165f*level;
			sprite.animate(new long[]{300}, new int[]{level-1}, true);
			break;
		case TYPE_WIZZ:
			scaleX = 0.8f + 0.075f*level;
			scaleY = 0.8f + 0.075f*level;
			sprite.setSize(sprite.getWidth()*scaleX, sprite.getHeight()*scaleY);
			speedY = 2.925f + 0.2f*level;
			int[] anim_seq = null;
			// Levels 1 to 5 use the frame pair 2(level-1) and 2(level-1)+1, alternating 200 ms and
			// 100 ms.
			if(level == 1) anim_seq = new int[]{0 , 1};
			else if(level == 2) anim_seq = new int[]{2 , 3};
			else if(level == 3) anim_seq = new int[]{4 , 5};
			else if(level == 4) anim_seq = new int[]{6 , 7};
			else if(level == 5) anim_seq = new int[]{8 , 9};
			
			sprite.animate(new long[]{200, 100}, anim_seq, true);
			break;
		case TYPE_XBOW:
			scaleX = 1.2f + 0.11f*level;
			scaleY = 1.2f + 0.11f*level;
			sprite.setSize(sprite.getWidth()*scaleX, sprite.getHeight()*scaleY);
			speedY = 9.1f + 1.05f*level;
			sprite.animate(new long[]{300}, new int[]{level-1}, true);
			break;
		case TYPE_INFERNO:
			scaleX = (float) (1.1 + 0.125f*level);
			scaleY = (float) (1.1 + 0.125f*level);
			sprite.setSize(sprite.getWidth()*scaleX, sprite.getHeight()*scaleY);
			speedY = 4.2f + 0.215f*level;
			int[] anim_seq2 = null;
			if(level == 1) anim_seq2 = new int[]{0 , 1};
			else if(level == 2) anim_seq2 = new int[]{2 , 3};
			else if(level == 3) anim_seq2 = new int[]{4 , 5};
			
			sprite.animate(new long[]{150, 150}, anim_seq2, true);
			break;
		}
		calculateSpeedX();
	}
}
