/*
 * Confirmation dialog whose constructor flag chooses both the layout loaded in loadAssetManager
 * and what yes does. No, or key 4 while Jiaoxue does not report isjiaoxue, calls
 * ChangeModule(null). Yes inside a game hands ResetToRunModule either UI_xuanguan_da or the world
 * map for GameData.guanka. Outside a game, yes exits the platform and then the JVM.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

/**
 * 退出UI
 */
public class UI_Quit extends com.fentera.GameEngine.Module {

	/** 组件*/
	private Component ui;
	/**
	 * Fixed at construction; UI_Pause passes true.
	 */
	boolean isingame;
	public UI_Quit(boolean isingame) { 
		this.isingame=isingame;
	}
	@Override
	public boolean initialize() {
		/** 组件初始化*/
		ui.init();
		/** 添加监听事件*/
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void loadAssetManager() {
		// The in-game flag selects the gamequit layout, and otherwise the quit layout.
		if(isingame){
			ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_gamequit_json));
		}else{
			ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_quit_json));
		}
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if(keyCode==4&&!Jiaoxue.instance().isjiaoxue()){
			//返回键作用
			/**  播放返回声音*/
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			/** 返回下个模块*/
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component UI, MotionEvent event) {
		if(event.isUiACTION_UP(UI,"button_no01")){
			/** 播放音效*/
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			/** 返回下个模块*/
			GameManager.ChangeModule(null);
		}
		else if(event.isUiACTION_UP(UI, "button_yes01")){
			/** 播放音效*/
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(isingame){
				//回到选关包括下个模块的返回事件
				if(GameBegin.istianti) {
			        GameManager.ResetToRunModule(new UI_xuanguan_da());
				} else
				{
					GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)) );
				}
			}else{
				/** 退出游戏*/
		       Platform.platform.exit();
		       // Runs after Platform.platform.exit returns, ending the process with status 0.
		       System.exit(0);
			}
	        }
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		//释放UI
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
	}
}
