package pelleto.clash_of_defence;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays GameActivity as a player would: starts it, runs its frames and sends touches, given in
 * camera coordinates, to its view.
 */
class Play {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;

	Play() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	static Play pastSplash() {
		Play play = new Play();
		play.run(3000);
		return play;
	}

	void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	void touch(int action, float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / GameActivity.CAMERA_WIDTH,
				y * view.getHeight() / GameActivity.CAMERA_HEIGHT, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void back() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
	}
}
