package pelleto.clash_of_defence;

import java.util.Vector;

/**
 * The player's state: the towers and their levels, the town hall, the two equipped slots, the
 * current tower and the money. StorageManager.loadGameSave builds it and sets gameData.
 */
public class PlayerData {
	public static PlayerData gameData;

	public DefenseTower townhall;
	public int currentMoney;
	public Vector<DefenseTower> def;
	public DefenseTower def1;
	public DefenseTower def2;
	public DefenseTower currentDef;
	public boolean isUseDef1;

	/**
	 * Starts a round: the town hall goes back to its full hit points.
	 */
	public void init() {
		townhall.resetHp();
	}

	/**
	 * true makes def1 current, false def2.
	 */
	public void setDef(boolean useDef1) {
		isUseDef1 = useDef1;
		currentDef = useDef1 ? def1 : def2;
	}

	/**
	 * The tower of that type in def, or null when there is none.
	 */
	public DefenseTower getDef(int type) {
		for (DefenseTower tower : def) {
			if (tower.type == type) {
				return tower;
			}
		}
		return null;
	}

	public int getDamage() {
		return currentDef.damage;
	}

	/**
	 * The town hall's hit points as a whole percent of its maximum.
	 */
	public int getPercentTownHall() {
		return townhall.hp * 100 / townhall.maxHp;
	}

	/**
	 * Raises the town hall one level, then sets every tower's limit anew from it.
	 */
	public void upgradeTownHall() {
		townhall.upgrade();
		for (DefenseTower tower : def) {
			tower.setMaxLevel(townhall.level);
		}
	}
}
