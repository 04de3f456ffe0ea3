/*
 * Sells the crop in one land slot. The constructor stores the slot index, loadAssetManager builds
 * the ui and fetches the price label, and initialize computes the price with getVegPrice and shows
 * it. Confirming pays that price, sets the slot's land operation state to 3, clears the slot's
 * player_beibao row to -1 and raises flags on UI_Farm_chakan and UI_EquipMent_Player. Closing
 * leaves everything unchanged.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input.Keys;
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
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 出售菜界面 显示出售菜的价格，确认出售和关闭按钮
 */
public class UI_sellinfo extends com.fentera.GameEngine.Module {
	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private int id;
	private CCLabelAtlas priceLabelAtlas;
	private int price;
	
	public UI_sellinfo(int index) {
		id = index;
	}
	
	public int getVegPrice(int index){
		int[] beibao=GameData.player_beibao[index];
		int level=beibao[2];
		int maxlength=0;
		// Counts the filled entries at indices 5, 7, 9 and onward, stopping before the last index.
		// A value of -1 means empty.
		for(int k=5;k<beibao.length-1;k+=2){
			if(beibao[k]>-1){
				maxlength++;
			}
		}
		
		// Counts at least one, so an empty row still gets the base price.
		if(maxlength==0){
			maxlength=1;
		}
		
		// For example, level 2 with three filled entries gives (35*4+165)*0.1*3 = 91.5, which is
		// truncated to 91. Quality 1 then adds 480, for a price of 571.
		int price=(int) ((35*Math.pow(level, 2)+165)*0.1*maxlength);
		
		// Quality values outside 0 to 3 add no bonus.
		switch(GameData.getPlaypinzhi(index)){
		case 0:
			price+=130;
			break;
		case 1:
			price+=480;
			break;
		case 2:
			price+=1160;
			break;
		case 3:
			price+=2940;
			break;
		default:
			break;
		
		}
		
		
		return price;
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == Keys.BACK && !Jiaoxue.instance().isjiaoxue()) {			
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public boolean initialize() {
		 
		ui.init();
		ui.addUITouchListener(this);
		this.price=getVegPrice(id);
		this.priceLabelAtlas.setNumber(String.valueOf(this.price));
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_sellinfo_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		// The label is fetched here, so initialize depends on this method having run first.
		this.priceLabelAtlas = ((CCLabelAtlas)ui.getComponent(UIStr.json_farm_sellinfo_coin_num569));
		this.backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
	}

	@Override
	public void onTouchEvent(MotionEvent event){
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component com, MotionEvent event) {
		if (event.isUiACTION_UP(com, UIStr.json_farm_sellinfo_button_confirm99)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// The amount paid is the price computed in initialize. It is not recomputed when the
			// player confirms.
			GameData.landOperateState[this.id]=3;
			GameData.addmoney(this.price, false);
			GameData.landRefreshSkillNum[this.id]=0;
			
			GameManager.ChangeModule(null);
			UI_Farm_chakan.selled=true;
			UI_EquipMent_Player.isLevelUp=true;
			UI_EquipMent_Player.isDelete=true;
			
			reSetLand(this.id);
			
		} else if (event.isUiACTION_UP(com, UIStr.json_farm_sellinfo_button_close42)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(this.backAtlasRegion, -30f*GameConfig.f_zoom, -30f*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/this.backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH/this.backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}


	public void reSetLand(int land){
		// Sets every entry of the slot's row to -1, the empty marker that getVegPrice checks for.
		for(int j=0;j<GameData.player_beibao[land].length;j++){
       	 	GameData.player_beibao[land][j] = -1;
        }
	}
}
