/*
 * Shows a screen from a loaded UI layout with coin and diamond counters. loadAssetManager creates
 * the ui component and queues a sound, and initialize then fills the counters from GameData. In
 * this class the counters are set only in initialize, so they show the values from when it ran. A
 * back-key release hands control to Jiaoxue.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_xuanguan_xiao extends com.fentera.GameEngine.Module {
	/** json */
	private Component ui;

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		
		((CCLabelAtlas)ui.getComponent(UIStr.json_public_name_coinnum)).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas)ui.getComponent(UIStr.json_public_name_diamondnum)).setNumber(String.valueOf(GameData.getgem()));
		
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_worldui02_json));
		// Atlases load here, so initialize can read the label components.
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent keyevent) {
		// 4: back key
		if (keyCode == 4) {
			Jiaoxue.instance().isjiaoxue();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent me) {
		ui.onTouchEvent(me);
	}

	@Override
	public void onUITouchEvent(Component uiCom, MotionEvent me) {
		if (me.isUiACTION_UP(uiCom, UIStr.json_world02_Button_menu)) {
			
		}
		else if (me.isUiACTION_UP(uiCom, UIStr.json_world02_Button_farm)) {
			
		}
		else if (me.isUiACTION_UP(uiCom, UIStr.json_public_name_button_addcoin)) {
			
		}
		else if (me.isUiACTION_UP(uiCom, UIStr.json_public_name_button_adddiamand)) {
			
		}
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		// Frees the atlases and the sound queued in loadAssetManager.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
	}

	@Override
	public void run() {
		// This replaces the base run without calling super.run(), and it asks for background music
		// on every call.
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
	}

}
