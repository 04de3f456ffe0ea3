/*
 * Runs the particle touch demo against a mocked Gdx.input. Each touch is one render that sees a
 * press at a point and one that sees none. The test expects a single effect whose emitter follows
 * the latest touch.
 */
package com.fentera.util.libgdx;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.fentera.GameTest;
import org.junit.Test;

/** The touch demo the launcher opens with the argument particle. */
public class TestParticleTest extends GameTest {

	static void touch(TestParticle demo, int x, int y) {
		// Two renders per touch: one with the pointer pressed and one released, so each call is a
		// separate tap.
		when(Gdx.input.isTouched()).thenReturn(true);
		when(Gdx.input.getX()).thenReturn(x);
		when(Gdx.input.getY()).thenReturn(y);
		demo.render();
		when(Gdx.input.isTouched()).thenReturn(false);
		demo.render();
	}

	@Test
	public void aTouchPutsOneEffectThereAndALaterTouchMovesIt() {
		Input input = Gdx.input;
		// Gdx.input is a static shared by the whole run, so the real one is kept and put back in
		// finally.
		Gdx.input = mock(Input.class);
		TestParticle demo = new TestParticle();
		try {
			demo.create();
			touch(demo, 100, 200);
			assertEquals(1, demo.particlelist.size());
			ParticleEmitter e = demo.particlelist.get(0).getEmitters().first();
			assertEquals(100, e.getX(), 0);
			// y is flipped: touch y 200 becomes emitter y 600, and touch y 500 later becomes 300,
			// both 800 minus the touch y.
			assertEquals(600, e.getY(), 0);
			touch(demo, 300, 500);
			// The second touch moves the same effect rather than adding another.
			assertEquals(1, demo.particlelist.size());
			assertEquals(300, e.getX(), 0);
			assertEquals(300, e.getY(), 0);
		} finally {
			Gdx.input = input;
			demo.dispose();
		}
	}
}
