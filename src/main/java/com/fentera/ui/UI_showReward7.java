/*
 * Shows one or two daily reward amounts over a dimmed backdrop and closes on any touch release
 * outside the tutorial. initialize looks up two icon-and-number pairs in the layout that
 * loadAssetManager created, then calls showReward. showReward fills the pairs from the reward rows
 * and picks the first slot's icon from the first row's type. Closing also raises
 * UI_MRjiangli7.backToMRjiangli.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_showReward7 extends com.fentera.GameEngine.Module {

	private TextureAtlas.AtlasRegion backAtlasRegion;

	private Component ui;

	private int [][] reward;
	CCImageView icon1,icon2;
	CCLabelAtlas numatlas1,numatlas2;
	
	public UI_showReward7(int [][] reward) {
		this.reward = reward;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		icon1 =((CCImageView)ui.getComponent("iocn_coin"));
		icon2 = ((CCImageView)ui.getComponent("iocn_coin09"));
		numatlas1 = ((CCLabelAtlas) ui.getComponent("coin_num"));
		numatlas2 = ((CCLabelAtlas) ui.getComponent("coin_num01"));
		showReward();
		
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dailyprize02_json));
		ui.loadAllTextureAtlas(false);
	}

	
	@Override
	public void onTouchEvent(MotionEvent e) {
		ui.onTouchEvent(e);
		// Action code 1 ends the dialog wherever it lands, but only while the tutorial is not
		// active. The flag is set before ChangeModule(null) is called.
		if (e.getAction() == 1&&!Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			UI_MRjiangli7.backToMRjiangli=true;
			GameManager.ChangeModule(null);
		}
	}

	
	
	@Override
	public void onUITouchEvent(Component component, MotionEvent e) {
		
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
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
	}
	/**
	 * Requires at least one reward row, since row 0 is read unconditionally. A single row hides
	 * the second slot; a second row fills it with reward[1][1]. The icon switch looks only at
	 * reward[0][0] in both cases. Type 1000 shows icon1, while 1001, 2, 5 and 6 show their own
	 * icon and hide icon1, e.g. {{5,30}} shows "iocn_coin_07" with 30. Other types leave icon
	 * visibility as the layout set it.
	 */
	public  void showReward(){
		int type = reward[0][0];
		int num = reward[0][1];
		numatlas1.setNumber(num+"");
		if(reward.length == 1){
			icon2.setVisible(false);
			numatlas2.setVisible(false);
		}else{
			type = reward[0][0];
			int num1 = reward[1][1];
			numatlas2.setNumber(num1+"");
			icon2.setVisible(true);
			numatlas2.setVisible(true);
		}
		switch (type) {
		case 1001:
			ui.getComponent("iocn_coin_02").setVisible(true);
			icon1.setVisible(false);
			break;
		case 1000:
			icon1.setVisible(true);
			break;
		case 2:
			ui.getComponent("iocn_coin_05").setVisible(true);
			icon1.setVisible(false);
			break;
		case 5:
			ui.getComponent("iocn_coin_07").setVisible(true);
			icon1.setVisible(false);
			break;
		case 6:
			ui.getComponent("iocn_coin_08").setVisible(true);
			icon1.setVisible(false);
			break;
		default:
			break;
		}
	}

}
