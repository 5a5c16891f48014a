/*
 * Keeps player progress, the best score and the sound and music switches in a single private
 * SharedPreferences file named by KEY_PACKAGE. saveGameData writes each tower's level under its
 * type's key, together with money, the three selected tower types and the town hall level.
 * loadGameSave rebuilds a new PlayerData from those keys, links def1, def2 and currentDef to the
 * rebuilt tower objects by type, and publishes the result as PlayerData.gameData. resetForTest
 * reads that static field, so a load must happen first. Every write uses commit, which stores
 * synchronously.
 */
package pelleto.clash_of_defence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Vector;

//this class will store and retrieve data from shared preference
public class StorageManager {
	/**
	 * These strings are the stored key names; changing any of them makes loadGameSave fall back to
	 * defaults for saves that already exist.
	 */
	public static	final String KEY_MONEY = "MONEY";
	public static	final String KEY_BEST = "BEST_SCORE";
	public static	final String KEY_DEF_1 = "DEF_1";
	public static	final String KEY_DEF_2 = "DEF_2";
	public static	final String KEY_CURRENT_DEF = "CUR_DEF";
	
	public static	final String KEY_ARCHER_TOWER_LEVEL = "ACHER_TOWER_LEVEL";
	public static	final String KEY_TOWN_HALL_LEVEL = "TH_LEVEL";
	public static	final String KEY_CANNON_LEVEL = "CANNON_LEVEL";
	public static	final String KEY_MORTAR_LEVEL = "MORTAR_LEVEL";
	public static	final String KEY_INFERNO_LEVEL = "INFERNO_LEVEL";
	public static	final String KEY_AIR_DEF_LEVEL = "AIR_DEF_LEVEL";
	public static	final String KEY_WIZZARD_TOWER_LEVEL = "WIZZARD_TOWER_LEVEL";
	public static	final String KEY_XBOW_LEVEL = "XBOW_LEVEL";
	
	
	
	public static	final String KEY_SOUND = "SOUND_ON";
	public static	final String KEY_MUSIC = "MUSIC_ON";
	public static	final String KEY_PACKAGE = "pelleto.clash_of_defence";

	/**
	 * Writes one level key per recognised tower type; a tower whose type matches no branch is
	 * skipped, and if two towers share a type the later one wins. def1, def2, currentDef and
	 * townhall must be non-null.
	 */
	public static void saveGameData(Context c, PlayerData data){
		SharedPreferences pref = c.getSharedPreferences(KEY_PACKAGE, c.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		for(int k=0; k<data.def.size(); k++)
		{
			DefenseTower dt = data.def.get(k);
			if(dt.type == DefenseTower.TYPE_AIR_DEFENCE)
				editor.putInt(KEY_AIR_DEF_LEVEL,dt.level);
			else if(dt.type==DefenseTower.TYPE_ARCHER_TOWER)
				editor.putInt(KEY_ARCHER_TOWER_LEVEL,dt.level);
			else if(dt.type==DefenseTower.TYPE_CANNON)
				editor.putInt(KEY_CANNON_LEVEL,dt.level);
			else if(dt.type==DefenseTower.TYPE_INFERNO)
				editor.putInt(KEY_INFERNO_LEVEL,dt.level);
			else if(dt.type==DefenseTower.TYPE_MORTAR)
				editor.putInt(KEY_MORTAR_LEVEL,dt.level);
			else if(dt.type==DefenseTower.TYPE_TOWN_HALL)
				editor.putInt(KEY_TOWN_HALL_LEVEL,dt.level);
			else if(dt.type==DefenseTower.TYPE_WIZZARD_TOWER)
				editor.putInt(KEY_WIZZARD_TOWER_LEVEL,dt.level);
			else if(dt.type==DefenseTower.TYPE_XBOW)
				editor.putInt(KEY_XBOW_LEVEL,dt.level);
		}
		editor.putInt(KEY_MONEY, data.currentMoney);
		editor.putInt(KEY_DEF_1,data.def1.type);
		editor.putInt(KEY_DEF_2,data.def2.type);
		editor.putInt(KEY_CURRENT_DEF, data.currentDef.type);
		// This runs after the loop, so townhall.level overrides any town hall entry in def.
		editor.putInt(KEY_TOWN_HALL_LEVEL, data.townhall.level);
		editor.commit();
	}


	/**
	 * On a first run with no saved keys, the defaults give town hall level 1, money 0, archer
	 * tower and cannon at level 1, the other towers at 0, def1 archer, def2 cannon and currentDef
	 * cannon.
	 */
	public static void loadGameSave(Context c){
		PlayerData data = new PlayerData();
		SharedPreferences pref = c.getSharedPreferences(KEY_PACKAGE, c.MODE_PRIVATE);

		data.townhall = new DefenseTower(DefenseTower.TYPE_TOWN_HALL);
		data.townhall.setLevel(pref.getInt(KEY_TOWN_HALL_LEVEL, 1));

		data.currentMoney = pref.getInt(KEY_MONEY, 0);

		int savedDef1Type = pref.getInt(KEY_DEF_1, DefenseTower.TYPE_ARCHER_TOWER);
		int savedDef2Type = pref.getInt(KEY_DEF_2, DefenseTower.TYPE_CANNON);
		int savedDef = pref.getInt(KEY_CURRENT_DEF, DefenseTower.TYPE_CANNON);

		
		// Towers are added in a fixed order: air defence, archer tower, cannon, inferno, mortar,
		// wizard tower, x-bow.
		data.def = new Vector<DefenseTower>();

		//Air Defence
		DefenseTower dt = new DefenseTower(DefenseTower.TYPE_AIR_DEFENCE);
		dt.setLevel(pref.getInt(KEY_AIR_DEF_LEVEL, 0));
		data.def.add(dt);
		// Linking by type makes def1, def2 and currentDef point at the same objects held in def,
		// so a level change through either reference is seen by both. A saved type that matches
		// none of the seven leaves the field unassigned here.
		if(savedDef1Type == DefenseTower.TYPE_AIR_DEFENCE)
			data.def1 = dt;
		if(savedDef2Type == DefenseTower.TYPE_AIR_DEFENCE)
			data.def2 = dt;
		if(savedDef == DefenseTower.TYPE_AIR_DEFENCE)
			data.currentDef =dt;
		
		//ARCHER_TOWER
		dt = new DefenseTower(DefenseTower.TYPE_ARCHER_TOWER);
		dt.setLevel(pref.getInt(KEY_ARCHER_TOWER_LEVEL, 1));
		data.def.add(dt);
		if(savedDef1Type == DefenseTower.TYPE_ARCHER_TOWER)
			data.def1 = dt;
		if(savedDef2Type == DefenseTower.TYPE_ARCHER_TOWER)
			data.def2 = dt;
		if(savedDef == DefenseTower.TYPE_ARCHER_TOWER)
			data.currentDef =dt;
		
		//cannon
		dt = new DefenseTower(DefenseTower.TYPE_CANNON);
		dt.setLevel(pref.getInt(KEY_CANNON_LEVEL, 1));
		data.def.add(dt);
		if(savedDef1Type == DefenseTower.TYPE_CANNON)
			data.def1 = dt;
		if(savedDef2Type == DefenseTower.TYPE_CANNON)
			data.def2 = dt;
		if(savedDef == DefenseTower.TYPE_CANNON)
			data.currentDef =dt;
	
		//INFERNO
		dt = new DefenseTower(DefenseTower.TYPE_INFERNO);
		dt.setLevel(pref.getInt(KEY_INFERNO_LEVEL, 0));
		data.def.add(dt);
		if(savedDef1Type == DefenseTower.TYPE_INFERNO)
			data.def1 = dt;
		if(savedDef2Type == DefenseTower.TYPE_INFERNO)
			data.def2 = dt;
		if(savedDef == DefenseTower.TYPE_INFERNO)
			data.currentDef =dt;
		
		//MORTAR
		dt = new DefenseTower(DefenseTower.TYPE_MORTAR);
		dt.setLevel(pref.getInt(KEY_MORTAR_LEVEL, 0));
		data.def.add(dt);
		if(savedDef1Type == DefenseTower.TYPE_MORTAR)
			data.def1 = dt;
		if(savedDef2Type == DefenseTower.TYPE_MORTAR)
			data.def2 = dt;
		if(savedDef == DefenseTower.TYPE_MORTAR)
			data.currentDef =dt;
		
		//WIZZARD TOWER
		dt = new DefenseTower(DefenseTower.TYPE_WIZZARD_TOWER);
		dt.setLevel(pref.getInt(KEY_WIZZARD_TOWER_LEVEL, 0));
		data.def.add(dt);
		if(savedDef1Type == DefenseTower.TYPE_WIZZARD_TOWER)
			data.def1 = dt;
		if(savedDef2Type == DefenseTower.TYPE_WIZZARD_TOWER)
			data.def2 = dt;
		if(savedDef == DefenseTower.TYPE_WIZZARD_TOWER)
			data.currentDef =dt;
	
		
		//XBOW
		dt = new DefenseTower(DefenseTower.TYPE_XBOW);
		dt.setLevel(pref.getInt(KEY_XBOW_LEVEL, 0));
		data.def.add(dt);
		if(savedDef1Type == DefenseTower.TYPE_XBOW)
			data.def1 = dt;
		if(savedDef2Type == DefenseTower.TYPE_XBOW)
			data.def2 = dt;
		if(savedDef == DefenseTower.TYPE_XBOW)
			data.currentDef =dt;
	
		
		// Passes the town hall level to each tower's setMaxLevel, which is why the town hall is
		// loaded before the tower list.
		for(int j= 0; j<data.def.size(); j++)
			data.def.get(j).setMaxLevel(data.townhall.level);
		
		data.setDef(true);
		
		// Assigned only after every field is filled in, so readers of gameData never see a
		// half-built object.
		PlayerData.gameData = data;
	}



	/**
	 * Resets the archer tower, cannon, air defence and town hall levels and sets money to 30000,
	 * then saves. Other towers' levels and the selected towers stay as they were.
	 */
	public static void resetForTest(Context c){
		
		PlayerData.gameData.getDef(DefenseTower.TYPE_ARCHER_TOWER).setLevel(1);
		PlayerData.gameData.getDef(DefenseTower.TYPE_CANNON).setLevel(1);
		PlayerData.gameData.getDef(DefenseTower.TYPE_AIR_DEFENCE).setLevel(0);
		PlayerData.gameData.townhall.setLevel(1);
		PlayerData.gameData.currentMoney = 30000;
		saveGameData(c,PlayerData.gameData);
	}
	
	/**
	 * A tie rewrites the best score: with best 120, a score of 120 stores 120 again, while a score
	 * of 90 writes nothing.
	 */
	public static void saveScore(Context c, int score){
		int best = getBestScore(c);


		if(score >= best){
			SharedPreferences pref = c.getSharedPreferences(KEY_PACKAGE, c.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putInt(KEY_BEST, score);
			editor.commit();
		}

	}

	public static int getBestScore(Context c){
		SharedPreferences pref = c.getSharedPreferences(KEY_PACKAGE, c.MODE_PRIVATE);
		return pref.getInt(KEY_BEST, 0);
	}

	/**
	 * Returns true when the key has never been written, so sound and music are on until setSoundOn
	 * or setMusicOn stores false.
	 */
	public static boolean isSoundOn(Context c){
		SharedPreferences pref = c.getSharedPreferences(KEY_PACKAGE, c.MODE_PRIVATE);
		return pref.getBoolean(KEY_SOUND, true);
	}

	public static boolean isMusicOn(Context c){
		SharedPreferences pref = c.getSharedPreferences(KEY_PACKAGE, c.MODE_PRIVATE);
		return pref.getBoolean(KEY_MUSIC, true);
	}

	public static void setSoundOn(Context c, boolean isSoundOn){
		SharedPreferences pref = c.getSharedPreferences(KEY_PACKAGE, c.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(KEY_SOUND, isSoundOn);
		editor.commit();
	}

	public static void setMusicOn(Context c, boolean isMusicOn){
		SharedPreferences pref = c.getSharedPreferences(KEY_PACKAGE, c.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putBoolean(KEY_MUSIC, isMusicOn);
		editor.commit();
	}
}
