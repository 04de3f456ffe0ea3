/*
 * Shows the help panel over a dimmed full-screen backdrop. loadAssetManager builds the ui
 * Component, and initialize then wires it and fetches the backdrop region, so that order is
 * needed. The screen closes on the helpclose button, on a tap that no component took, or on the
 * back key outside the tutorial.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_HELP extends com.fentera.GameEngine.Module {
	
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_help_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// Unlike the tap paths, the back key closes without playing the return sound.
		if (keycode == 4&& Jiaoxue.instance().isjiaoxue()==false) {
			GameManager.ChangeModule(null);
		}

		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// ui.onTouchEvent runs first so that a control can mark the event used. Only an unused
		// action 1 closes the help.
		if (!event.isUsed() && event.getAction() == 1) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "helpclose")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void run() {

	}

	@Override
	public void paint() {

		// The backdrop starts at -30 scaled by f_zoom and is scaled by screen size over region
		// size plus 1, so it overshoots every edge. For example, SW 800 and a 100-wide region give
		// scale 9, a 900-wide draw.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);

		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ui.unLoadAllTextureAtlas();
	}
}
