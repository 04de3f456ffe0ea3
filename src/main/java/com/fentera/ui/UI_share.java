/*
 * Offers a gem reward for sharing, with the variant chosen by the constructor's index. initialize
 * shows one of three title images and the prize amount for that index. button_share hands the
 * chosen share texts to Platform.platform.share and closes the dialog straight away. The reward is
 * granted later, and only if the platform calls confirm on the listener. button_noshare and Back
 * close the dialog without sharing.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_share extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Share variant, expected to be 0 to 5. Other values leave the title images and prize label as
	 * loaded and grant nothing on confirm.
	 */
	int index = 0;
	
	public UI_share(int ran) {
		index = ran;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Back is ignored while the tutorial is active.
		if (keyCode == Keys.BACK && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public boolean initialize() {
		this.backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		ui.init();
		ui.addUITouchListener(this);
		// Indexes 0 and 5 show different titles with a 50-gem prize. Indexes 1 to 4 share one
		// title and a 100-gem prize.
		switch (index) {
		case 0:
			((CCImageView)ui.getComponent("sharename")).setVisible(false);
			((CCImageView)ui.getComponent("sharename1")).setVisible(true);
			((CCImageView)ui.getComponent("sharename2")).setVisible(false);
			((CCLabelAtlas)ui.getComponent("prizenum02")).setNumber("50");
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			((CCImageView)ui.getComponent("sharename")).setVisible(false);
			((CCImageView)ui.getComponent("sharename1")).setVisible(false);
			((CCImageView)ui.getComponent("sharename2")).setVisible(true);
			((CCLabelAtlas)ui.getComponent("prizenum02")).setNumber("100");
			break;
		case 5:
			((CCImageView)ui.getComponent("sharename")).setVisible(true);
			((CCImageView)ui.getComponent("sharename1")).setVisible(false);
			((CCImageView)ui.getComponent("sharename2")).setVisible(false);
			((CCLabelAtlas)ui.getComponent("prizenum02")).setNumber("50");
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_share_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void onTouchEvent(MotionEvent event){
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component com, MotionEvent event) {
		if (event.isUiACTION_UP(com, "button_share")) {
			int temp_index = 0;
			// Picks which entry of GameData.fenxiang and fenxiang2 to share. Index 0 uses 2, 1 and
			// 3 use 4, 2 and 4 use 3, 5 rolls throwDice(0, 1), and any other value uses 0.
			switch (index) {
			case 0:
				temp_index = 2;
				break;
			case 1:
			case 3:
				temp_index = 4;
				break;
			case 2:
			case 4:
				temp_index = 3;
				break;
			case 5:
				temp_index = Library2.throwDice(0, 1);
				break;
			default:
				break;
			}
			Platform.platform.share(GameData.fenxiang[temp_index], GameData.fenxiang2[temp_index], new DialogListener() {
				
				@Override
				public void confirm() {
					// The share offer for this index is cleared before paying. The amount paid
					// matches the prize that initialize showed: 50 gems for 0 and 5, and 100 for 1
					// to 4.
					GameData.isfenxiang[index] = false;
					switch(index){
					case 0:
					case 5:
						GameData.addgem(50, true);
						GameManager.forbidModule(new UI_showawardRenwu(new int[]{1,50}));
						break;
					case 1:
					case 2:
					case 3:
					case 4:
						GameData.addgem(100, true);
						GameManager.forbidModule(new UI_showawardRenwu(new int[]{1,100}));
						break;
					default:
						break;
					}
				}
				
				@Override
				public void cancel() {
					
				}
			});
			// The dialog closes without waiting for the share result. The listener still reads
			// this module's index field when it runs.
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(com, "button_noshare")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		// The scale is screen size over region size plus one, drawn from a 30-unit zoomed offset,
		// so the background overfills the screen.
		DrawUtil.draw(this.backAtlasRegion, -30f*GameConfig.f_zoom, -30f*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/this.backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH/this.backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	@Override
	public void run() {
		
	}

}
