package com.fentera;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.desktop.DesktopPlatform;
import com.fentera.ui.UI_Logo;
import com.fentera.ui.UI_Title;
import org.junit.BeforeClass;

import java.nio.IntBuffer;

/**
 * Starts the game once per test run as DesktopLauncher does, on a headless application whose GL
 * is a mock that reports success, and steps it frame by frame on the test thread.
 */
public abstract class GameTest {
	protected static SocoMain game;

	@BeforeClass
	public static void startGame() {
		if (game != null) {
			return;
		}
		GL20 gl = mock(GL20.class);
		doAnswer(inv -> {
			int pname = inv.getArgument(1);
			if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
				((IntBuffer) inv.getArgument(2)).put(0, 1);
			}
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(inv -> {
			int pname = inv.getArgument(1);
			if (pname == GL20.GL_LINK_STATUS) {
				((IntBuffer) inv.getArgument(2)).put(0, 1);
			}
			return null;
		}).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		Gdx.graphics = new MockGraphics() {
			@Override
			public GL20 getGL20() {
				return gl;
			}

			@Override
			public int getWidth() {
				return 480;
			}

			@Override
			public int getHeight() {
				return 800;
			}

			@Override
			public float getDeltaTime() {
				return 1 / 30f;
			}
		};
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.files.local("data").deleteDirectory();
		GameConfig.FPS = 1000;
		game = new SocoMain(new DesktopPlatform());
		SocoMain.gameLoading = new UI_Logo();
		game.startModule = new UI_Title();
		game.create();
		game.resize(480, 800);
		// Loading runs on its own thread: the start is over once the logos have handed over.
		while (!game.load || GameManager.getLoadState() != GameManager.reset_over) {
			frames(1);
		}
	}

	protected static void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
		}
	}

	/** A finger down and up at a point of the game (y up), a frame after each. */
	protected static void tap(float x, float y) {
		game.touchDown((int) x, (int) (GameConfig.SH - y), 0, 0);
		frames(1);
		game.touchUp((int) x, (int) (GameConfig.SH - y), 0, 0);
		frames(1);
	}

	protected static Module top() {
		return GameManager.modules.get(GameManager.modules.size() - 1);
	}
}
