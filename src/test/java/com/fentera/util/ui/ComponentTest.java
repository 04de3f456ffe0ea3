/*
 * Checks that screen taps reach the right button of a dialog. The not-enough-coins dialog is
 * shown, and its confirm bounds are read from its layout file. A tap just past the button must
 * leave the dialog on top, while one at its centre must open UI_chongzhi.
 */
package com.fentera.util.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.resource.CocoUIDef;
import com.fentera.ui.UIStr;
import com.fentera.ui.UI_chongzhi;
import com.fentera.ui.UI_noEnoughCion;
import com.fentera.util.libgdx.ResourceManager;
import org.junit.Test;

public class ComponentTest extends GameTest {

	/** The not-enough-coins dialog: a tap beside its buttons does nothing, one on "confirm" opens the bank. */
	@Test
	public void aTouchedButtonReachesItsScreen() {
		UI_noEnoughCion dialog = new UI_noEnoughCion();
		GameManager.forbidModule(dialog);
		// Two frames let the dialog appear before any tap.
		frames(2);
		Rectangle confirm = Component.load(ResourceManager.getFile(CocoUIDef.uijson_notenough_coin_json))
				.getComponent(UIStr.json_notenoughcoin_button_confirm).getBounds();

		// Same x as the centre but 20 units beyond the far vertical edge of the bounds, so outside
		// the button.
		tap(confirm.x + confirm.width / 2, confirm.y + confirm.height + 20);
		frames(2);
		assertSame(dialog, top());

		tap(confirm.x + confirm.width / 2, confirm.y + confirm.height / 2);
		frames(2);
		assertTrue(top() instanceof UI_chongzhi);
		// Clears the module so no screen is left on top for later tests.
		GameManager.ChangeModule(null);
		frames(2);
	}
}
