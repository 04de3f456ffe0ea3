/*
 * Shows a three-button prompt over a darkened full-screen background and records the player's
 * choice in GameData.pinglun. loadAssetManager must run before initialize, because it creates the
 * ui component that initialize wires to touch input. Touches then reach onUITouchEvent through ui,
 * and each button closes the prompt with GameManager.forbidModule(null).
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
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_pinglun extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	int cost = 200;
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		return false;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		this.backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_goodjob_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void onTouchEvent(MotionEvent event){
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component com, MotionEvent event) {
		// button_uw_0 runs the platform's kaipinglun action, sets pinglun to -1 and grants 200
		// gems. button_uw_1 stores 1 and button_uw_2 stores -1, and each of those two saves
		// afterwards.
		if (event.isUiACTION_UP(com, "button_uw_0")) {
			
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.kaipinglun();
			GameData.pinglun = -1;
			GameData.addgem(200);
			
			GameManager.forbidModule(null);
		}else if (event.isUiACTION_UP(com, "button_uw_1")) {
			
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.pinglun = 1;
			GameData.getInstance().save();
			GameManager.forbidModule(null);
		}else if (event.isUiACTION_UP(com, "button_uw_2")) {
			
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.pinglun = -1;
			GameData.getInstance().save();
			GameManager.forbidModule(null);
		}
	}

	@Override
	public void paint() {
		
		// The scale is screen size over region size plus one, and the origin is shifted 30 zoomed
		// units up and left, so the region overfills the screen on every side.
		DrawUtil.draw(this.backAtlasRegion, -30f*GameConfig.f_zoom, -30f*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/this.backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH/this.backAtlasRegion.getRegionHeight()+1, 0, false, false);
		
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		
	}

}
