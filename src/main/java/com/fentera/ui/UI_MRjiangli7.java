/*
 * Runs a seven-day sign-in reward screen as a game module. Each day's position in the cycle is
 * derived from GameData.firstCalendar and one timestamp taken when the screen opens. The player
 * can claim today's reward, or make up missed days by paying through the platform or spending 10
 * gems when that price is unavailable. Each claim marks the day in GameData, grants its reward
 * rows, saves, and opens a reward popup. The callbacks share this instance's button and flag
 * fields, so getUI must run before the other setup methods.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_MRjiangli7 extends com.fentera.GameEngine.Module {
	@Override
	public boolean initialize() {
		// getUI has to run before refresh and init, because it stores curCalendar and the button
		// fields that they read.
		ui.init();
		ui.addUITouchListener(this);
		getUI();
		refresh();
		init();
		return false;
	}

	@Override
	public void run() {
		// backToMRjiangli is static and is not set in this class; once it is set and no make-up is
		// pending, the module closes and the flag is cleared.
		if(!canBuqian&&backToMRjiangli){
			backToMRjiangli=false;
			if(selectIndx==0){
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_xuanguan_da());
			}else{
				GameManager.ChangeModule(null);
			}
			
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		System.out.println("mr touch");
		// On action code 1, a touch outside every action button closes the screen, unless a button
		// handler already set back and closed it.
		if(event.getAction()==1){
			if(!btnBuqian.isVisible()&&!btnBuqianRmb.isVisible()&&!btnQiandao.isVisible()){
				if(!back){
					GameManager.ChangeModule(null);
				}
			}
		}
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent evt) {
		if(evt.isUiACTION_UP(c, UIStr.json_dailyprize_dp_button_closse)){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			
			// A screen opened from the title also opens UI_xuanguan_da after closing, while one
			// opened from the level map just closes.
			if(selectIndx==TITLE){
				back=true;
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_xuanguan_da());
			}else if(selectIndx==DAXUANGUAN){
				back=true;
				GameManager.ChangeModule(null);
			}
			
		}else if(evt.isUiACTION_UP(c, UIStr.json_dailyprize_button_get)){
			AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
			this.back=true;
			UI_MRjiangli7.this.qiandaoPrize();
			String[] remark = {"day="+GameData.daymun7};
			Platform.platform.collectUserData("MeiRiQianDao", remark);

			// qiandaoPrize has already incremented daymun7, so index daymun7-1 is the day just
			// claimed.
			GameManager.forbidModule(new UI_showReward7(GameData.dayReward7[GameData.daymun7-1]));
			
		}else if(evt.isUiACTION_UP(c, "button_buqianrmb")||evt.isUiACTION_UP(c, "button_buqian")){
			this.back=true;
			AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
			// The price tier follows the make-up count: 0 gives "0.1", 1 or 2 gives "1", and 3 or
			// more gives "2".
			String priceCode=GameData.buqianCount==0?"0.1":GameData.buqianCount<=2?"1":"2";
			if(Platform.platform.isPriceEnable(priceCode)){
				int bu=GameData.buqianCount;
				Platform.platform.pay(bu==0?11:(bu==1)?12:13, PayID.getOrderID(), new PaymentListener() {
					
					@Override
					public void payNotify(boolean paySuccess, String payID) {
						if(paySuccess){
							int count=GameData.buqianCount;
							// The VIP score and purchase code are read again inside the callback,
							// so they match the count at the time payment completes.
							GameData.addvipScore(count==0?1:(count==1)?10:20);
							GameData.getInstance().platformIAP(count==0?11:(count==1)?12:13);
							buqian();
						}
					}
				});
			}else{
				
				// When platform pricing is off, a make-up costs 10 gems, and with fewer gems the
				// shortage screen opens instead.
				if(GameData.getgem()<10){
					GameManager.forbidModule(new UI_noEnoughDiamond());
				}else{
					GameData.addgem(-10);
					buqian();
				} 
			}
		}
		
	}
	


	@Override
	public void paint() {
		ui.paint();
		
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_get_ogg);
		
		ui.unLoadAllTextureAtlas();
		
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_get_ogg);
	
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_7dailyprize_json));
		ui.loadAllTextureAtlas(false);
	}


	Component ui;
	private CCImageView[] imgItem = new CCImageView[7];
	private CCImageView[] imgItem1 = new CCImageView[7];
	private CCButton btnQiandao;
	private CCButton btnBuqian;
	/**
	 * Set once in getUI, so every day calculation during one visit uses the same instant.
	 */
	private long curCalendar;
	/**
	 * Set by button handlers so that onTouchEvent does not close the module a second time for the
	 * same tap.
	 */
	boolean back;
	public static boolean backToMRjiangli;
	/**
	 * True while the cycle day is still ahead of the number of days claimed, meaning a make-up is
	 * possible.
	 */
	private boolean canBuqian;
	private int selectIndx;
	public static final int TITLE=0;
	public static final int DAXUANGUAN=1;
	/**
	 * False when initIsBuqian found that the last claim came before the current cycle, which
	 * changes how initRemainingDay counts.
	 */
	private boolean isSameMonth;
	private static final int COUNTE = 7;
	/**
	 * Points either at a label on the RMB button or at the diamond count label, depending on which
	 * make-up button is active.
	 */
	private CCLabelAtlas rmb1;
	private CCLabelAtlas rmb2;
	private CCButton btnBuqianRmb;
	private CCImageView rmbdot01;
	
	/**
	 * 
	 * @param selectIndx 跳转来源  0. 标题    1. 大关卡
	 */
	public UI_MRjiangli7(int selectIndx){
		this.selectIndx=selectIndx;
	}

	private void buqian(){
		// The count goes up before the price refresh below, so the label shows the next make-up's
		// price.
		GameData.buqianCount++;// 补签 +1
		GameData.daymun7++;
		GameData.isStartGame7[GameData.daymun7-1] = true;
		updateUI();
		int day = GameData.daymun7;
		int temp = day-1;
		GameData.startGameDate7 = curCalendar;
		UI_MRjiangli7.this.getReward(temp);
		String[] remark = {"time="+GameData.buqianCount};
		Platform.platform.collectUserData("remark", remark);
		setRMbPrice(GameData.buqianCount==0?0.1f:GameData.buqianCount<=2?1:2);
		// Cycle day is interval%7+1; for example, 3 days since the first sign-in gives day 4, and
		// with 2 claimed the make-up buttons stay visible.
		if(getIntervalDays(GameData.firstCalendar,curCalendar)%COUNTE+1 - GameData.daymun7 > 0){
			setbuqianvisable(true);
			canBuqian=true;
			ui.getComponent("dp_button_close2").setVisible(false);
		}else{
			canBuqian=false;
			setbuqianvisable(false);
			ui.getComponent("dp_button_close2").setVisible(true);
		}
		GameData.getInstance().save();
		GameManager.forbidModule(new UI_showReward7(GameData.dayReward7[GameData.daymun7 - 1]));
	}
	
	
	/**
	 * Truncates oldTime to its local calendar date, then integer-divides the millisecond gap by
	 * one day. For example, 23:00 on one day to 01:00 two days later is 25 hours after that
	 * midnight, which gives 1.
	 */
	public static int getIntervalDays(long oldTime, long newTime) {
		java.util.Calendar c = (java.util.Calendar)java.util.Calendar.getInstance().clone();
		c.setTimeInMillis(oldTime);
		int year = c.get(java.util.Calendar.YEAR);
		int month = c.get(java.util.Calendar.MONTH);
		int day = c.get(java.util.Calendar.DATE);
		c.set(year, month, day, 0, 0, 0);
		long oldT = c.getTimeInMillis();
		int date = (int) ((newTime - oldT) / (24 * 60 * 60 * 1000));
		return date;
	}	
	
	public static long getServerTime(){
		// Reads the device clock through Calendar.
		return java.util.Calendar.getInstance().getTimeInMillis();
	}
	
	public static boolean isEnd(){
		long curTime = UI_MRjiangli7.getServerTime();
		// Ends once 7 or more days have passed since the first sign-in, or once GameData.daymun
		// reaches 28.
		if(curTime==-1||UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curTime)>=COUNTE||GameData.daymun>=28)
			return true;
		else
			return false;
	}
	
	private void qiandaoPrize(){
		GameData.daymun7++;
		setqiandaovisable(false);
		GameData.isStartGame7[GameData.daymun7-1] = true;
		// The claimed day's index is captured here, after daymun7 has been incremented, and is
		// used for the reward below.
		int temp = GameData.daymun7-1;
		updateUI();
		if(getIntervalDays(GameData.firstCalendar,curCalendar)%COUNTE+1 -  GameData.daymun7> 0){
			setbuqianvisable(true);
			canBuqian=true;
			ui.getComponent("dp_button_close2").setVisible(false);
		}else{
			canBuqian=false;
			ui.getComponent("dp_button_close2").setVisible(true);
		}
		byte day = (byte) GameData.daymun7;
		GameData.startGameDate7 = curCalendar;

		UI_MRjiangli7.this.getReward(temp);
		GameData.getInstance().save();

	}

	
	/**
	 * Each reward row is {type, count}: types 5, 2, 6 and 19 add items, 1000 adds money, 1001 adds
	 * gems, and any other type grants nothing.
	 */
	public void getReward(int j){
		int[][] get = GameData.dayReward7[j];
		for (int i = 0; i < get.length; i++) {
			int type = get[i][0];
			int cont = get[i][1];
			switch (type) {
			case 5:
				GameData.addItem(5, cont,false);
				break;
			case 2:
				GameData.addItem(2, cont,false);
				break;
			case 6:
				GameData.addItem(6, cont,false);
				break;
			case 19:
				GameData.addItem(19, cont,false);
				break;
			case 1000:
				GameData.addmoney(cont,false);
				break;
			case 1001:
				GameData.addgem(cont,false);
				break;

			}
		}

	}
	
	public void  getUI(){
		for (int i = 0; i < imgItem.length; i++) {
			// Day slots are named dailyprize01 to dailyprize07, with a _1 suffix for the claimed
			// image.
			imgItem[i] = (CCImageView) ui.getComponent("dailyprize0"+(i+1));
			imgItem1[i] = (CCImageView) ui.getComponent("dailyprize0"+(i+1)+"_1");
		}
		
		btnQiandao = (CCButton) ui.getComponent("button_get");
		
		btnBuqian = (CCButton) ui.getComponent("button_buqian");
		btnBuqianRmb= (CCButton) ui.getComponent("button_buqianrmb");
		curCalendar=getServerTime();

		
	}
	
	public void init(){
		updateUI();
		initBuqianText();
		
		initIsBuqian();
		initRemainingDay();
	}
	
	public void initBuqianText(){
		
		
		String paycode=GameData.buqianCount==0?"0.1":GameData.buqianCount<=2?"1":"2";
		// The RMB make-up button is shown when the platform accepts this price tier, and the
		// diamond button is shown otherwise.
		if(Platform.platform.isPriceEnable(paycode)){
			rmb1=(CCLabelAtlas) btnBuqian.getComponent("rmb01");
			rmbdot01= (CCImageView) btnBuqian.getComponent("rmbdot01");
			rmb2=(CCLabelAtlas) btnBuqian.getComponent("rmb02");
			btnBuqianRmb.setVisible(true);
			btnBuqian.setVisible(false);
		}else{
			btnBuqianRmb.setVisible(false);
			btnBuqian.setVisible(true);
			rmb1 = (CCLabelAtlas) btnBuqian.getComponent("diamondnum");
		}
		setRMbPrice(GameData.buqianCount==0?0.1f:GameData.buqianCount<=2?1:2);

	}
	
	public void initIsBuqian(){
		int __curDay = getIntervalDays(GameData.firstCalendar,curCalendar);
		// A nonzero interval means nothing has been claimed today, so the claim button is shown
		// instead of the make-up buttons.
		if(getIntervalDays(GameData.startGameDate7, curCalendar)!=0){
			
			int count = __curDay%COUNTE;
			// cou2 is the number of days since the last claim, or -1 when startGameDate7 is zero;
			// -1 never exceeds count, so no reset happens.
			int cou2= GameData.startGameDate7==0?-1:getIntervalDays(GameData.startGameDate7, curCalendar);
		
			// If the last claim is older than the current cycle, the progress is reset. For
			// example, on day 9 (cycle offset 2) with the last claim 4 days ago, 2<4 resets.
			if(count<cou2){
				//一个周期结束，清空签到数据
				isSameMonth=false;
				
				
				GameData.daymun7=0;
				for (int i = 0; i < GameData.isStartGame7.length; i++) {
					GameData.isStartGame7[i]=false;
				}
				GameData.getInstance().save();
				updateUI();
			}else{
				isSameMonth=true;
			}
			setbuqianvisable(false);
			setqiandaovisable(true);
		}else{
			if(__curDay%COUNTE + 1 - GameData.daymun7 >0){
				canBuqian=true;
				setbuqianvisable(true);
				setqiandaovisable(false);
				ui.getComponent("dp_button_close2").setVisible(false);
			}else{
				setbuqianvisable(false);
				setqiandaovisable(false);
				ui.getComponent("dp_button_close2").setVisible(true);
			}
		}	

	}
	
	public void initRemainingDay(){
		int day=0;
		CCLabelAtlas daynum=(CCLabelAtlas) ui.getComponent("daynum");
		int _curDAY = getIntervalDays(GameData.firstCalendar,curCalendar);
		if(!isSameMonth){
			// In a new cycle, offset 7 shows 7, and any other offset shows |7 - offset%7|.
			day=Math.abs(COUNTE-_curDAY)==0?COUNTE:Math.abs(COUNTE-_curDAY%COUNTE);
		}else{
			day=COUNTE-_curDAY%COUNTE;
		}
		daynum.setNumber(String.valueOf(day));
		
		CCImageView[] locks=new CCImageView[6];
		for (int i = 0; i < 6; i++) {
			locks[i]= (CCImageView) ui.getComponent("lock0"+(i+1));
			// This hides the first 7-day locks; for example, with day 5 locks 1 and 2 are hidden.
			if((COUNTE-i)>day){
				locks[i].setVisible(false);
			}
		}
	}
	
	
	
	public void updateUI(){
		int c=GameData.daymun7-1;
		for (int i = 0; i < COUNTE; i++) {
			// Days up to index daymun7-1 show the claimed image, and the remaining days show the
			// unclaimed one.
			if(i<=c){
				CCImageView a= (CCImageView) ui.getComponent("dailyprize0"+(i+1));
				a.setVisible(false);
				CCImageView a1= (CCImageView) ui.getComponent("dailyprize0"+(i+1)+"_1");
				a1.setVisible(true);
				// On pad layouts, both images of every slot are moved to y = 40 times the vertical
				// zoom.
				if(GameData.ispad()){
					a.setWorldXY(0, 40*GameConfig.f_zoomy);
					a1.setWorldXY(0, 40*GameConfig.f_zoomy);
				}
			}else{
				CCImageView a= (CCImageView) ui.getComponent("dailyprize0"+(i+1));
				a.setVisible(true);
				CCImageView a1= (CCImageView) ui.getComponent("dailyprize0"+(i+1)+"_1");
				a1.setVisible(false);
				if(GameData.ispad()){
					a.setWorldXY(0, 40*GameConfig.f_zoomy);
					a1.setWorldXY(0, 40*GameConfig.f_zoomy);
				}
			}
		}
	}
	
	
	public void setbuqianvisable(boolean visable){
		String paycode=GameData.buqianCount==0?"0.1":GameData.buqianCount<=2?"1":"2";
		if(visable){
			if(Platform.platform.isPriceEnable(paycode)){
				btnBuqianRmb.setVisible(true);
				btnBuqian.setVisible(false);
			}else{
				btnBuqianRmb.setVisible(false);
				btnBuqian.setVisible(true);
				rmb1 = (CCLabelAtlas) btnBuqian.getComponent("diamondnum");
			}
			
		}else{
			btnBuqian.setVisible(false);
			btnBuqianRmb.setVisible(false);
		}
		// The dp_button_close component is shown or hidden together with the make-up buttons.
		ui.getComponent("dp_button_close").setVisible(visable);
	}
	
	public void setqiandaovisable(boolean visable){
		btnQiandao.setVisible(visable);
	}

	public void refresh(){
		if(getIntervalDays(GameData.startGameDate7, curCalendar)!=0){
			// A fully claimed cycle is cleared only on a later day, so the seven claimed slots
			// stay visible for the rest of the claim day.
			if(GameData.daymun7==COUNTE){
				int length = GameData.isStartGame7.length;
				for (int i = 0; i < length; i++) {
					GameData.isStartGame7[i]=false;
				}
				GameData.daymun7=0;
				GameData.getInstance().save();
			}
		}	
	}	
	
	
	
	public void setRMbPrice(float a){
		String paycode=GameData.buqianCount==0?"0.1":GameData.buqianCount<=2?"1":"2";
		
		if(Platform.platform.isPriceEnable(paycode)){
			rmb1=(CCLabelAtlas) btnBuqianRmb.getComponent("rmb01");
			rmbdot01= (CCImageView) btnBuqianRmb.getComponent("rmbdot01");
			rmb2=(CCLabelAtlas) btnBuqianRmb.getComponent("rmb02");
			
			// Prices below 1 use the three-part label with the second number set to "1", and whole
			// prices show only the integer in rmb02.
			if(a<1){
				rmb1.setVisible(true);
				rmbdot01.setVisible(true);
				rmb2.setVisible(true);
				rmb2.setNumber("1");
			}else{
				rmb1.setVisible(false);
				rmbdot01.setVisible(false);
				rmb2.setVisible(true);
				rmb2.setNumber(""+(int)a);
			}
			btnBuqian.setVisible(false);
		}else{
			// The diamond label shows the price times 100 (0.1 gives 10, 2 gives 200); rmb1 must
			// already point at diamondnum, which initBuqianText or setbuqianvisable ensures.
			rmb1.setNumber(""+(int)(a*100));
			btnBuqianRmb.setVisible(false);
		}
		   
	}
	
}
