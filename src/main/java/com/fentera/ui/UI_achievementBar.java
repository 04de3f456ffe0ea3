/*
 * Loads the achievement bar layout, forwards touches to it and paints it; loadAssetManager must
 * run before initialize, since it creates ui.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_achievementBar extends com.fentera.GameEngine.Module {

	Component ui;
	/**
	 * Kept only for callers through getIndex and setIndex; nothing in this class reads it.
	 */
	int index;
	
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_achievement_bar_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui,MotionEvent event) {
		if(event.isUiACTION_UP(ui,UIStr.json_achievementBar_ButtonShare)){
		}
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		// Frees the texture atlases that loadAssetManager loaded.
		ui.unLoadAllTextureAtlas();
	}

	public int getIndex() {
		return index;
	}

	@Override
	public void run() {
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
