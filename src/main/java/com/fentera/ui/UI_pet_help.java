/*
 * Shows a fixed help layout over the stretched backdrop and holds no game data. It closes on the
 * thelpclose touch-up or key code 4, each playing the return sound and switching the module to
 * null. Resources are paired as in the other pet popups: loadAssetManager adds the layout atlases,
 * two sounds and the shared atlas, and release unloads them.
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
import com.fentera.util.ui.Component;

public class UI_pet_help extends com.fentera.GameEngine.Module {
    Component ui;
    TextureAtlas.AtlasRegion backAtlasRegion;

    @Override
    public void loadAssetManager() {
        ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pet_help_json));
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
        // thelpclose is made touchable here; it is the only component onUITouchEvent acts on.
        ui.getComponent("thelpclose").setTouchAble(true);
        return false;
    }

    @Override
    public void paint() {
        // Same backdrop as the other pet popups: offset 30 zoomed pixels up and left, scaled one
        // region past the screen, and drawn before the layout.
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
        if (event.isUiACTION_UP(c, "thelpclose")) {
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
     * Key code 4 leads to the same exit as thelpclose; false is returned for every key.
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
