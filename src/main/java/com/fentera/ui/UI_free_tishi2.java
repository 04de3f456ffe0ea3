/*
 * Shows one of three prompt images, chosen by an index of 0, 1 or 2, over a stretched background.
 * It closes on any touch release, or on key code 4 unless Jiaoxue reports isjiaoxue().
 * loadAssetManager has to run before initialize because it alone creates the ui layout, and
 * release unloads the atlas and the single sound it added.
 */
package com.fentera.ui;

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

public class UI_free_tishi2 extends com.fentera.GameEngine.Module
{
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	int index=0;
	public UI_free_tishi2(int index)
	{
		this.index = index;
	}

	public boolean initialize()
	{
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);

		ui.init();
		ui.addUITouchListener(this);
		
		// An index outside 0 to 2 matches no branch, leaving all prompt images as set in the
		// layout file.
		if(index==0)
		{
			((CCImageView)ui.getComponent("prompt01")).setVisible(true);
			((CCImageView)ui.getComponent("prompt02")).setVisible(false);
			((CCImageView)ui.getComponent("prompt03")).setVisible(false);
		}
		else if(index==1)
		{
			((CCImageView)ui.getComponent("prompt01")).setVisible(false);
			((CCImageView)ui.getComponent("prompt02")).setVisible(true);
			((CCImageView)ui.getComponent("prompt03")).setVisible(false);
			
			// Any FreeTime2_id other than 1, including 0, shows the first seed image.
			if(GameData.FreeTime2_id == 1){
			    ((CCImageView)ui.getComponent("prompt02_seed")).setVisible(false);
	            ((CCImageView)ui.getComponent("prompt02_seed2")).setVisible(true);
			}
			else{
		        ((CCImageView)ui.getComponent("prompt02_seed")).setVisible(true);
	            ((CCImageView)ui.getComponent("prompt02_seed2")).setVisible(false);
			}
		}
		else if(index==2)
		{
			((CCImageView)ui.getComponent("prompt01")).setVisible(false);
			((CCImageView)ui.getComponent("prompt02")).setVisible(false);
			((CCImageView)ui.getComponent("prompt03")).setVisible(true);
		}
		
		return false;
	}

	
	public void loadAssetManager()
	{
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_freeinfo_json));
		ui.loadAllTextureAtlas(false);
	}

	
	

	public void onTouchEvent(MotionEvent event)
	{
		// The layout receives the event before the module closes, but since onUITouchEvent is
		// empty, a button release does nothing beyond the close below.
		ui.onTouchEvent(event);
		// Any touch release closes the prompt
		if(event.getAction() == 1)
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	public void run()
	{}

	
	public boolean onKeyUp(int keyCode, SocoKeyEvent event)
	{
		if (keyCode == 4)
		{
			if (!Jiaoxue.instance().isjiaoxue())
			{
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}


	public void paint()
	{
		// Same oversized background as the other prompts: each scale is screen size over region
		// size plus one, e.g. 800 over 40 gives 21.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	public void release()
	{
		
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	/**
	 * Nothing is needed here, because onTouchEvent already closes the prompt on every release.
	 */
	public void onUITouchEvent(Component component, MotionEvent event)
	{
		
	}
}
