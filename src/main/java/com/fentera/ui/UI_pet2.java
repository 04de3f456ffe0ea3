/*
 * Shows a pet popup in one of two modes chosen by the constructor's index. Above zero, it shows
 * the info picture for that index. Otherwise the constructor rolls one or two weighted random
 * rewards from the Item table, grants them through GameData and saves, all before anything is
 * drawn. loadAssetManager must run before initialize, since it creates the ui layout that
 * initialize binds and fills from index2. paint lays the stretched share_black_bg00_png backdrop
 * under the layout, raw touches go to ui (which reports component touches back to onUITouchEvent),
 * and release unloads what loadAssetManager added.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * Instance fields hold one popup's state, while Item is a static table shared by every instance.
 * Row positions in Item matter because the reward code refers to one row by its index.
 */
public class UI_pet2 extends com.fentera.GameEngine.Module {
    /**物品id，图片，权重(等级<10)，最少数量，最多数量，每级最多数量加成(/1000)，权重(等级>=10)，权重(等级>=20)     */
    public final static String[][] Item = {
        {"0", CocoUIDef.new2_gprop_01_png, "0", "1", "1", "0", "10", "0"},
        {"1", CocoUIDef.new2_gprop_02_png, "0", "1", "1", "0", "10", "0"},
        {"2", CocoUIDef.new2_gprop_03_png, "0", "1", "1", "0", "0", "10"},
        {"3", CocoUIDef.new2_gprop_04_png, "0", "1", "1", "0", "10", "0"},
        {"4", CocoUIDef.new2_seed_01_png, "20", "1", "1", "0", "0", "0"},
        {"5", CocoUIDef.new2_seed_02_png, "15", "1", "1", "0", "0", "0"},
        {"6", CocoUIDef.new2_seed_03_png, "0", "1", "1", "0", "6", "0"},
        {"7", CocoUIDef.new2_seed_04_png, "0", "1", "1", "0", "0", "10"},
        {"10", CocoUIDef.new2_piece01_png, "0", "1", "1", "0", "2", "0"},
        {"11", CocoUIDef.new2_piece02_png, "0", "1", "1", "0", "2", "0"},
        {"12", CocoUIDef.new2_piece03_png, "0", "1", "1", "0", "2", "0"},
        {"13", CocoUIDef.new2_piece04_png, "0", "1", "1", "0", "2", "0"},
        {"14", CocoUIDef.new2_piece05_png, "0", "1", "1", "0", "2", "0"},
        {"15", CocoUIDef.new2_piece06_png, "0", "1", "1", "0", "2", "0"},
        {"16", CocoUIDef.new2_piece07_png, "0", "1", "1", "0", "2", "0"},
        {"17", CocoUIDef.new2_piece08_png, "0", "1", "1", "0", "2", "0"},
        {"18", CocoUIDef.new2_piece09_png, "0", "1", "1", "0", "2", "0"},
        {"19", CocoUIDef.new2_piece10_png, "0", "1", "1", "0", "2", "0"},
        {"40", CocoUIDef.new2_material_branch_png, "15", "1", "1", "0", "0", "0"},
        {"41", CocoUIDef.new2_material_hemp_png, "15", "1", "1", "0", "0", "0"},
        {"42", CocoUIDef.new2_material_chips_png, "0", "1", "1", "0", "10", "0"},
        {"43", CocoUIDef.new2_material_stones_png, "0", "1", "1", "0", "10", "0"},
        {"44", CocoUIDef.new2_material_iron_png, "0", "1", "1", "0", "0", "10"},
        {"45", CocoUIDef.new2_material_spar_png, "0", "1", "1", "0", "0", "10"},
        {"46", CocoUIDef.new2_gprop_01_png, "0", "1", "1", "0", "0", "0"},
        {"20", CocoUIDef.new2_piece11_png, "0", "1", "1", "0", "0", "0"},
        {"8", CocoUIDef.new2_gprop_01_png, "0", "1", "1", "0", "0", "0"},
        {"21", CocoUIDef.new2_piece12_png, "0", "1", "1", "0", "0", "0"},
        {"1000", CocoUIDef.new2_coin_png, "35", "1000", "5000", "100000", "0", "0"}, //硬币
        {"1001", CocoUIDef.new2_diamond_png, "0", "50", "100", "5000", "0", "12"}, //钻石
        {"2000", CocoUIDef.new2_t1_png, "0", "1", "1", "0", "2", "4"},
        {"2001", CocoUIDef.new2_t2_png, "0", "1", "1", "0", "2", "4"},
        {"2002", CocoUIDef.new2_t3_png, "0", "1", "1", "0", "2", "4"},
        {"2003", CocoUIDef.new2_t4_png, "0", "1", "1", "0", "2", "4"},
        {"2004", CocoUIDef.new2_t5_png, "0", "1", "1", "0", "2", "4"},
        {"2005", CocoUIDef.new2_t6_png, "0", "1", "1", "0", "2", "4"},
        {"2006", CocoUIDef.new2_t7_png, "0", "1", "1", "0", "2", "4"},
        {"2007", CocoUIDef.new2_t8_png, "0", "1", "1", "0", "2", "4"},
        {"2008", CocoUIDef.new2_t9_png, "0", "1", "1", "0", "2", "4"},
        {"2009", CocoUIDef.new2_t10_png, "0", "1", "1", "0", "2", "4"},
        {"2010", CocoUIDef.new2_t11_png, "0", "1", "1", "0", "2", "4"},
        {"2011", CocoUIDef.new2_t12_png, "0", "1", "1", "0", "2", "4"},
    };

    Component ui;

    CCImageView icon1ccImageView;
    CCImageView icon2ccImageView;
    CCImageView icon3ccImageView;
    TextureAtlas.AtlasRegion backAtlasRegion;
    /**
     * Above zero selects info mode and names the t<index>_info picture; zero or less selects
     * reward mode.
     */
    int index = -1;
    /**index2[i](0物品在Item中的下标，1数量)*/
    int[][] index2;

    TextureAtlas.AtlasRegion textAtlasRegion;// 说明图片
    TextureAtlas.AtlasRegion image1AtlasRegion;// 图片
    TextureAtlas.AtlasRegion image2AtlasRegion;// 图片

    /**
     * Constructing with index <= 0 grants the reward right away, so each new instance in that mode
     * gives the player another reward whether or not the popup is ever shown.
     */
    public UI_pet2(int index) {
        this.index = index;
        if (index <= 0) {// 随机发放奖励
            // A second reward slot is added when a roll over 0 to 999 falls below 20 times the pet
            // level; at level 3 the bound is 60, at level 10 it is 200.
            if (Library2.throwDice(0, 999) < GameData.chongwu_level * 20) {
                index2 = new int[2][2];
            } else index2 = new int[1][2];

            // from holds one weight per Item row: column 7 at level 20 or more, column 6 at 10 to
            // 19, and column 2 below 10. Coins (weight 35 in column 2, 0 elsewhere) can thus be
            // drawn only below level 10, and diamonds only from level 20.
            int[] from = new int[Item.length];
            for (int i = 0; i < from.length; i++) {
                if (GameData.chongwu_level >= 20)
                    from[i] = Integer.parseInt(Item[i][7]);
                else if (GameData.chongwu_level >= 10)
                    from[i] = Integer.parseInt(Item[i][6]);
                else from[i] = Integer.parseInt(Item[i][2]);
            }
            // Each slot draws a row index from the weights, then a count from column 3 up to
            // column 4 plus column 5 times level over 1000. Multiplying before dividing keeps
            // small bonuses: diamonds at level 20 give 50 up to 100 + 5000*20/1000 = 200, and
            // coins at level 5 give 1000 up to 5500.
            for (int i = 0; i < index2.length; i++) {
                // 随机的物品
                index2[i][0] = Library2.throwDice(from);
                // 随机个数
                index2[i][1] = Library2.throwDice(Integer.parseInt(Item[index2[i][0]][3]),
                    Integer.parseInt(Item[index2[i][0]][4]) + Integer.parseInt(Item[index2[i][0]][5])
                        * GameData.chongwu_level / 1000);
                // Column 0 holds the numeric item id, which differs from the row index; for
                // example, row 29 has id 1001.
                int itemId = Integer.parseInt(Item[index2[i][0]][0]);
                // Ids 2000 to 2011 map to GameData.chongwu_item slots 0 to 11 by subtracting 2000.
                if (itemId >= 2000 && itemId < 3000) {
                    // 已有5个以上时改为钻石
                    if (GameData.chongwu_item[itemId - 2000] >= 5) {
                        // Row 29 is the id 1001 diamond row, and the count is rolled again from
                        // that row's own columns, so moving rows in Item would change what this
                        // swap gives.
                        index2[i][0] = 29;
                        index2[i][1] = Library2.throwDice(Integer.parseInt(Item[index2[i][0]][3]),
                            Integer.parseInt(Item[index2[i][0]][4]) + Integer.parseInt(Item[index2[i][0]][5])
                                * GameData.chongwu_level / 1000);
                    }
                }

                // The id is read again because the swap above may have changed the row.
                itemId = Integer.parseInt(Item[index2[i][0]][0]);
                // 发放随机到的物品
                if (itemId == 1000) {// 硬币
                    // Coin and gem rewards pass their rolled count to addmoney and addgem.
                    GameData.addmoney(index2[i][1], false);
                } else if (itemId == 1001) {// 宝石
                    GameData.addgem(index2[i][1], false);
                } else if (itemId >= 2000) {
                    // Ids of 2000 and above raise their chongwu_item slot by exactly one and
                    // ignore the count. Those rows have minimum and maximum 1 and bonus 0, so the
                    // count is 1 anyway.
                    GameData.chongwu_item[itemId - 2000]++;
                } else {
                    // Remaining ids, such as 0 to 21 and 40 to 46, go through addItem with the
                    // rolled count.
                    GameData.addItem(itemId, index2[i][1], false, false);
                }
            }

            // Saved once, after every slot has been granted, so two rewards are stored together.
            GameData.getInstance().save();
        }
    }

    @Override
    public void loadAssetManager() {
        // ui is only created here, so initialize, paint and the touch handlers depend on this
        // having run first.
        ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pet2_json));
        ui.loadAllTextureAtlas(false);

        ResourceManager.addSound(AudioDef.Sound_return_ogg);
        ResourceManager.addSound(AudioDef.Sound_click_ogg);
        // release unloads this shared atlas and both sounds again, keeping loads and unloads
        // paired.
        ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
    }

    @Override
    public boolean initialize() {
        ui.init();
        ui.addUITouchListener(this);
        backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);

        icon1ccImageView = (CCImageView) ui.getComponent("icon1");
        icon2ccImageView = (CCImageView) ui.getComponent("icon2");
        icon3ccImageView = (CCImageView) ui.getComponent("icon3");

        ((CCButton) ui.getComponent("button_close")).setTouchAble(true);
        // In info mode only the tinfo picture is shown; the reward text and all three icons are
        // hidden.
        if (index > 0) {// 显示说明
            // The picture name is built from index, so index 3 loads cocoUI/new2/t3_info.png.
            textAtlasRegion = ResourceManager.getAtlasRegion("cocoUI/new2/t" + index + "_info.png");
            ((CCImageView) ui.getComponent("tinfo")).setAtlasRegion(textAtlasRegion);
            ui.getComponent("getprizetext").setVisible(false);
            icon1ccImageView.setVisible(false);
            icon2ccImageView.setVisible(false);
            icon3ccImageView.setVisible(false);
            ui.getComponent("tinfo").setVisible(true);
            // The help component is shown only when chongwu_item[index - 1] is negative; index 1
            // reads slot 0, the slot that id 2000 rewards raise.
            if (GameData.chongwu_item[index - 1] >= 0)
                ui.getComponent("help").setVisible(false);
            else ui.getComponent("help").setVisible(true);
        } else {// 显示获得的奖励
            ui.getComponent("getprizetext").setVisible(true);
            ui.getComponent("tinfo").setVisible(false);
            // Two rewards use icon2 and icon3 side by side, while one reward uses icon1 alone;
            // each icon's num label gets the rolled count as text.
            if (index2.length > 1) {
                icon1ccImageView.setVisible(false);
                icon2ccImageView.setVisible(true);
                icon3ccImageView.setVisible(true);
                // 第一个物品图片
                icon2ccImageView.setAtlasRegion(ResourceManager.getAtlasRegion(Item[index2[0][0]][1]));
                // 第一个物品个数
                ((CCLabelAtlas) icon2ccImageView.getComponent("num")).setNumber(String.valueOf(index2[0][1]));
                // 第二个物品图片
                icon3ccImageView.setAtlasRegion(ResourceManager.getAtlasRegion(Item[index2[1][0]][1]));
                // 第二个物品个数
                ((CCLabelAtlas) icon3ccImageView.getComponent("num")).setNumber(String.valueOf(index2[1][1]));

            } else {
                icon1ccImageView.setVisible(true);
                icon2ccImageView.setVisible(false);
                icon3ccImageView.setVisible(false);
                // 物品图片
                icon1ccImageView.setAtlasRegion(ResourceManager.getAtlasRegion(Item[index2[0][0]][1]));
                // 物品个数
                ((CCLabelAtlas) icon1ccImageView.getComponent("num")).setNumber(String.valueOf(index2[0][1]));
            }
        }

        return false;
    }

    @Override
    public void paint() {
        // The backdrop starts 30 zoomed pixels up and left of the origin and is scaled by the
        // screen size over the region size plus one, so it overhangs the screen. For example, SW
        // 800 over a 16-pixel-wide region gives an x scale of 51. Drawing it before ui.paint keeps
        // the layout on top.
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
        // ui dispatches these to onUITouchEvent through the listener registered in initialize.
        ui.onTouchEvent(event);
    }

    @Override
    public void onUITouchEvent(Component c, MotionEvent event) {
        // Only the close button's touch-up is handled; it plays the return sound and switches the
        // module to null to leave the popup.
        if (event.isUiACTION_UP(c, "button_close")) {
            AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
            GameManager.ChangeModule(null);
        }
    }

    @Override
    public void release() {
        // Frees the layout's atlases, then the three resources added in loadAssetManager.
        ui.unLoadAllTextureAtlas();

        ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
        ResourceManager.unload(AudioDef.Sound_return_ogg);
        ResourceManager.unload(AudioDef.Sound_click_ogg);
    }

}
