// Stand-in for AndEngine, which no registry serves: the sound manager handed out by the engine.
package org.andengine.audio.sound;

public class SoundManager {
}
