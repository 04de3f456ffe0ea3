/*
 * Draws a scene sprite as a Spine animation, using the skeleton name and action from its
 * SpriteData. loadAssetManager and release load and unload the skeleton file. The SpineUtil
 * instance is built on first use, update places it relative to a view offset, and paint draws it.
 */
package com.fentera.game.scenedata;

import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

public class SpriteActor extends Actor {
	SpineUtil spine = null;

	public SpriteData getActorData() {
		return (SpriteData) super.getActorData();
	}

	public SpineUtil getSpine() {
		if (spine == null) {
			spine = new SpineUtil();
			spine.init(SceneData.assetDir+"spine/" + getActorData().getSpineName()+".json",
					getActorData().getSpineAction());
		}
		return spine;
	}

	public int getType() {
		return SceneData.TYPE_SPRITE;
	}

	public void loadAssetManager() {
		SpineData.load(SceneData.assetDir+"spine/" + getActorData().getSpineName()+".json");
	}

	public void paint() {
		getSpine().draw();
	}

	public void release() {
		SpineData.unload(SceneData.assetDir+"spine/" + getActorData().getSpineName()+".json");
	}

	public void update(float px, float py) {

		// The map position is scaled by the actor's zoom and shifted by the view offset; the scale
		// passed to Spine is the zoom divided by GameConfig.f_zoom2.
		float rx = getX() * zoomx;
		float ry = getY() * zoomy;
		getSpine().update(rx - px, ry - py,
				zoomx / GameConfig.f_zoom2,
				zoomy / GameConfig.f_zoom2, 0, false, false, null);
	}
}
