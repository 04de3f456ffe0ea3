/*
 * Shows a sequence of logo images while the real loading screen is prepared behind them.
 * initialize loads logo.png, logo1.png and so on up to logo9.png, stopping at the first missing
 * file, and run picks the logo for the elapsed time. The first run call builds a UI_Loading with
 * its music and UI. release hands that UI_Loading to SocoMain and GameManager as the loading
 * module, then unloads the same logo files.
 */
package com.fentera.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.SocoMain;
import com.fentera.demo.ui.GameLoading;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_Logo extends GameLoading {

	Texture texture;
	Texture[] textures = new Texture[10];
	float time;
	boolean addLoading = true;
	GameLoading gameLoading;

	@Override
	public byte getLoadingState() {
		return B_state;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		for (int i = 0; i < textures.length; i++) {
			String suffix = "";
			if (i > 0) {
				suffix += i;
			}
			if (Gdx.files.internal("logo" + suffix + ".png").exists()) {
				ResourceManager.addTexture("logo" + suffix + ".png");
				// Each logo load is waited for so its slot can be filled at once. Slots after the
				// first missing file stay null.
				ResourceManager.waitLoadFinsh();
				textures[i] = ResourceManager.getTexture("logo" + suffix + ".png");
			} else {
				break;
			}
		}

		time = 0;
		texture = textures[0];
		return false;
	}

	@Override
	public void paint() {
		DrawUtil.drawRect(0, 0, GameConfig.SW, GameConfig.SH, Color.WHITE, ShapeRenderer.ShapeType.Filled);

		float x = (GameConfig.SW - texture.getWidth() * GameConfig.f_zoomx) / 2;
		float y = (GameConfig.SH - texture.getHeight() * GameConfig.f_zoomy) / 2;
		DrawUtil.draw(texture, x, y, 0, 0, GameConfig.f_zoomx, GameConfig.f_zoomy, 0, false, false);
	}

	@Override
	public void release() {
		texture.dispose();
		SocoMain.gameLoading = gameLoading;
		GameManager.loadingMoudule = gameLoading;
		for (int i = 0; i < textures.length; i++) {
			String suffix = "";
			if (i > 0) {
				suffix += i;
			}
			if (Gdx.files.internal("logo" + suffix + ".png").exists()) {
				ResourceManager.unload("logo" + suffix + ".png");
			} else {
				break;
			}
		}
	}

	@Override
	public void run() {
		time += Gdx.graphics.getDeltaTime();
		if (addLoading) {
			addLoading = false;
			GameConfig.defalutLoadUI = CocoUIDef.uijson_loading_json;
			gameLoading = new UI_Loading();
			if (gameLoading.getLoadMusic() != null)
				ResourceManager.addMusic(gameLoading.getLoadMusic());
			if (ResourceManager.getFile(gameLoading.getLoadUI()) != null) {
				Component ui = Component.load(ResourceManager.getFile(gameLoading.getLoadUI()));
				ui.loadAllTextureAtlas(false);
				gameLoading.setUI(ui);
			}
		}
		// Each logo shows for two seconds. With logo.png, logo1.png and logo2.png, time 5.3 gives
		// index 2, and time 6 reaches empty slot 3, so logo2 stays on screen until loading ends.
		int index = (int) (time / 2);
		boolean pastLast = index > textures.length - 1;
		if (pastLast) {
			index = textures.length - 1;
		}
		// A null slot keeps the previous texture, so the last logo found stays drawn.
		if(textures[index] != null){
			texture = textures[index];
		}
		
		// Finishes only when loading is done and the index has reached an empty slot or gone past
		// the last slot, that is, after every logo has had its two seconds.
		if (ResourceManager.update() && (pastLast || textures[index] == null)) {
			AudioUtil.PlaySound(AudioDef.Sound_gamebegin_ogg);
			 // The state 4 set here is what getLoadingState returns.
			 B_state = 4;
		}
	}

}
