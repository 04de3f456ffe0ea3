/*
 * until() runs up to 3000 frames, stopping once the load state is reset_over and a screen of the
 * given class is on top, and fails with the class's name otherwise. The test leaves three tries,
 * clears the guides, unlocks every monster and opens the ladder. It taps the draft spot three
 * times and then start, and follows the battle through its result screen to the hub.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.game.GameBegin;
import org.junit.Test;

/** The ladder, opened as the hub's button_tt opens it: three vegetables drafted, then the battle. */
public class LadderTest extends GameTest {

	static void until(Class<?> screen) {
		for (int f = 0; f < 3000 && (GameManager.getLoadState() != GameManager.reset_over || !screen.isInstance(top())); f++) {
			frames(1);
		}
		assertTrue(screen.getSimpleName(), screen.isInstance(top()));
	}

	@Test
	public void aLadderBattleSpendsATryAndItsLossEndsOnTheHub() {
		GameData.player_tianti[0][1] = -1;
		// Three tries, so the one spent by start leaves 2.
		GameData.player_tianti_time = 3;
		for (int i = 0; i < GameData.isjiaoxue.length; i++) {
			GameData.isjiaoxue[i] = false;
		}
		for (int i = 0; i < GameData.Emeny.length; i++) {
			GameData.Emeny[i][1] = 1;
		}
		GameManager.forbidModule(new UI_tianti());
		until(UI_tianti.class);
		for (int i = 0; i < 3; i++) {
			// The same spot is tapped three times to draft the three vegetables.
			tap(80, 370);
		}
		tap(240, 310);
		assertEquals("a try is spent", 2, GameData.player_tianti_time);
		until(GameBegin.class);
		assertTrue(GameBegin.istianti);
		until(UI_Game_levelSuccess.class);
		frames(60);
		// After 60 frames on the result screen, a tap at (240, 80) is what leads on to the hub.
		tap(240, 80);
		until(UI_xuanguan_da.class);
	}
}
