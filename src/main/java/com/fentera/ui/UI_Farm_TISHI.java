/*
 * Shows the unlockland layout as a prompt and closes it with the return sound on a touch release,
 * or on key 4 unless Jiaoxue reports isjiaoxue.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_Farm_TISHI extends com.fentera.GameEngine.Module {
	private Component ui;

	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		return false;

	}

	public void loadAssetManager() {

		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_unlockland_json));
		ui.loadAllTextureAtlas(false);
	}

	public boolean onKeyUp(int key, SocoKeyEvent event) {
		if (key == 4 && !Jiaoxue.instance().isjiaoxue()) { // 返回键
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// Any release closes the prompt wherever it lands; ui gets the event first, so its widgets
		// still see the release.
		if (event.getAction() == 1) { // 抬起时关闭提示
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}

	}

	public void paint() {
		ui.paint();

	}

	/**
	 * Unloads the same atlases and sound that loadAssetManager loaded.
	 */
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	public void run() {

	}

}
