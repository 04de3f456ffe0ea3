/*
 * Shows the achievement panel: a header layout with coin and gem counts above 24 copies of one bar
 * layout, stacked in a clipped, vertically scrolling list. Each bar gets a numbered text and icon
 * image, a reward amount with its icon, and a completion mark found by comparing the thresholds in
 * GameData.chengjiu with the progress in GameData.Gamechengjiu. Touch events go to the header and
 * to every bar. When getPointerCount is 0 they also drive the Tuodong scroller, whose offset paint
 * uses to place the bars each frame. loadAssetManager must run before initialize, which fills in
 * the bars.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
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

import java.util.ArrayList;

/**
 * 成就面板
 */
public class UI_chengjiu extends Module {

	private Component ui;
	/**
	 * onUITouchEvent parses the text after this prefix as an integer, e.g. "Button_share7" gives
	 * 7; a non-numeric remainder throws NumberFormatException.
	 */
	private final String buttonStr = "Button_share";
	private ArrayList<Component> list = new ArrayList<Component>();

	/**
	 * Replaced with a fresh instance in initialize, so scroll state does not carry over between
	 * initialisations.
	 */
	Tuodong tuodong = new Tuodong();

	public UI_chengjiu() {

	}

	private void initAtlasRegion() {
		for (int i = 0; i < list.size(); i++) {
			// Bar index i becomes a two-digit number, e.g. i=0 gives "01" and i=9 gives "10".
			// replace swaps each "01" in the resource name for it, picking that bar's own text and
			// icon regions.
			String bj = "" + (i + 1);
			if (i < 9)
				bj = "0" + (i + 1);
			TextureAtlas.AtlasRegion r1 = ResourceManager.getAtlasRegion(CocoUIDef.text_actext_01_png
					.replace("01", bj));
			TextureAtlas.AtlasRegion r2 = ResourceManager.getAtlasRegion(CocoUIDef.achievement_ac_icon_01_png
					.replace("01", bj));

			CCImageView actext_01 = (CCImageView) list.get(i).getComponent(
					"actext_01");
			CCImageView icon_achievement = (CCImageView) list.get(i)
					.getComponent("icon_achievement");
			CCLabelAtlas prize_num = (CCLabelAtlas) list.get(i).getComponent(
					"prize_num01");
			CCImageView icon_coin01 = (CCImageView) list.get(i).getComponent(
					"icon_coin01");
			CCImageView icon_seed01 = (CCImageView) list.get(i).getComponent(
					"icon_seed01");
			CCImageView icon_diamond01 = (CCImageView) list.get(i)
					.getComponent("icon_diamond01");
			icon_achievement.setAtlasRegion(r2,0.38f);
			actext_01.setAtlasRegion(r1);
			// Rewards cycle in groups of three: slot 0 of each group is 2000 coins, and slots 1
			// and 2 are diamonds, 100 and 200 by default. Bars 10 and 13 are raised to 150 and
			// 200, and bars 11 and 14 to 300 and 400.
			if (i % 3 == 0) {
				prize_num.setNumber(2000 + "");
				icon_coin01.setVisible(true);
				icon_seed01.setVisible(false);
				icon_diamond01.setVisible(false);
			} else if (i % 3 == 1) {
				icon_coin01.setVisible(false);
				icon_seed01.setVisible(false);
				icon_diamond01.setVisible(true);
				if (i == 10) {
					prize_num.setNumber(150 + "");
				} else if (i == 13) {
					prize_num.setNumber(200 + "");
				} else {
					prize_num.setNumber(100 + "");
				}

			} else if (i % 3 == 2) {
				icon_coin01.setVisible(false);
				icon_seed01.setVisible(false);
				icon_diamond01.setVisible(true);
				if (i == 11) {
					prize_num.setNumber(300 + "");
				} else if (i == 14) {
					prize_num.setNumber(400 + "");
				} else {
					prize_num.setNumber(200 + "");
				}
			}
		}
		// 完成后描画绿色的√
		int intactLength = GameData.chengjiu.length;
		// The row length comes from row 0 for every row. Row i, column j2 maps to bar i*3+j2, e.g.
		// row 2, column 1 is bar 7, so rows times 3 must stay within the 24 bars.
		int diffValue = GameData.chengjiu[0].length;
		for (int i = 0; i < intactLength; i++) {
			for (int j2 = 0; j2 < diffValue; j2++) {
				CCImageView text_complet = (CCImageView) list.get(i * 3 + j2)
						.getComponent("text_complet");
				System.out.println("GameData.chengjiu[j][j2]=="
						+ GameData.chengjiu[i][j2]);
				System.out.println("GameData.Gamechengjiu[j]=="
						+ GameData.Gamechengjiu[i]);
				// Progress equal to the threshold already counts as complete.
				if (GameData.chengjiu[i][j2] <= GameData.Gamechengjiu[i]) {
					System.out.println(true);
					text_complet.setVisible(true);
				} else {
					text_complet.setVisible(false);
				}
			}
		}
	}

	@Override
	public boolean initialize() {
		// ui and the bars in list come from loadAssetManager and must already be loaded here.
		ui.init();
		ui.addUITouchListener(this);
		
		CCLabelAtlas jinbinum=(CCLabelAtlas)ui.getComponent(UIStr.json_public_name_coinnum);
		jinbinum.setNumber(String.valueOf(GameData.getmoney()));
		CCLabelAtlas zuanshinum=(CCLabelAtlas)ui.getComponent(UIStr.json_public_name_diamondnum);
		zuanshinum.setNumber(String.valueOf(GameData.getgem()));
		
		// 一页一页的滑动功能
		for (int i = 0; i < list.size(); i++) {
			// Each bar is initialised and listened to like the header, so button releases inside
			// any bar reach onUITouchEvent.
			Component c = list.get(i);
			c.init();
			c.addUITouchListener(this);
		}
		initAtlasRegion();
		// The scroller is given one height per bar, read after init, together with a value of 20
		// scaled by f_zoom.
		int[] t_l = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			t_l[i] = (int) list.get(i).getHeight();
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), t_l);
		tuodong.mimiPage = 3;
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
		
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_achievement_json));
		ui.loadAllTextureAtlas(false);
		// 一页一页的滑动功能 添加了24个模块
		for (int i = 0; i < 24; i++) {
			// Each bar is a separate load of the same layout, so each holds its own component
			// state. Only the first loads the atlases, and release unloads only through that one.
			Component ui_sho = Component.load(ResourceManager.getFile(CocoUIDef.uijson_achievement_bar_json));
			list.add(ui_sho);
			if (i == 0)
				ui_sho.loadAllTextureAtlas(false);
		}
	}

	@Override
	public void run() {
		// Advances the scroller once per frame; paint reads its x afterwards.
		tuodong.run();
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		for (int i = 0; i < list.size(); i++)
			list.get(i).onTouchEvent(event);
		// The touch y is flipped against the screen height, e.g. a touch at 100 on an 800-high
		// screen gives 700.
		int y = GameConfig.SH - (int) event.getY();
		// The scroller is fed only when getPointerCount returns 0; the header and the bars get the
		// event either way.
		if (event.getPointerCount() == 0) {
			// 0 = down, 1 = up, 2 = move
			if (event.getAction() == 0) {
				tuodong.onDown(y);
			} else if (event.getAction() == 1) {
				tuodong.onUP(y);
			} else if (event.getAction() == 2) {
				tuodong.onMove(y);
			}
		}
	}

	@Override
	public void onUITouchEvent(Component sourcecomponent, MotionEvent event) {
		// Any component whose name starts with the prefix matches; the parsed index is only
		// printed.
		if (event.startWithUiACTION_UP(sourcecomponent, buttonStr)) {
			int index = Integer.parseInt((sourcecomponent.getName()
					.substring(buttonStr.length())));
			System.out.println(index);
		} else if (event.isUiACTION_UP(sourcecomponent, "button_back01")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		ui.paint();
		// The batch is ended before clipping starts, so the header is drawn without the clip. The
		// clip band runs from 85 to 665 scaled by f_zoomy, e.g. a height of 580 when f_zoomy is 1.
		DrawUtil.batchEnd();
		
		float y = 85 * GameConfig.f_zoomy;
		float height = (665 * GameConfig.f_zoomy) - y;
		boolean clip = DrawUtil.clipBegin(0, y, GameConfig.SW, height);
		int hh = 0;
		// The loop count comes from tuodong.jiedian, not from list, so jiedian must not be longer
		// than the 24 bars.
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Component c = list.get(i);
			// The offset is tuodong.x, plus jiange per bar, plus the heights of the earlier bars.
			// With x 0, jiange 20 and 100-high bars, bar 2 gets 0+40+200 = 240 and is drawn that
			// far below the 645 line, centred horizontally.
			int a = tuodong.x + tuodong.jiange * i + hh;
			c.setWorldXY((GameConfig.SW - c.getWidth()) / 2, GameConfig.SH - 645 * GameConfig.f_zoomy - a);
			c.paint();
			hh += c.getHeight();
		}
		// clipEnd runs only when clipBegin reported that a clip was started.
		if (clip)
			DrawUtil.clipEnd();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		// Only bar 0 loaded atlases in loadAssetManager, so only it unloads them.
		list.get(0).unLoadAllTextureAtlas();
		
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}
}
