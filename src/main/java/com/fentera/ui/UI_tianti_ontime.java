/*
 * Shows a confirm dialog over a stretched dark backdrop, using the same treerefresh layout as
 * UI_tree_flushConfirm. Here both refresh texts, the diamond icon and the diamond number are
 * hidden, and only text_ctim2 is shown. loadAssetManager must run before initialize, because it
 * creates ui and initialize calls ui.init() on it. The confirm button, the close button and the
 * back key all call GameManager.forbidModule(null), and no gems or game data change here.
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
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

public class UI_tianti_ontime extends com.fentera.GameEngine.Module {
	private Component ui;
	int cost=300;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		// paint reads this region, so initialize has to run before the first paint.
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		((CCImageView)ui.getComponent("text_trefresh")).setVisible(false);
		((CCImageView)ui.getComponent("text_ctime")).setVisible(false);
		((CCImageView)ui.getComponent("text_ctim2")).setVisible(true);
		// With the icon and number hidden, no price is on screen, which fits the confirm handler:
		// it charges nothing.
		ui.getComponent("tiocn_diamond06").setVisible(false);
		ui.getComponent("tdiamond_num06").setVisible(false);
		return false;
	} 

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef .uijson_treerefresh_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void run() {
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			// While Jiaoxue.instance().isjiaoxue() is true, the back key does nothing and the
			// dialog stays open.
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.forbidModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "tbutton_confirm1998")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);	
			GameManager.forbidModule(null);
		}else if (event.isUiACTION_UP(c,"tbutton_close1989")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		} 
	}

	@Override
	public void paint() {
		// The float cast keeps the scale fractional. With SW 800 and a 48-pixel-wide region the
		// scale is 800/48 + 1 ≈ 17.67, where integer division would give 16 + 1 = 17.
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1f,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1f, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		// Mirrors loadAssetManager: the two sounds added there and the layout's atlases are
		// unloaded here.
		ui.unLoadAllTextureAtlas();
	}
}
