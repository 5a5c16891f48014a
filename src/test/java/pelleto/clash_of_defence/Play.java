/*
 * Test driver for GameActivity under Robolectric: setup() takes the activity through its
 * lifecycle, and run advances the main looper clock so engine timers and frames fire. tap, touch
 * and back feed input; scene and game read SceneManager's current scene. save, field and hud reach
 * stored preferences, private fields and HUD texts for assertions.
 */
package pelleto.clash_of_defence;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;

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
		// Three seconds passes the two-second splash timer, so the menu is current on return.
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
		// Camera units are scaled to view pixels: on a 960-pixel-wide view, x 240 becomes 480.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / GameActivity.CAMERA_WIDTH,
				y * view.getHeight() / GameActivity.CAMERA_HEIGHT, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Seeds the saved game before the activity starts, as an earlier session would have left it. */
	static void save(Object... keysAndValues) {
		android.content.SharedPreferences.Editor editor = org.robolectric.RuntimeEnvironment.getApplication()
				.getSharedPreferences(StorageManager.KEY_PACKAGE, 0).edit();
		// Takes alternating String keys and Integer values; a trailing key without a value throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
		}
		editor.commit();
	}

	void tap(Entity entity) {
		tap(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	static Play round() {
		Play play = pastSplash();
		// y 330 falls on the play button, which the menu places at y 300.
		play.tap(240, 330);
		return play;
	}

	GameScene game() {
		return (GameScene) scene();
	}

	/** Text of the round's HUD: 1 is the town hall percent, 3 the score, 5 the money. */
	String hud(int index) {
		return ((Text) ResourcesManager.getInstance().camera.getHUD().getChildByIndex(index)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField searches only the object's own class, not its superclasses, and any
			// failure becomes an AssertionError so the test fails.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void back() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
	}
}
