package com.fentera.GameEngine;

import com.badlogic.gdx.math.Vector2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.ui.Component;
import com.fentera.util.ui.UITouchListener;

/**
 * A screen on GameManager's stack. GameManager loads its assets once, initializes it once, then
 * runs and paints it every frame until it is popped and released. Every method has an empty
 * default, so a screen overrides only what it needs.
 */
public abstract class Module implements UITouchListener {
	/** Position on the stack and links to the screens before and after it; -1 is none. */
	public int i_curID = -1, i_preID = -1, i_nextID = -1;
	private byte type = GameManager.MODULETYPE_RUN;
	private byte state = GameManager.STATE_MAINACTIVE;
	private boolean loadAsset;
	private boolean initialized;

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public boolean isLoadAsset() {
		return loadAsset;
	}

	public void setLoadAsset(boolean loadAsset) {
		this.loadAsset = loadAsset;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	/** Queues the screen's assets in ResourceManager. */
	public void loadAssetManager() {
	}

	public boolean initialize() {
		return false;
	}

	/** Logic of one frame. */
	public void run() {
	}

	/** Draws the screen; the batch is already begun. */
	public void paint() {
	}

	public void paintBatch() {
		DrawUtil.batchBegin();
		paint();
		DrawUtil.batchEnd();
	}

	/** Unloads what loadAssetManager queued. */
	public void release() {
	}

	public void onTouchEvent(MotionEvent event) {
	}

	@Override
	public void onUITouchEvent(Component source, MotionEvent event) {
	}

	public boolean onKeyDown(int keyCode, SocoKeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		return false;
	}

	/** Called when the application is paused. */
	public void pause() {
	}

	/** Called on the new top screen after the one above it is popped. */
	public void onreStart() {
	}

	/**
	 * Asked before a queued change is applied: 0 applies it, 1 drops a queued pop, 2 turns it
	 * into a pop.
	 */
	public int teachState(Module next) {
		return 0;
	}

	public boolean isWaiting() {
		return false;
	}

	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	public boolean longPress(float x, float y) {
		return false;
	}

	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	public boolean zoom(float originalDistance, float currentDistance) {
		return false;
	}

	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}
}
