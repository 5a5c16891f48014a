// Stand-in for AndEngine, which no registry serves: the music manager handed out by the engine.
package org.andengine.audio.music;

public class MusicManager {
}
