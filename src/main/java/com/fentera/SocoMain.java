/*
 * Acts as the libGDX application listener, input processor and gesture listener for the game,
 * driving a GameManager. create measures the screen and, when the display is wider than the design
 * aspect and USE_BLACK_BOARD is set, narrows the game width and records a side margin DW. render
 * polls ResourceManager until loading completes, switches to startModule, and from then on runs
 * the GameManager every frame, drawing side bars and a board image over the margins. Input passes
 * through a multiplexer to this class and to the gesture detector; each handler shifts x by DW
 * before forwarding it to the GameManager.
 */
package com.fentera;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.Util;
import com.fentera.demo.ui.GameLoading;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class SocoMain implements ApplicationListener, InputProcessor,
		GestureDetector.GestureListener {
	public static GameLoading gameLoading;
	/**
	 * Set by the constructor, so getInstance returns the most recently constructed object, or null
	 * before any construction.
	 */
	private static SocoMain instance = null;
	private Texture board; //横板屏幕
	public com.fentera.GameEngine.Module startModule;
	private OrthographicCamera camera;
	public GameManager gm;
	public long firstime = 0;
	/**
	 * Stays false while resources load; once true, render runs the game and a later create only
	 * reloads resources.
	 */
	public boolean load;
	private String pngBoard; //横板图片名
	
	private InputMultiplexer multiplexer;
	public GestureDetector gd;
	private Stage stage;

	/**
	 * Publishes the platform through the static Platform.platform for code that has no reference
	 * to this object.
	 */
	public SocoMain(Platform platform) {
		pngBoard = "ipadb1.png";

		Platform.platform = platform;
		instance = this;
	}

	public static SocoMain getInstance() {
		return instance;
	}

	@Override
	public void create() {
		// Created here, not in the constructor: since libGDX 1.9 the detector needs Gdx.app.
		gd = new GestureDetector(this);

		Gdx.input.setCatchMenuKey(true);
		Gdx.input.setCatchBackKey(true);

		// This object is added before the gesture detector, and its InputProcessor methods return
		// false, so the detector still receives every raw event.
		multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(this);
		multiplexer.addProcessor(gd);
		Gdx.input.setInputProcessor(multiplexer);

		if (load) {
			// On this path the screen configuration and GameManager creation are skipped and only
			// resources are reloaded.
			ResourceManager.reLoad();
		} else {
			/************************************** 初始化屏幕分辨率数据 **/
			int w = Gdx.graphics.getWidth();
			int h = Gdx.graphics.getHeight();

			GameConfig.RW = w;
			GameConfig.RH = h;

			GameConfig.SW = GameConfig.RW;
			GameConfig.SH = GameConfig.RH;

			// 设置DW
			float w1 = (float) GameConfig.RW / GameConfig.RH;
			float w2 = (float) GameConfig.OSW / GameConfig.OSH;
			if (GameConfig.USE_BLACK_BOARD && w1 > w2 && w1 > 0.7f) {
				GameConfig.SW = (int) (GameConfig.SH * w2);
				GameConfig.DW = (GameConfig.RW - GameConfig.SW) / 2;
				GameConfig.clipDW = GameConfig.DW;
			} else {
				// Otherwise black boards are switched off for the rest of the run, so the board
				// texture is never queued.
				GameConfig.USE_BLACK_BOARD = false;
			}
			gm = new GameManager();
			gm.init();
			if (gameLoading == null) {
				gameLoading = new GameLoading();
			}
			// Loading music and the loading UI are optional; the UI is built only if its file is
			// found.
			if (gameLoading.getLoadMusic() != null) {
				ResourceManager.addMusic(gameLoading.getLoadMusic());
			}
			if(ResourceManager.getFile(gameLoading.getLoadUI())!=null){
				Component loadui = Component.load(ResourceManager.getFile(gameLoading.getLoadUI()));
				loadui.loadAllTextureAtlas(false);
				gameLoading.setUI(loadui);
			}
			Platform.platform.activeTalkingDataAppcpa();
			if (GameConfig.USE_BLACK_BOARD) {
				ResourceManager.addTexture(pngBoard);
			}
		}

		DrawUtil.init();
	}

	@Override
	public void dispose() {
	}


	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return gm.fling(velocityX, velocityY, button);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returns false so the gesture detector behind it also sees the key.
		gm.onKeyDown(keycode, null);
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// The desktop's Esc stands for the phone's back key.
		gm.onKeyUp(keycode == Keys.ESCAPE ? Keys.BACK : keycode, null);
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		// Gesture x values are moved into game space by subtracting the left margin; y is passed
		// through unchanged.
		return gm.longPress(x - GameConfig.DW, y);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return gm.pan(x - GameConfig.DW, y, deltaX, deltaY);
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return gm.panStop(x - GameConfig.DW, y, pointer, button);
	}

	@Override
	public void pause() {
		gm.pause();
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		// The detector keeps all four vectors between callbacks, so shifted copies are passed.
		Vector2 start1 = new Vector2(initialPointer1.x - GameConfig.DW, initialPointer1.y);
		Vector2 start2 = new Vector2(initialPointer2.x - GameConfig.DW, initialPointer2.y);

		Vector2 now1 = new Vector2(pointer1.x - GameConfig.DW, pointer1.y);
		Vector2 now2 = new Vector2(pointer2.x - GameConfig.DW, pointer2.y);

		return gm.pinch(start1, start2, now1, now2);
	}

	@Override
	public void render() {
		DrawUtil.getCamera().update();

		// nowTime accumulates frame deltas, and lastTime holds the previous frame's value.
		GameConfig.lastTime = GameConfig.nowTime;
		GameConfig.nowTime = GameConfig.lastTime + Gdx.graphics.getDeltaTime();

		

		if (!load) {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			// update returns true once all queued assets are loaded; until then each frame only
			// clears the screen to black.
			if (ResourceManager.update()) {
				GameManager.loadingMoudule = gameLoading;
				// Platform code 3 switches to the start module with ChangeModule; every other
				// platform uses ResetToRunModule.
				if (Platform.platform.getPaltForm() == 3) {
					GameManager.ChangeModule(startModule);
				} else {
					GameManager.ResetToRunModule(startModule);
				}
				load = true;
				if(GameConfig.USE_BLACK_BOARD){
					// The board texture is fetched only after loading finishes, so the board
					// drawing below waits until then.
					board = ResourceManager.getTexture(pngBoard);
				}
			}

		} else {
			gm.run();
			if (GameConfig.SHOW_FPS) {
				DrawUtil.batchBegin();
				// The overlay lines are stacked 30 pixels apart, starting 20 below the top of the
				// game height.
				FontUtil.draw("fps: " + Gdx.graphics.getFramesPerSecond(), 5,
						GameConfig.SH - 20, Color.RED, 1.f, false);

				FontUtil.draw("res: " + ResourceManager.getLoadedAssets(), 5,
						GameConfig.SH - 50, Color.RED, 1.f, true);


				FontUtil.draw("mem: " + Platform.platform.displayAvailMemory(), 5,
						GameConfig.SH - 80, Color.RED, 1.f, true);

				DrawUtil.batchEnd();

			}
		}

		if (GameConfig.USE_BLACK_BOARD  && board!=null ) {
			// The viewport is reset to the full real screen so the bars and board can cover the
			// margins outside the game area.
			Gdx.graphics.getGL20().glViewport(0, 0, GameConfig.RW,
					GameConfig.RH);
			
			DrawUtil.batchBegin();
			DrawUtil.drawRect(-GameConfig.DW, 0, GameConfig.DW * 2,
					GameConfig.SH, Color.BLACK, ShapeRenderer.ShapeType.Filled );
			DrawUtil.drawRect(GameConfig.RW - GameConfig.DW, 0, GameConfig.DW * 2,
					GameConfig.SH, Color.BLACK, ShapeRenderer.ShapeType.Filled );
				float aBoardWidth = board.getWidth() - 55 ;
				// bs scales the board so its visible part spans the margin plus 10 pixels; for
				// example, a 100-wide board with DW 240 gives aBoardWidth 45 and bs 2.95, while cs
				// stretches it to the full real height.
				float bs = (GameConfig.DW+10 + aBoardWidth) / board.getWidth();
				float cs = (float)GameConfig.RH / board.getHeight();
				DrawUtil.draw(board, -(board.getWidth() - aBoardWidth)* bs+GameConfig.DW, 0, 0, 0,
						bs,cs,0, false, false );
				// The right board is drawn mirrored horizontally and placed so its scaled visible
				// part ends at the right margin.
				DrawUtil.draw(board, GameConfig.RW-GameConfig.DW-2 -  aBoardWidth * bs, 0, 0, 0,
						bs,cs,0, true, false );
				
			DrawUtil.batchEnd();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Only Spine is told the new size; GameConfig widths and DW keep their values from create.
		SpineUtil.resize(width, height);
	}

	@Override
	public void resume() {
		gm.resume();
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return gm.tap(x - GameConfig.DW, y, count, button);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return gm.touchDown(x - GameConfig.DW, y, pointer, button);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		float fx = x - GameConfig.DW;
		// Raw touches shift x into game space and convert y through Util.getY, then are sent as
		// MotionEvents with action 0 for down, 2 for drag and 1 for up.
		float fy = Util.getY(y);
		MotionEvent e = new MotionEvent(pointer, 0, fx, fy);
		gm.onTouchEvent(e);

		// Returns false so the gesture detector also receives the touch.
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		float fx = x - GameConfig.DW;
		float fy = Util.getY(y);
		MotionEvent e = new MotionEvent(pointer, 2, fx, fy);
		gm.onTouchEvent(e);

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		float fx = x - GameConfig.DW;
		float fy = Util.getY(y);

		MotionEvent e = new MotionEvent(pointer, 1, fx, fy);
		gm.onTouchEvent(e);
		return false;
	}

	@Override
	public boolean zoom(float originalDistance, float currentDistance) {
		return gm.zoom(originalDistance, currentDistance);
	}

	@Override
	public void pinchStop() {
	}

}
