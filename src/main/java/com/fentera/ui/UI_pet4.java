/*
 * Offers one paid action: for baoshi gems, shown on the diamond_num06 label, it stores -1L in
 * GameData.chongwu_tansuoCD_time and saves at once. Without enough gems it closes and opens
 * UI_noEnoughDiamond. The button_close1989 touch-up and key code 4 both close with the return
 * sound.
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
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_pet4 extends com.fentera.GameEngine.Module {
    Component ui;
    TextureAtlas.AtlasRegion backAtlasRegion;
    /**
     * One price feeds both the label and the charge, so changing it keeps the two in step.
     */
    int baoshi = 50;

    @Override
    public void loadAssetManager() {
        ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pet4_json));
        ui.loadAllTextureAtlas(false);

        ResourceManager.addSound(AudioDef.Sound_return_ogg);
        ResourceManager.addSound(AudioDef.Sound_click_ogg);
        ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
    }

    @Override
    public boolean initialize() {
        ui.init();
        ui.addUITouchListener(this);
        backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
        ((CCLabelAtlas) ui.getComponent("diamond_num06")).setNumber(baoshi + "");
        return false;
    }

    @Override
    public void paint() {
        DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
            (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH
                / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
        ui.paint();
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        ui.onTouchEvent(event);
    }

    @Override
    public void onUITouchEvent(Component c, MotionEvent event) {
        if (event.isUiACTION_UP(c, "button_confirm1998")) {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
            // The >= check lets a balance of exactly 50 pay, leaving 0.
            if (GameData.getgem() >= baoshi) {
                // Gems are taken before the time field is changed, and the save that follows
                // stores both changes together.
                GameData.addgem(-baoshi, false);
                GameData.chongwu_tansuoCD_time = -1L;
                GameData.getInstance().save();
                // Switching to null only after the save means the popup closes with the purchase
                // already stored.
                GameManager.ChangeModule(null);
            } else {
                GameManager.ChangeModule(null);
                GameManager.forbidModule(new UI_noEnoughDiamond());
            }
        } else if (event.isUiACTION_UP(c, "button_close1989")) {
            AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
            GameManager.ChangeModule(null);
        }
    }

    @Override
    public void release() {
        ui.unLoadAllTextureAtlas();
        ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
        ResourceManager.unload(AudioDef.Sound_return_ogg);
        ResourceManager.unload(AudioDef.Sound_click_ogg);
    }

    /**
     * Key code 4 gives the same sound and exit as button_close1989; false is returned for every
     * key.
     */
    @Override
    public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
        if (keyCode == 4) {// 返回键
            AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
            GameManager.ChangeModule(null);
        }
        return false;
    }
}
