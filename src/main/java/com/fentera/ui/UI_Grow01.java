/*
 * Confirmation dialog for spending gems on land plot `id` of the calling `UI_Farm`. `initialize`
 * shows the price, setting it to 0 when `Jiaoxue.instance().isbegin(4)` is false, and hands the
 * confirm button to `Jiaoxue.instance().next` with 4 and 9. Confirm marks the plot in
 * `GameData.landOperateState`, deducts the price, advances `Jiaoxue` with 4 and 10 and the
 * coordinates of `farm.landList.get(1)`, reports two events and closes. The close button, and key
 * 4 while `isjiaoxue()` is false, close with no change.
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
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 
 * 增长剂ui
 */
public class UI_Grow01 extends com.fentera.GameEngine.Module{
	
	private Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	int id;
	/**
	 * The same field feeds both the label and the deduction, so zeroing it in `initialize` also
	 * makes the confirm free.
	 */
	private int price;
	CCLabelAtlas priceLabelAtlas;
	
	UI_Farm farm;

	
	//调用这个ui的farm，地的id，土地上植物所需要的价格
	public UI_Grow01(UI_Farm farm,int id, int price) {
		this.id = id;
		this.price = price;
		this.farm=farm;
	}
	
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_grow01_json));
	    ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();	
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		priceLabelAtlas=(CCLabelAtlas) ui.getComponent("grow01_num02");
		// Must come before `setNumber`. Example: a price of 10 while `isbegin(4)` is false shows
		// "0" and later deducts 0.
		if(!Jiaoxue.instance().isbegin(4))price=0;
		priceLabelAtlas.setNumber(String.valueOf(price));
		
		// The button is looked up by the same name that `onUITouchEvent` matches for confirm.
		Jiaoxue.instance().next(4, 9, (CCButton)ui.getComponent(UIStr.json_grow01_grow01_confirm));
		return false;
	}

	@Override
	public void paint() {
		// The same oversized dimming draw as the other dialogs, covering the screen edges.
		DrawUtil.draw(backAtlasRegion, -30* GameConfig.f_zoom,-30* GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1,
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}

	@Override
	public void run() {

	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode== 4  && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		ui.onTouchEvent(e);
	}

	@Override
	public void onUITouchEvent(Component ui0, MotionEvent e) {
		if(e.isUiACTION_UP(ui0, UIStr.json_grow01_button_close01)){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}else if(e.isUiACTION_UP(ui0, UIStr.json_grow01_grow01_confirm)){
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				// Marks the plot with state 1 before the deduction and the close.
				GameData.landOperateState[id] = 1;
				//移除代价
				GameData.addgem(-price);				
				UI_Farm_land thisland =farm.landList.get(1); 
				// Land coordinates are truncated to int before being passed to `Jiaoxue`.
				int x=(int)thisland.getLandX();
				int y=(int)thisland.getLandY();
				Jiaoxue.instance().next(4, 10, new int[]{x,y},"landBg1");
				String []potionStr = new String[1];
				potionStr[0] = "item=ZhongZhiJiaSu";
				Platform.platform.collectUserData("propUsed",potionStr);
				String []baoshiStr = new String[1];
				// The reported amount is the possibly zeroed price, for example "baoshi=0".
				baoshiStr[0] = "baoshi="+price;
				Platform.platform.collectUserData("ZhongZhiJiaSuBaoShi",baoshiStr);
				GameManager.ChangeModule(null);
			
		}
		
	}

}
