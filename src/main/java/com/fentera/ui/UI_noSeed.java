/*
 * Prompt shown when seeds are missing, using the noseed layout over the stretched black backdrop.
 * loadAssetManager creates ui and registers two sounds and the shared atlas, so it must run before
 * initialize, and release frees the same set. Only the close button and key code 4 leave the
 * dialog.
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

public class UI_noSeed extends com.fentera.GameEngine.Module {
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
				.getFile(CocoUIDef.uijson_noseed_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// While the Jiaoxue instance reports isjiaoxue, key code 4 is ignored and the dialog stays
		// open; the method returns false in every case.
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
		if (event.isUiACTION_UP(component, "button_close0771")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(component, "button_buyseed")) {
			// the buy-seed button has no action
		}

	}

	@Override
	public void paint() {
		// The backdrop is drawn before ui.paint so the layout appears on top. Its factors are SW
		// over the region width plus one and SH over the region height plus one.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom,
				-30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		// Frees the layout's atlases first, then the three resources that loadAssetManager
		// registered.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);

	}

}
