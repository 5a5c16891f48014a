// Stand-in for AndEngine, which no registry serves: holds the camera, the scene shown and the managers. While started
// it runs a frame every 1/60 s on the main Looper: its update handlers, then the scene, then the
// camera's HUD. Touches on the view are mapped to camera coordinates and handed to the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final float SECONDS_PER_FRAME = 1f / 60;

	private final Camera camera;
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(this, (long) (SECONDS_PER_FRAME * 1000));
			onUpdate(SECONDS_PER_FRAME);
		}
	};
	private Scene scene;
	private boolean running;

	public Engine(EngineOptions pEngineOptions) {
		camera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!running) {
			running = true;
			handler.postDelayed(frame, (long) (SECONDS_PER_FRAME * 1000));
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		if (camera.getHUD() != null) {
			camera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/** View pixels become camera coordinates by the ratio of the camera's size to the view's. */
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		if (scene == null) {
			return false;
		}
		float x = pMotionEvent.getX() * camera.getWidth() / pView.getWidth();
		float y = pMotionEvent.getY() * camera.getHeight() / pView.getHeight();
		return scene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y, pMotionEvent));
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}
}
