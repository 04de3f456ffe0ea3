/*
 * Shows a purchase dialog for one of four items; `type` selects both the row of `costprice` and
 * the description panel that is made visible. `loadAssetManager` must run before `initialize`,
 * because it creates the `ui` tree that `initialize` and `getComponent` read from. When the buy
 * button is released, type 2 goes through `Platform.platform.pay` and grants its items only in the
 * success callback. Every other type compares its price against the coin or gem balance in
 * `GameData`. If the balance is enough, it pays, adds the item, saves and closes; if not, it plays
 * the fail sound and opens an insufficient-funds module.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_GAMEBUY extends com.fentera.GameEngine.Module{
	private Component ui;
	private TextureAtlas.AtlasRegion aRegion;
	private CCImageView showImg[];

	/** 道具1：能量之心 道具2：20颗宝石(钻石) 道具3：好友  道具4：20000金币  */
	public final String[][] costprice = {// 价格, 货币类型, 数量
		  { "5000", "1", "1" },
		  { "20", "2", "1" }, 
		  { "2",  "3", "5" },
		  { "3000", "1", "1" }, };
	
	/** 道具1：能量之心 道具2：20颗宝石(钻石) 道具3：好友  道具4：20000金币  */
    public final String[][] costprice_ios = {// 价格, 货币类型, 数量
		  { "5000", "1", "1" },
		  { "20", "2", "1" }, 
		  { "6",  "3", "6" },
		  { "3000", "1", "1" }, };
	
	int type;
	GameBegin father;

	public UI_GAMEBUY(GameBegin father,int type) {
		this.type = type;
		this.father=father;
	}

	private void getComponent() {
		// 只显示当前type对应的购买说明
		showImg = new CCImageView[4];
		for(int i=0;i<showImg.length;i++){
			// Panel names are built from i+1, so i=0 looks up "textbuyneed01". A `type` outside 0
			// to 3 matches no index, and all four panels stay hidden.
			showImg[i]=(CCImageView) ui.getComponent("textbuyneed0"+(i+1));
			if(type==i){
				showImg[i].setVisible(true);
				CCLabelAtlas label= (CCLabelAtlas) showImg[i].getComponent("LabelAtlas0"+(i+1));
				// The quantity goes into "LabelAtlas0N" and the price into "rmbnumN". For type 1
				// these show "1" and "20".
				label.setNumber(costprice[type][2]);
				label= (CCLabelAtlas) showImg[i].getComponent("rmbnum"+(i+1));
				label.setNumber(costprice[type][0]);
			}else{
				showImg[i].setVisible(false);
			}
		}
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_buyfail_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_propbuy01_json));
	    ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
	}

	@Override
	public boolean initialize() {
		aRegion=ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);		
		ui.init();
		ui.addUITouchListener(this);

		// 获取组件
		getComponent();
		CCLabelAtlas lab = (CCLabelAtlas) ui.getComponent("coin_num01");
		// Shows the current coin and gem balances once at open. They are not refreshed while the
		// dialog stays up.
		lab.setNumber(String.valueOf(GameData.getmoney()));
		lab = (CCLabelAtlas) ui.getComponent("diamond_num01");
		lab.setNumber(String.valueOf(GameData.getgem()));
		return false;
	}

	@Override
	public void paint() {
		// The dimming region is drawn from -30*f_zoom and scaled by SW/regionWidth+1
		// (SH/regionHeight+1 vertically), so it overruns the screen on every side. Example: SW
		// 1280 with a 64-pixel region gives scale 21, which is 1344 pixels wide.
		DrawUtil.draw(aRegion, -30* GameConfig.f_zoom,-30* GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/aRegion.getRegionWidth()+1,
				(float)GameConfig.SH/aRegion.getRegionHeight()+1, 0, false, false);
		
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_buyfail_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {

	}

	@Override
	public void onUITouchEvent(Component ui1, MotionEvent e) {
		// 首先判断关闭按钮
		if (e.isUiACTION_UP(ui1, "button_gclose")) {
			// Closes the dialog with no charge.
			GameManager.ChangeModule(null);

		}
		// 点击确认
		else if (e.isUiACTION_UP(ui1, "button_buy01")) {
			if (type==2) {
				// The result arrives asynchronously. On failure nothing is granted and the dialog
				// stays open.
				Platform.platform.pay(18, PayID.getOrderID(), new PaymentListener(){
					
					@Override
					public void payNotify(boolean success, String orderId) {
						if (success) {
							GameData.addvipScore(20);
							// Grants `costprice[2][2]`, which is 5 items, and also adds 20 VIP
							// score before the save.
							GameData.addItem(type, Integer.valueOf(costprice[type][2]),false,false);// 将东西添加到道具中
							String [] potionStr = new String [1];
							potionStr[0] = "IAP=购买恐龙道具";
							Platform.platform.collectUserData("GouMaiJiFei",potionStr);
							GameData.mandi(5, "GuanQiaShangDian");
							GameData.getInstance().save();
							GameManager.ChangeModule(null);
						}
					}
							
							
				});
			}
			else {
				if (costprice[type][1].equals("1")) { // 用金币购买
					// Example for type 0: with 4800 coins, 4800 < 5000, so the fail branch runs.
					// With 6000 coins, 5000 is taken, leaving 1000, and 1 item is added.
					if (GameData.getmoney() >= Integer
							.valueOf(costprice[type][0])) { // 金币满足条件
						// A deduction is an add with a negative amount.
						GameData.addmoney(-Integer.valueOf(costprice[type][0]));// 扣钱
						GameData.addItem(type,
								Integer.valueOf(costprice[type][2]));// 将东西添加到道具中
						// Saves before closing, so the deduction and the granted item are
						// persisted together.
						GameData.getInstance().save();
						GameManager.ChangeModule(null);
					} else {
						AudioUtil.PlaySound2(AudioDef.Sound_buyfail_ogg);
						GameManager.forbidModule(new UI_noEnoughCion());
					}
				} else if (costprice[type][1].equals("2")) { // 用宝石购买
					if (GameData.getgem() >= Integer
							.valueOf(costprice[type][0])) {
						GameData.addgem(-Integer.valueOf(costprice[type][0]));// 扣钱
						GameData.addItem(type,
								Integer.valueOf(costprice[type][2]));// 将东西添加到道具中
						GameData.getInstance().save();
						GameManager.ChangeModule(null);
					} else {
						AudioUtil.PlaySound2(AudioDef.Sound_buyfail_ogg);
						GameManager.forbidModule(new UI_noEnoughDiamond());
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Key code 4 closes the dialog only while `Jiaoxue.instance().isjiaoxue()` is false.
		if (keyCode== 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.ChangeModule(null);
		}
		return false;
	}



	@Override
	public void onTouchEvent(MotionEvent e) {
		// Touches reach `onUITouchEvent` only through this forward and the listener registered in
		// `initialize`.
		ui.onTouchEvent(e);
	}

}
