/*
 * Converts between packed 0xAARRGGBB ints and libGDX Color objects whose channels run from 0 to 1.
 */
package com.fentera.GameEngine;

import com.badlogic.gdx.graphics.Color;

public class SocoColor {
	/** 黑色 ,带透明度*/
	public static final int BLACK	   = 0xFF000000;
	/** 白色,带透明度 */
	public static final int WRITE   = 0xFFFFFFFF;

	/**
	 * e.g. 0x80FF0000 gives r 1, g 0, b 0 and a 128/255 ≈ 0.502.
	 */
	public static Color getColor(int A_R_G_B){
		Color color = new Color();
		color.r = ((A_R_G_B & 0x00FF0000) >>> 16) / 255f;
		color.g = ((A_R_G_B & 0x0000FF00) >>> 8) / 255f;
		color.b = ((A_R_G_B & 0x000000FF)) / 255f;
		color.a = ((A_R_G_B & 0xFF000000) >>> 24) / 255f;
		return color;
	}

	public static int getColorArgb(Color pColor) {
		// Channels are truncated, so 0.5 becomes 127; an alpha of 0.5 or more sets the sign bit
		// and gives a negative int.
		int c = ((int)(pColor.a * 255) << 24) +
				((int)(pColor.r * 255) << 16) +
				((int)(pColor.g * 255) << 8) +
				((int)(pColor.b * 255));
		return c;
	}
}
