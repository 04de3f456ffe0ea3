/*
 * Two turrets placed near the left and right screen edges at Gamejidi.jidiY. Each keeps its own
 * Spine skeleton, aim angle, target, state and cooldowns in parallel two-element arrays. Targets
 * are picked by resetting with initjuli and then passing candidate sprites to juli, which keeps
 * the nearest one per turret; run reads that result to rotate toward the target and start an
 * attack or skill. Each attack or skill spawns sprites through GameBegin.addGameSprite partway
 * through its animation. When the GameData tower level is below 1, the object stays invisible and
 * paint, run, Release and onTouchEvent return at once.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;

public class Gamefangyuta {
	public float[] x, y, jiaodu;
	/**
	 * One row per level; run uses column 0 as the looping idle action, 1 for the basic attack, and
	 * 2, 3 and 4 for the three skills.
	 */
	public String action[][] = {
			{ "BT_BoneA", "BT_BoneA2", "BT_BoneA2", "BT_BoneA2", "BT_BoneA2" },
			{ "NPC_TowersB_std","BT_BoneB","BT_BoneB2","BT_BoneB","BT_BoneB" },
			{ "NPC_TowersC_std","BT_BoneC_2","BT_BoneC","BT_BoneC_2","BT_BoneC_2" } };
	public int level = 0;

	boolean Visible = true;
	public TextureAtlas.AtlasRegion ar_fangyuta;
	public SpineUtil[] spine_fangyuta;

	public static final byte STATE_NORMAL = 0;
	public static final byte STATE_ATTACK = 1;

	public static final byte STATE_JINENG1 = 2;
	public static final byte STATE_JINENG2 = 3;
	public static final byte STATE_JINENG3 = 4;

	public byte[] State;

	public int[] mubiaoID;
	public float[] mubiaojvli;
	public int ap = 100;
	public int shecheng = 100;
	public float ap_speed = 2f;
	public float[] ap_time;

	public float[] zhuanjiaodu_speed;

	public float[] jineng3_CD;
	public float[] jineng2_CD;
	public float[] jineng1_CD;
	public float jineng3_maxCD = 2f;
	public float jineng2_maxCD = 2f;
	public float jineng1_maxCD = 2f;
	
	/**
	 * Row n-1 serves a fan of n shots as {start offset, step}; for n = 3, {-15, 15} gives offsets
	 * -15, 0 and 15 degrees.
	 */
	public final float[][] jineng1_num_jiaodu ={{0,0},{-10,20},{-15,15},{-20,10},{-24,12},{-24,10},{-24,8},{-24,6},{-28,7}};
	public int jineng1_num = 100;
	
	public int jineng2_num = 100;
	
	/**
	 * Adds the maxima of all completed tiers to the current sub-level, plus 3; with tier 2,
	 * fangyutaLevel1_max[0] = 10 and sub-level 4, it returns 10 + 4 + 3 = 17.
	 */
	public static int getAP(){
		int temp_level2 = GameData.getfangyutaLevel2();
		for(int i=0;i< GameData.getfangyutaLevel1()-1;i++){
			temp_level2+= GameData.fangyutaLevel1_max[i];
		}
		
		return (int)(temp_level2*1f)+3;
	}
	
	boolean[] isfashe;
	public int level2 = 0;
	GameBegin gameBegin;

	/**
	 * level is the tier minus one, so it indexes action; a tier of 0 gives -1, which hides the
	 * turrets and skips all loading.
	 */
	public Gamefangyuta(GameBegin gamebegin) {
		gameBegin = gamebegin;
		level = GameData.getfangyutaLevel1() - 1;
		if (level < 0) {
			Visible = false;
		}

		if (Visible == false) {
			return;
		}

		ar_fangyuta = ResourceManager
				.getAtlasRegion(OtherImageDef.GameBg02_towerset_png);

		spine_fangyuta = new SpineUtil[2];

		for (int i = 0; i < spine_fangyuta.length; i++) {
			spine_fangyuta[i] = new SpineUtil();
			spine_fangyuta[i].init(SpineDef.spine_NPC_Towers_json, action[level][0]);
		}
		
		initfangyuta();
		
	}

	/**
	 * Only drops the references; no other cleanup is done here.
	 */
	public void Release() {
		if (Visible == false) {
			return;
		}

		ar_fangyuta = null;

		spine_fangyuta = null;
	}

	public void initfangyuta() {
		
		// Same cumulative level as getAP; it feeds the attack interval, the skill 1 cooldown, and
		// the power passed to each spawned sprite.
		level2 = GameData.getfangyutaLevel2();
		for(int i=0;i< GameData.getfangyutaLevel1()-1;i++){
			level2+= GameData.fangyutaLevel1_max[i];
		}
		
		x = new float[] { 120 * GameBegin.temp_zoom2,
				GameConfig.SW - 120 * GameBegin.temp_zoom2 };
		y = new float[] { Gamejidi.jidiY - 30 * GameBegin.temp_zoom2,
				Gamejidi.jidiY - 30 * GameBegin.temp_zoom2 };
		jiaodu = new float[] { 0, 0 };
		zhuanjiaodu_speed = new float[] { 100, 100 };
		mubiaoID = new int[] { -1, -1 };
		mubiaojvli = new float[] { -1, -1 };
		State = new byte[2];
		isfashe = new boolean[2];
		ap = getAP();
		shecheng = (int)(300 * GameConfig.f_zoom);
		// The attack interval shrinks by 0.035 s per level, down to a floor of 1 s; level2 = 20
		// gives 3 - 0.7 = 2.3 s.
		ap_speed = Math.max(1, 3 -level2*0.035f);
		ap_time = new float[]{0,0};
		
		// The per-tier caps of 3, 5 and 9 keep jineng1_num - 1 inside jineng1_num_jiaodu's nine
		// rows; for example, tier 2 with raw sub-level 6 gives 6 / 4 + 3 = 4 shots.
		switch(GameData.getfangyutaLevel1()){
		case 1:
			jineng1_num = Math.min(3, level2 /3+1);
			break;
		case 2:
			jineng1_num = Math.min(5, GameData.getfangyutaLevel2() /4+3);
			break;
		case 3:
			jineng1_num = Math.min(9, GameData.getfangyutaLevel2() /5+5);
			break;
		}

		jineng1_maxCD = 10f+level2*0.5f;
		// Each turret's first cooldown is the maximum times a Library2.throwDice(70, 130)
		// percentage, so the two turrets need not start in step.
		jineng1_CD = new float[]{jineng1_maxCD*Library2.throwDice(70, 130)/100f,jineng1_maxCD*Library2.throwDice(70, 130)/100f};
		

		// Skill 2 exists from level 1 and skill 3 from level 2. Otherwise maxCD is -1, so run
		// never counts the cooldown down, and it stays at 1 and never triggers.
		if (level >= 1) {
			if(GameData.getfangyutaLevel1() == 3){
				jineng2_num = 3;
				jineng2_maxCD = 35f;
			}
			else{
				jineng2_num = 1;
				jineng2_maxCD = 25f;
			}
			jineng2_CD = new float[] { jineng2_maxCD*Library2.throwDice(70, 130)/100f,jineng2_maxCD*Library2.throwDice(70, 130)/100f };
			
		} else {
			jineng2_CD = new float[] { 1f,1f };
			jineng2_maxCD = -1;
		}
		
		if (level >= 2) {
			jineng3_maxCD = 35f;
			jineng3_CD = new float[] { jineng3_maxCD*Library2.throwDice(70, 130)/100f,jineng3_maxCD*Library2.throwDice(70, 130)/100f };
			
		} else {
			jineng3_CD = new float[] { 1f,1f };
			jineng3_maxCD = -1;
		}

		// Positions the skeletons once before the first run.
		for (int i = 0; i < spine_fangyuta.length; i++) {
			spine_fangyuta[i].update(x[i], y[i], 1f, 1f, jiaodu[i], false, false, new Color(1,1,1,1));

		}
	}

	/**
	 * Clears both targets so the next run of juli calls starts a fresh nearest search.
	 */
	public void initjuli() {
		for (int i = 0; i < spine_fangyuta.length; i++) {
			mubiaojvli[i] = -1;
			mubiaoID[i] = -1;
		}

	}

	/**
	 * A distance below zero marks no target yet; otherwise a candidate replaces the target only
	 * when it is strictly closer, so ties keep the earlier index.
	 */
	public void juli(int index, float temp_x, float temp_y) {
		for (int i = 0; i < spine_fangyuta.length; i++) {
			float temp = Library2.juli(x[i], y[i], temp_x, temp_y);

			if (mubiaojvli[i] < 0 || temp < mubiaojvli[i]) {
				mubiaojvli[i] = temp;
				mubiaoID[i] = index;

			}

		}
	}

	public void onTouchEvent(MotionEvent event) {
		if (Visible == false) {
			return;
		}
		int x = (int) event.getX();
		int y = (int) event.getY();

		if (event.getAction() != 0 && event.getAction() != 1) {
			event.getAction();
		}

	}

	public void paint() {
		if (Visible == false) {
			return;
		}

		for (int i = 0; i < spine_fangyuta.length; i++) {
			// The base image is centred on x and drawn 4/5 of its scaled height below y,
			// underneath the skeleton.
			DrawUtil.draw(ar_fangyuta, x[i] - ar_fangyuta.getRegionWidth()
					* GameBegin.temp_zoom2 / 2, y[i]
					- ar_fangyuta.getRegionHeight() * GameBegin.temp_zoom2
					* 4 / 5, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2,
					0, false, false);

			spine_fangyuta[i].draw();
		}

	}

	public void run(float dt) {
		if (Visible == false) {
			return;
		}

		// While Jiaoxue.instance().isjiaoxue() is true, nothing counts down, moves or fires.
		if(Jiaoxue.instance().isjiaoxue() == true){
			return;
		}
		
		for (int i = 0; i < spine_fangyuta.length; i++) {
			ap_time[i] -= dt;

			if(jineng1_maxCD>0)jineng1_CD[i] -= dt;
			if(jineng2_maxCD>0)jineng2_CD[i] -= dt;
			if(jineng3_maxCD>0)jineng3_CD[i] -= dt;

			// Sprites spawn once the animation passes 70%; isfashe makes sure each action spawns
			// only once.
			if (State[i] == STATE_ATTACK) {
				if (isfashe[i] == false
						&& spine_fangyuta[i].getPercentage() >= .7f) {
					isfashe[i] = true;

					int typeid = 1100;
					if (level == 1) {
						typeid = 1101;
					} else if (level == 2) {
						typeid = 1102;
					}
					
					// The 90-degree offset undoes the -90 applied to the aim angle when turning
					// toward the target.
					gameBegin.addGameSprite(typeid, -1, level2, (int) x[i],
							(int) y[i], 600 * GameConfig.speed, jiaodu[i] + 90,
							false, false);
				}
			} else if (State[i] == STATE_JINENG1) {
				if (isfashe[i] == false
						&& spine_fangyuta[i].getPercentage() >= .7f) {
					isfashe[i] = true;

					int typeid = 1103;

					int temp_x = (int) x[i];
					int temp_y = (int) y[i];
					
					// Shots fan out from the row's start offset in fixed steps; with 5 shots (row
					// {-24, 12}) the offsets are -24, -12, 0, 12 and 24.
					for (int j = 0; j < jineng1_num; j++) {
						gameBegin.addGameSprite(typeid, -1,
								level2, temp_x, temp_y, 600
										* GameConfig.speed, jiaodu[i] + 90+jineng1_num_jiaodu[jineng1_num-1][0]+ jineng1_num_jiaodu[jineng1_num-1][1]*j, false, false);
				}
			}

			} else if (State[i] == STATE_JINENG2) {
				if (isfashe[i] == false
						&& spine_fangyuta[i].getPercentage() >= .7f) {
					isfashe[i] = true;

					int typeid = 1104;

					// At three or more, the shots go at 70, 90 and 110 degrees relative to the
					// aim.
					if(jineng2_num>=3){
						gameBegin.addGameSprite(typeid, -1,
								level2, (int) x[i], (int) y[i], 600
								* GameConfig.speed, jiaodu[i] + 90, false, false);
			
						gameBegin.addGameSprite(typeid, -1,
								level2, (int) x[i], (int) y[i], 600
								* GameConfig.speed, jiaodu[i] + 70, false, false);
			
						gameBegin.addGameSprite(typeid, -1,
								level2, (int) x[i], (int) y[i], 600
								* GameConfig.speed, jiaodu[i] + 110, false, false);
					}
					else{
						gameBegin.addGameSprite(typeid, -1,
								level2, (int) x[i], (int) y[i], 600
								* GameConfig.speed, jiaodu[i] + 90, false, false);
					}

				}

			} else if (State[i] == STATE_JINENG3) {
				if (isfashe[i] == false
						&& spine_fangyuta[i].getPercentage() >= .7f) {
					isfashe[i] = true;

					int typeid = 1105;

					gameBegin.addGameSprite(typeid, -1,
							level2, (int) x[i], (int) y[i], 600
									* GameConfig.speed, jiaodu[i] + 90, false, false);

				}

			} else if (State[i] == STATE_NORMAL) {
				// Acts only with a target found by juli within shecheng, which is 300 × f_zoom.
				if (mubiaoID[i] > -1 && mubiaojvli[i] <= shecheng) {
					float jiaodu2 = Library2
							.getAngle(GameBegin.GameSprite[mubiaoID[i]].x
									- x[i], GameBegin.GameSprite[mubiaoID[i]].y
									- y[i]) - 90;

					// Turns at zhuanjiaodu_speed degrees per second and clamps at the target
					// angle; at 100 deg/s and dt 0.016 it turns 1.6 degrees per frame.
					if (jiaodu[i] > jiaodu2) {
						jiaodu[i] -= zhuanjiaodu_speed[i] * dt;
						if (jiaodu[i] < jiaodu2) {
							jiaodu[i] = jiaodu2;
						}
					} else if (jiaodu[i] < jiaodu2) {
						jiaodu[i] += zhuanjiaodu_speed[i] * dt;
						if (jiaodu[i] > jiaodu2) {
							jiaodu[i] = jiaodu2;
						}
					}

					// Fires only when exactly aligned, checking in priority order skill 3, skill
					// 2, skill 1, then the basic attack; each resets its own timer and clears
					// isfashe.
					if (jiaodu[i] == jiaodu2 && State[i] == STATE_NORMAL) {
						
						if(jineng3_CD[i]<=0){
							jineng3_CD[i] = jineng3_maxCD*Library2.throwDice(70, 130)/100f;
							isfashe[i] = false;
							State[i] = STATE_JINENG3;
							spine_fangyuta[i].setAction(action[level][4],
									false, null);
						} else if(jineng2_CD[i]<=0){
							jineng2_CD[i] = jineng2_maxCD*Library2.throwDice(70, 130)/100f;
							isfashe[i] = false;
							State[i] = STATE_JINENG2;
							spine_fangyuta[i].setAction(action[level][3],
									false, null);
						} else if(jineng1_CD[i]<=0){
							jineng1_CD[i] = jineng1_maxCD*Library2.throwDice(70, 130)/100f;
							isfashe[i] = false;
							State[i] = STATE_JINENG1;
							spine_fangyuta[i].setAction(action[level][2],
									false, null);
						} else if(ap_time[i]<=0){
							ap_time[i] = ap_speed;
							isfashe[i] = false;
							State[i] = STATE_ATTACK;
							spine_fangyuta[i].setAction(action[level][1],
									false, null);
						} 
						

					}
				}
			}

			// When a one-shot action finishes, the turret returns to the idle loop and can aim
			// again.
			if (spine_fangyuta[i].isComplete() && State[i] != STATE_NORMAL) {
				State[i] = STATE_NORMAL;

				spine_fangyuta[i].setAction(action[level][0], true, null);
			}

			// Syncs the skeleton with the current position and angle every frame.
			spine_fangyuta[i].update(x[i], y[i], 1f, 1f, jiaodu[i], false, false, new Color(1,1,1,1));
		}

	}


}
