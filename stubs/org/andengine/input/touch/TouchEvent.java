// Stand-in for AndEngine, which no registry serves: a touch in camera coordinates, with the MotionEvent it came from.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final int action;
	private final float x;
	private final float y;
	private final MotionEvent motionEvent;

	public TouchEvent(int pAction, float pX, float pY, MotionEvent pMotionEvent) {
		action = pAction;
		x = pX;
		y = pY;
		motionEvent = pMotionEvent;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isActionDown() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionMove() {
		return action == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionUp() {
		return action == MotionEvent.ACTION_UP;
	}

	public MotionEvent getMotionEvent() {
		return motionEvent;
	}
}
