/*
 * Confirms a skill refresh for one land slot and shows its gem price, the refreshes left out of
 * three, and a countdown. initialize sets the price to zero when tutorial step 4 has not begun,
 * chooses which confirm button to show, and handles the limit case. run then counts down in whole
 * seconds and swaps the buttons when the count ends. On confirm the module charges gems, rerolls
 * the skills with PlayerJineng.shuaxinPlayer, writes the lock flags back into GameData, reports
 * analytics, saves, advances the tutorial and closes.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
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

public class UI_skillrefresh extends com.fentera.GameEngine.Module {

	private TextureAtlas.AtlasRegion backAtlasRegion;

	Component ui;

	/**
	 * Row index into GameData.skillsLock and GameData.landRefreshSkillNum.
	 */
	private int id;
	private int price;
	
	/**
	 * Per-skill lock flags, passed to the reroll and copied into GameData.skillsLock[id] on
	 * confirm.
	 */
	private boolean[] islock;
	
	private CCLabelAtlas priceLabelAtlas;
	
	CCButton btnOK,btnOK1;
	
	UI_Farm_chakan chakan;
	
	public UI_skillrefresh(UI_Farm_chakan chakan,int id, int price,boolean[] islock) {
		super();
		this.id = id;
		this.price = price;
		this.islock = islock;
		this.chakan = chakan;
	}
	/**
	 * Time in milliseconds of the last countdown tick; run measures elapsed seconds against it.
	 */
	long time;
	int count = 3;//默认3秒
	CCLabelAtlas num;
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		priceLabelAtlas = (CCLabelAtlas) ui.getComponent("diamond_num06");
		// The price is shown and charged only once tutorial step 4 has begun; otherwise it is
		// forced to 0. A zero price also selects btnOK below and leaves curCount unchanged on
		// confirm.
		if (!Jiaoxue.instance().isbegin(4)) {
			price=0;
		}
		priceLabelAtlas.setNumber(String.valueOf(price));
		
		Jiaoxue.instance().next(4, 15, (CCButton)ui.getComponent(UIStr.json_skillrefresh_button_confirm1989));
		
		btnOK = (CCButton) ui.getComponent("button_confirm1998");
		btnOK1 = (CCButton) ui.getComponent("button_ok");
		
		if (price>0) {
			//有宝石
			btnOK.setVisible(false);
			btnOK1.setVisible(true);
		}else{
			btnOK.setVisible(true);
			btnOK1.setVisible(false);
		}
		
		num = (CCLabelAtlas) ui.getComponent("daojishinum");
		
		CCLabelAtlas component = (CCLabelAtlas) ui.getComponent("daojishicishu");
		// Shows the refreshes remaining, e.g. curCount 1 gives 2.
		component.setNumber(String.valueOf( 3-GameData.curCount));
		
		// At three refreshes the price, its text and both confirm buttons are hidden, leaving only
		// the limit notice; run also stops counting in this state.
		if (3 == GameData.curCount) {
			//刷新次数已达上限
			ui.getComponent("cishushangxian").setVisible(true);
			ui.getComponent("diamond_num06").setVisible(false);
			ui.getComponent("text_refresh").setVisible(false);
			ui.getComponent("button_confirm1998").setVisible(false);
			btnOK1.setVisible(false);
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_skillrefresh_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent e) {
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {//教学时不能取消
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		ui.onTouchEvent(e);
	}

	
	
	@Override
	public void onUITouchEvent(Component component, MotionEvent e) {
		//释放
			if (e.isUiACTION_UP(component, UIStr.json_skillrefresh_button_close1989)) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
		}else if(e.isUiACTION_UP(component, UIStr.json_skillrefresh_button_confirm1989)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (Jiaoxue.instance().isbegin(4)) {
				// Uses the same check as initialize, so the amount charged matches the price
				// shown.
				GameData.addgem(-price,false);
			}
			//统计数据
			if (Integer.parseInt(GameData.shuaxinjineng)<Integer.parseInt(GameData.shuaxinjineng_max)) {
				GameData.shuaxinjineng = (Integer.parseInt(GameData.shuaxinjineng) + 1) + "";
			}else{
				GameData.landRefreshSkillNum[id] +=1;
			}
			UI_Farm_chakan.isRefresh=true;
			// The reroll runs before the flags are copied, and islock must not be longer than
			// GameData.skillsLock[id].
			PlayerJineng.shuaxinPlayer(id,islock);
			int lockCount = 0;
			for (int i = 0; i < islock.length; i++) {
				GameData.skillsLock[id][i]=islock[i];
				if (islock[i]) {
					lockCount++;
				}
			}
			Platform.platform.collectUserData("skillRefresh", new String[]{"cost="+price});
			if (lockCount>0) {
				Platform.platform.collectUserData("skillLocked", new String[]{"amount="+lockCount});
			}
			Platform.platform.collectUserData("propUsed", new String []{"item=JiNengShuaXin"});
			Platform.platform.collectUserData("ShuaXinJiNengBaoShi", new String []{"baoshi="+price});
			GameData.mandi(13, "ShuaXinJiNeng");
			// Only paid refreshes count toward the limit of three and restart GameData.skillTime.
			if (price > 0) {
				GameData.curCount ++;
				GameData.skillTime=System.currentTimeMillis();
			}
			
			// Saves after all the GameData changes above, so they persist together before the
			// module closes.
			GameData.getInstance().save();
			Jiaoxue.instance().next(4, 16, chakan.close);
			
			GameManager.ChangeModule(null);
		}
		}
	@Override
	public void paint() {
		float sx = (float) GameConfig.SW / (float) backAtlasRegion.getRegionWidth();
		float sy = (float) GameConfig.SH / (float) backAtlasRegion.getRegionHeight();
		sx += 1f;
		sy += 1f;
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0, sx, sy, 0, false, false);

		ui.paint();
		
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		super.release();
	}

	@Override
	public void run() {
		
		if (3 != GameData.curCount) {
			//未达次数上限时倒计时
			if(count >0){
				// A tick happens on the first run call that comes at least one full second after
				// time, and then time restarts; e.g. a count of 3 reaches 0 after three ticks.
				if ((int) (((System.currentTimeMillis() - time) / 1000)) > 0) {
					time = System.currentTimeMillis();
					--count;
				} 
				num.setNumber(String.valueOf(count));
			}
			if (count <= 0) {
				//倒计时完毕
			btnOK.setVisible(true);
			btnOK1.setVisible(false);
			// Setting -1 makes both branches skip from now on, so the buttons swap only once.
			count=-1;
			}
		}
	}

}
