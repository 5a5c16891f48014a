// Stand-in for AndEngine, which no registry serves: a sound. Nothing is heard; it counts how often it was played.
package org.andengine.audio.sound;

public class Sound {
	private int playCount;

	public void play() {
		playCount++;
	}

	public int getPlayCount() {
		return playCount;
	}
}
