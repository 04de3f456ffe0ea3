/*
 * Shows a dialog offering a fever boost in exchange for gems. loadAssetManager builds the
 * component tree from its JSON layout and queues the sounds and the shared atlas. initialize uses
 * that tree, so loadAssetManager must run first. Button presses arrive through onUITouchEvent: the
 * yes button spends 100 gems to start fever, and the no button or the back key closes the dialog.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_fever extends com.fentera.GameEngine.Module {

	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;


	@Override
	public boolean initialize() {
		ui.init();
		
		ui.addUITouchListener(this);
		
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_fever_json));
		ui.loadAllTextureAtlas(false);
		
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);

		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);

	}

	/**
	 * Key code 4 is the back key; it closes the dialog without charging anything.
	 */
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
        // 返回键
        if(keyCode == 4)
        {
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
	public void onUITouchEvent(Component field, MotionEvent te) {
		if(te.isUiACTION_UP(field, "button_yes")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			// With 100 gems or more, the cost is taken, the fever cap is set to 15 and Fever_time
			// starts at 0.1, then the dialog closes. With fewer gems, UI_noEnoughDiamond is shown
			// instead.
			if(GameData.getgem() >= 100){
				GameBegin.Fever_time_max = 15;
				GameData.addgem(-100,false);
				GameBegin.Fever_time = 0.1f;
				GameManager.ChangeModule(null);
			}else{
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
		}else if(te.isUiACTION_UP(field, "button_no")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		// Stretches the dark backdrop to screen size plus one extra scale unit and starts it 30
		// zoomed pixels off-screen, so it covers every edge.
		DrawUtil.draw(backAtlasRegion, 0-30*GameConfig.f_zoom, 0-30*GameConfig.f_zoom,0, 0, (float)GameConfig.SW/(float)backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH/(float)backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public void run() {
		super.run();
		
	}

}
