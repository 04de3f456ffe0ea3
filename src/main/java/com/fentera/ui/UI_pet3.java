/*
 * Sells three packs for gems: the pack at position i adds buyfood[i] to GameData.chongwu_shiwu and
 * costs buyfood2[i] gems. initialize writes both numbers into the labels under food1 to food3.
 * Each of button_sell, button_sell2 and button_sell3 checks the gem balance before buying. A
 * purchase or sell_close leaves the popup by switching the module to null; too few gems closes it
 * and opens UI_noEnoughDiamond instead.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_pet3 extends com.fentera.GameEngine.Module {
    /**
     * buyfood and buyfood2 are parallel, so the same position is the same pack; position 0 gives 5
     * for 50 gems. initialize reads buyfood2 for every index of buyfood, so both need equal length
     * and one food component per entry.
     */
    public final static int[] buyfood = {5, 10, 90};
    public final static int[] buyfood2 = {50, 100, 800};
    Component ui;
    TextureAtlas.AtlasRegion backAtlasRegion;

    @Override
    public void loadAssetManager() {
        ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pet3_json));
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
        // Pack i fills food(i+1)'s num label with the amount and its num2 label with the price.
        for (int i = 0; i < buyfood.length; i++) {
            ((CCLabelAtlas) ui.getComponent("food" + (i + 1)).getComponent("num")).setNumber("" + buyfood[i]);
            ((CCLabelAtlas) ui.getComponent("food" + (i + 1)).getComponent("num2")).setNumber("" + buyfood2[i]);
        }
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
        if (event.isUiACTION_UP(c, "button_sell")) {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
            // The check uses >=, so an exact balance still buys: with 50 gems pack one succeeds
            // and leaves 0.
            if (GameData.getgem() >= buyfood2[0]) {
                GameData.chongwu_shiwu += buyfood[0];
                GameData.addgem(-buyfood2[0], true);
                GameManager.ChangeModule(null);
            } else {
                // The popup is closed before UI_noEnoughDiamond is opened, the same order used for
                // the other two packs.
                GameManager.ChangeModule(null);
                GameManager.forbidModule(new UI_noEnoughDiamond());
            }
        } else if (event.isUiACTION_UP(c, "button_sell2")) {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
            if (GameData.getgem() >= buyfood2[1]) {
                GameData.chongwu_shiwu += buyfood[1];
                GameData.addgem(-buyfood2[1], true);
                GameManager.ChangeModule(null);
            } else {
                GameManager.ChangeModule(null);
                GameManager.forbidModule(new UI_noEnoughDiamond());
            }
        } else if (event.isUiACTION_UP(c, "button_sell3")) {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
            // With 799 gems this pack goes to UI_noEnoughDiamond; with 800 it adds 90 to
            // chongwu_shiwu.
            if (GameData.getgem() >= buyfood2[2]) {
                GameData.chongwu_shiwu += buyfood[2];
                GameData.addgem(-buyfood2[2], true);
                GameManager.ChangeModule(null);
            } else {
                GameManager.ChangeModule(null);
                GameManager.forbidModule(new UI_noEnoughDiamond());
            }
        }

        else if (event.isUiACTION_UP(c, "sell_close")) {
            // Closing spends nothing and plays the return sound rather than the click sound.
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

}
