/*
 * Shows an achievement-reached popup for one kind and credits its reward as soon as it is
 * initialized. getIndex and isCompleted compare GameData progress (Gamechengjiu) against per-kind
 * tier thresholds (chengjiu). initialize uses getIndex to pick the tier, adds money or gems from
 * chengjiu_jiangli, and shows the matching icon and caption. loadAssetManager must run first,
 * because it creates the ui layout that every other method uses; the confirm button or back key
 * closes the popup.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_accomplete extends com.fentera.GameEngine.Module {

  
	/**
	 * Achievement kinds, used as the row index into GameData.chengjiu, Gamechengjiu and
	 * chengjiu_jiangli; kind k owns icon slots 3k to 3k+2, so the eight kinds fill the 24 slots.
	 */
	public static final int DANGONG = 0;  // 当贡
	public static final int WALL = 1;  // 城墙
	public static final int SCENEONE = 2;// 场景一
	public static final int SCENETWO = 3;   // 场景二
	public static final int BOX = 4;    // 百宝箱
	public static final int PLANT = 5;  // 成熟植物
	public static final int SCENETHREE = 6;    // 场景三
	public static final int SCENEF = 7;    //  繁殖
	private Component ui;
	private int type;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private CCImageView imgBgAchievement;
	private CCImageView imgTextAchievement;
	/**
	 * Icon and caption regions loaded in initialize; slot type*3+tier is the one displayed.
	 */
	private TextureAtlas.AtlasRegion[] iconAchievement = new TextureAtlas.AtlasRegion[24];
	private TextureAtlas.AtlasRegion[] iconAchievement_name = new TextureAtlas.AtlasRegion[24];
	private CCLabelAtlas prizeNumaLabelAtlas;
	private CCImageView prizeSeed;
	
	public UI_accomplete(int type){
		this.type = type;
	}
	
	/**
	 * With yijianMax set, initialize credits reward columns 0, 1 and 2 together instead of only
	 * the reached tier's column.
	 */
	public UI_accomplete(int type,boolean yijianMax){
		this.type = type;
		this.yijianMax = yijianMax;
	}
	
    /**
     * 取得成就等级
     */
    public static int getIndex(int kind) {
        // Scans thresholds from the top tier down and returns the first tier j whose threshold the
        // progress reaches, or -1 if none is reached. E.g. thresholds {10, 20, 30} and progress
        // 25: j=2 fails, j=1 passes, result 1. The outer loop acts only when i equals kind, so a
        // kind beyond Gamechengjiu also gives -1, but chengjiu[kind] must exist.
        int total = GameData.Gamechengjiu.length;
        int total2 = GameData.chengjiu[kind].length;

        for (int i = 0; i < total; i++) {
            if (kind == i) {
                for (int j = total2 - 1; j >= 0; j--) {
                    if (GameData.Gamechengjiu[i] >= GameData.chengjiu[kind][j]) {

                        return j;
                    }
                }
            }
        }
        return -1;
    }
    /**
     * 成就是否完成
     */
    public static boolean isCompleted(int kind) {
        // True when some reached tier still has its chengjiucomplete flag false. E.g. thresholds
        // {10, 20, 30}, progress 25, flags {true, false, false}: tier 1 is reached and unflagged,
        // so true; with progress 15 it is false.
        int total = GameData.Gamechengjiu.length;
        int total2 = GameData.chengjiu[kind].length;

        for (int i = 0; i < total; i++) {
            if (kind == i) {
                for (int j = 0; j < total2; j++) {
                    if (GameData.Gamechengjiu[i] >= GameData.chengjiu[kind][j]) {
                        if (!GameData.chengjiucomplete[i][j]) {
                            return true;
                        }
                    }
                }
            }
        }
		return false;
    }
	
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		prizeNumaLabelAtlas = (CCLabelAtlas)ui.getComponent("prizenum026");
		imgBgAchievement = (CCImageView)ui.getComponent("icon_achievement");
		imgTextAchievement = (CCImageView)ui.getComponent("prizename");
		prizeSeed = (CCImageView) ui.getComponent("prizeseed026");
		prizeCoin = (CCImageView) ui.getComponent("prizeicon026");
		prizeDiamond = (CCImageView) ui.getComponent("prizediamond026");
		
		spine = new SpineUtil();
		spine.init(SpineDef.spine_win_json, SpineDef.win_animation);
		
		
		/**
	     * 显示成就界面
	     */
		
		for (int i = 0; i < iconAchievement.length; i++) {
			// Tier numbers below 10 get a leading zero: i=0 gives 01, i=8 gives 09, i=9 gives 10,
			// i=23 gives 24.
			String name = CocoUIDef.achievement_ac_icon_01_png;
			if (i < 9) {
				name = name.replace("01", "0" + (i + 1));
			} else {
				name = name.replace("01", "" + (i + 1));
			}
			iconAchievement[i] = ResourceManager.getAtlasRegion(name);

		}
		
		for (int i = 0; i < iconAchievement_name.length; i++) {
			String name = CocoUIDef.text_actext_01_n_png;
			if (i < 9) {
				name = name.replace("01", "0" + (i + 1));
			} else {
				name = name.replace("01", "" + (i + 1));
			}
			iconAchievement_name[i] = ResourceManager.getAtlasRegion(name);

		}
        prizeSeed.setVisible(false);
        prizeCoin.setVisible(false);
        prizeDiamond.setVisible(false);
		// Rewards are added here, so each initialize credits them again. The lookups type*3+index
		// and chengjiu_jiangli[type][index] rely on getIndex finding a reached tier (0 to 2); e.g.
		// type 2 at tier 1 uses slot 7.
		int index = getIndex(type);
		if (yijianMax){
			GameData.addmoney(GameData.chengjiu_jiangli[type][0]);
			GameData.addgem(GameData.chengjiu_jiangli[type][1]);
			GameData.addgem(GameData.chengjiu_jiangli[type][2]);
			prizeDiamond.setVisible(true);
		} else {
			// Tier 0 pays money with the coin icon; tiers 1 and 2 pay gems with the diamond icon.
			if(index == 0){
				prizeCoin.setVisible(true);
				GameData.addmoney(GameData.chengjiu_jiangli[type][index]);
				
			} else if(index == 1){
				GameData.addgem(GameData.chengjiu_jiangli[type][index]);
				prizeDiamond.setVisible(true);
			} else if(index == 2){
				GameData.addgem(GameData.chengjiu_jiangli[type][index]);
				prizeDiamond.setVisible(true);
			}
		}
		imgBgAchievement.setAtlasRegion(iconAchievement[type*3+index]);
		imgTextAchievement.setAtlasRegion(iconAchievement_name[type*3+index]);
		prizeNumaLabelAtlas.setNumber(String.valueOf(GameData.chengjiu_jiangli[type][index]));
		AudioUtil.PlaySound(AudioDef.Sound_chengjiu_ogg);
		return false;
	}

    SpineUtil spine;

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_chengjiu_ogg);
		
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_achievementTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_ac_complete_json));

        SpineData.load(SpineDef.spine_win_json);
        
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			// While the tutorial check is true, the back key is swallowed and the popup stays
			// open.
			if(Jiaoxue.instance().isjiaoxue()){

			}else{
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.ChangeModule(null);
			}
			
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	public void setImgVisible(boolean b) {
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if(event.isUiACTION_UP(ui, "Button_confirm")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, "button_share01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Shares the first entries of fenxiang and fenxiang2; both callbacks are empty, so the
			// outcome leaves this screen unchanged.
			Platform.platform.share(GameData.fenxiang[0], GameData.fenxiang2[0], new DialogListener() {
				@Override
				public void confirm() {
				}
				@Override
				public void cancel() {
				}
			});

		}
	}

	@Override
	public void paint() {
		// The backdrop starts at -30*f_zoom and its factors are screen size over region size plus
		// one, so it reaches past the screen edges; it is drawn first so the animation and layout
		// appear over it.
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0,
				(float)GameConfig.SW/backAtlasRegion.getRegionWidth() + 1,
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		spine.draw();
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_chengjiu_ogg);
		
		ResourceManager.unload(CocoUIDef.cocoUI_achievementTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}
	private boolean yijianMax;
	private CCImageView prizeCoin;
	private CCImageView prizeDiamond;
	@Override
	public void run() {
		// Keeps the win animation centred horizontally and tied to the achievement icon's position
		// each frame.
		spine.update(GameConfig.SW/2, imgBgAchievement.getY()+imgBgAchievement.getWidth()/2, 1.0f, 1.0f, 0, false, false, new Color(1, 1, 1, 1));
		
	}

}
