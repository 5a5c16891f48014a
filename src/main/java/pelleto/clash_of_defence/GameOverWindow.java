/*
 * A sprite panel shown at game over with the score, best score, money earned and a replay button.
 * The constructor stacks the children top to bottom, each placed below the previous one's bottom
 * edge plus SPACE_Y. display fills in the numbers, saves the score, centres the panel on the
 * camera and attaches it to the scene. touch checks the replay button and, on a hit, restarts the
 * game and detaches the panel.
 */
package pelleto.clash_of_defence;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class GameOverWindow extends Sprite {

	public static final int SPACE_Y = 20;
	public static final float TEXT_WIDTH = 400;
	public static final float TEXT_HEIGHT = 120;
	/**
	 * The window is as wide as the camera, so WIN_X works out to 0; its height is two thirds of
	 * the camera height.
	 */
	public static final float WINDOW_WIDTH = GameActivity.CAMERA_WIDTH;
	public static final float WINDOW_HEIGHT = 2 * GameActivity.CAMERA_HEIGHT / 3;
	public static final float WIN_X = (GameActivity.CAMERA_WIDTH - WINDOW_WIDTH) / 2;
	public static final float WIN_Y = (GameActivity.CAMERA_HEIGHT - WINDOW_HEIGHT) / 2;
	public static final float TEXT_Y = 20;
	public static final float TEXT_X = (WINDOW_WIDTH - TEXT_WIDTH) / 2;

	private Sprite gameOverText;
	private Text scoreText;
	private Text bestScoreText;
	private TiledSprite replay;

	private TiledSprite money;
	private Text moneyGot;

	public static final String LABEL_SCORE = "Score : ";
	public static final String LABEL_BEST = "Best : ";

	public GameOverWindow(VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT,
				ResourcesManager.getInstance().gameover_window_region,
				pSpriteVertexBufferObject);

		gameOverText = new Sprite(TEXT_X, TEXT_Y, TEXT_WIDTH, TEXT_HEIGHT,
				ResourcesManager.getInstance().gameover_text_region,
				pSpriteVertexBufferObject);
		attachChild(gameOverText);

		// AndEngine sizes a Text's character buffer from its initial string, so this one has room
		// for the label plus ten digits, and the score written in display must fit in that length.
		scoreText = new Text(SPACE_Y * 2, gameOverText.getY()
				+ gameOverText.getHeight() + SPACE_Y,
				ResourcesManager.getInstance().font, LABEL_SCORE + "0123456789",
				new TextOptions(HorizontalAlign.RIGHT),
				ResourcesManager.getInstance().vbom);

		// The best score is read once, here, so bestScoreText shows the value stored when the
		// window was built.
		int best = StorageManager
				.getBestScore(ResourcesManager.getInstance().activity);

		bestScoreText = new Text(SPACE_Y * 2, scoreText.getY()
				+ scoreText.getHeight() + SPACE_Y,
				ResourcesManager.getInstance().font, LABEL_BEST + best,
				new TextOptions(HorizontalAlign.RIGHT),
				ResourcesManager.getInstance().vbom);
		attachChild(scoreText);
		attachChild(bestScoreText);

		// The replay button sits 100 units in from the right edge, 70 units below the top of the
		// money row.
		replay = new TiledSprite(WINDOW_WIDTH - 100, bestScoreText.getY()
				+ bestScoreText.getHeight() + SPACE_Y + 70,
				ResourcesManager.getInstance().replay_region,
				pSpriteVertexBufferObject);
		replay.setScale(3.2f);
		attachChild(replay);

		// ---- money got
		float yMoney = bestScoreText.getY() + bestScoreText.getHeight()
				+ SPACE_Y;
		money = new TiledSprite(SPACE_Y * 2, 30 + yMoney,
				ResourcesManager.getInstance().staff_region,
				ResourcesManager.getInstance().vbom);

		// The initial string is "1000000000" followed by the digits of best, which only sizes the
		// buffer; the space and digits that display writes later must fit within that length.
		moneyGot = new Text(money.getX() + money.getWidth() + SPACE_Y, yMoney
				+ SPACE_Y, ResourcesManager.getInstance().font, 1000000000
				+ "" + best, new TextOptions(HorizontalAlign.RIGHT),
				ResourcesManager.getInstance().vbom);
		money.setScale(3f);
		attachChild(money);
		attachChild(moneyGot);
	}

	public void display(int score, int gotMoney, Scene scene, Camera camera) {
		// Hiding the HUD and clearing the chase entity keeps the camera still while the panel is
		// shown.
		camera.getHUD().setVisible(false);
		camera.setChaseEntity(null);

		scoreText.setText(LABEL_SCORE + score);
		moneyGot.setText(" " + gotMoney);
		StorageManager.saveScore(ResourcesManager.getInstance().activity, score);

		// Subtracting half the size centres the panel on the camera, with its position taken as
		// the top-left corner.
		setPosition(camera.getCenterX() - getWidth() / 2, camera.getCenterY()
				- getHeight() / 2);

		scene.attachChild(this);
	}

	public void touch(float pX, float pY, GameScene scene) {
		// Touches outside the replay button are ignored.
		if (replay.contains(pX, pY)) {
			SoundManager.playTap(ResourcesManager.getInstance().activity);
			// The burst is attached to the scene at the touch point and removes itself after three
			// seconds.
			Effect.createExplosion(pX, pY, scene,
					ResourcesManager.getInstance().vbom);
			// The game restarts before the panel is detached.
			scene.playAgain();
			scene.detachChild(this);
		}
	}
}
