// Stand-in for AndEngine, which no registry serves: calls its callback once, when its seconds have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float timerSeconds;
	private final ITimerCallback callback;
	private float secondsElapsed;
	private boolean triggered;

	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		timerSeconds = pTimerSeconds;
		callback = pTimerCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (triggered) {
			return;
		}
		secondsElapsed += pSecondsElapsed;
		if (secondsElapsed >= timerSeconds) {
			triggered = true;
			callback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		secondsElapsed = 0;
		triggered = false;
	}
}
