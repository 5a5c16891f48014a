package pelleto.clash_of_defence;

/**
 * All counters are static and shared by every caller until clear() runs.
 */
public class TroopReleaseManager {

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
	public static int troopReleased=0;
	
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
		
	
		// Counts every call, including unknown types. Those return unchanged.
		troopReleased++;
		switch (anyTypeTroop) {
		
		case 200:
			troopQueenReleased++;
			anyTypeTroop=200;
			break;		
			
			
		// Kings and queens have no variants and are only counted.
		case 100:
			troopKingReleased++;
			anyTypeTroop=100;
			break;
			
		case 1:
		case 11:
		case 12:
		case 13:

			
			troopBabarianReleased++;
			if(troopBabarianReleased<30)
			{
			
				anyTypeTroop=1;
			}
			else if(troopBabarianReleased<60)
			{
				anyTypeTroop=11;
			}
			else if(troopBabarianReleased<90)
			{
				anyTypeTroop=12;
			}
			else
				anyTypeTroop=13;
		
			break;
		case 38:
		case 39:
		case 40:
		case 41:
		{
			troopMinionReleased++;
			if(troopMinionReleased<15)
			{
				anyTypeTroop=38;
			}
			else if(troopMinionReleased<30)
			{
				anyTypeTroop=39;
			}
			else if(troopMinionReleased<45)
			{
				anyTypeTroop=40;
			}
			else
				anyTypeTroop=41;
			
		}
			break;
			
		case 2:
		case 14:
		case 15:
		case 16:
			troopArcherReleased++;
			if(troopArcherReleased<25){
				anyTypeTroop=2;
			}
			else if(troopArcherReleased<50)
			{
				anyTypeTroop=14;
			}
			else if(troopArcherReleased<80)
			{
				anyTypeTroop=15;
			}
			else
				anyTypeTroop=16;
			break;
			
		case 35:
		case 36:
		case 37:
			troopGoblinReleased++;
			if(troopGoblinReleased<20){
				anyTypeTroop=35;
			}			
			else if(troopGoblinReleased<40)
			{
				anyTypeTroop=36;
			}
			else
				anyTypeTroop=37;
			break;
			
		case 3:
		case 17:
		case 18:
		case 19:
			troopGiantReleased++;
			if(troopGiantReleased<20){
				anyTypeTroop=3;
			}			
			else if(troopGiantReleased<40)
			{
				anyTypeTroop=17;
			}
			else if(troopGiantReleased<60)
			{
				anyTypeTroop=18;
			}
			else
				anyTypeTroop=19;
			break;
			
		case 4:
		case 20:
		case 21:
		case 22:
			troopWizzardReleased++;
			if(troopWizzardReleased<15){
				anyTypeTroop=4;
			}			
			else if(troopWizzardReleased<30)
			{
				anyTypeTroop=20;
			}
			else if(troopWizzardReleased<45)
			{
				anyTypeTroop=21;
			}
			else
				anyTypeTroop=22;
			break;
			
		case 5:
		case 23:	
			troopHogReleased++;
		if(troopHogReleased<20){
			anyTypeTroop=5;
		}
		else 
		{
			anyTypeTroop=23;
		}
		break;
			
		case 6:
		case 24:
		case 25:
		case 26:
			troopDragonReleased++;
			if(troopDragonReleased<18){
				anyTypeTroop=6;
			}			
			else if(troopDragonReleased<36)
			{
				anyTypeTroop=24;
			}
			else if(troopDragonReleased<48)
			{
				anyTypeTroop=25;
			}
			else
				anyTypeTroop=26;
			break;
			
		case 7:
		case 30:
		case 31:
			troopGolemReleased++;
			if(troopGolemReleased<12){
				anyTypeTroop=7;
			}			
			else if(troopGolemReleased<24)
			{
				anyTypeTroop=30;
			}
			
			else
				anyTypeTroop=31;
			break;
			
		case 8:
		case 27:
		case 28:
		case 29:
			troopValkReleased++;
			if(troopValkReleased<13){
				anyTypeTroop=8;
			}			
			else if(troopValkReleased<26)
			{
				anyTypeTroop=27;
			}
			else if(troopValkReleased<39)
			{
				anyTypeTroop=28;
			}
			else
				anyTypeTroop=29;
			break;
			
		case 9:
		case 32:
		case 33:
			troopWitchReleased++;
			if(troopWitchReleased<16){
				anyTypeTroop=9;
			}			
			else if(troopWitchReleased<29)
			{
				anyTypeTroop=32;
			}
			else
				anyTypeTroop=33;
			break;
			
		case 10:
		case 34:
			troopPekkaReleased++;
			if(troopPekkaReleased<10){
				anyTypeTroop=10;
			}			
			
			else
				anyTypeTroop=34;
			break;
			
		// Skeleton types are counted but keep their incoming type.
		case 91:
		case 92:
		case 93:
			troopSkeltonReleased++;
			break;
			
		}		

		return anyTypeTroop;
	}

	
	
	
}
