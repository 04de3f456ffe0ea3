/*
 * Shows a single task reward, one of eight icons plus an amount, over a dimmed backdrop.
 * initialize looks up the icons in the layout that loadAssetManager created. It shows only the
 * icon at index award[0] and writes award[1] into the number label. The dialog closes through the
 * close button, through key code 4 outside the tutorial, or through a release the layout did not
 * mark as used.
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

public class UI_showawardRenwu extends com.fentera.GameEngine.Module {

	private TextureAtlas.AtlasRegion backAtlasRegion;

	Component ui;
	
	/**
	 * The no-argument constructor keeps this at {0, 0}, which shows icon 0 with amount 0.
	 */
	private  int[] award = new int[2];
	
	public UI_showawardRenwu() {
	}

	public UI_showawardRenwu(int[] award) {
		this.award = award;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		CCImageView[] icon=new CCImageView[8];
		for (int i = 0; i < icon.length; i++) {
			if (i==0) {
			icon[i] = (CCImageView)ui.getComponent("iocn_coin");
			}else{
			// Each icon past index 0 uses the suffix i + 1, so index 1 reads "iocn_coin_02" and
			// index 7 reads "iocn_coin_08"; "iocn_coin_01" is never looked up.
			icon[i] = (CCImageView)ui.getComponent("iocn_coin_0"+(i+1));
			}
		}
		CCLabelAtlas num =(CCLabelAtlas) ui.getComponent("coin_num");
		for (int i = 0; i < icon.length; i++) {
			// An award[0] outside 0 to 7 hides all eight icons.
			if (i==award[0]) {
				icon[i].setVisible(true);
			}else{
				icon[i].setVisible(false);
			}
		}
		num.setNumber(String.valueOf(award[1]));
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dailyprize02_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent e) {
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
		// A release already marked used by the layout is not handled here, and this path has no
		// tutorial check.
		if (!e.isUsed()&&e.getAction() == 1) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	
	
	@Override
	public void onUITouchEvent(Component component, MotionEvent e) {
			if (e.isUiACTION_UP(component, UIStr.json_showawardRenwu_button_close10)) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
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
	}

	@Override
	public void run() {
	}
}
