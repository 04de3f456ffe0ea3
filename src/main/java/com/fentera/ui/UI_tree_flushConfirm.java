/*
 * Asks the player to confirm spending cost diamonds on one of two actions, using the treerefresh
 * layout: kind 0 refreshes prices on the UI_luckyTree parent, and kind 1 bumps a level counter.
 * The creator passes the parent, cost and kind. loadAssetManager builds ui and loads three sounds.
 * initialize then shows the price and the text that matches kind. The confirm handler deducts cost
 * and then runs that kind's effect. Close and the back key leave without charging.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tree_flushConfirm extends com.fentera.GameEngine.Module {
	private Component ui;
	int cost, kind;
	UI_luckyTree father;

	public UI_tree_flushConfirm(UI_luckyTree father, int cost, int kind) {
		this.cost = cost;
		this.kind = kind;
		this.father = father;
	}

	/**
	 * Writes cost into the diamond label; for example, cost 30 shows "30".
	 */
	private void getComponent() {
		((CCLabelAtlas) ui.getComponent("tdiamond_num06")).setNumber(String.valueOf(cost));
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		getComponent();
		// Only kinds 0 and 1 change the two texts. Any other kind keeps the visibility set in the
		// layout file.
		switch (kind) {
			case 0: {
				((CCImageView) ui.getComponent("text_trefresh")).setVisible(true);
				((CCImageView) ui.getComponent("text_ctime")).setVisible(false);
				break;
			}
			case 1: {
				((CCImageView) ui.getComponent("text_trefresh")).setVisible(false);
				((CCImageView) ui.getComponent("text_ctime")).setVisible(true);
				break;
			}
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_refresh_ogg);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_treerefresh_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void run() {
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.forbidModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "tbutton_confirm1998")) {
			// The charge is taken before the switch, so it applies to every kind, including values
			// that have no case below.
			GameData.addgem(-cost,false);
			switch (kind) {
				case 0: {
					// kind 0 dereferences father, so a refresh dialog must be built with a
					// non-null parent.
					father.flushPrice();
					Platform.platform.collectUserData("treeRefresh", null);
					String b[] = { "item=ShuaXinYunShu" };
					Platform.platform.collectUserData("propUsed", b);
					AudioUtil.PlaySound(AudioDef.Sound_refresh_ogg);
					break;
				}
				case 1: {
					AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
					// Adds one to the counter for the current GameData.guanka and guanka2 pair;
					// for example, the entry at [2][4] goes from 1 to 2.
					GameData.GameGuanka_hard_num[GameData.guanka][GameData.guanka2]++;
					break;
				}
			}
			// Both kinds close the dialog the same way once their effect has run.
			GameManager.forbidModule(null);
		} else if (event.isUiACTION_UP(c, "tbutton_close1989")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		}
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_refresh_ogg);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}
}
