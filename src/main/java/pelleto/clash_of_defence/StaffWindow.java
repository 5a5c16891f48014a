/*
 * Shows a half-screen window with the last score, the stored best score and an enlarged town hall
 * sprite that acts as a play-again button. The constructor stacks the texts downward, placing each
 * one below the previous text's height plus SPACE_Y. display hides the HUD, stops the camera
 * chase, saves the score and attaches the window centred on the camera. touch then restarts the
 * game through GameScene.playAgain when the town hall is hit.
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

public class StaffWindow extends Sprite{
	private TiledSprite townhall;
	private Text scoreText;
	private Text bestScoreText;
	public static final float WINDOW_WIDTH = GameActivity.CAMERA_WIDTH;
	public static final float WINDOW_HEIGHT = GameActivity.CAMERA_HEIGHT/2;
	public static final float WIN_X = 0;
	public static final float WIN_Y = 600;
	public static final float TEXT_WIDTH = 400;
	public static final float TEXT_HEIGHT = 40;
	public static final float TEXT_Y = 20;
	public static final float TEXT_X = (WINDOW_WIDTH - TEXT_WIDTH)/2;

	public static final int SPACE_Y = 20;

	public static final String LABEL_BEST = "Best : ";
	public static final String LABEL_SCORE = "Score : ";
	public StaffWindow(
			VertexBufferObjectManager pSpriteVertexBufferObject){
		super(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT, ResourcesManager.getInstance().gameover_window_region, pSpriteVertexBufferObject);

		// AndEngine sizes a Text's glyph buffer from its initial string, so the ten extra digits
		// leave room for later setText calls with scores up to ten digits long.
		scoreText = new Text(40, TEXT_Y, ResourcesManager.getInstance().font, LABEL_SCORE + "0123456789",
				new TextOptions(HorizontalAlign.RIGHT), ResourcesManager.getInstance().vbom);
		// The best score is read only once, here; display does not refresh this label, even after
		// saveScore stores a new best.
		int best = StorageManager.getBestScore(ResourcesManager.getInstance().activity);
		bestScoreText = new Text(40, scoreText.getY()+scoreText.getHeight()+SPACE_Y,  ResourcesManager.getInstance().font,
				LABEL_BEST + best, new TextOptions(HorizontalAlign.RIGHT), ResourcesManager.getInstance().vbom);

		attachChild(scoreText);
		attachChild(bestScoreText);


		// The town hall sits 100 units in from the right edge and 70 units below the gap under the
		// best-score text.
		townhall = new TiledSprite(WINDOW_WIDTH - 100, bestScoreText.getY()+bestScoreText.getHeight()+SPACE_Y+70,
				ResourcesManager.getInstance().def_townhall_region, pSpriteVertexBufferObject);
		townhall.setScale(3.2f);
		attachChild(townhall);
	}
	public void display(int score, Scene scene, Camera camera){
		camera.getHUD().setVisible(false);
		camera.setChaseEntity(null);

		scoreText.setText(LABEL_SCORE+score);

		// StorageManager.saveScore writes only when the score reaches or beats the stored best.
		StorageManager.saveScore(ResourcesManager.getInstance().activity, score);

		// Centres the window on the camera, for example x = centerX − WINDOW_WIDTH/2, so it
		// appears in view wherever the camera was chasing.
		setPosition(camera.getCenterX()-getWidth()/2, camera.getCenterY() - getHeight()/2);
		scene.attachChild(this);
	}

	public void touch(float pX, float pY, GameScene scene){
		// contains checks against the sprite's transformed bounds, including its 3.2 scale, so pX
		// and pY must be scene coordinates.
		if(townhall.contains(pX, pY)){
			SoundManager.playTap(ResourcesManager.getInstance().activity);
			Effect.createExplosion(pX, pY, scene, ResourcesManager.getInstance().vbom);
			scene.playAgain();
			scene.detachChild(this);
		}
	}
}
