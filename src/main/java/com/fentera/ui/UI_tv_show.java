/*
 * Shows the tv_show offer over a stretched dark backdrop, with a close button and two buy buttons.
 * Each buy button passes an id, 1 or 2, and a new PaymentListener to Platform.platform.TV_show.
 * When the platform reports success through payNotify, the listener opens a UI_LuckyTree_Reword
 * through GameManager.forbidModule. loadAssetManager creates ui and adds the share atlas and the
 * click sound, which release unloads.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_tv_show extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	public long system_time;

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_tv_show_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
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
		if (event.isUiACTION_UP(c, "ss_button_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		}
		else if (event.isUiACTION_UP(c, "Button_buy01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The listener acts only when isSuccess is true; otherwise nothing happens and message
			// is never read.
			PaymentListener pl = new PaymentListener() {
				@Override
				public void payNotify(boolean isSuccess, String message) {
					if (isSuccess) {
						// Id 1 leads to UI_LuckyTree_Reword(null, 1, 60) and id 2 to (null, 0,
						// 5000). Each pairing lives only in its own listener, so changing one
						// button's reward means editing that listener.
						com.fentera.GameEngine.Module m = new UI_LuckyTree_Reword(null, 1, 60);
						GameManager.forbidModule(m);
					}
				}
			};
			// The listener is created before the call, so it exists when the platform reports the
			// outcome.
			Platform.platform.TV_show(1, pl);
		}
		else if (event.isUiACTION_UP(c, "Button_buy02")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			PaymentListener pl = new PaymentListener() {
				@Override
				public void payNotify(boolean isSuccess, String message) {
					if (isSuccess) {
						com.fentera.GameEngine.Module m = new UI_LuckyTree_Reword(null, 0, 5000);
						GameManager.forbidModule(m);
					}
				}
			};
			Platform.platform.TV_show(2, pl);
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
		// Unloads the layout atlases, the share atlas and the click sound, matching what
		// loadAssetManager added.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}
}
