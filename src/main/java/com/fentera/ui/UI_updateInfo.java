/*
 * Shows a clipped, drag-scrollable column of five info images over a dark backdrop, with a timed
 * run of five sounds and three particle effects that start one by one. loadAssetManager must run
 * first: it creates ui and queues the atlases, sounds and particle that initialize looks up. run
 * steps soundid on a clock and gates particle updates on it. paint lays out items and effects from
 * the tuodongDistance offset that onTouchEvent builds, and button_close00 ends the screen.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_updateInfo extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	private ArrayList<CCImageView> listItems = new ArrayList<CCImageView>();
	int size = 5;
	public long system_time;

	TextureAtlas.AtlasRegion[] atlasRegions;
	/**
	 * Last pointer y, or -1 after a touch-up; it starts at 0, so paint's spring-back waits for a
	 * first release.
	 */
	int tuodongY;
	/**
	 * Scroll offset added to each item's y; positive values raise the list.
	 */
	float tuodongDistance;
	float soundtime = 0;
	int soundid = 0;

	public ParticleEffect[] pe;

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		for (int i = 0; i < size; i++) {
			// String.replace swaps every '1' in the constant, not only the first, for i + 1.
			String name = CocoUIDef.mapselect_info01_png.replace("1", (i + 1) + "");
			TextureAtlas.AtlasRegion itemRegion = ResourceManager.getAtlasRegion(name);
			CCImageView iv = new CCImageView("item" + i, itemRegion);
			listItems.add(iv);
		}
		soundtime = 0;
		soundid = 0;
		pe = new ParticleEffect[3];
		for (int i = 0; i < pe.length; i++) {
			pe[i] = ParticleUtil.getParticleFromPool(ParticleDef.particle_INFO_EF01_1_p);
		}

		return false;
	}

	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_help02_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_mapselectTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_info01_ogg);
		ResourceManager.addSound(AudioDef.Sound_info02_ogg);
		ResourceManager.addSound(AudioDef.Sound_info03_ogg);
		ResourceManager.addSound(AudioDef.Sound_info04_ogg);
		ResourceManager.addSound(AudioDef.Sound_info05_ogg);
		ResourceManager.addParticle(ParticleDef.particle_INFO_EF01_1_p);
	}

	@Override
	public void paint() {
		// The ratio arguments are screen size over region size plus one, e.g. SW 1280 over a
		// 64-pixel region gives 21.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				GameConfig.SW / (float) backAtlasRegion.getRegionWidth() + 1, GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
		DrawUtil.batchEnd();
		// cliprect
		float s = 195f * GameConfig.f_zoomy;
		// The clip band runs from y 195 to 650 times f_zoomy across the full screen width.
		float clipx = 0;
		float clipy = s;
		float clipw = GameConfig.SW;
		float cliph = (650f * GameConfig.f_zoomy) - s;
		boolean isClipping = DrawUtil.clipBegin(clipx, clipy, clipw, cliph);
		// paint
		int py = 0;
		for (int i = 0; i < size; i++) {
			Component item = listItems.get(i);
			// spring back into range once the drag is released
			if (tuodongY == -1 && i == 0) {
				// Example: items 100 high at f_zoomy 1 give (100 + 3) * 5 = 515, which is taller
				// than the 455 band, so the scroll range is 0..60. This block runs once per frame
				// and moves a released list 10 * f_zoomy per item, 50 * f_zoomy for five items.
				float listHeight = (item.getHeight() + 3 * GameConfig.f_zoomy) * size;
				if (listHeight > (650f * GameConfig.f_zoomy) - s) {
					if (tuodongDistance < 0) {
						tuodongDistance += 10f * size * GameConfig.f_zoomy;
						if (tuodongDistance > 0) {
							tuodongDistance = 0;
						}
					} else if (tuodongDistance > listHeight - (650f * GameConfig.f_zoomy - s)) {
						tuodongDistance -= 10f * size * GameConfig.f_zoomy;
						if (tuodongDistance < listHeight - (650f * GameConfig.f_zoomy - s)) {
							tuodongDistance = listHeight - (650f * GameConfig.f_zoomy - s);
						}
					}
				} else {
					tuodongDistance = 0;
				}
			}
			// Item i sits py below the band top with a 3 * f_zoomy gap, shifted by the drag; at
			// f_zoomy 1 with 100-high items and no drag, item 0 lands at 458 and item 1 at 355.
			int y = (int) ((650f * GameConfig.f_zoomy) - s - py + tuodongDistance + 3 * GameConfig.f_zoomy);
			if (!GameData.ispad()) {
				y += 60 * GameConfig.f_zoom;
			}
			item.setWorldXY((GameConfig.SW - item.getWidth()) / 2, y);
			item.paint();
			py += item.getHeight() + 3 * GameConfig.f_zoomy;
			// Only the first pe.length items carry an effect, centred on the item.
			if (i < pe.length) {
				pe[i].setPosition(GameConfig.SW / 2, y + item.getHeight() / 2);
			}
		}
		for (int i = 0; i < pe.length; i++) {
			ParticleUtil.draw(pe[i]);
		}

		if (isClipping) {
			DrawUtil.clipEnd();
		}
	}

	@Override
	public void release() {
		// Unloads what loadAssetManager added; the particle pool goes before the particle asset.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_info01_ogg);
		ResourceManager.unload(AudioDef.Sound_info02_ogg);
		ResourceManager.unload(AudioDef.Sound_info03_ogg);
		ResourceManager.unload(AudioDef.Sound_info04_ogg);
		ResourceManager.unload(AudioDef.Sound_info05_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_mapselectTexture_atlas);
		ParticleUtil.removePool(ParticleDef.particle_INFO_EF01_1_p);
		ResourceManager.unload(ParticleDef.particle_INFO_EF01_1_p);
	}

	@Override
	public void run() {
		float dt = 0;
		if (system_time > 0) {
			// dt is 0 on the first call, while system_time is still 0, and is capped at 0.1 s, so
			// a long pause advances the timers by no more than that.
			dt = (System.currentTimeMillis() - system_time) / 1000f;
			if (dt > 0.1f)
				dt = 0.1f;
		}
		system_time = System.currentTimeMillis();

		// sound
		soundtime += dt;
		// Step 0 fires at 0.4 s without resetting soundtime, so step 1 fires 2.6 s after start;
		// steps 2 to 4 each wait 1 s after the previous sound, and once soundid is 5 no case
		// matches.
		switch (soundid) {
		case 0:
			if (soundtime > 0.4f) {
				AudioUtil.PlaySound(AudioDef.Sound_info01_ogg);
				soundid = 1;
			}
			break;
		case 1:
			if (soundtime > 2.6f) {
				AudioUtil.PlaySound(AudioDef.Sound_info02_ogg);
				soundid = 2;
				soundtime = 0;
			}
			break;
		case 2:
			if (soundtime > 1.0f) {
				AudioUtil.PlaySound(AudioDef.Sound_info03_ogg);
				soundid = 3;
				soundtime = 0;
			}
			break;
		case 3:
			if (soundtime > 1.0f) {
				AudioUtil.PlaySound(AudioDef.Sound_info04_ogg);
				soundid = 4;
				soundtime = 0;
			}
			break;
		case 4:
			if (soundtime > 1.0f) {
				AudioUtil.PlaySound(AudioDef.Sound_info05_ogg);
				soundid = 5;
				soundtime = 0;
			}
			break;
		}
		// particle
		if (soundid > 1) {
			// Each effect advances only after its sound: pe[0] after info02, pe[1] after info03,
			// pe[2] after info04.
			pe[0].update(dt);
		}
		if (soundid > 2) {
			pe[1].update(dt);
		}
		if (soundid > 3) {
			pe[2].update(dt);
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// 0 = down, 1 = up, 2 = move
		if (event.getAction() == 0) {
			tuodongY = (int) event.getY();
		} else if (event.getAction() == 1) {
			tuodongY = -1;
		} else if (event.getAction() == 2) {
			int detY = (int) event.getY();
			// Adds the pointer's y movement since the last event, e.g. down at 300 then move to
			// 320 adds 20.
			tuodongDistance += event.getY() - tuodongY;
			tuodongY = detY;
		}
	}

	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "button_close00")) {
			// Closing also clears login_First and saves, after handing a new UI_MRjiangli7(0) to
			// forbidModule.
			GameManager.ChangeModule(null);
			GameManager.forbidModule(new UI_MRjiangli7(0));
			GameData.login_First = false;
			GameData.getInstance().save();
		}
	}
}
