package com.fentera.game;

/**
 * Item drop tables of the stages. GuankaDiaolou and GuankaDiaolou_hard give, per [world][stage],
 * the row of Diaolou used in normal and hard mode (-1 for none); a Diaolou row lists
 * {itemId, chance out of 10000, min, max}.
 */
public class GameItem {
	public static final int[][] GuankaDiaolou = new int[4][40], GuankaDiaolou_hard = new int[4][40];
	public static final int[][][] Diaolou = new int[8][][];

	static {
		// Tables 0-3 are the worlds in normal mode, 4-7 in hard mode with better chances. Each
		// world drops tomato pieces, two vegetables' pieces, two tower materials and spar.
		for (int w = 0; w < 4; w++) {
			for (int h = 0; h < 2; h++) {
				Diaolou[h * 4 + w] = new int[][] { { 10, 3000 + h * 2000, 1, 2 + h }, { 11 + w * 2, 2000 + h * 2000, 1, 1 + h },
						{ 12 + w * 2, 2000 + h * 2000, 1, 1 + h }, { 40 + w, 2500 + h * 2500, 1, 1 + h },
						{ 41 + w, 1500 + h * 2000, 1, 1 + h }, { 45, 500 + h * 1000, 1, 1 } };
			}
			for (int s = 0; s < 40; s++) {
				GuankaDiaolou[w][s] = w;
				GuankaDiaolou_hard[w][s] = 4 + w;
			}
		}
	}
}
