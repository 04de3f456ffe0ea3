package com.fentera.GameEngine;

/**
 * Settings of the game: screen sizes, design resolution, frame rate, debug switches and default
 * resources.
 */
public class GameConfig {
	/** Logical screen size in pixels, set in SocoMain.create. */
	public static int SW, SH;
	/** Real back-buffer size. */
	public static int RW, RH;
	/** Left offset of the play area when the screen is letterboxed; 0 otherwise. */
	public static int DW = 0;
	public static int clipDW = 0;
	/** Design resolution (portrait). */
	public static int OSW = 480, OSH = 800;
	public static float f_zoom = 1f, f_zoomx = 1f, f_zoomy = 1f, f_zoom2 = 1f;
	/** Game-speed multiplier. */
	public static float speed = 1f;
	public static int FPS = 30;
	/** Seconds since the start, summed from the frame deltas. */
	public static float nowTime, lastTime;
	/** Glyph order of the digit strips. */
	public static String[] numbers = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	/** Enlarges buttons on screens wider than checkPadScale. */
	public static boolean usePadAjust = false;
	public static float checkPadScale = 0.7f;
	public static float ajustScale = 0.7f;
	/** Draws side boards when the screen is wider than the design. */
	public static boolean USE_BLACK_BOARD = false;
	public static boolean SHOW_COCOUI_BOUNDING = false;
	public static boolean SHOW_SPINE_BOUNDING = false;
	public static boolean SHOW_PARTICAL_BOUNDING = false;
	public static boolean SHOW_FPS = false;
	/** A logo screen plays the start sound, so the title does not. */
	public static boolean HAS_LOGO = true;
	/** See Log: above 0 debug, above 1 warnings, above 2 errors. */
	public static int logLevel = 3;
	/** Folder of the UI layouts; the UI root is the folder above it. */
	public static String cocoUIJsonPack = "uijson";
	public static String defalutLoadUI = "uijson/loading.json";
	public static String defalutLoadMusic = null;
	/** Played on every button release; the screens play their own click sounds. */
	public static String defalutButtonClickSound = null;
	public static String[] spinePreLoadJson = new String[0];
}
