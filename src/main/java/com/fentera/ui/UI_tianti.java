/*
 * Runs a pick-a-team screen for the tianti mode, built on GameData.player_tianti (three candidate
 * rows) and player_beibao rows 30 to 32 (the team). init reads saved data to decide how many team
 * slots are filled and so which step comes next. init2 rolls new candidates, and initUI with
 * initUI2 shows either the candidates or, once all three slots are filled, the team. Each pick
 * button copies a candidate into the next slot and advances index; button_s4 starts GameBegin.
 * loadAssetManager must run before initialize, which needs ui and fills the region tables before
 * calling init.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.game.Library2;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tianti extends com.fentera.GameEngine.Module {

	/**
	 * Indexed by a row's value at position 1 minus 1000, so valid codes run from 1000 to 1010;
	 * ar_player_skill is indexed by positions 5, 7 and 9 and has 19 entries, 0 to 18.
	 */
	TextureAtlas.AtlasRegion[] ar_player;
	TextureAtlas.AtlasRegion[] ar_player_skill;
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	/**
	 * Values 1 to 3 name the team slot the next pick fills (row 30 + index - 1); 4 means all three
	 * are filled.
	 */
	int index = 0;

	public void init() {
		// A negative code in candidate 0 is what button_s4 leaves behind, so the team slots are
		// cleared and a fresh round starts at slot 1; otherwise index is the first empty slot plus
		// one.
		if (GameData.player_tianti[0][1] < 0) {
			index = 1;
			GameData.player_beibao[0 + 30][1] = -1;
			GameData.player_beibao[1 + 30][1] = -1;
			GameData.player_beibao[2 + 30][1] = -1;
			init2();
		} else if (GameData.player_beibao[0 + 30][1] < 0) {
			index = 1;
			initUI();
		} else if (GameData.player_beibao[1 + 30][1] < 0) {
			index = 2;
			initUI();
		} else if (GameData.player_beibao[2 + 30][1] < 0) {
			index = 3;
			initUI();
		} else {
			index = 4;
			initUI();
		}
		((CCLabelAtlas) ui.getComponent("timenum"))
				.setNumber("" + GameData.player_tianti_time);
	}

	public void init2() {
		for (int i = 0; i < GameData.player_tianti.length; i++) {
			// For slot 1 every candidate gets code 1000; later slots get 1001 plus throwDice(0,
			// 9), re-rolled while it equals the code in team row 31.
			if (index == 1) {
				GameData.player_tianti[i][1] = 1000;
			} else {
				GameData.player_tianti[i][1] = Library2.throwDice(0, 9) + 1001;
				while (GameData.player_tianti[i][1] == GameData.player_beibao[0 + 30 + 1][1]) {
					GameData.player_tianti[i][1] = Library2.throwDice(0, 9) + 1001;
				}
			}
			// Positions 5, 7 and 9 become 1 and are the skill icon indexes initUI2 reads, so each
			// new candidate shows the second skill icon three times until shuaxinPlayer2 changes
			// the row.
			GameData.player_tianti[i][2] = 25;
			GameData.player_tianti[i][5] = 1;
			GameData.player_tianti[i][7] = 1;
			GameData.player_tianti[i][9] = 1;
			PlayerJineng.shuaxinPlayer2(GameData.player_tianti[i]);
		}
		initUI();
		// Saves after the UI is refreshed, which is why the pick handlers return without saving
		// themselves.
		GameData.getInstance().save();
	}

	public void initUI() {
		// With a full team, the pick buttons and texts hide, button_s4 shows, and the three team
		// rows replace the candidates.
		if (index == 4) {
			ui.getComponent("text05").setVisible(false);
			ui.getComponent("text06").setVisible(false);
			ui.getComponent("button_s1").setVisible(false);
			ui.getComponent("button_s2").setVisible(false);
			ui.getComponent("button_s3").setVisible(false);
			ui.getComponent("button_s4").setVisible(true);

			initUI2(1, GameData.player_beibao[30 + 0]);
			initUI2(2, GameData.player_beibao[30 + 1]);
			initUI2(3, GameData.player_beibao[30 + 2]);
		} else {
			initUI2(1, GameData.player_tianti[0]);
			initUI2(2, GameData.player_tianti[1]);
			initUI2(3, GameData.player_tianti[2]);
		}
	}

	/**
	 * The parameter index hides the field. Slot n uses c + n for the character, and ts0 and lvnum0
	 * plus (n-1)*3 + 1..3 for skills, so slot 3 fills ts07 to ts09. Icons come from positions 5,
	 * 7, 9 and level numbers from 6, 8, 10.
	 */
	public void initUI2(int index, int[] data) {
		((CCImageView) ui.getComponent("c" + index))
				.setAtlasRegion(ar_player[data[1] - 1000]);
		((CCImageView) ui.getComponent("ts0" + ((index - 1) * 3 + 1)))
				.setAtlasRegion(ar_player_skill[data[5]]);
		((CCLabelAtlas) ui.getComponent("lvnum0" + ((index - 1) * 3 + 1)))
				.setNumber(data[6] + "");
		((CCImageView) ui.getComponent("ts0" + ((index - 1) * 3 + 2)))
				.setAtlasRegion(ar_player_skill[data[7]]);
		((CCLabelAtlas) ui.getComponent("lvnum0" + ((index - 1) * 3 + 2)))
				.setNumber(data[8] + "");
		((CCImageView) ui.getComponent("ts0" + ((index - 1) * 3 + 3)))
				.setAtlasRegion(ar_player_skill[data[9]]);
		((CCLabelAtlas) ui.getComponent("lvnum0" + ((index - 1) * 3 + 3)))
				.setNumber(data[10] + "");
	}

	@Override
	public boolean initialize() {
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.init();
		ui.addUITouchListener(this);

		ar_player = new TextureAtlas.AtlasRegion[11];
		ar_player[0] = ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_04_png);
		ar_player[1] = ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_04_png);
		ar_player[2] = ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_04_png);
		ar_player[3] = ResourceManager.getAtlasRegion(CocoUIDef.character_peas_04_png);
		ar_player[4] = ResourceManager.getAtlasRegion(CocoUIDef.character_radish_04_png);
		ar_player[5] = ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_04_png);
		ar_player[6] = ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_04_png);
		ar_player[7] = ResourceManager.getAtlasRegion(CocoUIDef.character_chili_04_png);
		ar_player[8] = ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_04_png);
		ar_player[9] = ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_04_png);
		ar_player[10] = ResourceManager.getAtlasRegion(CocoUIDef.character_melon_04_png);

		ar_player_skill = new TextureAtlas.AtlasRegion[19];
		ar_player_skill[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon01_png);
		ar_player_skill[1] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon02_png);
		ar_player_skill[2] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon03_png);
		ar_player_skill[3] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon04_png);
		ar_player_skill[4] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon05_png);
		ar_player_skill[5] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon06_png);
		ar_player_skill[6] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon07_png);
		ar_player_skill[7] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon08_png);
		ar_player_skill[8] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon09_png);
		ar_player_skill[9] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon10_png);
		ar_player_skill[10] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon11_png);
		ar_player_skill[11] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon12_png);
		ar_player_skill[12] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon13_png);
		ar_player_skill[13] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon14_png);
		ar_player_skill[14] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon15_png);
		ar_player_skill[15] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon16_png);
		ar_player_skill[16] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon17_png);
		ar_player_skill[17] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon18_png);
		ar_player_skill[18] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon19_png);
		
		// Must follow the region tables, because initUI2 indexes them.
		init();

		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_tt01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 返回键
		if (keyCode == 4) {
			// The back key leaves this module only when isjiaoxue returns false.
			if (!Jiaoxue.instance().isjiaoxue()) {
				GameManager.forbidModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_back01")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		} else if (event.isUiACTION_UP(ui, "button_rank01")) {
			Platform.platform.showRank();
		} else if (event.isUiACTION_UP(ui, "button_s1")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			for (int i = 0; i < GameData.player_tianti[0].length; i++) {
				// Copies the whole candidate row into the current team slot: with index 2 it fills
				// row 31.
				GameData.player_beibao[30+index - 1][i] = GameData.player_tianti[0][i];
			}
			index++;
			// Below 4, init2 rolls new candidates and saves, so the return skips the second save;
			// at 4, initUI shows the full team and the save below runs.
			if (index < 4) {
				init2();
				return;
			} else {
				initUI();
			}
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "button_s2")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			for (int i = 0; i < GameData.player_tianti[1].length; i++) {
				GameData.player_beibao[30+index - 1][i] = GameData.player_tianti[1][i];
			}
			index++;
			if (index < 4) {
				init2();
				return;
			} else {
				initUI();
			}
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "button_s3")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			for (int i = 0; i < GameData.player_tianti[2].length; i++) {
				GameData.player_beibao[30+index - 1][i] = GameData.player_tianti[2][i];
			}
			index++;
			if (index < 4) {
				init2();
				return;
			} else {
				initUI();
			}
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "button_s4")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// A negative code in candidate 0 makes the next init clear the team and start over;
			// the count drops by one and is saved before the module switch.
			GameData.player_tianti[0][1] = -1;
			GameData.player_tianti_time--;
			
			GameData.getInstance().save();

			GameBegin.istianti = true;
			GameData.guanka = 2;
			GameData.guanka2 = 1002;

			// Reports JinRuTianTi only when the count has just dropped to 2.
			if (GameData.player_tianti_time == 2) {
				Platform.platform.collectUserData("JinRuTianTi", null);
			}
			// Sets istianti, guanka 2 and guanka2 1002 before this call so GameBegin can read them
			// when it starts.
			GameManager.ResetToRunModule(new GameBegin());
		} else if (event.isUiACTION_UP(ui, "button_help01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_tt_help());
		}
	}

	@Override
	public void paint() {
		// 绘制背景
		DrawUtil.draw(backAtlasRegion, 0 - 30 * GameConfig.f_zoom, 0 - 30
				* GameConfig.f_zoom, 0, 0, (float) GameConfig.SW
				/ backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH
				/ backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		// The background is shifted 30*f_zoom up and left and scaled one unit past SW and SH over
		// its size so it covers the screen; ui is drawn after it to sit on top.
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads what loadAssetManager added.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
		ResourceManager
				.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
	}

	@Override
	public void run() {
	}

}
