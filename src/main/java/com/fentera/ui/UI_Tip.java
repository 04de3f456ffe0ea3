/*
 * Shows a tip screen built from uijson_ci03_json over a black background; any touch or key 4
 * closes it with the return sound. loadAssetManager assigns ui before initialize uses it, and on
 * pads initialize moves info03 by 50 scaled units on y.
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

public class UI_Tip extends com.fentera.GameEngine.Module{
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	
	@Override
	public boolean initialize() {
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		ui.init();
		ui.addUITouchListener(this);
		// Only on pads: the info03 image moves by 50 * f_zoom on y.
		if (GameData.ispad()) {
			CCImageView c = (CCImageView) ui.getComponent("info03");
			c.setY(c.getY()+50.0F*GameConfig.f_zoom);	
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_ci03_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int during, SocoKeyEvent event) {
		if (during == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
		GameManager.ChangeModule(null);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
	}

	@Override
	public void paint() {
		// Drawn from -30 scaled units on both axes with scale plus 1, so the background spills
		// past the screen edges instead of leaving a gap.
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float) GameConfig.SW/backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0,
				false, false);
		ui.paint();
	}

	@Override
	public void release() {
		// Frees the sound and both kinds of atlases added in loadAssetManager.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
	}
	
}
