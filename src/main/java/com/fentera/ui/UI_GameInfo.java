/*
 * Displays an information panel from the ci02 layout. The text component "citext01" is hidden, and
 * a separately loaded texture is drawn centred over "ci02bg02". Three exits exist: releasing the
 * close button plays the return sound and calls `forbidModule(null)`; key 4 while `isjiaoxue()` is
 * false calls `forbidModule(null)` without sound; and any touch the ui leaves unused with action 1
 * plays the sound and calls `ChangeModule(null)`.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Texture;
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
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

public class UI_GameInfo extends com.fentera.GameEngine.Module{
	private TextureAtlas.AtlasRegion backAtlasRegion;
	public static final String ci="texture/ci03.png";
	private Component ui;
	CCImageView ciShow;
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_ci02_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTexture(ci);
	}

	@Override
	public boolean initialize() {
		this.backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.init();	
		
		Component the01=ui.getComponent("citext01");
		// A layout without "citext01" is tolerated here.
		if (the01!=null) {
			the01.setVisible(false);
		}
		Component the02=ui.getComponent("ci02bg02");
		Texture ttt=ResourceManager.getTexture(ci);
		
		// Wraps the whole texture as a single region so it can be drawn as a `CCImageView` that is
		// not part of the `ui` tree.
		ciShow=new CCImageView("ci", new TextureAtlas.AtlasRegion(ttt, 0, 0, ttt.getWidth(), ttt.getHeight()));
		// Horizontal centring: with "ci02bg02" at x 100 and width 400, and an image 200 wide, the
		// image x becomes 100 + (400-200)/2 = 200.
		ciShow.setX(the02.getX()+((the02.getWidth()-ciShow.getWidth())/2f));
		// The image is offset by the height difference less 10*f_zoom. Example: y 50, height 300,
		// image height 100, zoom 1 gives 50 + 200 - 10 = 240.
		ciShow.setY(the02.getY()+((the02.getHeight()-ciShow.getHeight())-10*GameConfig.f_zoom));
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void paint() {
		// The same oversized dimming draw as the purchase dialog, covering the screen edges.
		DrawUtil.draw(backAtlasRegion, -30* GameConfig.f_zoom,-30* GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1,
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
		// Painted after `ui`, so the image sits above every layout component.
		this.ciShow.paint();
	}

	@Override
	public void run() {

	}

	@Override
	public void release() {		
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ui.unLoadAllTextureAtlas();
		// Frees the texture that `loadAssetManager` added under the same path.
		ResourceManager.unload(UI_GameInfo.ci);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.forbidModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		ui.onTouchEvent(e);
		// `ui.onTouchEvent` runs first, so a touch that a component took, such as the close
		// button, does not also trigger this tap-anywhere close.
		if (!e.isUsed()&& e.getAction() == 1) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void onUITouchEvent(Component ui0, MotionEvent e) {
		if(e.isUiACTION_UP(ui0, "ci02close")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		}
	}

}
