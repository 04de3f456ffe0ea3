/*
 * A sell dialog for a single inventory item: it finds the item's row in a fixed table, shows that
 * row's images, and lets the player pick how many to sell before converting them into money.
 * loadAssetManager must run before initialize, because it loads the resources and builds the ui
 * tree that initialize reads. Touch handling and the per-frame run share the flags isJia, isJian
 * and islongPress, which drive single and repeated changes to the quantity num_pre. Each change
 * updates the total price through updateSellMoney. release unloads the same four resources that
 * loadAssetManager adds.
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

public class UI_package_dialog extends com.fentera.GameEngine.Module {
	Component ui;
	/**
	 * Row in datas for the item id in type, set once in initialize.
	 */
	private int index;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private CCLabelAtlas sellMoneyNum;
	private CCLabelAtlas sellNum;
	/**
	 * Set by longPress only while a plus or minus button is held down; run reads it each frame and
	 * the matching ACTION_UP clears it.
	 */
	private boolean islongPress;
	private boolean isJian;
	private boolean isJia;
	/**
	 * Quantity chosen to sell, kept between 1 and num by every handler that changes it.
	 */
	private int num_pre;
	private int price;
	/**
	 * Each row holds an id as text, four image names that initialize copies in column order to the
	 * views material, name, info and info01, and the unit sell price as text.
	 */
	private String datas[][] = {
			// 碎片
			// 0-id,1-item,2--name,3--appear,4-info,5--buyprice
			{ "10", CocoUIDef.sell_piece01_png, CocoUIDef.sell_pname01_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo01_png, "200" },
			{ "11", CocoUIDef.sell_piece02_png, CocoUIDef.sell_pname02_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo02_png, "200" },
			{ "12", CocoUIDef.sell_piece03_png, CocoUIDef.sell_pname03_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo03_png, "200" },
			{ "13", CocoUIDef.sell_piece04_png, CocoUIDef.sell_pname04_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo04_png, "200" },
			{ "14", CocoUIDef.sell_piece05_png, CocoUIDef.sell_pname05_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo05_png, "200" },
			{ "15", CocoUIDef.sell_piece06_png, CocoUIDef.sell_pname06_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo06_png, "200" },
			{ "16", CocoUIDef.sell_piece07_png, CocoUIDef.sell_pname07_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo07_png, "200" },
			{ "17", CocoUIDef.sell_piece08_png, CocoUIDef.sell_pname08_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo08_png, "200" },
			{ "18", CocoUIDef.sell_piece09_png, CocoUIDef.sell_pname09_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo09_png, "200" },
			{ "19", CocoUIDef.sell_piece10_png, CocoUIDef.sell_pname10_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo10_png, "200" },
			{ "20", CocoUIDef.sell_piece11_png, CocoUIDef.sell_pname11_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo11_png, "200" },
			{ "21", CocoUIDef.sell_piece12_png, CocoUIDef.sell_pname12_png, CocoUIDef.sell_pappear01_png,
					CocoUIDef.sell_pinfo12_png, "200" },
			// 种子
			{ "4", CocoUIDef.sell_seed_01_png, CocoUIDef.sell_seedname_01_png, CocoUIDef.sell_sappear01_png,
					CocoUIDef.sell_seedinfo_01_png, "100" },
			{ "5", CocoUIDef.sell_seed_02_png, CocoUIDef.sell_seedname_02_png, CocoUIDef.sell_sappear01_png,
					CocoUIDef.sell_seedinfo_02_png, "100" },
			{ "6", CocoUIDef.sell_seed_03_png, CocoUIDef.sell_seedname_03_png, CocoUIDef.sell_sappear01_png,
					CocoUIDef.sell_seedinfo_03_png, "100" },
			{ "7", CocoUIDef.sell_seed_04_png, CocoUIDef.sell_seedname_04_png, CocoUIDef.sell_sappear01_png,
					CocoUIDef.sell_seedinfo_04_png, "100" },
			{ "8", CocoUIDef.sell_seed_05_png, CocoUIDef.sell_seedname_05_png, CocoUIDef.sell_sappear01_png,
					CocoUIDef.sell_seedinfo_05_png, "100" },
			{ "9", CocoUIDef.sell_seed_06_png, CocoUIDef.sell_seedname_06_png, CocoUIDef.sell_sappear01_png,
					CocoUIDef.sell_seedinfo_06_png, "100" },
			// 材料
			{ "40", CocoUIDef.sell_material_branch_png, CocoUIDef.sell_mname01_png, CocoUIDef.sell_minfo01_png,
					CocoUIDef.sell_mappear01_png, "200" },
			{ "41", CocoUIDef.sell_material_hemp_png, CocoUIDef.sell_mname02_png, CocoUIDef.sell_minfo02_png,
					CocoUIDef.sell_mappear02_png, "200" },
			{ "42", CocoUIDef.sell_material_chips_png, CocoUIDef.sell_mname03_png, CocoUIDef.sell_minfo02_png,
					CocoUIDef.sell_mappear03_png, "200" },
			{ "43", CocoUIDef.sell_material_stones_png, CocoUIDef.sell_mname04_png, CocoUIDef.sell_minfo03_png,
					CocoUIDef.sell_mappear04_png, "200" },
			{ "44", CocoUIDef.sell_material_iron_png, CocoUIDef.sell_mname05_png, CocoUIDef.sell_minfo04_png,
					CocoUIDef.sell_mappear05_png, "200" },
			{ "45", CocoUIDef.sell_material_spar_png, CocoUIDef.sell_mname06_png, CocoUIDef.sell_minfo05_png,
					CocoUIDef.sell_mappear06_png, "200" },
			// 礼券
			{ "46", CocoUIDef.sell_godticket01_png, CocoUIDef.sell_godname01_png, CocoUIDef.sell_gappear01_png,
					CocoUIDef.sell_godinfo01_png, "100" } };
	private int type;
	/**
	 * Upper bound for num_pre, passed in by the caller.
	 */
	private int num;

	public UI_package_dialog(int type, int num) {
		this.type = type;
		this.num = num;
	}

	private int getIndex(int type) {
		int j;
		for (j = 0; j < datas.length; j++) {
			// Integer.valueOf returns an Integer, which is unboxed here, so this compares numbers
			// and not object identity; for example, type 5 matches the row whose id is "5", which
			// is the second seed row.
			if (Integer.valueOf(datas[j][0]) == type) {
				return j;
			}
		}
		// The caller must pass an id that appears in the table, otherwise this -1 makes any later
		// datas[index] access throw ArrayIndexOutOfBoundsException.
		return -1;
	}

	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		sellMoneyNum = (CCLabelAtlas) ui.getComponent("num01");
		num_pre = 1;

		int i;
		CCImageView[] views = new CCImageView[] { (CCImageView) ui.getComponent("material"),
				(CCImageView) ui.getComponent("name"), (CCImageView) ui.getComponent("info"), (CCImageView) ui.getComponent("info01") };
		index = getIndex(type);
		price = Integer.valueOf(datas[index][5]);
		// Columns 1 to 4 map to views 0 to 3, and column 5 is skipped because it holds the price,
		// not an image.
		for (i = 1; i < 5; i++) {
			TextureAtlas.AtlasRegion atlasRegion = ResourceManager.getAtlasRegion(datas[index][i]);
			views[i - 1].setAtlasRegion(atlasRegion, 1.0f);
		}
		((CCLabelAtlas) ui.getComponent("qnum02")).setNumber(String.valueOf(GameData.getItemNum(type)));
		sellNum = (CCLabelAtlas) ui.getComponent("qnum01");
		sellNum.setNumber(String.valueOf(num_pre));
		// Shows the starting total, which is one unit times price.
		updateSellMoney();
		return false;
	}

	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_sellinfo02_json));
		// Builds the ui component tree from its JSON file, so initialize can look up components by
		// name.
		ui.loadAllTextureAtlas(false);
	}

	/**
	 * The boolean flags are only set here if a plus or minus button was pressed first, so long
	 * presses elsewhere never start the repeating step in run.
	 */
	public boolean longPress(float x, float y) {
		if (isJia || isJian) {
			islongPress = true;
		}
		return super.longPress(x, y);
	}

	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	/**
	 * Within one event, the ACTION_UP checks run before the ACTION_DOWN checks. Releasing plus or
	 * minus always applies one more single step and clears that button's flags, including after a
	 * long press.
	 */
	public void onUITouchEvent(Component component, MotionEvent event) {
		if (event.isUiACTION_UP(component, "sell_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(component, "button_sell")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Removes num_pre units of the item and adds price times num_pre to the money. Both
			// calls pass false, and the data is saved once afterwards before the dialog closes.
			GameData.addItem(Integer.valueOf(datas[index][0]), -num_pre, false);
			GameData.addmoney(price * num_pre, false);
			// Sets a static flag on UI_package before this dialog closes.
			UI_package.update = true;
			GameData.getInstance().save();
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(component, "button_jian")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Decrements with a floor of 1, so pressing minus at 1 leaves the quantity at 1.
			if (num_pre > 0) {
				num_pre--;
				if (num_pre <= 0) {
					num_pre = 1;
				}
			}
			sellNum.setNumber(String.valueOf(num_pre));
			updateSellMoney();
			isJian = false;
			islongPress = false;
		} else if (event.isUiACTION_UP(component, "button_jia")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Stops at num. For example, with num 3 a plus press at 3 leaves 3.
			if (num_pre < num) {
				num_pre++;
			}
			sellNum.setNumber(String.valueOf(num_pre));
			updateSellMoney();
			isJia = false;
			islongPress = false;
		}
		if (event.startWithUiACTION_DOWN(component, "button_jian")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isJian = true;
		} else if (event.startWithUiACTION_DOWN(component, "button_jia")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isJia = true;
		}
	}

	public void paint() {
		// The draw starts 30 zoomed units above and left of the origin. Each scale factor is the
		// screen size divided by the region size plus 1; for example, SW 800 over a 100-wide
		// region gives 9.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	public void release() {
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	public void run() {
		// Runs every frame while a button is long-pressed, stepping by 2 instead of 1.
		if (islongPress) {
			if (isJia) {
				if (num_pre < num) {
					// The step is clamped to num. For example, with num 5, a quantity of 4 becomes
					// 6 and is then set to 5.
					num_pre += 2;
					if (num_pre > num) {
						num_pre = num;
					}
					sellNum.setNumber(String.valueOf(num_pre));
				}
			} else if (isJian) {
				if (num_pre > 0) {
					// The step floors at 1. For example, 2 becomes 0 and is then reset to 1.
					num_pre -= 2;
					if (num_pre <= 0) {
						num_pre = 1;
					}
					sellNum.setNumber(String.valueOf(num_pre));
				}
			}
			updateSellMoney();
		}
	}

	// 按当前数量刷新卖出总价
	public void updateSellMoney() {
		// Looks the row up again instead of reading the fields. The total is quantity times unit
		// price; for example, 3 of a seed priced 100 shows 300.
		int price = Integer.valueOf(datas[getIndex(type)][5]);
		sellMoneyNum.setNumber(String.valueOf(num_pre * price));
	}
}
