/*
 * Seed-picking screen for one farm slot. loadAssetManager must run before initialize, because it
 * creates the layout that initialize then wires up. initialize reads six seed counts from GameData
 * into labels. When GameData's free-time flag marks the first or second slot as free, it hides
 * that slot's grid and places a particle on its icon. Each seed button, on release, plants through
 * PlayerJineng.addPlayer on slot id, spends a seed or the free use, bumps the achievement and task
 * counters, sends two analytics events and leaves the screen.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.Calendar;

public class UI_Farm_sowseeds extends com.fentera.GameEngine.Module {
	UI_Farm farm;
	private Component ui;
	/**
	 * Slot index passed to PlayerJineng.addPlayer and used to index GameData.player_time,
	 * landOperateState and player_beibao; the no-argument constructor leaves it 0.
	 */
	private int id;

	private CCLabelAtlas seedsNum01;
	private CCLabelAtlas seedsNum02;
	private CCLabelAtlas seedsNum03;
	private CCLabelAtlas seedsNum04;
	private CCLabelAtlas seedsNum05;
	private CCLabelAtlas seedsNum06;
	/**
	 * Black backdrop region that paint stretches across the whole screen before drawing the
	 * layout.
	 */
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private CCButton base04;

	// 特殊菜种子
	private static final int SEEDIDOFQINGCAI = 9;

	// 普通菜种子
	private static final int SEEDIDOFBRASS = 4;
	private static final int SEEDIDOFSLIVER = 5;
	private static final int SEEDIDOFGOLD = 6;
	private static final int SEEDIDOFDIAMOND = 7;
	private static final int SEEDIDOFDONGGUA = 8;

	/**
	 * Seed kinds passed to PlayerJineng.addPlayer, numbered 0 to 5, while the SEEDIDOF constants 4
	 * to 9 are the GameData item ids that are counted and spent; brass is kind 0 but item 4.
	 */
	static final int SEEDBRASS = 0;
	static final int SEEDSLIVER = 1;
	static final int SEEDGOLD = 2;
	static final int SEEDDIAMOND = 3;
	static final int SEEDDONGGUA = 4;
	static final int SEEDQINGCAI = 5;

	/** X坐标 */
	float seed4X;
	/**
	 * seed1X, seed2X, seed3X, seed7X, seed9X and seed11X keep each counter's laid-out X; seed4X,
	 * seed5X, seed6X, seed8X, seed10X and seed12X are those plus 5 zoomed units, all set in
	 * initialize.
	 */
	float seed5X;
	float seed6X;
	float seed8X;
	float seed10X;
	float seed12X;
	float seed1X;
	float seed2X;
	float seed3X;
	float seed7X;
	float seed9X;
	float seed11X;
	/** 免费种子特效 */
	private ParticleEffect seedEffect;

	/**
	 * Leaves farm null and id 0; the gold-seed branch reads farm.landList, so that path needs the
	 * two-argument constructor.
	 */
	public UI_Farm_sowseeds(){
		
	}
	
	public UI_Farm_sowseeds(UI_Farm farm, int id) {
		this.id = id;
		this.farm = farm;
	}

	@Override
	public boolean initialize() {
		// ui is created in loadAssetManager, so that must have run first or this call throws a
		// NullPointerException.
		ui.init();
		ui.addUITouchListener(this);

		seedsNum01 = (CCLabelAtlas) ui.getComponent(UIStr.json_farm02_num_01);
		seedsNum01.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFBRASS)));
		// isFreeTime2 equal to 1 means a free seed is ready, and FreeTime2_id picks its slot: 0 is
		// the brass slot here, 1 the silver slot below.
		if (GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 0) {
			CCImageView seedgrid_01 = (CCImageView) ui.getComponent("seedgrid_01");
			seedgrid_01.setVisible(false);
			CCImageView seed_01 = (CCImageView)ui.getComponent("seed_01");
			// Both free-slot blocks write the same seedEffect field that paint and run use; a
			// single FreeTime2_id value lets only one of them run.
			seedEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
			seedEffect.setPosition(seed_01.getX() + seed_01.getWidth() / 2, 
					seed_01.getY() + + seed_01.getHeight() / 2);
		}

		seedsNum02 = (CCLabelAtlas) ui.getComponent(UIStr.json_farm02_num_02);
		seedsNum02.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFSLIVER)));
		if (GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 1) {
			CCImageView seedgrid_02 = (CCImageView) ui.getComponent("seedgrid_02");
			seedgrid_02.setVisible(false);
			CCImageView seed_02 = (CCImageView)ui.getComponent("seed_02");
			seedEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
			seedEffect.setPosition(seed_02.getX() + seed_02.getWidth() / 2, 
					seed_02.getY() + + seed_02.getHeight() / 2);
		}

		seedsNum03 = (CCLabelAtlas) ui.getComponent(UIStr.json_farm02_num_03);
		seedsNum03.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFGOLD)));

		seedsNum04 = (CCLabelAtlas) ui.getComponent("num_4");
		seedsNum04.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFDIAMOND)));

		seedsNum05 = (CCLabelAtlas) ui.getComponent("num_5");
		seedsNum05.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFDONGGUA)));

		seedsNum06 = (CCLabelAtlas) ui.getComponent("num_6");
		seedsNum06.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFQINGCAI)));

		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);

		base04 = (CCButton) ui.getComponent("base_04");

		// Base X of each counter is read once from the layout, so later setX calls switch between
		// two fixed values instead of adding offsets repeatedly.
		seed1X = seedsNum01.getX();
		seed2X = seedsNum02.getX();
		seed3X = seedsNum03.getX();
		seed7X = seedsNum04.getX();
		seed9X = seedsNum05.getX();
		seed11X = seedsNum06.getX();
		// The shift is 5 units scaled by GameConfig.f_zoom, e.g. f_zoom 1.5 gives 7.5, so seed4X =
		// seed1X + 7.5.
		seed4X = seed1X + GameConfig.f_zoom * 5;
		seed5X = seed2X + GameConfig.f_zoom * 5;
		seed6X = seed3X + GameConfig.f_zoom * 5;
		seed8X = seed7X + GameConfig.f_zoom * 5;
		seed10X = seed9X + GameConfig.f_zoom * 5;
		seed12X = seed11X + GameConfig.f_zoom * 5;

		// A brass count below 10 moves the label to seed4X, e.g. 7 seeds draws at the shifted X
		// while 12 stays at seed1X; the checks below pair each counter with its own two positions.
		if (GameData.getItemNum(SEEDIDOFBRASS) < 10) {
			seedsNum01.setX(seed4X);
		} else {
			seedsNum01.setX(seed1X);
		}
		if (GameData.getItemNum(SEEDIDOFSLIVER) < 10) {
			seedsNum02.setX(seed5X);
		} else {
			seedsNum02.setX(seed2X);
		}
		if (GameData.getItemNum(SEEDIDOFGOLD) < 10) {
			seedsNum03.setX(seed6X);
		} else {
			seedsNum03.setX(seed3X);
		}
		if (GameData.getItemNum(SEEDIDOFDIAMOND) < 10) {
			seedsNum04.setX(seed8X);
		} else {
			seedsNum04.setX(seed7X);
		}
		if (GameData.getItemNum(SEEDIDOFDONGGUA) < 10) {
			seedsNum05.setX(seed10X);
		} else {
			seedsNum05.setX(seed9X);
		}
		if (GameData.getItemNum(SEEDIDOFQINGCAI) < 10) {
			seedsNum06.setX(seed11X);
		} else {
			seedsNum06.setX(seed12X);
		}

		CCButton base_03 = (CCButton) ui.getComponent(UIStr.json_farm02_base03);
		// When Jiaoxue reports step 4,8 not begun and no gold seed is owned, one is granted; the
		// gold branch in onUITouchEvent plants only with a count above 0. Step 4,7 is then pointed
		// at base_03.
		if (!Jiaoxue.instance().isbegin(4, 8) && GameData.getItemNum(SEEDIDOFGOLD)==0) {
			GameData.addItem(SEEDIDOFGOLD, 1);
		}
		Jiaoxue.instance().next(4, 7, base_03);

		return false;
	}

	@Override
	public void loadAssetManager() {
		// Builds the layout from the farm02 JSON and queues its atlases, three sounds, the shared
		// atlas and the button particle; release unloads each of these.
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_farm02_json));
		ui.loadAllTextureAtlas(false);

		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		
		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);
	}

	/**
	 * keyCode 4 is Android's back key. It closes the screen only while Jiaoxue.isjiaoxue is false,
	 * and the method returns false in every case.
	 */
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 返回键
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	/**
	 * Each branch matches a released button by name. base_01 to base_04 play the click sound,
	 * base_05 and base_06 play none, and the close button plays the return sound.
	 */
	@Override
	public void onUITouchEvent(Component com, MotionEvent event) {
		// 使用基本种子
		if (event.isUiACTION_UP(com, UIStr.json_farm02_base01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Plants when a brass seed is owned or the free slot is 0. With no seeds and no free
			// use, it sets UI_Farm.showShopseed and closes instead.
			if (GameData.getItemNum(SEEDIDOFBRASS) > 0 || (GameData.isFreeTime2 == 1 &&
					GameData.FreeTime2_id == 0)) {
				PlayerJineng.addPlayer(id, SEEDBRASS, false);
				// Records this slot's planting time in milliseconds; only this branch writes
				// player_time.
				GameData.player_time[id] = Calendar.getInstance().getTimeInMillis();
				if (GameData.getItemNum(SEEDIDOFBRASS) < 10) {
					seedsNum01.setX(seed4X);
				} else {
					seedsNum01.setX(seed1X);
				}
				// 免费种子：重新计时，下次等待时间加倍，最多一小时
				if (GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 0) {
					// Doubling example: a wait of 1,200,000 becomes 2,400,000, then 4,800,000 is
					// clamped to 3,600,000 (1000*60*60) and stays there. Only a paid use reaches
					// the addItem decrement below.
					GameData.isFreeTime2 = 0;
					GameData.FreeTime2 = System.currentTimeMillis();
					GameData.FreeTime2_num = Math.min((int) (GameData.FreeTime2_num * 2.0F),
							1000 * 60 * 60 * 1);
				} else {
					GameData.addItem(SEEDIDOFBRASS, -1, false);
				}
				// Resets this slot's operation state to 0, then counts one more planting in
				// Gamechengjiu[5] and in task 5.
				GameData.landOperateState[id] = 0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5) + 1, false);
				// One param array is reused: first the spent item's name for propUsed, then it is
				// overwritten with the vegetable name from player_beibao[id] for plantVeggie.
				String[] param = { "item=" + GameData.GameItemName[SEEDIDOFBRASS] };
				Platform.platform.collectUserData("propUsed", param);
				param[0] = "veggie=" + GameData.getVegsName(GameData.player_beibao[id]);
				Platform.platform.collectUserData("plantVeggie", param);
				GameData.mandi(8, "ZhongZhiShuCai");
				// Marks the current tier of achievement 5 as done and saves before switching, so
				// UI_accomplete opens once per tier; otherwise the screen just closes.
				if (UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)]) {
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				} else {
					GameManager.ChangeModule(null);
				}
			} else {
				UI_Farm.showShopseed = true;
				GameManager.ChangeModule(null);
			}
		}
		// 使用白银种子
		else if (event.isUiACTION_UP(com, UIStr.json_farm02_base02)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Here the counter X is set before the availability check, using the count before the
			// seed is spent.
			if (GameData.getItemNum(SEEDIDOFSLIVER) < 10) {
				seedsNum02.setX(seed5X);
			} else {
				seedsNum02.setX(seed2X);
			}
			// Same flow as brass, with free slot 1 and without writing player_time.
			if (GameData.getItemNum(SEEDIDOFSLIVER) > 0 || (GameData.isFreeTime2 == 1 &&
					GameData.FreeTime2_id == 1)) {
				PlayerJineng.addPlayer(id, SEEDSLIVER, false);
				if (GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 1) {
					GameData.isFreeTime2 = 0;
					GameData.FreeTime2 = System.currentTimeMillis();
					GameData.FreeTime2_num = Math.min((int) (GameData.FreeTime2_num * 2.0F),
							1000 * 60 * 60 * 1);
				} else {
					GameData.addItem(SEEDIDOFSLIVER, -1, false);
				}
				GameData.landOperateState[id] = 0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5) + 1, false);
				String[] param = { "item=" + GameData.GameItemName[SEEDIDOFSLIVER] };
				Platform.platform.collectUserData("propUsed", param);
				param[0] = "veggie=" + GameData.getVegsName(GameData.player_beibao[id]);
				Platform.platform.collectUserData("plantVeggie", param);
				GameData.mandi(8, "ZhongZhiShuCai");
				if (UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)]) {
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				} else {
					GameManager.ChangeModule(null);
				}
			} else {
				UI_Farm.showShopseed = true;
				GameManager.ChangeModule(null);
			}
		}
		// 使用黄金种子
		else if (event.isUiACTION_UP(com, UIStr.json_farm02_base03)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.getItemNum(SEEDIDOFGOLD) < 10) {
				seedsNum03.setX(seed6X);
			} else {
				seedsNum03.setX(seed3X);
			}
			if (GameData.getItemNum(SEEDIDOFGOLD) > 0) {
				// The third argument is true only while Jiaoxue step 4,8 has not begun; base_04
				// and base_05 pass the same, while brass, silver and base_06 pass false.
				PlayerJineng.addPlayer(id, SEEDGOLD, !Jiaoxue.instance().isbegin(4, 8));
				GameData.addItem(SEEDIDOFGOLD, -1, false);
				GameData.landOperateState[id] = 0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5) + 1, false);
				String[] param = { "item=" + GameData.GameItemName[SEEDIDOFGOLD] };
				Platform.platform.collectUserData("propUsed", param);
				param[0] = "veggie=" + GameData.getVegsName(GameData.player_beibao[id]);
				Platform.platform.collectUserData("plantVeggie", param);
				GameData.mandi(8, "ZhongZhiShuCai");
				// Points tutorial step 4,8 at the water button of the second plot in
				// farm.landList, which needs farm set and at least two plots in the list.
				UI_Farm_land uifarmland = farm.landList.get(1);
				Jiaoxue.instance().next(4, 8, uifarmland.getWaterButton());
				if (UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)]) {
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				} else {
					GameManager.ChangeModule(null);
				}
			} else {
				UI_Farm.showShopseed = true;
				GameManager.ChangeModule(null);
			}
		}
		// 使用钻石种子
		else if (event.isUiACTION_UP(com, "base_04")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.getItemNum(SEEDIDOFDIAMOND) < 10) {
				seedsNum04.setX(seed7X);
			} else {
				seedsNum04.setX(seed8X);
			}
			// Diamond, base_05 and base_06 have no free-use path: they plant only with a count
			// above 0.
			if (GameData.getItemNum(SEEDIDOFDIAMOND) > 0) {
				PlayerJineng.addPlayer(id, SEEDDIAMOND, !Jiaoxue.instance().isbegin(4, 8));
				GameData.addItem(SEEDIDOFDIAMOND, -1, false);
				GameData.landOperateState[id] = 0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5) + 1, false);
				String[] param = { "item=" + GameData.GameItemName[SEEDIDOFDIAMOND] };
				Platform.platform.collectUserData("propUsed", param);
				param[0] = "veggie=" + GameData.getVegsName(GameData.player_beibao[id]);
				Platform.platform.collectUserData("plantVeggie", param);
				GameData.mandi(8, "ZhongZhiShuCai");
				if (UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)]) {
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				} else {
					GameManager.ChangeModule(null);
				}
			} else {
				UI_Farm.showShopseed = true;
				GameManager.ChangeModule(null);
			}

		}
		// 使用冬瓜种子
		else if (event.isUiACTION_UP(com, "base_05")) {

			if (GameData.getItemNum(SEEDIDOFDONGGUA) < 10) {
				seedsNum05.setX(seed10X);
			} else {
				seedsNum05.setX(seed9X);
			}
			if (GameData.getItemNum(SEEDIDOFDONGGUA) > 0) {
				PlayerJineng.addPlayer(id, SEEDDONGGUA, !Jiaoxue.instance().isbegin(4, 8));
				GameData.addItem(SEEDIDOFDONGGUA, -1, false);
				GameData.landOperateState[id] = 0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5) + 1, false);
				String[] param = { "item=" + GameData.GameItemName[SEEDIDOFDONGGUA] };
				Platform.platform.collectUserData("propUsed", param);
				param[0] = "veggie=" + GameData.getVegsName(GameData.player_beibao[id]);
				Platform.platform.collectUserData("plantVeggie", param);
				GameData.mandi(8, "ZhongZhiShuCai");
				if (UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)]) {
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				} else {
					GameManager.ChangeModule(null);
				}
			} else {
				// With no base_05 seeds, it opens UI_haohualibao(false) instead of setting
				// UI_Farm.showShopseed as the first four buttons do.
				GameManager.ChangeModule(new UI_haohualibao(false));
			}

		}
		// 使用特殊种子
		else if (event.isUiACTION_UP(com, "base_06")) {
			if (GameData.getItemNum(SEEDIDOFQINGCAI) < 10) {
				seedsNum06.setX(seed11X);
			} else {
				seedsNum06.setX(seed12X);
			}

			if (GameData.getItemNum(SEEDIDOFQINGCAI) > 0) {
				PlayerJineng.addPlayer(id, SEEDQINGCAI, false);
				GameData.addItem(SEEDIDOFQINGCAI, -1, false);
				GameData.landOperateState[id] = 0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5) + 1, false);
				String[] param = { "item=" + GameData.GameItemName[SEEDIDOFQINGCAI] };
				Platform.platform.collectUserData("propUsed", param);
				param[0] = "veggie=" + GameData.getVegsName(GameData.player_beibao[id]);
				Platform.platform.collectUserData("plantVeggie", param);
				GameData.mandi(8, "ZhongZhiShuCai");
				if (UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)]) {
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				} else {
					GameManager.ChangeModule(null);
				}
			} else {
				GameManager.ChangeModule(new UI_haohualibao(false));
			}
		} else if (event.isUiACTION_UP(com, UIStr.json_farm02_button_close05)) { 
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		// Stretch factors are screen size over region size plus one, e.g. SW 800 over a 64-wide
		// region gives 13.5. The extra one covers the -30 zoomed-unit start at the top-left.
		DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom * -30, GameConfig.f_zoom * -30, 0, 
				0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1, 
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
		// Draws the particle only while the free flag is still 1; seedEffect stays null when
		// initialize set up neither free slot.
		if (GameData.isFreeTime2 == 1 && seedEffect != null) {
			ParticleUtil.draw(seedEffect);
		}
	}

	@Override
	public void release() {
		// Unloads the sounds, shared atlas and particle that loadAssetManager added, then the
		// layout's own atlases.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		// Advances the particle under the same condition that paint uses to draw it.
		if (GameData.isFreeTime2 == 1 && seedEffect != null) {
			ParticleUtil.update(seedEffect);
		}
		
		// Only the base_05 and base_06 counts are refreshed every frame; the first four are set
		// once in initialize.
		seedsNum05.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFDONGGUA)));
		seedsNum06.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFQINGCAI)));
	}

}
