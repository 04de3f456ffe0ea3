/*
 * Shows a dismissible prompt whose layout, loaded from a UI JSON file, is switched into one of
 * three variants by an index of 0, 1 or 2. loadAssetManager has to run before initialize, because
 * only it creates the ui component. paint draws a stretched background and then the layout, and
 * release unloads the same resources that loadAssetManager added. Touches go to the layout, which
 * calls back onUITouchEvent. There a toggle flips buzaitishi, shows a check mark and stores the
 * choice in the GameData flag for the current index, while the close and confirm buttons log
 * propUsed events before leaving.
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
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

public class UI_free_tishi extends com.fentera.GameEngine.Module
{
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	int index=0;
	CCImageView ccImageView;
	/**
	 * Per-instance toggle state, reset to false by the constructor, so it starts unchecked each
	 * time the prompt opens whatever the stored GameData flags hold; only the noinfo handler
	 * writes those flags.
	 */
	boolean buzaitishi = false;
	public UI_free_tishi(int index)
	{
		this.index = index;
		buzaitishi = false;
	}

	public boolean initialize()
	{
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);

		// Registering this module as listener is what routes button releases in the layout to
		// onUITouchEvent.
		ui.init();
		ui.addUITouchListener(this);
		
		// An index other than 0, 1 or 2 matches no branch, leaving every component at the
		// visibility given by the layout file.
		if(index==0)
		{
			((CCImageView)ui.getComponent("flv_text01")).setVisible(true);
			((CCImageView)ui.getComponent("fs_text01")).setVisible(false);
			((CCImageView)ui.getComponent("fs_text")).setVisible(false);
			((CCImageView)ui.getComponent("towerlup01")).setVisible(false);
			CCImageView CCImageView1 =((CCImageView)ui.getComponent("flv_text"));
			((CCButton)ui.getComponent("confirm_button_0")).setVisible(false);
			CCImageView1.setVisible(true);
			// On pads the text is placed at world position (0, -30 scaled by f_zoomy), for example
			// y = -30 when f_zoomy is 1.
			if( GameData.ispad()  ){
			    CCImageView1.setWorldXY(0.f, -30*GameConfig.f_zoomy);
			}
		}
		else if(index==1)
		{
			((CCImageView)ui.getComponent("flv_text01")).setVisible(false);
			((CCImageView)ui.getComponent("fs_text01")).setVisible(true);
			((CCImageView)ui.getComponent("fs_text")).setVisible(true);
			((CCImageView)ui.getComponent("flv_text")).setVisible(false);
			((CCImageView)ui.getComponent("towerlup01")).setVisible(false);
			// Only ids 0 and 1 pick a seed image; any other value leaves both seed images as
			// loaded.
			if(GameData.FreeTime2_id == 0){
    			((CCImageView)ui.getComponent("free_seed")).setVisible(true);
    			((CCImageView)ui.getComponent("free_seed01")).setVisible(false);
    		}
		    else if(GameData.FreeTime2_id == 1){
		        ((CCImageView)ui.getComponent("free_seed")).setVisible(false);
                ((CCImageView)ui.getComponent("free_seed01")).setVisible(true);
		    }
			((CCButton)ui.getComponent("confirm_button_0")).setVisible(false);
		}
		
		else if(index==2)
		{
			((CCImageView)ui.getComponent("flv_text01")).setVisible(false);
			((CCImageView)ui.getComponent("fs_text01")).setVisible(false);
			((CCImageView)ui.getComponent("fs_text")).setVisible(false);
			((CCImageView)ui.getComponent("flv_text")).setVisible(false);

			((CCButton)ui.getComponent("confirm_button")).setVisible(false);
			((CCImageView)ui.getComponent("towerlup01")).setVisible(true);
			((CCButton)ui.getComponent("confirm_button_0")).setVisible(true);
		}
		
		// The check mark starts hidden to match buzaitishi being false, and is first aligned to
		// the noinfo button's x.
		ccImageView = ((CCImageView)ui.getComponent("confirm001"));
		ccImageView.setVisible(false);
		ccImageView.setX(((CCButton)ui.getComponent("noinfo")).getX());
		if( GameData.ispad()  ){
		    CCButton btn = ((CCButton)ui.getComponent("noinfo"));
			// Offsets the mark by the width difference times minus half of CCButton.getAzoom(): a
			// 100-wide button, a 40-wide mark and zoom 1 give btn.getX() - 30.
			ccImageView.setX(btn.getX()+(btn.getWidth()-ccImageView.getWidth()) * (0.0f-CCButton.getAzoom()/2.0f));
		}
		// Returns false on every path.
		return false;
	}

	
	public void loadAssetManager()
	{
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_free01_json));
		ui.loadAllTextureAtlas(false);
	}

	
	

	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
	}

	public void run()
	{}

	
	public boolean onKeyUp(int keyCode, SocoKeyEvent event)
	{
		// Only key code 4 is handled, and it is ignored while Jiaoxue reports isjiaoxue(); the
		// method returns false either way.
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
		// The scale factors are screen size over region size plus one, so the background is drawn
		// larger than an exact fit; SW 800 over a 40-pixel region gives 21 instead of 20. Drawing
		// it before ui.paint keeps the layout on top.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	public void release()
	{
		
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	public void onUITouchEvent(Component component, MotionEvent event)
	{
		// Both leaving buttons log a propUsed event, plus a second noinfo_ event when the toggle
		// is set, before playing a sound and navigating.
		if( event.isUiACTION_UP(component, "button_close01"))
		{
            {
                String param[] = {"freetishi=close"};
                Platform.platform.collectUserData("propUsed", param);
            }
            {
                if(buzaitishi)
                {
                    String param[] = {"freetishi=noinfo_close"};
                    Platform.platform.collectUserData("propUsed", param);
                }
            }
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			
			GameManager.ChangeModule(null);
			
		}
		else if( event.isUiACTION_UP(component, "confirm_button"))
		{
            {
                String param[] = {"freetishi=gotoNongchang"};
                Platform.platform.collectUserData("propUsed", param);
            }
            {
                if(buzaitishi)
                {
                    String param[] = {"freetishi=noinfo_gotoNongchang"};
                    Platform.platform.collectUserData("propUsed", param);
                }
            }
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// Unlike the close paths, this navigates with ResetToRunModule and a new UI_Farm(1)
			// instead of ChangeModule(null).
			GameManager.ResetToRunModule(new UI_Farm(1));
			
		}
		else if( event.isUiACTION_UP(component, "confirm_button_0"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// Closes this prompt first, then hands a TOWER-mode UI_Shop_daoju to
			// GameManager.forbidModule; no propUsed event is logged for this button.
			GameManager.ChangeModule(null);
			GameManager.forbidModule(new UI_Shop_daoju(null,UI_Shop_daoju.TOWER));
		}
		else if(event.isUiACTION_UP(component, "noinfo"))	
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// Each release flips the flag and the check mark with it, so two taps restore the
			// starting state.
			buzaitishi = !buzaitishi;
			if(buzaitishi)
			{
				ccImageView.setVisible(true);
			}
			else
			{
				ccImageView.setVisible(false);
			}
			
			// The choice is written only to the GameData flag matching this prompt's index; other
			// index values store nothing.
			if(index == 0)
			{
				GameData.FreeTime1_notishi = buzaitishi;
			}
			else if(index == 1)
			{
				GameData.FreeTime2_notishi = buzaitishi;
			}
			else if(index == 2)
			{
				GameData.FreeTime3_notishi = buzaitishi;
			}
		}
		
	}
}
