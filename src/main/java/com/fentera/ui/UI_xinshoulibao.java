/*
 * Shows a purchase dialog built from a loaded UI layout over a stretched dark backdrop.
 * loadAssetManager must run before initialize, because it creates the ui component that initialize
 * sets up and that paint, touch handling and release all use. Pressing "confirm01" starts platform
 * payment 46, and only a successful callback grants the reward table, adds VIP score, records the
 * purchase, closes the module and saves. Closing plays the return sound and leaves with nothing
 * granted.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_xinshoulibao extends com.fentera.GameEngine.Module {
	/** json */
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;

	/**
	 * Each row is {id, amount}; addReward uses the first column only for rows after the first two.
	 */
	private int[][] reward = {{1000,20000},{1001,600},{0,5},{2,2},{6,1},};
	
	/**
	 * Row 0 goes to money and row 1 to gems, with the id column ignored; later rows go to addItem,
	 * so {0,5} adds 5 of item 0.
	 */
	public void addReward(){
		for (int i = 0; i < reward.length; i++) {
			if (i==0) {
				GameData.addmoney(reward[0][1], false);
			}else if (i==1) {
				GameData.addgem(reward[1][1], false);
			}else {
				GameData.addItem(reward[i][0], reward[i][1],false);
			}
		}
		GameData.isxinshou=true;
	}
	
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		// Fetched here rather than in loadAssetManager, after the shared atlas has been queued.
		backAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.getComponent("lbg02").setVisible(true);
		
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_god04_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void onTouchEvent(MotionEvent me) {
		ui.onTouchEvent(me);
	}

	@Override
	public void onUITouchEvent(Component uiCom, MotionEvent me) {
		if (me.isUiACTION_UP(uiCom, "confirm01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.pay(46, PayID.getOrderID(), new PaymentListener() {
				
				@Override
				public void payNotify(boolean flag, String msg) {
					// A failed or cancelled payment does nothing, so the dialog stays open.
					if (flag) {
						addReward();
						GameData.addvipScore(60);
						GameData.getInstance().platformIAP(46);
						GameManager.ChangeModule(null);
						GameData.getInstance().save();
					}
				}
			});
			
		}else if (me.isUiACTION_UP(uiCom, "button_close_0")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		// Adding 1 to each scale factor lets the image, shifted up and left by 30 zoomed units,
		// still reach the far edges; for example, a 400-wide region on an 800-wide screen is
		// scaled 3 times.
		DrawUtil.draw(backAtlasRegion,-30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0,
				0,(float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, 
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		// Drawn after the backdrop so the UI sits on top.
		ui.paint();
	}

	@Override
	public void release() {
		// Frees everything loadAssetManager added.
		ui.unLoadAllTextureAtlas();
		
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public void run() {
		super.run();
	}

}
