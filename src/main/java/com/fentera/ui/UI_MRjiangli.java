/*
 * Runs a 28-day daily sign-in calendar backed by static GameData fields. loadAssetManager builds
 * the layout, and initialize looks up every slot's widgets, stores the current time in curCalendar
 * and calls init. init compares that time with the cycle start (GameData.firstCalendar) and the
 * last sign-in (GameData.startGameDate). On a day already signed it only restores the marks; on a
 * new day it keeps or resets the cycle, then signs in at once through setqiandaovisable(true) and
 * qiandaoPrize. Days missed in the cycle can be made up by buqian, paid through the platform or
 * with 10 gems. Each sign-in advances GameData.daymun, grants that day's GameData.dayReward rows
 * and opens UI_showReward.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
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
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.util.Calendar;

public class UI_MRjiangli extends com.fentera.GameEngine.Module {

	/**
	 * Days in one cycle; it sizes every per-day widget array and is the modulus applied to days
	 * since the cycle start.
	 */
	private static final int COUNTE = 28;

	private CCButton buqianBtn;
	private CCButton getBtn;
	/**
	 * Per-day widgets, where slot i is day i+1: imgViews marks a signed day, imgViews2 marks the
	 * latest signed day, and panelViews holds the reward detail popups.
	 */
	private CCButton[] buttons = new CCButton[COUNTE];
	private CCImageView[] imgViews = new CCImageView[COUNTE];
	private CCImageView[] imgViews2 = new CCImageView[COUNTE];
	private CCPanel[] panelViews = new CCPanel[COUNTE];
	/**
	 * Index of the detail panel opened by the current touch, or -1; onTouchEvent resets it before
	 * dispatching and keeps only that panel visible.
	 */
	private int isShowPanel = -1;
	private com.fentera.util.ui.Component ui;
	/**
	 * Holds TITLE or DAXUANGUAN as passed by the caller, and decides what the back key and the
	 * close button do.
	 */
	private int selectIndx;
	public static final int TITLE = 0;
	public static final int DAXUANGUAN = 1;

	/**
	 * The make-up button in use: button_buqianrmb when the platform accepts the current price,
	 * otherwise button_buqian. rmb1 is re-pointed to match.
	 */
	private CCButton btnBuqian;
	private CCLabelAtlas rmb1, rmb2;
	private CCImageView rmbdot01;
	/**
	 * Set once in initialize; every day computation in this module measures against it, so those
	 * methods need initialize to have run first.
	 */
	private long curCalendar;
	private int lastestMark;
	/**
	 * Set by init only on a new day: true when the cycle continues, false when it was reset.
	 */
	boolean isSameMonth;

	public UI_MRjiangli(int index) {
		selectIndx = index;
	}

	/**
	 * Make-up sign-in: fills the next unsigned slot rather than a chosen one, and raises
	 * buqianCount so the next price tier applies. It then grants the reward, saves and opens the
	 * reward popup. Reached after a successful payment or after 10 gems were taken.
	 */
	private void buqian() {
		GameData.buqianCount++;
		GameData.daymun++;
		GameData.isStartGame[GameData.daymun - 1] = true;
		imgViews[GameData.daymun - 1].setVisible(true);
		imgViews2[GameData.daymun - 1].setVisible(true);
		buttons[GameData.daymun - 1].setVisible(false);
		if (GameData.daymun - 2 >= 0) {
			imgViews2[GameData.daymun - 2].setVisible(false);
		}
		int index = GameData.daymun - 1;
		// Only filling day 28 records now as the last sign-in here; other make-ups leave
		// startGameDate unchanged.
		if (GameData.daymun == COUNTE) {
			GameData.startGameDate = curCalendar;
		}
		getReward(index);
		
		String remark[] = { "time=" + GameData.buqianCount };
		Platform.platform.collectUserData("remark", remark);

		// The tier follows the new buqianCount: 0.1 for 0, 1 for 1, and 2 for anything else.
		float price = GameData.buqianCount == 0 ? 0.1f
				: GameData.buqianCount == 1 ? 1 : 2;
		setRMbPrice(price);
		// Days of the cycle so far, counting today, minus days signed. Example: cycle started 5
		// days ago and daymun is 4, so 5 % 28 + 1 - 4 = 2 and the make-up button stays shown.
		if (getIntervalDays(GameData.firstCalendar, curCalendar) % COUNTE + 1
				- GameData.daymun > 0) {
			setbuqianvisable(true);
		} else {
			setbuqianvisable(false);
		}
		GameData.getInstance().save();
		GameManager.forbidModule(new UI_showReward(GameData.dayReward[index]));
	}

	/**
	 * Counts whole 24-hour spans from midnight of startDate's local day up to endDate, truncating
	 * toward zero. Example: a start at 22:00 on day 1 and an end at 09:00 on day 3 span 57 hours,
	 * giving 2. Any later time on the start day gives 0.
	 */
	public static int getIntervalDays(long startDate, long endDate) {
		int days = -1;

		Calendar startCalendar = (Calendar) Calendar.getInstance().clone();
		startCalendar.setTimeInMillis(startDate);
		startCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR));
		startCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH));
		startCalendar.set(Calendar.DATE, startCalendar.get(Calendar.DATE));
		// Zeroing the hour, minute and second moves the start back to the beginning of its day, so
		// the result counts calendar days rather than days from the exact start time.
		startCalendar.set(Calendar.HOUR_OF_DAY, 0);
		startCalendar.set(Calendar.MINUTE, 0);
		startCalendar.set(Calendar.SECOND, 0);

		long intervalMilli = endDate - startCalendar.getTimeInMillis();

		days = (int) (intervalMilli / (24 * 60 * 60 * 1000));

		return days;
	}

	/**
	 * Reads the local clock through Calendar; no network call is made here.
	 */
	public static long getServerTime() {
		return Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * True once 28 or more days have passed since GameData.firstCalendar, or once daymun has
	 * reached 28.
	 */
	public static boolean isEnd() {
		long curCalendar = getServerTime();
		if (curCalendar == -1
				|| getIntervalDays(GameData.firstCalendar, curCalendar) >= COUNTE
				|| GameData.daymun >= COUNTE) {
			return true;
		}
		return false;
	}

	/**
	 * Normal sign-in for today: advances daymun, marks that slot, records now as the last sign-in,
	 * grants the reward and opens the reward popup. Reached through setqiandaovisable(true), which
	 * init calls on a new day.
	 */
	private void qiandaoPrize() {
			// Both branches mark the new slot. Only a continuing cycle hides the previous day's
			// latest marker, because init's reset branch shows no earlier marker.
			if (isSameMonth) {
				GameData.daymun++;
				GameData.isStartGame[GameData.daymun - 1] = true;
				setqiandaovisable(false);
				imgViews[GameData.daymun - 1].setVisible(true);
				imgViews2[GameData.daymun - 1].setVisible(true);
				buttons[GameData.daymun - 1].setVisible(false);
				if (GameData.daymun - 2 >= 0) {
					imgViews2[GameData.daymun - 2].setVisible(false);
				}
			} else {
				GameData.daymun++;
				setqiandaovisable(false);
				GameData.isStartGame[GameData.daymun - 1] = true;
				imgViews[GameData.daymun - 1].setVisible(true);
				imgViews2[GameData.daymun - 1].setVisible(true);
				buttons[GameData.daymun - 1].setVisible(false);
			}
			int index = GameData.daymun - 1;//GameData.daymun记录的是第几天的签到
			System.out.println("get");
			System.out.println("getIntervalDays(GameData.firstCalendar, curCalendar)%COUNTE"+"=="+
					getIntervalDays(GameData.firstCalendar, curCalendar)%COUNTE);
			System.out.println(" GameData.daymun ="+ GameData.daymun);
			// Shows the make-up button when elapsed cycle days exceed days signed. There is no
			// else branch because init hid the button just before this call.
			if (getIntervalDays(GameData.firstCalendar, curCalendar) % COUNTE  +1
					- GameData.daymun > 0) {
				System.out.println("fffffffffffffffffffffffff");
				setbuqianvisable(true);
			} 
			// This timestamp is what makes init treat a later opening on the same day as already
			// signed.
			GameData.startGameDate = curCalendar;
			getReward(index);
			GameManager
					.forbidModule(new UI_showReward(GameData.dayReward[index]));
	}

	public void cleanPanel() {
		for (int i = 0; i < panelViews.length; i++) {
			panelViews[i].setVisible(false);
		}

	}

	/**
	 * Looks up the 28 prize buttons by zero-padded name, from Button_prize01 through
	 * Button_prize09 and then Button_prize10 through Button_prize28. It also looks up the get and
	 * make-up buttons.
	 */
	public void getBtn() {
		for (int i = 0; i < buttons.length; i++) {
			if (i < 9) {
				buttons[i] = (CCButton) ui.getComponent("Button_prize0"
						+ (i + 1));
			} else {
				buttons[i] = (CCButton) ui.getComponent("Button_prize"
						+ (i + 1));
			}
		}
		getBtn = (CCButton) ui.getComponent(UIStr.json_dailyprize_button_get);
		buqianBtn = (CCButton) ui
				.getComponent(UIStr.json_dailyprize_button_buqian);
	}

	/**
	 * Looks up the signed icons and the latest-day markers the same way, then picks the make-up
	 * button that matches the platform price check. It must run before setRMbPrice, whose gem
	 * branch writes to the rmb1 set here.
	 */
	public void getImg() {
		for (int i = 0; i < imgViews.length; i++) {
			if (i < 9) {
				imgViews[i] = (CCImageView) ui.getComponent("icon_prize0"
						+ (i + 1));
			} else {
				imgViews[i] = (CCImageView) ui
						.getComponent("icon_prize" + (i + 1));
			}
		}
		for (int i = 0; i < imgViews2.length; i++) {
			if (i < 9) {
				imgViews2[i] = (CCImageView) ui.getComponent("icon_goal0"
						+ (i + 1));
			} else {
				imgViews2[i] = (CCImageView) ui.getComponent("icon_goal"
						+ (i + 1));
			}
		}

		String price = GameData.buqianCount == 0 ? "0.1"
				: GameData.buqianCount == 1 ? "1" : "2";
		if (Platform.platform.isPriceEnable(price)) {
			btnBuqian = (CCButton) ui.getComponent("button_buqianrmb");

			rmb1 = (CCLabelAtlas) btnBuqian.getComponent("rmb01");
			rmbdot01 = (CCImageView) btnBuqian.getComponent("rmbdot01");
			rmb2 = (CCLabelAtlas) btnBuqian.getComponent("rmb02");
			btnBuqian.setVisible(true);
			((CCButton) ui.getComponent("button_buqian")).setVisible(false);
		} else {
			btnBuqian = (CCButton) ui.getComponent("button_buqian");
			((CCButton) ui.getComponent("button_buqianrmb")).setVisible(false);
			btnBuqian.setVisible(true);
			rmb1 = (CCLabelAtlas) btnBuqian.getComponent("diamondnum");
		}

	}

	/**
	 * Counts unsigned slots among the first daymun days; returns -1 when daymun is -1 and 0 when
	 * it is 0.
	 */
	public int getMissed(int daymun) {
		int missed = -1;
		if (daymun != -1) {
			missed = 0;
			for (int i = 0; i < daymun; i++) {
				if (!GameData.isStartGame[i]) {
					missed++;
				}
			}
		}
		return missed;
	}

	public void getPanel() {
		for (int i = 0; i < panelViews.length; i++) {
			if (i < 9) {
				panelViews[i] = (CCPanel) ui.getComponent("dpinfo0" + (i + 1));
			} else {
				panelViews[i] = (CCPanel) ui.getComponent("dpinfo" + (i + 1));
			}
		}
	}

	/**
	 * Applies each [id, count] row of the day's reward table: id 0 adds money, 1 adds gems, and 2
	 * to 4 add items 4 to 6. Other ids are ignored. Example: a row {1, 20} adds 20 gems.
	 */
	public void getReward(int index) {
		int[][] reward = GameData.dayReward[index];
		int len = reward.length;
		for (int i = 0; i < len; i++) {
			int rewardId = reward[i][0];
			int count = reward[i][1];
			switch (rewardId) {
			case 0:
				GameData.addmoney(count);
				break;
			case 1:
				GameData.addgem(count);
				break;
			case 2:
				GameData.addItem(4, count);
				break;
			case 3:
				GameData.addItem(5, count);
				break;
			case 4:
				GameData.addItem(6, count);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Decides today's state from the last sign-in and redraws the calendar. It needs the widget
	 * lookups and curCalendar to be in place first.
	 */
	public void init() {
		// The last sign-in was today, so this branch only restores the marks and decides the
		// make-up button; nothing is granted.
		if (getIntervalDays(GameData.startGameDate, curCalendar) == 0) {
			lastestMark=GameData.daymun-1;
			for (int i = 0; i < GameData.isStartGame.length; i++) {
				if (GameData.isStartGame[i]) {
					imgViews[i].setVisible(true);
					buttons[i].setVisible(false);
				} else {
					imgViews[i].setVisible(false);
					buttons[i].setVisible(true);
				}
				if(i == lastestMark) {
					imgViews2[i].setVisible(true); 
				}
			}
			System.out.println("init");
			System.out.println("getIntervalDays(GameData.firstCalendar, curCalendar)%COUNTE"+"=="+
					getIntervalDays(GameData.firstCalendar, curCalendar)%COUNTE);
			System.out.println("GameData.daymun"+GameData.daymun);
			if (getIntervalDays(GameData.firstCalendar, curCalendar) % COUNTE  +1
					- GameData.daymun > 0) {
				setbuqianvisable(true);
				setqiandaovisable(false);
			}else {
				setbuqianvisable(false);
				setqiandaovisable(false);
			}
		} else {
			// spend is the number of days since the cycle started. startTime stays -1 if there was
			// no sign-in yet, which makes the same-cycle test below pass.
			int spend =  getIntervalDays(GameData.firstCalendar, curCalendar);
			int startTime = -1; // 计算的次数天数
			if(GameData.startGameDate != 0){
				startTime =  getIntervalDays(GameData.startGameDate, curCalendar);
			}
			// The cycle continues while the last sign-in is no more days ago than the current
			// cycle day. Example: spend 30 gives cycle day 2, so a sign-in 1 day ago keeps the
			// cycle and one 5 days ago resets it.
			if (spend%COUNTE >= startTime) {
				System.out.println("tong yue");
				isSameMonth = true;
				lastestMark=GameData.daymun-1;
				for (int i = 0; i < GameData.isStartGame.length; i++) {
					if (GameData.isStartGame[i]) {
						imgViews[i].setVisible(true);
						buttons[i].setVisible(false);
					} else {
						imgViews[i].setVisible(false);
						buttons[i].setVisible(true);
					}
					if(i == lastestMark) {
						imgViews2[i].setVisible(true); 
					}
				}
			} else {
				// A new cycle clears the signed days, daymun and the make-up tier. firstCalendar
				// is untouched, so the cycle day still comes from spend % 28.
				isSameMonth = false;
				GameData.buqianCount = 0;
				GameData.daymun = 0;
				for (int i = 0; i < GameData.isStartGame.length; i++) {
					GameData.isStartGame[i] = false;
				}
			}
			 // On a new day the make-up button starts hidden and the sign-in happens at once;
			 // qiandaoPrize shows the button again if days are still missing.
			 setbuqianvisable(false);
			 setqiandaovisable(true);
		}
		cleanPanel();
		isShowPanel = -1;
	}

	@Override
	public boolean initialize() {

		ui.init();
		ui.addUITouchListener(this);
		getBtn();
		getImg();
		getPanel();
		CCLabelAtlas lab = (CCLabelAtlas) ui.getComponent("daynum");
		curCalendar = getServerTime();
		init();
		int data= getIntervalDays(GameData.firstCalendar,curCalendar);
		String num;
		// Days left in the cycle, shown on the daynum label. For non-negative data both branches
		// give 28 - data % 28; for example, data 30 gives 26. After a same-day reopen isSameMonth
		// keeps its earlier value, false by default.
		if(!isSameMonth){
			num=""+((Math.abs(COUNTE - data) ==0)?COUNTE:Math.abs(COUNTE-(data%COUNTE)));			
		}else {
			num=""+(COUNTE-(data%COUNTE));			
		}
		lab.setNumber(num);
		
		float price = GameData.buqianCount == 0 ? 0.1f
				: GameData.buqianCount == 1 ? 1 : 2;
		setRMbPrice(price);
		GameData.getInstance().save();
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_get_ogg);
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_dailyprize_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent e) {
		// 4 is the back key
		if (keyCode == 4) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			if (selectIndx == TITLE) {
				GameManager.forbidModule(new UI_xuanguan_da());
			} else if (selectIndx == DAXUANGUAN) {
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		isShowPanel = -1;
		ui.onTouchEvent(e);
		// 1 is ACTION_UP
		if (e.getAction() == 1) {
			for (int i = 0; i < panelViews.length; i++) {
				if (i != isShowPanel) {
					panelViews[i].setVisible(false);
				}
			}
			return;
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent e) {
		if (e.isUiACTION_UP(ui, UIStr.json_dailyprize_dp_button_closse)) {// 关闭

			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			if (selectIndx == TITLE) {
				GameManager.forbidModule(new UI_xuanguan_da());
			} else if (selectIndx == DAXUANGUAN) {
				GameManager.ChangeModule(null);
			}
		} else if (e.isUiACTION_UP(ui, UIStr.json_dailyprize_button_get)) {// 领取
			AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
			qiandaoPrize();
		} else if (e.isUiACTION_UP(ui, "button_buqianrmb")
				|| e.isUiACTION_UP(ui, "button_buqian")) {// 补签
			AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
			{
				// Pay point 11, 12 or 13 and VIP score 1, 10 or 20 follow the same buqianCount
				// tiers as the prices 0.1, 1 and 2.
				String price = GameData.buqianCount == 0 ? "0.1"
						: GameData.buqianCount == 1 ? "1" : "2";
				if (Platform.platform.isPriceEnable(price)) {

					int payPointIndex = 11;
					if (GameData.buqianCount == 0) {
						payPointIndex = 11;
					} else if (GameData.buqianCount == 1) {
						payPointIndex = 12;
					} else {
						payPointIndex = 13;
					}

					Platform.platform.pay(payPointIndex,
							PayID.getOrderID(), new PaymentListener() {

								@Override
								public void payNotify(boolean paySuccess,
										String orderid) {
									// The VIP score and platformIAP use the tier from before
									// buqian increments buqianCount.
									if (paySuccess) {
										
										int addScore = 0;
										if (GameData.buqianCount == 0) {
											addScore = 1;
										} else if (GameData.buqianCount == 1) {
											addScore = 10;
										} else {
											addScore = 20;
										}
										GameData.addvipScore(addScore);
										GameData.getInstance()
												.platformIAP(
														GameData.buqianCount == 0 ? 11
																: GameData.buqianCount == 1 ? 12
																		: 13);
										buqian();
									}
								}
							});
				} else {

					// Without platform pricing a make-up costs 10 gems. With fewer gems,
					// UI_noEnoughDiamond is opened and nothing else changes.
					if (GameData.getgem() < 10) {
						GameManager.forbidModule(new UI_noEnoughDiamond());
					} else {
						GameData.addgem(-10); // 扣钻石
						buqian();
					}

				}
			}

		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize01)) {
			// Prize slot n opens panelViews[n - 1] and records its index so onTouchEvent keeps it
			// open.
			if (!panelViews[0].isVisible()) {
				panelViews[0].setVisible(true);
				isShowPanel = 0;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize02)) {
			if (!panelViews[1].isVisible()) {
				panelViews[1].setVisible(true);
				isShowPanel = 1;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize03)) {
			if (!panelViews[2].isVisible()) {
				panelViews[2].setVisible(true);
				isShowPanel = 2;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize04)) {
			if (!panelViews[3].isVisible()) {
				panelViews[3].setVisible(true);
				isShowPanel = 3;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize05)) {
			if (!panelViews[4].isVisible()) {
				panelViews[4].setVisible(true);
				isShowPanel = 4;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize06)) {
			if (!panelViews[5].isVisible()) {
				panelViews[5].setVisible(true);
				isShowPanel = 5;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize07)) {
			if (!panelViews[6].isVisible()) {
				panelViews[6].setVisible(true);
				isShowPanel = 6;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize08)) {
			if (!panelViews[7].isVisible()) {
				panelViews[7].setVisible(true);
				isShowPanel = 7;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize09)) {
			if (!panelViews[8].isVisible()) {
				panelViews[8].setVisible(true);
				isShowPanel = 8;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize10)) {
			if (!panelViews[9].isVisible()) {
				panelViews[9].setVisible(true);
				isShowPanel = 9;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize11)) {
			if (!panelViews[10].isVisible()) {
				panelViews[10].setVisible(true);
				isShowPanel = 10;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize12)) {
			if (!panelViews[11].isVisible()) {
				panelViews[11].setVisible(true);
				isShowPanel = 11;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize13)) {
			if (!panelViews[12].isVisible()) {
				panelViews[12].setVisible(true);
				isShowPanel = 12;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize14)) {
			if (!panelViews[13].isVisible()) {
				panelViews[13].setVisible(true);
				isShowPanel = 13;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize15)) {
			if (!panelViews[14].isVisible()) {
				panelViews[14].setVisible(true);
				isShowPanel = 14;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize16)) {
			if (!panelViews[15].isVisible()) {
				panelViews[15].setVisible(true);
				isShowPanel = 15;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize17)) {
			if (!panelViews[16].isVisible()) {
				panelViews[16].setVisible(true);
				isShowPanel = 16;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize18)) {
			if (!panelViews[17].isVisible()) {
				panelViews[17].setVisible(true);
				isShowPanel = 17;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize19)) {
			if (!panelViews[18].isVisible()) {
				panelViews[18].setVisible(true);
				isShowPanel = 18;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize20)) {
			if (!panelViews[19].isVisible()) {
				panelViews[19].setVisible(true);
				isShowPanel = 19;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize21)) {
			if (!panelViews[20].isVisible()) {
				panelViews[20].setVisible(true);
				isShowPanel = 20;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize22)) {
			if (!panelViews[21].isVisible()) {
				panelViews[21].setVisible(true);
				isShowPanel = 21;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize23)) {
			if (!panelViews[22].isVisible()) {
				panelViews[22].setVisible(true);
				isShowPanel = 22;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize24)) {
			if (!panelViews[23].isVisible()) {
				panelViews[23].setVisible(true);
				isShowPanel = 23;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize25)) {
			if (!panelViews[24].isVisible()) {
				panelViews[24].setVisible(true);
				isShowPanel = 24;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize26)) {
			if (!panelViews[25].isVisible()) {
				panelViews[25].setVisible(true);
				isShowPanel = 25;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize27)) {
			if (!panelViews[26].isVisible()) {
				panelViews[26].setVisible(true);
				isShowPanel = 26;
			}
		} else if (e.isUiACTION_UP(ui, UIStr.jsong_dailyprize_button_prize28)) {
			if (!panelViews[27].isVisible()) {
				panelViews[27].setVisible(true);
				isShowPanel = 27;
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
	public void run() {

	}

	/**
	 * Writes the make-up price on the active button. With platform pricing, a price below 1 shows
	 * the rmb1, dot and rmb2 parts with rmb2 set to 1 (rmb1 is not written here), and 1 or 2 shows
	 * only rmb2 with the whole number. Otherwise rmb1 is the gem label and shows 100 times the
	 * price, so 0.1 gives 10 and 2 gives 200.
	 */
	public void setRMbPrice(float price) {
		
		String priceText = GameData.buqianCount == 0 ? "0.1"
				: GameData.buqianCount == 1 ? "1" : "2";

		if (Platform.platform.isPriceEnable(priceText)) {

			btnBuqian = (CCButton) ui.getComponent("button_buqianrmb");

			rmb1 = (CCLabelAtlas) btnBuqian.getComponent("rmb01");
			rmbdot01 = (CCImageView) btnBuqian.getComponent("rmbdot01");
			rmb2 = (CCLabelAtlas) btnBuqian.getComponent("rmb02");

			if (price < 1) {
				rmb1.setVisible(true);
				rmbdot01.setVisible(true);
				rmb2.setVisible(true);
				rmb2.setNumber("1");

			} else {
				rmb1.setVisible(false);
				rmbdot01.setVisible(false);
				rmb2.setVisible(true);
				rmb2.setNumber(String.valueOf((int) price));
			}

			((CCButton) ui.getComponent("button_buqian")).setVisible(false);

		} else {
			rmb1.setNumber("" + (int) (100 * price));
			((CCButton) ui.getComponent("button_buqianrmb")).setVisible(false);
		}

	}

	/**
	 * Shows one make-up button, chosen by the platform price check, or hides both. In the gem case
	 * it also points rmb1 at diamondnum so setRMbPrice writes to that button.
	 */
	public void setbuqianvisable(boolean visable) {
		String price = GameData.buqianCount == 0 ? "0.1"
				: GameData.buqianCount == 1 ? "1" : "2";
		if (visable) {
			if (Platform.platform.isPriceEnable(price)) {

				btnBuqian = (CCButton) ui.getComponent("button_buqianrmb");
				btnBuqian.setVisible(true);
				((CCButton) ui.getComponent("button_buqian"))
				.setVisible(false);

			} else {
				btnBuqian = (CCButton) ui.getComponent("button_buqian");
				((CCButton) ui.getComponent("button_buqianrmb")).setVisible(false);
				btnBuqian.setVisible(true);
				rmb1 = (CCLabelAtlas) btnBuqian.getComponent("diamondnum");
			}
		} else {
			((CCButton) ui.getComponent("button_buqian")).setVisible(false);
			((CCButton) ui.getComponent("button_buqianrmb")).setVisible(false);
		}

	}

	/**
	 * The get button is always hidden; passing true performs the sign-in at once instead.
	 */
	public void setqiandaovisable(boolean visable) {
		getBtn.setVisible(false);
		if(visable){
			qiandaoPrize();
		}
		
	}

}
