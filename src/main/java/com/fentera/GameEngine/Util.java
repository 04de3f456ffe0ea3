package com.fentera.GameEngine;

import com.badlogic.gdx.Gdx;

public class Util {
	/** Turns a screen y (top down) into a game y (bottom up). */
	public static float getY(int screenY) {
		return GameConfig.SH - screenY;
	}

	public static void exitGame() {
		Gdx.app.exit();
	}
}
