/*
 * Shows a full-screen info picture for one backpack item over a dimmed backdrop and closes on any
 * touch release. The constructor derives a picture index from the item's stored value.
 * loadAssetManager builds the layout and loads its atlases. initialize then swaps that index into
 * the region name and puts the region on the "info" image, so loadAssetManager must run before
 * initialize.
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

public class UI_shop_AdvanceDialog extends com.fentera.GameEngine.Module {

	private TextureAtlas.AtlasRegion backAtlasRegion;

	Component ui;

	private int index;

    public UI_shop_AdvanceDialog(int curPackageXuhao) {
        // Keeps the last three digits of the item value and adds one, e.g. a value of 2007 gives 7
        // + 1 = 8.
        index = (GameData.player_beibao[curPackageXuhao][1] % 1000) + 1;
    }

	@Override
	public boolean initialize() {
        ui.init();
        ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
        // String.replace swaps every "1" for a one-digit index and every "01" for a two-digit one,
        // so index 8 turns each "1" into "8" and index 12 turns each "01" into "12".
        TextureAtlas.AtlasRegion tempAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_pinfo01_png.replace(index<10 ? "1" : "01", index+""));
        CCImageView info = (CCImageView) ui.getComponent("info");
        info.setAtlasRegion(tempAtlasRegion);
		return false;
	}

	@Override
	public void loadAssetManager() {
        ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pieceinfo_json));
        ui.loadAllTextureAtlas(false);
        ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
        ui.onTouchEvent(e);
        // The layout sees the event first, then any event with action code 1 closes the dialog
        // wherever it landed.
        if (e.getAction() == 1) {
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
        ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
    }

	@Override
	public void run() {
	}

}
