/*
 * Loads the worldui02 layout and the star1 sound, then draws the layout each frame and forwards
 * touches to it. loadAssetManager creates ui, so it must run before initialize, paint or touch
 * handling. No backdrop is drawn, unlike the other dialogs that use share_black_bg00.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_tujian extends com.fentera.GameEngine.Module {
	private Component ui;

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);

		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_worldui02_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void run() {
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {

			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		// Mirrors loadAssetManager: the layout's atlases and the star1 sound added there are
		// unloaded here.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
	}
}
