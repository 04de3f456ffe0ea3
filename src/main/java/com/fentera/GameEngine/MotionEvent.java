package com.fentera.GameEngine;

import com.fentera.util.ui.Component;

/**
 * A touch in game coordinates (y up). Action 0 is down, 1 up and 2 move.
 */
public class MotionEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;

	private final int pointer;
	private final int action;
	private final float x, y;
	private boolean used;

	public MotionEvent(int pointer, int action, float x, float y) {
		this.pointer = pointer;
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** The index of the finger, 0 for the first one. */
	public int getPointerCount() {
		return pointer;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	/** A release on the component with the given name. */
	public boolean isUiACTION_UP(Component c, String name) {
		return action == ACTION_UP && name.equals(c.getName());
	}

	/** A release on a component whose name starts with the prefix. */
	public boolean startWithUiACTION_UP(Component c, String prefix) {
		return action == ACTION_UP && c.getName() != null && c.getName().startsWith(prefix);
	}

	/** A press on a component whose name starts with the prefix. */
	public boolean startWithUiACTION_DOWN(Component c, String prefix) {
		return action == ACTION_DOWN && c.getName() != null && c.getName().startsWith(prefix);
	}
}
