/*
 * Compensation notice on the help03 layout. Pressing button_getdiamond clears entry 20 of
 * GameData.isjiaoxue, grants buchangNum gems, saves, and then moves on to another screen. The game
 * data is saved before any module change, so the grant persists whichever screen follows.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

import java.util.Calendar;

public class UI_notice_buchang extends com.fentera.GameEngine.Module{
	private static int buchangNum=500;//补偿的宝石数量
	Component ui;

	private void addCompensate() {//增加补偿
		GameData.addgem(buchangNum, false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void run() {

	}

	@Override
	public void loadAssetManager() {
		ui = (Component) Component.load(ResourceManager.getFile(CocoUIDef.uijson_help03_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		if (event.isUiACTION_UP(component, "button_getdiamond")) {
			GameData.isjiaoxue[20]=false;
			addCompensate();	
			GameData.getInstance().save();
			// A nonzero day interval between startGameDate7 and now opens UI_MRjiangli7 with 0; a
			// zero interval falls through to UI_xuanguan_da.
			long start=UI_MRjiangli7.getIntervalDays(GameData.startGameDate7, Calendar.getInstance().getTimeInMillis());
			if(start!=0){
				GameManager.ChangeModule(new UI_MRjiangli7(0));
				return;
			}GameManager.ChangeModule(new UI_xuanguan_da());
		} 
		}
	

	@Override
	public void paint() {
		// No backdrop is drawn here, only the layout.
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();

	}

}
