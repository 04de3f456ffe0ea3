/*
 * Shows the network-error screen from its JSON layout and closes it through
 * GameManager.ChangeModule(null), playing the return sound first. loadAssetManager must run before
 * initialize, because it creates ui and registers the sound that release unloads.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/**
 * 网络错误的画面
 * 
 */

public class UI_CheckNet extends Module {

	private Component ui;

	public UI_CheckNet() {
	}

	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		this.ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_neterror_json));
		this.ui.loadAllTextureAtlas(false);
	}

	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// Keycode 4 does nothing while Jiaoxue.instance().isjiaoxue() is true.
		if (keycode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// Any action 1 closes the screen, whether or not a component used the event.
		if (event.getAction() == 1) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		this.ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	@Override
	public void run() {
	}

}
