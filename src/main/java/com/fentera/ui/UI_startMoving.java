/*
 * Plays an intro made of three Spine skeletons in a row, each split into one or more animation
 * steps, over a black full-screen rectangle. loadAssetManager resets the position to the first
 * skeleton and loads every skeleton file, so it must run before initialize, which builds the
 * player and starts the first step. Each run call moves to the next step or skeleton once the
 * current animation completes. After the last step it clears the intro flag, leaves this module,
 * opens a follow-up dialog chosen from login flags and a day interval, and saves the game data.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

import java.util.Calendar;

public class UI_startMoving extends com.fentera.GameEngine.Module {
	SpineUtil moive;
	/**
	 * Each row holds a skeleton file and the animation initialize or updateMovie starts on it;
	 * that animation matches the first entry of the same row in MOVIESTEP.
	 */
	public static final String[][] MOVIEINDEX = {
		{SpineDef.spine_IL_Start01_json, SpineDef.IL_Start01_st1},
		{SpineDef.spine_IL_Start02_json, SpineDef.IL_Start02_st1},
		{SpineDef.spine_IL_Start03_json, SpineDef.IL_Start03_st1},
	};
	/**
	 * Animation names played one after another on the skeleton of the same row in MOVIEINDEX; rows
	 * may differ in length, here two, three and one.
	 */
	public static final String[][] MOVIESTEP = {
		{SpineDef.IL_Start01_st1, SpineDef.IL_Start01_st2},
		{SpineDef.IL_Start02_st1, SpineDef.IL_Start02_st2, SpineDef.IL_Start02_st3},
		{SpineDef.IL_Start03_st1},
	};
	int movie_index;
	int movie_step;
	int scenceId;
	WorldMap map;
	@Override
	public boolean initialize() {
		moive = new SpineUtil();
		movie_step = 0;
		moive.init(MOVIEINDEX[movie_index][0], MOVIEINDEX[movie_index][1]);
		moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);
		return false;
	}

	@Override
	public void loadAssetManager() {
		// Reset here, not in initialize, so initialize always opens on the first skeleton.
		movie_index = 0;
		System.out.println("movie_index = "+movie_index);
		for (int i = 0; i < MOVIEINDEX.length; i++) {
			SpineData.load(MOVIEINDEX[i][0]);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// back key
		if (keyCode == 4) {
			Jiaoxue.instance().isjiaoxue();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
	}

	@Override
	public void paint() {
		DrawUtil.drawRect(0, 0, GameConfig.SW, GameConfig.SH, Color.BLACK, ShapeRenderer.ShapeType.Filled);
		moive.draw();
	}

	@Override
	public void release() {
		for (int i = 0; i < MOVIEINDEX.length; i++) {
			SpineData.unload(MOVIEINDEX[i][0]);
		}
	}

	@Override
	public void run() {
		updateMovie();
	}
	
	void updateMovie(){
		if(moive.isComplete()){
			// Trace: step 0 then 1 of skeleton 0 (row length 2), then skeleton 1 steps 0 to 2,
			// then skeleton 2 step 0; when that completes, movie_index + 1 is 3, which is not
			// below 3, so the intro ends.
			if(movie_step+1 < MOVIESTEP[movie_index].length){
				moive.setAction(MOVIESTEP[movie_index][++movie_step], false, null);
			}else{
				if (movie_index + 1 < MOVIEINDEX.length) {
					// 播放片头
					movie_step = 0;
					movie_index++;
					moive.init(MOVIEINDEX[movie_index][0], MOVIEINDEX[movie_index][1]);
					moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);
				}else{
					//显示奖励界面
					GameData.startingMovie = false;
					GameManager.ChangeModule(null);
					//是否有7日签到奖励
					int days=UI_MRjiangli7.getIntervalDays(GameData.startGameDate7,
							Calendar.getInstance().getTimeInMillis());
					// Three outcomes: an interval of 0 days with login_First false opens
					// UI_updateInfo2 with the inverse of login_First2; login_First true opens
					// UI_updateInfo2(false); any other case opens UI_MRjiangli7(0).
					if (days==0&&GameData.login_First==false) {
							if (GameData.login_First2) {
								GameManager.forbidModule(new UI_updateInfo2(false));
							} else {
								GameManager.forbidModule(new UI_updateInfo2(true));
							}
					} else if(GameData.login_First==true){
						GameManager.forbidModule(new UI_updateInfo2(false));
					}else{
						GameManager.forbidModule(new UI_MRjiangli7(0));
					}
					
					
					GameData.getInstance().save();
				}
			}
		}
		int px = GameConfig.SW / 2;
		int py = GameConfig.SH / 2;
		// Runs every frame, including the one that switches steps, keeping the skeleton centred on
		// screen at scale 1.
		moive.update(px, py, 1, 1, 0, false, false, null);
	}
}
