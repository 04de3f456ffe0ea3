/*
 * Runs the player's base in a defence round: the wall and its hit points, the slingshot in front
 * of it, and the partner sprites that feed it ammunition. The constructor picks wall and slingshot
 * art by upgrade tier and then calls initjidi, which sets up the shared static state. After that,
 * run advances the state once per frame, onTouchEvent changes it from input, and paint,
 * paintchengqiang and paintpaoxian draw it. Firing follows tanGongState: 0 loads the sling, 1
 * waits, 2 is a drag during which SpiteXuli charges, 3 releases and spawns bullets through
 * GameBegin.addGameSprite, and 4 plays the rebound. Damage arrives through the static beiattack,
 * and a frame countdown in run turns zero HP into the resurrection or end screen.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.Player;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.game.scenedata.PlayerData;
import com.fentera.game.scenedata.SceneData;
import com.fentera.resource.AudioDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_Resurrection;
import com.fentera.ui.UI_lost;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

/**
 * Most state is static so other game code can read the wall and slingshot directly; initjidi
 * replaces every static array, so constructing a new instance resets what those fields show.
 */
public class Gamejidi {
	/**
	 * Two idle copies of the main player placed left of the slingshot; run slides them while
	 * tanGongState is 0.
	 */
	public static Player[] huoban1;
	/**
	 * Partner slots filled from GameData.player[1] and [2]; a slot stays null when that entry is
	 * negative, so the loops check GameData.player[i+1] before touching it.
	 */
	public static Player[] huoban2;
	/**
	 * Faded twin of each partner (alpha 0.3), drawn underneath the partner while it is cooling
	 * down.
	 */
	public static Player[] huoban2_cd;
	/**
	 * Remaining cooldown in seconds, reduced by run's frame time and floored at 0; a tap sets it
	 * to huoban2_maxCD.
	 */
	public static float[] huoban2_CD;//火伴技能CD
	public static float[] huoban2_maxCD;//火伴技能最大CD
	/**
	 * Per-partner seal counter, decremented once per frame in run; onTouchEvent selects a partner
	 * only while its counter is 0.
	 */
	public static short[] beifengyin;//被封印的
	public static short[] beifengyintexiaoID;//被封印的
	
	/**
	 * Home positions of huoban1 as x,y pairs: indices 0 and 1 belong to the first copy, 2 and 3 to
	 * the second.
	 */
	public static int[] huoban1XY;//初始位置
	/**
	 * One countdown per idle sprite, huoban1 first and then huoban2, until its next std2
	 * animation; see updataSpite.
	 */
	public float[] huobanbiandong;
	/**
	 * Sprite sitting in the sling; its kind decides the shot mode, the sound and the bullet kind
	 * at release.
	 */
	public static Player huoban3;
	
	/**
	 * Base line in screen units, equal to jidiH; the slingshot, the partners and the wall are
	 * placed relative to it.
	 */
	public static int jidiY;//基地的坐标
	public static int jidiH;
	public static int jidiHP;//基地的HP值
	/**
	 * Green and blue tint of the wall: beiattack drops it to 0.25 and run raises it by 2 per
	 * second back to 1, so each hit shows a red flash for 0.375 s.
	 */
	public static float ChengQiang_beiattack;
	/**
	 * Invulnerability time in seconds, reduced by run; while it is positive, beiattack ignores
	 * damage but still applies healing.
	 */
	public static float wudi = 0;
	
	/**
	 * Frames left before a zero-HP base is resolved; 0 means no countdown is running, and
	 * beiattack starts it at 5.
	 */
	public static int siwangshijian;
	public static int jidiHP_max = 100;
	/**
	 * Counts straight kind-1000 shots so that every fourth one plays a different sound.
	 */
	public static int FQsound_num;
	/**
	 * GameEffect slot of the charging flame, or -1; the slot is released by resetting its effect
	 * and setting its kind to -1.
	 */
	public static int xuliEffectId = -1;
	
	public Gamejidi(GameBegin gamebegin){
		this.gameBegin = gamebegin;
		ar_ChengQiang = new TextureAtlas.AtlasRegion[3];
		// Art tiers switch at upgrade levels 10, 20 and 30, so wall level 15 selects the zhalan2
		// set; index 0 holds the _3 image, which paintchengqiang draws at the lowest HP.
		if(GameData.getchengqiangLevel()<10){
			ar_ChengQiang[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan1_3_png);
			ar_ChengQiang[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan1_2_png);
			ar_ChengQiang[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan1_1_png);			
		}else if(GameData.getchengqiangLevel()<20){
			ar_ChengQiang[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_3_png);
			ar_ChengQiang[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_2_png);
			ar_ChengQiang[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_1_png);
		}else if(GameData.getchengqiangLevel()<30){
			ar_ChengQiang[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan3_3_png);
			ar_ChengQiang[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan3_2_png);
			ar_ChengQiang[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan3_1_png);
		}else{
			ar_ChengQiang[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan4_3_png);
			ar_ChengQiang[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan4_2_png);
			ar_ChengQiang[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan4_1_png);
		}
		
		ar_target = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_target_png);
		
		//弹弓
		ar_TanGong = new TextureAtlas.AtlasRegion[2];
		if(GameData.gettangongLevel()<10){
			ar_TanGong[0]=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg0_png);//弹弓
			ar_TanGong[1]=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg0_0_png);//子弹
		}else if(GameData.gettangongLevel()<20){
			ar_TanGong[0]=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg1_png);//弹弓
			ar_TanGong[1]=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg1_0_png);//子弹
		}else if(GameData.gettangongLevel()<30){
			ar_TanGong[0]=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg2_png);//弹弓
			ar_TanGong[1]=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg2_0_png);//子弹
		}else{
			ar_TanGong[0]=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg3_png);//弹弓
			ar_TanGong[1]=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg3_0_png);//子弹
		}
		
		ar_paoxian = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_paoxian_png);//甩箭线
		
		// Five frames for the charged flame; paint advances one frame every 50 ticks of
		// GameBegin.icoke.
		ar_ranshao = new TextureAtlas.AtlasRegion[5];
		ar_ranshao[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_1_png);//燃烧
		ar_ranshao[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_2_png);//燃烧
		ar_ranshao[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_3_png);//燃烧
		ar_ranshao[3] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_4_png);//燃烧
		ar_ranshao[4] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_5_png);//燃烧
		
		initjidi();
	}
	
	/**
	 * Negative hurt heals: it bypasses the invulnerability check, and any result above jidiHP_max
	 * is clamped (-50 at 70 of 100 gives 100). Positive hurt of 30 at 100 leaves 70. A blow that
	 * brings HP to 0 or below starts the 5-frame countdown once; later blows keep lowering HP
	 * without restarting it.
	 */
	public static void beiattack(int hurt){
		if((wudi>0 || GameBegin.isFever) && hurt>0){}else{
			jidiHP -= hurt;
			if(jidiHP <= 0 && siwangshijian==0){
				siwangshijian = 5;
			}else{
				if(jidiHP>jidiHP_max){
					jidiHP = jidiHP_max;
				}
			}
			// Only real damage plays the wall sound and starts the red flash.
			if(hurt>0){
				AudioUtil.PlaySound2(AudioDef.Sound_citywall_ogg);
				ChengQiang_beiattack = 0.25f;
			}
		}
	}
	
	/**
	 * Clears the static sprite arrays and the flame slot; run, paint and onTouchEvent index these
	 * arrays, so initjidi has to run again before any of them is called.
	 */
	public void Release(){
		xuliEffectId = -1;
		for(int i=0;i<huoban1.length;i++){
			huoban1[i] = null;
		}
		for(int i=0;i<huoban2.length;i++){
			huoban2[i] = null;
		}
		for(int i=0;i<huoban2_cd.length;i++){
			huoban2_cd[i] = null;
		}
		huoban1 = null;
		huoban2 = null;
		huoban3 = null;
		huoban2_cd = null;
	}
	
	
	
	GameBegin gameBegin;
	public static int tanGongzhujiao = -1;
	/**
	 * Pull length measured on release and capped at tanGongR; straight bullet speed scales by
	 * firejuli / tanGongR.
	 */
	public static int firejuli = 0;//拉弹弓的距离
	public static boolean isfire = false;//是否发射
	/**
	 * Rest point of the ammo; tanGongX2/Y2 is its current point, which is dragged away from this
	 * rest point and reset to it after each shot.
	 */
	public static int tanGongX = 0;
	public static int tanGongY = 0;
	public static int tanGongW = 0;
	public static int tanGongX2 = 0;
	public static int tanGongY2 = 0;
	/**
	 * Pull direction in degrees, kept between 200 and 340 while dragging; bullets fly at
	 * tanGongjiaodu - 180, and 270 is the rest value.
	 */
	public static float tanGongjiaodu = 0;
	public static int tanGongR = 0;
	public static int tanGongX3 = 0;//弹弓坐标偏移量
	public static int tanGongY3 = 0;
	public static int tanGongState = 0;//0:火伴进入弹弓 1:准备发射 2:拉尺的时候 3:结束拉尺返回 4:拉尺后回弹
	/**
	 * Frame counter for states 0, 3 and 4; each of those states resets it to 0 when it hands over.
	 */
	public static int tanGongIndex = 0;
	/**
	 * Vertical rebound offsets for state 4, scaled by temp_zoom2; run reads row 0.
	 */
	public static final byte tan4[][] = {	
		{ 4, 8, 9, 5, 1, -2 },
		{ 4, 8, 11, 9, 5, -2, 1, 6, 5, 2, 0 },
		{ 4, 8, 11, 13, 9, 5, 1, -2, 1, 4, 6, 8, 5, 2, 0, 2, 3, 2, 1 },	
	};
	/**
	 * Arc distance for a full pull, set to 600 * f_zoom in initjidi.
	 */
	public static int paoSheCheng = 0;//抛射距离
	/**
	 * Half the blast width of the arc ammo; used to size the landing marker and to clamp it on
	 * screen.
	 */
	public static int paoR = 0;//抛射落点半径
	public static boolean ispao = false;//是否是抛射的子弹
	public static boolean ischixu = false;//是否蓄力打的子弹
	public static float chixu_time = 0;//蓄力的时间
	public static float chixu_timeMax = 2.5f;//蓄力最大的时间
	public static float paoX = 0;
	public static float paoY = 0;
	/**
	 * Charge meter: while the pull is near full, xuliMUN grows each frame until it reaches
	 * xuliMax, and then isxuli marks the bullets that follow as charged.
	 */
	public static float xuliMUN = 0;
	public static float xuliMax = 0;
	public static boolean isxuli = false;
	public static int lostlibaotime = 0;
	TextureAtlas.AtlasRegion[] ar_ChengQiang;//城墙
	TextureAtlas.AtlasRegion ar_target;//射击的目标点
	//弹弓
	TextureAtlas.AtlasRegion[] ar_TanGong;
	TextureAtlas.AtlasRegion ar_paoxian;//甩箭线
	TextureAtlas.AtlasRegion[] ar_ranshao;//燃烧
	
	/**
	 * Called by run each frame in state 2 with the frame time. In fever it fires automatic
	 * kind-1000 bullets; otherwise it streams shots for held-charge ammo. In both cases it then
	 * updates the charge meter and its flame effect.
	 */
	public void SpiteXuli(float dt){
		if(GameBegin.isFever){
			// With chixu_timeMax at 3 the thresholds are 0.1, 0.3 … 2.9, so a bullet leaves each
			// time chixu_time crosses one: 15 per 3-second cycle, after which chixu_time wraps to
			// 0.
			for(float f=0.1f;f<chixu_timeMax;f+=0.2f){
				if(chixu_time<f && (chixu_time+dt)>=f){
					int gsindex = gameBegin.addGameSprite(1000, huoban1[0].pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX,
							tanGongY, 1350 * GameConfig.speed*GameBegin.Gamezoomy, tanGongjiaodu-180, false, true);
					if(gsindex>-1){
						GameBegin.GameSprite[gsindex].ismingzhong = true;
					}
					if(GameBegin.isFever){
						GameBegin.Feverbegin = true;
					}
				}
			}
			chixu_time += dt;
			if(chixu_time>=chixu_timeMax){
				chixu_time = 0;
			}
		}else{
			// Held-charge ammo (kinds 1003 and 1007) ends the drag by itself at chixu_timeMax, and
			// huoban3.state = 0 keeps state 3 from adding a final release shot.
			if(ischixu){
				if(chixu_time>=chixu_timeMax){
					isfire = true;
					tanGongState = 3;
					if(huoban3.kind==1003){
					}else 
					if(huoban3.kind==1007){
					}else if(huoban3.kind==2){
					}
					huoban3.state=0;
				}else{
					// Held shots leave at 0.39, 0.79 … seconds, 7 of them in 3 seconds; kind 1003
					// starts at 0.29 with a 0.3 step, about 10 in 3 seconds.
					float f = 0.39f;
					float di = 0.4f;
					if(huoban3.kind==1003){
						f = 0.29f;
						di = 0.3f;
					}else if(huoban3.kind==2){
					}
					while(f<chixu_timeMax){
						if(chixu_time<f && (chixu_time+dt)>=f){
							gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX,
									tanGongY, 1350 * GameConfig.speed*GameBegin.Gamezoomy, tanGongjiaodu-180, false, isxuli);
							if(huoban3.kind==2){
							}
						}
						f += di;
					}
				}
				chixu_time += dt;
			}
		}
		// Charging applies to straight shots only. The pull counts as near full once it reaches
		// tanGongR - 45 * temp_zoom2, which is half the radius: 45 of 90 at zoom 1.
		if(!isxuli && !ispao){
			if((int) Math.min(tanGongR, Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2))>=(tanGongR-45*GameBegin.temp_zoom2)){
				if(xuliMUN<xuliMax){
					// The sound plays on the frame that crosses 0.5 s, so it sounds once per
					// charge and not at all when xuliMax is 0.1.
					if(xuliMUN<0.5f && (xuliMUN+dt)>=0.5f){
						AudioUtil.PlaySound2(AudioDef.Sound_charge_ogg);
					}
					xuliMUN+=dt;
					// A full charge swaps the looping flame for the one-shot effect 47 and frees
					// the tracked flame slot.
					if(xuliMUN>=xuliMax){
						isxuli = true;
						xuliMUN=0;
						gameBegin.addGameEffect(47, tanGongX2, tanGongY2, -1, 1.5f);
						if(xuliEffectId>-1){
							GameBegin.GameEffect[xuliEffectId].pe.reset();
							GameBegin.GameEffect[xuliEffectId].kind = -1;
							xuliEffectId = -1;
						}
						
					}else{
						// Effect 46 is created once and kept in xuliEffectId for as long as
						// charging continues.
						if(xuliEffectId<=-1){
							xuliEffectId = gameBegin.addGameEffect(46, tanGongX2, tanGongY2, 20, 1);//火焰效果
						}
					}
				}
			}else{
				// Easing the pull back below the threshold drops the flame but keeps xuliMUN, so
				// charging resumes from where it stopped.
				if(xuliEffectId>-1){
					GameBegin.GameEffect[xuliEffectId].pe.reset();
					GameBegin.GameEffect[xuliEffectId].kind = -1;
					xuliEffectId = -1;
				}
			}
		}
	}
	
	/**
	 * Attaches a trail to bullet gsindex based on the partner's quality: 1, 2 and 3 give effects
	 * 25, 26 and 27, and other values add none. Setting gensuiID ties the effect to the sprite so
	 * the trail follows the bullet.
	 */
	public void addtuowei(int gsindex,int playerindex){
		int huoban3_quality = GameData.getPlaypinzhi(playerindex);
		if(gsindex>-1 && huoban3_quality>0){
			int effINdex = -1;
			switch (huoban3_quality) {
			case 1:
				effINdex = gameBegin.addGameEffect(25, tanGongX,tanGongY, 10, 1);//拖尾效果
				break;
			case 2:
				effINdex = gameBegin.addGameEffect(26, tanGongX,tanGongY, 10, 1);//拖尾效果
				break;
			case 3:
				effINdex = gameBegin.addGameEffect(27, tanGongX,tanGongY, 10, 1);//拖尾效果
				break;
			}
			if(effINdex>-1){
				GameBegin.GameEffect[effINdex].gensuiID = gsindex;
			}
		}
	}
	
	
	public void initjidi(){
		// Rebuilds all shared state for a round; values multiplied by temp_zoom2 scale the layout
		// to the screen.
		jidiH = (int) (260 * GameBegin.temp_zoom2);
		jidiY = jidiH;
		// Wall HP is the upgrade level times 10 plus 40, then multiplied by GameData.chengqiangHP;
		// level 5 gives 90 before the multiplier.
		jidiHP_max = (GameData.getchengqiangLevel()*10+40);
		jidiHP_max *= GameData.chengqiangHP;
		
		xuliEffectId = -1;
		wudi = 0;
		jidiHP = jidiHP_max;
		xuliMUN = 0;
		xuliMax = 1;
		chixu_time = 0;
		// Sets chixu_timeMax to 3, replacing the field's initial 2.5.
		chixu_timeMax = 3;
		FQsound_num = 0;
		isxuli = false;
		ChengQiang_beiattack = 1;
		siwangshijian = 0;
		
		ispao = false;//是否是抛射的子弹
		ischixu = false;//是否蓄力打的子弹
		paoSheCheng = (int) (600 * GameConfig.f_zoom);//抛射距离
		// The slingshot is centred horizontally, 110 * zoom off the base line. tanGongX3/Y3 are
		// the offsets of the band anchors on each fork, which paint uses.
		tanGongX = GameConfig.SW/2;
		tanGongY = jidiY-(int) (110*GameBegin.temp_zoom2);
		tanGongX2 = tanGongX;
		tanGongY2 = tanGongY;
		tanGongjiaodu = 270;//正上方
		tanGongR = (int) (90 * GameBegin.temp_zoom2);
		tanGongW = (int) (53 * GameBegin.temp_zoom2);
		tanGongX3 = tanGongW/2+(int) (28*GameBegin.temp_zoom2);
		tanGongY3 = (int) (45*GameBegin.temp_zoom2);
		tanGongState = 0;
		tanGongIndex = 0;
		
		//添加主角
		huoban1 = new Player[2];
		huoban1XY = new int[4];//每两个元素是一对X、Y
		// The idle copies start near a quarter of the screen width and step right by jl2 (80 *
		// zoom).
		int jl2 = (int) (80*GameBegin.temp_zoom2);
		int hb1x = GameConfig.SW/4-jl2/2-(int) (20*GameBegin.temp_zoom2);
		int hb1y = jidiY-(int) (160*GameBegin.temp_zoom2);
		for(int i=0;i<huoban1.length;i++){
			huoban1[i] = new com.fentera.game.enemy.Player(gameBegin);
			huoban1[i].initSprite(GameData.player_beibao[GameData.player[0]][1], GameData.player[0], -1, hb1x, hb1y, 2,-1);
			huoban1[i].changeAction("std1");
			huoban1XY[i*2] = hb1x;
			huoban1XY[i*2+1] = hb1y;
			hb1x += jl2;
		}
		hb1x-=jl2;
		huoban3 = new com.fentera.game.enemy.Player(gameBegin);
		// The sling starts loaded with the main player, the same sprite type as huoban1.
		huoban3.initSprite(GameData.player_beibao[GameData.player[0]][1], GameData.player[0], -1, tanGongX, tanGongY, 2,-1);
		huoban3.changeAction("ready1");
		beifengyin = new short[2];//大于0代表被封印
		beifengyintexiaoID = new short[2];
		
		// Partners start near three quarters of the width. hb1x advances for every slot, filled or
		// not, so each slot keeps a fixed position.
		hb1x = GameConfig.SW*3/4-jl2/2+(int) (20*GameBegin.temp_zoom2);
		huoban2 = new Player[2];
		huoban2_cd = new Player[huoban2.length];
		huoban2_CD = new float[2];
		huoban2_maxCD = new float[2];
		for(int i=0;i<huoban2.length;i++){
			if(GameData.player[i+1]>=0){
				huoban2[i] = new com.fentera.game.enemy.Player(gameBegin);
				huoban2_cd[i] = new com.fentera.game.enemy.Player(gameBegin);
				huoban2[i].initSprite(GameData.player_beibao[GameData.player[i+1]][1], GameData.player[i+1], -1, hb1x, hb1y, 2,-1);
				huoban2_cd[i].initSprite(GameData.player_beibao[GameData.player[i+1]][1], GameData.player[i+1], -1, hb1x, hb1y, 2,-1);
				huoban2[i].changeAction("std1");
				huoban2_cd[i].changeAction("std1");
				
				// The base cooldown comes from actor table 7 at index kind - 999.
				PlayerData playerData = (PlayerData) SceneData.getActorData(7, huoban2[i].kind-999);
				huoban2_maxCD[i] = playerData.getCd();
				huoban2_cd[i].Alpha = 0.3f;
				//根据技能降低CD
				int jn = PlayerJineng.getSkill(GameData.player[i+1], 6);
				if(jn>-1){
					int dividetime = PlayerJineng.getxiaoguo(6, jn);
					huoban2_maxCD[i] -= huoban2_maxCD[i]*dividetime/1000f;
				}
				//根据宠物降低CD
				int jdcd = 0;
				switch (GameData.player_beibao[GameData.player[i+1]][1]) {
				case 1001:
					if(GameData.chongwu_item[2]>=0){
						jdcd = 20+GameData.chongwu_item[2]*5;
					}
					break;
				case 1002:
					if(GameData.chongwu_item[3]>=0){
						jdcd = 20+GameData.chongwu_item[3]*5;
					}
					break;
				case 1003:
					if(GameData.chongwu_item[4]>=0){
						jdcd = 20+GameData.chongwu_item[4]*5;
					}
					break;
				case 1004:
					if(GameData.chongwu_item[5]>=0){
						jdcd = 20+GameData.chongwu_item[5]*5;
					}
					break;
				case 1005:
					if(GameData.chongwu_item[6]>=0){
						jdcd = 20+GameData.chongwu_item[6]*5;
					}
					break;
				case 1006:
					if(GameData.chongwu_item[7]>=0){
						jdcd = 20+GameData.chongwu_item[7]*5;
					}
					break;
				case 1007:
					if(GameData.chongwu_item[8]>=0){
						jdcd = 20+GameData.chongwu_item[8]*5;
					}
					break;
				case 1008:
					if(GameData.chongwu_item[9]>=0){
						jdcd = 20+GameData.chongwu_item[9]*5;
					}
					break;
				case 1009:
					if(GameData.chongwu_item[10]>=0){
						jdcd = 20+GameData.chongwu_item[10]*5;
					}
					break;
				}
				if(jdcd>0){
					huoban2_maxCD[i] -= huoban2_maxCD[i]*jdcd/100f;
				}
			}
			hb1x += jl2;
		}
		// One idle timer for each huoban1 and huoban2 slot, including empty partner slots.
		huobanbiandong = new float[huoban1.length+huoban2.length];
		for(int i=0;i<huobanbiandong.length;i++){
			huobanbiandong[i] = (short) Library2.throwDice(2, 7);
		}
	}
	
	/**
	 * Drives the slingshot from touch: action 0 is press, 1 is release and 2 is move.
	 */
	public void onTouchEvent(MotionEvent e){
		int x = (int)e.getX();
		int y = (int)e.getY();
		// In game type 2, once game_time runs out, any touch returns the ammo to rest, sets state
		// 1 and discards the charge.
		if(GameBegin.game_type==2 && GameBegin.game_time<=0){
			tanGongY2 = tanGongY;
			tanGongX2 = tanGongX;
			tanGongState = 1;
			isxuli = false;
		}else{
			if(e.getAction()==0){//按下
				if(tanGongState==1){//0火伴进入弹弓 1准备发射 2拉尺子 3 开始回缩
					if(GameBegin.isFever){
						
					}else{
						// Tapping a ready partner (no cooldown, not sealed) loads its ammo in
						// place of the main player, starts its cooldown and sets the shot mode.
						// The hit box spans the sprite width centred on x and its height starting
						// from y, and the break stops at the first match.
						for(int i=0;i<2;i++){
							if(GameData.player[i+1]>=0){
								if(huoban2_CD[i]==0 && beifengyin[i]==0 && Library2.CollisionTest(x, y, huoban2[i].x-SpriteLibrary.GetW(huoban2[i].kind, huoban2[i].spine, huoban2[i].size)/2,
										huoban2[i].y, huoban2[i].x+SpriteLibrary.GetW(huoban2[i].kind, huoban2[i].spine, huoban2[i].size)/2,
										huoban2[i].y+SpriteLibrary.GetH(huoban2[i].kind, huoban2[i].spine, huoban2[i].size))){
									huoban2_CD[i] = huoban2_maxCD[i];
									huoban3.initSprite(GameData.player_beibao[GameData.player[i+1]][1], GameData.player[i+1], -1, tanGongX, tanGongY, 2,-1);
									huoban3.changeAction("ready1",true,false,true);
									// Kinds 1005, 1006 and 1010 are arc shots aimed at paoX/paoY;
									// kinds 1003 and 1007 stream shots while held and take 2 s to
									// charge.
									if(huoban3.kind==1005 || huoban3.kind==1006 || huoban3.kind==1010){
										//是抛射子弹
										ispao = true;
										paoR = SpriteLibrary.GetbaozaW(huoban3.kind)/2;
									}else{
										ispao = false;
									}
									if(huoban3.kind==1007 || huoban3.kind==1003){
										//是蓄力射的子弹
										ischixu = true;
										chixu_time = 0;
										xuliMax = 2f;
									}else{
										ischixu = false;
										xuliMax = 1;
									}
									// With a pet in chongwu_item[0], kind 1000 has a 20 + 5 ×
									// level percent chance (throwDice 0..99 below that value) of
									// charging in 0.1 s; level 0 gives 20 %.
									if(GameData.chongwu_item[0]>=0 ){
										if(huoban3.kind == 1000){
											if(Library2.throwDice(0, 99)<(20+GameData.chongwu_item[0]*5)){
												xuliMax = 0.1f;
											}
										}
									}
									xuliMUN = 0;
									isxuli = false;
									break;
								}
							}
						}
					}
				}
			}else if(e.getAction()==1){//抬起
				// Arc shots always fire. A straight shot fires only if the pull reaches 45 * zoom;
				// a shorter pull cancels and returns the sprite to ready1. Either way, state 3
				// brings the ammo back.
				if(tanGongState==2){
					if(ispao){//抛射
						isfire = true;
					}else{
						firejuli = (int) Math.min(tanGongR, Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2));
						if(firejuli>=(45*GameBegin.temp_zoom2)){
							isfire = true;
						}else{
							isfire = false;
							huoban3.changeAction("ready1");
						}
					}
					tanGongState = 3;//结束拉尺返回
				}
			}else if(e.getAction()==2){//移动
				float x2,y2;
				if(tanGongState==1){
					// A drag begins only when the move lands within 20 * zoom of the ammo image
					// around the rest point; the image's height bounds x and its width bounds y.
					if(Library2.CollisionTest(x,y, tanGongX-ar_TanGong[1].getRegionHeight()/2-20*GameBegin.temp_zoom2, tanGongY-ar_TanGong[1].getRegionWidth()/2-20*GameBegin.temp_zoom2, tanGongX+ar_TanGong[1].getRegionHeight()/2+20*GameBegin.temp_zoom2, tanGongY+ar_TanGong[1].getRegionWidth()/2+20*GameBegin.temp_zoom2)){
						tanGongState = 2;
					}
				}
				if(tanGongState==2){
					x2 = x-tanGongX;
					y2 = y-tanGongY;
					tanGongjiaodu = Library2.getAngle(x2,y2);
					// Clamping keeps the pull angle between 200 and 340, so bullets leave at
					// angles between 20 and 160.
					if((tanGongjiaodu<90 && tanGongjiaodu>=0) || (tanGongjiaodu<360 && tanGongjiaodu>=(360-20))){
						tanGongjiaodu = 360-20;
					}else if(tanGongjiaodu>=90 && tanGongjiaodu<=(90+110)){
						tanGongjiaodu = 90+110;
					}
					float juli = Library2.sqrtValue(tanGongX, tanGongY, x, y);
					if(juli>tanGongR){
						juli = tanGongR;
					}
					// Within 20 * zoom of rest, (540 + a) / 3 moves the angle two thirds of the
					// way to 270; 340 becomes about 293 and 200 about 247, so tiny drags cannot
					// aim far sideways.
					if(juli<=(20*GameBegin.temp_zoom2)){
						tanGongjiaodu = (360+180+tanGongjiaodu)/3f;
					}
					
					// The ammo follows the finger along the clamped angle, at most tanGongR from
					// rest, and the sprite tilts by the angle minus 270.
					tanGongX2 = tanGongX+((int)Library2.getAngleX(tanGongjiaodu, juli));
					
					tanGongY2 = tanGongY+((int)Library2.getAngleY(tanGongjiaodu, juli));
					huoban3.setXY(tanGongX2,tanGongY2);
					huoban3.jiaodu = tanGongjiaodu-270;//-270到0
					huoban3.changeAction("ready2");
				}
			}
		}
		
	}
	
	public void paint(){
		// Draws, in overlap order, the idle copies, the partners with their cooldown display, the
		// slingshot, the loaded sprite, the flame, the ammo, the bands and the aim marker.
		for(int i=0;i<huoban1.length;i++){
			huoban1[i].paint();
		}
		//火伴技能冷却
		for (int i = 0; i < huoban2.length; i++) {
			if(GameData.player[i+1]>=0){
				if(huoban2_CD[i]==0){
					huoban2[i].paint();
				}else{
					// During cooldown the faded twin is drawn first, then the normal sprite
					// clipped to a strip from its y whose height is the elapsed share of the cool
					// rect; with a max of 10 and 4 left, 60 % shows. The batch is ended before
					// clipping and restarted after, so the clip applies only to this sprite.
					huoban2_cd[i].paint();
					Rectangle cdr = huoban2[i].spine.getCoolRect();
					DrawUtil.batchEnd();
					boolean onShader = DrawUtil.clipBegin(0, huoban2[i].y, GameConfig.SW, cdr.height * (huoban2_maxCD[i]-huoban2_CD[i])/huoban2_maxCD[i]);
					DrawUtil.batchBegin();
					huoban2[i].paint();
					if(onShader){
						DrawUtil.clipEnd();
					}
					// ar_cd overlays the partner, and ar_cd2 turns by -360 × the elapsed share,
					// -216 degrees in that example.
					DrawUtil.draw(GameBegin.ar_cd, huoban2[i].x-GameBegin.temp_zoom2*(float)GameBegin.ar_cd.getRegionWidth()/2, huoban2[i].y, 
							0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
					float x_center = GameBegin.ar_cd2.getRegionWidth() / 2;
					float y_center = GameBegin.ar_cd2.getRegionHeight()/2;
					float x3 = huoban2[i].x - (1 - GameBegin.temp_zoom2)*x_center-GameBegin.temp_zoom2*(float)GameBegin.ar_cd2.getRegionWidth()/2;
					float y3 = huoban2[i].y - (1 - GameBegin.temp_zoom2) * y_center;					
					DrawUtil.draw(GameBegin.ar_cd2, x3, y3, x_center, y_center, 
							GameBegin.temp_zoom2, GameBegin.temp_zoom2, -360*(huoban2_maxCD[i]-huoban2_CD[i])/huoban2_maxCD[i], false, false);
				}
			}
		}
		//画弹弓
		DrawUtil.draw(ar_TanGong[0], tanGongX - GameBegin.temp_zoom2*(float)ar_TanGong[0].getRegionWidth()/2, tanGongY-35*GameBegin.temp_zoom2, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2,
				0, false, false);																				
		huoban3.paint();
		float x_center;  
		float y_center;  
		float x3,y3;
		//燃烧效果
		if(isxuli){
			x_center = ar_ranshao[0].getRegionWidth() / 2;
			y_center = 0;
			x3 = tanGongX2 - (1 - GameBegin.temp_zoom2)*x_center-GameBegin.temp_zoom2*(float)ar_ranshao[0].getRegionWidth()/2;
			y3 = tanGongY2- (1 - GameBegin.temp_zoom2)*y_center;		
			DrawUtil.draw(ar_ranshao[(GameBegin.icoke/50)%5], x3, y3, x_center, y_center, GameBegin.temp_zoom2, GameBegin.temp_zoom2,
					tanGongjiaodu-270, false, false);
		}
		//子弹 
		x_center = ar_TanGong[1].getRegionWidth() / 2;
		y_center = ar_TanGong[1].getRegionHeight()/2;
		x3 = tanGongX2 - (1 - GameBegin.temp_zoom2)*x_center-GameBegin.temp_zoom2*(float)ar_TanGong[1].getRegionWidth()/2;
		y3 = tanGongY2- (1 - GameBegin.temp_zoom2)*y_center-GameBegin.temp_zoom2*(float)ar_TanGong[1].getRegionHeight()/2;		
		DrawUtil.draw(ar_TanGong[1], x3, y3, x_center, y_center, GameBegin.temp_zoom2, GameBegin.temp_zoom2,
				tanGongjiaodu, false, false);
		//弹弓线		
		int w2 = (int) (ar_TanGong[1].getRegionHeight()*GameBegin.temp_zoom2/2) - (int) (5 * GameBegin.temp_zoom2);
		int w_x = (int) Library2.getAngleX(-tanGongjiaodu+90, w2);
		int w_y = (int) Library2.getAngleY(-tanGongjiaodu+90, w2);
		DrawUtil.drawLine(tanGongX-tanGongX3,
                tanGongY+tanGongY3, 
                tanGongX2+w_x, 
                tanGongY2-w_y, 5, Color.BLACK);
		DrawUtil.drawLine(tanGongX+tanGongX3,
                tanGongY+tanGongY3, 
                tanGongX2-w_x, 
                tanGongY2+w_y, 5, Color.BLACK);
		//射击的目标点
		float juli2 = Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2);	
		// The aim marker appears once the pull passes 35 * zoom and stretches with it: its
		// vertical scale is 0.7 + juli2 / 90, so a 90-pixel pull gives 1.7.
		if(juli2>(35*GameBegin.temp_zoom2)){//可以射击
			DrawUtil.draw(ar_target, tanGongX2 - (float) ar_target.getRegionWidth() / 2,
					tanGongY2, 0, 0, 1f,
						0.7f+juli2/90f, tanGongjiaodu-270, false, false);
		}
	}
	
	public void paintchengqiang(){
		// The HP share picks the wall image: jidiHP * 3 / jidiHP_max is 3 at full HP (drawn as 2),
		// 1 at half and 0 below a third, and negative HP maps to 0. The tint keeps red at 1 and
		// uses ChengQiang_beiattack for green and blue. The two draws place the image left of
		// centre and a mirrored copy (flipX) right of it.
		int chengqiang = jidiHP*3/jidiHP_max;
		if(chengqiang>=3){
			chengqiang = 2;
		}else if(chengqiang<0){
			chengqiang = 0;
		}
		DrawUtil.setColor(1, ChengQiang_beiattack, ChengQiang_beiattack, 1);
		DrawUtil.draw(ar_ChengQiang[chengqiang],GameConfig.SW /2 - GameConfig.f_zoom* (float)ar_ChengQiang[chengqiang].getRegionWidth(),
				jidiY- 0.8f * (float)ar_ChengQiang[chengqiang].getRegionHeight() * GameConfig.f_zoom, 0, 0,1*GameConfig.f_zoom, 1*GameConfig.f_zoom,
	            0, false, false);		
		DrawUtil.setColor(1, ChengQiang_beiattack, ChengQiang_beiattack, 1);
		DrawUtil.draw(ar_ChengQiang[chengqiang],GameConfig.SW /2,
				jidiY- 0.8f * (float)ar_ChengQiang[chengqiang].getRegionHeight() * GameConfig.f_zoom, 0, 0,1*GameConfig.f_zoom, 1*GameConfig.f_zoom,
	            0, true, false);	
	}
	
	public void paintpaoxian(){
		//甩箭线
		if(ispao && tanGongState==2){
			int juli = (int) Math.min(tanGongR, Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2));

			float r_x = tanGongX+Library2.getAngleX(tanGongjiaodu-180, paoSheCheng*juli/tanGongR);
			float r_y = tanGongY+Library2.getAngleY(tanGongjiaodu-180, paoSheCheng*juli/tanGongR);
			setPaoXY(r_x,r_y);
			float x_ = paoX-paoR;
			float y_ = paoY-paoR;
			// The marker is scaled to a 2 * paoR square around the landing point.
			DrawUtil.draw(ar_paoxian,x_,y_,0,0,(float)paoR*2/ar_paoxian.getRegionWidth(),(float)paoR*2/ar_paoxian.getRegionHeight(),0,false,false);
		}
	}
	
	public void run(float f){
		// Advances one frame using frame time f. Timers kept in seconds use f, while
		// siwangshijian, beifengyin and the tanGongIndex steps count frames.
		if(wudi>0){
			wudi -= f;
		}
		if(ChengQiang_beiattack<1){
			ChengQiang_beiattack += (2*f);
			if(ChengQiang_beiattack>1){
				ChengQiang_beiattack = 1;
			}
		}
		// Death countdown: with 2 frames left the resurrection screen opens unless istianti is set
		// (game type 6 allows it while fuhuo is below fuhuocishu + 3, other types have no limit),
		// and at 0 the round ends. Both checks re-read jidiHP, so healing during the countdown
		// avoids both.
		if(siwangshijian>0){
			siwangshijian--;
			if(siwangshijian<=0 && jidiHP<=0){
				if(GameBegin.game_type==6){
					// Type 6 ends on a result screen showing the hit rate in percent: 40 shots
					// with 10 missed give 75, and no shots give 0.
					int vi = GameBegin.i_playernum==0?0:(GameBegin.i_playernum-GameBegin.i_miss)*100/GameBegin.i_playernum;
					GameManager.forbidModule(new UI_Game_levelSuccess(false, 0, vi, GameBegin.jinbi, GameBegin.baoshi, 0, GameBegin.i_wave));
				}else{
					GameManager.forbidModule(new UI_lost(GameBegin.jinbi, GameBegin.baoshi));	
				}
				GameBegin.GameEnd = true;
			}else if(siwangshijian==2 && !GameBegin.istianti && jidiHP<=0){
				if(GameBegin.game_type==6){
					if(GameBegin.fuhuo<GameData.fuhuocishu+3){
						GameManager.forbidModule(new UI_Resurrection(gameBegin,GameBegin.fuhuo));	
						GameBegin.fuhuo++;
					}
				}else{
					GameManager.forbidModule(new UI_Resurrection(gameBegin,GameBegin.fuhuo));	
					GameBegin.fuhuo++;
				}
			}
		}
		for(int i=0;i<beifengyin.length;i++){
			if(beifengyin[i]>0){
				beifengyin[i]--;
			}
		}
		updataSpite(f);
		
		// Cooldowns are floored at exactly 0 because paint and onTouchEvent test for 0 to treat a
		// partner as ready.
		for(int i=0;i<huoban2_CD.length;i++){
			if(huoban2_CD[i]>0){
				huoban2_CD[i] -= f;
				if(huoban2_CD[i]<=0){
					huoban2_CD[i] = 0;
				}
			}
		}
		
		switch(tanGongState){
		// State 0 lasts three frames: frame 1 reloads the sling with the main player and its shot
		// mode, frames 1 and 2 move the two copies and the sling sprite, and frame 3 snaps
		// everything home and enters state 1.
		case 0://0火伴进入弹弓
			tanGongIndex++;
			if(tanGongIndex>2){
				tanGongIndex = 0;
				tanGongState = 1;//0火伴进入弹弓 1准备发射 2拉尺子 3
				huoban1[0].setXY(huoban1XY[0], huoban1XY[1]);
				huoban1[1].setXY(huoban1XY[2], huoban1XY[3]);
				huoban3.setXY(tanGongX, tanGongY);
			}else{
				if(tanGongIndex==1){//让宠物去到指定位置！
					huoban3.initSprite(GameData.player_beibao[GameData.player[0]][1], GameData.player[0], -1, tanGongX, tanGongY, 2,-1);
					huoban3.jiaodu = 0;
					// The kind is copied from huoban1[1], the main player's sprite, and state 2
					// gives the positive state that state 3 checks before firing.
					huoban3.kind = huoban1[1].kind;
					huoban3.state = 2;
					huoban3.changeAction("ready1");
					if(huoban3.kind==1005 || huoban3.kind==1006 || huoban3.kind==1010){
						//是抛射子弹
						ispao = true;
						paoR = SpriteLibrary.GetbaozaW(huoban3.kind)/2;
					}else{
						ispao = false;
					}
					if(huoban3.kind==1007 || huoban3.kind==1003){
						//是蓄力射的子弹
						ischixu = true;
						chixu_time = 0;
						xuliMax = 2f;
					}else{
						ischixu = false;
						xuliMax = 1;
					}
					if(GameData.chongwu_item[0]>=0 ){
						if(huoban3.kind == 1000){
							if(Library2.throwDice(0, 99)<(20+GameData.chongwu_item[0]*5)){
								xuliMax = 0.1f;
							}
						}
					}
				}
				//小火伴插入弹弓
				huoban1[0].setXY(huoban1XY[0]-(huoban1XY[2]-huoban1XY[0])+Library2.getProportionW(huoban1XY[2]-huoban1XY[0], tanGongIndex-1, 2),
						huoban1XY[3]+Library2.getProportionW(huoban1XY[1]-huoban1XY[3], tanGongIndex-1, 2));
				huoban1[1].setXY(huoban1XY[0]+Library2.getProportionW(huoban1XY[2]-huoban1XY[0], tanGongIndex-1, 2),
						huoban1XY[1]-Library2.getProportionW(huoban1XY[1]-huoban1XY[3], tanGongIndex-1, 2));
				huoban3.setXY(huoban1XY[2]+Library2.getProportionW(tanGongX-huoban1XY[2], tanGongIndex-1, 2),
						huoban1XY[3]+Library2.getProportionW(tanGongY-huoban1XY[1], tanGongIndex-1, 2));
			}
			break;
		case 1://准备拉尺子
			break;
		case 2://拉尺子
			SpiteXuli(f);
			break;
		// State 3 takes two frames: the first puts the ammo back at rest, and the second fires if
		// isfire is set and moves to state 4.
		case 3://结束拉尺返回
			xuliMUN = 0;
			tanGongIndex++;
			if(tanGongIndex>1){
				tanGongIndex = 0;
				tanGongState = 4;
				if(isfire){
					if(gameBegin!=null && huoban3.state>0){
						int gsindex = -1;//子弹的索引
						if(ispao){//抛射子弹
							// Arc shots fly at 800 × speed × firejuli / tanGongR toward paoX/paoY;
							// straight shots use 1350 × the same factor along tanGongjiaodu - 180,
							// so a half pull gives half speed.
							gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX,
									tanGongY, 800 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, Library2.getAngle(tanGongX-paoX, tanGongY-paoY)-180, true, false);
							switch (huoban3.kind) {
							case 1005:
								AudioUtil.PlaySound2(AudioDef.Sound_mushroom_ogg);
								// Kind 1005 adds to i_playernum; in the tutorial the count is
								// taken back and the bullet is flagged ismingzhong.
								GameBegin.i_playernum++;
								if(Jiaoxue.instance().isjiaoxue()){
									GameBegin.i_playernum--;
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
								}
								break;
							}
						}else{
							//发射子弹的声音
							switch (huoban3.kind) {
							case 1000:
								// The first kind-1000 shot and every fourth after it play the
								// tomato sound.
								if(FQsound_num%4==0){
									AudioUtil.PlaySound2(AudioDef.Sound_tomato_ogg);
								}else{
									AudioUtil.PlaySound2(AudioDef.Sound_slingshot_ogg);
								}
								FQsound_num++;
								break;
							case 1001:
								AudioUtil.PlaySound2(AudioDef.Sound_onion_ogg);
								break;
							case 1002:
								AudioUtil.PlaySound2(AudioDef.Sound_potato_ogg);
								break;
							case 1003:
								AudioUtil.PlaySound2(AudioDef.Sound_pea_ogg);
								break;
							case 1004:
								AudioUtil.PlaySound2(AudioDef.Sound_carrot_ogg);
								break;
							case 1007:
								AudioUtil.PlaySound2(AudioDef.Sound_pepper_ogg);
								break;
							}
							// Kind 1009 fires five bullets 10 degrees apart, from -20 to +20,
							// sized 0.7 + quality × 0.1; gsindex then refers to the last of them.
							if(huoban3.kind==1009){//水瓶在多重
								for(int i=0;i<5;i++){
									gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX,
											tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-20+(i*10), false, isxuli);
									addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].size = 0.7f+GameData.getPlaypinzhi(huoban3.pc_index)*0.1f;
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
								}
							}else{
								gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX,
										tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180, false, isxuli);
								addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
								// i_playernum is increased here only for a single straight bullet
								// that was created.
								if(gsindex>-1){
									GameBegin.i_playernum++;
								}
							}
							if(Jiaoxue.instance().isjiaoxue()){
								GameBegin.i_playernum--;
								if(gsindex>-1){
									GameBegin.GameSprite[gsindex].ismingzhong = true;
								}
							}
							
							
							// When skill type 7 succeeds, the main bullet is flagged and extras
							// are added. Effect 2 (forced for kind 1011) adds one bullet turned 30
							// degrees toward 90. Effects up to 3 add two at ±30, and effects above
							// 3 add four at ±15 and ±30; in both of those cases each extra has
							// half attack.
							int jn = PlayerJineng.getSkill(huoban3.pc_index, 7);
							if(jn>-1 && PlayerJineng.doSkill(huoban3.kind, 7, jn)>-1){
								if(gsindex>-1){
									GameBegin.GameSprite[gsindex].ismingzhong = true;
								}
								int xg = PlayerJineng.getxiaoguo(7, jn);
								if(huoban3.kind==1011){
									xg = 2;
								}
								if(xg==2){
									if(tanGongjiaodu-180>90){
										gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2],
												tanGongX, tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-30, false, isxuli);
										
									}else{
										gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2],
												tanGongX, tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180+30, false, isxuli);
									}
									addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
								}else if(xg<=3){
									gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2],
											tanGongX, tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-30, false, isxuli);
									addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].shAttackPower /=2;
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
									gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2],
											tanGongX, tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180+30, false, isxuli);
									addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].shAttackPower /=2;
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
								}else if(xg>3){
									gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2],
											tanGongX, tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-15, false, isxuli);
									addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].shAttackPower /=2;
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
									gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2],
											tanGongX, tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180+15, false, isxuli);
									addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].shAttackPower /=2;
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
									gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2],
											tanGongX, tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-30, false, isxuli);
									addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].shAttackPower /=2;
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
									gsindex = gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2],
											tanGongX, tanGongY, 1350 * GameConfig.speed*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180+30, false, isxuli);
									addtuowei(gsindex, huoban3.pc_index);//计算拖尾的颜色和显示特效
									if(gsindex>-1){
										GameBegin.GameSprite[gsindex].shAttackPower /=2;
										GameBegin.GameSprite[gsindex].ismingzhong = true;
									}
								}
							}
						}
					}
					// Firing ends any charge: the flame is released and the shot-mode flags are
					// cleared for the next load.
					if(xuliEffectId>-1){
						GameBegin.GameEffect[xuliEffectId].pe.reset();
						GameBegin.GameEffect[xuliEffectId].kind = -1;
						xuliEffectId = -1;
					}
					huoban3.state = 0;
					isxuli = false;
					ispao = false;
				}
			}else{
				tanGongX2 = tanGongX;
				tanGongY2 = tanGongY;
				huoban3.setXY(tanGongX2,tanGongY2);
			}
			
			break;
		case 4://拉尺子后回弹
			// State 4 runs tan4[0].length + 1 = 7 frames. Each frame halves the gap between the
			// angle and 270 (340 → 305 → 287.5), and frames 1 to 5 add the first five offsets to
			// tanGongY2. Afterwards a fired shot reloads (state 0) and a cancelled one returns to
			// state 1.
			tanGongIndex++;
			int u = tan4[0].length;
			if(tanGongIndex>u){
				tanGongIndex = 0;
				if(isfire){
					tanGongState = 0;
				}else{
					tanGongState = 1;
				}
			}else{
				tanGongjiaodu = (270+tanGongjiaodu)/2f;
				// After a cancelled pull the loaded sprite's tilt follows the settling angle.
				if(!isfire){
					huoban3.jiaodu = tanGongjiaodu-270;
				}
				tanGongY2 = tanGongY;
				if(tanGongIndex<tan4[0].length){
					tanGongY2 += (int)(tan4[0][tanGongIndex-1]*GameBegin.temp_zoom2);	
				}
				huoban3.setXY(tanGongX2,tanGongY2);
			}
			break;
		}
	}
	
	public void setPaoXY(float x,float y){
		// Clamps the arc landing point: x stays at least half the sprite width from either screen
		// edge, and y stays between jidiY - 10 * f_zoom + paoR and SH + 15 * f_zoom - paoR.
		// Nothing changes unless ispao is set.
		if(ispao){
			paoX = x;
			paoY = y;
			if(paoX<SpriteLibrary.GetW(huoban3.kind, huoban3.spine, huoban3.size)/2){
				paoX = SpriteLibrary.GetW(huoban3.kind, huoban3.spine, huoban3.size)/2;
			}else if(paoX>GameConfig.SW-SpriteLibrary.GetW(huoban3.kind, huoban3.spine, huoban3.size)/2){
				paoX = GameConfig.SW-SpriteLibrary.GetW(huoban3.kind, huoban3.spine, huoban3.size)/2;
			}
			if(paoY<jidiY-10*GameConfig.f_zoom+paoR){
				paoY = jidiY-10*GameConfig.f_zoom+paoR;
			}else if(paoY>GameConfig.SH+15*GameConfig.f_zoom-paoR){
				paoY = GameConfig.SH+15*GameConfig.f_zoom-paoR;
			}
		}
	}
	
	/**
	 * 宠物的动画
	 * 
	 * @param f
	 */
	public void updataSpite(float f) {
		// Advances every sprite's animation, then the idle timers. When a timer runs out its
		// sprite switches to std2 (empty partner slots are skipped, and partners only switch when
		// not cooling down), and a new delay is drawn from throwDice(2, 7). Indices below
		// huoban1.length are huoban1 and the rest are huoban2.
		for (int i = 0; i < huoban1.length; i++) {
			huoban1[i].updataSprite(f);
		}
		for (int i = 0; i < huoban2.length; i++) {
			if(GameData.player[i+1]>=0){
				huoban2[i].updataSprite(f);
				huoban2_cd[i].updataSprite(f);
			}
		}
		huoban3.updataSprite(f);
		for (int i = 0; i < huobanbiandong.length; i++) {
			huobanbiandong[i]-=f;
			if(huobanbiandong[i]<=0){
				if(i>=huoban1.length){
					if(huoban2[i-huoban1.length]!=null){
						if(huoban2_CD[i-huoban1.length]<=0){
							huoban2[i-huoban1.length].changeAction("std2", true, true, false);
						}
					}
				}else{
					huoban1[i].changeAction("std2", true, true, false);
				}
				huobanbiandong[i] = (short) Library2.throwDice(2, 7);
			}
		}
	}
}
