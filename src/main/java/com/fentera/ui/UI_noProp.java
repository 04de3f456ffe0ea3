/*
 * Prompt shown when a prop is missing, built from the noprop layout over the stretched black
 * backdrop. loadAssetManager registers the return and click sounds and the shared atlas and
 * creates ui, so it has to run before initialize; release unloads those same resources. Touches go
 * to ui, whose button releases come back to onUITouchEvent: close just leaves, while buy leaves
 * and opens the prop shop.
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

public class UI_noProp extends com.fentera.GameEngine.Module {
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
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
				.getFile(CocoUIDef.uijson_noprop_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Key code 4 leaves with the return sound only when the Jiaoxue instance does not report
		// isjiaoxue.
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
		if (event.isUiACTION_UP(component, "button_close07711")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(component, "button_buyprop")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// There are two module changes in a row: the null change comes first, then
			// UI_Shop_daoju opens with a null first argument and the BUYPROP constant.
			GameManager.ChangeModule(null);
			GameManager.ChangeModule(new UI_Shop_daoju(null,
					UI_Shop_daoju.BUYPROP));
		}

	}

	@Override
	public void paint() {
		// The backdrop factors are SW over the region width plus one and SH over the region height
		// plus one.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom,
				-30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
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
