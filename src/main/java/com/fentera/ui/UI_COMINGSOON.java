/*
 * Shows the coming-soon screen from its JSON layout. It leaves through
 * GameManager.ChangeModule(null) on keycode 4, on the helpclose button, or on an action 1 that no
 * component took. loadAssetManager must run before initialize, because it creates ui.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/**
 * 显示 锁住的 还没有开发出来的画面
 */

public class UI_COMINGSOON extends Module {

	private Component ui;

	public UI_COMINGSOON() {
	}

	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void loadAssetManager() {
		this.ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_comingsoon_json));
		this.ui.loadAllTextureAtlas(false);
	}

	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// Keycode 4 is ignored while Jiaoxue.instance().isjiaoxue() is true.
		if (keycode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// An action 1 that no component took, meaning a tap outside helpclose, closes the screen.
		if (!event.isUsed() && event.getAction() == 1) {
			GameManager.ChangeModule(null);
		}
	}
	@Override
	public void onUITouchEvent(Component comp, MotionEvent event) {
		if (event.isUiACTION_UP(comp, "helpclose")) {
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		// Only the layout's atlases are loaded here, so only they are unloaded.
		this.ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
	}

}
