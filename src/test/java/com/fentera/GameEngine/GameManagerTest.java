/*
 * Drives GameManager's screen stack on the running game from GameTest and counts the lifecycle
 * calls that each Screen receives. One test stacks a screen, a RUN popup and a STOP popup, then
 * pops back to the starting depth. The other test swaps the whole stack for a new screen behind a
 * GameLoading.
 */
package com.fentera.GameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameTest;
import com.fentera.demo.ui.GameLoading;
import org.junit.Test;

public class GameManagerTest extends GameTest {

	/** A screen that counts how often GameManager drives it. */
	static class Screen extends Module {
		int loads, inits, runs, paints, releases;

		@Override
		public void loadAssetManager() {
			loads++;
		}

		@Override
		public boolean initialize() {
			inits++;
			return false;
		}

		@Override
		public void run() {
			runs++;
		}

		@Override
		public void paint() {
			paints++;
		}

		@Override
		public void release() {
			releases++;
		}
	}

	@Test
	public void pushPopAndForbid() {
		// The started game already holds screens, so popping must end at this depth and not at
		// zero.
		int base = GameManager.modules.size();
		Screen a = new Screen(), b = new Screen(), c = new Screen();
		GameManager.ChangeModule(a);
		frames(1);
		GameManager.popUpModule(b);
		frames(2);
		assertSame(b, top());
		assertEquals(1, b.loads);
		assertEquals(1, b.inits);
		assertTrue("a screen under a RUN popup keeps running", a.runs >= 2);

		GameManager.forbidModule(c);
		frames(1);
		// Counts are taken one frame after forbidModule, once c is on top; the next three frames
		// must leave a and b unchanged.
		int aRuns = a.runs, aPaints = a.paints, bRuns = b.runs, cRuns = c.runs;
		frames(3);
		assertSame(c, top());
		assertEquals("a STOP popup freezes the screens below", aRuns, a.runs);
		assertEquals(bRuns, b.runs);
		assertEquals("they are shown from the snapshot", aPaints, a.paints);
		assertNotNull(game.gm.frameBuffer);
		assertEquals(cRuns + 3, c.runs);

		// Each ChangeModule(null) pops the top screen and releases it exactly once.
		GameManager.ChangeModule(null);
		frames(1);
		assertEquals(1, c.releases);
		assertSame(b, top());
		GameManager.ChangeModule(null);
		GameManager.ChangeModule(null);
		frames(2);
		assertEquals(1, a.releases);
		assertEquals(base, GameManager.modules.size());
	}

	@Test
	public void resetToRunModuleReleasesTheStackBehindTheLoadingScreen() {
		Screen old = new Screen(), next = new Screen();
		GameManager.ChangeModule(old);
		frames(1);
		// The shared loading screen is swapped for a GameLoading and restored afterwards, so later
		// tests see the one they expect.
		Loading before = GameManager.loadingMoudule;
		GameLoading loading = new GameLoading();
		GameManager.loadingMoudule = loading;
		GameManager.ResetToRunModule(next);
		assertEquals(2, loading.getLoadingState());
		frames(10);
		GameManager.loadingMoudule = before;
		assertEquals(4, loading.getLoadingState());
		assertEquals(1, old.releases);
		assertEquals(1, GameManager.modules.size());
		assertSame(next, top());
		assertTrue(next.runs > 0);
	}
}
