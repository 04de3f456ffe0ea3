/*
 * Runs the lucky-tree screen. Twelve prize buttons on a tree are rolled from weighted tables and
 * stored in GameData.TreeData. Coins and gems are paid out at once. Chests fall over ten frames
 * into one of three ground slots, which are recorded in GameData.dropTreeData and opened for a gem
 * price behind a particle effect. The per-frame run() and paint() drive every animation through
 * shared flags (isMoveing, showOpenLight, playClean) and the cursor openBoxIndex, so touch
 * handling refuses new actions while an animation that owns those fields is still running.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

public class UI_luckyTree extends com.fentera.GameEngine.Module {
	/**
	 * Atlas region names for tree prizes, indexed by prize type. Row 0 is coin and row 1 is gem;
	 * rows 2 to 5 are chests. A prize's second TreeData column picks one image within its row, so
	 * it must stay below that row's length.
	 */
	public static final String[][] RegionName = { { CocoUIDef.farm_treecoin_01_png, CocoUIDef.farm_treecoin_02_png,
			CocoUIDef.farm_treecoin_03_png }, // coin
			{ CocoUIDef.farm_treediamond_01_png, CocoUIDef.farm_treediamond_02_png, CocoUIDef.farm_treediamond_03_png }, // gem
			{ CocoUIDef.farm_treechest_05_png },
			{ CocoUIDef.farm_treechest_03_png, CocoUIDef.farm_treechest_04_png },
			{ CocoUIDef.farm_treechest_01_png, CocoUIDef.farm_treechest_02_png },
			{ CocoUIDef.farm_treechest_06_png } };

	/**
	 * Ground-chest images indexed directly by prize type; entries 0 and 1 are never loaded,
	 * because coin and gem prizes never fall to the ground.
	 */
	public static final String[] BOXREGIONNAME = { "", "", CocoUIDef.farm_groundchest03_png,
			CocoUIDef.farm_groundchest04_png, CocoUIDef.farm_groundchest01_png, CocoUIDef.farm_groundchest02_png };

	/**
	 * Opened-chest images indexed by a chest's _index minus 2, so types 2 to 5 map onto entries 0
	 * to 3.
	 */
	public static final String[] OPENBOXREGIONNAME = { CocoUIDef.farm_groundchest03op_png,
			CocoUIDef.farm_groundchest04op_png, CocoUIDef.farm_groundchest01op_png, CocoUIDef.farm_groundchest02op_png };

	/**
	 * Number of prize buttons on the tree; matches the Button_prize01 to Button_prize12 components
	 * and the rows of GameData.TreeData used here.
	 */
	final int PRICE_NUM = 12;
	/**
	 * Number of ground chest slots; boxList, openBox and infoBg all share this length and are
	 * indexed together.
	 */
	final int OPENBOXNUM = 3;
	private Component ui;
	private CCButton[] Price;
	private CCButton[] openBox;
	private CCButton[] infoBg;
	private BoxPrice[] boxList;
	private CCImageView priceIcon;
	private CCImageView priceGem;
	private CCLabelAtlas min;
	private CCLabelAtlas hour;
	private CCLabelAtlas second;
	private ParticleEffect openLight;
	private ParticleEffect flushEffect;
	private ParticleEffect treeFlusheffect;
	private treePrice[] priceList;
	/**
	 * True while a falling chest or a floating coin/gem label is animating; it blocks taking
	 * another prize from the tree.
	 */
	boolean isMoveing;
	/**
	 * 1-based slot of the chest being opened. During the sweep animation it is reused as the
	 * cursor of the next slot to hide.
	 */
	public int openBoxIndex;
	boolean showOpenLight;
	private TextureAtlas.AtlasRegion[][] priceRegion;
	private TextureAtlas.AtlasRegion[] boxRegion;
	private TextureAtlas.AtlasRegion[] openedBoxRegion;

	/**
	 * Frames a falling chest takes to reach its slot; each axis step is the distance divided by
	 * this.
	 */
	final int move_step = 10;
	float des_x;
	float des_y;
	float move_step_x;
	float move_step_y;
	float move_x;
	float move_y;
	CCButton desBox;
	float move_start_y;
	treePrice MovetreePrice;
	private CCImageView farmer;
	private SpineUtil cleantomato;
	private boolean playClean;
	public CCButton clean;
	public CCButton flush;
	private CCPanel tips01;
	private CCPanel treeImage;

	float cleanMove_x;
	int cleanCount;
	/**
	 * Frames the sweep animation takes to cross cleanLength.
	 */
	final int cleanStep = 50;
	final float cleanLength = GameConfig.SW * 2 / 3;
	float cleanMove_start;
	float cleanMove_y;
	public CCImageView refreshtime;

	/**
	 * Starts the fall of a chest prize toward an empty ground slot, unless one is already falling.
	 * The empty slot is written to dropTreeData now, while boxList is filled only when the fall
	 * ends in setEmeptyBox. Because isMoveing blocks a second drop, both steps find the same first
	 * empty slot.
	 */
	private void dropBoxOpen(treePrice _treeprice, CCButton _desbox, int areaindex) {
		if (isMoveing) {
			return;
		}
		// Swap the tree image for the ground-chest image before the button starts moving.
		_treeprice.getButton().replaceAtlasRegion(boxRegion[_treeprice._type]);
		MovetreePrice = _treeprice;
		desBox = _desbox;
		isMoveing = true;
		des_x = _desbox.getX();
		des_y = _desbox.getY();
		float x = Math.abs(_treeprice.getButton().getX() - des_x);
		float y = Math.abs(_treeprice.getButton().getY() - des_y);
		// Example: a prize at x=100 falling to a slot at x=300 moves 20 units per frame for ten
		// frames; absolute values make the step positive, and updatMoveBox chooses the direction.
		move_step_x = x / move_step;
		move_step_y = y / move_step;
		int index = getEmeptyBoxIndex();
		GameData.dropTreeData[index][0] = GameData.TreeData[areaindex][0];
		// The tree slot is cleared in saved data at once, so the prize does not return if the
		// screen is rebuilt; the save happens when the fall ends.
		GameData.TreeData[areaindex][0] = -1;
		GameData.TreeData[areaindex][1] = -1;
	}

	/**
	 * Ends the sweep: it restores the idle animation and hides the clear button, since all slots
	 * were emptied before the sweep began.
	 */
	private void endPlayClean() {
		playClean = false;
		cleantomato.setAction(SpineDef.PC_TomatoE_std1, true, null);
		clean.setVisible(false);
	}

	/**
	 * Looks up every named component in the loaded layout and hides the prizes, chest slots and
	 * floating labels. It must run after ui.init() and before initRegion, initPrice and initBox,
	 * which read these fields.
	 */
	private void getComponent() {
		Price = new CCButton[PRICE_NUM];
		openBox = new CCButton[OPENBOXNUM];
		infoBg = new CCButton[OPENBOXNUM];

		for (int x = 0; x < Price.length; x++) {
			// Builds two-digit names: x=0 gives Button_prize01, and x=9 gives Button_prize10.
			Price[x] = (CCButton) ui.getComponent("Button_prize" + (x < 9 ? "0" + (x + 1) : (x + 1)));
			Price[x].setVisible(false);
		}

		for (int x = 0; x < openBox.length; x++) {
			openBox[x] = (CCButton) ui.getComponent("chestgird0" + (x + 1));
			openBox[x].setVisible(false);
		}

		for (int x = 0; x < infoBg.length; x++) {
			infoBg[x] = (CCButton) ui.getComponent("Button_open0" + (x + 1));
			infoBg[x].setVisible(false);
		}

		priceIcon = (CCImageView) ui.getComponent("prcicon");
		priceGem = (CCImageView) ui.getComponent("prdicon");
		priceIcon.setVisible(false);
		priceGem.setVisible(false);
		tips01 = (CCPanel) ui.getComponent("tips01");
		((CCLabelAtlas) ui.getComponent("moneynum")).setNumber(String.valueOf(1000));
		refreshtime = (CCImageView) ui.getComponent("refreshtime");
		hour = (CCLabelAtlas) ui.getComponent("hournum");
		min = (CCLabelAtlas) ui.getComponent("minnum");
		second = (CCLabelAtlas) ui.getComponent("secnum");
		((CCLabelAtlas) ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		farmer = (CCImageView) ui.getComponent("farmer");
		// The tomato animation is created here and is drawn every frame. It idles beside the
		// farmer and switches to the clean action during a sweep.
		cleantomato = new SpineUtil();
		cleantomato.init(SpineDef.spine_PC_TomatoE_json, SpineDef.PC_TomatoE_clean);
		cleantomato.setAction(SpineDef.PC_TomatoE_std1, true, null);

		flushEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
		treeFlusheffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_LuckyTree_00_p);
		treeImage = (CCPanel) ui.getComponent("prizetree");
		clean = (CCButton) ui.getComponent("Button_clear");
		flush = (CCButton) ui.getComponent("Button_shuaxin");
	}

	/**
	 * Returns the openBox button of the first slot that holds no chest, or null when all three are
	 * taken.
	 */
	private CCButton getEmeptyBox() {
		for (int x = 0; x < boxList.length; x++) {
			if (boxList[x] == null) {
				return openBox[x];
			}
		}
		return null;
	}

	/**
	 * Same scan as getEmeptyBox, returning the slot index, or -1 when full. Callers reach it only
	 * after isBoxFull() was false.
	 */
	private int getEmeptyBoxIndex() {
		for (int x = 0; x < boxList.length; x++) {
			if (boxList[x] == null) {
				return x;
			}
		}
		return -1;
	}

	/**
	 * Rolls a chest's reward from GameData.LuckData for the given table. Column 0 of each row is
	 * its weight for the first roll, which picks the row. A second roll between that row's columns
	 * 1 and 2 gives the amount. The result is {row, amount}.
	 */
	private int[] getRewardType(int index) {
		System.out.println("index = " + index);
		int[][] LuckData = GameData.LuckData[index];
		int[] weightArray = new int[LuckData.length];
		for (int x = 0; x < weightArray.length; x++) {
			weightArray[x] = LuckData[x][0];
		}
		int targetIndex = Library2.throwDice(weightArray);
		int result = Library2.throwDice(LuckData[targetIndex][1], LuckData[targetIndex][2]);
		return new int[] { targetIndex, result };
	}

	/**
	 * Rebuilds the ground chests from saved dropTreeData, where -1 in column 0 marks an empty
	 * slot. A stored price of 0 becomes a null price label.
	 */
	private void initBox() {
		boxList = new BoxPrice[OPENBOXNUM];
		openLight = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Open_00_p);
		boolean isNeedClean = false;
		for (int x = 0; x < GameData.dropTreeData.length; x++) {
			if (GameData.dropTreeData[x][0] != -1) {
				String price = (GameData.dropTreeData[x][1] == 0) ? null
						: String.valueOf(GameData.dropTreeData[x][1]);
				boxList[x] = new BoxPrice(x, openBox[x], GameData.dropTreeData[x][0], boxRegion[GameData.dropTreeData[x][0]],
						price);
				boxList[x]._button.setVisible(true);
				openBox[x].setVisible(true);
				clean.setVisible(true);
				isNeedClean = true;
			}
		}
		// Shows the clear button only if at least one slot was restored.
		clean.setVisible(isNeedClean);
	}

	/**
	 * Fills the tree. On the first visit, or while Jiaoxue 16 has not begun, all twelve slots are
	 * rolled fresh and saved. Otherwise the saved TreeData is replayed, skipping slots marked -1
	 * that were already taken.
	 */
	private void initPrice() {
		priceList = new treePrice[PRICE_NUM];
		if (GameData._isFirstTree || !Jiaoxue.instance().isbegin(16)) {
			for (int x = 0; x < PRICE_NUM; x++) {
				// 先随机TYPE
				int type = Library2.throwDice(GameData.flushData);
				if (!Jiaoxue.instance().isbegin(16)) {
					// Before Jiaoxue 16 begins, slot 5 is always a type-4 chest, so there is a
					// chest to take.
					if (x == 5) {
						type = 4;
					}
				}
				// Picks one of the row's images; the index is saved so the same picture is shown
				// after reload.
				int index = Library2.throwDice(0, RegionName[type].length - 1);
				Price[x].setWorldXY(0, 0);
				priceList[x] = new treePrice(Price[x], type, priceRegion[type][index]);
				GameData.TreeData[x][0] = type;
				GameData.TreeData[x][1] = index;
			}
			GameData._isFirstTree = false;
			GameData.getInstance().save();
		} else {
			for (int x = 0; x < priceList.length; x++) {
				if (GameData.TreeData[x][0] > -1) {
					priceList[x] = new treePrice(Price[x], GameData.TreeData[x][0],
							priceRegion[GameData.TreeData[x][0]][GameData.TreeData[x][1]]);
				}
			}
		}
	}

	/**
	 * Resolves every name table into atlas regions once, so later code only swaps regions.
	 */
	private void initRegion() {
		// 树上的奖励
		priceRegion = new TextureAtlas.AtlasRegion[RegionName.length][];
		for (int x = 0; x < priceRegion.length; x++) {
			priceRegion[x] = new TextureAtlas.AtlasRegion[RegionName[x].length];
			for (int y = 0; y < RegionName[x].length; y++) {
				priceRegion[x][y] = ResourceManager.getAtlasRegion(RegionName[x][y]);
			}
		}
		// 从树上砸下的宝箱
		boxRegion = new TextureAtlas.AtlasRegion[BOXREGIONNAME.length];
		// Starts at 2 because entries 0 and 1 have no ground-chest image.
		for (int x = 2; x < boxRegion.length; x++) {
			boxRegion[x] = ResourceManager.getAtlasRegion(BOXREGIONNAME[x]);
		}
		// 打开后的宝箱
		openedBoxRegion = new TextureAtlas.AtlasRegion[OPENBOXREGIONNAME.length];
		for (int x = 0; x < OPENBOXREGIONNAME.length; x++) {
			openedBoxRegion[x] = ResourceManager.getAtlasRegion(OPENBOXREGIONNAME[x]);
		}
	}

	/**
	 * True if any ground slot holds a chest; it is the inverse of setClearDisvisible.
	 */
	private boolean needClean() {
		boolean isneed = false;
		for (BoxPrice _box : boxList) {
			if (_box != null) {
				isneed = true;
				break;
			}
		}
		return isneed;
	}

	/**
	 * Called when the open-light particle finishes. It rolls the reward of slot openBoxIndex,
	 * shows the reward module, empties the slot and updates the Gamechengjiu[4] achievement
	 * counter. The three cases differ only in the slot index, apart from the extra propUsed report
	 * in case 1.
	 */
	private void openBox() {
		switch (openBoxIndex) {
		case 1: {
			// LuckData is indexed by the chest's _index minus 2, matching the opened-chest table.
			int[] box = getRewardType(boxList[0]._index - 2);
			GameManager.forbidModule(new UI_LuckyTree_Reword(UI_luckyTree.this, box[0], box[1]));
			boxList[0] = null;
			infoBg[0].setVisible(false);
			GameData.Gamechengjiu[4]++;
			Platform.platform.collectUserData("openTreasureBox", null);
			String[] ss = { "item=KaiQiBaoXiang" };
			Platform.platform.collectUserData("propUsed", ss);
			GameData.mandi(19, "KaiQiBaoXiang");
			// The achievement popup is raised only once per tier: the completion flag is set and
			// saved before the module is shown.
			if (UI_accomplete.isCompleted(4) && GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)] == false) {
				GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)] = true;
				GameData.getInstance().save();
				GameManager.forbidModule(new UI_accomplete(4));
			}
		}
			break;
		case 2: {
			int[] box = getRewardType(boxList[1]._index - 2);
			GameManager.forbidModule(new UI_LuckyTree_Reword(UI_luckyTree.this, box[0], box[1]));
			boxList[1] = null;
			infoBg[1].setVisible(false);
			GameData.Gamechengjiu[4]++;
			Platform.platform.collectUserData("openTreasureBox", null);
			GameData.mandi(19, "KaiQiBaoXiang");
			if (UI_accomplete.isCompleted(4) && GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)] == false) {
				GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)] = true;
				GameData.getInstance().save();
				GameManager.forbidModule(new UI_accomplete(4));
			}
		}
			break;
		case 3: {
			int[] box = getRewardType(boxList[2]._index - 2);
			GameManager.forbidModule(new UI_LuckyTree_Reword(UI_luckyTree.this, box[0], box[1]));
			boxList[2] = null;
			infoBg[2].setVisible(false);
			GameData.Gamechengjiu[4]++;
			Platform.platform.collectUserData("openTreasureBox", null);
			GameData.mandi(19, "KaiQiBaoXiang");
			if (UI_accomplete.isCompleted(4) && GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)] == false) {
				GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)] = true;
				GameData.getInstance().save();
				GameManager.forbidModule(new UI_accomplete(4));
			}

		}
			break;
		default:
			break;
		}
		// Once the last chest is opened there is nothing to sweep, so the clear button is hidden.
		if (setClearDisvisible()) {
			ui.getComponent("Button_clear").setVisible(false);
		}
	}

	/**
	 * Refresh is available when 4 hours (4*3600*1000 = 14,400,000 ms) have passed since
	 * TreeFlushtime, or while used free refreshes are below the maximum. Both counters are numeric
	 * strings parsed on every call.
	 */
	public static boolean reachTime() {
		if (System.currentTimeMillis() - GameData.TreeFlushtime >= 4 * 3600 * 1000) {
			return true;
		} else if (Integer.parseInt(GameData.shuaxinxingyunshu) < Integer.parseInt(GameData.shuaxinxingyunshu_max)) {
			return true;
		} else
			return false;
	}

	/**
	 * Finishes a fall. It registers the chest in the first empty slot with no price, hides the
	 * tree button and returns it to the origin, clears isMoveing so the tree accepts taps again,
	 * and saves.
	 */
	private void setEmeptyBox() {
		int index = getEmeptyBoxIndex();
		System.out.println("index = " + index);
		boxList[index] = new BoxPrice(index, desBox, MovetreePrice._type, boxRegion[MovetreePrice._type], null);
		boxList[index]._button.setVisible(true);
		MovetreePrice._button.setVisible(false);
		MovetreePrice._button.setWorldXY(0, 0);
		openBox[index].setVisible(true);
		isMoveing = false;
		// Advances Jiaoxue 16 from step 3 to step 4, pointing at the slot just filled.
		if (Jiaoxue.instance().isbegin(16, 3) && openBox[0] != null) {
			Jiaoxue.instance().next(16, 4, openBox[index]);
		}
		clean.setVisible(true);
		GameData.getInstance().save();
	}

	/**
	 * Floats the gem label up by a tenth of its height per frame. After 20 frames it has risen two
	 * heights, and then it is hidden and isMoveing is released.
	 */
	private void updateMoveGem() {
		if (isMoveing && priceGem.isVisible()) {
			if (priceGem.getWorldY() > move_start_y + priceGem.getHeight() * 2) {
				priceGem.setVisible(false);
				isMoveing = false;
				priceGem.setWorldXY(0, 0);
			} else {
				priceGem.setWorldXY(priceGem.getWorldX(), priceGem.getWorldY() + priceGem.getHeight() / 10);
			}
		}
	}

	/**
	 * Coin version of the float: an eighth of its height per frame, so it hides after about 16
	 * frames.
	 */
	private void updateMoveGold() {
		if (isMoveing && priceIcon.isVisible()) {
			if (priceIcon.getY() > move_start_y + priceIcon.getHeight() * 2) {
				priceIcon.setVisible(false);
				isMoveing = false;
				priceIcon.setWorldXY(0, 0);
			} else {
				priceIcon.setWorldXY(priceIcon.getWorldX(), priceIcon.getWorldY() + priceIcon.getHeight() / 8);
			}
		}
	}

	/**
	 * Keeps the open-light particle running; openBox() runs only once the effect completes, so the
	 * reward appears after the light.
	 */
	private void updateOpenLight() {
		if (showOpenLight) {
			ParticleUtil.update(openLight);
			if (openLight.isComplete()) {
				showOpenLight = false;
				openBox();
			}
		}
	}

	/**
	 * Credits the gem at once and updates the counter; the floating label is only a display of the
	 * amount.
	 */
	public void addGem(int gem, float x, float y) {
		priceGem.setVisible(true);
		priceGem.setWorldXY(x, y);
		move_start_y = y;
		((CCLabelAtlas) (priceGem.getComponent("prdnum"))).setNumber(String.valueOf(gem));
		isMoveing = true;
		GameData.addgem(gem);
		((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
	}

	/**
	 * Coin counterpart of addGem: credits money at once, starts the float from (x, y) and
	 * refreshes coin_num.
	 */
	public void addGold(int money, float x, float y) {
		priceIcon.setVisible(true);
		priceIcon.setWorldXY(x, y);
		move_start_y = y;
		((CCLabelAtlas) (priceIcon.getComponent("prcnum"))).setNumber(String.valueOf(money));
		isMoveing = true;
		GameData.addmoney(money);
		((CCLabelAtlas) ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
	}

	/**
	 * Empties slot openBoxIndex in both the UI and saved dropTreeData and then saves; openBoxIndex
	 * must still hold the 1-based slot that was opened.
	 */
	public void cleanBox() {
		openBox[openBoxIndex - 1].setVisible(false);
		infoBg[openBoxIndex - 1].setVisible(false);
		GameData.dropTreeData[openBoxIndex - 1][0] = -1;
		GameData.dropTreeData[openBoxIndex - 1][1] = 0;
		((CCLabelAtlas) ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		GameData.getInstance().save();
	}

	/**
	 * Hides slot openBoxIndex without touching saved data; the sweep already cleared dropTreeData
	 * before the animation started.
	 */
	public void cleanplayBox() {
		openBox[openBoxIndex - 1].setVisible(false);
		infoBg[openBoxIndex - 1].setVisible(false);
	}

	/**
	 * Rerolls between 6 and 10 prize slots (loop bound plus one), chosen from a random ordering of
	 * 0 to 11. Taken slots can come back, and the new state is saved.
	 */
	public void flushPrice() {
		if (priceList != null) {
			int flushcount = Library2.throwDice(6, 10);
			int[] flushindex = Library2.RandomForRange(0, 11);
			for (int x = 0; x <= flushcount; x++) {
				int treeIndex = flushindex[x];
				int type = Library2.throwDice(GameData.flushData);
				int index = Library2.throwDice(0, RegionName[type].length - 1);
				priceList[treeIndex] = new treePrice(Price[treeIndex], type, priceRegion[type][index]);
				GameData.TreeData[treeIndex][0] = type;
				GameData.TreeData[treeIndex][1] = index;
			}
			((CCLabelAtlas) ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
			((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
			GameData.getInstance().save();
		}
	}

	@Override
	public boolean initialize() {
		// Order matters: components must exist before regions, the tree and the chests are built
		// from them.
		ui.init();
		ui.addUITouchListener(this);
		getComponent();
		initRegion();
		flushPrice();
		initPrice();
		initBox();
		// At Jiaoxue 16 step 1, points the guide at the first coin or gem prize, or at slot 0 if
		// none exists.
		if (Jiaoxue.instance().isbegin(16, 1)) {
			int x = 0;
			for (int i = 0; i < Price.length; i++) {
				if (GameData.TreeData[i][0] == 0 || GameData.TreeData[i][0] == 1) {
					x = i;
					break;
				}
			}
			Jiaoxue.instance().next(16, 2, Price[x]);
		}
		GameData.mandi(16, "JinRuXinYunShu");
		farmer.setVisible(false);
		// Reports false, unlike most handlers here that return after acting.
		return false;
	}

	/**
	 * True only when all three slots hold a chest, which means a new chest has nowhere to fall.
	 */
	public boolean isBoxFull() {
		boolean isfull = true;
		for (int x = 0; x < boxList.length; x++) {
			if (boxList[x] == null) {
				isfull = false;
				break;
			}
		}
		return isfull;
	}

	/**
	 * Registers every sound, particle, atlas and the tomato animation used here; release() unloads
	 * the same set.
	 */
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_openchest_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_search_ogg);
		ResourceManager.addSound(AudioDef.Sound_refresh_ogg);
		ResourceManager.addParticle(ParticleDef.particle_SL_Open_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_LuckyTree_00_p);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_farm03_json));
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		SpineData.load(SpineDef.spine_PC_TomatoE_json);
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// Leaves the screen on this key, except while a Jiaoxue is running.
		if (keycode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.ChangeModule(null);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// While the full-chest tip is up, a release only closes it, and the tap does not reach the
		// layout.
		if (event.getAction() == 1 && tips01.isVisible()) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			tips01.setVisible(false);
		} else {
			// Once Jiaoxue 16 reaches step 7, each release advances steps 8, 9 and 10 in turn and
			// is consumed instead of passed to the layout.
			if (event.getAction() == 1 && Jiaoxue.instance().isbegin(16, 7)) {
				if (!Jiaoxue.instance().isbegin(16, 8)) {
					Jiaoxue.instance().next(16, 8, null);
					return;
				} else if (!Jiaoxue.instance().isbegin(16, 9)) {
					Jiaoxue.instance().next(16, 9, null);
					return;
				} else if (!Jiaoxue.instance().isbegin(16, 10)) {
					Jiaoxue.instance().next(16, 10, null);
					return;
				}
			}
			ui.onTouchEvent(event);
		}
	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		// All input is ignored while a chest opens or the sweep runs, because both use
		// openBoxIndex.
		if (showOpenLight || playClean) {
			return;
		}
		// A tapped prize is handled only when nothing is moving. Coins and gems pay out at once,
		// while chests fall if a slot is free. Each branch returns, so one tap takes at most one
		// prize.
		for (int x = 0; x < priceList.length; x++) {
			if (priceList[x] != null && event.isUiACTION_UP(component, priceList[x].getButton().getName())) {
				if (!isMoveing) {
					// 新手指导
					if (Jiaoxue.instance().isbegin(16, 2)) {
						// Guides the player to the first chest of type 4 or 5, falling back to
						// slot 0.
						int index = 0;
						for (int i = 0; i < priceList.length; i++) {
							if (priceList[i] != null && (priceList[i]._type == 4 || priceList[i]._type == 5)) {
								if (priceList[i] != null) {
									index = i;
									break;
								}
							}
						}
						Jiaoxue.instance().next(16, 3, Price[index]);
					}
					if (priceList[x]._type == 0) {
						GameData.TreeData[x][0] = -1;
						GameData.TreeData[x][1] = -1;
						// 掉金币
						int money = Library2.throwDice(100, 1000);
						priceList[x]._button.setVisible(false);
						addGold(money, priceList[x]._button.getX(), priceList[x]._button.getY());
						GameData.mandi(20, "XinYunShuJinbi");
						AudioUtil.PlaySound(AudioDef.Sound_search_ogg);

						// About a 15% chance per prize, depending on throwDice's range, to show an
						// ad.
						if (Library2.throwDice(0, 100) < 15) {
							Ad.showAd(6);
						}
						return;
					}
					if (priceList[x]._type == 1) {
						GameData.TreeData[x][0] = -1;
						GameData.TreeData[x][1] = -1;
						// 掉钻石
						int gem = Library2.throwDice(1, 10);
						priceList[x]._button.setVisible(false);
						addGem(gem, priceList[x]._button.getX(), priceList[x]._button.getY());
						GameData.mandi(21, "XinYunShuBaoShi");
						AudioUtil.PlaySound(AudioDef.Sound_search_ogg);
						if (Library2.throwDice(0, 100) < 15) {
							Ad.showAd(6);
						}
						return;
					}
					if (isBoxFull()) {
						// 提示框：宝箱满
						tips01.setVisible(true);
						return;
					} else {
						dropBoxOpen(priceList[x], getEmeptyBox(), x);
						AudioUtil.PlaySound(AudioDef.Sound_search_ogg);
						if (Library2.throwDice(0, 100) < 15) {
							Ad.showAd(6);
						}
						return;
					}
				}
			}
		}

		if (event.isUiACTION_UP(component, "tree_button_back")) {
			GameManager.ChangeModule(null);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			return;
		}

		// 刷新摇钱树
		if (event.isUiACTION_UP(component, "Button_shuaxin")) {
			// The outer test repeats part of reachTime. A free refresh uses up a count; otherwise
			// the 4-hour timer restarts. When neither applies, the 100-gem confirm is offered, or
			// the not-enough-diamond screen is shown.
			if (reachTime() || Integer.parseInt(GameData.shuaxinxingyunshu) < Integer.parseInt(GameData.shuaxinxingyunshu_max)) {
				if (Integer.parseInt(GameData.shuaxinxingyunshu) < Integer.parseInt(GameData.shuaxinxingyunshu_max)) {
					GameData.shuaxinxingyunshu = "" + (Integer.parseInt(GameData.shuaxinxingyunshu) + 1);
				} else {
					GameData.TreeFlushtime = System.currentTimeMillis();
				}
				flushPrice();
				Platform.platform.collectUserData("treeRefresh", null);
				GameData.mandi(17, "ShuaXinCaiBao");
				AudioUtil.PlaySound(AudioDef.Sound_refresh_ogg);
			} else {
				if (Integer.parseInt(GameData.shuaxinxingyunshu) >= Integer.parseInt(GameData.shuaxinxingyunshu_max)) {
					if (GameData.getgem() >= 100) {
						GameManager.forbidModule(new UI_tree_flushConfirm(UI_luckyTree.this, 100, 0));
					} else {
						AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
						GameManager.forbidModule(new UI_noEnoughDiamond());
						return;
					}
				}
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			}
			return;
		}
		// 点击宝箱格子
		if (event.isUiACTION_UP(component, "chestgird01")) {
			if (openBox[0] == null) {
				return;
			}
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Toggles the slot's info panel and hides the other two, so at most one price panel is
			// open.
			infoBg[0].setVisible(!infoBg[0].isVisible());
			if (infoBg[0].isVisible()) {
				String str = boxList[0].price;
				// Before Jiaoxue 16 begins, the first chest is shown and opened for free.
				if (!Jiaoxue.instance().isbegin(16)) {
					str = "0";
				}
				((CCLabelAtlas) infoBg[0].getComponent("num01")).setNumber(str);
				infoBg[1].setVisible(false);
				infoBg[2].setVisible(false);
			}
			if (Jiaoxue.instance().isbegin(16, 4) && openBox[0] != null) {
				Jiaoxue.instance().next(16, 5, infoBg[0]);
			}
			return;
		} else if (event.isUiACTION_UP(component, "chestgird02")) {
			if (openBox[1] == null) {
				return;
			}
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			infoBg[1].setVisible(!infoBg[1].isVisible());
			if (infoBg[1].isVisible()) {
				String str = boxList[1].price;
				((CCLabelAtlas) infoBg[1].getComponent("num02")).setNumber(str);
				infoBg[0].setVisible(false);
				infoBg[2].setVisible(false);
			}
			return;
		} else if (event.isUiACTION_UP(component, "chestgird03")) {
			if (openBox[2] == null) {
				return;
			}
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			infoBg[2].setVisible(!infoBg[2].isVisible());
			if (infoBg[2].isVisible()) {
				String str = boxList[2].price;
				((CCLabelAtlas) infoBg[2].getComponent("icon_03")).setNumber(str);
				infoBg[1].setVisible(false);
				infoBg[0].setVisible(false);
			}
			return;
		}
		// Opening charges the slot's gem price, switches to the opened image and starts the light
		// at the chest. The reward waits for updateOpenLight, through openBox().
		if (event.isUiACTION_UP(component, "Button_open01")) {
			AudioUtil.PlaySound(AudioDef.Sound_openchest_ogg);
			String str = boxList[0].price;
			if (!Jiaoxue.instance().isbegin(16)) {
				str = "0";
			}
			if (Jiaoxue.instance().isbegin(16)) {
				// Checking the price before spending means a short balance leaves the chest
				// closed.
				if (GameData.getgem() < Integer.parseInt(str)) {
					GameManager.forbidModule(new UI_noEnoughDiamond());
					return;
				}
			}
			if (Jiaoxue.instance().isbegin(16)) {
				GameData.addgem(-Integer.parseInt(str), false);
			}
			openBoxIndex = 1;
			showOpenLight = true;
			openBox[0].replaceAtlasRegion(openedBoxRegion[boxList[0]._index - 2]);
			openLight.setPosition(openBox[0].getX() + (openBox[0].getWidth() / 2),
					openBox[0].getY() + (openBox[0].getHeight() / 3));
			openLight.start();
			((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
			return;
		} else if (event.isUiACTION_UP(component, "Button_open02")) {
			AudioUtil.PlaySound(AudioDef.Sound_openchest_ogg);
			if (GameData.getgem() >= Integer.parseInt(boxList[1].price)) {
				GameData.addgem(-Integer.parseInt(boxList[1].price));
			} else {
				GameManager.forbidModule(new UI_noEnoughDiamond());
				return;
			}
			openBoxIndex = 2;
			showOpenLight = true;
			openBox[1].replaceAtlasRegion(openedBoxRegion[boxList[1]._index - 2]);
			openLight.setPosition(openBox[1].getX() + (openBox[1].getWidth() / 2),
					openBox[1].getY() + (openBox[1].getHeight() / 3));
			openLight.start();
			((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
			return;
		} else if (event.isUiACTION_UP(component, "Button_open03")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.getgem() >= Integer.parseInt(boxList[2].price)) {
				GameData.addgem(-Integer.parseInt(boxList[2].price));
			} else {
				GameManager.forbidModule(new UI_noEnoughDiamond());
				return;
			}
			openBoxIndex = 3;
			showOpenLight = true;
			openBox[2].replaceAtlasRegion(openedBoxRegion[boxList[2]._index - 2]);
			openLight.setPosition(openBox[2].getX() + (openBox[2].getWidth() / 2),
					openBox[2].getY() + (openBox[2].getHeight() / 3));
			openLight.start();
			((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
			return;
		}

		if (event.isUiACTION_UP(component, "Button_clear")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			// Sweeping all chests costs 1000 coins. Saved slots are wiped at once, while the slot
			// images are hidden one by one by the animation.
			if (needClean()) {
				if (GameData.getmoney() >= 1000) {
					GameData.addmoney(-1000);
				} else {
					// 金币不足
					GameManager.forbidModule(new UI_noEnoughCion());
					return;
				}
				((CCLabelAtlas) ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
				// 清空数据
				for (int x = 0; x < GameData.dropTreeData.length; x++) {
					GameData.dropTreeData[x][0] = -1;
					GameData.dropTreeData[x][1] = 0;
				}
				Platform.platform.collectUserData("treeCleaner", null);
				String[] ss = { "item=QingSaoBaoXiang" };
				Platform.platform.collectUserData("propUsed", ss);
				GameData.mandi(18, "QingSao");
				// The chest entries are discarded, so these chests are never opened.
				boxList[2] = null;
				boxList[0] = null;
				boxList[1] = null;
				startCleanPlay();
				GameData.getInstance().save();
			}
			return;
		}

		if (event.isUiACTION_UP(component, UIStr.json_public_name_button_addcoin)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(0));
			return;
		}

		if (event.isUiACTION_UP(component, UIStr.json_public_name_button_adddiamand)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(1));
			return;
		}
	}

	@Override
	public void paint() {
		ui.paint();
		if (showOpenLight) {
			ParticleUtil.draw(openLight);
		}
		if (reachTime()) {
			ParticleUtil.draw(treeFlusheffect);
			ParticleUtil.draw(flushEffect);
		}
		for (int x = 0; x < priceList.length; x++) {
			if (priceList[x] != null) {
				priceList[x].paint();
			}
		}
		cleantomato.draw();

		super.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_openchest_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_search_ogg);
		ResourceManager.unload(AudioDef.Sound_refresh_ogg);
		ResourceManager.unload(ParticleDef.particle_SL_Open_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_LuckyTree_00_p);
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		SpineData.unload(SpineDef.spine_PC_TomatoE_json);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		AudioUtil.PlayMusic(AudioDef.Music_treasure_ogg);
		updatMoveBox();
		updateMoveGold();
		updateMoveGem();
		updateOpenLight();
		updateFlushTime();
		updateCleanMovie();
		((CCLabelAtlas) ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		super.run();
	}

	/**
	 * True when all slots are empty, meaning the clear button can be hidden.
	 */
	public boolean setClearDisvisible() {
		boolean b = true;
		for (int x = 0; x < boxList.length; x++) {
			if (boxList[x] != null) {
				b = false;
				break;
			}
		}
		return b;
	}

	/**
	 * Begins the sweep from the farmer's right edge at mid-height. openBoxIndex restarts at 1 so
	 * updateCleanMovie can hide slots in order.
	 */
	public void startCleanPlay() {
		cleantomato.setAction(SpineDef.PC_TomatoE_clean, true, null);
		cleanMove_x = farmer.getX() + farmer.getWidth();
		cleanMove_y = farmer.getY() + farmer.getHeight() / 2;
		cleanMove_start = cleanMove_x;
		farmer.setVisible(false);
		openBoxIndex = 1;
		playClean = true;
	}

	/**
	 * Moves the falling chest one step per axis toward its slot. It lands once both offsets are
	 * within a step, or when the final partial step closes the gap exactly.
	 */
	void updatMoveBox() {
		if (!isMoveing) {
			return;
		}
		// Only a chest fall moves this button; coin and gem floats also set isMoveing, so they
		// must not drive it.
		if (isMoveing && priceIcon.isVisible()) {
			return;
		}
		if (isMoveing && priceGem.isVisible()) {
			return;
		}
		CCButton button = MovetreePrice.getButton();
		if (Math.abs(button.getX() - des_x) < Math.abs(move_step_x)
				&& Math.abs(button.getY() - des_y) < Math.abs(move_step_y)) {
			button.setWorldXY(0, 0);
			setEmeptyBox();
			return;
		}
		if (button.getX() + move_step_x < des_x) {
			button.setWorldXY(button.getWorldX() + move_step_x, button.getWorldY());
		} else if (button.getX() - move_step_x > des_x) {
			button.setWorldXY(button.getWorldX() - move_step_x, button.getWorldY());
		} else if (button.getX() < des_x) {
			button.setWorldXY(button.getWorldX() + (des_x - button.getX()), button.getWorldY());
		} else {
			button.setWorldXY(button.getWorldX() - (button.getX() - des_x), button.getWorldY());
		}

		if (button.getY() + move_step_y < des_y) {
			button.setWorldXY(button.getWorldX(), button.getWorldY() + move_step_y);
		} else if (button.getY() - move_step_y > des_y) {
			button.setWorldXY(button.getWorldX(), button.getWorldY() - move_step_y);
		} else if (button.getY() < des_y) {
			button.setWorldXY(button.getWorldX(), button.getWorldY() + (des_y - button.getY()));
		} else {
			button.setWorldXY(button.getWorldX(), button.getWorldY() - (button.getY() - des_y));
		}
	}

	/**
	 * Moves the sweeper cleanLength/cleanStep per frame. Slot 1 hides at one third, slot 2 at two
	 * thirds and slot 3 on the last step. Example: if cleanLength were 480, the step is 9.6, and
	 * the slots hide on frames 17, 34 and 49.
	 */
	public void updateCleanMovie() {
		if (playClean) {
			float move_distance_step = cleanLength / cleanStep;
			if (cleanMove_x - cleanMove_start + move_distance_step < cleanLength) {
				cleanMove_x += move_distance_step;
				// This last-step check comes first, so the final slot hides just before
				// endPlayClean runs on the next frame.
				if (cleanMove_x - cleanMove_start + move_distance_step >= cleanLength) {
					if (openBoxIndex == 3) {
						cleanplayBox();
						openBoxIndex = 0;
					}
				} else {
					if (cleanMove_x - cleanMove_start >= cleanLength * 2 / 3) {
						if (openBoxIndex == 2) {
							cleanplayBox();
							openBoxIndex++;
						}
					} else {
						if (cleanMove_x - cleanMove_start >= cleanLength / 3) {
							if (openBoxIndex == 1) {
								cleanplayBox();
								openBoxIndex++;
							}
						}
					}
				}
			} else {
				endPlayClean();
			}
			cleantomato.update(cleanMove_x, cleanMove_y, 1F, 1F, 0F, false, false, null);
		} else {
			// When no sweep runs, the tomato stays centred on the farmer.
			cleantomato.update(farmer.getX() + farmer.getWidth() / 2, farmer.getY() + farmer.getHeight() / 2, 1F, 1F, 0F,
					false, false, null);
		}
	}

	/**
	 * While refresh is available, it loops both particle effects and hides the countdown.
	 * Otherwise it shows the time left. It also always shows how many free refreshes remain.
	 */
	public void updateFlushTime() {
		if (reachTime()) {
			if (refreshtime.isVisible())
				refreshtime.setVisible(false);
			if (flushEffect.isComplete()) {
				flushEffect.start();
			} else {
				flushEffect.setPosition(flush.getX() + flush.getWidth() / 2, flush.getY() + flush.getHeight() / 2);
				ParticleUtil.update(flushEffect);
			}

			if (treeFlusheffect.isComplete()) {
				treeFlusheffect.setPosition(treeImage.getX() + treeImage.getWidth() / 2,
						treeImage.getY() + treeImage.getHeight() / 2);
				treeFlusheffect.start();
			} else {
				treeFlusheffect.setPosition(treeImage.getX() + treeImage.getWidth() / 2,
						treeImage.getY() + treeImage.getHeight() / 2);
				ParticleUtil.update(treeFlusheffect);
			}
		} else {
			if (!refreshtime.isVisible())
				refreshtime.setVisible(true);
			// Example: 3,725,000 ms left gives 1 h, 2 min, 5 s, shown as 01, 02 and 05.
			int time = (int) (4 * 3600 * 1000 - (System.currentTimeMillis() - GameData.TreeFlushtime));
			// 重新计算时分秒
			int res = time / 1000 / 60 / 60;
			hour.setNumber(res < 10 ? "0" + String.valueOf(res) : String.valueOf(res));
			res = (time / 1000 / 60) % 60;
			min.setNumber(res < 10 ? "0" + String.valueOf(res) : String.valueOf(res));
			res = (time / 1000) % 60;
			second.setNumber(res < 10 ? "0" + String.valueOf(res) : String.valueOf(res));
		}
		// Free refreshes left; the badge hides when none remain.
		int count = Integer.parseInt(GameData.shuaxinxingyunshu_max) - Integer.parseInt(GameData.shuaxinxingyunshu);
		if (count > 0) {
			((CCImageView) ui.getComponent("freerefresh")).setVisible(true);
			((CCLabelAtlas) ui.getComponent("refreshnum")).setVisible(true);
			((CCLabelAtlas) ui.getComponent("refreshnum")).setNumber(String.valueOf(count));
		} else {
			((CCImageView) ui.getComponent("freerefresh")).setVisible(false);
			((CCLabelAtlas) ui.getComponent("refreshnum")).setVisible(false);
		}
	}
}
