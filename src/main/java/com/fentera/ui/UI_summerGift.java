/*
 * Shows a purchase offer dialog whose confirm button closes the dialog and starts a platform
 * payment. When the payment listener reports success, buy grants the bundle in data to GameData,
 * sets the purchased flag and saves. buy reads only data and static GameData, so it can run after
 * the dialog has been closed.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_summerGift extends com.fentera.GameEngine.Module {
	Component ui;
	/**
	 * The amount in row 0 is granted as gems, and its first value is never read; every later row
	 * is {item id, count} passed to GameData.addItem.
	 */
	int[][] data = {{1001, 180}, {0, 5}, {2, 2}, {6 , 1}};
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_god05_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}
	public void buy(){
		GameData.addgem(data[0][1], false);
		for (int i = 1; i < data.length; i++) {
			GameData.addItem(data[i][0],data[i][1],false);
		}
		GameData.buyed=true;
		GameData.getInstance().save();
	}
	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if(event.isUiACTION_UP(c, "button_close_0")){
			GameManager.forbidModule(null);
		}else if(event.isUiACTION_UP(c, "confirm01")){
			// The dialog is dismissed before pay is called, so the result is handled only by the
			// listener.
			GameManager.forbidModule(null);
			Platform.platform.pay(
					47,
					PayID.getOrderID(),
					new PaymentListener() {
						@Override
						public void payNotify(boolean sucess, String dataSignature) {
							if (sucess) {
								buy();
							}
						}
					});
		}
	}

	@Override
	public void paint() {
 		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		super.run();
	}

}
