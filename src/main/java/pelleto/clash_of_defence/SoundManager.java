/*
 * Plays, pauses and resumes the game's music and sound effects held in the ResourcesManager
 * singleton, reading the sound and music switches from StorageManager on every call. Each effect
 * method checks the sound switch first, then does nothing when its sound field is null, so calling
 * before resources are loaded is harmless. The music methods check isPlaying before acting, so a
 * repeated call neither restarts nor pauses twice. playMusic, pauseMusic and resumeMusic obey the
 * music switch, while stopMusic and startMusic ignore it.
 */
package pelleto.clash_of_defence;

import android.content.Context;

public class SoundManager {
	/**
	 * Calls play() only while the track is not already playing, so calling this on every scene
	 * change does not restart the music.
	 */
	public static void playMusic(Context c){
		if(StorageManager.isMusicOn(c)==true){
			if(ResourcesManager.getInstance().gameMusic!=null){
				if(!ResourcesManager.getInstance().gameMusic.isPlaying())
					ResourcesManager.getInstance().gameMusic.play();
			}
		}
			
	}
	public static void playTap(Context c){
		if(StorageManager.isSoundOn(c)==true){
			if(ResourcesManager.getInstance().tapSound!=null)
				ResourcesManager.getInstance().tapSound.play();
		}
		
	}
	public static void playGotHeart(Context c){
		if(StorageManager.isSoundOn(c)==true){
			if(ResourcesManager.getInstance().gotHeartSound!=null)
				ResourcesManager.getInstance().gotHeartSound.play();
		}
	}
	public static void playBomb(Context c){
		if(StorageManager.isSoundOn(c)==true){
			if(ResourcesManager.getInstance().bombSound!=null)
				ResourcesManager.getInstance().bombSound.play();
		}
	}
	public static void playTroopFired(Context c){
		if(StorageManager.isSoundOn(c)==true){
			if(ResourcesManager.getInstance().troopFired!=null){
				ResourcesManager.getInstance().troopFired.play();
				
			}
		}
	}
	/**
	 * Picks the firing sound by tower type, for example TYPE_CANNON plays cannonFire; any type
	 * with no case, such as the town hall, plays nothing.
	 */
	public static void playFire(Context c ,int defType){
		if(StorageManager.isSoundOn(c)==true)
			switch(defType){
			case DefenseTower.TYPE_ARCHER_TOWER:
				if(ResourcesManager.getInstance().archerFire!=null){
					ResourcesManager.getInstance().archerFire.play();
					
				}break;
			case DefenseTower.TYPE_CANNON:
				if(ResourcesManager.getInstance().cannonFire!=null){
					ResourcesManager.getInstance().cannonFire.play();
					
				}break;
			case DefenseTower.TYPE_MORTAR:
				if(ResourcesManager.getInstance().mortarFire!=null){
					ResourcesManager.getInstance().mortarFire.play();
					
				}break;
			case DefenseTower.TYPE_WIZZARD_TOWER:
				if(ResourcesManager.getInstance().wizzFire!=null){
					ResourcesManager.getInstance().wizzFire.play();
					
				}break;
			case DefenseTower.TYPE_XBOW:
				if(ResourcesManager.getInstance().xbowFire!=null){
					ResourcesManager.getInstance().xbowFire.play();
					
				}break;
			case DefenseTower.TYPE_INFERNO:
				if(ResourcesManager.getInstance().infernoFire!=null){
					ResourcesManager.getInstance().infernoFire.play();
					
				}break;
			case DefenseTower.TYPE_AIR_DEFENCE:
				if(ResourcesManager.getInstance().airDefFire!=null){
					ResourcesManager.getInstance().airDefFire.play();
					
				}break;
			}
	}
	public static void playKillChildren(Context c){
		if(StorageManager.isSoundOn(c)==true)
			if(ResourcesManager.getInstance().killChildSound!=null){
				ResourcesManager.getInstance().killChildSound.play();
				
			}
	}
	public static void playChildrenSurvive(Context c){
		if(StorageManager.isSoundOn(c)==true)
			if(ResourcesManager.getInstance().childSurviverSound!=null){
				ResourcesManager.getInstance().childSurviverSound.play();
				
			}
	}
	public static void playBlock(Context c){
		if(StorageManager.isSoundOn(c)==true)
			if(ResourcesManager.getInstance().blockSound!=null){
				ResourcesManager.getInstance().blockSound.play();
				
			}
	}
	public static void playCant(Context c){
		if(StorageManager.isSoundOn(c)==true)
			if(ResourcesManager.getInstance().cantUpgrade!=null){
				ResourcesManager.getInstance().cantUpgrade.play();
				
			}
	}
	public static void playUpgrade(Context c){
		if(StorageManager.isSoundOn(c)==true)
			if(ResourcesManager.getInstance().upgrade!=null){
			ResourcesManager.getInstance().upgrade.play();
				
			}
	}
	public static void playEquip(Context c){
		if(StorageManager.isSoundOn(c)==true)
			if(ResourcesManager.getInstance().equip!=null){
			ResourcesManager.getInstance().equip.play();
				
			}
	}
	/**
	 * When the music switch is off this returns without touching the track, so a track that is
	 * still playing keeps playing.
	 */
	public static void pauseMusic(Context c){
		if(StorageManager.isMusicOn(c)==true){
			if(ResourcesManager.getInstance().gameMusic!=null){
				if(ResourcesManager.getInstance().gameMusic.isPlaying()==true)
					ResourcesManager.getInstance().gameMusic.pause();
				
			}
		}
	}
	/**
	 * Ignores the music switch, so it can silence the track after music has been switched off. It
	 * pauses rather than releasing the track, so startMusic or resumeMusic can continue from the
	 * same point.
	 */
	public static void stopMusic(Context c){
		if(ResourcesManager.getInstance().gameMusic!=null){
			if(ResourcesManager.getInstance().gameMusic.isPlaying()==true)
				ResourcesManager.getInstance().gameMusic.pause();
			
		}
		
		
	}
	/**
	 * Resumes without checking the music switch, so the track plays even when music is turned off.
	 */
	public static void startMusic(Context c){
		if(ResourcesManager.getInstance().gameMusic!=null){
			if(ResourcesManager.getInstance().gameMusic.isPlaying()==false)
				ResourcesManager.getInstance().gameMusic.resume();
			
		}
		
		
	}
	/**
	 * Same as startMusic, but only while the music switch is on.
	 */
	public static void resumeMusic(Context c){
		if(StorageManager.isMusicOn(c)==true){
			if(ResourcesManager.getInstance().gameMusic!=null){
				if(ResourcesManager.getInstance().gameMusic.isPlaying()==false)
					ResourcesManager.getInstance().gameMusic.resume();
				
			}
		}
	}
}
