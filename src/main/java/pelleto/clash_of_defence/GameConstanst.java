/*
 * Fixed tuning values: starting and maximum heart counts, the levels at which later bird kinds
 * begin, and the screen slots where hearts are drawn.
 */
package pelleto.clash_of_defence;

public class GameConstanst {
	public static final int START_HEART = 3;
	public static final int MAX_HEART = 6;
	public static final int LV_START_RELEASE_BIRD_2 = 2;
	public static final int LV_START_RELEASE_BIRD_3 = 4;
	public static final int INCREASE_LEVEL_COUNT = 6000;

	private final static int HEART_POSY = GameActivity.CAMERA_HEIGHT - 50;
	/**
	 * Six slots, one per MAX_HEART, 50 units apart on a row at CAMERA_HEIGHT - 50.
	 */
	public static final float[] heart_x = { 0, 50, 100, 150, 200, 250 };
	public static final float heart_y[] = { HEART_POSY, HEART_POSY,
			HEART_POSY, HEART_POSY, HEART_POSY, HEART_POSY };
}
