package com.fentera.GameEngine;

/**
 * A loading screen. GameManager shows it during a reset: it waits for state 2 before releasing
 * the old screens and for state 4 before giving control to the new one.
 */
public abstract class Loading extends Module {
	/** Progress counter that GameManager advances during a reset. */
	public static int Time;
	protected byte B_state;

	public byte getLoadingState() {
		return B_state;
	}
}
