/*
 * Shows one lucky tree prize and grants it as soon as the panel opens, since initialize calls
 * getreward after getComponent has settled the type and amount. The type selects which of eight
 * icons shows and which GameData call pays out. Closing calls back into the parent to clear its
 * box. The close button also moves tutorial 16 on and shows an ad, which the back key does not.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_LuckyTree_Reword extends com.fentera.GameEngine.Module {

	private Component ui;
	int reward_num;
	int _type;
	CCImageView icons[];
	UI_luckyTree father;
	public UI_LuckyTree_Reword(UI_luckyTree f,int type ,int number){
    reward_num=number;
    this._type=type;
    father=f;
	}
	private void getComponent() {
		icons=new CCImageView[8];
		// Until tutorial 16 has begun, the prize is forced to type 1 with amount 100, which
		// getreward pays as gems.
		if(Jiaoxue.instance().isbegin(16)==false){
			_type=1;
			reward_num=100;
			
		}
		for (int i = 0; i < icons.length; i++) {
			// Icons are named iconprize02 to iconprize09, so type 0 shows iconprize02 and type 7
			// shows iconprize09. A type outside 0 to 7 shows none.
			icons[i]=(CCImageView) ui.getComponent("iconprize0"+(i+2));
			if(_type ==i){
			
				icons[i].setVisible(true);
			}else{
				icons[i].setVisible(false);
			}
			
		}
		
		 CCLabelAtlas number=(CCLabelAtlas) ui.getComponent("num02");
		 number.setNumber(String.valueOf(reward_num));
	}
	private void getreward(){
		// Types 0 and 1 pay money and gems. Types 2 to 7 add item ids 0, 3, 2, 4, 5 and 6 in that
		// order. Any other type grants nothing.
		switch (_type) {
		case 0:
			GameData.addmoney(reward_num);
			break;
		case 1:
			GameData.addgem(reward_num);
			break;
		case 2:
			GameData.addItem(0,reward_num);
			break;
		case 3:
			GameData.addItem(3,reward_num);
			break;
		case 4:
			GameData.addItem(2,reward_num);
			break;
		case 5:
			GameData.addItem(4,reward_num);
			break;
		case 6:
			GameData.addItem(5,reward_num);
			break;
		case 7:
			GameData.addItem(6,reward_num);
			break;

		default:
			break;
		}
	}
	

	@Override
	public boolean initialize() {
		
		ui.init();
		ui.addUITouchListener(this);
		getComponent();
		if(Jiaoxue.instance().isbegin(16,5)){
			
			CCButton button=(CCButton) ui.getComponent("button_close12");
			Jiaoxue.instance().next(16, 6,button) ;
		}
		getreward();
		
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_farm04_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		if (keycode == 4&& Jiaoxue.instance().isjiaoxue()==false) {
			if(father!=null){
				father.cleanBox();
			}
			GameManager.forbidModule(null);
			
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "button_close12")) {
			if(father!=null){
				father.cleanBox();
			}
			GameManager.forbidModule(null);
			if(father!=null&&Jiaoxue.instance().isbegin(16, 6)){
				Jiaoxue.instance().next(16, 7,father.flush);
			}
			Ad.showAd(4);
		}
	}

	@Override
	public void run() {
		
		
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
	}

}
