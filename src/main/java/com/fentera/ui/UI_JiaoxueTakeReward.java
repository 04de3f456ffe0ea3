/*
 * Shows the tutorial reward package and hands it out on close. The reward strings feed both the
 * four number labels in initialize and the amounts parsed in getreward, so editing one entry
 * changes what is shown and what is granted together. Closing through np_close01 grants the
 * reward, then moves the tutorial on to the first land of the parent farm screen. The back key
 * grants it only when no tutorial is running.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_JiaoxueTakeReward extends com.fentera.GameEngine.Module {

	private Component ui;
	UI_Farm father;
	public UI_JiaoxueTakeReward(UI_Farm f){
		father=f;
	}
	/**
	 * Order matters: index 0 is money, 1 is gems, 2 is the count for item 6 and 3 is the count for
	 * item 4. Each entry must parse as an int.
	 */
	static final String[] reward = { "3000", "100", "1", "5" };

	private void getComponent() {

	}

	private void getreward() {
		GameData.addmoney(Integer.valueOf(reward[0]));
		GameData.addgem(Integer.valueOf(reward[1]));
		GameData.addItem(6, Integer.valueOf(reward[2]));
		GameData.addItem(4, Integer.valueOf(reward[3]));
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		getComponent();

		// 新手引导
		CCButton b = (CCButton) ui.getComponent("np_close01");
		// Registers the close button as the target of tutorial step 4, 0.
		Jiaoxue.instance().next(4, 0, b);

		((CCLabelAtlas) ui.getComponent("npnum01")).setNumber(reward[0]);
		((CCLabelAtlas) ui.getComponent("npnum02")).setNumber(reward[1]);

		((CCLabelAtlas) ui.getComponent("npnum03")).setNumber(reward[2]);

		((CCLabelAtlas) ui.getComponent("npnum04")).setNumber(reward[3]);

		ui.getComponent("npicon05").setVisible(false);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_newpackage01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
	}

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		if (keycode == 4&& Jiaoxue.instance().isjiaoxue()==false) {
			getreward();
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "np_close01")) {
			getreward();
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Needs father.landList to hold at least one land. Its coordinates, cast to int, point
			// tutorial step 4, 1 at landBg0.
			UI_Farm_land l=father.landList.get(0);
			int x = (int)l.getLandX();
			int y = (int)l.getLandY();
			Jiaoxue.instance().next(4, 1, new int[] { x, y }, "landBg0");
			GameManager.forbidModule(null);
		}
	}

	@Override
	public void run() {

	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

}
