/*
 * Shows a timed discount offer whose variant is picked by GameData.timegiftIndex: 0 shows one set
 * of three components and pays with product 17, and any other value shows the other set and pays
 * with 16. Each frame, run counts down the rest of one hour from that variant's stored start time
 * into two number labels. A successful payment adds VIP score, has the WorldMap given to the
 * constructor grant the offer, records the purchase and closes the panel. A failed payment leaves
 * the panel open.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 限时打折礼包界面
 */
public class UI_dazheMenu extends Module {
	Component ui;
	CCLabelAtlas min;
	CCLabelAtlas second;
	TextureAtlas.AtlasRegion atlasRegion1;
	TextureAtlas.AtlasRegion atlasRegion2;
	TextureAtlas.AtlasRegion atlasRegion3;
	TextureAtlas.AtlasRegion atlasRegion4;
	TextureAtlas.AtlasRegion atlasRegion5;
	TextureAtlas.AtlasRegion atlasRegion6;
	/**
	 * Used only inside the payment callbacks.
	 */
	WorldMap map;

	public UI_dazheMenu(WorldMap map) {
		this.map=map;
	}

	private void getComponent() {
		// The minutes go into the dzhour01 label and the seconds into dzmin01.
		min = (CCLabelAtlas) ui.getComponent("dzhour01");
		second = (CCLabelAtlas) ui.getComponent("dzmin01");
		// Only index 0 selects the first set; every other value shows the second.
		if (GameData.timegiftIndex == 0) {
			ui.getComponent("dnum01").setVisible(true);
			ui.getComponent("dazhe_text01").setVisible(true);
			ui.getComponent("dazhe_text03").setVisible(true);

			ui.getComponent("dnum02").setVisible(false);
			ui.getComponent("dazhe_text04").setVisible(false);
			ui.getComponent("dazhe_text05").setVisible(false);

		} else {
			ui.getComponent("dnum01").setVisible(false);
			ui.getComponent("dazhe_text01").setVisible(false);
			ui.getComponent("dazhe_text03").setVisible(false);

			ui.getComponent("dnum02").setVisible(true);
			ui.getComponent("dazhe_text04").setVisible(true);
			ui.getComponent("dazhe_text05").setVisible(true);
		}
		
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		atlasRegion1 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_07_1_png);
		atlasRegion2 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_08_1_png);
		atlasRegion3 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_09_1_png);
		atlasRegion4 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_10_1_png);
		atlasRegion5 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_11_1_png);
		atlasRegion6 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_12_1_png);
		getComponent();
		// On pads the icon is moved by 25 scaled by f_zoom.
		if (GameData.ispad()) {
			CCImageView dzicon = (CCImageView) ui.getComponent("dzicon01");
			dzicon.setY(dzicon.getY()+25*GameConfig.f_zoom);
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_dazheTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dazhe01_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4
				&& !Jiaoxue.instance().isjiaoxue()) {
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component sourcecomponent, MotionEvent event) {

		if (event.isUiACTION_UP(sourcecomponent, "dazhe_close01")) {
			// Closing uses forbidModule(null), whereas the back key uses ChangeModule(null).
			GameManager.forbidModule(null);
		} else if (event.isUiACTION_UP(sourcecomponent, "dazhe_buy01")) {
			if(GameData.timegiftIndex==0){
				// The result arrives through the listener, and timegiftIndex is read again when it
				// is notified, not when the button was pressed.
				Platform.platform.pay(17, PayID.getOrderID(), new PaymentListener() {

					@Override
					public void payNotify(boolean success, String cpparam) {
						if (success) {
							// Product 17 grants 120 VIP score and product 16 grants 100.
							GameData.addvipScore(120);
							map.buyTimeGem(GameData.timegiftIndex);
							GameData.getInstance().platformIAP(17);
							GameManager.forbidModule(null);
						}
					}
				});
			}else{
				Platform.platform.pay(16, PayID.getOrderID(), new PaymentListener() {

					@Override
					public void payNotify(boolean success, String cpparam) {
						if (success) {
							GameData.addvipScore(100);
							map.buyTimeGem(GameData.timegiftIndex);
							GameData.getInstance().platformIAP(16);
							GameManager.forbidModule(null);
						}
					}
				});
			}
		}
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_dazheTexture_atlas);
	}

	@Override
	public void run() {
		// remaining time of the one-hour offer
		long time=GameData.timegiftIndex==0?GameData.timeCutoffGiftRemainTime1:GameData.timeCutoffGiftRemainTime2;
		// The remainder is one hour minus the elapsed time. After 10 min 30 s that is 2,970,000
		// ms, which shows 49 minutes and 30 seconds.
		time=60*60*1000-(System.currentTimeMillis()-time);
		int minute=(int)(time/1000/60)%60;
		// Once the hour has passed, time is negative and Java division truncates toward zero, e.g.
		// -90,000 ms gives -1 minute and -30 seconds, so both are clamped to 0. Because of the
		// %60, a full 60 minutes also shows as 0.
		minute=minute<0?0:minute;
		min.setNumber(String.valueOf(minute));
		int second1=(int)(time/1000%60);
		second1=second1<0?0:second1;
		second.setNumber(String.valueOf(second1));
	}
}
