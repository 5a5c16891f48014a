package pelleto.clash_of_defence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: builds GameActivity, runs its engine past the splash and prints the screen
 * now shown. Outside the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		Play play = Play.pastSplash();
		System.out.println("Screen shown: " + play.scene().getSceneType());
	}
}
