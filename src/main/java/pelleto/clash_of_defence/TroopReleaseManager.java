/*
 * Keeps static per-family release counts and uses them to raise the level of each new troop as
 * more of its family appear. getTypeOfTroop is called once per release; it counts that release and
 * returns the level to build. clear resets every counter to zero. Because the counters are static,
 * every caller shares them, and they persist until clear runs.
 */
package pelleto.clash_of_defence;

public class TroopReleaseManager {

	/**
	 * Read only by getTypeOfTroop's level thresholds.
	 */
	public static int troopBabarianReleased=0;
	public static int troopArcherReleased=0;
	public static int troopGiantReleased=0;
	public static int troopHogReleased=0;
	public static int troopMinionReleased=0;
	public static int troopDragonReleased=0;
	public static int troopValkReleased=0;
	public static int troopWizzardReleased=0;
	public static int troopGolemReleased=0;
	public static int troopGoblinReleased=0;
	public static int troopWitchReleased=0;
	public static int troopSkeltonReleased=0;
	public static int troopPekkaReleased=0;
	public static int troopKingReleased=0;
	public static int troopQueenReleased=0;
	/**
	 * Counts every call to getTypeOfTroop, whatever the type.
	 */
	public static int troopReleased=0;
	
	/**
	 * The counters are reset only here, so without this call levels carry over from earlier
	 * releases.
	 */
	public static void clear()
	{
		troopBabarianReleased=0;
		 troopArcherReleased=0;
		 troopGiantReleased=0;
		 troopHogReleased=0;
		 troopMinionReleased=0;
		 troopDragonReleased=0;
		 troopValkReleased=0;
		 troopWizzardReleased=0;
		 troopGolemReleased=0;
		 troopGoblinReleased=0;
		 troopWitchReleased=0;
		 troopSkeltonReleased=0;
		 troopPekkaReleased=0;
		 troopKingReleased=0;
		 troopQueenReleased=0;
		 troopReleased=0;
	}
	
	// maps a troop family to its stronger variant as more of that family get released
	public static int getTypeOfTroop(int anyTypeTroop){
		
	
		// Counted before the switch, so bonus types and other unlisted types also raise this
		// total.
		troopReleased++;
		switch (anyTypeTroop) {
		
		case Troop.TYPE_QUEEN_ARCHER:
			troopQueenReleased++;
			// Heroes have a single level and are only counted.
			anyTypeTroop=Troop.TYPE_QUEEN_ARCHER;
			break;		
			
			
		case Troop.TYPE_KING_BABARIAN:
			troopKingReleased++;
			anyTypeTroop=Troop.TYPE_KING_BABARIAN;
			break;
			
		case Troop.TYPE_1_BABARIAN_LV1:
		case Troop.TYPE_1_BABARIAN_LV2:
		case Troop.TYPE_1_BABARIAN_LV3:
		case Troop.TYPE_1_BABARIAN_LV4:

			
			// The requested level is ignored and only the family matters. The counter rises before
			// the comparison, so barbarians 1 to 29 are LV1, 30 to 59 are LV2, 60 to 89 are LV3,
			// and from the 90th on they are LV4.
			troopBabarianReleased++;
			if(troopBabarianReleased<30)
			{
			
				anyTypeTroop=Troop.TYPE_1_BABARIAN_LV1;
			}
			else if(troopBabarianReleased<60)
			{
				anyTypeTroop=Troop.TYPE_1_BABARIAN_LV2;
			}
			else if(troopBabarianReleased<90)
			{
				anyTypeTroop=Troop.TYPE_1_BABARIAN_LV3;
			}
			else
				anyTypeTroop=Troop.TYPE_1_BABARIAN_LV4;
		
			break;
		case Troop.TYPE_12_MINION_LV1:
		case Troop.TYPE_12_MINION_LV2:
		case Troop.TYPE_12_MINION_LV3:
		case Troop.TYPE_12_MINION_LV4:
		{
			troopMinionReleased++;
			// Steps every 15: 1–14 LV1, 15–29 LV2, 30–44 LV3, then LV4.
			if(troopMinionReleased<15)
			{
				anyTypeTroop=Troop.TYPE_12_MINION_LV1;
			}
			else if(troopMinionReleased<30)
			{
				anyTypeTroop=Troop.TYPE_12_MINION_LV2;
			}
			else if(troopMinionReleased<45)
			{
				anyTypeTroop=Troop.TYPE_12_MINION_LV3;
			}
			else
				anyTypeTroop=Troop.TYPE_12_MINION_LV4;
			
		}
			break;
			
		case Troop.TYPE_2_ARCHER_LV1:
		case Troop.TYPE_2_ARCHER_LV2:
		case Troop.TYPE_2_ARCHER_LV3:
		case Troop.TYPE_2_ARCHER_LV4:
			troopArcherReleased++;
			// Uneven steps: 1–24 LV1, 25–49 LV2, 50–79 LV3, from 80 on LV4.
			if(troopArcherReleased<25){
				anyTypeTroop=Troop.TYPE_2_ARCHER_LV1;
			}
			else if(troopArcherReleased<50)
			{
				anyTypeTroop=Troop.TYPE_2_ARCHER_LV2;
			}
			else if(troopArcherReleased<80)
			{
				anyTypeTroop=Troop.TYPE_2_ARCHER_LV3;
			}
			else
				anyTypeTroop=Troop.TYPE_2_ARCHER_LV4;
			break;
			
		case Troop.TYPE_11_GOBLIN_LV1:
		case Troop.TYPE_11_GOBLIN_LV2:
		case Troop.TYPE_11_GOBLIN_LV3:
			troopGoblinReleased++;
			if(troopGoblinReleased<20){
				anyTypeTroop=Troop.TYPE_11_GOBLIN_LV1;
			}			
			else if(troopGoblinReleased<40)
			{
				anyTypeTroop=Troop.TYPE_11_GOBLIN_LV2;
			}
			else
				anyTypeTroop=Troop.TYPE_11_GOBLIN_LV3;
			break;
			
		case Troop.TYPE_3_GIANT_LV1:
		case Troop.TYPE_3_GIANT_LV2:
		case Troop.TYPE_3_GIANT_LV3:
		case Troop.TYPE_3_GIANT_LV4:
			troopGiantReleased++;
			if(troopGiantReleased<20){
				anyTypeTroop=Troop.TYPE_3_GIANT_LV1;
			}			
			else if(troopGiantReleased<40)
			{
				anyTypeTroop=Troop.TYPE_3_GIANT_LV2;
			}
			else if(troopGiantReleased<60)
			{
				anyTypeTroop=Troop.TYPE_3_GIANT_LV3;
			}
			else
				anyTypeTroop=Troop.TYPE_3_GIANT_LV4;
			break;
			
		case Troop.TYPE_4_WIZZARD_LV1:
		case Troop.TYPE_4_WIZZARD_LV2:
		case Troop.TYPE_4_WIZZARD_LV3:
		case Troop.TYPE_4_WIZZARD_LV4:
			troopWizzardReleased++;
			if(troopWizzardReleased<15){
				anyTypeTroop=Troop.TYPE_4_WIZZARD_LV1;
			}			
			else if(troopWizzardReleased<30)
			{
				anyTypeTroop=Troop.TYPE_4_WIZZARD_LV2;
			}
			else if(troopWizzardReleased<45)
			{
				anyTypeTroop=Troop.TYPE_4_WIZZARD_LV3;
			}
			else
				anyTypeTroop=Troop.TYPE_4_WIZZARD_LV4;
			break;
			
		case Troop.TYPE_5_HOG_LV1:
		case Troop.TYPE_5_HOG_LV2:	
			troopHogReleased++;
		// Only two levels: 1–19 LV1, then LV2.
		if(troopHogReleased<20){
			anyTypeTroop=Troop.TYPE_5_HOG_LV1;
		}
		else 
		{
			anyTypeTroop=Troop.TYPE_5_HOG_LV2;
		}
		break;
			
		case Troop.TYPE_6_DRAGON_LV1:
		case Troop.TYPE_6_DRAGON_LV2:
		case Troop.TYPE_6_DRAGON_LV3:
		case Troop.TYPE_6_DRAGON_LV4:
			troopDragonReleased++;
			// The last step is shorter: 1–17 LV1, 18–35 LV2, 36–47 LV3, from 48 on LV4.
			if(troopDragonReleased<18){
				anyTypeTroop=Troop.TYPE_6_DRAGON_LV1;
			}			
			else if(troopDragonReleased<36)
			{
				anyTypeTroop=Troop.TYPE_6_DRAGON_LV2;
			}
			else if(troopDragonReleased<48)
			{
				anyTypeTroop=Troop.TYPE_6_DRAGON_LV3;
			}
			else
				anyTypeTroop=Troop.TYPE_6_DRAGON_LV4;
			break;
			
		case Troop.TYPE_9_GOLEM_LV1:
		case Troop.TYPE_9_GOLEM_LV2:
		case Troop.TYPE_9_GOLEM_LV3:
			troopGolemReleased++;
			if(troopGolemReleased<12){
				anyTypeTroop=Troop.TYPE_9_GOLEM_LV1;
			}			
			else if(troopGolemReleased<24)
			{
				anyTypeTroop=Troop.TYPE_9_GOLEM_LV2;
			}
			
			else
				anyTypeTroop=Troop.TYPE_9_GOLEM_LV3;
			break;
			
		case Troop.TYPE_7_VALK_LV1:
		case Troop.TYPE_7_VALK_LV2:
		case Troop.TYPE_7_VALK_LV3:
		case Troop.TYPE_7_VALK_LV4:
			troopValkReleased++;
			if(troopValkReleased<13){
				anyTypeTroop=Troop.TYPE_7_VALK_LV1;
			}			
			else if(troopValkReleased<26)
			{
				anyTypeTroop=Troop.TYPE_7_VALK_LV2;
			}
			else if(troopValkReleased<39)
			{
				anyTypeTroop=Troop.TYPE_7_VALK_LV3;
			}
			else
				anyTypeTroop=Troop.TYPE_7_VALK_LV4;
			break;
			
		case Troop.TYPE_10_WICTH_LV1:
		case Troop.TYPE_10_WICTH_LV2:
		case Troop.TYPE_10_WICTH_LV3:
			troopWitchReleased++;
			// 1–15 LV1, 16–28 LV2, from 29 on LV3.
			if(troopWitchReleased<16){
				anyTypeTroop=Troop.TYPE_10_WICTH_LV1;
			}			
			else if(troopWitchReleased<29)
			{
				anyTypeTroop=Troop.TYPE_10_WICTH_LV2;
			}
			else
				anyTypeTroop=Troop.TYPE_10_WICTH_LV3;
			break;
			
		case Troop.TYPE_8_PEKA_LV1:
		case Troop.TYPE_8_PEKA_LV2:
			troopPekkaReleased++;
			if(troopPekkaReleased<10){
				anyTypeTroop=Troop.TYPE_8_PEKA_LV1;
			}			
			
			else
				anyTypeTroop=Troop.TYPE_8_PEKA_LV2;
			break;
			
		case Troop.TYPE_10_1_SMALL_SKELTON_LV1:
		case Troop.TYPE_10_1_SMALL_SKELTON_LV2:
		case Troop.TYPE_10_1_SMALL_SKELTON_LV3:
			// Skeletons are counted but keep the level that was passed in.
			troopSkeltonReleased++;
			break;
			
		}		

		// Types that match no case come back unchanged.
		return anyTypeTroop;
	}

	
	
	
}
