/*
 * Builds an upgrade screen with one row for the town hall and one per defence type, each row
 * holding a level icon, a cost label, an upgrade button and an equip button, under a header
 * showing the player's money. All state lives in the shared PlayerData.gameData object.
 * createUpgradeMenu builds and attaches the rows, then writes levels, costs and equip marks onto
 * them. refreshScreen repeats that writing, and needs both allRow and currentMoney to exist
 * already. Clicks arrive in onClick, which decodes the button tag, spends money or changes the
 * equipped pair, then redraws and saves the game data.
 */
package pelleto.clash_of_defence;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;

public class UpgradeScene extends BaseScene implements ButtonSprite.OnClickListener{

	TiledSprite iconMoney;
	Text currentMoney;
	/**
	 * Filled by createUpgradeMenu and read by refreshScreen, so it is null until createScene has
	 * run.
	 */
	RowUpgrade[] allRow;

	@Override
	public void createScene() {
		// AndEngine draws children in the order they are attached, so the background goes first to
		// sit beneath the rows and the money header.
		createBackground();
		createUpgradeMenu();
		createCurrentMoney();
		SoundManager.playMusic(ResourcesManager.getInstance().activity);
		
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuSceneFromUpgrade(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_UPGRADE;
	}

	@Override
	public void disposeScene() {

	}

	private void createBackground() {
		attachChild(new Sprite(0, 0, ResourcesManager.getInstance().upgrade_background_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is switched on only while this sprite draws, to soften colour banding
				// in the background image.
				pGLState.enableDither();
			}
		});
	}

	public void createUpgradeMenu(){
		PlayerData data = PlayerData.gameData;
		// The array order matches the vertical slots: index n sits at startY + spaceY*n. Index 0
		// must be the town hall, since the code below and refreshScreen treat allRow[0] as it.
		allRow = new RowUpgrade[8];		
		allRow[0] = new RowUpgrade(DefenseTower.TYPE_TOWN_HALL);
		allRow[1] = new RowUpgrade(DefenseTower.TYPE_ARCHER_TOWER);
		allRow[2] = new RowUpgrade(DefenseTower.TYPE_CANNON);
		allRow[3] = new RowUpgrade(DefenseTower.TYPE_AIR_DEFENCE);
		allRow[4] = new RowUpgrade(DefenseTower.TYPE_MORTAR);
		allRow[5] = new RowUpgrade(DefenseTower.TYPE_WIZZARD_TOWER);
		allRow[6] = new RowUpgrade(DefenseTower.TYPE_XBOW);
		allRow[7] = new RowUpgrade(DefenseTower.TYPE_INFERNO);
		
		// Upgrade buttons are tagged with the type, equip buttons with type + 1000
		for(int i=0;i<allRow.length;i++){
			// registerTouchArea is what routes touches to the buttons; without it onClick is never
			// reached, however the sprites are attached.
			attachChild(allRow[i].icon);
			attachChild(allRow[i].moneyForUpgrade);
			allRow[i].upgradeButton.setTag(allRow[i].type);
			// onClick separates the two kinds with tag < 1000, which holds only while every type
			// constant stays below 1000.
			allRow[i].selected.setTag(allRow[i].type + 1000);
			allRow[i].upgradeButton.setOnClickListener(this);
			allRow[i].selected.setOnClickListener(this);
			attachChild(allRow[i].upgradeButton);
			attachChild(allRow[i].selected);
			registerTouchArea(allRow[i].upgradeButton);
			registerTouchArea(allRow[i].selected);
			
		}
		
		System.out.println("Townhall = " + data.townhall.level + ":type" + data.townhall.type);
		// At max level the icon shows tile level - 1 (level 5 shows tile 4), the label reads MAX
		// and the button is hidden. Otherwise the button shows only when the player can afford
		// moneyForNext.
		if(data.townhall.isMax()){
			allRow[0].setCurrentLevel(data.townhall.level - 1);
			allRow[0].setMoney(" MAX");
			allRow[0].upgradeButton.setVisible(false);
		}else if(data.townhall.moneyForNext > data.currentMoney ){
			allRow[0].setCurrentLevel(data.townhall.level);
			allRow[0].upgradeButton.setVisible(false);
			allRow[0].upgradeButton.setCurrentTileIndex(0);
			allRow[0].setMoney(" " + data.townhall.moneyForNext);
		}else{
			allRow[0].setCurrentLevel(data.townhall.level);
			allRow[0].upgradeButton.setVisible(true);
			allRow[0].upgradeButton.setCurrentTileIndex(1);
			allRow[0].setMoney(" " + data.townhall.moneyForNext);
		}
				
		// Each owned tower is matched to its row by type. A row whose type has no entry in
		// data.def keeps its initial state, including the placeholder cost text.
		for(int i=0;i<data.def.size();i++){
			DefenseTower currentDef = data.def.get(i);
			for(int j=0;j<allRow.length;j++){
				if (allRow[j].isType(currentDef.type)) {
					if(currentDef.isMax()){
						allRow[j].setCurrentLevel(currentDef.level - 1);						
					}else{
						allRow[j].setCurrentLevel(currentDef.level);
					}
					// Label rules are checked in order: max level, then the town hall cap, then
					// money. For example, a tower at level 3 with a cap of 3 shows +Townhall even
					// when the player has enough money.
					if(currentDef.isMax()){
						allRow[j].setMoney(" MAX");
						allRow[j].upgradeButton.setVisible(false);
					}else if(currentDef.maxUpgradeForThisTownHall <= currentDef.level){
						allRow[j].setMoney("+Townhall");
						allRow[j].upgradeButton.setVisible(false);
					}else if(currentDef.moneyForNext > data.currentMoney ){
						allRow[j].upgradeButton.setVisible(false);
						allRow[j].upgradeButton.setCurrentTileIndex(0);
						allRow[j].setMoney(" " + currentDef.moneyForNext);
					}else{						
						allRow[j].upgradeButton.setVisible(true);
						allRow[j].upgradeButton.setCurrentTileIndex(1);
						allRow[j].setMoney(" " + currentDef.moneyForNext);
					}
					// Equip tile 1 marks the two equipped towers, def1 and def2; every other row
					// gets tile 0.
					if (allRow[j].isType(data.def1.type)) {
						allRow[j].selected.setCurrentTileIndex(1);
					}else if (allRow[j].isType(data.def2.type)) {
						allRow[j].selected.setCurrentTileIndex(1);
					}else{
						allRow[j].selected.setCurrentTileIndex(0);
					}	
					// A tower at level 0 has its equip button hidden.
					allRow[j].selected.setVisible(currentDef.level > 0);
					// This sets the final upgrade tile and overrides the tile chosen in the
					// branches above. Visibility still comes from those branches.
					if(currentDef.canUpgrade(data.townhall.level, data.currentMoney)){
						allRow[j].upgradeButton.setCurrentTileIndex(1);
					}else{
						allRow[j].upgradeButton.setCurrentTileIndex(0);
					}
				}
			}
		}	
	}

	public void createCurrentMoney() {
		int startX = 170;
		iconMoney = new TiledSprite(startX, 140,
				ResourcesManager.getInstance().upgrade_staff,
				ResourcesManager.getInstance().vbom);
		iconMoney.setScale(2.1f);
		// AndEngine sizes a Text's buffer from its initial string, so this 12-character
		// placeholder caps how long any later setText value can be.
		currentMoney = new Text(startX + iconMoney.getWidth() + 10, 130, ResourcesManager.getInstance().fontSmall, " 10000000000",
				new TextOptions(HorizontalAlign.RIGHT), ResourcesManager.getInstance().vbom);
		currentMoney.setText(" " + PlayerData.gameData.currentMoney);
		attachChild(iconMoney);
		attachChild(currentMoney);		
	}

	/**
	 * Rewrites every label, tile and visibility flag from gameData without attaching anything. It
	 * must run after createUpgradeMenu and createCurrentMoney, and after any change to money,
	 * levels or equipped towers.
	 */
	public void refreshScreen(){
		PlayerData data = PlayerData.gameData;
		currentMoney.setText(" " + data.currentMoney);
		
		if(data.townhall.isMax()){
			allRow[0].setCurrentLevel(data.townhall.level - 1);
			allRow[0].setMoney(" MAX");
			allRow[0].upgradeButton.setVisible(false);
		}else if(data.townhall.moneyForNext > data.currentMoney ){
			allRow[0].setCurrentLevel(data.townhall.level);
			allRow[0].upgradeButton.setVisible(false);
			allRow[0].upgradeButton.setCurrentTileIndex(0);
			allRow[0].setMoney(" " + data.townhall.moneyForNext);
		}else{
			allRow[0].setCurrentLevel(data.townhall.level);
			allRow[0].upgradeButton.setVisible(true);
			allRow[0].upgradeButton.setCurrentTileIndex(1);
			allRow[0].setMoney(" " + data.townhall.moneyForNext);
		}
		
				
		for(int i=0;i<data.def.size();i++){
			DefenseTower currentDef = data.def.get(i);
			for(int j=0;j<allRow.length;j++){
				if (allRow[j].isType(currentDef.type)) {
					if(currentDef.isMax()){
						allRow[j].setCurrentLevel(currentDef.level - 1);						
					}else{
						allRow[j].setCurrentLevel(currentDef.level);
					}
					if(currentDef.isMax()){
						allRow[j].setMoney(" MAX");
						allRow[j].upgradeButton.setVisible(false);
					}else if(currentDef.maxUpgradeForThisTownHall <= currentDef.level){
						allRow[j].setMoney("+Townhall");
						allRow[j].upgradeButton.setVisible(false);
					}else if(currentDef.moneyForNext > data.currentMoney ){
						allRow[j].upgradeButton.setVisible(false);
						allRow[j].upgradeButton.setCurrentTileIndex(0);
						allRow[j].setMoney(" " + currentDef.moneyForNext);
					}else{						
						allRow[j].upgradeButton.setVisible(true);
						allRow[j].upgradeButton.setCurrentTileIndex(1);
						allRow[j].setMoney(" " + currentDef.moneyForNext);
					}
					if (allRow[j].isType(data.def1.type)) {
						allRow[j].selected.setCurrentTileIndex(1);
					}else if (allRow[j].isType(data.def2.type)) {
						allRow[j].selected.setCurrentTileIndex(1);
					}else{
						allRow[j].selected.setCurrentTileIndex(0);
					}
					allRow[j].selected.setVisible(currentDef.level > 0);
					if(currentDef.canUpgrade(data.townhall.level, data.currentMoney)){
						allRow[j].upgradeButton.setCurrentTileIndex(1);
					}else{
						allRow[j].upgradeButton.setCurrentTileIndex(0);
					}
				}
			}
		}	
	}
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		int tag = pButtonSprite.getTag();
		// Tags below 1000 belong to upgrade buttons; the rest belong to equip buttons.
		if(tag<1000){
			if(tag==DefenseTower.TYPE_TOWN_HALL){				
				if(PlayerData.gameData.currentMoney < PlayerData.gameData.townhall.moneyForNext){
					SoundManager.playCant(activity);
				}else{
					// The price is subtracted before upgradeTownHall, while moneyForNext still
					// holds the cost of the current step.
					PlayerData.gameData.currentMoney -= PlayerData.gameData.townhall.moneyForNext;
					PlayerData.gameData.upgradeTownHall();
					SoundManager.playUpgrade(activity);
				}
			}else{
				// The tower is found by its type, which is the button's tag.
				DefenseTower def = PlayerData.gameData.getDef(tag);
				if(def.moneyForNext > PlayerData.gameData.currentMoney){
					SoundManager.playCant(activity);
				}else{
					PlayerData.gameData.currentMoney -= def.moneyForNext;
					def.upgrade();
					SoundManager.playUpgrade(activity);
				}
			}
			// Money, costs and tiles are redrawn after every upgrade click, including refused
			// ones.
			refreshScreen();			
		}else{
			// Removing the offset gives back the tower type; for example, tag 1003 becomes type 3.
			tag -= 1000;
			// Equipping a tower that is already in either slot is refused and leaves the pair
			// unchanged.
			if(PlayerData.gameData.def1.type == tag||PlayerData.gameData.def2.type == tag){
				SoundManager.playCant(activity);
			}else{
				DefenseTower equip = PlayerData.gameData.getDef(tag);
				// The new tower replaces the slot that is not current and becomes current. For
				// example, with def1 current and equipping the mortar, def2 becomes the mortar; the
				// next equip then fills def1.
				if(PlayerData.gameData.def1.type == PlayerData.gameData.currentDef.type){
					PlayerData.gameData.def2 = equip;
					PlayerData.gameData.currentDef = equip;
					PlayerData.gameData.setDef(false);
				}else{
					PlayerData.gameData.def1 = equip;
					PlayerData.gameData.currentDef = equip;
					PlayerData.gameData.setDef(true);
				}
				SoundManager.playEquip(activity);
			}
			refreshScreen();
		}
		// The game data is saved after every click, whether or not anything changed.
		StorageManager.saveGameData(activity, PlayerData.gameData);
	}
	
	
	public static class RowUpgrade{
		/**
		 * Rows start at y 190 and sit 70 apart; spaceX is the horizontal gap between the pieces of
		 * a row.
		 */
		public static final int startY = 190;
		public static final int spaceX = 20;
		public static final int spaceY = 70;
		int type = 0;
		TiledSprite icon;
		Text moneyForUpgrade;
		ButtonSprite upgradeButton;
		ButtonSprite selected;
		boolean isSelected = false;
		
		public RowUpgrade(int defType){
			type = defType;
			int posY = 0;
			int posX = spaceX;
			// Only the towers and the town hall have a case. The icon must be set here before
			// setScale. Rows are spaceY apart; for example, the air defence sits at 190 + 70*3 = 400.
			switch(defType){
			case DefenseTower.TYPE_CANNON:
				posY = startY+spaceY*2;
				icon = new TiledSprite(posX, posY, ResourcesManager.getInstance().upgrade_def_cannon_region, ResourcesManager.getInstance().vbom);
				break;
			case DefenseTower.TYPE_ARCHER_TOWER:
				posY = startY+spaceY;
				icon = new TiledSprite(posX, posY, ResourcesManager.getInstance().upgrade_def_archer_tower_region, ResourcesManager.getInstance().vbom);
				break;
			case DefenseTower.TYPE_MORTAR:
				posY = startY+spaceY*4;
				icon = new TiledSprite(posX, posY, ResourcesManager.getInstance().upgrade_def_mortar_region, ResourcesManager.getInstance().vbom);
				break;
			case DefenseTower.TYPE_AIR_DEFENCE:
				posY = startY+spaceY*3;
				icon = new TiledSprite(posX, posY, ResourcesManager.getInstance().upgrade_def_air_def_region, ResourcesManager.getInstance().vbom);
				break;
			case DefenseTower.TYPE_WIZZARD_TOWER:
				posY = startY+spaceY*5;
				icon = new TiledSprite(posX, posY, ResourcesManager.getInstance().upgrade_def_wizzard_tower_region, ResourcesManager.getInstance().vbom);
				break;
			case DefenseTower.TYPE_TOWN_HALL:
				posY = startY;
				icon = new TiledSprite(posX, posY, ResourcesManager.getInstance().upgrade_def_townhall_region, ResourcesManager.getInstance().vbom);
				break;
			case DefenseTower.TYPE_XBOW:
				posY = startY + spaceY*6;
				icon = new TiledSprite(posX, posY, ResourcesManager.getInstance().upgrade_def_xbow_region, ResourcesManager.getInstance().vbom);
				break;
			case DefenseTower.TYPE_INFERNO:
				posY = startY + spaceY*7;
				icon = new TiledSprite(posX, posY, ResourcesManager.getInstance().upgrade_def_inferno_region, ResourcesManager.getInstance().vbom);
				break;
			}			
			icon.setScale(1.9f);
			// The cost text starts at x 90, just right of the icon column.
			posX = 70 + spaceX;
			
			moneyForUpgrade = new Text(posX, posY,
					ResourcesManager.getInstance().fontSmall,
					" 10000000000", new TextOptions(
							HorizontalAlign.LEFT),
					ResourcesManager.getInstance().vbom);
			// The button's x comes from the width of the placeholder text, not the real cost, so
			// every row's upgrade button lines up in the same column. The equip button follows one
			// spaceX further right.
			posX = (int)moneyForUpgrade.getWidth() + 90 + spaceX;
			upgradeButton = new ButtonSprite(posX, posY, ResourcesManager.getInstance().upgrade_build_or_not, ResourcesManager.getInstance().vbom);
			posX += (int)upgradeButton.getWidth() + spaceX;
			selected = new ButtonSprite(posX, posY, ResourcesManager.getInstance().upgrade_equip, ResourcesManager.getInstance().vbom);
			// The town hall cannot be equipped
			if(defType == DefenseTower.TYPE_TOWN_HALL){
				selected.setVisible(false);
			}
		}
		
		public void setMoney(String msg){
			moneyForUpgrade.setText(msg);
		}
		
		public void setCurrentLevel(int level){
			// The icon's tile index is the level, so the icon's tiled texture holds one frame per
			// level shown.
			icon.setCurrentTileIndex(level);
		}
		
		/**
		 * Used by the refresh loops to match an owned tower's type to its row.
		 */
		public boolean isType(int type){
			return this.type == type; 
		}
		
	}

}
