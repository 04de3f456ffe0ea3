/*
 * Keeps a queue of pending reward ids in GameData.budan and shows a popup that pays out one of
 * them. budan stores an id in the first free slot and saves, and runbudan finds the first pending
 * slot whose id passes a filter row in ModuleKind. The constructor takes the id to pay; initialize
 * credits VIP score, money, gems or items for it, reveals the matching panel and saves.
 * loadAssetManager must run first because it creates ui, and button_get is the only way out, as
 * the back key is ignored.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_budan extends com.fentera.GameEngine.Module {

	/**
	 * Filter rows for runbudan; the single row 0 lists ids 0 to 9, 14 to 34 and 46, so ids 35 to
	 * 38 and 42 to 45 are found only with kind -1.
	 */
	public static final int ModuleKind[][] = new int[][] {
		{0,1,2,3,4,5,6,7,8,9,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,46}
	};

	Component ui;
	
	TextureAtlas.AtlasRegion backAtlasRegion;

	int kindID = -1;

	public UI_budan(int kinid) {
		kindID = kinid;
	}

	public static void budan(int id) {
		// These ids and id 10 are never queued.
		if (id == 11 || id == 12 || id == 13 || id == 39 || id == 40 || id == 41) {
			return;
		}
		if (id == 10) {
			return;
		}
		int index = -1;
		// Free slots hold -1 or less, and the id takes the first one. With no free slot the id is
		// dropped and nothing is saved; an id already queued is queued again.
		for (int i = 0; i < GameData.budan.length; i++) {
			if (GameData.budan[i] <= -1) {
				index = i;
				break;
			}
		}
		if (index > -1) {
			GameData.budan[index] = id;
			GameData.getInstance().save();
		}
	}
	public static int runbudan(int kind) {
		// Returns the first slot with a pending id (above -1) that appears in ModuleKind[kind],
		// any pending slot when kind is -1, or -1 if none matches. Only row 0 exists, so kind must
		// be -1 or 0. E.g. budan {-1, 36, 5}: runbudan(0) skips 36 and returns 2, runbudan(-1)
		// returns 1. The slot is not cleared here.
		for (int i = 0; i < GameData.budan.length; i++) {
			if (GameData.budan[i] > -1) {
				boolean istrue = false;
				if (kind > -1) {
					for (int j = 0; j < ModuleKind[kind].length; j++) {
						if (GameData.budan[i] == ModuleKind[kind][j]) {
							istrue = true;break;
						}
					}
				} else {
					istrue = true;
				}
				
				if (istrue) {
					return i;
				}
			}
		}
		return -1;
	}
	
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		// Only a1 is hidden here; each case then shows the panel it fills (a1 gem count, a2 money
		// count, a3 to a11 the others).
		ui.getComponent("a1").setVisible(false);

		// Several cases add a bonus and fall through into the next case, summing both VIP scores:
		// 19 gives 10+50=60 VIP with the 60000 money of case 1, 6 gives 50+100=150 with the 1888
		// gems of 16, 7 gives 200, 31 gives 180, 29 gives 120, 30 gives 300, 42 gives 180, 43
		// gives 250, and 37 and 38 each give 150.
		switch(kindID){
		case 0:{
			int num = 130000;
			GameData.addvipScore(100);
			GameData.addmoney(num, false);

			ui.getComponent("a2").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a2").getComponent("num2");
			labeNum.setNumber(""+num);
			}
			break;
		case 19:
			GameData.addvipScore(10);
		case 1:{
			int num = 60000;
			GameData.addvipScore(50);
			GameData.addmoney(num, false);

			ui.getComponent("a2").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a2").getComponent("num2");
			labeNum.setNumber(""+num);
			}
			break;
		case 2:{
			int num = 20000;
			GameData.addvipScore(20);
			GameData.addmoney(num, false);

			ui.getComponent("a2").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a2").getComponent("num2");
			labeNum.setNumber(""+num);
			}
			break;
		case 3:{
			int num = 258000;
			GameData.addvipScore(200);
			GameData.addmoney(num, false);

			ui.getComponent("a2").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a2").getComponent("num2");
			labeNum.setNumber(""+num);
			}
			break;
		case 4:{
			int num = 1200;
			GameData.addvipScore(100);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 5:{
			int num = 200;
			GameData.addvipScore(20);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 6:
			GameData.addvipScore(50);
		case 16:{
			int num = 1888;
			GameData.addvipScore(100);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 7:
			GameData.addvipScore(80);
		case 17:{
			int num = 2586;
			GameData.addvipScore(120);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 8:{
			int num = 500;
			GameData.addvipScore(50);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 31:
			GameData.addvipScore(80);
		case 9:
			GameData.addvipScore(100);
			// Sets the first column of every player_beibao row above zero back to zero and records
			// getVegID(i) through setTujianVegs for each such row.
			for (int i = 0; i < GameData.player_beibao.length; i++) {
				if (GameData.player_beibao[i][0] > 0) {
					GameData.player_beibao[i][0] = 0;
					GameData.setTujianVegs(GameData.getVegID(i));
				}
			}
			// ischengshu is set even when no row was above zero.
			GameData.ischengshu = true;
			
			ui.getComponent("a10").setVisible(true);
			break;
		case 29:
			GameData.addvipScore(20);
		case 14:
			GameData.addvipScore(100);
			ui.getComponent("a3").setVisible(true);
			
			GameData.addgem(1280, false);
			GameData.addItem(0,10, false, false);
			GameData.addItem(2,5, false, false);
			GameData.addItem(6,1, false, false);
			break;
		case 30:
			GameData.addvipScore(100);
		case 15:
			GameData.addvipScore(200);
			ui.getComponent("a4").setVisible(true);
			
			GameData.addgem(2888, false);
			GameData.addItem(0,20, false, false);
			GameData.addItem(1,20, false, false);
			GameData.addItem(2,10, false, false);
			GameData.addItem(6,1, false, false);
			GameData.addItem(8,1, false, false);
			GameData.addItem(9,1, false, false);
			break;
		case 18:
			GameData.addvipScore(20);
			GameData.addItem(2,5, false, false);
			ui.getComponent("a5").setVisible(true);
			((CCLabelAtlas) ui.getComponent("a5").getComponent("dnum02")).setNumber("5");
			
			break;
		case 20:{
			int num = 120000;
			GameData.addvipScore(120);
			GameData.addmoney(num, false);

			ui.getComponent("a2").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a2").getComponent("num2");
			labeNum.setNumber(""+num);
			}
			break;
		case 21:{
			int num = 300000;
			GameData.addvipScore(300);
			GameData.addmoney(num, false);

			ui.getComponent("a2").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a2").getComponent("num2");
			labeNum.setNumber(""+num);
			}
			break;
		case 22:{
			int num = 1280000;
			GameData.addvipScore(1280);
			GameData.addmoney(num, false);

			ui.getComponent("a2").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a2").getComponent("num2");
			labeNum.setNumber(""+num);
			}
			break;
		case 23:{
			int num = 5880000;
			GameData.addvipScore(5880);
			GameData.addmoney(num, false);

			ui.getComponent("a2").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a2").getComponent("num2");
			labeNum.setNumber(""+num);
			}
			break;
		case 24:{
			int num = 600;
			GameData.addvipScore(60);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 25:{
			int num = 1260;
			GameData.addvipScore(120);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 26:{
			int num = 3200;
			GameData.addvipScore(300);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 27:{
			int num = 15000;
			GameData.addvipScore(1280);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 28:{
			int num = 68000;
			GameData.addvipScore(5880);
			GameData.addgem(num, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num);
			}
			break;
		case 32:
			GameData.addvipScore(60);
			GameData.addItem(2,6, false, false);
			ui.getComponent("a5").setVisible(true);
			((CCLabelAtlas) ui.getComponent("a5").getComponent("dnum02")).setNumber("6");
			break;
		case 33:{
			int num1 = 1260;

			GameData.addvipScore(60);
			GameData.addgem(num1, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num1);
			}
			break;
		case 34:{
			int num1 = 3200;

			GameData.addvipScore(180);
			GameData.addgem(num1, false);

			ui.getComponent("a1").setVisible(true);
			CCLabelAtlas labeNum = (CCLabelAtlas) ui.getComponent("a1").getComponent("num1");
			labeNum.setNumber(""+num1);
			}
			break;
		case 42:
			GameData.addvipScore(80);
		case 35:
			GameData.addvipScore(100);
			// Each payout adds one, so repeated ids stack.
			GameData.yijianmanjiquan += 1;
			ui.getComponent("a9").setVisible(true);
			break;
		case 43:
			GameData.addvipScore(50);
		case 36:
			GameData.addvipScore(200);
			GameData.setfangyutaLevel1(3,false);
			GameData.setfangyutaLevel2(30,false);
			
			ui.getComponent("a6").setVisible(true);
			break;
		case 37:
			GameData.addvipScore(30);
		case 44:
			GameData.addvipScore(120);
			// Row 0 of Gamechengjiu is the progress that UI_accomplete.getIndex reads for kind
			// DANGONG, so this sets it straight to 40; cases 38 and 45 do the same for row 1, kind
			// WALL.
			GameData.tangongLevel = "40";
			GameData.Gamechengjiu[0] = 40;
			ui.getComponent("a7").setVisible(true);
			break;

		case 38:
			GameData.addvipScore(30);
		case 45:
			GameData.addvipScore(120);
			GameData.chengqiangLevel = "40";
			GameData.Gamechengjiu[1] = 40;
			ui.getComponent("a8").setVisible(true);
			break;
		// Combined pack of both currencies and three items, shown on panel a11.
		case 46:{
			int m1 = 600;
			int m2 = 20000;
			
			GameData.addvipScore(60);
			GameData.addgem(m1, false);
			GameData.addmoney(m2, false);
			GameData.addItem(0,5, false, false);
			GameData.addItem(6,1, false, false);
			GameData.addItem(2,2, false, false);
			
			ui.getComponent("a11").setVisible(true);
			}
			break;
		default:
			break;
		}
		// Saved after every case, including the default one that grants nothing.
		GameData.getInstance().save();
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_bd_json));
		ui.loadAllTextureAtlas(false);
		
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui,MotionEvent event) {
		// Closing only leaves the module; the rewards were already credited and saved in
		// initialize.
		if(event.isUiACTION_UP(ui, "button_get")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		}
		
	}

	@Override
	public void paint() {
		// Same backdrop as in UI_accomplete: offset by -30*f_zoom, stretched by screen size over
		// region size plus one, and drawn before the layout.
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0,
				(float)GameConfig.SW/backAtlasRegion.getRegionWidth() + 1,
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		// Unloads what loadAssetManager registered, including the shared atlas that initialize
		// takes the backdrop from.
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public void run() {
		// Defers to Module.run; this popup has no per-frame work of its own.
		super.run();
	}

	

}
