/*
 * Decides which enemy troop or bonus appears next and moves each troop every tick. releaseTroop
 * picks a family from the kill count and random draws. getTroop then passes that family to
 * TroopReleaseManager, whose shared counters may raise its level. gotBonus and releaseRandomBonus
 * decide whether a bonus appears and which one. update is the per-tick entry: it clamps the sprite
 * with checkBound, may switch some types to the special state, and hands off to a move helper that
 * reads normal or special speeds and flips directionX. Every method that draws randomness builds a
 * new Random seeded from System.nanoTime.
 */
package pelleto.clash_of_defence;

import java.util.Random;

public class TroopAI {

	
	/**
	 * Slots used by releaseFromTroop: the top, middle and bottom of the parent's sprite.
	 */
	public static final int POS_RELEASE_TOP=0;
	public static final int POS_RELEASE_MID=1;
	public static final int POS_RELEASE_BOTTOM=2;
	
	/**
	 * Always returns one of the three bonus types.
	 */
	public static Troop releaseRandomBonus(int killTroop, int score,int heartLeft){
		Random rand= new Random( System.nanoTime());
		Troop troop;
		
		// Each else-if draws a fresh number, so the bomb bird comes with chance 1/3, the child run
		// with 2/3 × 1/3 = 2/9, and the heart wing takes the remaining 4/9.
		if(rand.nextInt(3)==0){
			troop=new Troop(Troop.TYPE_BONUS_BOMBY_BIRD);
		}
		else if(rand.nextInt(3)==1){
			troop=new Troop(Troop.TYPE_BONUS_CHILD_RUN);
		}
		else
		{
			troop=new Troop(Troop.TYPE_BONUS_HEART_WING);
		}
		
		return troop;
	}
	
	public static boolean gotBonus(int killTroop,int score)
	{
		boolean got=false;
		
		Random rand= new Random( System.nanoTime());
		// A zero kill count never gives a bonus, whatever the score.
		if(killTroop!=0)
		{
			// A multiple of 45 kills or of 50 score always gives a bonus; for example, killTroop
			// 90 returns true, and a score of 0 with nonzero kills also counts as a multiple of
			// 50. Otherwise a 1-in-200 draw decides.
			if(killTroop%45==0 || score%50 ==0)
			{
				got=true;
			}
			else if(killTroop!=0 && rand.nextInt(200)==0){
				got=true;
			}
		}
		
		return got;
		
	}
	
	/**
	 * Every call bumps TroopReleaseManager's shared counters, so the returned level depends on how
	 * many of that family were released before. The requested level only selects the family.
	 */
	public static Troop getTroop(int anyTypeTroop)
	{
		return new Troop(TroopReleaseManager.getTypeOfTroop(anyTypeTroop));
		
	}
	
	/**
	 * The kill count picks a tier: below 18 only barbarians and archers appear, and each later
	 * tier brings stronger families, up to 180 and over, where king, queen, pekka and witch
	 * appear.
	 */
	public static Troop releaseTroop(int killTroop)
	{
		Random rand= new Random( System.nanoTime());
		Troop troop;
		if(killTroop<18)
		{
			// Even 50/50 split between barbarian and archer.
			if(rand.nextBoolean()==true)
			{
				troop=getTroop(Troop.TYPE_1_BABARIAN_LV1);
			}
			else
				troop=getTroop(Troop.TYPE_2_ARCHER_LV1);
		}
		else if(killTroop<35){
			// Each else-if draws again, so three-way tiers give 1/3, 2/9 and 4/9 to the first,
			// second and last choice.
			if(rand.nextInt(3)==0)
			{
				troop=getTroop(Troop.TYPE_11_GOBLIN_LV1);
			}
			else if(rand.nextInt(3)==1)
				troop=getTroop(Troop.TYPE_2_ARCHER_LV1);
			else
				troop=getTroop(Troop.TYPE_1_BABARIAN_LV1);
		}
		else if(killTroop<51){
			// Four-way tier with fresh draws: giant 1/3, archer 2/9, goblin 4/27, barbarian the
			// remaining 8/27.
			if(rand.nextInt(3)==0)
			{
				troop=getTroop(Troop.TYPE_3_GIANT_LV1);
			}
			else if(rand.nextInt(3)==1)
				troop=getTroop(Troop.TYPE_2_ARCHER_LV1);
			else if(rand.nextInt(3)==2)
				troop=getTroop(Troop.TYPE_11_GOBLIN_LV1);
			else
				troop=getTroop(Troop.TYPE_1_BABARIAN_LV1);
		}
		else if(killTroop<65){
			if(rand.nextInt(3)==0)
			{
				troop=getTroop(Troop.TYPE_4_WIZZARD_LV1);
			}
			else if(rand.nextInt(3)==1)
				troop=getTroop(Troop.TYPE_11_GOBLIN_LV1);
			else if(rand.nextInt(3)==2)
				troop=getTroop(Troop.TYPE_3_GIANT_LV1);
			else
				troop=getTroop(Troop.TYPE_2_ARCHER_LV1);
		}
		else if(killTroop<80){
			if(rand.nextInt(3)==0){
				troop=getTroop(Troop.TYPE_12_MINION_LV1);
				
			}else if(rand.nextInt(3)==1){
				troop=getTroop(Troop.TYPE_4_WIZZARD_LV1);
				
			}
			else{
				troop=getTroop(Troop.TYPE_3_GIANT_LV1);
				
			}
		}
		else if(killTroop<100){
			if(rand.nextInt(3)==0){
				troop=getTroop(Troop.TYPE_5_HOG_LV1);
			}else if(rand.nextInt(3)==1){
				troop=getTroop(Troop.TYPE_4_WIZZARD_LV1);
			}
			else{
				troop=getTroop(Troop.TYPE_3_GIANT_LV1);
				 
			}
		}
		else if(killTroop<120){
			// The first draw is out of 4: dragon 1/4, hog 3/4 × 1/3 = 1/4, wizard 1/2.
			if(rand.nextInt(4)==0){
				troop=getTroop(Troop.TYPE_6_DRAGON_LV1);
				
			}else if(rand.nextInt(3)==1){
				troop=getTroop(Troop.TYPE_5_HOG_LV1);
				
			}else{
				troop=getTroop(Troop.TYPE_4_WIZZARD_LV1);
			}
		}
		else if(killTroop<135){
			// Golem 1/3, dragon 2/3 × 1/4 = 1/6, hog the remaining 1/2.
			if(rand.nextInt(3)==0){
				troop=getTroop(Troop.TYPE_9_GOLEM_LV1);
				
			}else if(rand.nextInt(4)==1){
				troop=getTroop(Troop.TYPE_6_DRAGON_LV1);
				
			}else{
				troop=getTroop(Troop.TYPE_5_HOG_LV1);
			}
		}
		else if(killTroop<150){
			if(rand.nextInt(3)==0){
				troop=getTroop(Troop.TYPE_7_VALK_LV1);
				
			}else if(rand.nextInt(3)==1){
				troop=getTroop(Troop.TYPE_9_GOLEM_LV1);
			}else{
				troop=getTroop(Troop.TYPE_6_DRAGON_LV1);
				
			}
		}
		else if(killTroop<165){
			if(rand.nextInt(3)==0){
				troop=getTroop(Troop.TYPE_10_WICTH_LV1);
				
			}else if(rand.nextInt(3)==1){
				troop=getTroop(Troop.TYPE_7_VALK_LV1);
				
			}else{
				troop=getTroop(Troop.TYPE_9_GOLEM_LV1);
			}
		}
		else if(killTroop<180){
			if(rand.nextInt(3)==0){
				troop=getTroop(Troop.TYPE_8_PEKA_LV1);
			}else if(rand.nextInt(3)==1){
				troop=getTroop(Troop.TYPE_10_WICTH_LV1);
			}else {
				troop=getTroop(Troop.TYPE_7_VALK_LV1);
			}
		}
		else {
			// Same four-way split as the earlier tier: king 1/3, queen 2/9, pekka 4/27, witch
			// 8/27.
			if(rand.nextInt(3)==0)
				troop=getTroop(Troop.TYPE_KING_BABARIAN);
			else if(rand.nextInt(3)==1)
				troop=getTroop(Troop.TYPE_QUEEN_ARCHER);
			else if(rand.nextInt(3)==2)
				troop=getTroop(Troop.TYPE_8_PEKA_LV1);
			else 
				troop=getTroop(Troop.TYPE_10_WICTH_LV1);
			
		}
		

		return troop;
	}
	
	/**
	 * Returns null when the parent is not a witch, or when position is not one of the
	 * POS_RELEASE constants.
	 */
	public static Troop releaseFromTroop(Troop parentTroop,int position){
		Troop troop=null;
		// parentTroop and its sprite are dereferenced, so neither may be null. Witch LV1 and LV2
		// spawn level-1 skeletons, and LV3 spawns level-2 ones.
		if(parentTroop.type==Troop.TYPE_10_WICTH_LV1 || parentTroop.type==Troop.TYPE_10_WICTH_LV2){
			
			if(position==TroopAI.POS_RELEASE_TOP){
				// Skeletons are built with new Troop rather than getTroop, so they leave
				// TroopReleaseManager's counters untouched. The top one starts at the parent
				// sprite's origin and heads left; the middle one is half a sprite height lower and
				// keeps the constructor's direction; the bottom one is a full height lower and
				// heads right.
				troop=new Troop(Troop.TYPE_10_1_SMALL_SKELTON_LV1, parentTroop.sprite.getX(), parentTroop.sprite.getY());
				troop.directionX=Troop.DIRECT_LEFT;
			}
				
			else if(position==TroopAI.POS_RELEASE_MID)
				troop=new Troop(Troop.TYPE_10_1_SMALL_SKELTON_LV1, parentTroop.sprite.getX(), parentTroop.sprite.getY()+parentTroop.sprite.getHeight()/2);
			else if( position==TroopAI.POS_RELEASE_BOTTOM){
				troop=new Troop(Troop.TYPE_10_1_SMALL_SKELTON_LV1, parentTroop.sprite.getX(), parentTroop.sprite.getY()+parentTroop.sprite.getHeight());
				troop.directionX=Troop.DIRECT_RIGHT;
			}
		}
		
		else if(parentTroop.type==Troop.TYPE_10_WICTH_LV3){
			
			if(position==TroopAI.POS_RELEASE_TOP){
				troop=new Troop(Troop.TYPE_10_1_SMALL_SKELTON_LV2, parentTroop.sprite.getX(), parentTroop.sprite.getY());
				troop.directionX=Troop.DIRECT_LEFT;
			}
				
			else if(position==TroopAI.POS_RELEASE_MID)
				troop=new Troop(Troop.TYPE_10_1_SMALL_SKELTON_LV2, parentTroop.sprite.getX(), parentTroop.sprite.getY()+parentTroop.sprite.getHeight()/2);
			else if( position==TroopAI.POS_RELEASE_BOTTOM){
				troop=new Troop(Troop.TYPE_10_1_SMALL_SKELTON_LV2, parentTroop.sprite.getX(), parentTroop.sprite.getY()+parentTroop.sprite.getHeight());
				troop.directionX=Troop.DIRECT_RIGHT;
			}
		}
		
		return troop;
		
	}
	
	/**
	 * The bomb bird may sit up to one full width past the left edge, and its y is held inside the
	 * camera height. Every other type is only held inside [0, CAMERA_WIDTH - width] horizontally.
	 */
	public static void checkBound(Troop troop)
	{
		if(troop.type==Troop.TYPE_BONUS_BOMBY_BIRD)
		{
			// With width 40, x = -60 becomes -40, which leaves the bird just fully off the left
			// edge. No right-edge clamp is applied to it.
			if(troop.sprite.getX()<-1*troop.sprite.getWidth()){
				troop.sprite.setPosition(-1*troop.sprite.getWidth(),troop.sprite.getY());
			}
			if(troop.sprite.getY()<0){
				troop.sprite.setPosition(troop.sprite.getX(),0);
			}
			else if(troop.sprite.getY()+troop.sprite.getHeight()>GameActivity.CAMERA_HEIGHT){
				troop.sprite.setPosition(troop.sprite.getX(),GameActivity.CAMERA_HEIGHT-troop.sprite.getHeight());
			}
		}
		else
		{
			// Only x is clamped for these types, so they can move past the top or bottom of the
			// camera.
			if(troop.sprite.getX()<0){
				troop.sprite.setPosition(0,troop.sprite.getY());
			}
			else if(troop.sprite.getX()>GameActivity.CAMERA_WIDTH-troop.sprite.getWidth()){
				troop.sprite.setPosition(GameActivity.CAMERA_WIDTH-troop.sprite.getWidth(),troop.sprite.getY());
			}
		}
	}
	
	public static void update(Troop troop)
	{
		// Bounds apply to the position left by the previous tick, before this tick's move, so a
		// troop can sit one step outside them until the next call.
		checkBound(troop); 
		switch(troop.type){
		
		case Troop.TYPE_1_BABARIAN_LV1:
		case Troop.TYPE_1_BABARIAN_LV2:
		case Troop.TYPE_1_BABARIAN_LV3:
		case Troop.TYPE_1_BABARIAN_LV4:
		case Troop.TYPE_11_GOBLIN_LV3:
		case Troop.TYPE_12_MINION_LV1:
		case Troop.TYPE_12_MINION_LV2:
		case Troop.TYPE_KING_BABARIAN:
			TroopAI.moveDownOnly(troop, true);
			break;
		case Troop.TYPE_2_ARCHER_LV1:
		case Troop.TYPE_2_ARCHER_LV2:
		case Troop.TYPE_2_ARCHER_LV3:
		case Troop.TYPE_2_ARCHER_LV4:
		case Troop.TYPE_11_GOBLIN_LV1:
		case Troop.TYPE_11_GOBLIN_LV2:
		case Troop.TYPE_12_MINION_LV3:
		case Troop.TYPE_12_MINION_LV4:
		case Troop.TYPE_QUEEN_ARCHER:
		case Troop.TYPE_SP_BOMBY:
			TroopAI.moveLeftRight(troop, true);
			break;
			
		case Troop.TYPE_3_GIANT_LV1:
		case Troop.TYPE_3_GIANT_LV2:
		case Troop.TYPE_3_GIANT_LV3:
		case Troop.TYPE_3_GIANT_LV4:
			TroopAI.moveLongWave(troop, false, 70);
			break;
		case Troop.TYPE_4_WIZZARD_LV1:
		case Troop.TYPE_4_WIZZARD_LV2:
		case Troop.TYPE_4_WIZZARD_LV3:
		case Troop.TYPE_4_WIZZARD_LV4:
			// Switches to the special state only from walking, on ticks where count is a multiple
			// of 25. After that the special vertical speed is used.
			if(troop.count%25==0 && troop.state==Troop.STATE_WALK){
				troop.changeState(Troop.STATE_SPECIAL);
			}
			// Walking uses speedY; the special state, and any other state, uses speedYSp.
			TroopAI.moveDownOnly(troop, troop.state==Troop.STATE_WALK?true:false);
			break;
		case Troop.TYPE_5_HOG_LV1:
		case Troop.TYPE_5_HOG_LV2:
			// Hogs walk straight down until they switch, then weave with a 15-tick flip period at
			// special speeds.
			if(troop.count%30==0 && troop.state==Troop.STATE_WALK){
				troop.changeState(Troop.STATE_SPECIAL);
			}
			if(troop.state==Troop.STATE_WALK)
				TroopAI.moveDownOnly(troop, true);
			else
				TroopAI.moveLongWave(troop, false, 15);
			break;
		case Troop.TYPE_6_DRAGON_LV1:
		case Troop.TYPE_6_DRAGON_LV2:
		case Troop.TYPE_6_DRAGON_LV3:
		case Troop.TYPE_6_DRAGON_LV4:
			// Dragons weave with period 12 in both states; only the speeds change.
			if(troop.count%50==0 && troop.state==Troop.STATE_WALK){
				troop.changeState(Troop.STATE_SPECIAL);
			}
			TroopAI.moveLongWave(troop, troop.state==Troop.STATE_WALK?true:false, 12);
			break;
		case Troop.TYPE_9_GOLEM_LV1:
		case Troop.TYPE_9_GOLEM_LV2:
		case Troop.TYPE_9_GOLEM_LV3:
			// Golems weave with moveWave's fixed period of 10.
			if(troop.count%50==0 && troop.state==Troop.STATE_WALK){
				troop.changeState(Troop.STATE_SPECIAL);
			}
			TroopAI.moveWave(troop, troop.state==Troop.STATE_WALK?true:false);
			break;
		case Troop.TYPE_7_VALK_LV1:
		case Troop.TYPE_7_VALK_LV2:
		case Troop.TYPE_7_VALK_LV3:
		case Troop.TYPE_7_VALK_LV4:
			// For these types, the special state comes from low hp rather than from the tick count,
			// and a special or removed troop is never set to special again.
			if(troop.hp<10 && troop.state!=Troop.STATE_SPECIAL && troop.state!=Troop.STATE_REMOVE){
				troop.changeState(Troop.STATE_SPECIAL);
			}
			// Any non-walking state, STATE_REMOVE included, moves with the special speeds.
			TroopAI.moveLongWave(troop, troop.state==Troop.STATE_WALK?true:false, 5);
			break;
		case Troop.TYPE_10_WICTH_LV1:
		case Troop.TYPE_10_WICTH_LV2:
		case Troop.TYPE_10_WICTH_LV3:
			// Witches always weave at normal speeds and have no state switch here.
			TroopAI.moveWave(troop, true);
			break;
		case Troop.TYPE_8_PEKA_LV1:
		case Troop.TYPE_8_PEKA_LV2:
			TroopAI.moveLeftRight(troop, true);
			break;
		case Troop.TYPE_BONUS_HEART_WING:
			TroopAI.moveLeftRight(troop, true);
			break;
		case Troop.TYPE_BONUS_CHILD_RUN:
			TroopAI.moveDownOnly(troop, true);
			break;
		case Troop.TYPE_BONUS_BOMBY_BIRD:
			TroopAI.moveLeftToRight(troop, true);
			break;
			default :
				// Any type not listed only moves down by speedY, with no sideways motion.
				troop.sprite.setPosition(troop.sprite.getX(),troop.sprite.getY()+troop.speedY);
		}
		
	}
	/**
	 * Moves straight down; x is left unchanged.
	 */
	public static void moveDownOnly(Troop troop,boolean isNormal)
	{
		if(isNormal)
			troop.sprite.setPosition(troop.sprite.getX(),troop.sprite.getY()+troop.speedY);
		else
			troop.sprite.setPosition(troop.sprite.getX(),troop.sprite.getY()+troop.speedYSp);
	}
	/**
	 * Moves only along x, rightward for a positive speed; y is left unchanged.
	 */
	public static void moveLeftToRight(Troop troop,boolean isNormal)
	{
		if(isNormal)
			troop.sprite.setPosition(troop.sprite.getX()+troop.speedX,troop.sprite.getY());
		else
			troop.sprite.setPosition(troop.sprite.getX()+troop.speedXSp,troop.sprite.getY());
	}
	public static void moveLeftRight(Troop troop,boolean isNormal)
	{
		
		// turn around at the screen edges
		if(troop.directionX==Troop.DIRECT_RIGHT)
		{
			if(isNormal){
				// The turn is decided from where the next step would land, so the troop does not
				// step past the edge. For example, x 300, width 40, speedX 5 and camera width 340
				// give 345 > 340, so it turns and moves to 295.
				if(troop.sprite.getX()+troop.sprite.getWidth()+troop.speedX>GameActivity.CAMERA_WIDTH)
					troop.directionX=Troop.DIRECT_LEFT;
			}
			else{
				if(troop.sprite.getX()+troop.sprite.getWidth()+troop.speedXSp>GameActivity.CAMERA_WIDTH)
					troop.directionX=Troop.DIRECT_LEFT;
			}
		}
		else
		{
			if(isNormal){
				if(troop.sprite.getX()-troop.speedX<0)
					troop.directionX=Troop.DIRECT_RIGHT;
			}
			else{
				if(troop.sprite.getX()-troop.speedXSp<0)
					troop.directionX=Troop.DIRECT_RIGHT;
			}
		}
		
		// Each step also moves down by the matching vertical speed.
		if(troop.directionX==Troop.DIRECT_RIGHT)
		{
			if(isNormal)
				troop.sprite.setPosition(troop.sprite.getX()+troop.speedX,troop.sprite.getY()+troop.speedY);
			
			else
				troop.sprite.setPosition(troop.sprite.getX()+troop.speedXSp,troop.sprite.getY()+troop.speedYSp);
		}
		else
		{
			if(isNormal)
				troop.sprite.setPosition(troop.sprite.getX()-troop.speedX,troop.sprite.getY()+troop.speedY);
			
			else
				troop.sprite.setPosition(troop.sprite.getX()-troop.speedXSp,troop.sprite.getY()+troop.speedYSp);
		}
	}
	
	/**
	 * Weave with a fixed flip period of 10 ticks.
	 */
	public static void moveWave(Troop troop,boolean isNormal)
	{
		moveLongWave(troop, isNormal, 10);
	}
	
	public static void moveRandomWave(Troop troop,boolean isNormal)
	{
		Random rand =new Random(System.nanoTime());
		// A new period from 1 to 50 is drawn on every call, so whether a flip happens is random
		// each tick; a period of 1 flips every time.
		moveLongWave(troop, isNormal, rand.nextInt(50)+1);
	}
	
	public static void moveLongWave(Troop troop,boolean isNormal,int time)
	{
		
		// flip horizontal direction every 'time' ticks
		if(troop.count%time==0)
		{
			if(troop.directionX==Troop.DIRECT_RIGHT)
				troop.directionX=Troop.DIRECT_LEFT;
			else
				troop.directionX=Troop.DIRECT_RIGHT;
		}
		if(troop.directionX==Troop.DIRECT_RIGHT)
		{
			if(isNormal)
				troop.sprite.setPosition(troop.sprite.getX()+troop.speedX,troop.sprite.getY()+troop.speedY);
			
			else
				troop.sprite.setPosition(troop.sprite.getX()+troop.speedXSp,troop.sprite.getY()+troop.speedYSp);
		}
		else
		{
			if(isNormal)
				troop.sprite.setPosition(troop.sprite.getX()-troop.speedX,troop.sprite.getY()+troop.speedY);
			
			else
				troop.sprite.setPosition(troop.sprite.getX()-troop.speedXSp,troop.sprite.getY()+troop.speedYSp);
		}
	}
}
