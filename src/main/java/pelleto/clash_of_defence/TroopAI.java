package pelleto.clash_of_defence;

import java.util.Random;

/**
 * Static helpers that pick which troop to spawn and move each troop one step per call.
 */
public class TroopAI {

	
	public static final int POS_RELEASE_TOP=0;
	public static final int POS_RELEASE_MID=1;
	public static final int POS_RELEASE_BOTTOM=2;
	
	/**
	 * Always returns one of the bonus types 501, 502 or 503.
	 */
	public static Troop releaseRandomBonus(int killBird, int score,int heartLeft){
		Random rand= new Random( System.nanoTime());
		Troop zombie;
		
		if(rand.nextInt(3)==0){
			zombie=new Troop(503);
		}
		else if(rand.nextInt(3)==1){
			zombie=new Troop(502);
		}
		else
		{
			zombie=new Troop(501);
		}
		
		return zombie;
	}
	
	/**
	 * A count of 0 never gives a bonus. Otherwise a count that is a multiple of 45 always gives
	 * one, and so does a score of 0 or any multiple of 50.
	 */
	public static boolean gotBonus(int killZombie,int score)
	{
		boolean got=false;
		
		Random rand= new Random( System.nanoTime());
		if(killZombie!=0)
		{
			if(killZombie%45==0 || score%50 ==0)
			{
				got=true;
			}
			else if(killZombie!=0 && rand.nextInt(200)==0){
				got=true;
			}
		}
		
		return got;
		
	}
	
	/**
	 * Each call goes through getTypeOfTroop, so it bumps the release counters and may return a
	 * stronger variant than the family asked for.
	 */
	public static Troop getTroop(int anyTypeTroop)
	{
		return new Troop(TroopReleaseManager.getTypeOfTroop(anyTypeTroop));
		
	}
	
	/**
	 * The kill count picks a tier: below 18, 35, 51, 65, 80, 100, 120, 135, 150, 165 and 180, with
	 * 180 and above as the last tier. Each tier draws from a small set of families.
	 */
	public static Troop releaseTroop(int killTroop)
	{
		Random rand= new Random( System.nanoTime());
		Troop troop;
		if(killTroop<18)
		{
			if(rand.nextBoolean()==true)
			{
				troop=getTroop(1);
			}
			else
				troop=getTroop(2);
		}
		else if(killTroop<35){
			if(rand.nextInt(3)==0)
			{
				troop=getTroop(35);
			}
			else if(rand.nextInt(3)==1)
				troop=getTroop(2);
			else
				troop=getTroop(1);
		}
		else if(killTroop<51){
			if(rand.nextInt(3)==0)
			{
				troop=getTroop(3);
			}
			else if(rand.nextInt(3)==1)
				troop=getTroop(2);
			else if(rand.nextInt(3)==2)
				troop=getTroop(35);
			else
				troop=getTroop(1);
		}
		else if(killTroop<65){
			if(rand.nextInt(3)==0)
			{
				troop=getTroop(4);
			}
			else if(rand.nextInt(3)==1)
				troop=getTroop(35);
			else if(rand.nextInt(3)==2)
				troop=getTroop(3);
			else
				troop=getTroop(2);
		}
		else if(killTroop<80){
			if(rand.nextInt(3)==0){
				troop=getTroop(38);
				
			}else if(rand.nextInt(3)==1){
				troop=getTroop(4);
				
			}
			else{
				troop=getTroop(3);
				
			}
		}
		else if(killTroop<100){
			if(rand.nextInt(3)==0){
				troop=getTroop(5);
			}else if(rand.nextInt(3)==1){
				troop=getTroop(4);
			}
			else{
				troop=getTroop(3);
				 
			}
		}
		else if(killTroop<120){
			if(rand.nextInt(4)==0){
				troop=getTroop(6);
				
			}else if(rand.nextInt(3)==1){
				troop=getTroop(5);
				
			}else{
				troop=getTroop(4);
			}
		}
		else if(killTroop<135){
			if(rand.nextInt(3)==0){
				troop=getTroop(7);
				
			}else if(rand.nextInt(4)==1){
				troop=getTroop(6);
				
			}else{
				troop=getTroop(5);
			}
		}
		else if(killTroop<150){
			if(rand.nextInt(3)==0){
				troop=getTroop(8);
				
			}else if(rand.nextInt(3)==1){
				troop=getTroop(7);
			}else{
				troop=getTroop(6);
				
			}
		}
		else if(killTroop<165){
			if(rand.nextInt(3)==0){
				troop=getTroop(9);
				
			}else if(rand.nextInt(3)==1){
				troop=getTroop(8);
				
			}else{
				troop=getTroop(7);
			}
		}
		else if(killTroop<180){
			if(rand.nextInt(3)==0){
				troop=getTroop(10);
			}else if(rand.nextInt(3)==1){
				troop=getTroop(9);
			}else {
				troop=getTroop(8);
			}
		}
		else {
			if(rand.nextInt(3)==0)
				troop=getTroop(100);
			else if(rand.nextInt(3)==1)
				troop=getTroop(200);
			else if(rand.nextInt(3)==2)
				troop=getTroop(10);
			else 
				troop=getTroop(9);
			
		}
		

		return troop;
	}
	
	/**
	 * Returns null when the parent is not type 9, 32 or 33, or when position is not one of the
	 * POS_RELEASE constants.
	 */
	public static Troop releaseFromTroop(Troop parentZombie,int position){
		Troop troop=null;
		if(parentZombie.type==9 || parentZombie.type==32){
			
			// The top child starts at the parent's y and heads left. The mid and bottom children
			// start half the parent's height and a full height lower. The bottom child heads right
			// and the mid child keeps the constructor's direction.
			if(position==TroopAI.POS_RELEASE_TOP){
				troop=new Troop(91, parentZombie.sprite.getX(), parentZombie.sprite.getY());
				troop.directionX=1;
			}
				
			else if(position==TroopAI.POS_RELEASE_MID)
				troop=new Troop(91, parentZombie.sprite.getX(), parentZombie.sprite.getY()+parentZombie.sprite.getHeight()/2);
			else if( position==TroopAI.POS_RELEASE_BOTTOM){
				troop=new Troop(91, parentZombie.sprite.getX(), parentZombie.sprite.getY()+parentZombie.sprite.getHeight());
				troop.directionX=2;
			}
		}
		
		else if(parentZombie.type==33){
			
			if(position==TroopAI.POS_RELEASE_TOP){
				troop=new Troop(92, parentZombie.sprite.getX(), parentZombie.sprite.getY());
				troop.directionX=1;
			}
				
			else if(position==TroopAI.POS_RELEASE_MID)
				troop=new Troop(92, parentZombie.sprite.getX(), parentZombie.sprite.getY()+parentZombie.sprite.getHeight()/2);
			else if( position==TroopAI.POS_RELEASE_BOTTOM){
				troop=new Troop(92, parentZombie.sprite.getX(), parentZombie.sprite.getY()+parentZombie.sprite.getHeight());
				troop.directionX=2;
			}
		}
		
		return troop;
		
	}
	
	/**
	 * Type 503 may sit up to one full width past the left edge, and its y is held inside the
	 * camera height. Every other type is only held inside [0, CAMERA_WIDTH - width] horizontally.
	 */
	public static void checkBound(Troop zombie)
	{
		if(zombie.type==503)
		{
			if(zombie.sprite.getX()<-1*zombie.sprite.getWidth()){
				zombie.sprite.setPosition(-1*zombie.sprite.getWidth(),zombie.sprite.getY());
			}
			if(zombie.sprite.getY()<0){
				zombie.sprite.setPosition(zombie.sprite.getX(),0);
			}
			else if(zombie.sprite.getY()+zombie.sprite.getHeight()>GameActivity.CAMERA_HEIGHT){
				zombie.sprite.setPosition(zombie.sprite.getX(),GameActivity.CAMERA_HEIGHT-zombie.sprite.getHeight());
			}
		}
		else
		{
			if(zombie.sprite.getX()<0){
				zombie.sprite.setPosition(0,zombie.sprite.getY());
			}
			else if(zombie.sprite.getX()>GameActivity.CAMERA_WIDTH-zombie.sprite.getWidth()){
				zombie.sprite.setPosition(GameActivity.CAMERA_WIDTH-zombie.sprite.getWidth(),zombie.sprite.getY());
			}
		}
	}
	
	public static void update(Troop zombie)
	{
		// The clamp runs before this tick's move, so a step can leave a sprite out of bounds until
		// the next call.
		checkBound(zombie); 
		switch(zombie.type){
		
		case 1:
		case 11:
		case 12:
		case 13:
		case 37:
		case 38:
		case 39:
		case 100:
			TroopAI.moveDownOnly(zombie, true);
			break;
		case 2:
		case 14:
		case 15:
		case 16:
		case 35:
		case 36:
		case 40:
		case 41:
		case 200:
		case 500:
			TroopAI.moveLeftRight(zombie, true);
			break;
			
		case 3:
		case 17:
		case 18:
		case 19:
			TroopAI.moveLongWave(zombie, false, 70);
			break;
		case 4:
		case 20:
		case 21:
		case 22:
			// Switches to state 4 only from state 1, on ticks where count is a multiple of 25.
			// After that the special vertical speed is used.
			if(zombie.count%25==0 && zombie.state==1){
				zombie.changeState(4);
			}
			TroopAI.moveDownOnly(zombie, zombie.state==1?true:false);
			break;
		case 5:
		case 23:
			if(zombie.count%30==0 && zombie.state==1){
				zombie.changeState(4);
			}
			if(zombie.state==1)
				TroopAI.moveDownOnly(zombie, true);
			else
				TroopAI.moveLongWave(zombie, false, 15);
			break;
		case 6:
		case 24:
		case 25:
		case 26:
			if(zombie.count%50==0 && zombie.state==1){
				zombie.changeState(4);
			}
			TroopAI.moveLongWave(zombie, zombie.state==1?true:false, 12);
			break;
		case 7:
		case 30:
		case 31:
			if(zombie.count%50==0 && zombie.state==1){
				zombie.changeState(4);
			}
			TroopAI.moveWave(zombie, zombie.state==1?true:false);
			break;
		case 8:
		case 27:
		case 28:
		case 29:
			// For these types, state 4 comes from low hp rather than from the tick count, and
			// states 4 and 5 are never reset to 4.
			if(zombie.hp<10 && zombie.state!=4 && zombie.state!=5){
				zombie.changeState(4);
			}
			TroopAI.moveLongWave(zombie, zombie.state==1?true:false, 5);
			break;
		case 9:
		case 32:
		case 33:
			TroopAI.moveWave(zombie, true);
			break;
		case 10:
		case 34:
			TroopAI.moveLeftRight(zombie, true);
			break;
		case 501:
			TroopAI.moveLeftRight(zombie, true);
			break;
		case 502:
			TroopAI.moveDownOnly(zombie, true);
			break;
		case 503:
			TroopAI.moveLeftToRight(zombie, true);
			break;
			// Unlisted types just fall at speedY.
			default :
				zombie.sprite.setPosition(zombie.sprite.getX(),zombie.sprite.getY()+zombie.speedY);
		}
		
	}
	public static void moveDownOnly(Troop zombie,boolean isNormal)
	{
		if(isNormal)
			zombie.sprite.setPosition(zombie.sprite.getX(),zombie.sprite.getY()+zombie.speedY);
		else
			zombie.sprite.setPosition(zombie.sprite.getX(),zombie.sprite.getY()+zombie.speedYSp);
	}
	public static void moveLeftToRight(Troop zombie,boolean isNormal)
	{
		if(isNormal)
			zombie.sprite.setPosition(zombie.sprite.getX()+zombie.speedX,zombie.sprite.getY());
		else
			zombie.sprite.setPosition(zombie.sprite.getX()+zombie.speedXSp,zombie.sprite.getY());
	}
	/**
	 * The edge check looks one step ahead, so the troop turns before the move that would cross the
	 * edge rather than after it. Each step also adds vertical speed.
	 */
	public static void moveLeftRight(Troop zombie,boolean isNormal)
	{
		
		// directionX 2 moves right, 1 moves left; turn around at the screen edges
		if(zombie.directionX==2)
		{
			if(isNormal){
				if(zombie.sprite.getX()+zombie.sprite.getWidth()+zombie.speedX>GameActivity.CAMERA_WIDTH)
					zombie.directionX=1;
			}
			else{
				if(zombie.sprite.getX()+zombie.sprite.getWidth()+zombie.speedXSp>GameActivity.CAMERA_WIDTH)
					zombie.directionX=1;
			}
		}
		else
		{
			if(isNormal){
				if(zombie.sprite.getX()-zombie.speedX<0)
					zombie.directionX=2;
			}
			else{
				if(zombie.sprite.getX()-zombie.speedXSp<0)
					zombie.directionX=2;
			}
		}
		
		if(zombie.directionX==2)
		{
			if(isNormal)
				zombie.sprite.setPosition(zombie.sprite.getX()+zombie.speedX,zombie.sprite.getY()+zombie.speedY);
			
			else
				zombie.sprite.setPosition(zombie.sprite.getX()+zombie.speedXSp,zombie.sprite.getY()+zombie.speedYSp);
		}
		else
		{
			if(isNormal)
				zombie.sprite.setPosition(zombie.sprite.getX()-zombie.speedX,zombie.sprite.getY()+zombie.speedY);
			
			else
				zombie.sprite.setPosition(zombie.sprite.getX()-zombie.speedXSp,zombie.sprite.getY()+zombie.speedYSp);
		}
	}
	
	public static void moveWave(Troop zombie,boolean isNormal)
	{
		moveLongWave(zombie, isNormal, 10);
	}
	
	/**
	 * The period is 1..50, so moveLongWave never gets 0.
	 */
	public static void moveRandomWave(Troop zombie,boolean isNormal)
	{
		Random rand =new Random(System.nanoTime());
		moveLongWave(zombie, isNormal, rand.nextInt(50)+1);
	}
	
	/**
	 * time must be nonzero, or the modulo throws ArithmeticException.
	 */
	public static void moveLongWave(Troop zombie,boolean isNormal,int time)
	{
		
		// flip horizontal direction every 'time' ticks
		if(zombie.count%time==0)
		{
			if(zombie.directionX==2)
				zombie.directionX=1;
			else
				zombie.directionX=2;
		}
		if(zombie.directionX==2)
		{
			if(isNormal)
				zombie.sprite.setPosition(zombie.sprite.getX()+zombie.speedX,zombie.sprite.getY()+zombie.speedY);
			
			else
				zombie.sprite.setPosition(zombie.sprite.getX()+zombie.speedXSp,zombie.sprite.getY()+zombie.speedYSp);
		}
		else
		{
			if(isNormal)
				zombie.sprite.setPosition(zombie.sprite.getX()-zombie.speedX,zombie.sprite.getY()+zombie.speedY);
			
			else
				zombie.sprite.setPosition(zombie.sprite.getX()-zombie.speedXSp,zombie.sprite.getY()+zombie.speedYSp);
		}
	}
}
