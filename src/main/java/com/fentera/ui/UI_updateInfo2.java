/*
 * Shows a notice screen over a dark backdrop that closes on a touch-up inside the newinfo_close
 * panel or on the newinfo_go button. Both close paths switch to no module and pass a follow-up
 * module, chosen by the constructor flag, to forbidModule. They then clear both login_First flags
 * and save; the button path also calls Platform.platform.kaiwangye(null). loadAssetManager must
 * run before initialize, which reads the panel bounds from ui.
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
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

public class UI_updateInfo2 extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	int size = 5;
	public long system_time;
	float soundtime = 0;
	int soundid = 0;

	float panelW;
	float panelH;
	float panelX;
	float panelY;
	/**
	 * false sends closing to UI_MRjiangli7(0), true to UI_xuanguan_da.
	 */
	boolean fanhui = false;

	public UI_updateInfo2(boolean _fnahui) {
		fanhui = _fnahui;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		soundtime = 0;
		soundid = 0;
		// The bounds are cached once here, so onTouchEvent's hit test uses the panel's position at
		// initialize time; the cast fails if the component is not a CCPanel.
		Component panel = (CCPanel) ui.getComponent("newinfo_close");
		panelW = panel.getWidth();
		panelH = panel.getHeight();
		panelX = panel.getX();
		panelY = panel.getY();
		return false;
	}

	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_newinfo_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				GameConfig.SW / (float) backAtlasRegion.getRegionWidth() + 1, GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
		DrawUtil.batchEnd();
		// cliprect
		float s = 195f * GameConfig.f_zoomy;
		float clipx = 0;
		float clipy = s;
		float clipw = GameConfig.SW;
		float cliph = (650f * GameConfig.f_zoomy) - s;
		boolean isClipping = DrawUtil.clipBegin(clipx, clipy, clipw, cliph);
		if (isClipping) {
			DrawUtil.clipEnd();
		}
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void run() {
		// dt is 0 on the first frame and at most 0.1 s; only soundtime consumes it.
		float dt = 0;
		if (system_time > 0) {
			dt = (System.currentTimeMillis() - system_time) / 1000f;
			if (dt > 0.1f)
				dt = 0.1f;
		}
		system_time = System.currentTimeMillis();

		// sound
		soundtime += dt;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		float px = event.getX();
		float py = event.getY();
		// 1 = up
		if (event.getAction() == 1) {
			// Strict comparisons exclude the panel edges: a touch-up exactly at panelX is not
			// inside.
			if (px > panelX && px < panelX + panelW && py > panelY && py < panelY + panelH) {
				GameManager.ChangeModule(null);
				if (!fanhui) {
					GameManager.forbidModule(new UI_MRjiangli7(0));
				} else {
					GameManager.forbidModule(new UI_xuanguan_da());
				}
				GameData.login_First = false;
				GameData.login_First2 = false;
				GameData.getInstance().save();
			}
		}
	}

	public void onUITouchEvent(Component c, MotionEvent event) {
		// This is the same close as a panel touch, with the platform call last, after the save.
		if (event.isUiACTION_UP(c, "newinfo_go")) {
			GameManager.ChangeModule(null);
			if (!fanhui) {
				GameManager.forbidModule(new UI_MRjiangli7(0));
			} else {
				GameManager.forbidModule(new UI_xuanguan_da());
			}
			GameData.login_First = false;
			GameData.login_First2 = false;
			GameData.getInstance().save();
			Platform.platform.kaiwangye(null);
		}
	}
}
