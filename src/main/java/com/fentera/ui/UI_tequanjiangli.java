/*
 * Shows a reward dialog and grants its rewards at the same time. The constructor stores a
 * prize-list key, and initialize binds five icon and number slots, hides them, then calls init,
 * which fetches the reward rows from Platform.getPrizeList. initReward_xx adds each row to
 * GameData by id and shows its icon and amount, and init then saves. The rewards are granted every
 * time initialize runs, not when the dialog closes. Closing opens UI_xuanguan_da for the key "30"
 * and leaves this module otherwise.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tequanjiangli extends com.fentera.GameEngine.Module {
	private TextureAtlas.AtlasRegion backAtlasRegion;
	Component ui;
	private CCImageView[] img;
	private CCLabelAtlas[] num;
	private String index;
	int[][] reword30=new int[][] { { 1001, 300 },
			{ 0, 20 },
			{ 1, 20 },
			{ 2, 10 },
			{ 6, 1 },
	};

	/**
	 * The key is used twice: to fetch the prize list, and on close to choose between opening
	 * UI_xuanguan_da for "30" and leaving this module.
	 */
	public UI_tequanjiangli(String index) {
		this.index=index;
	}

	 /**
	  * Saving follows the grant, so the items added in initReward_xx are stored.
	  */
	 public void init(String index){
	  initReward_xx(Platform.platform.getPrizeList(index));
	  GameData.getInstance().save();
	 }
	/**
	 * Each row is {id, amount}. Ids 0 to 6, 10 to 20 and 40 to 45 go to GameData.addItem, 1000 to
	 * addmoney and 1001 to addgem; other ids grant nothing. Row i fills slot i, so data must have
	 * at most five rows and img and num must already be bound.
	 */
	public void initReward_xx(int [][]data){
		TextureAtlas.AtlasRegion sprite=null;
		for (int i = 0; i < data.length; i++) {
			img[i].setVisible(true);
			switch (data[i][0]) {
			case 0:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_01_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 1:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_04_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 2:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 3:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_02_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 4:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 5:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_02_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 6:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 10:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece01_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 11:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece02_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 12:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece03_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 13:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece04_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 14:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece05_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 15:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece06_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 16:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece07_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 17:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece08_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 18:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece09_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 19:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece10_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 20:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece11_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
			case 40:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_branch_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
				case 41:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_hemp_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
				case 42:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_chips_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
				case 43:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_stones_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
				case 44:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_iron_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
				case 45:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_spar_png);
				GameData.addItem(data[i][0],data[i][1],false);
				break;
				case 1000:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzicon01_png);
                 GameData.addmoney(data[i][1],false);
				break;
				case 1001:
				sprite = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_bankdiamond06_png);
				GameData.addgem(data[i][1],false);
				break;
			}
			// The icon keeps the region chosen above, and the label shows the raw amount; for
			// example row {1001, 300} shows the diamond icon with "300".
			img[i].setAtlasRegion(sprite);
			num[i].setNumber(String.valueOf(data[i][1]));
		}
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		// Five slots, matching the component names npicon01 to npicon05 and npnum01 to npnum05.
		img = new CCImageView[5];
		num = new CCLabelAtlas[5];
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		for (int i = 0; i < img.length; i++) {
			 // "npicon0" + (i + 1) gives "npicon01" for i = 0; the prefix produces two-digit names
			 // only while i + 1 stays below 10.
			 img[i]=((CCImageView) ui.getComponent("npicon0"+(i+1)));
			 num[i]=((CCLabelAtlas) ui.getComponent("npnum0"+(i+1)));
			 // Starts hidden, so only the slots that initReward_xx fills become visible.
			 img[i].setVisible(false);
		}
		// Must come after the slot loop, since initReward_xx writes into img and num.
		init(index);
		return false;

	}
	
	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_newpackage01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_dazheTexture_atlas);
		ResourceManager
		.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		ui.onTouchEvent(e);
		
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "np_close01")) {
			// Compares against the key given to the constructor, so the same dialog either opens
			// the next screen or simply closes.
			if (index.equals("30")) {
				GameManager.forbidModule(new UI_xuanguan_da());
			} else {
				GameManager.ChangeModule(null);
			}
		}
		
	}

	@Override
	public void paint() {
		// The scale factors are one larger than needed to cover the screen, and with the negative
		// offset the dimmed backdrop overhangs every edge.
		DrawUtil.draw(backAtlasRegion,(-30f*GameConfig.f_zoom), -30f*GameConfig.f_zoom,
				0, 0, GameConfig.SW / (float) backAtlasRegion.getRegionWidth() + 1,
				GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_dazheTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		
	}
	@Override
	public void run() {

	}
}
