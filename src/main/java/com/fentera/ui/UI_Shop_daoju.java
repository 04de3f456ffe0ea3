/*
 * Runs a three-tab shop screen as a GameEngine Module: a scrolling list of four purchasable item
 * rows, an equipment tab that raises the string levels GameData.chengqiangLevel and
 * GameData.tangongLevel up to MAXLevel, and a tower tab that raises the GameData fangyuta levels
 * using materials, item 45 and money. loadAssetManager must run before initialize, because it
 * creates ui and the four row components; after that, run and paint are called each frame, and
 * touches go from onTouchEvent to onUITouchEvent. Purchases and upgrades write straight into
 * static GameData fields and save. run re-reads that data each frame to refresh the money, item
 * and equipment labels, while the tower handlers call the init* methods directly. The tower flow
 * alternates on GameData.sign: level-ups need it true and level2 below the stage cap in
 * advanceLevel, and an advance needs it false and sets it back to true.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Gamefangyuta;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

/**
 * Shop module. type picks the tab opened first (BUYPROP, EQUIP, any other value opens the tower
 * tab). Once initialize has run, exactly one of isProp, isEuip and isTower is true, and it marks
 * the tab now showing.
 */
public class UI_Shop_daoju extends com.fentera.GameEngine.Module
{
	/**
	 * Scroll helper for the item rows. It is replaced in initialize once the row heights are
	 * known, and paint reads its jiedian array to decide how many rows to lay out.
	 */
	Tuodong tuodong = new Tuodong();
	/**
	 * Level cap for both equipment levels. The level-up handlers stop at it, and updateEquip hides
	 * the level-up and max-level buttons at it. initialize and the max-level purchases compare or
	 * write the literal "40", so that literal and this value must stay equal.
	 */
	public static int MAXLevel = 40;

	/**
	 * Values for the constructor's index argument. initialize compares type with BUYPROP and EQUIP
	 * and treats every other value as the tower tab.
	 */
	public static int BUYPROP = 1;
	public static int EQUIP = 2;
	public static int TOWER = 3;
	int type;
	private Component ui;

	WorldMap map;
	private boolean isPad;
	/**
	 * Name prefix of the buy button in each row. initialize renames each row's button to this
	 * prefix plus the row index, e.g. button_propbuy010 for row 0, so the buy handler can read the
	 * row back from the name.
	 */
	private String buttonStr = "button_propbuy01";
	/**
	 * The four row components, filled in loadAssetManager from one layout file. Row i shows item
	 * type {2, 0, 1, 3}[i].
	 */
	private ArrayList<Component> list = new ArrayList<Component>();
	/**
	 * Prices kept as strings and parsed by getPriceOfProp, in item-type order 0 to 3.
	 */
	private static final String PRICEOFRANSHAODAN = "5000";
	private static final String PRICEOFYELVSU = "20";
	private static final String PRICEOFWEIZHUANGKONGLONG = "100";
	private static final String PRICEOFJUFENG = "3000";

	private CCLabelAtlas[] propNum = new CCLabelAtlas[4];
	private ArrayList<Prop> allProps = new ArrayList<Prop>();

	CCLabelAtlas tempCom_coin;
	CCLabelAtlas tempCom_diamond;

	/**
	 * Tab flags read by run and paint to choose which tab to update and draw. Every tab switch
	 * sets all three together.
	 */
	private boolean isProp = false;
	private boolean isEuip = false;
	private boolean isTower = false;
	private AtlasRegion[] textProps = new AtlasRegion[4];
	/**
	 * Four images per equipment item, fetched in initialize; updateEquip picks one by (level - 1)
	 * / 10.
	 */
	private AtlasRegion[] dgAtlasRegion = new AtlasRegion[4];
	private AtlasRegion[] cqAtlasRegion = new AtlasRegion[4];
	private CCButton btnDangongMaxLevel;
	private CCButton btnWallMaxLevel;
	private CCButton btnDgLevelup;
	private CCImageView imgDg;
	private CCLabelAtlas dgLevel;
	private CCLabelAtlas dgLevelupPrice;
	private CCLabelAtlas dgAttribute1;
	private CCLabelAtlas dgAttribute2;
	private CCImageView imgCqLeft;
	private CCImageView imgCqRight;
	/**
	 * Looping button effects taken from the particle pool. They are created in initialize for the
	 * starting tab, or by the tab handler on first opening of that tab, and stay null until then.
	 */
	private ParticleEffect peBtnDangong;
	private ParticleEffect peBtnWall;
	private ParticleEffect peBtnTower;
	private AtlasRegion atlasRegiondg;
	private AtlasRegion atlasRegioncq;
	private CCButton btnCqLevelup;
	private CCLabelAtlas cqLevel;
	private CCLabelAtlas cqLevelupPrice;
	private CCLabelAtlas cqAddHP;
	private CCButton btnTabTower;
	private CCImageView imgTabTower;
	private CCPanel cqPanel;
	private CCPanel dgPanel;
	private CCPanel towerPanel;
	private CCButton btnTabEquip;
	private CCImageView imgTabEquip;
	private CCButton btnTabProp;
	private CCImageView imgTabProp;
	private CCButton btnTowerMaxLevel;
	private CCImageView tower;
	/**
	 * Upgrade burst over the tower image. An advance, a level-up or the tower max purchase
	 * replaces it with a new pooled effect; updateTower advances it and paint draws it while the
	 * tower tab shows.
	 */
	private ParticleEffect pe;
	private CCImageView dotTower;

	/**
	 * True when the tower may gain its next star. The stage index must be 0 or 1, since the loop
	 * only matches indices of stoneAdvance. Item 45 and money must reach stoneAdvance and
	 * advanceMoney for that stage, and GameData.sign must be false, which updateAdvanceData1 and 2
	 * set on reaching a stage cap. Example: stage 0 with 25 of item 45, 6000 money and sign false
	 * returns true; stage 2 returns false whatever the stock.
	 */
	public static boolean canAdvance()
	{
		int advanceIndex = getTowerAdvanceIndex();
		for (int i = 0; i < stoneAdvance.length; i++)
		{
			if (advanceIndex == i && GameData.getItemNum(45) >= stoneAdvance[i] && GameData.getmoney() >= advanceMoney[i] && !GameData.sign)
				return true;
		}
		return false;
	}

	private boolean canLevelUp()
	{
		return true;
	}

	/**
	 * Builds one Prop per entry of strArray except the last four, each initialized with this
	 * module and its index, into a new local list; the allProps field is untouched. A 7-entry
	 * array gives Props 0 to 2, and four or fewer entries give an empty list.
	 */
	public ArrayList<Prop> getAllProps(String[][] strArray)
	{
		ArrayList<Prop> allProps = new ArrayList<Prop>();
		for (int i = 0; i < strArray.length - 4; i++)
		{
			Prop prop = new Prop();
			prop.initialize(this, i);
			allProps.add(prop);
		}
		return allProps;
	}

	/**
	 * Maps 0, 1, 2 to item ids 40, 41, 42; any other index gives 0.
	 */
	private int getGameItemIndex1(int index)
	{
		int ItemIndex = 0;

		switch (index)
		{
		case 0:
			ItemIndex = 40;
			break;
		case 1:
			ItemIndex = 41;
			break;
		case 2:
			ItemIndex = 42;
			break;
		default:
			break;
		}
		return ItemIndex;
	}

	/**
	 * Money for the next chengqiang level, 100 + 15 * (level + 1)^2. Level 5 costs 100 + 15 * 36 =
	 * 640, and level 39 costs 100 + 15 * 1600 = 24100.
	 */
	public int getCqLevelupMoney(int cqLevel)
	{
		return 100 + (cqLevel + 1) * 15 * (cqLevel + 1);
	}

	/**
	 * Money for the next tangong level, 125 + 20 * (level + 1)^2. Level 5 costs 125 + 720 = 845,
	 * and level 39 costs 125 + 32000 = 32125.
	 */
	public int getDgLevelupMoney(int dgLevel)
	{
		return 125 + 20 * (dgLevel + 1) * (dgLevel + 1);
	}

	/**
	 * Parses the price for item types 0 to 3 (5000, 20, 100, 3000); any other type gives 0. The
	 * buy handler charges types 1 and 2 in gems and types 0 and 3 in money.
	 */
	public int getPriceOfProp(int propType)
	{
		int price = 0;
		switch (propType)
		{
		case 0:
			price = Integer.valueOf(PRICEOFRANSHAODAN);
			break;
		case 1:
			price = Integer.valueOf(PRICEOFYELVSU);
			break;
		case 2:
			price = Integer.valueOf(PRICEOFWEIZHUANGKONGLONG);
			break;
		case 3:
			price = Integer.valueOf(PRICEOFJUFENG);
		default:
			break;
		}
		return price;
	}

	/**
	 * Zero-based stage index, one less than level1. Callers index advanceLevel (3 entries) and
	 * stoneAdvance (2 entries) with it, so level1 has to stay between 1 and 3 for those lookups.
	 */
	public static int getTowerAdvanceIndex()
	{
		return GameData.getfangyutaLevel1() - 1;
	}

	/**
	 * Item id of material slot index (1 to 3) for a stage. Each stage shifts the trio of ids by
	 * one: stage 0 uses 40, 41, 42, stage 1 uses 41, 42, 43, and stage 2 uses 42, 43, 44. These
	 * match what isEnoughMaterial checks and the updateAdvanceData methods consume. Any other slot
	 * or stage yields 0.
	 */
	private int getTypeByAdvance(int advanceIndex, int index)
	{
		int type = 0;
		switch (advanceIndex)
		{
		case 0:
			switch (index)
			{
			case 1:
				type = 40;
				break;
			case 2:
				type = 41;
				break;
			case 3:
				type = 42;
				break;
			default:
				break;
			}
			break;
		case 1:
			switch (index)
			{
			case 1:
				type = 41;
				break;
			case 2:
				type = 42;
				break;
			case 3:
				type = 43;
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (index)
			{
			case 1:
				type = 42;
				break;
			case 2:
				type = 43;
				break;
			case 3:
				type = 44;
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		return type;
	}

	/**
	 * Fills the advance bar with the count of item 45 against stoneAdvance for the current stage,
	 * e.g. 15 of 20 at stage 0. From stage 2 on there is no stone target, so the bar is marked
	 * full and tevo01_button is hidden.
	 */
	private void initAdvanceTowerProgressBar()
	{
		CCImageView progressFG = (CCImageView) ui.getComponent("evobar02");
		CCLabelAtlas currentLabel = (CCLabelAtlas) ui.getComponent("evonum01");
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("evonum03");

		int currentNum = GameData.getItemNum(45);
		int maxNum = 0;
		int advanceIndex = getTowerAdvanceIndex();
		boolean isMax = false;
		if (advanceIndex < 2)
		{
			maxNum = stoneAdvance[advanceIndex];
		} else
		{
			isMax = true;
			ui.getComponent("tevo01_button").setVisible(false);
		}
		setProgressBar(currentNum, maxNum, progressFG, currentLabel, maxLabel, isMax);
	}

	/**
	 * Shows material slot 1 with the stage's first material and its stock against the per-level
	 * need of 2. When sign is true and level2 sits exactly on the stage cap, the slot already
	 * shows the next stage's material. That state exists between the advance handler setting sign
	 * and raising level1. At stage 2 on the final cap, the bar is marked full and tlv01_button is
	 * hidden.
	 */
	private void initLevelupProgressBar01()
	{
		CCImageView progressFG = (CCImageView) ui.getComponent("mtbar01_1");
		CCLabelAtlas currentLabel = (CCLabelAtlas) ui.getComponent("mtbar01num01");
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("mtbar01num03");
		CCButton button_add = (CCButton) ui.getComponent("mtbar01m");
		int maxNum = 0;
		boolean isMax = false;
		int currentNum = 0;
		int advanceIndex = getTowerAdvanceIndex();
		AtlasRegion atlasRegion = null;
		switch (advanceIndex)
		{
		case 0:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_branch_png);
			currentNum = GameData.getItemNum(40);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN1 && GameData.sign)
			{
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
				currentNum = GameData.getItemNum(41);
			}
			break;
		case 1:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
			currentNum = GameData.getItemNum(41);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN2 && GameData.sign)
			{
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
				currentNum = GameData.getItemNum(42);
			}
			break;
		case 2:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			currentNum = GameData.getItemNum(42);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN3 && GameData.sign)
			{
				isMax = true;

				ui.getComponent("tlv01_button").setVisible(false);
			}
			break;
		default:
			break;
		}
		// The slot's button shows the chosen material's image; it is replaced on each call so it
		// follows the stage.
		button_add.replaceAtlasRegion(atlasRegion);
		setProgressBar(currentNum, maxNum, progressFG, currentLabel, maxLabel, isMax);
	}

	/**
	 * Same as initLevelupProgressBar01 for slot 2, one material id further along (41, 42, 43 by
	 * stage), with the next-stage swap under the same sign and cap test.
	 */
	private void initLevelupProgressBar02()
	{
		CCImageView progressFG = (CCImageView) ui.getComponent("mtbar02_2");
		CCLabelAtlas currentLabel = (CCLabelAtlas) ui.getComponent("mtbar02num01");
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("mtbar02num03");
		CCButton button_add = (CCButton) ui.getComponent("mtbar02m");
		int maxNum = 0;
		int currentNum = 0;
		boolean isMax = false;
		int advanceIndex = getTowerAdvanceIndex();
		AtlasRegion atlasRegion = null;
		switch (advanceIndex)
		{
		case 0:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
			currentNum = GameData.getItemNum(41);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN1 && GameData.sign)
			{
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
				currentNum = GameData.getItemNum(42);
			}
			break;
		case 1:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			currentNum = GameData.getItemNum(42);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN2 && GameData.sign)
			{
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
				currentNum = GameData.getItemNum(43);
			}
			break;
		case 2:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
			currentNum = GameData.getItemNum(43);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN3 && GameData.sign)
			{
				isMax = true;
				ui.getComponent("tlv01_button").setVisible(false);

			}
			break;
		default:
			break;
		}
		button_add.replaceAtlasRegion(atlasRegion);
		setProgressBar(currentNum, maxNum, progressFG, currentLabel, maxLabel, isMax);
	}

	/**
	 * Same pattern for slot 3 (ids 42, 43, 44), plus the level label, but this slot also changes
	 * data. At a stage cap with sign true it passes 1 - cap to addfangyutaLevel2, e.g. -9 when
	 * level2 is 10, so level2 counts from 1 again. The advance handler relies on this by calling
	 * updateMaterialUI after setting sign and before raising level1. In any other order the stage
	 * index would no longer match the cap, and the reset would not run.
	 */
	private void initLevelupProgressBar03()
	{
		CCImageView progressFG = (CCImageView) ui.getComponent("mtbar03_3");
		CCLabelAtlas currentLabel = (CCLabelAtlas) ui.getComponent("mtbar03num01");
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("mtbar03num03");
		CCButton button_add = (CCButton) ui.getComponent("mtbar03m");
		CCLabelAtlas levelLabel = (CCLabelAtlas) ui.getComponent("lvnum");
		int maxNum = 0;
		int currentNum = 0;
		boolean isMax = false;
		int advanceIndex = getTowerAdvanceIndex();
		AtlasRegion atlasRegion = null;
		switch (advanceIndex)
		{
		case 0:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			currentNum = GameData.getItemNum(42);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN1 && GameData.sign)
			{
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
				currentNum = GameData.getItemNum(43);
				GameData.addfangyutaLevel2(-JIEDUAN1 + 1, true);
			}
			break;
		case 1:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
			currentNum = GameData.getItemNum(43);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN2 && GameData.sign)
			{
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_iron_png);
				currentNum = GameData.getItemNum(44);
				GameData.addfangyutaLevel2(-JIEDUAN2 + 1, true);
			}
			break;
		case 2:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_iron_png);
			currentNum = GameData.getItemNum(44);
			maxNum = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN3 && GameData.sign)
			{
				isMax = true;
				ui.getComponent("tlv01_button").setVisible(false);
				btnTowerMaxLevel.setVisible(false);
			}
			break;
		default:
			break;
		}
		// Written after the possible reset above, so the label shows level2 as it now stands.
		levelLabel.setNumber(String.valueOf(GameData.getfangyutaLevel2()));
		button_add.replaceAtlasRegion(atlasRegion);
		setProgressBar(currentNum, maxNum, progressFG, currentLabel, maxLabel, isMax);
	}

	/**
	 * Fills each row once at start with icon, description, currency image and price for the row's
	 * item type, then hides the row. The tab selection that follows in initialize decides whether
	 * the rows are shown.
	 */
	private void initProp()
	{
		// Indexed by item type, not by row, as price[type[i]]. Entry 0 is the literal 5000, the
		// same value getPriceOfProp(0) returns.
		int[] price = new int[] { 5000, getPriceOfProp(1), getPriceOfProp(2), getPriceOfProp(3) };
		int[] type = new int[] { 2, 0, 1, 3 };// 每一行对应的道具类型
		float scale = 1f;
		if (isPad)
			scale = 0.9f;
		for (int i = 0; i < list.size(); i++)
		{
			Component com = list.get(i);
			// 图标
			AtlasRegion ar = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_01_png.replace("01", "0" + (type[i] + 1)));
			((CCImageView) com.getComponent("propicon01")).setAtlasRegion(ar);
			// 图标文字说明
			ar = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo01_png.replace("01", "0" + (type[i] + 1)));
			((CCImageView) com.getComponent("propinfo01")).setAtlasRegion(ar, scale);
			// 货币图片
			ar = ResourceManager.getAtlasRegion(CocoUIDef.share_icon_diamond_02_png);
			CCImageView com_img = (CCImageView) com.getComponent("icon_coin01");
			// Only the gem-priced types 1 and 2 swap in the diamond image; rows for types 0 and 3
			// keep the layout's image.
			if (type[i] == 2 || type[i] == 1)
			{
				com_img.setAtlasRegion(ar);
			}
			// On pad layouts the currency image moves 10 units right, and the description above
			// was scaled to 0.9.
			if (isPad)
			{
				com_img.setX(com_img.getX() + 10);
			}
			// 货币数目
			CCLabelAtlas com_num = (CCLabelAtlas) com.getComponent("buy_num01");
			// For type 1 the price is centred under text_pbuy01: x is that image's centre, and the
			// label's world x is subtracted. Example: centre 200, label width 40 and world x 150
			// give setX(200 - 20 - 150) = 30.
			if (type[i] == 1)
			{
				CCImageView com_text = (CCImageView) com.getComponent("text_pbuy01");
				float x = com_text.getX() + com_text.getWidth() / 2;
				com_num.setNumber(price[type[i]] + "");
				com_num.setX(x - com_num.getWidth() / 2 - com_num.getWorldX());
			} else if (type[i] == 2)
			{
				// Under the Jiaoxue step-8 condition (isbegin(8) false while isjiaoxue() is true),
				// the type-2 row shows a price of 0. This matches the buy handler, which then
				// takes no gems.
				if (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue())
					com_num.setNumber(0 + "");
				else
					com_num.setNumber(price[type[i]] + "");
			} else
			{
				com_num.setNumber(price[type[i]] + "");
			}
			com.setVisible(false);
		}
	}

	/**
	 * Picks the tower image by level1 (1, 2 or 3); for any other level ar stays null.
	 */
	private void initTower()
	{
		AtlasRegion ar = null;
		CCImageView tower = (CCImageView) ui.getComponent("towerspin");
		switch (getTowerAdvanceIndex() + 1)
		{
		case 1:
			ar = ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_BT_BoneA0_png);
			break;
		case 2:
			ar = ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_BT_BoneB1_png);
			break;
		case 3:
			ar = ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_NPC_TowersC_atk0_png);
			break;
		default:
			break;
		}
		tower.setAtlasRegion(ar);
	}

	/**
	 * Shows star images tstar01 to tstar03 up to level1, e.g. two stars at level 2. It only
	 * switches stars on and hides none.
	 */
	private void initTowerStar()
	{
		int level = GameData.getfangyutaLevel1();
		for (int i = 0; i < 3; i++)
		{
			if (level > i)
			{
				CCImageView img = (CCImageView) ui.getComponent("tstar0" + (i + 1));
				img.setVisible(true);
			}
		}
	}

	/**
	 * Sets three skill slots from level1. At 1, slot one gets its first toggle, icon and text,
	 * while slots two and three get icons only. At 2, slots one and two get full images and slot
	 * three an icon. At 3, all three are full. The info images are made visible at each of these
	 * levels, and any other level changes nothing.
	 */
	private void initTowerText()
	{
		int level = GameData.getfangyutaLevel1();
		CCImageView bingtanInfo1 = (CCImageView) ui.getComponent("tskill01info");
		CCImageView bingtanToggle1 = (CCImageView) ui.getComponent("tskill01");
		CCImageView bingtanIcon1 = (CCImageView) ui.getComponent("tskill01icon");

		CCImageView bingtanInfo2 = (CCImageView) ui.getComponent("tskill02info");
		CCImageView bingtanToggle2 = (CCImageView) ui.getComponent("tskill02");
		CCImageView bingtanIcon2 = (CCImageView) ui.getComponent("tskill02icon");

		CCImageView bombInfo1 = (CCImageView) ui.getComponent("tskill03info");
		CCImageView bombToggle1 = (CCImageView) ui.getComponent("tskill03");
		CCImageView bombIcon1 = (CCImageView) ui.getComponent("tskill03icon");
		switch (level)
		{
		case 1:
			bingtanToggle1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill04_png));
			bingtanIcon1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan01_png));
			bingtanInfo1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text01_png));
			bingtanInfo1.setVisible(true);

			bingtanIcon2.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb00_png));
			bingtanInfo2.setVisible(true);

			bombIcon1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan00_png));
			bombInfo1.setVisible(true);
			break;
		case 2:
			bingtanToggle1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill05_png));
			bingtanIcon1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan02_png));
			bingtanInfo1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text02_png));
			bingtanInfo1.setVisible(true);

			bingtanToggle2.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill07_png));
			bingtanIcon2.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb01_png));
			bingtanInfo2.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bomb_text01_png));
			bingtanInfo2.setVisible(true);

			bombIcon1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan00_png));
			bombInfo1.setVisible(true);
			break;
		case 3:
			bingtanToggle1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill05_png));
			bingtanIcon1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan02_png));
			bingtanInfo1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text02_png));
			bingtanInfo1.setVisible(true);

			bingtanToggle2.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill06_png));
			bingtanIcon2.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan03_png));
			bingtanInfo2.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text03_png));
			bingtanInfo2.setVisible(true);

			bombToggle1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill08_png));
			bombIcon1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb02_png));
			bombInfo1.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bomb_text02_png));
			bombInfo1.setVisible(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Drives the red dot on the tower tab each frame. Java precedence makes this (sign && level2
	 * below the stage cap && enough materials) || canAdvance(), so either a pending level-up or a
	 * pending advance lights the dot.
	 */
	public static boolean isCanlevelup()
	{
		int advanceIndex = getTowerAdvanceIndex();
		return GameData.sign && GameData.getfangyutaLevel2() < advanceLevel[advanceIndex] && isEnoughMaterial(advanceIndex) || canAdvance();
	}

	/**
	 * Needs at least 2 of each of the stage's three material ids, e.g. items 41, 42 and 43 at
	 * stage 1. Any other stage gives false.
	 */
	public static boolean isEnoughMaterial(int advanceIndex)
	{
		boolean enough = false;
		switch (advanceIndex)
		{
		case 0:
			if (GameData.getItemNum(40) >= 2 && GameData.getItemNum(41) >= 2 && GameData.getItemNum(42) >= 2)
				enough = true;
			break;
		case 1:
			if (GameData.getItemNum(41) >= 2 && GameData.getItemNum(42) >= 2 && GameData.getItemNum(43) >= 2)
				enough = true;
			break;
		case 2:
			if (GameData.getItemNum(42) >= 2 && GameData.getItemNum(43) >= 2 && GameData.getItemNum(44) >= 2)
				enough = true;
			break;

		default:
			break;
		}
		return enough;
	}

	/**
	 * True at three stars, the top level that initTower and initTowerText handle.
	 */
	private boolean isMaxStars()
	{
		return GameData.getfangyutaLevel1() == 3;
	}

	/**
	 * Stores the starting tab index and the map, which may be null (the back handler checks it).
	 * Loading and layout happen later, in loadAssetManager and initialize.
	 */
	public UI_Shop_daoju(WorldMap worldMap, int index)
	{
		this.type = index;
		this.map = worldMap;
		isPad = GameData.ispad();
	}

	/**
	 * Binds widgets from ui, sets the starting labels, creates the starting tab's button effects,
	 * prepares the rows and scroll helper, opens the tab chosen by type and fills the tower tab.
	 * Needs ui and list from loadAssetManager.
	 */
	@Override
	public boolean initialize()
	{
		ui.init();
		// Registers this module as listener so button releases reach onUITouchEvent.
		ui.addUITouchListener(this);
		/* 货币 */
		tempCom_coin = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		/* 道具页 */
		textProps[0] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo01_png);
		textProps[1] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo02_png);
		textProps[2] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo03_png);
		textProps[3] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo04_png);
		/* 装备页 */
		dgAtlasRegion[0] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg0_png);
		dgAtlasRegion[1] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg1_png);
		dgAtlasRegion[2] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg2_png);
		dgAtlasRegion[3] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg3_png);

		cqAtlasRegion[0] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan1_png);
		cqAtlasRegion[1] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan2_png);
		cqAtlasRegion[2] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan3_png);
		cqAtlasRegion[3] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan4_png);

		dgLevel = (CCLabelAtlas) ui.getComponent("lvnum002");
		dgLevelupPrice = (CCLabelAtlas) ui.getComponent("lup_num02");
		dgAttribute1 = (CCLabelAtlas) ui.getComponent("dgskill02num");
		dgAttribute2 = (CCLabelAtlas) ui.getComponent("dgskill03num");
		btnDgLevelup = (CCButton) ui.getComponent("button_lup02");
		imgDg = (CCImageView) ui.getComponent("dg_icon");
		btnDangongMaxLevel = (CCButton) ui.getComponent("button_lup02_0");
		// Only the starting tab gets its button effects here; the tab handlers in onUITouchEvent
		// create missing ones on first opening.
		if (type == EQUIP)
		{
			peBtnDangong = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
			peBtnDangong.setPosition(btnDangongMaxLevel.getX() + btnDangongMaxLevel.getWidth() / 2, btnDangongMaxLevel.getY() + btnDangongMaxLevel.getHeight() / 2);
		}
		cqLevel = (CCLabelAtlas) ui.getComponent("lvnum001");
		cqLevelupPrice = (CCLabelAtlas) ui.getComponent("lup_num01");
		cqAddHP = (CCLabelAtlas) ui.getComponent("cqskill01num");
		btnCqLevelup = (CCButton) ui.getComponent("button_lup01");
		imgCqLeft = (CCImageView) ui.getComponent("cqicon01");
		imgCqRight = (CCImageView) ui.getComponent("cqicon02");
		btnWallMaxLevel = (CCButton) ui.getComponent("button_lup01_0");
		if (type == EQUIP)
		{
			peBtnWall = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
			peBtnWall.setPosition(btnWallMaxLevel.getX() + btnWallMaxLevel.getWidth() / 2, btnWallMaxLevel.getY() + btnWallMaxLevel.getHeight() / 2);
		}
		btnTowerMaxLevel = (CCButton) ui.getComponent("max_button");
		if (type == TOWER)
		{
			peBtnTower = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
			peBtnTower.setPosition(btnTowerMaxLevel.getX() + btnTowerMaxLevel.getWidth() / 2, btnTowerMaxLevel.getY() + btnTowerMaxLevel.getHeight() / 2);
			ParticleUtil.scaleEffect(peBtnTower, 0.7f);
		}
		/* 标签 */
		btnTabProp = (CCButton) ui.getComponent("shop_button_prop01");
		imgTabProp = (CCImageView) ui.getComponent("shop_button_prop02");
		btnTabEquip = (CCButton) ui.getComponent("shop_button_equ01");
		imgTabEquip = (CCImageView) ui.getComponent("shop_button_equ02");
		btnTabTower = (CCButton) ui.getComponent("shop_button_tower01");
		imgTabTower = (CCImageView) ui.getComponent("shop_button_tower02");
		dotTower = (CCImageView) ui.getComponent("reddot014");
		/* 底图 */
		dgPanel = (CCPanel) ui.getComponent("dg_bg");
		cqPanel = (CCPanel) ui.getComponent("cq_bg");
		towerPanel = (CCPanel) ui.getComponent("tower_bg02");
		tower = (CCImageView) ui.getComponent("towerspin");

		// Puts the tabs in a known state and fills the equipment widgets before the type switch
		// below picks the real tab.
		showEquipTab(true);
		showPropTab(false);
		showTowerTab(false);
		updateEquip();

		// Equipment levels are strings; at "40" the paid max-level buttons are hidden.
		if ("40".equals(GameData.chengqiangLevel))
		{
			btnWallMaxLevel.setVisible(false);
		}
		if ("40".equals(GameData.tangongLevel))
		{
			btnDangongMaxLevel.setVisible(false);
		}
		// Each row registers the module as listener and gets a unique button name. The buy handler
		// parses the index suffix back out, so this loop must run before any row can be pressed.
		for (int i = 0; i < list.size(); i++)
		{
			Component com = list.get(i);
			com.init();
			com.addUITouchListener(this);
			com.getComponent(buttonStr).setName(buttonStr + i);
		}
		// Runs after the loop above, so the rows are initialized and renamed before being filled.
		initProp();

		// 初始化拖动线
		int[] values = new int[list.size()];
		// Each row's height goes to the scroll helper, together with 20 * f_zoom as its first
		// argument.
		for (int i = 0; i < list.size(); i++)
		{
			values[i] = (int) list.get(i).getHeight();
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), values);

		if (type == UI_Shop_daoju.BUYPROP)
		{
			isProp = true;
			isEuip = false;
			isTower = false;
			showEquipTab(false);
			showPropTab(true);
			showTowerTab(false);
			setEquipVisible(false);
			setPropVisible(true);
			setTowerVisible(false);
		} else if (type == EQUIP)
		{
			isProp = false;
			isEuip = true;
			isTower = false;
			showEquipTab(true);
			showPropTab(false);
			showTowerTab(false);
			setEquipVisible(true);
			setPropVisible(false);
			setTowerVisible(false);

		} else
		{
			isProp = false;
			isEuip = false;
			isTower = true;
			showEquipTab(false);
			showPropTab(false);
			showTowerTab(true);
			setEquipVisible(false);
			setPropVisible(false);
			setTowerVisible(true);
		}
		// Under the same Jiaoxue step-8 condition, calls Jiaoxue.next(8, 0, ...) with the first
		// row's buy button: its right edge, its y plus 480 * f_zoomy, and its renamed name.
		if (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue())
		{
			Component com = list.get(0).getComponent("button_propbuy01");
			Jiaoxue.instance().next(8, 0, new int[] { (int) (com.getX() + com.getWidth()), (int) (com.getY() + 480 * GameConfig.f_zoomy) }, com.getName());
		}
		// The tower tab is filled whatever the starting tab, so switching to it later only changes
		// visibility.
		initTower();
		initTowerStar();
		initAdvanceTowerProgressBar();

		// At level1 "3" and level2 "30", both compared as strings, the paid tower max button is
		// hidden.
		if (GameData.fangyutaLevel1.equals("3") && GameData.fangyutaLevel2.equals("30"))
		{
			btnTowerMaxLevel.setVisible(false);
		}
		// Order matters here: initLevelupProgressBar03 may reset level2, and setTowerLevelAndPower
		// below then shows the result.
		initLevelupProgressBar01();
		initLevelupProgressBar02();
		initLevelupProgressBar03();
		// Shows the advance money for stages 0 and 1, the same numbers as advanceMoney; at stage 2
		// the label keeps its layout value.
		CCLabelAtlas advanceLab = (CCLabelAtlas) ui.getComponent("evonum_0");
		int advanceIndex = getTowerAdvanceIndex();
		if (advanceIndex == 0)
			advanceLab.setNumber("5000");
		else if (advanceIndex == 1)
			advanceLab.setNumber("10000");
		setTowerLevelAndPower();
		initTowerText();
		return false;
	}

	/**
	 * Queues sounds, atlases and particles, and builds ui from the shop layout and four rows from
	 * the row layout. Only the first row loads the row layout's atlases, since all four read the
	 * same file, and release unloads through that same row.
	 */
	@Override
	public void loadAssetManager()
	{
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ResourceManager.addSound(AudioDef.Sound_buyfail_ogg);

		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_InterfaceTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_vinfoTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_towerTexture_atlas);

		ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_BigButton_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);

		for (int i = 0; i < 4; i++)
		{
			Component com = Component.load(ResourceManager.getFile(CocoUIDef.uijson_propbar_json));
			list.add(com);
			if (i == 0)
			{
				com.loadAllTextureAtlas(false);
			}
		}
	}

	/**
	 * Key code 4 leaves the shop by passing null to ChangeModule, except while Jiaoxue.isjiaoxue()
	 * is true, when the key is ignored.
	 */
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent e)
	{
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue())
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	/**
	 * Feeds each touch to ui and to every row, then tracks vertical dragging of the list. tuodongY
	 * holds the last y and is set to -1 on release; tuodongY2 holds the scroll offset that paint
	 * applies and springs back.
	 */
	@Override
	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
		for (int i = 0; i < list.size(); i++)
		{
			list.get(i).onTouchEvent(event);
		}
		// Only handled when getPointerCount() is 0; actions 0, 1 and 2 are treated as press,
		// release and move.
		if (event.getPointerCount() == 0)
		{
			float motionY = (int) event.getY();
			if (event.getAction() == 0)
			{
				tuodongY = motionY;
			} else if (event.getAction() == 1)
			{
				tuodongY = -1;
			} else if (event.getAction() == 2)
			{
				// Adds the movement since the last event to the offset, e.g. y going from 300 to
				// 320 adds 20, and then stores the new y.
				tuodongY2 += event.getY() - tuodongY;
				tuodongY = motionY;
			}
		}
	}

	/**
	 * Dispatches button releases by component name; at most one branch runs per event. Handlers
	 * that change GameData save it themselves, and the money and item labels refresh through run
	 * on the next frame.
	 */
	@Override
	public void onUITouchEvent(Component component, MotionEvent ce)
	{
		// Back: leaves the module and, when a map was given, passes map.btnPlay to Jiaoxue.next(8,
		// 4, ...).
		if (ce.isUiACTION_UP(component, "shop_button_back"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			if (map != null)
				Jiaoxue.instance().next(8, 4, map.btnPlay);
		} else if (ce.isUiACTION_UP(component, "shop_button_prop01"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isProp = true;
			isEuip = false;
			isTower = false;
			showEquipTab(false);
			showPropTab(true);
			showTowerTab(false);
			setEquipVisible(false);
			setPropVisible(true);
			setTowerVisible(false);
		} else if (ce.isUiACTION_UP(component, "shop_button_equ01"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isProp = false;
			isEuip = true;
			isTower = false;
			showEquipTab(true);
			showPropTab(false);
			showTowerTab(false);
			setEquipVisible(true);
			setPropVisible(false);
			setTowerVisible(false);

			// Effects for the two max-level buttons are created on first opening of the tab, and
			// only for items still below MAXLevel.
			if (peBtnWall == null && Integer.parseInt(GameData.chengqiangLevel) < MAXLevel)
			{
				peBtnWall = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
				peBtnWall.setPosition(btnWallMaxLevel.getX() + btnWallMaxLevel.getWidth() / 2, btnWallMaxLevel.getY() + btnWallMaxLevel.getHeight() / 2);
			}
			if (peBtnDangong == null && Integer.parseInt(GameData.tangongLevel) < MAXLevel)
			{
				peBtnDangong = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
				peBtnDangong.setPosition(btnDangongMaxLevel.getX() + btnDangongMaxLevel.getWidth() / 2, btnDangongMaxLevel.getY() + btnDangongMaxLevel.getHeight() / 2);
			}
			Jiaoxue.instance().next(8, 2, ((CCButton) ui.getComponent("button_lup01")));
		} else if (ce.isUiACTION_UP(component, "shop_button_tower01"))
		{
			isProp = false;
			isEuip = false;
			isTower = true;
			showEquipTab(false);
			showPropTab(false);
			showTowerTab(true);
			setEquipVisible(false);
			setPropVisible(false);
			setTowerVisible(true);
			// The tower button effect is created only when level1 is not "3" and level2 is not
			// "30"; both tests must pass.
			if (peBtnTower == null && !GameData.fangyutaLevel1.equals("3") && !GameData.fangyutaLevel2.equals("30"))
			{
				peBtnTower = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
				peBtnTower.setPosition(btnTowerMaxLevel.getX() + btnTowerMaxLevel.getWidth() / 2, btnTowerMaxLevel.getY() + btnTowerMaxLevel.getHeight() / 2);
				ParticleUtil.scaleEffect(peBtnTower, 0.7f);
			}

		} else if (ce.isUiACTION_UP(component, "button_lup01_0"))
		{
			// 城墙一键满级
			final PaymentListener paymentListener = new PaymentListener()
			{
				// Runs when the payment result arrives; a failed payment changes nothing. On
				// success it sets the level to "40", sets Gamechengjiu[1] to 40 and passes 150 to
				// addvipScore. If achievement 1 has just become complete outside Jiaoxue, it marks
				// every entry of chengjiucomplete[1] before showing UI_accomplete.
				public void payNotify(boolean succeed, String message)
				{
					if (succeed)
					{
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
						// 一键满级
						GameData.chengqiangLevel = "40";
						GameData.Gamechengjiu[1] = 40;
						GameData.addvipScore(30 * 5);
						// 如果成就已完成，弹出成就界面
						if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(1) && !GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)])
						{
							GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)] = true;
							for (int i = 0; i < GameData.chengjiucomplete[1].length; i++)
								GameData.chengjiucomplete[1][i] = true;
							GameManager.forbidModule(new UI_accomplete(1, true));
						}
						btnWallMaxLevel.setVisible(false);
						String[] text = new String[] { "IAP=城墙一键满级" };
						Platform.platform.collectUserData("GouMaiJiFei", text);
						GameData.getInstance().save();
					}
				}
			};
			// Payment id 38 with a fresh order id; the result arrives through the listener above.
			Platform.platform.pay(38, PayID.getOrderID(), paymentListener);
		}
		// 升级城墙
		else if (ce.isUiACTION_UP(component, "button_lup01"))
		{
			// The cost is for the current level, e.g. 640 at level 5. Under the Jiaoxue step-8
			// condition the upgrade goes through without enough money, and below it is not
			// charged. At MAXLevel nothing happens, even with enough money.
			int money = getCqLevelupMoney(Integer.valueOf(GameData.chengqiangLevel));
			if (GameData.getmoney() >= money || (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue()))
			{
				if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel)
				{
					AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
					int level = Integer.valueOf(GameData.chengqiangLevel) + 1;
					GameData.chengqiangLevel = String.valueOf(level);
					if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue())
						GameData.addmoney(-money, false);
					// Gamechengjiu[1] grows by one per level. After saving, the first time
					// UI_accomplete.isCompleted(1) holds outside Jiaoxue, the current entry is
					// marked and the achievement screen opens.
					GameData.Gamechengjiu[1] += 1;
					GameData.getInstance().save();

					if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(1) && !GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)])
					{
						GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)] = true;
						GameData.getInstance().save();
						GameManager.forbidModule(new UI_accomplete(1));
					}

					// Reports the new level, e.g. "item=ChengQiangShengJi-6" after going from 5 to
					// 6.
					String[] text = new String[] { "item=" + "ChengQiangShengJi" + "-" + level };
					Platform.platform.collectUserData("propUsed", text);
					GameData.mandi(6, "ShengJiChengQiang");
					Jiaoxue.instance().next(8, 3, ((CCButton) ui.getComponent("shop_button_back")));
				}
			} else
			{
				GameManager.forbidModule(new UI_noEnoughCion());
				AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
			}
		}
		// 弹弓一键满级
		else if (ce.isUiACTION_UP(component, "button_lup02_0"))
		{
			final PaymentListener paymentListener = new PaymentListener()
			{
				public void payNotify(boolean succeed, String message)
				{
					if (succeed)
					{
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
						// 购买完成
						// 一键满级
						GameData.tangongLevel = "40";
						GameData.Gamechengjiu[0] = 40;
						// 如果成就已完成，弹出成就界面
						if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(0) && !GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)])
						{
							GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)] = true;
							for (int i = 0; i < GameData.chengjiucomplete[0].length; i++)
								GameData.chengjiucomplete[0][i] = true;
							GameManager.forbidModule(new UI_accomplete(0, true));
						}
						GameData.addvipScore(30 * 5);
						btnDangongMaxLevel.setVisible(false);
						String[] text = new String[] { "IAP=弹弓一键满级" };
						Platform.platform.collectUserData("GouMaiJiFei", text);
						GameData.getInstance().save();
					}
				}
			};
			Platform.platform.pay(37, PayID.getOrderID(), paymentListener);
		}
		// 升级弹弓
		else if (ce.isUiACTION_UP(component, "button_lup02"))
		{
			// No Jiaoxue bypass on this branch: money must cover getDgLevelupMoney, e.g. 845 at
			// level 5, and it is deducted whenever the level rises.
			int money = getDgLevelupMoney(Integer.valueOf(GameData.tangongLevel));
			if (GameData.getmoney() >= money)
			{
				if (Integer.valueOf(GameData.tangongLevel) < MAXLevel)
				{
					AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
					int level = Integer.valueOf(GameData.tangongLevel) + 1;
					GameData.tangongLevel = String.valueOf(level);
					GameData.addmoney(-money, false);
					GameData.Gamechengjiu[0] += 1;
					GameData.getInstance().save();
					if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(0) && !GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)])
					{
						GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)] = true;
						GameData.getInstance().save();
						GameManager.forbidModule(new UI_accomplete(0));
					}
					Jiaoxue.instance().next(8, 4, ((CCButton) ui.getComponent("button_lup02")));
					String[] text = new String[] { "item=" + "DanGongShengJi" + "-" + level };
					Platform.platform.collectUserData("propUsed", text);
					GameData.mandi(7, "ShengJiDanGong");
				}
			} else
			{
				AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			}
		}
		// 买道具
		else if (ce.startWithUiACTION_UP(component, buttonStr))
		{
			// Recovers the row from the name set in initialize: "button_propbuy012" minus the
			// prefix gives row 2, which maps to item type 1.
			int index = Integer.parseInt(component.getName().substring(buttonStr.length()));
			int[] type = new int[] { 2, 0, 1, 3 };// 每一行对应的道具类型
			int j = type[index];
			int price = getPriceOfProp(j);
			System.out.println("价格" + price + "       " + j + "      mony=" + GameData.getmoney());
			// 用钻石购买
			if (j == 1 || j == 2)
			{
				// Gem-priced items 1 and 2. Under the Jiaoxue step-8 condition the item is granted
				// without enough gems, and no gems are taken.
				if (GameData.getgem() >= price || (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue()))
				{
					AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
					// The item is added before the currency is taken, and both changes are saved
					// together below.
					GameData.addItem(j, 1, false);
					if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue())
						GameData.addgem(-price, false);
					String[] text = new String[] { "item=" + GameData.GameItemName[j] };
					Platform.platform.collectUserData("purchaseMadeShop", text);
					GameData.mandi(9, "NongChangShangDian");
					GameData.getInstance().save();

					Jiaoxue.instance().next(8, 1, ((CCButton) ui.getComponent("shop_button_equ01")));
				} else
				{
					AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
					GameManager.forbidModule(new UI_noEnoughDiamond());
				}

			}
			// 用金币购买
			else
			{
				// Money-priced items 0 and 3 follow the same steps, checked against getmoney.
				if (GameData.getmoney() >= price || (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue()))
				{
					AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
					GameData.addItem(j, 1, false);
					if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue())
						GameData.addmoney(-price, false);
					String[] text = new String[] { "item=" + GameData.GameItemName[j] };
					Platform.platform.collectUserData("purchaseMadeShop", text);
					GameData.mandi(9, "NongChangShangDian");
					GameData.getInstance().save();

					Jiaoxue.instance().next(8, 1, ((CCButton) ui.getComponent("shop_button_equ01")));
				} else
				{
					AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
					GameManager.forbidModule(new UI_noEnoughCion());
				}
			}

		}
		// 增加金币
		else if (ce.isUiACTION_UP(component, "button_addcoin"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(0));

		}
		// 增加钻石
		else if (ce.isUiACTION_UP(component, "button_adddiamond"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(1));
		}
		// 进阶：增加星级
		else if (ce.isUiACTION_UP(component, "tevo01_button"))
		{
			// Sets sign to true first, so that updateMaterialUI sees the stage cap with sign set
			// and resets level2 through initLevelupProgressBar03. Only then is level1 raised and
			// the old stage's stoneAdvance and advanceMoney paid. Example: stage 0 with level2 at
			// 10 leaves level2 at 1 and level1 at 2, with item 45 down by 20 and money down by
			// 5000.
			if (canAdvance())
			{
				GameData.sign = true;
				int advanceIndex = getTowerAdvanceIndex();
				switch (advanceIndex)
				{
				case 0:
					updateMaterialUI();
					GameData.addfangyutaLevel1(1, false);
					GameData.addItem(45, -stoneAdvance[0], false);
					GameData.addmoney(-advanceMoney[0], false);
					initTowerStar(); // 更新星级
					initAdvanceTowerProgressBar();
					// Looked up under the pressed component and set to the next stage's price,
					// 10000; after the second advance the label is left as is.
					CCLabelAtlas advanceLab = (CCLabelAtlas) component.getComponent("evonum_0");
					advanceLab.setNumber("10000");
					break;
				case 1:
					updateMaterialUI();
					GameData.addfangyutaLevel1(1, false);
					GameData.addItem(45, -stoneAdvance[1], false);
					GameData.addmoney(-advanceMoney[1], false);
					initTowerStar();
					initAdvanceTowerProgressBar();
					break;
				default:
					break;
				}
				initTower();
				setTowerLevelAndPower();
				// A fresh pooled burst replaces pe at the tower's horizontal centre, 22 * f_zoom
				// below its y.
				pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
				pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);
				AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
				initTowerText();
				isMaxStars();
				String[] text = new String[] { "level=" + GameData.getfangyutaLevel1() + "-" + GameData.getfangyutaLevel2() };
				Platform.platform.collectUserData("FangYuTaShengJi", text);
				GameData.getInstance().save();
			} else
			{
				System.out.println("进阶条件不足");
				int advanceIndex = getTowerAdvanceIndex();
				// On failure the dialog names the first missing requirement: item 45 first, then
				// money, and otherwise the dialog with REASON_JINJIE.
				if (GameData.getItemNum(45) < stoneAdvance[advanceIndex])
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.NOENOUGH_JINGTI));
				else if (GameData.getmoney() < advanceMoney[advanceIndex])
					GameManager.forbidModule(new UI_noEnoughCion());
				else
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.REASON_JINJIE));
			}

		}
		// 塔一键满级
		else if (ce.isUiACTION_UP(component, "max_button"))
		{
			final PaymentListener paymentListener = new PaymentListener()
			{
				public void payNotify(boolean succeed, String message)
				{
					if (succeed)
					{
						// On success sets level1 to 3 and level2 to 30, passes 200 to addvipScore
						// and refreshes the whole tower tab; sign is left unchanged.
						GameData.addvipScore(200);
						pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
						pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
						GameData.setfangyutaLevel1(3, false);
						GameData.setfangyutaLevel2(30, false);
						setTowerLevelAndPower();
						initLevelupProgressBar01();
						initLevelupProgressBar02();
						initLevelupProgressBar03();
						initTowerStar();
						initAdvanceTowerProgressBar();
						initTowerText();
						initTower();
						btnTowerMaxLevel.setVisible(false);
						String[] text = new String[] { "IAP=塔一键顶级" };
						Platform.platform.collectUserData("GouMaiJiFei", text);
						GameData.getInstance().save();
					}
				}
			};
			Platform.platform.pay(36, PayID.getOrderID(), paymentListener);
		}
		// level up
		else if (ce.isUiACTION_UP(component, "tlv01_button"))
		{
			int advanceIndex = getTowerAdvanceIndex();
			// Same test as the first half of isCanlevelup. The matching updateAdvanceData takes 2
			// of each material and adds a level, and the first two clear sign on reaching the cap,
			// which makes an advance possible.
			if (GameData.sign && GameData.getfangyutaLevel2() < advanceLevel[advanceIndex] && isEnoughMaterial(advanceIndex))
			{
				switch (advanceIndex)
				{
				case 0:
					updateAdvanceData1();
					GameData.mandi(29, "ShengJiQingNu");
					break;
				case 1:
					updateAdvanceData2();
					GameData.mandi(30, "ShengJiZhongNu");
					break;
				case 2:
					updateAdvanceData3();
					GameData.mandi(31, "ShengJiNuPao");
					break;
				default:
					break;
				}
				// Runs after the data change, so the level, power and bar counts below reflect the
				// consumed materials.
				setTowerLevelAndPower();

				pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
				pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);
				AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
				initLevelupProgressBar01();
				initLevelupProgressBar02();
				initLevelupProgressBar03();

				String[] text = new String[] { "level=" + GameData.getfangyutaLevel1() + "-" + GameData.getfangyutaLevel2() };
				Platform.platform.collectUserData("FangYuTaShengJi", text);
				GameData.getInstance().save();
			} else
			{
				System.out.println("升级条件不足");
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				// A dialog appears only for a missing sign or missing materials; when the stage
				// cap alone blocks the level-up, only the click sound plays.
				if (!GameData.sign)
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.REASON_LEVELUP));
				else if (!isEnoughMaterial(advanceIndex))
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.NOENKOUGH_CAILIAO));
			}
		}
		// 点击进化石+
		else if (ce.isUiACTION_UP(component, "evom"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_materialDialog(45));
		}
		// 第一个升级材料
		else if (ce.isUiACTION_UP(component, "mtbar01m"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int advanceIndex = getTowerAdvanceIndex();
			// Opens the material dialog for the item id the stage uses in slot 1, e.g. 41 at stage
			// 1.
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(advanceIndex, 1)));
		}
		// 第二个升级材料
		else if (ce.isUiACTION_UP(component, "mtbar02m"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int advanceIndex = getTowerAdvanceIndex();
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(advanceIndex, 2)));
		}
		// 第三个升级材料
		else if (ce.isUiACTION_UP(component, "mtbar03m"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int advanceIndex = getTowerAdvanceIndex();
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(advanceIndex, 3)));
		}

	}

	/**
	 * Draws ui, then the rows inside a clip band, then the active tab's particle effects. Row
	 * positions are recomputed every frame from tuodongY2, so no layout is kept between frames.
	 */
	@Override
	public void paint()
	{
		ui.paint();
		DrawUtil.batchEnd();
		// 绘制滑动中的内容
		float clipTop = 110 * GameConfig.f_zoomy;
		// The band starts at 110 * f_zoomy and is 470 * f_zoomy tall (580 minus 110).
		float clipBottom = 580 * GameConfig.f_zoomy - clipTop;
		boolean isClip = DrawUtil.clipBegin(0, clipTop, GameConfig.SW, clipBottom);
		int jd = 0;
		// Loops over tuodong.jiedian but indexes list with the same i, so the scroll helper must
		// have no more entries than there are rows.
		for (int i = 0; i < tuodong.jiedian.length; i++)
		{
			Component listCom = list.get(i);
			// Spring-back runs once per frame, on the first row, and only while no finger is down.
			// tuodongY starts at 0 rather than -1, so spring-back first runs after the first
			// release.
			if (tuodongY == -1 && i == 0)
			{
				// maxH is the full list height, each row plus 10 * f_zoom spacing; the visible
				// height is 560 * f_zoomy - clipTop, which is 450 at zoom 1.
				float maxH = (listCom.getHeight() + 10 * GameConfig.f_zoom) * tuodong.jiedian.length;
				if (maxH > 560 * GameConfig.f_zoomy - clipTop)
				{
					// An offset outside 0 to maxH minus the visible height moves back by 10 * rows
					// * f_zoomy per frame and is clamped at the edge. At zoom 1 with four 150-high
					// rows, maxH is 640 and the limit 190: an offset of -25 becomes 15 and is
					// clamped to 0, and 230 becomes 190.
					if (tuodongY2 < 0)
					{
						tuodongY2 += 10 * tuodong.jiedian.length * GameConfig.f_zoomy;
						if (tuodongY2 > 0)
						{
							tuodongY2 = 0;
						}
					} else if (tuodongY2 > maxH - (560 * GameConfig.f_zoomy - clipTop))
					{
						tuodongY2 -= 10 * tuodong.jiedian.length * GameConfig.f_zoomy;
						if (tuodongY2 < maxH - (560 * GameConfig.f_zoomy - clipTop))
						{
							tuodongY2 = maxH - (560 * GameConfig.f_zoomy - clipTop);
						}
					}
				} else
				{
					// A list that fits inside the band is pinned at offset 0.
					tuodongY2 = 0;
				}
			}
			// Row i sits at 560 * f_zoomy - clipTop, minus the heights of the rows before it, plus
			// the scroll offset, and is centred horizontally.
			int y = (int) (560 * GameConfig.f_zoomy - clipTop - jd + tuodongY2);
			listCom.setWorldXY((GameConfig.SW - listCom.getWidth()) / 2, y);
			listCom.paint();
			jd = (int) (jd + (listCom.getHeight() + 10 * GameConfig.f_zoom));
		}
		if (isClip)
		{
			DrawUtil.clipEnd();
		}
		/** 绘制塔的粒子效果 **/
		if (isTower)
		{
			if (pe != null)
			{
				ParticleUtil.draw(pe);
			}
			// The tower button effect is drawn until level1 reaches 3 and level2 reaches 30.
			if (peBtnTower != null && (GameData.getfangyutaLevel1() < 3 || GameData.getfangyutaLevel2() < 30))
			{
				ParticleUtil.draw(peBtnTower);
			}
		}
		/** 绘制装备界面城墙和弹弓按钮粒子效果 **/
		else if (isEuip)
		{
			// Each equipment button effect is drawn only while its item is below MAXLevel.
			if (peBtnDangong != null && Integer.parseInt(GameData.tangongLevel) < MAXLevel)
			{
				ParticleUtil.draw(peBtnDangong);
			}
			if (peBtnWall != null && Integer.parseInt(GameData.chengqiangLevel) < MAXLevel)
			{
				ParticleUtil.draw(peBtnWall);
			}
		}

	}

	/**
	 * Unloads what loadAssetManager queued; the row atlases go through list.get(0), the one row
	 * that loaded them.
	 */
	@Override
	public void release()
	{
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_upgrade_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ResourceManager.unload(AudioDef.Sound_buyfail_ogg);
		ui.unLoadAllTextureAtlas();
		list.get(0).unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_InterfaceTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_vinfoTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_towerTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_BigButton_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);

	}

	/**
	 * Per-frame update: refreshes the money labels, advances the scroll helper, updates only the
	 * tab now showing, then sets the tower red dot from isCanlevelup.
	 */
	@Override
	public void run()
	{
		updateMoney();
		tuodong.run();
		if (isProp)
			updateProp();
		else if (isEuip)
			updateEquip();
		else
			updateTower();
		if (isCanlevelup())
		{
			dotTower.setVisible(true);
		} else
		{
			dotTower.setVisible(false);
		}
	}

	public void setEquipVisible(boolean visible)
	{
		dgPanel.setVisible(visible);
		cqPanel.setVisible(visible);

	}

	public void setPropVisible(boolean visible)
	{
		for (int i = 0; i < list.size(); i++)
		{
			Component com = list.get(i);
			com.setVisible(visible);
		}
	}

	public void setTowerVisible(boolean visible)
	{
		towerPanel.setVisible(visible);
	}

	/**
	 * Each tab has a button for its unselected state and an image for its selected one, and
	 * exactly one of the pair is visible.
	 */
	public void showEquipTab(boolean show)
	{
		btnTabEquip.setVisible(!show);
		imgTabEquip.setVisible(show);
	}

	public void showPropTab(boolean show)
	{
		btnTabProp.setVisible(!show);
		imgTabProp.setVisible(show);
	}

	public void showTowerTab(boolean show)
	{
		btnTabTower.setVisible(!show);
		imgTabTower.setVisible(show);
	}

	/**
	 * Called every frame on the equipment tab. It sets buttons, images, prices, levels and stats
	 * for both items from GameData, then keeps their button effects looping. Levels are parsed
	 * from strings, so a non-numeric value throws NumberFormatException.
	 */
	public void updateEquip()
	{
		updateMoney();
		if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel)
		{
			btnCqLevelup.setVisible(true);
		} else
		{
			btnCqLevelup.setVisible(false);
			btnWallMaxLevel.setVisible(false);
		}
		// The image tier is (level - 1) / 10: levels 1 to 10 use index 0, 11 to 20 index 1, and 31
		// to 40 index 3.
		atlasRegioncq = cqAtlasRegion[(Integer.valueOf(GameData.chengqiangLevel) - 1) / 10];

		imgCqLeft.setAtlasRegion(atlasRegioncq);
		imgCqRight.setAtlasRegion(atlasRegioncq);
		imgCqRight.setFlipX(true);

		// 城墙
		if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel)
		{
			// Under the Jiaoxue step-8 condition the price shows 0, matching the free upgrade in
			// the handler.
			if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue())
				cqLevelupPrice.setNumber(String.valueOf(getCqLevelupMoney(Integer.valueOf(GameData.chengqiangLevel))));
			else
				cqLevelupPrice.setNumber("0");
			cqLevelupPrice.setVisible(true);
			cqLevel.setNumber(String.valueOf(Integer.valueOf(GameData.chengqiangLevel)));
			// The HP stat is (level * 10 + 40) * GameData.chengqiangHP, truncated to int; level 5
			// with a multiplier of 1 shows 90.
			cqAddHP.setNumber((int) ((GameData.getchengqiangLevel() * 10 + 40) * GameData.chengqiangHP) + "");
		} else
		{
			cqLevelupPrice.setVisible(false);
			cqLevel.setNumber(String.valueOf(Integer.valueOf(GameData.chengqiangLevel)));
			cqAddHP.setNumber((int) ((GameData.getchengqiangLevel() * 10 + 40) * GameData.chengqiangHP) + "");
		}

		if (Integer.valueOf(GameData.tangongLevel) < MAXLevel)
		{
			btnDgLevelup.setVisible(true);
		} else
		{
			btnDgLevelup.setVisible(false);
			btnDangongMaxLevel.setVisible(false);
		}
		atlasRegiondg = dgAtlasRegion[(Integer.valueOf(GameData.tangongLevel) - 1) / 10];
		imgDg.setAtlasRegion(atlasRegiondg);
		float value = 0;
		// 弹弓
		if (Integer.valueOf(GameData.tangongLevel) < MAXLevel)
		{
			dgLevelupPrice.setNumber(String.valueOf(getDgLevelupMoney(Integer.valueOf(GameData.tangongLevel))));
			dgLevel.setNumber(String.valueOf(Integer.valueOf(GameData.tangongLevel)));
			// Below the cap the stat shown is for the next level, (level + 1) * 0.5; at the cap it
			// is level * 0.5. Level 6 gives 3.5, and level 40 gives 20.0.
			value = (Integer.valueOf(GameData.tangongLevel) + 1) * 0.5f;
		} else
		{
			dgLevelupPrice.setVisible(false);
			dgLevel.setNumber(String.valueOf(Integer.valueOf(GameData.tangongLevel)));
			value = Integer.valueOf(GameData.tangongLevel) * 0.5f;
		}
		// Splits the stat into whole and tenths parts for two labels, e.g. 3.5 into 3 and 5.
		// Values are multiples of 0.5, so one decimal digit suffices.
		int value1 = (int) value;
		int value2 = (int) ((value - value1) * 10);
		// 居中对齐前一个属性值
		float dist = dgAttribute1.getX() + dgAttribute1.getWidth() / 2;
		dgAttribute1.setNumber(value1 + "");
		// dist was the label's centre before its number changed, so re-centring on it keeps the
		// label in place when the digit count changes.
		dgAttribute1.setX(dist - dgAttribute1.getWidth() / 2);
		// 后一个属性值
		dgAttribute2.setNumber(value2 + "");
		// 更新弹弓和城墙粒子效果
		if (peBtnDangong != null && Integer.parseInt(GameData.tangongLevel) != MAXLevel)
		{
			// A finished effect is restarted instead of updated, which makes it loop.
			if (peBtnDangong.isComplete())
			{
				peBtnDangong.start();
			} else
			{
				ParticleUtil.update(peBtnDangong);
			}
		}
		if (peBtnWall != null && Integer.parseInt(GameData.chengqiangLevel) != MAXLevel)
		{
			if (peBtnWall.isComplete())
			{
				peBtnWall.start();
			} else
			{
				ParticleUtil.update(peBtnWall);
			}
		}
	}

	/**
	 * Last bar region built by setProgressBar; each call replaces it, and each bar image keeps its
	 * own reference.
	 */
	private AtlasRegion progressAtlasRegion;

	/**
	 * Crops a copy of the bar image to currentNum / maxNum of its width, in whole steps of width /
	 * maxNum, and maxNum must be above 0 unless isMax is set. For a 120-wide region with maxNum 2,
	 * a stock of 3 is clamped to 2 and shows 120, and a stock of 1 shows 60. With isMax set, the
	 * division is skipped, the current label is hidden and the full image is used.
	 */
	private void setProgressBar(int currentNum, int maxNum, CCImageView progressFG, CCLabelAtlas currentLabel, CCLabelAtlas maxLabel, boolean isMax)
	{
		// Copying the region means the crop below does not alter the region ResourceManager
		// returns elsewhere.
		progressAtlasRegion = new AtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.vinfo_vevo02_png));
		if (!isMax)
		{
			currentLabel.setNumber(String.valueOf(currentNum));
			maxLabel.setNumber(String.valueOf(maxNum));
			int w = progressAtlasRegion.getRegionWidth() / maxNum;
			currentNum = currentNum >= maxNum ? maxNum : currentNum;
			progressAtlasRegion.setRegion(progressAtlasRegion, 0, 0, w * currentNum, progressAtlasRegion.getRegionHeight());
		} else
		{
			currentLabel.setVisible(false);
		}
		progressFG.setAtlasRegion(progressAtlasRegion);
	}

	/**
	 * Refreshes all three material slots; slot 3 may also reset level2, as described at
	 * initLevelupProgressBar03.
	 */
	public void updateMaterialUI()
	{
		initLevelupProgressBar01();
		initLevelupProgressBar02();
		initLevelupProgressBar03();
	}

	/**
	 * Shows level2 and a power value of Gamefangyuta.getAP() times 20.
	 */
	private void setTowerLevelAndPower()
	{
		final int timeTowerPower = 20;
		CCLabelAtlas fangyutaLvLabel = (CCLabelAtlas) ui.getComponent("lvnum");
		fangyutaLvLabel.setNumber(String.valueOf(GameData.getfangyutaLevel2()));
		CCLabelAtlas fangyutaApLabel = (CCLabelAtlas) ui.getComponent("powernum");
		fangyutaApLabel.setNumber(String.valueOf(Gamefangyuta.getAP() * timeTowerPower));
	}

	/**
	 * Stage 0 level-up: takes 2 each of items 40, 41 and 42, adds a level, and clears sign at
	 * JIEDUAN1 (10) so the next step is an advance.
	 */
	private void updateAdvanceData1()
	{
		GameData.addItem(40, -2, false);
		GameData.addItem(41, -2, false);
		GameData.addItem(42, -2, false);
		GameData.addfangyutaLevel2(1, false);
		if (GameData.getfangyutaLevel2() == JIEDUAN1)
		{
			GameData.sign = false;
		}
	}

	/**
	 * Stage 1 level-up: takes 2 each of items 41, 42 and 43, and clears sign at JIEDUAN2 (15).
	 */
	private void updateAdvanceData2()
	{
		GameData.addItem(41, -2, false);
		GameData.addItem(42, -2, false);
		GameData.addItem(43, -2, false);
		GameData.addfangyutaLevel2(1, false);
		if (GameData.getfangyutaLevel2() == JIEDUAN2)
		{
			GameData.sign = false;
		}
	}

	/**
	 * Stage 2 level-up: takes 2 each of items 42, 43 and 44 and leaves sign set; the handler's cap
	 * check stops it at JIEDUAN3 (30).
	 */
	private void updateAdvanceData3()
	{
		GameData.addItem(42, -2, false);
		GameData.addItem(43, -2, false);
		GameData.addItem(44, -2, false);
		GameData.addfangyutaLevel2(1, false);
	}

	public void updateMoney()
	{
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}

	/**
	 * Each frame, writes the owned count of the row's item type and centres it over itemgrid_01:
	 * the image centre minus half the label width, minus the label's world x.
	 */
	private void updateProp()
	{
		int[] type = new int[] { 2, 0, 1, 3 };// 每一行对应的道具类型
		for (int i = 0; i < list.size(); i++)
		{
			Component com = list.get(i);
			float a, c = 0;
			CCLabelAtlas num = (CCLabelAtlas) com.getComponent("propnum_01");
			CCImageView img = (CCImageView) com.getComponent("itemgrid_01");
			c = img.getX() + img.getWidth() / 2;
			num.setNumber(GameData.getItemNum(type[i]) + "");
			a = num.getWidth();
			num.setX(c - a / 2 - num.getWorldX());
		}
	}

	/**
	 * Advances the upgrade burst and, while level1 is not "3" and level2 is not "30", the tower
	 * button effect.
	 */
	private void updateTower()
	{
		if (pe != null)
		{
			ParticleUtil.update(pe);
		}
		if (!GameData.fangyutaLevel1.equals("3") && !GameData.fangyutaLevel2.equals("30"))
		{
			ParticleUtil.update(peBtnTower);
		}
	}

	/**
	 * Item 45 needed to advance from stage 0 and from stage 1; there is no entry for stage 2.
	 */
	public static int[] stoneAdvance = { 20, 40 };
	/**
	 * Indexed by stage like stoneAdvance; initialize shows the same amounts on evonum_0.
	 */
	public static int[] advanceMoney = { 5000, 10000 }; // 进阶所需金币
	/**
	 * Level2 cap per stage (10, 15, 30). Level-ups stop at the cap, and reaching the first two
	 * caps clears sign.
	 */
	public static int[] advanceLevel = { 10, 15, 30 };
	/**
	 * Copied once at class initialization, so later changes to advanceLevel are not seen here.
	 */
	public static int JIEDUAN1 = advanceLevel[0];
	public static int JIEDUAN2 = advanceLevel[1];
	public static int JIEDUAN3 = advanceLevel[2];
	/**
	 * Last touch y, or -1 after release; paint springs the list back only while it is -1.
	 */
	float tuodongY;
	/**
	 * Scroll offset added to every row's y, changed by dragging and by the spring-back in paint.
	 */
	float tuodongY2;

}
