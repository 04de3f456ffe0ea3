/*
 * Shows an information dialog for one of the types 40 through 45 over a stretched black backdrop.
 * loadAssetManager must run before initialize, because it creates the ui component that
 * initialize, paint and the touch handler all use. initialize fills the "info" image from
 * getAtlasRegionByType. Every touch goes to ui first, and any event whose action code is 1 then
 * closes the module with a null change.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

public class UI_materialDialog extends com.fentera.GameEngine.Module{

	private int type;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	
	Component ui;
	
	public UI_materialDialog(int type) {
		this.type=type;
	}
	/**
	 * Returns null for any type outside 40..45. Otherwise it replaces each "01" in the base region
	 * name with "0" plus type%40+1, so type 42 gives "03" and type 45 gives "06".
	 */
	public TextureAtlas.AtlasRegion getAtlasRegionByType(int type){
		TextureAtlas.AtlasRegion atlasRegion=null;
		for(int i=40;i<46;i++){
			if(type==i){
				atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.tower_mappear01_png.replace("01", "0"+(type%40+1)));
			}
		}
		return atlasRegion;
	}
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		CCImageView info=(CCImageView) ui.getComponent("info");
		TextureAtlas.AtlasRegion atlasRegion=getAtlasRegionByType(type);
		info.setAtlasRegion(atlasRegion, 1.0f);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void run() {
		
		
	}

	@Override
	public void loadAssetManager() {
		ui=(Component) Component.load(ResourceManager.getFile(CocoUIDef.uijson_mappearinfo_json));
		ui.loadAllTextureAtlas(false);
		
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_towerTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);	
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		if (event.getAction() == 1) {
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		// Drawn from -30 times the zoom on both axes, with factors of SW over the region width
		// plus one and SH over the region height plus one.
		DrawUtil.draw(backAtlasRegion, -30 *GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth()+ 1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight()+ 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_towerTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);	
	}

}
