/*
 * Shows the daily task page. It loads the Daily UI layout and its sounds, then counts how many
 * entries of GameData.renwu have reached their GameData.renwu_max target. That count drives a
 * number label, six clear marks and a cropped progress bar. loadAssetManager must create ui before
 * initialize runs; initialize fetches the widgets through getImg, clears them with reSetTask and
 * redraws them from the count. When all TaskNum tasks are done and GameData.isGet is false, the
 * get button grants 150 gems, saves, and sets isget so the next run call refreshes the coin and
 * diamond labels.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_MRrenwu extends com.fentera.GameEngine.Module{

	/** 组件*/
	private Component ui;
	/** 进度条*/
	private TextureAtlas.AtlasRegion barAtlasRegion;
	/** 完成任务数*/
	private int completeNum;
	/**
	 * Obtained in initialize with Ad5.getAd5(3). It is reset on every touch and on the back key,
	 * and show is called on it every run frame.
	 */
	Ad5 ad5;
	
	private CCButton btnGet;
	
	/**
	 * Amount range for each reward row, used as the bounds of throwDice: row i here pairs with row
	 * i of probability. For example, row 0 yields 30000 to 50000, which is passed to addmoney.
	 */
	private int[][] probability2 ={{30000,50000},{250,400},{6,12},{6,12},{3,6},{12,20},{3,6}};
    /**
     * Inclusive roll ranges for each reward row. They do not overlap and together cover 0 to 99,
     * so the rows get 60, 1, 10, 8, 5, 12 and 4 of the 100 values.
     */
    private int[][] probability ={{0,59},{60,60},{61,70},{71,78},{79,83},{84,95},{96,99}};

	
	private CCLabelAtlas clear_num01CcImageView;
	private CCImageView progressbar02CcImageView;
	private CCImageView clear01CcImageView;
	private CCImageView clear02CcImageView;
	private CCImageView clear03CcImageView;
	private CCImageView clear04CcImageView;
	private CCImageView clear05CcImageView;
	private CCImageView clear06CcImageView;
	/**
	 * Number of finished tasks isComplete requires, matching the six clear marks.
	 */
	private static int TaskNum=6;
	private void initTask() {
		clear01CcImageView.setVisible(false);
		clear02CcImageView.setVisible(false);
		clear03CcImageView.setVisible(false);
		clear04CcImageView.setVisible(false);
		clear05CcImageView.setVisible(false);
		clear06CcImageView.setVisible(false);
	}
	/**
	 * 任务是否全部完成
	 * @return
	 */
	public static boolean isComplete()
	{
		int com = 0;
		// Counts every task whose current value, read through Integer.valueOf, is at or above its
		// target.
		for(int i=0;i<GameData.renwu_max.length;i++)
		{
			if(Integer.valueOf(GameData.renwu[i])>=GameData.renwu_max[i])
			{
				com++;
			}
		}
		// The page counts as complete only when the count equals TaskNum exactly.
		if(com==TaskNum)
		{
			return true;
		}else
		{
			return false;
		}
		
	}
	
	public int[] award() {
		// A single roll picks the reward row. A roll of 65, for example, falls in 61..70, which is
		// row 2.
		int num=Library2.throwDice(0, 99);
		
		int [] awardd=new int[2];
		for(int i=0;i<probability.length;i++){
			// Skips rows whose inclusive range does not contain the roll, so only the one matching
			// row grants anything.
			if(num<probability[i][0]||num>probability[i][1]){
				continue;
			}
			// Continuing the example, row 2 draws an amount between 6 and 12 and then calls
			// addItem(0, amount).
			awardd[1]= Library2.throwDice(probability2[i][0], probability2[i][1]);
			awardd[0]= i;
			
			switch (i) {
			case 0:
				GameData.addmoney(awardd[1]);
				break;
			case 1:
				GameData.addgem(awardd[1]);
				break;
			case 2:
				GameData.addItem(0, awardd[1]);
				break;
			case 3:
				GameData.addItem(3, awardd[1]);
				break;
			case 4:
				GameData.addItem(2, awardd[1]);
				break;
			case 5:
				GameData.addItem(4, awardd[1]);
				break;
			case 6:
				GameData.addItem(5, awardd[1]);
				break;

			default:
				break;
			}
		}
		// Returns {row, amount}. If the roll matched no row, the array stays {0, 0} and nothing
		// was granted.
		return awardd;
	}
	public int getCurProgress()
	{
		// Same count as isComplete, but looped over renwu.length, giving a value from 0 up to the
		// number of tasks.
		int com = 0;
		for(int i=0;i<GameData.renwu.length;i++)
		{
			if(Integer.valueOf(GameData.renwu[i])>=GameData.renwu_max[i])
			{
				com++;
			}
		}
		return com;
	}
	public void getImg()
	{
		// Must run after ui.init and before reSetTask or setTask, which dereference these fields.
		clear_num01CcImageView=(CCLabelAtlas) ui.getComponent(UIStr.json_daily_clear_num01);
	    progressbar02CcImageView=(CCImageView) ui.getComponent(UIStr.json_daily_progress_bar_02);
		clear01CcImageView=(CCImageView) ui.getComponent(UIStr.json_daily_clear01);
		clear02CcImageView=(CCImageView) ui.getComponent(UIStr.json_daily_clear02);
		clear03CcImageView=(CCImageView) ui.getComponent(UIStr.json_daily_clear03);
		clear04CcImageView=(CCImageView) ui.getComponent(UIStr.json_daily_clear04);
		clear05CcImageView=(CCImageView) ui.getComponent(UIStr.json_daily_clear05);
		clear06CcImageView=(CCImageView) ui.getComponent(UIStr.json_daily_clear06);
		// A new AtlasRegion copied from the shared one, so the crop applied in initialize changes
		// only this page's copy.
		barAtlasRegion=new TextureAtlas.AtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.share_progress_bar_02_png));
		
	}
	private CCLabelAtlas tempCom_coin;
	private CCLabelAtlas tempCom_diamond;
	CCImageView tempDia;
	CCImageView tempAllReady;
	@Override
	public boolean initialize() {
		ad5 = Ad5.getAd5(3);
		/** 组件初始化*/
		ui.init();
		/** 组件事件监听*/
		ui.addUITouchListener(this);
		
		/** 组件获取*/
		tempCom_coin=(CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum);
		// Both labels show the balances as they are when the page opens; updateMoney refreshes
		// them later.
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond=(CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		
		getImg();
		// Hides every mark and the bar first, so setTask only has to show the finished ones.
		reSetTask();
		completeNum=getCurProgress();
		System.out.println("completeNum=="+completeNum);
		clear_num01CcImageView.setNumber(String.valueOf(completeNum));
		// Splits the bar into six equal steps using integer division. For example, a 300-pixel
		// region with 4 tasks done gives 300/6*4 = 200 pixels.
		int completeLength=barAtlasRegion.getRegionWidth()/6*completeNum;
		progressbar02CcImageView.setVisible(true);
		/** 设置区域截取图片*/
		barAtlasRegion.setRegion(barAtlasRegion, 0, 0, completeLength , barAtlasRegion.getRegionHeight());
		progressbar02CcImageView.setAtlasRegion(barAtlasRegion);
		btnGet=(CCButton) ui.getComponent(UIStr.json_daily_Button_get01);
		tempDia=(CCImageView) ui.getComponent("chest");
		tempAllReady=(CCImageView) ui.getComponent("text01_geted");
		// Complete and already claimed shows text01_geted only. Complete and unclaimed shows the
		// chest and the get button. Not complete shows the chest without the button.
		if(isComplete())
		{
			if(GameData.isGet)
			{
				btnGet.setVisible(false);
				tempDia.setVisible(false);
				tempAllReady.setVisible(true);
			}else
			{
				tempDia.setVisible(true);
				tempAllReady.setVisible(false);
				btnGet.setVisible(true);
			}
		}else
		{
			btnGet.setVisible(false);
			tempDia.setVisible(true);
			tempAllReady.setVisible(false);
		}
		setTask();
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_daygift_ogg);
		// ui is assigned only here, so initialize, paint and release all depend on this running
		// first.
		ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_Daily_json));
		
		/** 组件图片加载*/
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// On key 4, unless Jiaoxue reports isjiaoxue, plays the return sound and calls
		// ChangeModule(null).
		if(keyCode==4&&!Jiaoxue.instance().isjiaoxue()){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			System.out.println("返回");
			GameManager.ChangeModule(null);
			ad5.reset();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Any touch resets ad5 before the event reaches the layout.
		ad5.reset();
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component UI, MotionEvent event) {
		if(event.isUiACTION_UP(UI,UIStr.json_daily_button_back03)){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			System.out.println("返回");
			GameManager.ChangeModule(null);
		} else  
			if(event.isUiACTION_UP(UI, UIStr.json_daily_Button_get01)){
				System.out.println("领取");
				//修改领取状态
				AudioUtil.PlaySound(AudioDef.Sound_daygift_ogg);
				// Stores the claim first, so a reopened page takes the claimed branch in
				// initialize.
				GameData.isGet=true;
				GameData.addgem(150, false);
				tempDia.setVisible(false);
				tempAllReady.setVisible(true);
				btnGet.setVisible(false);
				// Tells run to refresh the coin and diamond labels on its next call, after the
				// gems were added.
				isget=true;
				GameData.mandi(22, "RenWuJiangLi");
				GameData.getInstance().save();
				// Passes {1, 150}, the same {row, amount} layout award returns, where row 1 is the
				// gem row.
				GameManager.forbidModule(new UI_showawardRenwu(new int[]{1,150}));
			}
	}
	boolean isget;
	public void updateMoney()
	{
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}
	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads the layout atlases and every atlas and sound added in loadAssetManager.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_daygift_ogg);
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
	}
	public void reSetTask() {
		clear01CcImageView.setVisible(false);
		clear02CcImageView.setVisible(false);
		clear03CcImageView.setVisible(false);
		clear04CcImageView.setVisible(false);
		clear05CcImageView.setVisible(false);
		clear06CcImageView.setVisible(false);
		// Resets the counter label to 0 until initialize writes the real count.
		clear_num01CcImageView.setNumber("0");
		progressbar02CcImageView.setVisible(false);
	}
	public void setTask() {
		for(int i=0;i<GameData.renwu.length;i++)
		{
			// Task i shows clear mark i+1. Indices past 5 match no mark.
			if(Integer.valueOf(GameData.renwu[i])>=GameData.renwu_max[i])
			{
				switch (i) {
				case 0:
					clear01CcImageView.setVisible(true);
					break;
				case 1:
					clear02CcImageView.setVisible(true);
					break;
				case 2:
					clear03CcImageView.setVisible(true);
					break;
				case 3:
					clear04CcImageView.setVisible(true);
					break;
				case 4:
					clear05CcImageView.setVisible(true);
					break;
				case 5:
					clear06CcImageView.setVisible(true);
					break;
				default:
					break;
				}
			}
		}
	}
	@Override
	public void run() {
		ad5.show();
		// Refreshes the labels once per claim, then clears the flag.
		if(isget){
			updateMoney();
			isget=false;
		}
	}

}
