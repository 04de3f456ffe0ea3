/*
 * Runs a shop screen with three tabs: coin packs, diamond packs (the first two diamond rows are
 * gift packages), and VIP reward rows. loadAssetManager builds each row list from JSON layouts.
 * initialize wires touch listeners, renames every buy button with a numeric suffix and fills the
 * labels through initData. paint draws only the selected list inside a clip band, shifted by a
 * drag offset that onTouchEvent accumulates. Buy taps go through payForCoin or payForDiamond,
 * which hold payLock until the platform's payment callback credits GameData. VIP rows unlock from
 * getVipLevel, which derives the level from GameData.vipScore.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_chongzhi extends com.fentera.GameEngine.Module {

	/**
	 * listCion holds one coin bar per purchasable pack (four entries, or five when isIOS is true);
	 * listVip always holds seven rows.
	 */
	private  ArrayList<Component> listVip;
	private  ArrayList<Component> listCion;
	/**
	 * Seven rows: positions 0 and 1 use the two package layouts, positions 2 to 6 the diamond bar
	 * layout, so position doubles as the index into every diamond array.
	 */
	private  ArrayList<Component> listDiamond;
	private Component ui;
	private CCLabelAtlas tempCom_coin;
	private CCLabelAtlas tempCom_diamond;

	/**
	 * selectIndex is compared against these constants in some places and against the raw values 0,
	 * 1 and 2 in paint and initChongzhi, so the values have to stay 0, 1 and 2.
	 */
	public static final int VIP = 2;
	public static final int COIN = 0;
	public static final int DIAMOND = 1;

	private CCButton btnTabCoin;
	private CCButton btnTabDiamond;
	private CCButton btnTabVip;
	private CCImageView imgTabCoin;
	private CCImageView imgTabDiamond;
	private CCImageView imgTabVip;
	private CCButton btnVipTeQquan;

	/**
	 * initialize renames each row's button to this base plus the row index, and onUITouchEvent
	 * parses the suffix back, so "button_buycoin2" becomes buy_index 2.
	 */
	private String buttonCoinStr = "button_buycoin";
	private String buttonDiamondStr = "button_buydiamond";
	private String buttonVipStr = "button_buyvip";

	/**
	 * Last touch Y while dragging; onTouchEvent sets it to -1 on release, which paint reads as the
	 * signal to spring the list back into range.
	 */
	int tuodongY = 0;
	/**
	 * Accumulated scroll offset added to every row's y in paint; it is reset whenever a tab's
	 * scroller is rebuilt.
	 */
	float tuodongY2 = 0;
	/**
	 * Rebuilt on each paint as the visible band; buy handlers ignore taps outside it so rows
	 * scrolled out of view can't be bought, and while it is still null, before the first paint,
	 * taps pass.
	 */
	private Rectangle clipRectangle = null;

	/**
	 * Payment ids passed to Platform.pay, indexed by buy_index; the length must match the number
	 * of coin bars built for the platform (four here).
	 */
	public static final int[] GOLDPAYINDEX = { 
		0,
		1, 
		2, 
		3,
	};
	/**
	 * The iOS counterpart, with five entries to match the five coin bars built when isIOS is true.
	 */
	public static final int[] GOLDPAYINDEX_IOS = {
		19, 
		20,
		21, 
		22,
		23
	};

	/**
	 * Indexed by listDiamond position; ids 14 and 15 at positions 0 and 1 are the gift packages
	 * that getBuying matches on explicitly.
	 */
	public static final int[] GEMPAYINDEX = { 
		14,
		15, 
		4, 
		5, 
		6, 
		7, 
		8 };

	/**
	 * iOS ids in the same positions; 29 and 30 are the gift package ids handled next to 14 and 15
	 * in getBuying.
	 */
	public static final int[] GEMPAYINDEX_IOS = { 
		29,
		30,
		24, 
		25,
		26,
		27,
		28
	};

	/**
	 * Pairs of {item id, count}, each granted through GameData.addItem when gift package one is
	 * bought.
	 */
	public static final int[][] GIFT_1_ITEM = { 
		{ 0, 10 }, 
		{ 2, 5 }, 
		{ 6, 1 } };
	public static final int[][] GIFT_2_ITEM = { 
		{ 0, 20 }, 
		{ 1, 20 }, 
		{ 2, 10 },
		{ 6, 1 }, 
		{ 8, 1 }, 
		{ 9, 1 } 
	};

	/**
	 * While true, the next run call switches this screen to the diamond tab and then clears the
	 * flag, so the switch happens once.
	 */
	public static boolean UI_TEQUAN_TO_CHONGZHI = false;

	private int selectIndex;
	/**
	 * Set to false in the constructor; loadAssetManager reads it to decide how many coin bars to
	 * build, so any change has to come before loading.
	 */
	private boolean isIOS;
	private boolean isPad;


	/**
	 * Maps the score to a level through descending thresholds: a score of 650 fails 2000, 1500 and
	 * 1000 and passes 500, giving level 4. Level L makes VIP rows 0 to L-1 claimable, because
	 * initData and updateVip test getVipLevel() > i.
	 */
	public static int getVipLevel() {
		if (GameData.vipScore >= 2000) {
			return 7;
		} else if (GameData.vipScore >= 1500) {
			return 6;
		} else if (GameData.vipScore >= 1000) {
			return 5;
		} else if (GameData.vipScore >= 500) {
			return 4;
		} else if (GameData.vipScore >= 200) {
			return 3;
		} else if (GameData.vipScore >= 100) {
			return 2;
		} else if (GameData.vipScore >= 20) {
			return 1;
		} else
			return 0;
	}

	/**
	 * Marks only the starting tab as selected; the other two tab buttons keep whatever visibility
	 * the layout loaded with.
	 */
	private void initChongzhi() {

		if (selectIndex == 0) {
			setTabCoinVisible(true);
		} else if (selectIndex == 1) {
			setTabDiamondVisible(true);
		} else if (selectIndex == 2) {
			setTabVipVisible(true);
		}

	}

	/**
	 * Builds a fresh scroller from the coin rows' scaled heights and resets the drag state. paint
	 * loops over tuodong.jiedian to pick rows, so the scroller must be rebuilt for the current
	 * list whenever selectIndex changes.
	 */
	private void initCoin() {
		int[] tnum = new int[listCion.size()];
		for (int i = 0; i < listCion.size(); i++) {
			tnum[i] = (int) (listCion.get(i).getHeight() * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), tnum);
		tuodong.mimiPage = 3;
		tuodongY = 0;
		tuodongY2 = 0;
	}

	/**
	 * Fills every row's icons, counts and prices from the platform's arrays, then sets the VIP
	 * claim state. It reads child components by name, so it has to run after each row's init in
	 * initialize.
	 */
	private void initData() {

		for (int i = 0; i < listCion.size(); i++) {
			Component com = listCion.get(i);
			TextureAtlas.AtlasRegion icon = null;
			String keystr = "";
			icon = null;
			CCImageView img = (CCImageView) com.getComponent("bankicon01");
			if (isIOS) {
				switch (i) {
				case 0:
					keystr = CocoUIDef.bank_bankcoin03_png;
					icon = ResourceManager.getAtlasRegion(keystr);
					break;
				case 1:
					keystr = CocoUIDef.bank_bankcoin05_png;
					icon = ResourceManager.getAtlasRegion(keystr);
					break;
				case 2:
					keystr = CocoUIDef.bank_bankcoin02_png;
					icon = ResourceManager.getAtlasRegion(keystr);
					break;
				case 3:
					keystr = CocoUIDef.bank_bankcoin01_png;
					icon = ResourceManager.getAtlasRegion(keystr);
					break;
				case 4:
					keystr = CocoUIDef.bank_bankcoin04_png;
					icon = ResourceManager.getAtlasRegion(keystr);
					break;

				default:
					break;
				}
			} else {
				// Off iOS the icon key is derived by replacing any "01" in the base key with the
				// row number, so row 2 uses "03".
				keystr = CocoUIDef.bank_bankcoin01_png;
				String cionkey = keystr.replace("01", "0" + (i + 1));
				icon = ResourceManager.getAtlasRegion(cionkey);
			}
			img.setAtlasRegion(icon);

			CCLabelAtlas t = (CCLabelAtlas) com.getComponent("biconum01");

			if (isIOS) {
				t.setNumber(String.valueOf(coin_num_ios[i]));
			} else {
				t.setNumber(String.valueOf(coin_num[i]));
			}
			CCButton btn = (CCButton) com.getComponent("button_buycoin");
			// Horizontal centre of the buy button, pulled left by 20 scaled units; the price label
			// below is centred on it, and the label's world X is subtracted because setX takes a
			// local coordinate.
			float pos = btn.getX() + (btn.getWidth()) / 2- 20*GameConfig.f_zoomx;

			CCLabelAtlas num = (CCLabelAtlas) com.getComponent("rmb_num01");
			if (isIOS) {
				num.setNumber(String.valueOf(coin_price_ios[i]));
			} else {
				num.setNumber(String.valueOf(coin_price[i]));
			}
			num.setX(pos - num.getWidth() / 2 - num.getWorldX() +5f*GameConfig.f_zoom);

			// On pads the currency icon moves 10 units right when the coin_price_ios entry has
			// fewer than three characters, for example 30.
			if (isPad) {
				CCImageView rmb = (CCImageView) com.getComponent("icon_rmb01");
				if (String.valueOf(coin_price_ios[i]).length() < 3) {
					rmb.setX(rmb.getX() + 10);
				}
			}
			

		}

		for (int i = 0; i < listDiamond.size(); i++) {

			Component com = listDiamond.get(i);
			TextureAtlas.AtlasRegion icon = null;
			String keystr = "";

			// Positions 2 to 6 are standard diamond bars; positions 0 and 1 are package layouts
			// with different child names, handled in the else branch.
			if (i >= 2) {
				icon = null;
				CCImageView img = (CCImageView) com.getComponent("bankicon02");

				if (isIOS) {
					switch (i) {
					case 2:
						keystr = CocoUIDef.bank_bankdiamond02_png;
						icon = ResourceManager.getAtlasRegion(keystr);
						break;
					case 3:
						keystr = CocoUIDef.bank_bankdiamond05_png;
						icon = ResourceManager.getAtlasRegion(keystr);
						break;
					case 4:
						keystr = CocoUIDef.bank_bankdiamond01_png;
						icon = ResourceManager.getAtlasRegion(keystr);
						break;
					case 5:
						keystr = CocoUIDef.bank_bankdiamond03_png;
						icon = ResourceManager.getAtlasRegion(keystr);
						break;
					case 6:
						keystr = CocoUIDef.bank_bankdiamond04_png;
						icon = ResourceManager.getAtlasRegion(keystr);
						break;
					default:
						break;
					}

				} else {
					// Same key derivation as the coins but based on "02" and offset by one, so
					// position 2 maps to "01" and position 3 to "02".
					keystr = CocoUIDef.bank_bankdiamond02_png;
					String cionkey = keystr.replace("02", "0" + (i - 1));
					icon = ResourceManager.getAtlasRegion(cionkey);
				}

				CCImageView j = (CCImageView) com
						.getComponent("double");
				// The "double" badge is hidden once the first-purchase flag is cleared; getBuying
				// clears that flag after a doubled purchase, and nothing here shows the badge
				// again.
				if (!GameData.firstPays[i]) {
					j.setVisible(false);
				}
				img.setAtlasRegion(icon);

				CCLabelAtlas t = (CCLabelAtlas) com.getComponent("biconum02");
				if (isIOS) {
					t.setNumber(String.valueOf(dia_num_ios[i]));
				} else {
					t.setNumber(String.valueOf(dia_num[i]));
				}

				CCButton btn = (CCButton) com.getComponent("button_buydiamond");
				float pos = btn.getX() + btn.getWidth() / 2 - 20*GameConfig.f_zoomx;

				CCLabelAtlas num = (CCLabelAtlas) com.getComponent("rmb_num02");
				if (isIOS) {
					num.setNumber(String.valueOf(dia_price_ios[i]));
				} else {
					num.setNumber(String.valueOf(dia_price[i]));
				}
				num.setX(pos - num.getWidth() / 2 - num.getWorldX() + 5f * GameConfig.f_zoom);
				if (isPad) {
					CCImageView rmb = (CCImageView) com.getComponent("icon_rmb02");
					if (String.valueOf(dia_price_ios[i]).length() < 3) {
						rmb.setX(rmb.getX() + 10);
					}
				}
				

			} else {

				// Package labels are written only on iOS; otherwise the two package rows keep the
				// values their layout loaded with.
				if (isIOS) {
					if (i == 0) {
						CCLabelAtlas num = (CCLabelAtlas) com
								.getComponent("rmb_num03");
						num.setNumber(String.valueOf(dia_price_ios[i]));
						CCLabelAtlas panum01 = (CCLabelAtlas) com
								.getComponent("panum01");
						panum01.setNumber(String.valueOf(dia_num_ios[0]));
					} else if (i == 1) {
						CCLabelAtlas num = (CCLabelAtlas) com
								.getComponent("rmb_num04");
						num.setNumber(String.valueOf(dia_price_ios[i]));
					}
				}
			}
		}

		for (int i = 0; i < listVip.size(); i++) {
			Component com = listVip.get(i);
			CCLabelAtlas coin = (CCLabelAtlas) com.getComponent("vl01");
			coin.setNumber(String.valueOf(vip_levelnum[i]));
			CCLabelAtlas num = (CCLabelAtlas) com.getComponent("vrmbnum01");
			num.setNumber(String.valueOf(vip_temp1[i]), 1);
			CCLabelAtlas level = (CCLabelAtlas) com.getComponent("vl02");
			level.setNumber(String.valueOf(vip_levelnum[i]));
			CCLabelAtlas diamand = (CCLabelAtlas) com.getComponent("vnum01");
			diamand.setNumber(String.valueOf(vip_diaNumber[i]));
			CCImageView icon_vip03 = (CCImageView) com
					.getComponent("icon_vip03");
			CCImageView icon_vip02 = (CCImageView) com
					.getComponent("icon_vip02");
			CCImageView get = (CCImageView) com.getComponent("text_get06");
			CCButton bt = (CCButton) com.getComponent("button_buyvip");

			bt.setVisible(false);
			get.setVisible(false);

			// Row i shows its claim button once the level exceeds i and the reward is unclaimed,
			// and shows the "text_get06" image once it has been claimed; with level 3, rows 0 to 2
			// are eligible.
			if (getVipLevel() > i) {
				if (GameData.vipGeted[i]) {
					bt.setVisible(false);
					get.setVisible(true);
				} else {
					bt.setVisible(true);
					get.setVisible(false);
				}
			} else {
				bt.setVisible(false);
				get.setVisible(false);

			}

			// Rows 0 and 1 each get their own icon and hide the second icon; from row 2 on, the
			// second icon is shown and its seed count comes from vip_diaSeedNumber.
			if (i == 0) {
				icon_vip03.setAtlasRegion(ResourceManager
						.getAtlasRegion(CocoUIDef.bank_trpp_02_png));

				icon_vip02.setVisible(false);
			} else {
				if (i == 1) {
					icon_vip03.setAtlasRegion(ResourceManager
							.getAtlasRegion(CocoUIDef.bank_trseed_01_png));
					icon_vip02.setVisible(false);
				} else {
					icon_vip02.setVisible(true);
					icon_vip03.setAtlasRegion(ResourceManager
							.getAtlasRegion(CocoUIDef.bank_trpp_03_png));

					CCLabelAtlas seed = (CCLabelAtlas) com
							.getComponent("vnum02");
					seed.setNumber(String.valueOf(vip_diaSeedNumber[i]));

				}

			}

			CCLabelAtlas prop = (CCLabelAtlas) com.getComponent("vnum03");
			prop.setNumber(String.valueOf(vip_propNumber[i]));

		}
	}

	/**
	 * Same as initCoin but for the diamond rows, and without setting mimiPage.
	 */
	private void initDiamond() {

		int[] tnum = new int[listDiamond.size()];
		for (int i = 0; i < listDiamond.size(); i++) {
			tnum[i] = (int) (listDiamond.get(i).getHeight() * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), tnum);
		tuodongY = 0;
		tuodongY2 = 0;

	}

	private void initVip() {

		int[] tnum = new int[listVip.size()];
		for (int i = 0; i < listVip.size(); i++) {
			tnum[i] = (int) (listVip.get(i).getHeight() * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), tnum);
		tuodongY = 0;
		tuodongY2 = 0;
	}
	/**
	 * Called from run on every frame, so the "double" badge disappears as soon as a purchase
	 * callback clears the matching firstPays flag.
	 */
	private void updateDiamondList(){
		for (int i = 0; i < listDiamond.size(); i++) {
			if (i >= 2) {
				CCImageView j = (CCImageView) listDiamond.get(i).getComponent("double");
				if (!GameData.firstPays[i]) {
					j.setVisible(false);
				}
			}
		}
	}

	/**
	 * Only the second element of the first row of vip1 is read, as the gem amount; each later row
	 * is an {item id, count} pair. The reward is marked as claimed and saved immediately.
	 */
	public void getAward1() {
		GameData.addgem(vip1[0][1],false);
		GameData.addItem(vip1[1][0], vip1[1][1],false);
		GameData.vipGeted[0] = true;
		GameData.getInstance().save();
	}

	public void getAward2() {
		GameData.addgem(vip2[0][1],false);
		GameData.addItem(vip2[1][0], vip2[1][1],false);
		GameData.vipGeted[1] = true;
		GameData.getInstance().save();
	}

	public void getAward3() {
		GameData.addgem(vip3[0][1],false);
		GameData.addItem(vip3[1][0], vip3[1][1],false);
		GameData.addItem(vip3[2][0], vip3[2][1],false);
		GameData.vipGeted[2] = true;
		GameData.getInstance().save();
	}

	public void getAward4() {
		GameData.addgem(vip4[0][1],false);
		GameData.addItem(vip4[1][0], vip4[1][1],false);
		GameData.addItem(vip4[2][0], vip4[2][1],false);
		GameData.vipGeted[3] = true;
		GameData.getInstance().save();
	}

	public void getAward5() {
		GameData.addgem(vip5[0][1],false);
		GameData.addItem(vip5[1][0], vip5[1][1],false);
		GameData.addItem(vip5[2][0], vip5[2][1],false);
		GameData.vipGeted[4] = true;
		GameData.getInstance().save();
	}

	public void getAward6() {

		GameData.addgem(vip6[0][1],false);
		GameData.addItem(vip6[1][0], vip6[1][1],false);
		GameData.addItem(vip6[2][0], vip6[2][1],false);
		GameData.vipGeted[5] = true;
		GameData.getInstance().save();
	}

	public void getAward7() {
		GameData.addgem(vip7[0][1],false);
		GameData.addItem(vip7[1][0], vip7[1][1],false);
		GameData.addItem(vip7[2][0], vip7[2][1],false);
		GameData.vipGeted[6] = true;
		GameData.getInstance().save();
	}

	/**
	 * The index comes from the VIP button's suffix (0 to 6); any other value grants nothing but is
	 * still reported.
	 */
	public void getVipAward(int index) {
		switch (index) {
		case 0:
			getAward1();
			break;
		case 1:
			getAward2();
			break;
		case 2:
			getAward3();
			break;
		case 3:
			getAward4();
			break;
		case 4:
			getAward5();
			break;
		case 5:
			getAward6();
			break;
		case 6:
			getAward7();
			break;
		default:
			break;
		}
		// The reported name is 1-based, so the row at index 0 is sent as "name=1".
		String[] data = { "name=" + (index + 1) };
		Platform.platform.collectUserData("giftRecieved", data);
	}

	Ad5 ad5;
	/**
	 * selectIndex picks the starting tab and should be COIN, DIAMOND or VIP; initialize builds a
	 * scroller only for those three values.
	 */
	public UI_chongzhi(int selectIndex) {
		
		listVip = new ArrayList<Component>();
		listCion = new ArrayList<Component>();
		listDiamond = new ArrayList<Component>();
		this.selectIndex = selectIndex;
		isIOS = false;
		isPad = GameData.ispad();
	}
	/**
	 * Each row layout is loaded once per row to get independent component instances, but only the
	 * first instance of each layout loads its texture atlases, and release unloads through those
	 * same instances.
	 */
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);

		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_bankTexture_atlas);

		ui = Component
				.load(ResourceManager.getFile(CocoUIDef.uijson_bank_json));
		ui.loadAllTextureAtlas(false);

		for (int i = 0; i < 7; i++) {
			Component com = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_vip01_json));
			if (i == 0) {
				com.loadAllTextureAtlas(false);
			}
			listVip.add(com);
		}

		// The coin row count must match GOLDPAYINDEX or GOLDPAYINDEX_IOS, because the row index
		// becomes buy_index.
		int tnum = isIOS ? 5 : 4;
		for (int i = 0; i < tnum; i++) {
			Component com = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_buycoinbar_json));
			if (i == 0) {
				com.loadAllTextureAtlas(false);
			}
			listCion.add(com);
		}

		// All three layouts are loaded on every pass, but only one is kept: package01 at position
		// 0, package02 at 1, and the diamond bar from 2 on, with the bar's atlases loaded at
		// position 2.
		for (int i = 0; i < 7; i++) {
			Component com1 = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_package01_json));
			Component com2 = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_package02_json));

			Component com3 = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_buydiamondbar_json));

			if (i == 0) {
				com1.loadAllTextureAtlas(false);
				listDiamond.add(com1);
			} else if (i == 1) {
				com2.loadAllTextureAtlas(false);
				listDiamond.add(com2);
			} else {
				if (i == 2) {
					com3.loadAllTextureAtlas(false);
				}
				listDiamond.add(com3);
			}
		}

		System.out.println("cionsize == " + listCion.size());
		System.out.println("diasize == " + listDiamond.size());
		System.out.println("vipsize == " + listVip.size());

	}
	/**
	 * Order matters here. ui.init comes before any child lookup, the tab fields are filled before
	 * initChongzhi uses them, and each row's init and rename come before initData reads its
	 * children.
	 */
	@Override
	public boolean initialize() {
		Ad5.resetAll();
		ad5 = Ad5.getAd5(2);
		
	    ui.init();

		ui.addUITouchListener(this);
		tempCom_coin = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));

		btnTabCoin = (CCButton) ui.getComponent("bank_button_coin01");
		btnTabDiamond = (CCButton) ui.getComponent("bank_button_diamond01");
		btnTabVip = (CCButton) ui.getComponent("bank_button_vip01");
		imgTabCoin = (CCImageView) ui.getComponent("bank_button_coin02");
		imgTabDiamond = (CCImageView) ui.getComponent("bank_button_diamond02");
		imgTabVip = (CCImageView) ui.getComponent("bank_button_vip02");
		btnVipTeQquan = (CCButton) ui.getComponent("vipinfo");

		initChongzhi();

		for (int i = 0; i < listCion.size(); i++) {
			Component com = listCion.get(i);
			com.init();
			com.addUITouchListener(this);
			Component bt = com.getComponent(buttonCoinStr);
			// Gives each coin button a unique name, such as "button_buycoin3" for row 3, so one
			// touch handler can recover the row index.
			bt.setName(buttonCoinStr + i);
		}
		for (int i = 0; i < listDiamond.size(); i++) {
			Component com = listDiamond.get(i);
			com.init();
			com.addUITouchListener(this);
			// Package rows keep their layout button names; onUITouchEvent matches them by name and
			// sets buy_index to 0 or 1 directly.
			if (i == 0) {
				com.getComponent("button_buypack01");
			} else if (i == 1) {
				com.getComponent("button_buypack02");
			} else {
				Component bt = com.getComponent(buttonDiamondStr);
				System.out.println(bt);
				bt.setName(buttonDiamondStr + i);
			}

		}
		for (int i = 0; i < listVip.size(); i++) {
			Component com = listVip.get(i);
			com.init();
			com.addUITouchListener(this);
			Component bt = com.getComponent(buttonVipStr);
			bt.setName(buttonVipStr + i);
		}

		if (selectIndex == COIN) {
			initCoin();
		} else if (selectIndex == DIAMOND) {
			initDiamond();
		} else if (selectIndex == VIP) {
			initVip();
		}

		initData();

		setTequanBtnVisible();
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Key code 4 leaves the module with the return sound unless Jiaoxue.instance().isjiaoxue()
		// reports true.
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			ad5.reset();
		}
		return false;
	}
	Tuodong tuodong;
	/**
	 * Every touch goes to the main UI, but only the selected tab's rows receive it, so rows on
	 * hidden tabs never react.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		ad5.reset();
		ui.onTouchEvent(event);
		if (selectIndex == COIN) {
			for (int i = 0; i < listCion.size(); i++) {
				listCion.get(i).onTouchEvent(event);
			}
		} else if (selectIndex == DIAMOND) {
			for (int i = 0; i < listDiamond.size(); i++) {
				listDiamond.get(i).onTouchEvent(event);

			}

		} else if (selectIndex == VIP) {
			for (int i = 0; i < listVip.size(); i++) {
				listVip.get(i).onTouchEvent(event);
			}
		}

		// Drag tracking: action 0 records the start Y, action 2 adds the movement to the offset,
		// and action 1 marks the release. A down at 300 followed by a move to 320 raises tuodongY2
		// by 20 and moves every row's y up by 20.
		if (event.getPointerCount() == 0) {
			if (event.getAction() == 0) {
				tuodongY = (int) event.getY();
			} else if (event.getAction() == 1) {
				tuodongY = -1;
			} else if (event.getAction() == 2) {
				tuodongY2 += event.getY() - tuodongY;
				tuodongY = (int) event.getY();
			}
		}

	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent e) {

		if (e.isUiACTION_UP(c, UIStr.json_bank_bank_button_back)) {

			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);

		} else if (e.isUiACTION_UP(c, "bank_button_coin01")) {

			// Each tab switch rebuilds the scroller for the new list and flips every tab image and
			// row list, so paint and touch routing agree on the selected tab.
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			selectIndex = COIN;
			initCoin();
			setTabCoinVisible(true);
			setTabDiamondVisible(false);
			setTabVipVisible(false);
			setCoinVisible(true);
			setDiamondVisible(false);
			setVipVisible(false);
		} else if (e.isUiACTION_UP(c, "bank_button_diamond01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			initDiamond();
			selectIndex = DIAMOND;
			setTabCoinVisible(false);
			setTabDiamondVisible(true);
			setTabVipVisible(false);
			setCoinVisible(false);
			setDiamondVisible(true);
			setVipVisible(false);

		} else if (e.isUiACTION_UP(c, "bank_button_vip01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			selectIndex = VIP;
			initVip();
			setTabCoinVisible(false);
			setTabDiamondVisible(false);
			setTabVipVisible(true);
			setCoinVisible(false);
			setDiamondVisible(false);
			setVipVisible(true);

		} else if (e.startWithUiACTION_UP(c, buttonCoinStr)) {
			
			// payLock blocks any new purchase while a payment callback is pending, which also
			// keeps buy_index stable until the callback reads it.
			if(payLock)
				return;

			if (clipRectangle == null) {
			} else {
				if (!clipRectangle.contains(e.getX(), e.getY()))
					return;
			}

			System.out.println("购买金币");
			// Parses the row index from the button name, so "button_buycoin2" selects
			// GOLDPAYINDEX[2].
			buy_index = Integer.parseInt(c.getName().substring(
					buttonCoinStr.length()));
			payForCoin();
			setTequanBtnVisible();
			System.out.println(buy_index);

		} else if (e.startWithUiACTION_UP(c, buttonVipStr)) {
			
			if(payLock)
				return;
			
			if (clipRectangle == null) {
			} else {
				if (!clipRectangle.contains(e.getX(), e.getY()))
					return;
			}

			System.out.println("VIP礼包");
			AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
			int index = Integer.parseInt(c.getName().substring(
					buttonVipStr.length()));
			System.out.println(index);
			getVipAward(index);
		} else if (e.startWithUiACTION_UP(c, buttonDiamondStr)) {
			
			if(payLock)
				return;
			
			if (clipRectangle == null) {
			} else {
				if (!clipRectangle.contains(e.getX(), e.getY()))
					return;
			}
			System.out.println("购买钻石");
			// For example, "button_buydiamond4" gives buy_index 4, which payForDiamond maps to
			// GEMPAYINDEX[4], that is, id 6.
			buy_index = Integer.parseInt(c.getName().substring(
					buttonDiamondStr.length()));
			payForDiamond();

			setTequanBtnVisible();
			System.out.println(buy_index);
		
		}

		else if (e.isUiACTION_UP(c, "button_buypack01")) {
			
			if(payLock)
				return;
			
			if (clipRectangle == null) {
			} else {
				if (!clipRectangle.contains(e.getX(), e.getY()))
					return;
			}
			System.out.println("礼包1");
			// Package rows map to fixed positions, 0 and 1, in the diamond arrays, where the gift
			// package payment ids sit.
			buy_index = 0;
			payForDiamond();
			setTequanBtnVisible();
		} else if (e.startWithUiACTION_UP(c, "button_buypack02")) {
			
			if(payLock)
				return;
			
			if (clipRectangle == null) {
			} else {
				if (!clipRectangle.contains(e.getX(), e.getY()))
					return;
			}
			System.out.println("礼包2");
			buy_index = 1;
			payForDiamond();
			setTequanBtnVisible();
		} else if (e.isUiACTION_UP(c, "vipinfo")) {

			System.out.println("vip特权");
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_tequaninfo());

		} else if (e.isUiACTION_UP(c, "vipinfo_0")) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Tip());

		}
	}

	/**
	 * ui is painted and the batch is ended before the clip begins, so the header is drawn
	 * unclipped and only the rows are clipped.
	 */
	@Override
	public void paint() {
		ui.paint();
		DrawUtil.batchEnd();
		boolean b = false;
		int space;
		if(isPad){
			space =30;
		}else{
			space =10;
		}
		
		// Bottom of the clip band; the band runs up to 560 scaled units. With f_zoomy at 1 and a
		// phone layout, the band starts at 150 and is 410 high.
		float height;
		if (selectIndex == VIP) {
			height = 150f * GameConfig.f_zoomy;

			b = DrawUtil.clipBegin(0, height, GameConfig.SW,
					560f * GameConfig.f_zoomy - height);

			clipRectangle = null;

			clipRectangle = new Rectangle(0, height,
					GameConfig.SW, 560f * GameConfig.f_zoomy - height);
		} else {

			if(isPad){
				height = 160f * GameConfig.f_zoomy;
			}else{
				height = 150f * GameConfig.f_zoomy;
			}
			b = DrawUtil.clipBegin(0, height, GameConfig.SW,
					560f * GameConfig.f_zoomy - height);

			clipRectangle = null;

			clipRectangle = new Rectangle(0, height,
					GameConfig.SW, 560f * GameConfig.f_zoomy - height);

		}

		int h1 = 0;
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Component com=null;
			if(selectIndex==0){
				 com = listCion.get(i);
			}
			else if(selectIndex==1){
				 com = listDiamond.get(i);
			}
			else if(selectIndex==2){
				 com = listVip.get(i);
			}
			// after release, ease the scroll offset back into the visible range
			if(tuodongY==-1 && i==0){
				// Total list height is the row height plus spacing, times the row count. If it
				// exceeds the band, the offset is eased toward the range 0 to all_h minus band by
				// 10 per row per frame, so seven rows move 70 units a frame before clamping. If
				// the list fits, the offset snaps to 0.
				float all_h = (com.getHeight() + space* GameConfig.f_zoom) * tuodong.jiedian.length;
				if(all_h>560f * GameConfig.f_zoomy-height){
					if(tuodongY2<0){
						tuodongY2+=10f*tuodong.jiedian.length*GameConfig.f_zoomy;
						if(tuodongY2>0) tuodongY2=0;
					}
					else if(tuodongY2>(all_h-(560f * GameConfig.f_zoomy-height))){
						tuodongY2-=10f*tuodong.jiedian.length*GameConfig.f_zoomy;
						if(tuodongY2<(all_h-(560f * GameConfig.f_zoomy-height)))tuodongY2=all_h-(560f * GameConfig.f_zoomy-height);
					}
				}
				else{
					tuodongY2 = 0;
				}
			}
			// Rows are laid out top-down: the first row starts at the band's top plus the scroll
			// offset, and each later one sits lower by the accumulated h1. For example, with
			// 100-high rows and zoom 1 on a phone, y runs 460, 350, 240 on non-VIP tabs, because
			// those get an extra 50.
			int y = (int) (560f * GameConfig.f_zoomy - height - h1 +tuodongY2);
			if(selectIndex!=2)
			    y += 50*GameConfig.f_zoom;
			com.setWorldXY((GameConfig.SW - com.getWidth()) / 2f, y);

			com.paint();
			h1 += com.getHeight() + space * GameConfig.f_zoom;
		}

		// clipEnd is called only when clipBegin reported that clipping started.
		if (b)
			DrawUtil.clipEnd();

	}

	

	/**
	 * Set by the touch handler just before a payment call and read again inside the asynchronous
	 * callback.
	 */
	int buy_index;
	/**
	 * Credits happen only in the callback and only on success. The VIP score grows by ten times
	 * the price, so a 10-priced pack adds 100 score and reaches level 2 from zero. payLock is
	 * cleared whatever the result.
	 */
	public void payForCoin() {

		AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		int pid = -1;
		if (isIOS) {
			pid = GOLDPAYINDEX_IOS[buy_index];
		} else {
			pid = GOLDPAYINDEX[buy_index];
		}
		
		payLock = true;
		final int buyID = pid;
		
		 Platform.platform.pay(buyID, PayID.getOrderID(),new PaymentListener() {
			@Override
			public void payNotify(boolean isSuccess, String orderId) {
				
				payLock = false;
				if (isSuccess) {
					if (isIOS) {
						GameData.addvipScore(coin_price_ios[buy_index] * 10);
						GameData.addmoney(coin_num_ios[buy_index]);
						GameData.getInstance().platformIAP(GOLDPAYINDEX_IOS[buy_index]);
					} else {
						// Off iOS, money and rmbtomoney hold the same values as the displayed
						// coin_num and coin_price, so the credit matches the labels.
						GameData.addvipScore(rmbtomoney[buy_index] * 10);
						GameData.addmoney(money[buy_index]);
						GameData.getInstance().platformIAP(GOLDPAYINDEX[buy_index]);
					}
				}
			
			}
		});

	

	}
	private boolean payLock = false;
	/**
	 * Same flow as payForCoin. On success the VIP score is added first, then getBuying receives
	 * both the payment id, to spot gift packages, and the row position, to index the amount
	 * arrays.
	 */
	public void payForDiamond() {

		AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
		
		int pid = -1;
		if (isIOS) {
			pid = GEMPAYINDEX_IOS[buy_index];
		} else {
			pid = GEMPAYINDEX[buy_index];
		}
		payLock = true;
		final int buyID = pid;
		
		 Platform.platform.pay(buyID, PayID.getOrderID(),new PaymentListener() {
			@Override
			public void payNotify(boolean isSuccess, String orderId) {

				payLock = false;
				if (isSuccess) {
					if (isIOS) {
						GameData.addvipScore(dia_price_ios[buy_index] * 10);
						getBuying(buyID, buy_index);
						GameData.getInstance().platformIAP(buyID);
					} else {
						GameData.addvipScore(rmbtodiamond[buy_index] * 10);
						getBuying(buyID, buy_index);
						GameData.getInstance().platformIAP(buyID);
					}
				}
			
				
			}
		});

	}

	/**
	 * index is the payment id and index_t the diamond row. The gift package branches add
	 * diamond[index_t] gems on both platforms plus their item list. Other rows double the gems the
	 * first time: row 2 off iOS gives 2400, clears firstPays[2], and gives 1200 on later
	 * purchases.
	 */
	protected void getBuying(int index, int index_t) {
		switch (index) {
		case 14:
		case 29:
			GameData.addgem(diamond[index_t]);
			for (int i = 0; i < GIFT_1_ITEM.length; i++) {
				GameData.addItem(GIFT_1_ITEM[i][0], GIFT_1_ITEM[i][1]);
			}
			break;
		case 15:
		case 30:
			GameData.addgem(diamond[index_t]);
			for (int i = 0; i < GIFT_2_ITEM.length; i++) {
				GameData.addItem(GIFT_2_ITEM[i][0], GIFT_2_ITEM[i][1]);
			}
			break;
		default:
			if (isIOS) {
				if (GameData.firstPays[index_t]) {
					GameData.addgem(dia_num_ios[index_t]*2);
					GameData.firstPays[index_t] = false;
				} else {
					GameData.addgem(dia_num_ios[index_t]);
				}
			} else {
				if (GameData.firstPays[index_t]) {
					GameData.addgem(diamond[index_t]*2);
					GameData.firstPays[index_t] = false;
				} else {
					GameData.addgem(diamond[index_t]);
				}

			}
			break;
		}
	}

	/**
	 * Unloads the same atlases loadAssetManager loaded: the first VIP row, the first coin row, and
	 * diamond positions 0 to 2, which each loaded their own layout's atlases.
	 */
	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);

		ResourceManager.unload(CocoUIDef.cocoUI_bankTexture_atlas);
		ui.unLoadAllTextureAtlas();
		listVip.get(0).unLoadAllTextureAtlas();
		listCion.get(0).unLoadAllTextureAtlas();
		for (int i = 0; i < 3; i++) {
			listDiamond.get(i).unLoadAllTextureAtlas();
		}

	}

	/**
	 * Per-frame update: advances the scroller, refreshes the coin and diamond counters, refreshes
	 * the VIP claim state on the VIP tab, hides cleared "double" badges, and applies any pending
	 * jump to the diamond tab.
	 */
	@Override
	public void run() {
		
		ad5.show();
		
		tuodong.run();
		updateMoney();
		if(selectIndex==VIP)
		updateVip();
		updateDiamondList();
		if (UI_TEQUAN_TO_CHONGZHI) {

			initDiamond();
			selectIndex = DIAMOND;
			setTabCoinVisible(false);
			setTabDiamondVisible(true);
			setTabVipVisible(false);
			setCoinVisible(false);
			setDiamondVisible(true);
			setVipVisible(false);
			
			UI_TEQUAN_TO_CHONGZHI = false;
		} 
	}

	public void setCoinVisible(boolean b) {

		for (int i = 0; i < listCion.size(); i++) {
			listCion.get(i).setVisible(b);
		}

	}

	public void setDiamondVisible(boolean b) {

		for (int i = 0; i < listDiamond.size(); i++) {

			listDiamond.get(i).setVisible(b);
		}
	}

	public void setVipVisible(boolean b) {

		for (int i = 0; i < listVip.size(); i++) {

			listVip.get(i).setVisible(b);
		}
	}

	/**
	 * Only ever shows the button; nothing here hides it.
	 */
	public void setTequanBtnVisible() {

		btnVipTeQquan.setVisible(true);
	}

	/**
	 * A tab's button and its image are mutually exclusive: the selected tab shows its image and
	 * hides its button.
	 */
	public void setTabCoinVisible(boolean b) {
		btnTabCoin.setVisible(!b);
		imgTabCoin.setVisible(b);
	}

	public void setTabDiamondVisible(boolean b) {
		btnTabDiamond.setVisible(!b);
		imgTabDiamond.setVisible(b);
	}

	public void setTabVipVisible(boolean b) {
		btnTabVip.setVisible(!b);
		imgTabVip.setVisible(b);
	}

	public void updateMoney() {
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}

	/**
	 * Applies the same eligibility rule as initData again on each frame, so a row flips from the
	 * claim button to the "got" image right after getVipAward saves the claim.
	 */
	public void updateVip() {
		for (int i = 0; i < listVip.size(); i++) {
			Component com = listVip.get(i);
			CCButton bt = (CCButton) com.getComponent("button_buyvip");
			CCImageView get = (CCImageView) com.getComponent("text_get06");

			if (getVipLevel() > i) {
				if (GameData.vipGeted[i]) {
					bt.setVisible(false);
					get.setVisible(true);
				} else {
					bt.setVisible(true);
					get.setVisible(false);
				}
			} else {
				bt.setVisible(false);
				get.setVisible(false);

			}
		}
	}
	
	
	
	public void updateTextGold() {

	}

	public void updateTextDiamand() {

	}

	public void updateTextVip() {

	}

	public void setTextVisable() {
	}

	public void setButton() {
	}

	/**
	 * Indexed by coin row and shown off iOS; the positions must line up with GOLDPAYINDEX.
	 */
	int[] coin_num = { 130000, 60000, 20000, 258000 };
	int[] coin_price = { 10, 5, 2, 20 };

	/**
	 * Indexed by listDiamond position; positions 0 and 1 belong to the package rows, which
	 * initData never reads from these two arrays.
	 */
	int[] dia_num = { 0, 0, 1200, 200, 1888, 2586,
			500 };
	int[] dia_price = { 0, 0, 10, 2, 15, 20, 5 };


	/**
	 * iOS coin amounts and prices, five entries for the five iOS coin rows; the prices also feed
	 * the VIP score on purchase.
	 */
	int[] coin_num_ios = { 60000, 120000, 300000, 1280000,
			5880000 };

	int[] coin_price_ios = { 6, 12, 30, 128, 588 };

	/**
	 * iOS diamond counts and prices by row position; getBuying reads dia_num_ios only for the
	 * standard rows, where the first purchase doubles the count.
	 */
	int[] dia_num_ios = { 1260, 2888, 600, 1260, 3200,
			15000, 68000 };

	int[] dia_price_ios = { 12, 30, 6, 12, 30, 128, 588 };

	/**
	 * VIP arrays are indexed by row; vip_diaSeedNumber is read only for rows 2 and up, where the
	 * seed icon is shown.
	 */
	int[] vip_levelnum = { 1, 2, 3, 4, 5, 6, 7 };
	int[] vip_temp1 = { 2, 10, 20, 50, 100, 150, 200 };
	int[] vip_diaNumber = { 128, 388, 688, 1588, 3188,
			3588, 3888 };
	int[] vip_propNumber = { 2, 1, 3, 5, 10, 12, 15 };
	int[] vip_diaSeedNumber = { 0, 0, 1, 2, 5, 8, 10 };

	/**
	 * money and rmbtomoney are credited on successful non-iOS coin purchases. diamond is read by
	 * getBuying on both platforms, and rmbtodiamond sets the VIP score gain for non-iOS diamond
	 * purchases.
	 */
	int[] money = {
		130000,60000,20000,258000
	};
	int[] rmbtomoney = {
		10,5,2,20
	};
	int[] diamond = {
		1280,2888,1200,200,1888,2586,500
	};


	int[] rmbtodiamond = { 10, 20, 10, 2, 15, 20, 5 };

	/**
	 * Read by getAward1 to getAward7. vip1 and vip2 have two rows and the rest three, matching the
	 * number of addItem calls each award makes.
	 */
	int[][] vip1 = { { 1001, 128 }, { 3, 2 }, };
	int[][] vip2 = { { 1001, 388 }, { 6, 1 }, };
	int[][] vip3 = { { 1001, 688 }, { 2, 3 }, { 7, 1 }, };
	int[][] vip4 = { { 1001, 1588 }, { 2, 5 }, { 7, 2 }, };
	int[][] vip5 = { { 1001, 3188 }, { 2, 10 }, { 7, 5 }, };
	int[][] vip6 = { { 1001, 3588 }, { 2, 12 }, { 7, 8 }, };
	int[][] vip7 = { { 1001, 3888 }, { 2, 15 }, { 7, 10 }, };

}
