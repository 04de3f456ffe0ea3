/*
 * Plays a story animation for a scene as a chain of spine steps over a black screen.
 * loadAssetManager maps the scene id to a row of MOVIEINDEX and loads that row's spine data.
 * initialize then starts step 0, and run advances to the next step whenever the current one
 * completes. A tap also skips to the next step. A tap on the last step closes the module and
 * starts tutorial 1 at the world map icon whose stage id is 1.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

public class UI_MOVIE extends com.fentera.GameEngine.Module {
	/** {场景ID,spine} */
	public static final String[][] MOVIEINDEX = { 
	{ "2001", SpineDef.spine_IL_Start04_json, SpineDef.IL_Start04_st1 },
	{ "2002", SpineDef.spine_IL_Start05_json, SpineDef.IL_Start05_st1 }, 
	{ "2003", SpineDef.spine_IL_Start06_json, SpineDef.IL_Start06_animation },
	{ "2004", SpineDef.spine_IL_Start07_json, SpineDef.IL_Start07_st1 }, 
	{ "2005", SpineDef.spine_IL_Start09_json, SpineDef.IL_Start09_st1 },
	{ "2006", SpineDef.spine_IL_Start10_json, SpineDef.IL_Start10_st1 }, 
	{ "2007", SpineDef.spine_IL_Start11_json, SpineDef.IL_Start11_st1 
	}};

	/** {spine,步骤1,步骤2,...} */
	public static final String[][] MOVIESTEP = { 
	{ SpineDef.IL_Start04_st1, SpineDef.IL_Start04_st2,
			SpineDef.IL_Start04_st3, SpineDef.IL_Start04_st4,
			SpineDef.IL_Start04_st5, SpineDef.IL_Start04_st6 },
	{ SpineDef.IL_Start05_st1, SpineDef.IL_Start05_st2 },
	{ SpineDef.IL_Start06_animation, SpineDef.IL_Start06_animation2,
			SpineDef.IL_Start06_animation3, SpineDef.IL_Start06_animation4 },
	{ SpineDef.IL_Start07_st1, SpineDef.IL_Start07_st2 },
	{ SpineDef.IL_Start09_st1, SpineDef.IL_Start09_st2,
			SpineDef.IL_Start09_st3, SpineDef.IL_Start09_st4,
			SpineDef.IL_Start09_st5, SpineDef.IL_Start09_st6 },
	{ SpineDef.IL_Start10_st1, SpineDef.IL_Start10_st2 },
	{ SpineDef.IL_Start11_st1, SpineDef.IL_Start11_st2,
			SpineDef.IL_Start11_st3, SpineDef.IL_Start11_st4 
	}};
	/** 当前场景id */
	int scenceId, movie_step, movie_index;
	SpineUtil moive;
	WorldMap map;

	public UI_MOVIE(WorldMap m, int scencminsid) {
		scenceId = scencminsid;
		map = m;
	}

	public static int getMovieSpine(int scenceId) {
		for (int i = 0; i < MOVIEINDEX.length; i++) {
			// The scene id is compared as a decimal string, so 2002 finds row 1. An id outside
			// 2001 to 2007 returns -1.
			if ((scenceId + "").equals(MOVIEINDEX[i][0]))
				return i;
		}
		return -1;
	}

	@Override
	public boolean initialize() {
		moive = new SpineUtil();
		movie_step = 0;
		// Row i of MOVIESTEP holds the steps for row i of MOVIEINDEX, and each MOVIEINDEX third
		// entry equals that row's step 0, so init and setAction start on the same animation. The
		// rows hold 6, 2, 4, 2, 6, 2 and 4 steps.
		moive.init(MOVIEINDEX[movie_index][1], MOVIEINDEX[movie_index][2]);
		moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);
		return false;
	}

	@Override
	public void loadAssetManager() {
		movie_index = getMovieSpine(scenceId);
		System.out.println("movie_index = " + movie_index);
		if(movie_index != -1)SpineData.load(MOVIEINDEX[movie_index][1]);
	}

	@Override
	public void onTouchEvent(MotionEvent c) {
		if (c.getAction() == 1) {
			// Scene 2002 has two steps: a tap on step 0 moves to step 1, and a tap on step 1
			// closes the movie.
			if (movie_step + 1 >= MOVIESTEP[movie_index].length) {
				GameManager.ChangeModule(null);
				int stage_id = 1;
				// 对应的关棒子
				WorldmapiconActor actor = null;
				for (int i = 0; i < map.worldMapIconList.size(); i++) {
					if (((WorldmapiconActor) map.worldMapIconList.get(i)).getStageId() == stage_id) {
						actor = (WorldmapiconActor) map.worldMapIconList.get(i);
						break;
					}
				}

				// 新手引导
				if (actor != null) {
					// The pointer sits a sixth of the way across and halfway down the button. A
					// button at 100, 200 of size 120 by 60 gives 120, 230.
					Jiaoxue.instance().begin(1,
							new int[] { (int)(actor.getButton().getX()+actor.getButton().getWidth()/6),
									(int)(actor.getButton().getY()+actor.getButton().getHeight()/2) },
									"WorldmapiconActor0");
				}
				return;
			}
			moive.setAction(MOVIESTEP[movie_index][++movie_step], false, null);
		}
	}

	@Override
	public void run() {
		updateMovie();
	}

	@Override
	public void paint() {
		DrawUtil.drawRect(0, 0, GameConfig.SW, GameConfig.SH, Color.BLACK, ShapeRenderer.ShapeType.Filled);
		moive.draw();
	}

	@Override
	public void release() {
		if(movie_index != -1)SpineData.unload(MOVIEINDEX[movie_index][1]);
	}

	// 更新剧情
	void updateMovie() {
		int tox = GameConfig.SW / 2;
		int toy = GameConfig.SH / 2;
		// Steps advance one per completed animation without looping. No step is played past the
		// last one; closing is left to a tap.
		if (movie_step + 1 < MOVIESTEP[movie_index].length
				&& moive.isComplete()) {
			moive.setAction(MOVIESTEP[movie_index][++movie_step], false, null);
		}
		moive.update(tox, toy, 1, 1, 0, false, false, null);
	}
}
