/*
 * Shows the revive offer after a lost level: the UI from uijson_Resurrection_json over a stretched
 * black background, with the baoshi number, the player's gem count and one reward icon picked by
 * the fuhui tier. The yes button starts payment item 41, and button_ad starts a video through
 * TV_show; each revives only inside its success callback, by calling fuhuo. fuhuo restores the
 * base, grants tier items, reports analytics, saves and closes the module. The no button and key 4
 * close without reviving. loadAssetManager assigns ui, and initialize, paint and release all use
 * it.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_Resurrection extends com.fentera.GameEngine.Module{
	private Component ui;
	private TextureAtlas.AtlasRegion aRegion;
	/**
	 * Number written into the resurrnum label; the only constructor overwrites the 200 default
	 * with 2, so initialize always displays 2.
	 */
	private int baoshi=200;
	/**
	 * Reward tier passed to the constructor: 0 to 3 each have their own item grants and icon, and
	 * any other value, including negatives, takes the default branch in both fuhuo and initialize.
	 */
	int fuhui=0;
	/**
	 * Static, so it outlives a single dialog: set to 1 by a successful video revive and read by
	 * initialize of later instances.
	 */
	public static int isadfuhuo=0;
	public UI_Resurrection(GameBegin gameBegin, int fuhui) {
		AudioUtil.PlayMusic(AudioDef.Music_levelfail_ogg, false);
		this.gameBegin=gameBegin;
		this.fuhui=fuhui;
	    baoshi=2;
	}
	GameBegin gameBegin;
	/**
	 * Reached only from a success callback. Restores jidiHP to jidiHP_max and sets wudi to 10,
	 * then grants items; save runs after the grants so they are stored before ChangeModule(null)
	 * closes the dialog.
	 */
	void fuhuo(){
		AudioUtil.PlaySound2(AudioDef.Sound_reply_ogg);
		gameBegin.addGameEffect(18, GameConfig.SW/2, Gamejidi.jidiY-65.0F*GameConfig.f_zoom, 0, 1.0f);
		// Spawns sprite 2000 past the right edge (SW plus 100 scaled) at mid-height; Item02_num is
		// counted only when addGameSprite returns a value above -1.
		if (gameBegin.addGameSprite(2000, -1, 1, (int) (GameConfig.SW + 100.0F*GameConfig.f_zoomx), GameConfig.SH/2, 360 * GameConfig.speed * GameConfig.f_zoomx, 180, false, false)>-1) {
		GameBegin.Item02_num++;}
		Gamejidi.wudi=10;
		Gamejidi.jidiHP=Gamejidi.jidiHP_max;
		// Same tier mapping as the icons in initialize. Example: fuhui 1 grants 3 of item 0 and 1
		// of item 1; fuhui 7 hits default and grants 5 each of items 2 and 1.
		switch (fuhui) {
		case 0:
			GameData.addItem(0, 2, false, false);
			break;
		case 1:
			GameData.addItem(0, 3, false, false);
			GameData.addItem(1, 1, false, false);
			break;
		case 2:
			GameData.addItem(2, 2, false, false);
			GameData.addItem(1, 1, false, false);
			break;
		case 3:
			GameData.addItem(3, 3, false, false);
			GameData.addItem(2, 3, false, false);
			break;
		default:
			GameData.addItem(2, 5, false, false);
			GameData.addItem(1, 5, false, false);
			break;
		}
		String [] data = {"item=ZhanDouFuHuo"};
		Platform.platform.collectUserData("propUsed", data);
		
		GameData.mandi(27, "ZhanDouFuHuo");
		// guanka >= 1 always gives 4levelfailway whatever guanka2 is; otherwise guanka2 of 20 or
		// more gives 3, 9 to 19 gives 2, below 9 gives 1. Example: guanka 0 and guanka2 12 give
		// 2levelfailway.
		String levelFail = GameData.guanka >= 1? "4levelfailway":(GameData.guanka2 >= 20? "3levelfailway":(GameData.guanka2 >= 9? "2levelfailway":"1levelfailway"));
		String [] string = {"FUHUO"};
		Platform.platform.collectUserData(levelFail, string);
		
		
		GameData.getInstance().save();
		GameManager.ChangeModule(null);
	}
	
	@Override
	public boolean initialize() {
		// ui is assigned only in loadAssetManager, so that must have run before initialize.
		ui.init();
		ui.addUITouchListener(this);
		aRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		((CCLabelAtlas)ui.getComponent("resurrnum")).setNumber(String.valueOf(baoshi));
		if (isadfuhuo==0) {
			ui.getComponent("button_ad").setVisible(true);
		}else {
			ui.getComponent("button_ad").setVisible(false);
		}
		ui.getComponent("icon_diamond").setVisible(true);
		ui.getComponent("icon_diamond01").setVisible(false);
		ui.getComponent("button_ad").setVisible(false);
		// Exactly one of icon_p01 to icon_p05 stays visible: tiers 0 to 3 show p01 to p04, and any
		// other value shows p05.
		switch (fuhui) {
		case 0:
			((CCImageView)ui.getComponent("icon_p01")).setVisible(true);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(false);
			break;
		case 1:
			((CCImageView)ui.getComponent("icon_p02")).setVisible(true);
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(false);
			break;
		case 2:
			((CCImageView)ui.getComponent("icon_p03")).setVisible(true);
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(false);
			break;
		case 3:
			((CCImageView)ui.getComponent("icon_p04")).setVisible(true);
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(false);
			break;
		default:
			((CCImageView)ui.getComponent("icon_p05")).setVisible(true);
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			break;
		}
		((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		((CCButton)ui.getComponent("button_adddiamond")).setVisible(false);
		
		
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Resurrection_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
	}
	@Override
	public boolean onKeyUp(int during, SocoKeyEvent event) {
		// Key 4 closes the dialog without reviving and without the UI_haohualibao follow-up that
		// the no button opens; it is ignored while Jiaoxue.instance().isjiaoxue() is true.
		if (during == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Forwards touches to ui, which calls onUITouchEvent back through the listener registered
		// in initialize.
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		
		if (event.isUiACTION_UP(c, UIStr.json_Resurrection_button_yes)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Reviving happens in the asynchronous callback, so a payment that reports failure
			// leaves the dialog open with nothing granted.
			Platform.platform.pay(41, PayID.getOrderID(), new PaymentListener() {
				
				@Override
				public void payNotify(boolean isSuc, String msg) {
					// A successful purchase also adds 20 VIP score on top of the revive.
					if (isSuc) {
						UI_Resurrection.this.fuhuo();
						GameData.addvipScore(20);
						String [] string = {"IAP=关卡复活"};
						Platform.platform.collectUserData("GouMaiJiFei", string);
						String [] string2 = {"关卡复活成功"};
						Platform.platform.collectUserData("GuankaFuHuo", string2);
					}
				}
			});
		}
	
		else
		if (event.isUiACTION_UP(c, UIStr.json_Resurrection_button_no)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Closes this dialog first, then opens UI_haohualibao(true) through forbidModule.
			GameManager.ChangeModule(null);
			GameManager.forbidModule(new UI_haohualibao(true));
			String [] string = {"关卡复活取消"};
			Platform.platform.collectUserData("GuankaFuHuo", string);
		}else if (event.isUiACTION_UP(c, "button_ad")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.TV_show(3, new PaymentListener() {
				
				@Override
				public void payNotify(boolean isSuc, String msg) {
					// Sets isadfuhuo after fuhuo, so later dialogs see that a video revive was
					// used.
					if (isSuc) {
						UI_Resurrection.this.fuhuo();
						isadfuhuo=1;
						String [] string = {"看视频复活"};
						Platform.platform.collectUserData("GuankaFuHuo", string);
					}
				}
			});
		}
		
		
		
	}

	@Override
	public void paint() {
		// Scale is SW over region width plus 1 (and the same for height), so the region covers the
		// whole screen after rounding; a 64-pixel-wide region on a 1280-wide screen is drawn at
		// scale 21.
		DrawUtil.draw(aRegion, 0, 0, 0, 0, (float) GameConfig.SW/aRegion.getRegionWidth()+1, (float) GameConfig.SH/aRegion.getRegionHeight()+1,
				0,
false, false);
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads what loadAssetManager added: the click sound, the ui atlases and the shared game
		// atlas.
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
	}

	@Override
	public void run() {
		
		
	}

}
