/*
 * Shows the tt_help layout over a stretched dark backdrop and offers three ways out: the
 * thelpclose button, a release that no UI element handled, and the back key. loadAssetManager must
 * run before initialize, because it creates ui. The button uses GameManager.forbidModule(null),
 * while an outside release uses ChangeModule(null).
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

public class UI_tt_help extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public boolean initialize() {
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_tt_help_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void run() {
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			// This exit plays no sound, unlike the other two. It is skipped while
			// Jiaoxue.instance().isjiaoxue() is true.
			if (!Jiaoxue.instance().isjiaoxue()) {
				GameManager.forbidModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// a release outside any UI element closes the help
		if (!event.isUsed()) {
			// The check comes after ui.onTouchEvent, so isUsed can reflect whether a component
			// took this event. That keeps a release on thelpclose from also firing this exit.
			if (event.getAction() == 1) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
	}
	
	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "thelpclose")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1f,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1f, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads the return sound and the layout atlases that loadAssetManager loaded.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ui.unLoadAllTextureAtlas();
	}
}
