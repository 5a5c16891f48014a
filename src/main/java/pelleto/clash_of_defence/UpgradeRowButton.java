/*
 * Bundles two tiled sprites, two texts and two float coordinates starting at zero; it has no
 * methods.
 */
package pelleto.clash_of_defence;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;

public class UpgradeRowButton {

	TiledSprite def;
	TiledSprite moneyIcon;
	Text moneyNeed;
	private Text buttonText;
	private float textX=0;
	private float textY=0;
}
