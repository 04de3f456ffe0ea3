/*
 * Sells a gift pack through the platform payment call and, when the payment succeeds, grants gems
 * and items from a fixed reward table. The fuhuo flag chosen at construction picks which of two
 * layouts is loaded and whether closing and buying log GuankaFuHuo events. loadAssetManager has to
 * run before initialize, since ui is created only there.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_haohualibao extends com.fentera.GameEngine.Module
{
	Component ui;

	TextureAtlas.AtlasRegion backAtlasRegion;

	/**
	 * Rows are pairs of id and amount; addReward uses only the amount of row 0 (2888 gems) and
	 * passes rows 1 to 6 to addItem, so the 1001 in row 0 is never read there.
	 */
	private int[][] reward ={{1001,2888},{0,20},{1,20},{2,10},{6,1},{8,1},{9,1}};
	
	boolean	fuhuo	= false;
	public UI_haohualibao(boolean fuhuo)
	{
		this.fuhuo = fuhuo;
	}

	public void addReward()
	{
		for (int i = 0; i < reward.length; i++)
		{
			// First entry is the gem amount; the others are item id and count
			if (i == 0)
			{
				GameData.addgem(reward[0][1], false);
			}
			else
			{
				GameData.addItem(reward[i][0], reward[i][1], false);
			}
		}
	}

	
	public boolean initialize()
	{
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		if(fuhuo)
		{
		}
		else
		{
		}
		return false;
	}

	
	public void loadAssetManager()
	{
		if(fuhuo)
		{
			ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_lb01_json));
		}
		else
		{
			ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_god02_json));
		}
		ui.loadAllTextureAtlas(false);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
	}

	public void onUITouchEvent(Component c, MotionEvent e)
	{
		if (e.isUiACTION_UP(c, "confirm01"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			// The listener runs once payment finishes; a failed payment grants nothing and leaves
			// the prompt open, because every step, including closing, sits inside the success
			// branch.
			Platform.platform.pay(15, PayID.getOrderID(), new PaymentListener()
			{
				@Override
				public void payNotify(boolean success, String msg)
				{
					if (success)
					{
						addReward();
						GameData.addvipScore(200);
						GameData.getInstance().platformIAP(15);
						GameManager.ChangeModule(null);
						if(fuhuo)
						{
							String[] p = {"复活购买礼包"};
							Platform.platform.collectUserData("GuankaFuHuo", p);
						}
						
						// Saving comes last so the gems, items and VIP score granted above are all
						// persisted after being applied.
						GameData.getInstance().save();
					}
				}
			});

		}
		else if (e.isUiACTION_UP(c, "button_close_0"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			// Closing logs an event only for the fuhuo variant; the other variant closes without
			// one.
			GameManager.ChangeModule(null);
			if (fuhuo)
			{
				String[] p = { "取消复活礼包" };
				Platform.platform.collectUserData("GuankaFuHuo", p);
			}
		}
		
	}

	public void run()
	{
		super.run();
	}

	
	public void paint()
	{
		// Each scale factor is screen size over region size plus one, drawing the background
		// larger than an exact fit, and it is drawn before the layout so the layout sits on top.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	public void release()
	{
		// Unloads the share atlas and both sounds that loadAssetManager added; any asset added
		// there needs a matching unload here.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	
}
