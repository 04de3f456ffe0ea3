/*
 * Shows and grants a fixed reward package of diamonds and two items, listed in reward, using the
 * newpackage01 layout over a stretched dark backdrop. initialize fills three icon-and-number slots
 * from reward, hides the fourth and fifth slots, and then calls getReward. The grant therefore
 * happens when the dialog opens, while np_close01 only leaves. loadAssetManager must run first,
 * since it creates ui and adds the dazhe and share atlases that the icons come from.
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
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_unicomVipReward extends com.fentera.GameEngine.Module {
	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Each row is {id, amount}. getReward uses only the amount from row 0, as a gem count, and
	 * uses rows 1 and 2 as item id and count. The labels therefore read 500, 5 and 2.
	 */
	private int[][] reward = { { 1001, 500 }, { 2, 5 }, { 6, 2 } };

	/**
	 * Adds the gems and both items, each with false as the last argument, then calls save once
	 * after all three additions.
	 */
	public void getReward() {
		GameData.addgem(reward[0][1],false);
		GameData.addItem(reward[1][0], reward[1][1],false);
		GameData.addItem(reward[2][0], reward[2][1],false);
		GameData.getInstance().save();
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		// The icons are fixed atlas regions, not looked up from the ids in reward. Changing a
		// row's id updates the grant but not the picture.
		TextureAtlas.AtlasRegion icon = ResourceManager.getAtlasRegion(CocoUIDef.share_icon_diamond_01_png);
		CCImageView imageView = (CCImageView) ui.getComponent("npicon01");
		CCLabelAtlas labelAtlas = (CCLabelAtlas) ui.getComponent("npnum01");
		imageView.setAtlasRegion(icon);
		labelAtlas.setNumber(String.valueOf(reward[0][1]));

		TextureAtlas.AtlasRegion dprop_icon = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		imageView = (CCImageView) ui.getComponent("npicon02");
		labelAtlas = (CCLabelAtlas) ui.getComponent("npnum02");
		imageView.setAtlasRegion(dprop_icon);
		labelAtlas.setNumber(String.valueOf(reward[1][1]));

		dprop_icon = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
		imageView = (CCImageView) ui.getComponent("npicon03");
		labelAtlas = (CCLabelAtlas) ui.getComponent("npnum03");
		imageView.setAtlasRegion(dprop_icon);
		labelAtlas.setNumber(String.valueOf(reward[2][1]));

		// Only three reward rows exist, so the layout's fourth and fifth slots are hidden.
		ui.getComponent("npicon04").setVisible(false);
		ui.getComponent("npicon05").setVisible(false);
		// Runs after the slots are filled, so the numbers on screen come from the same entries
		// that are granted.
		getReward();
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_newpackage01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_dazheTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void run() {

	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if(event.isUiACTION_UP(c, "np_close01")) {
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1f,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1f, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads the dazhe and share atlases that loadAssetManager added, along with the layout's
		// own atlases.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_dazheTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}
}
