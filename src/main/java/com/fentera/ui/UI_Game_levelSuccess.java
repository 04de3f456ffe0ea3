/*
 * Shows the end-of-level result screen and records the level's outcome. The engine has to call
 * loadAssetManager before initialize, because loadAssetManager creates ui and loads the sounds and
 * spine files that the rest of the code uses. initialize fills the labels through getImg, builds
 * the animations, and saves star, unlock and achievement progress into GameData. run then calls
 * updatePlay every frame, which fades the panel in, slides the buttons, plays the star sequence
 * and shows queued popups. paint draws the result, onUITouchEvent sends button presses to other
 * modules, and release unloads the same resources under the same conditions.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_Game_levelSuccess extends com.fentera.GameEngine.Module {
	// -----------------------------------------
	private int adFrame = 0;
	/**
	 * Created in loadAssetManager, and every component lookup in this class goes through it.
	 */
	private Component ui;
	private CCImageView imgLost;
	/**
	 * Holds the restart, ss and next buttons in that order, as filled in getImg; during PLAY_STEP2
	 * they slide back into place one after another.
	 */
	private CCButton[] btnMenu;
	private CCButton btnNextBtn;
	private CCButton btnShop;
	private CCLabelAtlas goldNum;
	private CCLabelAtlas gemNum;
	private CCLabelAtlas leftTimeNum_min, leftTimeNum_sec;
	private CCLabelAtlas hpNum;
	private CCLabelAtlas hitLabelatlas;

	// -----------------------------------------
	private SpineUtil avatarSpine;
	private SpineUtil starSpine;
	private SpineUtil winlingSpine;
	/**
	 * Counts how many of the three star sounds have played (0 to 3), so each one plays only once.
	 */
	int star_step = 0;
	// -----------------------------------------
	final float color_step = 0x10;
	/**
	 * Distance a menu button moves per frame, scaled by the vertical zoom.
	 */
	final float MENU_STEP = 30 * GameConfig.f_zoomy;
	final int PLAY_START = 0;
	final int PLAY_STEP1 = 1;
	final int PLAY_STEP2 = 2;
	final int PLAY_STEP3 = 3;
	final int PLAY_END = 4;
	/**
	 * The shown code advances play_step from PLAY_START to PLAY_STEP2, then PLAY_STEP3, then
	 * PLAY_END.
	 */
	int play_step;
	/**
	 * Frames since the current fade began; updatePlay increments it every frame and resets it when
	 * a fade finishes.
	 */
	int count;
	// -----------------------------------------
	boolean isWin;
	/**
	 * Values 1 to 3 pick a matching star animation in initSpine; any other value falls to
	 * SL_Samsung_03.
	 */
	int star;
	int getMoneny;
	int defence_hp;// 剩余防守生命百分比
	int leftTime;// 剩余时间
	int _hit;
	int _gem;
	/**
	 * When true, the free-unlock tips in updatePlay are skipped; it starts true in tianti mode, so
	 * those tips never appear there.
	 */
	boolean istishi;
	/**
	 * The four flags are set in initialize for achievement kinds 2, 3, 6 and 7; updatePlay shows
	 * one popup per frame and clears its flag.
	 */
	boolean isaccomplete1;
	boolean isaccomplete2;
	boolean isaccomplete3;
	boolean isaccomplete4;
	// 农场通知
	private ParticleEffect flushEffect;
	/**
	 * Gates both the farm particle's update in run and its drawing in paint, always together with
	 * UI_Farm.newdi.
	 */
	private boolean showfarmLight;
	CCButton farmBtn;

	/**
	 * Only stores the results; nothing is loaded here, and isaccomplete3 and isaccomplete4 keep
	 * their default of false.
	 */
	public UI_Game_levelSuccess(boolean isWin, int star, int hit,
			int getMoneny, int gem, int defence_hp, int leftTime) {
		super();
		this.isWin = isWin;
		this.star = star;
		this.getMoneny = getMoneny;
		this.defence_hp = defence_hp;
		this.leftTime = leftTime;
		this._hit = hit;
		this._gem = gem;
		if (GameBegin.istianti) {
			istishi = true;
		} else {
			istishi = false;
		}
		isaccomplete1 = false;
		isaccomplete2 = false;
	}

	// -----------------------------------------
	private void initPlay() {

		for (int i = 0; i < btnMenu.length; i++) {
			btnMenu[i].setWorldXY(0, -btnMenu[i].getY() - btnMenu[i].getHeight());
		}

		btnShop.setAlpha(0);
		ui.setAlpha(0);
		play_step = PLAY_START;
	}

	/**
	 * Picks animations with the same isWin and guanka2 test as loadAssetManager, so only loaded
	 * spine files are used. A win below 1001 gets celebrate2 for three stars (otherwise celebrate)
	 * plus a star animation; at 1001 or above the star animation is skipped; a loss uses MimiA
	 * skill2.
	 */
	private void initSpine() {
		//人物动画
		avatarSpine = new SpineUtil();
		if (isWin || GameData.guanka2 + 1 >= 1001) {
			if (GameData.guanka2 + 1 < 1001) {
				if (star == 3) {
					avatarSpine.init(SpineDef.spine_PC_TomatoD_json,
							SpineDef.PC_TomatoD_celebrate2);

				} else {
					avatarSpine.init(SpineDef.spine_PC_TomatoD_json,
							SpineDef.PC_TomatoD_celebrate);
				}
				//星星动画
				String star_str = "";
				starSpine = new SpineUtil();
				if (star == 1) {
					star_str = SpineDef.SL_Samsung_00;
				} else if (star == 2) {
					star_str = SpineDef.SL_Samsung_01;
				} else if (star == 3) {
					star_str = SpineDef.SL_Samsung_02;
				} else {
					star_str = SpineDef.SL_Samsung_03;
				}
				starSpine.init(SpineDef.spine_SL_Samsung_json, star_str);
				starSpine.setAction(star_str, false, null);
			} else {
				avatarSpine.init(SpineDef.spine_PC_TomatoD_json,SpineDef.PC_TomatoD_celebrate);
			}

			winlingSpine = new SpineUtil();
			winlingSpine.init(SpineDef.spine_win_json, SpineDef.win_animation);
		} else {
			avatarSpine.init(SpineDef.spine_NPC_MimiA_json,
					SpineDef.NPC_MimiA_skill2);
		}
	}

	// -----------------------------------------
	private void updatePlay() {
		float cx = GameConfig.SW / 2;
		float cy = GameConfig.SH / 2 + GameConfig.SH / 30;
		// On pads the animation centre moves down by 20 scaled units.
		if (GameData.ispad()) {
			cy -= 20 * GameConfig.f_zoom;
		}
		// -----------------------------------------
		boolean isfinish;
		switch (play_step) {
		case PLAY_START:
			// For example, count 10 gives alpha 160 (about 0.63); once the clamp yields exactly
			// 255 the panel is opaque and the exact comparison below succeeds.
			float alpha = (count * color_step > 255 ? 255 : count * color_step);
			ui.setAlpha(alpha / 255);
			if (alpha / 255 == 1) {
				count = 0;
				play_step = PLAY_STEP2;
			}
			break;
		case PLAY_STEP1:
			alpha = (count * color_step > 255 ? 255 : count * color_step);
			if (alpha / 255 == 1) {
				count = 0;
				play_step = PLAY_STEP2;
			}
			break;
		case PLAY_STEP2:
			// The shop button fades with the same ramp while the menu buttons slide in.
			alpha = (count * color_step > 255 ? 255 : count * color_step);
			btnShop.setAlpha(alpha / 255);
			isfinish = true;
			// Only the first button still short of its place moves this frame, because of the
			// break, so the buttons arrive in order. With MENU_STEP 30, a button goes -140, -110,
			// -80, -50, -20, and then snaps to 0 because -20 + 30 is not below 0.
			for (int i = 0; i < btnMenu.length; i++) {
				if ((btnMenu[i].getWorldY() + MENU_STEP) < 0) {
					btnMenu[i].setWorldXY(0, btnMenu[i].getWorldY()
							+ MENU_STEP);
					isfinish = false;
					break;
				} else {
					btnMenu[i]
							.setWorldXY(0, 0);

				}
			}
			// Both the fade and the slide must be done; the avatar is placed once at scale 2.7,
			// and later frames use 2.0.
			if (alpha / 255 == 1 && isfinish) {
				play_step = PLAY_STEP3;
				avatarSpine.update(cx, cy, 2.7f, 2.7f, 0, false, false, null);
				// On a loss below 1001, the lost text and failure sound appear once, on entering
				// PLAY_STEP3.
				if (!isWin && GameData.guanka2 + 1 < 1001) {
					imgLost.setVisible(true);
					AudioUtil.PlaySound(AudioDef.Sound_failure_ogg);
				}
			}
			break;
		case PLAY_STEP3:
			// Waits for the star animation to finish before playing the clearance sound. There is
			// no break, so the PLAY_END body also runs on every PLAY_STEP3 frame.
			if (isWin && GameData.guanka2 + 1 < 1001 && starSpine.isComplete()) {
				if (star >= 1) {
					AudioUtil.PlaySound(AudioDef.Sound_clearance_ogg);
				}
				play_step = PLAY_END;
			}
		case PLAY_END:
			if (isWin || GameData.guanka2 + 1 >= 1001) {
				if (GameData.guanka2 + 1 < 1001) {
					starSpine.update(cx, cy + GameConfig.SH / 10, 1.0f, 1.0f,
							0, false, false, null);
					// Star sounds follow the animation's progress: up to 0.3, up to 0.6, then up
					// to 1.0. Each needs the previous one, so at most one plays per frame, and any
					// star count above zero hears all three.
					if (star > 0) {
						if (star_step == 0
								&& starSpine.getPercentage() <= 0.3) {
							star_step++;
							AudioUtil.PlaySound(AudioDef.Sound_star1_ogg);
						} else if (star_step == 1
								&& starSpine.getPercentage() > 0.3
								&& starSpine.getPercentage() <= 0.6) {
							star_step++;
							AudioUtil.PlaySound(AudioDef.Sound_star2_ogg);
						} else if (star_step == 2
								&& starSpine.getPercentage() > 0.6
								&& starSpine.getPercentage() <= 1.0f) {
							star_step++;
							AudioUtil.PlaySound(AudioDef.Sound_star3_ogg);
						}
						winlingSpine.update(cx, cy + GameConfig.SH / 30, 1.0f,
								1.0f, 0, false, false, null);

					}
				}
			}
			avatarSpine.update(cx, cy, 2.0f, 2.0f, 0, false, false, null);

			// 是否有成就达成
			if (isaccomplete1) {
				GameManager.forbidModule(new UI_accomplete(2));
				isaccomplete1 = false;
			} else if (isaccomplete2) {
				GameManager.forbidModule(new UI_accomplete(3));
				isaccomplete2 = false;
			} else if (isaccomplete3) {
				GameManager.forbidModule(new UI_accomplete(6));
				isaccomplete3 = false;
			} else if (isaccomplete4) {
				GameManager.forbidModule(new UI_accomplete(7));
				isaccomplete4 = false;
			} else {
				// 免费开锁通知
				// 精灵装备免费开启
				if (!istishi) {
					// Set before any tip is queued, so this block runs only once per screen.
					istishi = true;

					UI_Farm_chakan.updateFreeTime();
					// Skipped only for guanka 0 with guanka2 3.
					if (GameData.guanka != 0 || GameData.guanka2 != 3) {
						// Priority runs FreeTime2 (tip 1), then FreeTime1 (tip 0), then a possible
						// shop level-up (tip 2), which also needs tutorial step 8 begun.
						if (!GameData.FreeTime2_notishi
								&& GameData.isFreeTime2 == 1) {
							GameManager
									.forbidModule(new UI_free_tishi(1));
						} else if (!GameData.FreeTime1_notishi
								&& GameData.isFreeTime1 == 1) {
							GameManager
									.forbidModule(new UI_free_tishi(0));
						} else if (!GameData.FreeTime3_notishi
								&& UI_Shop_daoju.isCanlevelup()) {

							if (Jiaoxue.instance().isbegin(8)) {
								GameManager
										.forbidModule(new UI_free_tishi(2));
							}
						}
					}
				}

			}

			break;

		default:
			break;
		}

		// Counts every frame, including after PLAY_END.
		count++;
	}

	/**
	 * Looks up the components and fills the labels; it needs ui.init() to have run first, as
	 * initialize does.
	 */
	public void getImg() {

		imgLost = (CCImageView) ui
				.getComponent(UIStr.json_GameLevelSuccess_gameover_text);
		btnNextBtn = (CCButton) ui
				.getComponent(UIStr.json_GameLevelSuccess_button_next);

		btnMenu = new CCButton[3];

		btnMenu[0] = (CCButton) ui.getComponent(UIStr.json_win_button_restart);
		btnMenu[1] = (CCButton) ui.getComponent(UIStr.json_win_button_ss);
		btnMenu[2] = (CCButton) ui.getComponent(UIStr.json_win_button_next);

		btnShop = (CCButton) ui.getComponent(UIStr.json_win_button_shop);

		goldNum = (CCLabelAtlas) ui.getComponent(UIStr.json_win_num_gold);

		gemNum = (CCLabelAtlas) ui.getComponent("prizenum_01");

		gemNum.setNumber(String.valueOf(_gem));

		hpNum = (CCLabelAtlas) ui.getComponent(UIStr.json_win_num_hp);
		leftTimeNum_min = (CCLabelAtlas) ui
				.getComponent(UIStr.json_win_num_minNum);
		leftTimeNum_sec = (CCLabelAtlas) ui
				.getComponent(UIStr.json_win_num_secNum);

		// leftTime is read as milliseconds: 125400 gives 125 seconds, so min 2 and sec 5, shown as
		// "02" and "05".
		int sec = (leftTime / 1000) % 60;
		if (sec < 0) {
			sec = 0;
		}
		// Any positive time under one second shows as 00:01 instead of 00:00; negative times clamp
		// to zero.
		if (leftTime < 1000 && leftTime > 0) {
			sec = 1;
		}
		int min = (leftTime / 1000) / 60;
		if (min < 0) {
			min = 0;
		}
		String sesc = sec < 10 ? "0" + sec : String.valueOf(sec);
		String mins = min < 10 ? "0" + min : String.valueOf(min);

		leftTimeNum_min.setNumber(mins);
		leftTimeNum_sec.setNumber(sesc);
		goldNum.setNumber(String.valueOf(getMoneny));
		hpNum.setNumber(String.valueOf(defence_hp));

		System.out.println("sec = " + sec);
		System.out.println("min = " + min);
		System.out.println("_hit = " + _hit);

		hitLabelatlas = (CCLabelAtlas) ui
				.getComponent("clearinfonum04");
		hitLabelatlas.setNumber(String.valueOf(_hit));

		star_hit = (CCImageView) ui.getComponent("star01_1");

		star_hit_full = (CCImageView) ui.getComponent("star01");

		star_hp_full = (CCImageView) ui.getComponent("star02");

		star_hp = (CCImageView) ui.getComponent("star02_1");

		star_time = (CCImageView) ui.getComponent("star03_1");

		star_time_full = (CCImageView) ui.getComponent("star03");

		// When game_type is not 6, the screen shows item rewards and three star conditions; type 6
		// shows wave, prizes and score instead.
		if (GameBegin.game_type != 6) {
			((CCImageView) ui.getComponent("icon_score")).setVisible(false);
			((CCLabelAtlas) ui.getComponent("srocenum_01")).setVisible(false);

			((CCImageView) ui.getComponent("gameover_text")).setVisible(false);
			((CCImageView) ui.getComponent("wave01")).setVisible(false);
			((CCImageView) ui.getComponent("icon_prize01")).setVisible(false);
			((CCImageView) ui.getComponent("icon_diamond01")).setVisible(false);

			((CCImageView) ui.getComponent("getitem")).setVisible(true);

			// Compacts the GameAddItem rows with a positive count: {{5,2},{7,0},{9,1}} becomes
			// {{5,2},{9,1}}.
			int count1 = 0;
			for (int i = 0; i < GameData.GameAddItem.length; i++) {
				if (GameData.GameAddItem[i][1] > 0) {
					count1++;
				}
			}
			if (count1 > 0) {
				int temp_items[][];
				temp_items = new int[count1][2];
				count1 = 0;
				for (int i = 0; i < GameData.GameAddItem.length; i++) {
					if (GameData.GameAddItem[i][1] > 0) {
						temp_items[count1][0] = GameData.GameAddItem[i][0];
						temp_items[count1][1] = GameData.GameAddItem[i][1];
						count1++;
					}
				}

				int[][] items = temp_items;
				// Only slots item01 to item04 exist, so items beyond the fourth are not shown. A
				// slot is hidden when it has no item or its id is not in GameBegin.ar_item_id.
				for (int i = 0; i < 4; i++) {
					CCImageView item_img = (CCImageView) ui
							.getComponent("item0" + (i + 1));
					CCLabelAtlas item_num = (CCLabelAtlas) ui
							.getComponent("itemnum0" + (i + 1));
					if (items != null && items.length > i) {
						int temp = -1;
						for (int ii = 0; ii < GameBegin.ar_item_id.length; ii++) {
							if (GameBegin.ar_item_id[ii] == items[i][0]) {
								temp = ii;
								break;
							}
						}

						if (temp < 0) {
							item_img.setVisible(false);
							continue;
						}
						item_img.setVisible(true);
						item_img.setAtlasRegion(GameBegin.ar_item[temp]);
						item_num.setNumber("" + items[i][1]);
					} else {
						item_img.setVisible(false);
					}

				}
			} else {
				((CCImageView) ui.getComponent("getitem")).setVisible(false);

				((CCImageView) ui.getComponent("item01")).setVisible(false);
				((CCImageView) ui.getComponent("item02")).setVisible(false);
				((CCImageView) ui.getComponent("item03")).setVisible(false);
				((CCImageView) ui.getComponent("item04")).setVisible(false);
			}
			// The hit star is full at 80 or more, the hp star at 66 or more, and the time star
			// when time is left or game_type is 2.
			if (_hit >= 80) {
				star_hit_full.setVisible(true);
				star_hit.setVisible(false);
			} else {
				star_hit_full.setVisible(false);
				star_hit.setVisible(true);
			}
			if (defence_hp >= 66) {
				star_hp_full.setVisible(true);
				star_hp.setVisible(false);
			} else {
				star_hp_full.setVisible(false);
				star_hp.setVisible(true);
			}
			if (leftTime > 0 || GameBegin.game_type == 2) {
				star_time_full.setVisible(true);
				star_time.setVisible(false);
			} else {
				star_time_full.setVisible(false);
				star_time.setVisible(true);
			}
		} else {
			star_hit.setVisible(false);

			star_hit_full.setVisible(false);

			star_hp_full.setVisible(false);
			star_hp.setVisible(false);

			star_time_full.setVisible(false);

			star_time.setVisible(false);
			((CCImageView) ui.getComponent("icon_prize00")).setVisible(false);
			((CCImageView) ui.getComponent("icon_diamond00")).setVisible(false);
			((CCImageView) ui.getComponent("cleartext01")).setVisible(false);
			((CCImageView) ui.getComponent("cleartext02")).setVisible(false);
			((CCImageView) ui.getComponent("cleartext03")).setVisible(false);

			((CCImageView) ui.getComponent("gameover_text")).setVisible(true);
			CCLabelAtlas wave = ((CCLabelAtlas) ui
					.getComponent("wavenum01"));
			// The label shows i_wave minus one.
			wave.setNumber(String.valueOf(GameBegin.i_wave - 1));
			((CCLabelAtlas) ui.getComponent("prizenum_111")).setNumber(String
					.valueOf(getMoneny));
			((CCLabelAtlas) ui.getComponent("prizenum_011")).setNumber(String
					.valueOf(_gem));

			((CCImageView) ui.getComponent("getitem")).setVisible(false);
			((CCImageView) ui.getComponent("item01")).setVisible(false);
			((CCImageView) ui.getComponent("item02")).setVisible(false);
			((CCImageView) ui.getComponent("item03")).setVisible(false);
			((CCImageView) ui.getComponent("item04")).setVisible(false);
			((CCImageView) ui.getComponent("icon_score")).setVisible(true);
			CCLabelAtlas num = ((CCLabelAtlas) ui
					.getComponent("srocenum_01"));
			num.setVisible(true);
			num.setNumber("" + GameBegin.defen);

		}

		// initialize later recomputes the farm button's visibility with a stricter test, which
		// overrides this one.
		if (Jiaoxue.instance().isbegin(6)) {
			showfarmLight = true;
			((CCButton) ui.getComponent("button_farm02"))
					.setVisible(true);
		} else {
			((CCButton) ui.getComponent("button_farm02"))
					.setVisible(false);
			showfarmLight = false;
		}

		//分享
		if (Platform.platform.isShareEnable() && !GameData.isHardModel) {
			if (GameData.isfenxiang[1] && GameData.guanka == 0 && GameData.guanka2 == 19) {
				GameManager
						.forbidModule(new UI_share(1));
			} else if (GameData.isfenxiang[2] && GameData.guanka == 0 && GameData.guanka2 == 39) {
				GameManager.forbidModule(new UI_share(2));
			} else if (GameData.isfenxiang[3] && GameData.guanka == 1 && GameData.guanka2 == 19) {
				GameManager.forbidModule(new UI_share(3));
			} else if (GameData.isfenxiang[4] && GameData.guanka == 1 && GameData.guanka2 == 39) {
				GameManager.forbidModule(new UI_share(4));
			} else if (GameData.isfenxiang[5] && GameData.guanka == 0 && GameData.guanka2 == 7) {
				GameManager.forbidModule(new UI_share(5));
			}
		}

	}

	/**
	 * The hollow and full star images for the three conditions, paired in getImg.
	 */
	CCImageView star_hit, star_hp;
	CCImageView star_hit_full, star_hp_full, star_time, star_time_full;

	// -----------------------------------------
	@Override
	public boolean initialize() {

		AudioUtil.PlayMusic(AudioDef.Music_levelsuccess_ogg, false);

		ui.init();
		ui.addUITouchListener(this);
		// temp refers to GameData's own array, so the writes below change the saved star table for
		// the current mode directly.
		temp = GameData.isHardModel == true ? GameData.GameGuanka_hard
				: GameData.GameGuanka;

		getImg();
		setVisable(isWin);

		initSpine();
		initPlay();
		int i_nextGk = GameData.guanka;
		int i_nextGk2 = GameData.guanka2 + 1;
		// The next button is hidden when this was the last level in the chapter.
		if (i_nextGk2 >= temp[GameData.guanka].length) {
			btnNextBtn.setVisible(false);
		}

		// 关卡统计
		Component btn_ad = ui.getComponent("button_ad"); // 影院
		btn_ad.setVisible(false);// 广告

		// Level numbers are sent 1-based: guanka 0 with guanka2 4 becomes "level=1-5".
		String[] levelInfo = { "level=" + (GameData.guanka + 1) + "-" + (GameData.guanka2 + 1) };
		if (GameData.guanka2 + 1 < 1001 && isWin) {
			if (GameData.isHardModel) {
				Platform.platform.collectUserData("levelCompletehard", levelInfo);
			} else {
				Platform.platform.collectUserData("levelComplete", levelInfo);
			}

			// 第一次打完40关
			if (GameData.guanka2 + 1 == 40 && !GameData.isFirstGk40) {
				GameData.isFirstGk40 = true;

				String[] levelInfo2 = { "star=" + star };
				Platform.platform.collectUserData("starWining", levelInfo2);
			}
		}

		if (GameData.guanka2 + 1 < 1001) {
			// Keeps the best star result and never lowers it.
			if (temp[GameData.guanka][GameData.guanka2] < star) {
				temp[GameData.guanka][GameData.guanka2] = (byte) star;
			}
			// Raises a negative entry to 0 for the following level, or for the next chapter's
			// first level when this level was the chapter's last.
			if (GameData.guanka2 + 1 >= temp[GameData.guanka].length) {
				if (GameData.guanka + 1 < temp.length) {
					if (temp[GameData.guanka + 1][0] < 0) {
						temp[GameData.guanka + 1][0] = (byte) 0;
					}
					i_nextGk = GameData.guanka + 1;
					i_nextGk2 = 0;
				}
			} else {
				if (temp[GameData.guanka][GameData.guanka2 + 1] < 0) {
					temp[GameData.guanka][GameData.guanka2 + 1] = (byte) 0;
				}
			}

			// Each row is {threshold, state}. When the next level's 1-based number reaches the
			// threshold, a negative state becomes 0: a next index of 4 turns {5,-1} into {5,0}.
			if (i_nextGk < GameData.GameUNLIMITGuanka.length) {
				for (int i = 0; i < GameData.GameUNLIMITGuanka[i_nextGk].length; i++) {
					if (i_nextGk2 + 1 >= GameData.GameUNLIMITGuanka[i_nextGk][i][0]
							&& GameData.GameUNLIMITGuanka[i_nextGk][i][1] < 0) {
						GameData.GameUNLIMITGuanka[i_nextGk][i][1] = 0;
					}
				}
				for (int i = 0; i < GameData.GameMovieGuanka[i_nextGk].length; i++) {
					if (i_nextGk2 + 1 >= GameData.GameMovieGuanka[i_nextGk][i][0]
							&& GameData.GameMovieGuanka[i_nextGk][i][1] < 0) {
						GameData.GameMovieGuanka[i_nextGk][i][1] = 0;
					}
				}
			}

			if (isWin) {
				// 人物解锁
				if (GameData.guanka == 0) {
					switch (GameData.guanka2 + 1) {
					case 5:
						if (GameData.player_beibao[3][0] == -2) {
							GameData.player_beibao[3][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 10:
						if (GameData.player_beibao[4][0] == -2) {
							GameData.player_beibao[4][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 15:
						if (GameData.player_beibao[5][0] == -2) {
							GameData.player_beibao[5][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 20:
						if (GameData.player_beibao[6][0] == -2) {
							GameData.player_beibao[6][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					}
				}

				// 通关成就
				GameData.setrenwu(0,
						GameData.getrenwu(0) + 1, false);

				// 星数成就
				for (int i = 0; i < star; i++) {
					GameData.Gamechengjiu[2] = GameData
							.getStarNum(0)
							- i;
					if (UI_accomplete
							.isCompleted(2)
							&& !GameData.chengjiucomplete[2][UI_accomplete
									.getIndex(2)]) {
						GameData.chengjiucomplete[2][UI_accomplete
								.getIndex(2)] = true;
						GameData.getInstance().save();
						isaccomplete1 = true;
					}

					GameData.Gamechengjiu[3] = GameData
							.getStarNum(1)
							- i;
					if (UI_accomplete
							.isCompleted(3)
							&& !GameData.chengjiucomplete[3][UI_accomplete
									.getIndex(3)]) {
						GameData.chengjiucomplete[3][UI_accomplete
								.getIndex(3)] = true;
						GameData.getInstance().save();
						isaccomplete2 = true;
					}

					GameData.Gamechengjiu[6] = GameData
							.getStarNum(2)
							- i;
					if (UI_accomplete
							.isCompleted(6)
							&& !GameData.chengjiucomplete[6][UI_accomplete
									.getIndex(6)]) {
						GameData.chengjiucomplete[6][UI_accomplete
								.getIndex(6)] = true;
						GameData.getInstance().save();
						isaccomplete3 = true;
					}

					GameData.Gamechengjiu[7] = GameData
							.getStarNum(3)
							- i;
					if (UI_accomplete
							.isCompleted(7)
							&& !GameData.chengjiucomplete[7][UI_accomplete
									.getIndex(7)]) {
						GameData.chengjiucomplete[7][UI_accomplete
								.getIndex(7)] = true;
						GameData.getInstance().save();
						isaccomplete4 = true;
					}
				}
				GameData.Gamechengjiu[2] = GameData
						.getStarNum(0);
				GameData.Gamechengjiu[3] = GameData
						.getStarNum(1);
				GameData.Gamechengjiu[6] = GameData
						.getStarNum(2);
				GameData.Gamechengjiu[7] = GameData
						.getStarNum(3);
			}

			// The shop stays hidden while getOpenGuanKa's first value is at most 0 and its second
			// plus one is under 7.
			int gold_ad[] = GameData.getInstance().getOpenGuanKa(false);
			if (gold_ad[0] <= 0 && gold_ad[1] + 1 < 7) {
				btnShop.setVisible(false);
			} else {
				btnShop.setVisible(true);
			}

		}

		// 农场的通知

		farmBtn = (CCButton) ui.getComponent("button_farm02");
		// Replaces getImg's farm setting: tutorial step 6 begun, the open-level test, and not
		// tianti mode.
		int gold_ad[] = GameData.getInstance().getOpenGuanKa(false);
		if (Jiaoxue.instance().isbegin(6)
				&& (gold_ad[0] > 0 || gold_ad[1] + 1 >= 6)
				&& !GameBegin.istianti) {
			showfarmLight = true;
			farmBtn.setVisible(true);
		} else {
			farmBtn.setVisible(false);
			showfarmLight = false;
		}
		// flushEffect is only obtained under the same condition that run and paint check before
		// using it.
		if (UI_Farm.newdi && showfarmLight) {
			flushEffect = ParticleUtil
					.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
		}

		// 好友排行
		if (Platform.platform.isRankEnable()) {
			if (GameBegin.istianti) {
				Platform.platform.updateRank(100, GameBegin.defen);
			} else if (GameBegin.game_type == 6) {
				Platform.platform.updateRank(GameData.guanka + 1, GameBegin.defen);
			} else {
				Platform.platform.updateRank(0, GameData.getStarNum(-1));
			}
		}

		// 领取好化礼包的提示
		if (!Jiaoxue.instance().isbegin(7)
				&& GameData.guanka == 0 && GameData.guanka2 == 2) {
			GameManager.forbidModule(new UI_haohualibao(false));
		}

		// Tianti mode hides restart, next and shop after all the visibility rules above have run.
		if (GameBegin.istianti) {
			btnMenu[0].setVisible(false);
			btnMenu[2].setVisible(false);
			btnShop.setVisible(false);
		}

		GameData.getInstance().save();
		return false;
	}

@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_clearance_ogg);
		ResourceManager.addSound(AudioDef.Sound_failure_ogg);
		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);

		// ui must exist before initialize, which calls ui.init on it.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_win_json));

		ui.loadAllTextureAtlas(false);

		// These conditions match initSpine and release, so each spine file is loaded, used and
		// unloaded together.
		if (isWin || GameData.guanka2 + 1 >= 1001) {
			SpineData.load(SpineDef.spine_PC_TomatoD_json);
			SpineData.load(SpineDef.spine_win_json);
			if (GameData.guanka2 + 1 < 1001)
				SpineData.load(SpineDef.spine_SL_Samsung_json);
		} else {
			SpineData.load(SpineDef.spine_NPC_MimiA_json);
		}
		if (GameData.guanka2 + 1 < 1001) {
			ResourceManager.addSound(AudioDef.Sound_star1_ogg);
			ResourceManager.addSound(AudioDef.Sound_star2_ogg);
			ResourceManager.addSound(AudioDef.Sound_star3_ogg);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent keyEvent) {
		switch (keyCode) {

		case 4:
			Jiaoxue.instance().isjiaoxue();
			break;
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	/**
	 * Acts only on ACTION_UP for the named component. Restart, ss, next and farm replace this
	 * module through ResetToRunModule, while shop, recharge and ad open overlays through
	 * forbidModule.
	 */
	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {

		if (event.isUiACTION_UP(component, UIStr.json_win_button_restart)) {
			if (Jiaoxue.instance().isbegin(4)) {
				WorldMap.isRestart = true;
			}
			GameManager.ResetToRunModule(new WorldMap(GameData
					.getWorldMapId(GameData.guanka)));
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

		} else if (event.isUiACTION_UP(component, UIStr.json_win_button_ss)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(GameBegin.istianti){
			GameManager.ResetToRunModule(new UI_xuanguan_da());
			}else{
			GameManager.ResetToRunModule(new WorldMap(GameData
					.getWorldMapId(GameData.guanka)));
			}

		} else if (event.isUiACTION_UP(component,
				UIStr.json_win_button_next)) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Advances the level and clamps it at 40 before the world map is rebuilt.
			GameData.guanka2++;
			GameData.guanka2 = (GameData.guanka2 <= 40) ? GameData.guanka2 : 40;
			WorldMap.isRestart = true;
			GameManager.ResetToRunModule(new WorldMap(
					10001));
			GameManager.ResetToRunModule(new WorldMap(GameData
					.getWorldMapId(GameData.guanka)));
		} else if (event.isUiACTION_UP(component,
				UIStr.json_win_button_shop)) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager
					.forbidModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));

		} else if (event.isUiACTION_UP(component,UIStr.json_win_button_shop01)) {
			
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			GameManager
					.forbidModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));

		} else if (event.isUiACTION_UP(component,
				UIStr.json_public_name_button_addcoin)) {
			// 充值界面
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_chongzhi(0));

		} else if (event.isUiACTION_UP(component,
				UIStr.json_public_name_button_adddiamand)) {
			// 充值界面
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_chongzhi(1));
		}
        else if(event.isUiACTION_UP(component, "button_farm02")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.ResetToRunModule(new UI_Farm(1));
		}else if(event.isUiACTION_UP(component,"button_ad")) {
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

		// The reward module opens only when the listener reports a true payment.
		Platform.platform.TV_show(2, new PaymentListener() {
			@Override
			public void payNotify(boolean payment, String msg) {
			if(payment){
				GameManager.forbidModule(new UI_LuckyTree_Reword(null,1, 60));
			}
			}
			});
}
	}

	// --------------------------
	@Override
	public void paint() {

		ui.paint();
		if (play_step >= PLAY_STEP3) {
			if (isWin || GameData.guanka2 + 1 >= 1001)
				winlingSpine.draw();
		}
		if (play_step >= PLAY_STEP3) {
			if (isWin && GameData.guanka2 + 1 < 1001) {
				starSpine.draw();
			}
			if (UI_Farm.newdi && showfarmLight) {
				ParticleUtil.draw(flushEffect);
			}
			avatarSpine.draw();
		}
	}

	// -----------------------------------------
	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_clearance_ogg);
		ResourceManager.unload(AudioDef.Sound_failure_ogg);
		if (GameData.guanka2 + 1 < 1001) {
			ResourceManager.unload(AudioDef.Sound_star1_ogg);
			ResourceManager.unload(AudioDef.Sound_star2_ogg);
			ResourceManager.unload(AudioDef.Sound_star3_ogg);
		}

		if (isWin || GameData.guanka2 + 1 >= 1001) {
			SpineData.unload(SpineDef.spine_PC_TomatoD_json);
			SpineData.unload(SpineDef.spine_win_json);
			if (GameData.guanka2 + 1 < 1001)
				SpineData.unload(SpineDef.spine_SL_Samsung_json);
		} else {
			SpineData.unload(SpineDef.spine_NPC_MimiA_json);
		}

		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
	}

	// -----------------------------------------
	@Override
	public void run() {

		// The pre-increment means the ad is requested only on the second frame.
		if (++adFrame == 2) {
			Ad.showAd(3);
		}

		updatePlay();

		if (UI_Farm.newdi && showfarmLight) {
			// Keeps the particle centred on the farm button every frame.
			flushEffect.setPosition(farmBtn.getX() + farmBtn.getWidth() / 2,farmBtn.getY() + farmBtn.getHeight() / 2);
			ParticleUtil.update(flushEffect);
		}
	}

	// -----------------------------------------

	public void setVisable(boolean isWin) {
		btnNextBtn.setVisible(true);
		btnShop.setVisible(true);

	}

	/**
	 * Set in initialize to the hard or normal star table, selected by GameData.isHardModel.
	 */
	byte[][] temp;

}
