/*
 * Shows the reward for a VIP level and grants it when button_get03 is pressed. The constructor
 * level picks a row of gifts; initialize writes that row into the labels, and the claim handler
 * adds the same amounts, sets GameData.isGet_Vip, saves and closes.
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

public class UI_vipMRGift extends com.fentera.GameEngine.Module {

	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private int VipLevel;
	/**
	 * One row per level 1 to 7, read at VipLevel - 1: column 0 goes to item 46 and the coin_num
	 * label, column 1 to addtili and coin_num_02. Level 4 gives 50 and 100; a level outside 1..7
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int[][] gifts = { { 20, 0 }, { 30, 0 }, { 40, 50 }, { 50, 100 }, { 60, 150 }, { 70, 200 }, { 80, 300 }, };

	public UI_vipMRGift(int level) {
		VipLevel = level;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		CCImageView _imgPropGold = (CCImageView) ui.getComponent("iocn_coin_02");
		CCLabelAtlas _propLblGold = (CCLabelAtlas) ui.getComponent("coin_num_02");
		CCLabelAtlas _propLblGold2 = (CCLabelAtlas) ui.getComponent("coin_num");
		_propLblGold2.setNumber(gifts[VipLevel - 1][0] + "");
		// Levels 1 and 2 have no second reward, so coin_num_02 is left unset and only the
		// iocn_coin_02 icon is hidden.
		if (VipLevel > 2)
			_propLblGold.setNumber(gifts[VipLevel - 1][1] + "");
		else
			_imgPropGold.setVisible(false);

		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_vipprize01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				GameConfig.SW / (float) backAtlasRegion.getRegionWidth() + 1, GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void run() {
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "button_get03")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.isGet_Vip = true;
			GameData.addItem(46, gifts[VipLevel - 1][0], false);
			// addtili still runs, with 0, for levels 1 and 2.
			GameData.addtili(gifts[VipLevel - 1][1]);
			GameData.getInstance().save();
			GameManager.ChangeModule(null);
		}
	}
}
