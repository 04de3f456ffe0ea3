/*
 * Shows the Resurrection layout as a two-button prompt. Releasing the "no" button closes the
 * module through `GameManager.ChangeModule(null)`. Key code 4 does the same while
 * `Jiaoxue.instance().isjiaoxue()` is false.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_Game_levelFail extends com.fentera.GameEngine.Module{
	
	private Component ui;

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Resurrection_json));
	    // Textures are loaded here and freed in `release`, so the two calls must stay paired.
	    ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {

		ui.init();	
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void run() {

	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode== 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.ChangeModule(null);
		}
		return false;
	}



	@Override
	public void onTouchEvent(MotionEvent e) {
		// Forwarding is what lets the listener added in `initialize` receive button releases.
		ui.onTouchEvent(e);
	}



	@Override
	public void onUITouchEvent(Component ui0, MotionEvent e) {
		if(e.isUiACTION_UP(ui0, UIStr.json_Resurrection_button_yes)){	
				// 确认按钮不做处理
		}else if(e.isUiACTION_UP(ui0, UIStr.json_Resurrection_button_no)){	
			GameManager.ChangeModule(null);			
		}
	}

}
