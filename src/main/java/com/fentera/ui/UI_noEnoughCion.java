/*
 * Modal prompt built from the not-enough-coin layout over a stretched black backdrop.
 * loadAssetManager registers two sounds and the shared atlas and creates ui, so it must run before
 * initialize. release unloads those same three resources plus the layout's atlases. Raw touches
 * are forwarded to ui, which reports button releases back through onUITouchEvent because
 * initialize registers this module as its listener.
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

public class UI_noEnoughCion extends com.fentera.GameEngine.Module {
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component   ui;
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		 backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void run() {

	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = (Component) Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_notenough_coin_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Key code 4 closes the dialog with the return sound, but is ignored while the Jiaoxue
		// instance reports isjiaoxue; either way the method returns false.
		if (keyCode == 4
				&&  !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
			if (event.isUiACTION_UP(component,
					UIStr.json_notenoughcoin_button_close06)) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			} else if (event.isUiACTION_UP(component,
					UIStr.json_notenoughcoin_button_confirm)) {
				// Confirm closes this dialog first and then passes a UI_chongzhi built with 0 to
				// forbidModule; the diamond prompt uses 1 instead.
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_chongzhi(0));
			}
	}

	@Override
	public void paint() {
		// The backdrop factors are SW over the region width plus one and SH over the region height
		// plus one, from an offset of -30 times zoom.
		DrawUtil.draw(backAtlasRegion, -30 *GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth()+ 1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight()+ 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);

	}

}
