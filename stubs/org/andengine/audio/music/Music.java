// Stand-in for AndEngine, which no registry serves: a music track. It keeps its playing and looping state; nothing is heard.
package org.andengine.audio.music;

public class Music {
	private boolean playing;
	private boolean looping;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void resume() {
		playing = true;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean pLooping) {
		looping = pLooping;
	}
}
