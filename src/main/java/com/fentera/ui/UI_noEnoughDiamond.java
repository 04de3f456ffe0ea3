/*
 * Not-enough-diamond prompt that follows the same load, initialize, touch, paint and release cycle
 * as the coin prompt, with one extra switch. showConfirm is true unless the boolean constructor
 * passes false, and initialize uses it to decide whether button_confirm is visible. That lookup
 * needs ui already loaded and initialized, so loadAssetManager must run first. Close and confirm
 * both leave the dialog; confirm then hands a UI_chongzhi built with 1 to forbidModule.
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
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

public class UI_noEnoughDiamond extends com.fentera.GameEngine.Module {
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;
	private CCButton btnConfirm;
	/**
	 * Defaults to true so the no-argument constructor keeps the confirm button shown.
	 */
	private boolean showConfirm=true;
	public UI_noEnoughDiamond(){}
	public UI_noEnoughDiamond(boolean showConfirm){
		this.showConfirm=showConfirm;
	}
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		// Visibility is set here rather than in the constructor because ui does not exist until
		// loadAssetManager has run.
		btnConfirm=(CCButton) ui.getComponent("button_confirm");
		if(showConfirm){
			btnConfirm.setVisible(true);
		}else{
			btnConfirm.setVisible(false);
		}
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
		ui=(Component) Component.load(ResourceManager.getFile(CocoUIDef.uijson_notenough_diamond_json));
		ui.loadAllTextureAtlas(false);
		
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Key code 4 closes the dialog with the return sound unless the Jiaoxue instance reports
		// isjiaoxue; the key is never reported as consumed.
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
				UIStr.json_notenoughdiamond_button_close07)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(component,
				UIStr.json_notenoughdiamond_button_confrim)) {
					AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
					// The dialog is closed before the recharge module is handed to forbidModule.
					GameManager.ChangeModule(null);
					GameManager.forbidModule(new UI_chongzhi(1));
		}

	}
	@Override
	public void paint() {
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
