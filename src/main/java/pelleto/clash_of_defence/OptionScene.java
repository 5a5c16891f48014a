/*
 * Options screen with a sound toggle and a music toggle, each a button at x 40 with an ON or OFF
 * label beside it. showStates fills both labels from StorageManager on creation and again after
 * every tap, so the labels follow the stored flags. Back returns to the menu through SceneManager.
 */
package pelleto.clash_of_defence;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Sound and music on or off. Each tap flips the stored setting; music also stops or starts.
 */
public class OptionScene extends BaseScene implements ButtonSprite.OnClickListener {
	private static final int OPTION_SOUND = 0;
	private static final int OPTION_MUSIC = 1;

	Text soundState;
	Text musicState;

	@Override
	public void createScene() {
		attachChild(new Sprite(0, 0, resourcesManager.option_background_region, vbom));
		soundState = createButton(OPTION_SOUND, resourcesManager.sound_region, 300);
		musicState = createButton(OPTION_MUSIC, resourcesManager.music_region, 400);
		showStates();
	}

	/**
	 * The button, and beside it the Text that shows its state.
	 */
	private Text createButton(int tag, ITextureRegion region, float y) {
		ButtonSprite button = new ButtonSprite(40, y, region, vbom);
		button.setTag(tag);
		button.setOnClickListener(this);
		attachChild(button);
		registerTouchArea(button);
		// The label starts 40 units right of the button's right edge, and its first text is
		// replaced by showStates right after creation.
		Text state = new Text(button.getX() + button.getWidth() + 40, y, resourcesManager.font, " OFF", vbom);
		attachChild(state);
		return state;
	}

	private void showStates() {
		soundState.setText(StorageManager.isSoundOn(activity) ? " ON" : " OFF");
		musicState.setText(StorageManager.isMusicOn(activity) ? " ON" : " OFF");
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pButtonSprite.getTag() == OPTION_SOUND) {
			// Sound only flips the stored flag; nothing is started or stopped here.
			StorageManager.setSoundOn(activity, !StorageManager.isSoundOn(activity));
		} else {
			boolean musicOn = !StorageManager.isMusicOn(activity);
			StorageManager.setMusicOn(activity, musicOn);
			// Music is also switched at once, so the change is heard without leaving the screen.
			if (musicOn) {
				SoundManager.startMusic(activity);
			} else {
				SoundManager.stopMusic(activity);
			}
		}
		showStates();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuSceneFromOption(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_OPTION;
	}

	@Override
	public void disposeScene() {
	}
}
