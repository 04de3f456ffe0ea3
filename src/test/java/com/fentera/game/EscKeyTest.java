package com.fentera.game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.fentera.GameTest;
import com.fentera.ui.Ad5;
import com.fentera.ui.UI_Pause;
import org.junit.Test;

/** The desktop's Esc reaches the screens as the phone's back key. */
public class EscKeyTest extends GameTest {

	@Test
	public void escPausesABattleAndResumesIt() {
		Ad5.resetAll(); // as the world map does before a battle
		GameBegin gb = GameBeginTest.start(0, 0);
		escape();
		assertTrue(top() instanceof UI_Pause);
		escape();
		assertSame(gb, top());
	}

	static void escape() {
		game.keyDown(Keys.ESCAPE);
		game.keyUp(Keys.ESCAPE);
		frames(2);
	}
}
