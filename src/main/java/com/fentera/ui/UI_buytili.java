/*
 * Shows a full-screen panel that trades 300 gems for a full stamina refill. loadAssetManager loads
 * the two sounds, the shared atlas and the layout. initialize then wires touch handling and writes
 * the price into the layout. paint draws a stretched dark backdrop under the layout. The close
 * button, the back key outside the tutorial, and a confirm all leave through
 * GameManager.ChangeModule(null); a confirm without enough gems then also passes a new
 * UI_noEnoughDiamond to GameManager.forbidModule.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_buytili extends Module{
	
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	
	public UI_buytili() {
		
	}
	
	@Override
	public boolean initialize() {
		// ui is only assigned in loadAssetManager, so that must run before initialize or this call
		// throws NullPointerException.
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		CCLabelAtlas heartrecover_num = (CCLabelAtlas) ui.getComponent("heartrecover_num");
		// The shown price is a literal that matches the 300 checked and deducted in
		// onUITouchEvent, so all three must change together.
		heartrecover_num.setNumber("300");
		return false;
	}
	
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_heartrecover_json));
		ui.loadAllTextureAtlas(false);
	}
	
	@Override
	public void run() {
		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if(keyCode == 4 && !Jiaoxue.instance().isjiaoxue()){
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
	public void onUITouchEvent(Component sourcecomponent, MotionEvent event) {
		if (event.isUiACTION_UP(sourcecomponent, "button_close02")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);

		} else if (event.isUiACTION_UP(sourcecomponent,"heartrecover_confirm")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The test is >=, so a player holding exactly 300 gems can buy and is left with 0.
			if(GameData.getgem()>=300){
				int num = -300;
				GameData.addgem(num, false);
				// A negative stamina value is overwritten with tili_max rather than added to,
				// since -5 plus tili_max would leave the player short of a full bar; otherwise
				// tili_max is added on top of the current value.
				if(GameData.gettili()<0){
					GameData.settili(GameData.tili_max);
				}else{
					GameData.addtili(GameData.tili_max);
				}
				String[] collectUserData=new String[1];
				collectUserData[0]="item=GouMaiTiLi";
				// The purchase is reported as a "propUsed" event carrying a single key=value
				// entry.
				Platform.platform.collectUserData("propUsed", collectUserData);
				
				GameManager.ChangeModule(null);
			}else{
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
		}
	}
	
	@Override
	public void paint() {
		// The two factors are screen size over region size plus one, e.g. an 800-wide screen and a
		// 100-wide region give 9, so together with the -30 zoom offset the backdrop overshoots the
		// screen edges.
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}
	
	@Override
	public void release() {
		// Unloads exactly what loadAssetManager added, in the same set.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

}
