/*
 * Plays one Spine animation from the spine_htp_json data, chosen by an entry of
 * GameData.player_beibao, over a dark backdrop with a close button. loadAssetManager loads ui, the
 * Spine data and the return sound. initialize creates the SpineUtil and initByVeg picks the
 * animation; run then places it at screen centre each frame before paint draws it. The close
 * button, and the back key when Jiaoxue.instance().isjiaoxue() is false, leave with the return
 * sound.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

public class UI_vegdemo extends com.fentera.GameEngine.Module {
	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	SpineUtil spine;
	/**
	 * Row index into GameData.player_beibao; column 1 of that row is the value initByVeg switches
	 * on.
	 */
	private int id;

	public UI_vegdemo(int _id) {
		id = _id;
	}

	public void initByVeg(int id) {
		// Maps 1000 to 1011 onto animations in a non-sequential order, e.g. 1001 gives htp_htp_04
		// and 1005 gives htp_htp_03; any other value makes no init call. spine must already exist.
		switch (id) {
		case 1000:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_01);
			break;
		case 1001:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_04);
			break;
		case 1002:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_07);
			break;
		case 1003:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_05);
			break;
		case 1004:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_06);
			break;
		case 1005:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_03);
			break;
		case 1006:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_08);
			break;
		case 1007:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_09);
			break;
		case 1008:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_10);
			break;
		case 1009:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_11);
			break;
		case 1010:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_12);
			break;
		case 1011:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_13);
			break;
		}
	}

	@Override
	public boolean initialize() {
		ui.init();
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.addUITouchListener(this);
		spine = new SpineUtil();
		initByVeg(GameData.player_beibao[id][1]);
		// Passes the close button to Jiaoxue step (4, 12); the close handler later reports (4, 13)
		// with no component.
		Jiaoxue.instance().next(4, 12, (CCButton) ui.getComponent(UIStr.json_vegdemo_button_close11));
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_teaching_bg_json));
		ui.loadAllTextureAtlas(false);
		SpineData.load(SpineDef.spine_htp_json);

	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				GameConfig.SW / (float) backAtlasRegion.getRegionWidth() + 1, GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
		spine.draw();
	}

	@Override
	public void run() {
		// Re-places the animation every frame at screen centre, at scale 1, with no rotation or
		// flip and a full white tint.
		spine.update(GameConfig.SW / 2, GameConfig.SH / 2, 1, 1, 0, false, false, new Color(1, 1, 1, 1));

	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 = back key
		if (keyCode == 4) {
			// While isjiaoxue() is true the back key is ignored, so the close button is the only
			// exit.
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, UIStr.json_vegdemo_button_close11)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			Jiaoxue.instance().next(4, 13, null);
		}
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		// release mirrors loadAssetManager: it unloads the ui atlases, the Spine data and the
		// return sound.
		SpineData.unload(SpineDef.spine_htp_json);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}
}
