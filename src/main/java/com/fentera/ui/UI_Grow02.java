/*
 * Shows a one-tap ripening offer for the backpack seeds. loadAssetManager must run before
 * initialize, because it creates the ui Component that initialize, paint, touch handling and
 * release all use. The confirm button starts a platform payment. Only a successful payNotify
 * grants VIP score, records the purchase and ripens the seeds through grownUp, which works on
 * static GameData. The close button, and the back key outside the tutorial, leave the module.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 种子成长
 */
public class UI_Grow02 extends com.fentera.GameEngine.Module {

	// json对象
	private Component ui;

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		((CCLabelAtlas)ui.getComponent("grow02_num02")).setNumber("10");
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_grow02_json));
		ui.loadAllTextureAtlas(false);

	}

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		if (keycode == 4&& Jiaoxue.instance().isjiaoxue()==false) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);

	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if(event.isUiACTION_UP(c, UIStr.json_grow02_button_close04)){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}else if(event.isUiACTION_UP(c, UIStr.json_grow01_grow02_confirm)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			System.out.println("一键成熟");
			// The module is left right after the request is issued. The listener touches only
			// static GameData, so its work does not need this screen.
			Platform.platform.pay(9,PayID.getOrderID(), new PaymentListener() {
				@Override
				public void payNotify(boolean result, String describe) {
					if(result){
						GameData.addvipScore(100);
						GameData.getInstance().platformIAP(9);
						grownUp();
					}
				}
			});
		 	GameManager.ChangeModule(null);
		}
	}

	/**
	 * Each backpack row whose column 0 is positive has it set to 0 and its veg id passed to
	 * setTujianVegs; rows at 0 or below are left alone. The ischengshu flag is set even when no
	 * row changed.
	 */
	private void grownUp(){
		//所有种子成熟
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] > 0) {
				GameData.player_beibao[i][0] = 0;
				GameData.setTujianVegs(GameData.getVegID(i));
			}
		}
		GameData.ischengshu=true;
	}

	@Override
	public void run() {
		
	}

	@Override
	public void paint() {
		
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads the same three sounds that loadAssetManager added.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ui.unLoadAllTextureAtlas();
	}

}
