/*
 * Shows up to six reward slots over a dimmed backdrop, each an icon with a number; the close
 * button closes it, and key code 4 does too outside the tutorial. loadAssetManager creates the
 * layout, and initialize queries it for the slot widgets. init then hides every icon and fills
 * only the slots that the reward rows select. Each reward row is read as a type in column 0 and an
 * amount in column 1.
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
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_showReward extends com.fentera.GameEngine.Module {

	private TextureAtlas.AtlasRegion backAtlasRegion;

	private Component ui;

	/**
	 * Parallel to imgTypeIcon: slot i pairs this number label with the icon at the same index.
	 */
	private CCLabelAtlas [] tempCom_num = new CCLabelAtlas [6];

	private CCImageView [] imgTypeIcon = new CCImageView[6];
	
	private int[][] reward;

	public UI_showReward(int [][] reward) {
		this.reward = reward;
	}

	/**
	 * Must run after initialize has filled both arrays. With a single reward, type 0 uses slot 0
	 * and type 1 uses slot 2. With several rewards, types 0 to 4 map to slots 1, 2, 4, 3 and 5, so
	 * {{0,50},{2,3}} shows 50 in slot 1 and 3 in slot 4. Unknown types and an empty array leave
	 * every icon hidden.
	 */
	public void init() {
		for (int i = 0; i < imgTypeIcon.length; i++) {
			imgTypeIcon[i].setVisible(false);
		}

		int length = reward.length;
		if (length == 1) {
			int type = reward[0][0];
			int num = reward[0][1];
			if (type == 0) {
				tempCom_num[0].setNumber(num+"");
				imgTypeIcon[0].setVisible(true);
			}
			if (type == 1) {
				tempCom_num[2].setNumber(num+"");
				imgTypeIcon[2].setVisible(true);
			}
		} else {
			for (int i = 0; i < length; i++) {
				int type = reward[i][0];
				int num = reward[i][1];
				switch (type) {
				case 0:
					tempCom_num[1].setNumber(num+"");
					imgTypeIcon[1].setVisible(true);
					break;
				case 1:
					tempCom_num[2].setNumber(num+"");
					imgTypeIcon[2].setVisible(true);
					break;
				case 2:
					tempCom_num[4].setNumber(num+"");
					imgTypeIcon[4].setVisible(true);
					break;
				case 3:
					tempCom_num[3].setNumber(num+"");
					imgTypeIcon[3].setVisible(true);
					break;
				case 4:
					tempCom_num[5].setNumber(num+"");
					imgTypeIcon[5].setVisible(true);
					break;
				default:
					break;
				}
			}
		}
	}
	
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		
		// Slot 0 uses the unsuffixed names; slot i uses "_0" plus i, e.g. slot 3 reads
		// "iocn_coin_03" and "coin_num_03".
		for (int i = 0; i < imgTypeIcon.length; i++) {
			if (i == 0) {
			imgTypeIcon[i]=(CCImageView) ui.getComponent("iocn_coin");
			tempCom_num[i]=(CCLabelAtlas) ui.getComponent("coin_num");
			}else{
			imgTypeIcon[i]=(CCImageView) ui.getComponent("iocn_coin_0"+i);
			tempCom_num[i]=(CCLabelAtlas) ui.getComponent("coin_num_0"+i);
			}
			}
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		init();
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dailyprize01_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent e) {
		// Key code 4 closes the dialog except while the tutorial is active.
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {//教学不能返回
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
		if (e.isUiACTION_UP(component, UIStr.json_prize01_button_close10)) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
		}
		}
	@Override
	public void paint() {
		// Each scale factor is the screen-to-region size ratio plus one, e.g. an 800-wide screen
		// over a 400-wide region gives 2 + 1 = 3. Together with the negative origin scaled by
		// f_zoom, this draws the backdrop larger than a plain fit.
		float sx = (float) GameConfig.SW / (float) backAtlasRegion.getRegionWidth();
		float sy = (float) GameConfig.SH / (float) backAtlasRegion.getRegionHeight();
		sx += 1f;
		sy += 1f;
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0, sx, sy, 0, false, false);

		ui.paint();
		
	}

	@Override
	public void release() {
		// Frees the sound and atlases that loadAssetManager added.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {

	}
}
