/*
 * Keeps the type, level and derived stats of one defensive building and turns them into bullets.
 * The constructor fixes mode and touchMode by type and calls setLevel(1). setLevel stores the
 * level, fetches the next level's price from the table, and recomputes damage and delay, or hp for
 * the town hall. canUpgrade first refreshes the per-town-hall cap through setMaxLevel, then checks
 * money, the type maximum and the cap; upgrade raises the level one step unless it is at the
 * maximum. getBullet hands the current type, damage and level to a new Bullet, while changeHp,
 * resetHp and isDestoryed track health.
 */
package pelleto.clash_of_defence;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class DefenseTower {
	public static final int TYPE_ARCHER_TOWER = 0;
	public static final int TYPE_CANNON = 1;
	public static final int TYPE_MORTAR = 2;
	public static final int TYPE_AIR_DEFENCE = 4;
	public static final int TYPE_WIZZARD_TOWER = 5;
	public static final int TYPE_XBOW = 6;
	public static final int TYPE_INFERNO = 7;
	public static final int TYPE_TOWN_HALL = 100;

	/**
	 * These are the highest level for each type; isMax compares level against them with equality.
	 */
	public static final int MAX_ARCHER_TOWER = 5;
	public static final int MAX_CANNON = 5;
	public static final int MAX_MORTAR = 5;
	public static final int MAX_AIR_DEFENCE = 5;
	public static final int MAX_WIZZARD_TOWER = 5;
	public static final int MAX_XBOW = 4;
	public static final int MAX_INFERNO = 3;
	public static final int MAX_TOWN_HALL = 5;
	
	public static final int MODE_NONE = 100;
	public static final int MODE_SINGLE_GROUND = 1;
	public static final int MODE_P_GROUND = 2;
	public static final int MODE_MULTI_GROUND = 3;
	public static final int MODE_MULTI_AIR = 4;
	public static final int MODE_P_AIR = 5;
	public static final int MODE_MULTI_BOTH = 6;
	public static final int MODE_SINGLE_BOTH = 7;
	public static final int MODE_P_BOTH = 8;
	
	public static final int TOUCH_TAP = 1;
	public static final int TOUCH_DRAG = 2;
	
	public static final int DRAG_INIT_DELAY = 13;
	public static final int TOUCH_INIT_DELAY = 65;
		
	/**
	 * The level cap for the current town hall level, written only by setMaxLevel. A cap of 0
	 * blocks every upgrade, because levels start at 1.
	 */
	int maxUpgradeForThisTownHall;
	
	int type;
	int level;
	int hp;
	int maxHp;
	int damage;
	int mode;
	float radious;
	int delay;
	int touchMode;
	
	/**
	 * The price of the next level, refreshed by setLevel through the table in
	 * setMoneyForNext(int).
	 */
	int moneyForNext;
	
	int apearWhenTownHall;
	
	public ITiledTextureRegion getGameTextRegion(){
		switch(type){
		case TYPE_ARCHER_TOWER:
			return ResourcesManager.getInstance().def_archer_tower_region;
		case TYPE_CANNON:
			return ResourcesManager.getInstance().def_cannon_region;
		case TYPE_MORTAR:
			return ResourcesManager.getInstance().def_mortar_region;
		case TYPE_AIR_DEFENCE:
			return ResourcesManager.getInstance().def_air_def_region;
		case TYPE_WIZZARD_TOWER:
			return ResourcesManager.getInstance().def_wizzard_tower_region;
		case TYPE_XBOW:
			return ResourcesManager.getInstance().def_xbow_region;
		case TYPE_INFERNO:
			return ResourcesManager.getInstance().def_inferno_region;
		case TYPE_TOWN_HALL:
			return ResourcesManager.getInstance().def_townhall_region;
		default:
			// Unknown types fall back to the air defence region rather than returning null.
			return ResourcesManager.getInstance().def_air_def_region;
		}
	}
	
	/**
	 * Example: TYPE_MORTAR gets cap 0 at town hall 1, 2 at town hall 2, 3 at town hall 3, and 5
	 * from town hall 4 on. TYPE_XBOW and TYPE_INFERNO stay at 0 up to town hall 3. TYPE_TOWN_HALL
	 * has no case and keeps its previous cap, which canUpgrade does not consult for it.
	 */
	public void setMaxLevel(int townHallLvl){
		switch(type){
		case TYPE_ARCHER_TOWER:
			if(townHallLvl <= 1) maxUpgradeForThisTownHall = 3;
			else if(townHallLvl == 2) maxUpgradeForThisTownHall = 4;
			else maxUpgradeForThisTownHall = MAX_ARCHER_TOWER;
			break;
		case TYPE_CANNON:
			if(townHallLvl <= 1) maxUpgradeForThisTownHall = 3;
			else if(townHallLvl == 2) maxUpgradeForThisTownHall = 4;
			else maxUpgradeForThisTownHall = MAX_CANNON;
			break;
		case TYPE_MORTAR:
			if(townHallLvl <= 1) maxUpgradeForThisTownHall = 0;
			else if(townHallLvl == 2) maxUpgradeForThisTownHall = 2;
			else if(townHallLvl == 3) maxUpgradeForThisTownHall = 3;
			else maxUpgradeForThisTownHall = MAX_MORTAR;
			break;
		case TYPE_AIR_DEFENCE:
			if(townHallLvl <= 1) maxUpgradeForThisTownHall = 2;
			else if(townHallLvl == 2) maxUpgradeForThisTownHall = 3;
			else maxUpgradeForThisTownHall = MAX_AIR_DEFENCE;
			break;
		case TYPE_WIZZARD_TOWER:
			if(townHallLvl <= 1) maxUpgradeForThisTownHall = 0;
			else if(townHallLvl == 2) maxUpgradeForThisTownHall = 1;
			else if(townHallLvl == 3) maxUpgradeForThisTownHall = 4;
			else maxUpgradeForThisTownHall = MAX_WIZZARD_TOWER;
			break;
		case TYPE_XBOW:
			if(townHallLvl <= 3) maxUpgradeForThisTownHall = 0;
			else if(townHallLvl == 4) maxUpgradeForThisTownHall = 2;
			else maxUpgradeForThisTownHall = MAX_XBOW;
			break;
		case TYPE_INFERNO:
			if(townHallLvl <= 3) maxUpgradeForThisTownHall = 0;
			else if(townHallLvl == 4) maxUpgradeForThisTownHall = 1;
			else maxUpgradeForThisTownHall = MAX_INFERNO;
			break;
		}
	}
	
	public boolean isMax(){
		boolean isMax = false;
		// Uses equality, so it depends on level never passing the type's maximum; upgrade keeps
		// that true by checking isMax before raising the level.
		switch(type){
		case TYPE_ARCHER_TOWER:
			if(level == MAX_ARCHER_TOWER) isMax = true;
			break;
		case TYPE_CANNON:
			if(level == MAX_CANNON) isMax = true;
			break;
		case TYPE_MORTAR:
			if(level == MAX_MORTAR) isMax = true;
			break;
		case TYPE_AIR_DEFENCE:
			if(level == MAX_AIR_DEFENCE) isMax = true;
			break;
		case TYPE_WIZZARD_TOWER:
			if(level == MAX_WIZZARD_TOWER) isMax = true;
			break;
		case TYPE_XBOW:
			if(level == MAX_XBOW) isMax = true;
			break;
		case TYPE_INFERNO:
			if(level == MAX_INFERNO) isMax = true;
			break;
		case TYPE_TOWN_HALL:
			if(level == MAX_TOWN_HALL) isMax = true;
			break;
		}
		
		return isMax;
	}
	
	public void upgrade(){
		if(!isMax()){
			// setLevel recomputes damage and delay (or the town hall's hp) along with the price of
			// the following level.
			setLevel(level+1);
		}
	}
	
	public boolean canUpgrade(int townHallLvl, int money){
		// The town hall stops at its own maximum; every other building at its limit under
		// townHallLvl.
		setMaxLevel(townHallLvl);
		// Example: TYPE_ARCHER_TOWER at level 3 under town hall 2 has cap 4 and moneyForNext 7500
		// (the level 4 price), so money of 7500 returns true and 7499 returns false.
		return money >= moneyForNext && !isMax() && (type == TYPE_TOWN_HALL || level < maxUpgradeForThisTownHall);
	}
	
	public void resetHp(){
		hp = maxHp;
	}
	
	public void changeHp(int dmg){
		// A negative dmg heals. Only the upper bound is clamped, so hp can go below 0, which
		// isDestoryed counts as destroyed.
		hp -= dmg;
		//centrol kai barsto hp nahi
		if(hp > maxHp){
			hp = maxHp;
		}
	}
	
	public boolean isDestoryed(){
		return hp <= 0 ? true : false;
	}
	
	public DefenseTower(int type) {
		this.type = type;
		
		// mode and touchMode depend only on type: TYPE_XBOW, TYPE_INFERNO and TYPE_TOWN_HALL get
		// TOUCH_DRAG, and the rest get TOUCH_TAP.
		switch(type){
		case TYPE_ARCHER_TOWER:
			mode = MODE_SINGLE_BOTH;
			touchMode = TOUCH_TAP;
			break;
		case TYPE_CANNON:
			mode = MODE_SINGLE_GROUND;
			touchMode = TOUCH_TAP;
			break;
		case TYPE_MORTAR:
			mode = MODE_MULTI_GROUND;
			touchMode = TOUCH_TAP;
			break;
		case TYPE_AIR_DEFENCE:
			mode = MODE_P_AIR;
			touchMode = TOUCH_TAP;
			break;
		case TYPE_WIZZARD_TOWER:
			mode = MODE_MULTI_BOTH;
			touchMode = TOUCH_TAP;
			break;
		case TYPE_XBOW:
			mode = MODE_SINGLE_BOTH;
			touchMode = TOUCH_DRAG;
			break;
		case TYPE_INFERNO:
			mode = MODE_P_BOTH;
			touchMode = TOUCH_DRAG;
			break;
		case TYPE_TOWN_HALL:
			mode = MODE_NONE;
			touchMode = TOUCH_DRAG;
			break;
		}
		// Runs after type is set, since every stat and the level 2 price are chosen by type.
		setLevel(1);
	}
	
	public void setMoneyForNext(){
		// Prices level + 1 by formula, apart from the table that setLevel uses, and reassigns mode
		// and touchMode to the constructor's values. Cannon and air defence use integer level/2,
		// so a level 3 cannon costs 450 + 70*3*1 = 660.
		int level = this.level + 1;
		switch(type){
		case TYPE_ARCHER_TOWER:
			mode = MODE_SINGLE_BOTH;
			touchMode = TOUCH_TAP;
			moneyForNext = 500 + 50*level*level;
			break;
		case TYPE_CANNON:
			mode = MODE_SINGLE_GROUND;
			touchMode = TOUCH_TAP;
			moneyForNext = 450 + 70*level*(level/2);
			break;
		case TYPE_MORTAR:
			mode = MODE_MULTI_GROUND;
			touchMode = TOUCH_TAP;
			moneyForNext = 1000+ 50*level*level;
			break;
		case TYPE_AIR_DEFENCE:
			mode = MODE_P_AIR;
			touchMode = TOUCH_TAP;
			moneyForNext = 500 + 80*level*(level/2);
			break;
		case TYPE_WIZZARD_TOWER:
			mode = MODE_MULTI_BOTH;
			touchMode = TOUCH_TAP;
			moneyForNext = 1500 + 90*level*level;
			break;
		case TYPE_XBOW:
			mode = MODE_SINGLE_BOTH;
			touchMode = TOUCH_DRAG;
			moneyForNext = 2000 + 100*level*level;
			break;
		case TYPE_INFERNO:
			mode = MODE_P_BOTH;
			touchMode = TOUCH_DRAG;
			moneyForNext = 2500 + 150*level*level;
			break;
		case TYPE_TOWN_HALL:
			mode = MODE_NONE;
			touchMode = TOUCH_DRAG;
			moneyForNext = 3000 + 500*level + 75*level*level;
			break;
		}
	}
	
	/**
	 * Table price for buying the given level; setLevel passes its level + 1. A level with no case,
	 * such as 6 for a level 5 tower, leaves moneyForNext at its previous value.
	 */
	public void setMoneyForNext(int level){
		switch(type){
		case TYPE_ARCHER_TOWER:
			switch(level){
			case 1: 
				moneyForNext = 500;
				break;
			case 2: 
				moneyForNext = 1500;
				break;
			case 3: 
				moneyForNext = 3700;
				break;
			case 4: 
				moneyForNext = 7500;
				break;
			case 5: 
				moneyForNext = 15000;
				break;
			}
			break;
		case TYPE_CANNON:
			switch(level){
			case 1: 
				moneyForNext = 400;
				break;
			case 2: 
				moneyForNext = 1200;
				break;
			case 3: 
				moneyForNext = 3700;
				break;
			case 4: 
				moneyForNext = 8000;
				break;
			case 5: 
				moneyForNext = 17500;
				break;
			}
			break;
		case TYPE_MORTAR:
			switch(level){
			case 1: 
				moneyForNext = 3000;
				break;
			case 2: 
				moneyForNext = 8000;
				break;
			case 3: 
				moneyForNext = 17000;
				break;
			case 4: 
				moneyForNext = 35000;
				break;
			case 5: 
				moneyForNext = 70000;
				break;
			}
			break;
		case TYPE_AIR_DEFENCE:
			switch(level){
			case 1: 
				moneyForNext = 300;
				break;
			case 2: 
				moneyForNext = 1000;
				break;
			case 3: 
				moneyForNext = 2000;
				break;
			case 4: 
				moneyForNext = 5000;
				break;
			case 5: 
				moneyForNext = 10000;
				break;
			}
			break;
		case TYPE_WIZZARD_TOWER:
			switch(level){
			case 1: 
				moneyForNext = 3500;
				break;
			case 2: 
				moneyForNext = 8000;
				break;
			case 3: 
				moneyForNext = 20000;
				break;
			case 4: 
				moneyForNext = 50000;
				break;
			case 5: 
				moneyForNext = 100000;
				break;
			}
			break;
		case TYPE_XBOW:
			switch(level){
			case 1: 
				moneyForNext = 21000;
				break;
			case 2: 
				moneyForNext = 44000;
				break;
			case 3: 
				moneyForNext = 92000;
				break;
			case 4: 
				moneyForNext = 230000;
				break;
			}
			break;
		case TYPE_INFERNO:
			switch(level){
			case 1: 
				moneyForNext = 44000;
				break;
			case 2: 
				moneyForNext = 110000;
				break;
			case 3: 
				moneyForNext = 300000;
				break;
			}
			break;
		case TYPE_TOWN_HALL:
			switch(level){
			case 1: 
				moneyForNext = 5000;
				break;
			case 2: 
				moneyForNext = 5000;
				break;
			case 3: 
				moneyForNext = 10000;
				break;
			case 4: 
				moneyForNext = 25000;
				break;
			case 5: 
				moneyForNext = 60000;
				break;
			}
			break;
		}
	}

	/**
	 * Same three-way split as in Bullet: each attacking type answers true to exactly one isAttack
	 * method, and TYPE_TOWN_HALL answers false to all three.
	 */
	public boolean isAttackAirAndGround() {
		switch(type){
		case TYPE_ARCHER_TOWER:
		case TYPE_WIZZARD_TOWER:
		case TYPE_XBOW:
		case TYPE_INFERNO:
			return true;
		}
		return false;
	}	
	
	public boolean isAttackAirOnly() {
		switch(type){
		case TYPE_AIR_DEFENCE:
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

	public boolean isSingleDamage() {
		switch(type){
		case TYPE_ARCHER_TOWER:
		case TYPE_CANNON:
		case TYPE_XBOW:
			return true;
		}
		return false;
	}

	/**
	 * These are the same two attacking types that the constructor gives TOUCH_DRAG.
	 */
	public boolean isDragDamage() {
		switch(type){
		case TYPE_XBOW:
		case TYPE_INFERNO:
			return true;
		}
		return false;
	}

	/**
	 * Example: TYPE_ARCHER_TOWER at level 1 gives damage 5 + 5 + 1 = 11 and delay 54. TYPE_XBOW at
	 * level 4 gives delay 13 - (int) 6.08 = 7. TYPE_WIZZARD_TOWER at level 3 gives damage 7 + 6 +
	 * 1 = 14 (level/2 is integer division) and delay (int) 87.95 = 87.
	 */
	public void setLevel(int level) {
		this.level = level;
		setMoneyForNext(level + 1);
		switch(type){
		case TYPE_ARCHER_TOWER:
			damage = 5 + 5*level + level;
			delay = 58 - 4*level;
			break;
		case TYPE_CANNON:
			damage = 13 + 6*level + level;
			delay = 65 - 7*level;
			break;
		case TYPE_MORTAR:
			damage = 17 + 3*level;
			delay = 179 - 4*level;
			break;
		case TYPE_AIR_DEFENCE:
			damage = 26 + 7*level + level;
			delay = 65 - 7*level;
			break;
		case TYPE_WIZZARD_TOWER:
			damage = 7 + 2*level + level/2;
			delay = (int) (94.25 - 2.1*level);
			break;
		case TYPE_XBOW:
			damage = 4 + level;
			delay = 13 - (int)(1.52f*level);
			break;
		case TYPE_INFERNO:
			damage = 6 + level;
			delay = 29 - level;
			break;
		case TYPE_TOWN_HALL:
			// Only the town hall sets hp and maxHp here, at 32 per level plus 80 (112 at level 1),
			// so reaching a new level also restores full health.
			hp = 32*level + 80;
			maxHp = hp;
			break;
		}
	}

	public Bullet getBullet(float targetX, float targetY) {
		// The tower's type picks the bullet sprite in the Bullet constructor. setLevel then
		// rescales it and recomputes its path, so it must follow construction.
		Bullet b = new Bullet(type, targetX, targetY);
		b.setDamage(damage);
		b.setLevel(level);
		return b;
	}
}
