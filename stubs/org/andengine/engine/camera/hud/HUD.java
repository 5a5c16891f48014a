// Stand-in for AndEngine, which no registry serves: the scene drawn over the camera; the engine updates it each frame.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
