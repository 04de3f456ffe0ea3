/*
 * Shows the worldui02 layout: loadAssetManager creates it and adds one sound, initialize routes
 * its touches to this module, and paint draws it. The UI touch callback and run are empty, so the
 * buttons do nothing here.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_Farm_xingyunshu extends com.fentera.GameEngine.Module{
	/**
	 * Public, non-final byte values 0 to 8; nothing in this class reads them.
	 */
	public static byte tree_item01=0;
	public static byte tree_item02=1;
	public static byte tree_item03=2;
	public static byte tree_item04=3;
	public static byte tree_item05=4;
	public static byte tree_item06=5;
	public static byte tree_item07=6;
	public static byte tree_item08=7;
	public static byte tree_item09=8;
	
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

	/**
	 * Returns false without acting on any key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, SocoKeyEvent event) {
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
		// Frees the layout's atlases and the sound added in loadAssetManager.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
	}

	@Override
	public void run() {
		
	}

}
