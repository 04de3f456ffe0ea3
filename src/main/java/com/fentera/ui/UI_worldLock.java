/*
 * Shows a lock notice whose text image depends on the index given to the constructor, closed by
 * button_close07711 or the back key. Both exits call GameManager.forbidModule(null);
 * loadAssetManager must run before initialize.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

public class UI_worldLock extends com.fentera.GameEngine.Module {
	private Component ui;
	private int index;

	public UI_worldLock(int _index) {
		index = _index;
	}

	/**
	 * Index 1, 2 and 3 give the map2, map3 and map4 lock images; any other index returns null,
	 * which initialize still passes to setAtlasRegion.
	 */
	public TextureAtlas.AtlasRegion getAtlasRegionByIndex() {
		TextureAtlas.AtlasRegion atr = null;
		switch (index) {
		case 1:
			atr = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map2_lock_png);
			break;
		case 2:
			atr = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map3_lock_png);
			break;
		case 3:
			atr = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map4_lock_png);
			break;
		}
		return atr;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		// The text_noprop image is replaced, so the noprop layout serves as the lock dialog.
		CCImageView imgContent = (CCImageView) ui.getComponent("text_noprop");
		imgContent.setAtlasRegion(getAtlasRegionByIndex());
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_noprop_json));
		ui.loadAllTextureAtlas(false);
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
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 = back key
		if (keyCode == 4) {
			// The back key does nothing while Jiaoxue.instance().isjiaoxue() is true; the close
			// button has no such check.
			if (!Jiaoxue.instance().isjiaoxue()) {
				GameManager.forbidModule(null);
			}
		}
		return false;
	}

	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "button_close07711")) {
			GameManager.forbidModule(null);
		}
	}
}
