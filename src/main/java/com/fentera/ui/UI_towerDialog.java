/*
 * Shows a tower-shop notice over a stretched dark backdrop, with a tip image chosen by reason, and
 * dismisses it on button_confirm. The caller passes reason, and optionally type, to a constructor.
 * loadAssetManager then loads the shop_tower layout and the tower atlas, and initialize, which
 * needs both, sets the image on text_noenough02. Confirm always ends with
 * GameManager.ChangeModule(null). Only the pair TYPE_VEG with NOENKOUGH_CAILIAO first sets farm
 * flags.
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
import com.fentera.util.ui.Component;

public class UI_towerDialog extends com.fentera.GameEngine.Module {
	public static int NOENOUGH_MONEY = 0;
	public static int NOENOUGH_JINGTI = 1;
	public static int NOENKOUGH_CAILIAO = 2;
	public static int REASON_LEVELUP = 3;
	public static int REASON_JINJIE = 4;
	public static int ADVANCE = -1;
	public static int LEVELUP = -2;
	public static int TYPE_VEG = 5;

	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	private int type;
	private int reason;

	/**
	 * type keeps its default of 0 here, so a dialog built through this constructor never takes the
	 * TYPE_VEG branch on confirm.
	 */
	public UI_towerDialog(int reason) {
		this.reason = reason;
	}

	public UI_towerDialog(int type, int reason) {
		this.type = type;
		this.reason = reason;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		TextureAtlas.AtlasRegion r = null;
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		// pick the tip image for the reason
		switch (reason) {
		// The case labels match the reason constants: 1 NOENOUGH_JINGTI, 2 NOENKOUGH_CAILIAO, 3
		// REASON_LEVELUP and 4 REASON_JINJIE. Reason 0 (NOENOUGH_MONEY), ADVANCE (-1), LEVELUP
		// (-2) and any other value leave r null when it is set on text_noenough02.
		case 0:

			break;
		case 1:
			r = ResourceManager.getAtlasRegion(CocoUIDef.tower_tips_missing03_png);
			break;
		case 2:
			r = ResourceManager.getAtlasRegion(CocoUIDef.tower_tips_missing02_png);
			break;
		case 3:
			r = ResourceManager.getAtlasRegion(CocoUIDef.tower_tips_missing05_png);
			break;
		case 4:
			r = ResourceManager.getAtlasRegion(CocoUIDef.tower_tips_missing04_png);
			break;

		default:
			break;
		}
		((CCImageView) (ui.getComponent("text_noenough02"))).setAtlasRegion(r, 1);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_tower_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_towerTexture_atlas);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "button_confirm")) {
			// Both conditions must hold. For example, type TYPE_VEG with reason REASON_LEVELUP
			// goes straight to the plain ChangeModule call.
			if (type == TYPE_VEG && reason == NOENKOUGH_CAILIAO) {
				UI_Farm_chakan.istoGetStone=true;
				UI_Farm.isShopStone=true;
				// shopStoneMove may be null, so changeStatus runs only when it exists; the two
				// flags are set either way.
				if (UI_Farm.shopStoneMove != null) {
					UI_Farm.shopStoneMove.changeStatus();
				}
				GameManager.ChangeModule(null);
			} else {
				GameManager.ChangeModule(null);
			}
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
		// Unloads the tower atlas that loadAssetManager added, along with the layout's own
		// atlases.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_towerTexture_atlas);
	}
}
