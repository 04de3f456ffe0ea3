/*
 * Unlock dialog for a world on the world map, bound to a map icon actor and a stage index given at
 * construction. initialize picks the world name image from the stage index, shows button_uw and
 * hides button_uw1. Either unlock path opens the icon, swaps its button image for the actor's
 * region, zeroes one WORLDMAPID entry and saves. button_uw does this through a platform payment
 * whose success callback does the work, and button_uw1 does it by spending 1000 gems. Touches
 * reach onUITouchEvent through ui, which loadAssetManager must create before initialize.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

public class UI_openNextWorld extends com.fentera.GameEngine.Module {
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;
	/**
	 * Selects both the name image and the WORLDMAPID row: 1 maps to row 2, 2 maps to row 3, and
	 * any other value maps to row 1.
	 */
	int stageIndex;
	WorldmapiconActor iconActor;

	public UI_openNextWorld(WorldmapiconActor iconActor, int stageIndex) {
		this.stageIndex = stageIndex;
		this.iconActor = iconActor;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		CCButton btnCCButton = (CCButton) ui.getComponent("button_uw");
		CCButton btnCCButton1 = (CCButton) ui.getComponent("button_uw1");
		TextureAtlas.AtlasRegion reg = ResourceManager
				.getAtlasRegion(CocoUIDef.dialog01_map_name03_png);
		CCImageView worldname = (CCImageView)ui
				.getComponent("worldname01");
		// Stage 1 uses the name03 region and stage 2 uses name04; any other stage leaves the
		// layout's own image untouched.
		if (stageIndex == 1) {
			worldname.setAtlasRegion(reg);
		} else if (stageIndex == 2) {
			reg = ResourceManager
					.getAtlasRegion(CocoUIDef.dialog01_map_name04_png);
			worldname.setAtlasRegion(reg);
		}
		btnCCButton.setVisible(true);
		btnCCButton1.setVisible(false);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = (Component) Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_unlockworld01_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4
				&&  !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		if (event.isUiACTION_UP(component, "button_uw")) {// 解锁
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Requests a payment of 10 with a fresh order ID. Nothing here closes the dialog, so
			// it stays open until the listener reports success.
			Platform.platform.pay(10, PayID.getOrderID(),
					new PaymentListener() {
						
						@Override
						public void payNotify(boolean isSuccess, String msg) {
							// A failed payment does nothing and leaves the dialog open.
							if(isSuccess){
								// 购买成功
								GameData.addvipScore(40);
								GameData.getInstance().platformIAP(10);
								 
								// 直接开启当前世界的第一个关卡
								iconActor.setOpen(true);
								iconActor.getButton().replaceAtlasRegion(
										iconActor.getAr());
								if (stageIndex == 1) {
									GameData.WORLDMAPID[2][1] = 0;
								} else if (stageIndex == 2) {
									GameData.WORLDMAPID[3][1] = 0;
								} else {
									GameData.WORLDMAPID[1][1] = 0;
								}
								// Saves after both the score changes and the map change, so they
								// persist together.
								GameData.getInstance().save();
								GameManager.ChangeModule(null);
							}
						}
					});
		} else if (event.isUiACTION_UP(component, "button_close961")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(component, "button_uw1")) {
			// Exactly 1000 gems is enough; addgem is then called with -1000 and false.
			if(GameData.getgem()>=1000){
				GameData.addgem(-1000, false);
				// 直接开启当前世界的第一个关卡
				iconActor.setOpen(true);
				iconActor.getButton().replaceAtlasRegion(
						iconActor.getAr());
				if (stageIndex == 1) {
					GameData.WORLDMAPID[2][1] = 0;
				} else if (stageIndex == 2) {
					GameData.WORLDMAPID[3][1] = 0;
				} else {
					GameData.WORLDMAPID[1][1] = 0;
				}
				GameData.getInstance().save();
			}else{
				GameManager.ChangeModule(null);
				GameManager.ChangeModule(new UI_noEnoughDiamond());
				return;
			}

			// Reached only after a successful gem unlock.
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom,
				-30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

}
