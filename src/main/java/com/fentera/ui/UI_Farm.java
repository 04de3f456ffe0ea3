/*
 * Runs the farm screen: thirty plots laid out six per page over five pages, plus a seed shop and a
 * stone shop overlay that play a gourd animation before opening a reward panel. Each plot's state
 * is kept in GameData: player_beibao[i][0] holds a growth length in seconds while growing, RIPE
 * (0), EMPTY (-1) or -2 for locked, while player_time and player_time_ripe hold the planting and
 * ripening timestamps in milliseconds. loadAssetManager loads the UI layouts, initialize builds
 * the widgets and plot views from that data, and run and paint are then called each frame. Touches
 * go to an open reward panel or shop first, and otherwise to the plots, page dots and buttons
 * through onUITouchEvent. Sub-modules opened for a plot report back through
 * GameData.landOperateState[curLandId], which updatelandlist applies at the start of each
 * per-second update.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen module whose fields hold the loaded layouts, per-plot views and the flags that choose
 * which overlay receives input and gets drawn.
 */
public class UI_Farm extends com.fentera.GameEngine.Module {

	/**
	 * Values of enterType, which choose where the back button and back key return to: DAXUANGUAN
	 * goes to UI_xuanguan_da, and XIAOXUANGUAN or any other value goes to the WorldMap for
	 * GameData.guanka.
	 */
	public static final int DAXUANGUAN = 0;
	public static final int XIAOXUANGUAN = 1;
	public static final int OTHER = 2;

	/**
	 * Codes stored in player_beibao[i][0]; a positive value there is the growth length in seconds
	 * and -2 marks the plot as locked.
	 */
	static final int EMPTY = -1;
	static final int RIPE = 0;

	// 种子id
	private static final int PRICESEEDOFBRASS = 1000;
	/**
	 * The gold seed purchase checks and spends a literal 1000 gems, so this constant only sets the
	 * price label shown in the seed shop.
	 */
	private static final int PRICESEEDOFGOLD = 1000;
	private static final int PRICESEEDOFSLIVER = 5000;
	/**
	 * Item ids passed to GameData.getItemNum and addItem for the three seed kinds sold in the seed
	 * shop.
	 */
	private static final int SEEDIDOFBRASS = 4;
	private static final int SEEDIDOFGOLD = 6;
	private static final int SEEDIDOFSLIVER = 5;

	/**
	 * Counts run calls; Ad.showAd(2) fires only on the call where the count reaches 2.
	 */
	private int adFrame = 0;

	boolean isGetingSeed;
	/**
	 * True while the gourd draw animation plays; it blocks back-key and touch handling, and run
	 * clears it once the spine animation completes and the reward panel opens.
	 */
	private boolean isLuckDraw;
	// 种子商店
	private boolean isShopSeed;
	/**
	 * Digit taken from the name of the last tapped draw button; seed draws use 1 to 4, and run
	 * passes btnSeedIndex - 1 to UI_farmSeedReward.
	 */
	private int btnSeedIndex = -1;
	/**
	 * Inclusive ranges of remaining growth seconds, paired by index with Levelupprice to give the
	 * gem cost of instantly ripening a plot.
	 */
	int[][] leveluptime;

	int[] Levelupprice ;

	/**
	 * Draw costs indexed by btnSeedIndex - 1: draws 1 and 2 are paid in coins (2800, 25000) and
	 * draws 3 and 4 in gems (280, 2500).
	 */
	public int[] price = { 2800, 25000, 280, 2500 };

	/**
	 * Name prefix for the page dot buttons; the digit appended after it is parsed back into the
	 * page index when a dot is tapped.
	 */
	public static String pageButtonStr = "pageButton";

	private Move shopSeedMove;
	/**
	 * Static so other modules can reach the stone shop's open/close movement; run clears
	 * isShopStone when its mm_status returns to 0.
	 */
	public static Move shopStoneMove;
	public static boolean isShopStone;
	/**
	 * Set from outside this class to ask run to open the seed shop on its next call; run clears it
	 * after doing so.
	 */
	public static boolean showShopseed;

	/**
	 * Drives the seed shop overlay; mm_status 0 means closed, which makes run clear isShopSeed,
	 * and 2 is the state in which the gourd spine and reward are drawn.
	 */
	private Move shopSeedMove2;
	private Component ui;
	private Component uiShopSeed;
	private Component uiShopSeed2;// 种子购买1
	private Component uiShopStone;

	CCButton close;

	/**
	 * Labels showing how many seeds of each kind the player owns.
	 */
	private CCLabelAtlas numSeedOfBrass;// 种子数量数字
	private CCLabelAtlas numSeedOfSilver;
	private CCLabelAtlas numSeedOfGold;

	/**
	 * seed1X to seed3X are the layout x positions of the three count labels; seed4X to seed6X are
	 * the same positions shifted right by 7 * f_zoom, used while a count is below 10.
	 */
	float seed1X;
	float seed2X;
	float seed3X;
	float seed4X;
	float seed5X;
	float seed6X;

	/**
	 * Button that opens UI_Grow02; run shows it while at least one plot is growing and hides it
	 * when no plot has a positive growth value.
	 */
	CCButton btnyijianchengshu;

	private CCLabelAtlas priceOfBrass;
	private CCLabelAtlas priceOfSilver;
	private CCLabelAtlas priceOfGold;
	/**
	 * Sparkle effects centred on the farmp01 and farmp02 buttons; paint draws each one only while
	 * the matching GameData.isFreeTime flag is 1.
	 */
	private ParticleEffect[] btnPe = new ParticleEffect[2];
	Ad5 ad5;

	/**
	 * Drag pager for the plot pages; paint reads its x, jiange and jiedian to place each page, and
	 * touch handling reads page and effect.
	 */
	Tuodong tuodong = new Tuodong();
	private static final int TIME = 1800;
	boolean getAllCoinIsVisible;

	// 时间
	long time;
	long curTime;

	/**
	 * Quality frames drawn around ripe plots: getPalingBySkills picks green for quality -2, blue
	 * for -3 and purple for -4.
	 */
	TextureAtlas.AtlasRegion greenAtlasRegion;
	TextureAtlas.AtlasRegion blueAtlasRegion;
	TextureAtlas.AtlasRegion purpleAtlasRegion;

	/**
	 * Coin and gem counters, refreshed from GameData on every run call.
	 */
	CCLabelAtlas tempCom_coin;
	CCLabelAtlas tempCom_diamond;

	/**
	 * Page arrows; run hides the left one on page 0 and the right one on page 4.
	 */
	CCImageView arrowLeft;
	CCImageView arrowRight;

	/**
	 * Static request flag; run consumes it once and opens UI_Farm_TISHI.
	 */
	public static boolean newdi = false;

	/**
	 * One gourd spine shared by both shops; its "box" rectangle positions getSeedeEffect.
	 */
	private SpineUtil seedSpine;
	private float x;
	private float y;
	/**
	 * Set by setSpineAction; while the shop movement is in state 2, paint adds a second dark layer
	 * under the spine.
	 */
	boolean showBlack;

    /**
     * Per-plot ripening effects started when every growing plot is ripened at once; its 30 slots
     * match the 30 plot views and the array is updated and drawn each frame.
     */
    public static ParticleEffect [] peall=new ParticleEffect[30];
	/**
	 * Effect that follows the spine's "box" rectangle while a shop is open and is restarted
	 * whenever it completes.
	 */
	private ParticleEffect getSeedeEffect;

	private ParticleEffect peTreEffect;

	private CCButton tree_imageButton;

	/**
	 * Open seed reward panel; while non-null it receives every key and touch event before anything
	 * else in this module.
	 */
	UI_farmSeedReward reward;

	/**
	 * Set in initialize when the tree tutorial step should run; updateTreeUnlockPlay consumes it
	 * on the first run call.
	 */
	boolean playUnlockTree;

	Calendar currentDate;
	/**
	 * Lock icon placed only on the plot at curLockId, the next plot that can be bought.
	 */
	TextureAtlas.AtlasRegion landLockAtlasRegion;

	/**
	 * Dark full-screen backdrop drawn behind an open shop.
	 */
	TextureAtlas.AtlasRegion backAtlasRegion;
	TextureAtlas.AtlasRegion pageButtonRegion;
	float landWorldX;
	float lastLandWorldX;
	/**
	 * Unscaled y of the first plot row; it is multiplied by f_zoomy and lowered by 50 on wide pad
	 * layouts.
	 */
	float landWorldY = 350;
	/**
	 * Effect for the most recent single ripening; each new ripening replaces it.
	 */
	private ParticleEffect pe;

	int curPage;

	/**
	 * Looping effect on the tree button, updated and drawn only while UI_luckyTree.reachTime() is
	 * true.
	 */
	private ParticleEffect treeFlusheffect;

	/**
	 * Open stone reward panel; it receives key and touch events when no seed reward panel is open.
	 */
	UI_farmStoneReward rewardStone;
	/**
	 * Coin cap per star level, indexed by star - 1; each cap equals 72 blocks of the matching
	 * coinNumPreMin rate (720 / 10 = 72), which is 72 × 300 s, or six hours of yield.
	 */
	public int[] coinUpperLimit;
	/**
	 * Plot that opened a sub-module, or -1; updatelandlist reads landOperateState at this index to
	 * apply the sub-module's result and then resets it.
	 */
	private int curLandId = -1;
	/**
	 * First plot whose state is -2, the only plot the unlock buttons act on; -1 once all plots are
	 * unlocked.
	 */
	private int curLockId = -1;
	/**
	 * Coins added per 300 seconds since ripening, indexed by star - 1.
	 */
	public int[] coinNumPreMin;
	
	private int enterType;

	/**
	 * Page dot buttons in page order; setPage clamps to this list's size.
	 */
	ArrayList<CCButton> landPageButtons = new ArrayList<CCButton>();

	/**
	 * Used only for its region size when scaling the second dark layer behind the gourd.
	 */
	private TextureAtlas.AtlasRegion rewardBackAtlasRegion;

	/**
	 * Advances tutorial step 16 to index 1 on the tree button and records in GameData that the
	 * tree has been shown.
	 */
	private void endTreeUnlockPlay() {
		playUnlockTree = false;
		Jiaoxue.instance().next(16, 1, tree_imageButton);
		GameData._isFirstTree = true;
	}

	/**
	 * Builds the sort key for each unlocked plot. Counting stops at the first plot whose state is
	 * -2 or lower, so plots from the first locked one on are left out. Keys: empty 0, growing 1,
	 * ripe and equipped in player slot 0 is 10000, in slot 1 or 2 is 9999, otherwise the plot's
	 * AP. Example: plots ripe-in-slot-0, empty, growing, ripe with AP 350, locked give count 4 and
	 * keys [10000, 0, 1, 350].
	 */
	private int[] getSortArray() {
		int count = 0;
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] > -2) {
				count++;
			} else {
				break;
			}
		}
		int[] array = new int[count];
		for (int i = 0; i < array.length; i++) {
			// The remaining case is a ripe plot, because the counting loop only admitted states
			// above -2.
			if (GameData.player_beibao[i][0] == EMPTY) {
				array[i] = 0;
			} else if (GameData.player_beibao[i][0] > 0) {
				array[i] = 1;
			} else {

				if (isEquip(i)) {
					// Each pass compares i against the same slots, so the first pass decides the
					// key; an equipped plot that is not in slots 0 to 2 keeps key 0.
					for (int j = 0; j < GameData.player.length; j++) {
						if (i == GameData.player[0]) {
							array[i] = 10000;
							break;
						} else if (i == GameData.player[1]
								|| i == GameData.player[2]) {
							array[i] = 9999;
							break;
						}
					}

				} else {
					array[i] = GameData.getPlayerAP(i);
				}
			}
		}
		return array;
	}

	/**
	 * Linear scan of GameData.player, whose entries are plot indices.
	 */
	private boolean isEquip(int i) {
		for (int j = 0; j < GameData.player.length; j++) {
			if (i == GameData.player[j]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Bubble sort, highest key first, done in place on player_beibao. The key array, the beibao
	 * rows, player_time, player_time_ripe, player_coinNum, landRefreshSkillNum and skillsLock are
	 * swapped together so they stay index-aligned.
	 * initLandList must run afterwards to rebuild the views.
	 */
	private void sortLandArray() {
		// Each inner pass walks from the end and moves a larger key one step left, so after
		// array.length passes the keys are in descending order. Example: keys [1, 350] swap once
		// and the AP 350 plot moves to index 0.
		int[] array = getSortArray();
		for (int i = 0; i < array.length; i++) {
			for (int j = array.length - 1; j >= 1; j--) {
				if (array[j] > array[j - 1]) {
					int temp = array[j];
					array[j] = array[j - 1];
					array[j - 1] = temp;
					swapLandDate(GameData.player_beibao[j],
							GameData.player_beibao[j - 1]);
					
					// Equipped slots store plot indices, so a slot pointing at either swapped plot
					// is redirected to keep following the same plot.
					if (isEquip(j) || isEquip(j - 1)) {
						for (int k = 0; k < GameData.player.length; k++) {
							if (GameData.player[k]==j) {
								GameData.player[k]=j-1;
							} else if (GameData.player[k]==j-1) {
								GameData.player[k]=j;
							}
						}
					}
					swapPlantingTime(j, j - 1);
					swapRipeTime(j, j - 1);
					swapCoinNum(j, j - 1);
					swapRefreshSkill(j, j - 1);
				}

			}
		}
	}

	private void startTreeunLockPlay() {
		playUnlockTree = true;
	}

	/**
	 * Swaps the contents element by element, so both rows keep their identity and must have the
	 * same length.
	 */
	private void swapLandDate(int[] p1, int[] p2) {
		int temp[] = new int[p1.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = p1[i];
			p1[i] = p2[i];
			p2[i] = temp[i];
		}
	}

	
	/**
	 * Swaps the planting timestamps so each countdown stays with its plot.
	 */
	private void swapPlantingTime(int i, int j) {
		long p1 = GameData.player_time[i];
		GameData.player_time[i] = GameData.player_time[j];
		GameData.player_time[j] = p1;
	}

	
	/**
	 * Swaps the ripening timestamps that drive the 300-second coin cycle.
	 */
	private void swapRipeTime(int i, int j) {
		long p1 = GameData.player_time_ripe[i];
		GameData.player_time_ripe[i] = GameData.player_time_ripe[j];
		GameData.player_time_ripe[j] = p1;
	}

	/**
	 * Swaps the coin counters that are checked against coinUpperLimit.
	 */
	private void swapCoinNum(int i, int j) {
		int p1 = GameData.player_coinNum[i];
		GameData.player_coinNum[i] = GameData.player_coinNum[j];
		GameData.player_coinNum[j] = p1;
	}

	/**
	 * The refresh counts are swapped by value, while the skillsLock rows are swapped by reference.
	 */
	private void swapRefreshSkill(int i, int j) {
		int p1 = GameData.landRefreshSkillNum[i];
		GameData.landRefreshSkillNum[i] = GameData.landRefreshSkillNum[j];
		GameData.landRefreshSkillNum[j] = p1;
		boolean[] p2 = GameData.skillsLock[i];
		GameData.skillsLock[i] = GameData.skillsLock[j];
		GameData.skillsLock[j] = p2;
	}

	/**
	 * Called each frame so coin indicators appear once a ripe plot reaches 300 seconds.
	 */
	private void updateLandCoin() {
		for (int i = 0; i < landList.size(); i++) {
			updateLandCoi(i);
		}

	}

	/**
	 * Refreshes the three count labels and moves each one to its shifted x while the count is a
	 * single digit. Example: 7 brass seeds puts the label at seed4X, seed1X + 7 * f_zoom.
	 */
	private void updateSeedNum() {
		numSeedOfBrass
				.setNumber(GameData.getItemNum(SEEDIDOFBRASS) + "");
		numSeedOfSilver.setNumber(GameData.getItemNum(SEEDIDOFSLIVER)
				+ "");
		numSeedOfGold
				.setNumber(GameData.getItemNum(SEEDIDOFGOLD) + "");

		if (GameData.getItemNum(SEEDIDOFBRASS) < 10) {
			numSeedOfBrass.setX(seed4X);
		} else {
			numSeedOfBrass.setX(seed1X);
		}
		if (GameData.getItemNum(SEEDIDOFSLIVER) < 10) {
			numSeedOfSilver.setX(seed5X);
		} else {
			numSeedOfSilver.setX(seed2X);
		}
		if (GameData.getItemNum(SEEDIDOFGOLD) < 10) {
			numSeedOfGold.setX(seed6X);
		} else {
			numSeedOfGold.setX(seed3X);
		}
	}

	/**
	 * Clears the plot's coin counter; the collect handlers call it once the counter reaches the
	 * cap for the plot's star level.
	 */
	public void ReSetLandCoins(int landIndex) {
		GameData.player_coinNum[landIndex] = 0;
	}

	/**
	 * True when any ripe plot (view time 0) has gone at least 300 seconds since player_time_ripe,
	 * which is the condition for showing allget_button.
	 */
	public boolean getAllBtnVisible() {
		for (int i = 0; i < landList.size(); i++) {
			UI_Farm_land landInfo = landList.get(i);
			if (landInfo.getTime() == 0) {
				long curTimes = System.currentTimeMillis();
				int time = (int) ((curTimes - GameData.player_time_ripe[landInfo
						.getLandId()])/ 1000);
				if (time >= 300) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Pays whole 300-second blocks since player_time_ripe at the star rate, clipped so the counter
	 * plus payment does not pass the cap. Example: star 2 and 1000 s elapsed give 3 × 20 = 60;
	 * with a counter of 1400 and a cap of 1440 the result is clipped to 40. Under 300 s it returns
	 * 0.
	 */
	public int getMoney(int landId, long curTimes) {
		int time = (int) ((curTimes - GameData.player_time_ripe[landId]) / 1000);
		int star = getStars(landId);
		int money = (time / 300) * coinNumPreMin[star - 1];

		if (GameData.player_coinNum[landId] + money - coinUpperLimit[star - 1] > 0) {
			money = coinUpperLimit[star - 1] - GameData.player_coinNum[landId];
		}

		return money;
	}

	/**
	 * Returns null for any quality outside -2 to -4, which leaves the plot without a frame.
	 */
	public TextureAtlas.AtlasRegion getPalingBySkills(int[] beibao ) {
		TextureAtlas.AtlasRegion atlasRegion = null;
		int farmQuality = Vegetable.getQuality(beibao);

		switch (farmQuality) {
		
		case -4:
			atlasRegion = purpleAtlasRegion;
			break;
		case -3:
			atlasRegion = blueAtlasRegion;
			break;
		case -2:
			atlasRegion = greenAtlasRegion;
			break;
		default:
			break;
		}
		return atlasRegion;
	}

	/**
	 * Looks up the gem cost for a remaining time in seconds. Example: 400 s falls in {301, 900}
	 * and costs 100. Because the last-range check sits inside the loop, any time above 7200
	 * returns 500 on the first pass; a negative time returns -1.
	 */
	public int getPriceByTime(int time) {
		for (int i = 0; i < leveluptime.length; i++) {
			if (time >= leveluptime[i][0] && time <= leveluptime[i][1]) {
				System.out.println(Levelupprice[i]);
				return Levelupprice[i];
			}
			if (time > leveluptime[leveluptime.length - 1][1]) {
				return Levelupprice[Levelupprice.length - 1];
			}
		}
		return -1;
	}
	/**
	 * Gem prices for unlocking plots, indexed by landId - 3, so the 27 entries cover plots 3 to
	 * 29. Example: plot 3 costs 5 and plot 29 costs 675.
	 */
	int priceUnlockLand[]={5,10,15,25,35,45,60,75,90,110,130,150,175,200,225,255,285,315,350,385,420,460,500,540,585,630,675};
	public int  getPriceOFunlockLand(int landId){
		return priceUnlockLand[landId-3];
	}

	/**
	 * The three skill slots are stored at indices 5, 7 and 9 of the plot's player_beibao row; a
	 * value of -1 or less means an empty slot.
	 */
	public int[] getSkills(int landIndex) {
		int[] skills = new int[3];
		int bagItems[] = GameData.player_beibao[landIndex];
		skills[0] = bagItems[5];
		skills[1] = bagItems[7];
		skills[2] = bagItems[9];
		return skills;
	}

	/**
	 * Star level is 1 plus the number of filled skill slots, giving 1 to 4. Example: skills [12,
	 * -1, 7] give star 3.
	 */
	public int getStars(int landIndex) {

		int star = 1;
		int[] baseFunction = getSkills(landIndex);

		for (int i = 0; i < baseFunction.length; i++) {
			if (baseFunction[i] > -1) {
				star++;
			}
		}
		return star;
	}

	/**
	 * Returns PlayerJineng.zhongzi_time[star - 1] for stars 1 to 3 and 0 for star 4, since the
	 * loop stops before i = 4; initialize adds this directly to player_time to set
	 * player_time_ripe.
	 */
	public int getTimeBySkills(int landId) {
		int star = getStars(landId);
		for (int i = 1; i < 4; i++) {
			if (i == star) {
				return PlayerJineng.zhongzi_time[i - 1];

			}
		}
		return 0;
	}

	/**
	 * Picks a plot image from how long ago player_time was set compared with the growth length in
	 * seconds. It returns null for negative status, for a negative stored length, or within the
	 * first second. At or past the length it returns the vegetable image and also marks the plot
	 * ripe through updateGameDate. Otherwise the first half uses grow01 and the second half
	 * grow02. Example: a 600 s length shows grow01 at 250 s and grow02 at 400 s.
	 */
	public TextureAtlas.AtlasRegion getVegByStatus(int status, int landIndex) {
		if(status<0)return null;
		TextureAtlas.AtlasRegion atlasRegion = null;
		long time = System.currentTimeMillis();
		long plantingTime = GameData.player_time[landIndex];
		long plantTime = GameData.player_beibao[landIndex][0];
		if(plantTime<0)return atlasRegion;
		if ((time - plantingTime) / 1000 > 0) {
			if ((time - plantingTime) / 1000 >= plantTime) {
				atlasRegion = Vegetable.getVeg(landIndex);
				updateGameDate(landIndex);
				
			}else{
				if((time - plantingTime)/1000<=plantTime/2){
					atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_grow01_png);					
				}else{
					atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_grow02_png);					
				}
				
			}

			
		}

		return atlasRegion;
	}
	/**
	 * Milliseconds since the plot's planting timestamp.
	 */
	public long getime(int landId){
		Calendar curentDate = Calendar.getInstance();
		return curentDate.getTimeInMillis()
				- GameData.player_time[landId];
	}

	/**
	 * Plot views, where the list index equals the plot id; initialize and initLandList both fill
	 * it with 30 entries.
	 */
	ArrayList<UI_Farm_land> landList = new ArrayList<UI_Farm_land>();

	/**
	 * Rebuilds all 30 plot views from GameData, which is needed after sortLandArray reorders the
	 * data. Layout: 3 columns by 2 rows per page, with each page offset by one screen width.
	 * Example: plot 10 is on page 1, row 1, column 1, so x = 5z + (w + 10z) + SW and y = base - (h
	 * + ex).
	 */
	public void initLandList() {
		landList.clear();
		for (int i = 0; i < 30; i++) {
			UI_Farm_land landInfo = new UI_Farm_land(i);
			float y = landWorldY * GameConfig.f_zoomy;
			if (GameConfig.usePadAjust
					&& (float) GameConfig.SW / GameConfig.SH > GameConfig.checkPadScale) {
				y = (landWorldY - 50) * GameConfig.f_zoomy;
				arrowLeft.setWorldXY(0,-50* GameConfig.f_zoomy);
				arrowRight.setWorldXY(0,-50* GameConfig.f_zoomy);
				

			}
			// The division is done on ints before the assignment, so the row is 0 for (i % 6) < 3
			// and 1 otherwise.
			float distanceY = (i % 6) / 3;
			float ex = 0;
			if (GameData.ispad()) {
				ex = 8 * GameConfig.f_zoomy;
			} else {
				ex = 50 * GameConfig.f_zoomy;
			}
			float curDistanceY = distanceY
					* (landInfo.getHeight() + ex);
			y -= curDistanceY;

			// A growing plot whose length has already passed is set to ripe here and its vegetable
			// is recorded in the collection.
			if (GameData.player_beibao[i][0] > 0) {
				long curTime2 = System.currentTimeMillis();
				long time = (curTime2 - GameData.player_time[i]) / 1000
						- GameData.player_beibao[i][0];
				if (time < 0) {
					landInfo.setTime(Math.abs(time));
					landInfo.SetHMS();
				} else {
					GameData.player_beibao[i][0] = 0;
					GameData.setTujianVegs(GameData.getVegID(i));

				}
			} else if (GameData.player_beibao[i][0] == EMPTY) {
				landInfo.setTime(-1);
			} else if (GameData.player_beibao[i][0] == -2) {
				landInfo.setTime(-1);
				landInfo.setStatus(-2);
			} else if (GameData.player_beibao[i][0] == RIPE) {
				landInfo.setTime(0);
				landInfo.setStatus(0);
			}
			float distanceX = i % 3;
			float curDistanceX = distanceX
					* (landInfo.getWidth() +10 *GameConfig.f_zoom);
			landInfo.initialize(this, 5 *GameConfig.f_zoom + curDistanceX
					+ (i / 6) * GameConfig.SW, y);

			if (GameData.player_beibao[i][0] > 0) {
				landInfo.setVegAtlasRegion(
						getVegByStatus(GameData.player_beibao[i][0], i), false);
			} else if (GameData.player_beibao[i][0] == 0) {
				landInfo.setVegAtlasRegion(
						getVegByStatus(GameData.player_beibao[i][0], i), true);
				TextureAtlas.AtlasRegion paling = getPalingBySkills(GameData.player_beibao[i] );
				landInfo.setLandPaling(paling);
				landInfo.setLandPalingVisible(true);
				
				// A positive planting timestamp on a ripe plot shows the new marker once; -2
				// records that the marker was shown so later rebuilds do not show it again.
				if (GameData.player_time[i] > 0) {
					landInfo.setNewVisible(true);
					GameData.player_time[i] = -2;
				}
				// Shows the equipped marker if any player slot points at this plot.
				for (int j = 0; j < GameData.player.length; j++) {
					if (GameData.player[j] > -1) {
						if (GameData.player[j] == i) {
							landInfo.setEquipedVisible(true);
						}
					}

				}
			} else {
				landInfo.setVegAtlasRegion(null, true);
			}
			// Only the next purchasable plot gets the lock icon; later locked plots keep their
			// default look.
			if (curLockId == i) {
				landInfo.setLandStatusAtlasRegion(landLockAtlasRegion);

			}
			// Growing plots show their countdown and water button; other plots hide the button.
			if (landInfo.getTime() > 0) {

				landInfo.setBtnVisable(true);
				landInfo.setVisable(true);
			} else {
				landInfo.setBtnVisable(false);
			}
			landList.add(landInfo);
		}

	}

	/**
	 * Only fills the price and coin tables; the UI components used by initialize come from
	 * loadAssetManager, so that must run first.
	 */
	public UI_Farm(int enterType) {
		// Example pairing: 400 s remaining lies in {301, 900}, whose price in Levelupprice is 100
		// gems.
		leveluptime = new int[][] { { 0, 60 }, { 61, 300 }, { 301, 900 }, {901, 1800}, { 1801, 3600 }, { 3601, 7200 } };
		Levelupprice = new int[] { 10, 40, 100, 150, 240, 500 };

		// Caps and per-300-second rates by star - 1; star 3 earns 30 per block up to 2160.
		coinUpperLimit = new int[] { 720, 1440, 2160, 4320 };
		coinNumPreMin = new int[] { 10, 20, 30, 60 };
		
		this.enterType=enterType;

	}

	@Override
	public boolean initialize() {

		Ad5.resetAll();
		ad5 = Ad5.getAd5(5);
		ui.init();
		ui.addUITouchListener(this);
		uiShopSeed.init();
		uiShopSeed.addUITouchListener(this);
		uiShopSeed2.init();
		uiShopSeed2.addUITouchListener(this);
		uiShopStone.init();
		uiShopStone.addUITouchListener(this);
		// Both shops and the stone shop start hidden; the flags and Move objects control them
		// afterwards.
		uiShopSeed.setVisible(false);
		uiShopSeed2.setVisible(false);
		uiShopStone.setVisible(false);
		seedSpine = new SpineUtil();
		seedSpine.init(SpineDef.spine_PC_Gourddraw_json,
				SpineDef.PC_Gourddraw_shaking);
		// Both shop movements use the seed_bg01 width from the second seed layout.
		float width = uiShopSeed2.getComponent("seed_bg01")
				.getWidth();
		shopSeedMove2 = new Move(uiShopSeed2, width);// 初始化
		shopStoneMove = new Move(uiShopStone, width);// 初始化
		numSeedOfBrass = (CCLabelAtlas) uiShopSeed
				.getComponent(UIStr.json_shop_seed_num_01);
		numSeedOfSilver = (CCLabelAtlas) uiShopSeed
				.getComponent(UIStr.json_shop_seed_num_02);
		numSeedOfGold = (CCLabelAtlas) uiShopSeed
				.getComponent(UIStr.json_shop_seed_num_03);
		btnyijianchengshu = (CCButton) ui.getComponent(UIStr.json_farm01_Button_ripe02);
		priceOfBrass = (CCLabelAtlas) uiShopSeed
				.getComponent("icon_num01");
		priceOfSilver = (CCLabelAtlas) uiShopSeed
				.getComponent("icon_num02");
		priceOfGold = (CCLabelAtlas) uiShopSeed
				.getComponent("icon_num03");
		priceOfBrass.setNumber(PRICESEEDOFBRASS + "");
		priceOfSilver.setNumber(PRICESEEDOFSLIVER + "");
		priceOfGold.setNumber(PRICESEEDOFGOLD + "");
		close = (CCButton) ui.getComponent(UIStr.json_farm01_farm_button_back);
		// The base x values must be read before updateSeedNum moves the labels.
		seed1X = numSeedOfBrass.getX();
		seed2X = numSeedOfSilver.getX();
		seed3X = numSeedOfGold.getX();

		seed4X = seed1X + 7 *GameConfig.f_zoom;
		seed5X = seed2X + 7 *GameConfig.f_zoom;
		seed6X = seed3X + 7 * GameConfig.f_zoom;

		updateSeedNum();

		CCButton btn = (CCButton) ui.getComponent("farmp01");
		// Each sparkle effect is centred on its button and only drawn while the matching free
		// offer is available.
		btnPe[0] = (ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_LongButton_00_p));
		btnPe[0].setPosition(btn.getX() + btn.getWidth() / 2,
				btn.getY() + btn.getHeight() / 2);

		btn.setNoAdjustScale(true);

		btn = (CCButton) ui.getComponent("farmp02");
		btnPe[1] = (ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_LongButton_00_p));
		btnPe[1].setPosition(btn.getX() + btn.getWidth() / 2,
				btn.getY() + btn.getHeight() / 2);
		btn.setNoAdjustScale(true);

	

		landLockAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_icon_lock_png);

		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);

		getSeedeEffect = ParticleUtil.getParticleFromPool(
				ParticleDef.particle_PC_Gourd_shakingEF_p);
		getSeedeEffect.setPosition(GameConfig.SW / 2, GameConfig.SH / 2);

		tempCom_coin = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(GameData.getmoney() + "");
		tempCom_diamond = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(GameData.getgem() + "");
		greenAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_zl01_png);
		blueAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_zl02_png);
		purpleAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_zl03_png);
		arrowLeft = (CCImageView) ui.getComponent("farrow_left");
		arrowRight = (CCImageView) ui.getComponent("farrow_right");

		currentDate = Calendar.getInstance();
		time = System.currentTimeMillis();
		// Finds the first locked plot, which is the only one the lock and unlock buttons act on.
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] == -2) {
				curLockId = i;
				break;
			}
		}
		// Keeps the row offset of the last plot built; plot 29 is in row (29 % 6) / 3 = 1, so this
		// ends up as h plus the spacing and places the page dots below the second row.
		float distanceY=0;
		for (int i = 0; i < 30; i++) {
			UI_Farm_land landInfo = new UI_Farm_land(i);
			float y = landWorldY * GameConfig.f_zoomy;
			if (GameConfig.usePadAjust
					&& (float) GameConfig.SW / GameConfig.SH > GameConfig.checkPadScale) {
				y = (landWorldY - 50) * GameConfig.f_zoomy;
				arrowLeft.setWorldXY(0,-50* GameConfig.f_zoomy);
				arrowRight.setWorldXY(0,-50* GameConfig.f_zoomy);
				

			}
			float distanceY1 = (i % 6) / 3;
			float ex = 0;
			if (GameData.ispad()) {
				ex = 8 * GameConfig.f_zoomy;
				distanceY = distanceY1
						* (landInfo.getHeight() - (-8 * GameConfig.f_zoomy));

			} else {
				ex = 50 * GameConfig.f_zoomy;
				distanceY = distanceY1
						* (landInfo.getHeight() - (-50 * GameConfig.f_zoomy));

			}
			
			float curDistanceY = distanceY1
					* (landInfo.getHeight() + ex);
			y -= curDistanceY;

			// Unlike initLandList, a plot that finished while the screen was closed here also gets
			// player_time_ripe = player_time + getTimeBySkills(i), which starts its coin cycle.
			if (GameData.player_beibao[i][0] > 0) {
				long time = (System.currentTimeMillis() - GameData.player_time[i]) / 1000
						- GameData.player_beibao[i][0];
				if (time < 0) {
					landInfo.setTime(Math.abs(time));
					landInfo.SetHMS();
				} else {
					GameData.player_beibao[i][0] = 0;
					GameData.player_time_ripe[i] = GameData.player_time[i]
							+getTimeBySkills(i) ;
					GameData.setTujianVegs(GameData.getVegID(i));

				}
			} else if (GameData.player_beibao[i][0] == EMPTY) {
				landInfo.setTime(-1);
			} else if (GameData.player_beibao[i][0] == -2) {
				landInfo.setTime(-1);
				landInfo.setStatus(-2);
			} else if (GameData.player_beibao[i][0] == RIPE) {
				landInfo.setTime(0);
				landInfo.setStatus(0);
			}
			float distanceX = i % 3;
			float curDistanceX = distanceX
					* (landInfo.getWidth() +10 *GameConfig.f_zoom);
			landInfo.initialize(this, 5 *GameConfig.f_zoom + curDistanceX
					+ (i / 6) * GameConfig.SW, y);

			if (GameData.player_beibao[i][0] > 0) {
				landInfo.setVegAtlasRegion(
						getVegByStatus(GameData.player_beibao[i][0], i), false);
			} else if (GameData.player_beibao[i][0] == 0) {
				landInfo.setVegAtlasRegion(
						getVegByStatus(GameData.player_beibao[i][0], i), true);
				TextureAtlas.AtlasRegion paling = getPalingBySkills(GameData.player_beibao[i] );
				landInfo.setLandPaling(paling);
				landInfo.setLandPalingVisible(true);
				
				if (GameData.player_time[i] > 0) {
					landInfo.setNewVisible(true);
					GameData.player_time[i] = -2;
				}
				for (int j = 0; j < GameData.player.length; j++) {
					if (GameData.player[j] > -1) {
						if (GameData.player[j] == i) {
							landInfo.setEquipedVisible(true);
						}
					}

				}
			} else {
				landInfo.setVegAtlasRegion(null, true);
			}
			if (curLockId == i) {
				landInfo.setLandStatusAtlasRegion(landLockAtlasRegion);

			}
			if (landInfo.getTime() > 0) {
				landInfo.setBtnVisable(true);
				landInfo.setVisable(true);
			} else {
				landInfo.setBtnVisable(false);
			}
			landList.add(landInfo);
		}

		CCButton btnTree = (CCButton) ui.getComponent("Button_tree");

		peTreEffect = ParticleUtil.getParticleFromPool(
				ParticleDef.particle_SL_tree_p);
		peTreEffect.setPosition(GameConfig.SW / 2,
				btnTree.getY() + btnTree.getHeight() / 2 + 40 * GameConfig.f_zoom);

		// Shows the ripen-all button once player_beibao has any rows; run hides it again if no
		// plot is growing.
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] > 0) {
				btnyijianchengshu.setVisible(true);
				break;
			}
			if(i==GameData.player_beibao.length-1){
				btnyijianchengshu.setVisible(true);
			}
		}

		pageButtonRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_farm_dot_png);
		// Five page dots centred on the screen: dot i has x = SW/2 - w * (2 - i). Example: w 20
		// and SW 800 give 360, 380, 400, 420 and 440.
		int pageNum = 5;
		for (int i = 0; i < pageNum; i++) {
			CCButton pageButton = new CCButton(pageButtonStr + i,
					pageButtonRegion);
			float y = landWorldY * GameConfig.f_zoomy;
		
			float x = GameConfig.SW / 2 - pageButton.getWidth() * (2 - i);
			pageButton.setX(x);
			pageButton.setY(y -distanceY-pageButton.getHeight()-48.0F * GameConfig.f_zoomx);
			pageButton.addUITouchListener(this);
			landPageButtons.add(pageButton);
		}
		// Every stop is SW - 10 * f_zoom; these stops and the 5 * f_zoom start are passed to the
		// pager.
		int [] jiedian=new int [pageNum];
		for (int i = 0; i < jiedian.length; i++) {
			jiedian[i]=(int) (GameConfig.SW-10*GameConfig.f_zoom);
		}
		
		tuodong.init((int) (5*GameConfig.f_zoom), jiedian);

		setPage(0);

		tree_imageButton = (CCButton) ui.getComponent("Button_tree");

		Jiaoxue.instance().begin(4,null,null);
		// The unlock animation is queued when tutorial step 7 has begun but step 16 index 1 has
		// not; the tree button is touchable only after step 7 and step 16 (or 16 index 0) have
		// begun.
		if(Jiaoxue.instance().isbegin(7)){
			if(!Jiaoxue.instance().isbegin(16,1)){
				startTreeunLockPlay();
				
			}
			if (Jiaoxue.instance().isbegin(16) ||Jiaoxue.instance().isbegin(16,0)) {
				this.tree_imageButton.setTouchAble(true);
			}else{
	        this.tree_imageButton.setTouchAble(false);

			}
		}else{
	        this.tree_imageButton.setTouchAble(false);

		}

		this.treeFlusheffect = ParticleUtil.getParticleFromPool(
				ParticleDef.particle_SL_LuckyTree_00_p);
		ParticleUtil.scaleEffect(this.treeFlusheffect,0.6f);
		this.rewardBackAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		// Sets the free-offer buttons and their timers before the first frame.
		updateFreeTime();
		GameData.mandi(34, "JinRuNongChang");
        GameData.getInstance().save();

		return false;

	}

	@Override
	public void loadAssetManager() {
		// release unloads each asset added here, so any new asset needs a matching unload there.
		ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_tree_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_LuckyTree_00_p);
		ResourceManager.addParticle(ParticleDef.particle_PC_Gourd_magicEF_p);
		ResourceManager.addParticle(ParticleDef.particle_PC_Gourd_shakingEF_p);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
		ResourceManager.addSound(AudioDef.Sound_slide_ogg);
		ResourceManager.addSound(AudioDef.Sound_matrue_ogg);
		SpineData.load(SpineDef.spine_SL_Rotation_json);
		SpineData.load(SpineDef.spine_PC_Gourddraw_json);
		ResourceManager.addParticle(ParticleDef.particle_SL_LongButton_00_p);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		// The four layouts are created here, and initialize relies on them.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_farm01_json));
		ui.loadAllTextureAtlas(false);
		uiShopSeed = Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_seed_json));
		uiShopSeed.loadAllTextureAtlas(false);
		uiShopSeed2 = Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_seed02_json));
		uiShopSeed2.loadAllTextureAtlas(false);
		uiShopStone = Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_seed03_json));
		uiShopStone.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Open reward panels take the key first; otherwise the back key is ignored during a draw
		// animation or an active tutorial.
		if (reward != null) {
			reward.onKeyUp(keyCode, event);
		} else if (rewardStone != null) {
			rewardStone.onKeyUp(keyCode, event);
		} else if (!isLuckDraw && keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			// back key
			if (isShopSeed) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				isShopSeed = false;
				shopSeedMove2.changeStatus();
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				// Leaving the farm goes back according to enterType, the same way as the back
				// button.
				GameManager.ChangeModule(null);
				switch(this.enterType){
				case DAXUANGUAN:
					 GameManager.ResetToRunModule(new UI_xuanguan_da());
					break;
				case XIAOXUANGUAN:
					 GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
					break;
				default:
					 GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
				}
			}
			ad5.reset();
		}
		return false;
	}

	@Override
	public void run() {
		// Fires once, on the second frame after this screen opens.
		if(++adFrame == 2)
			Ad.showAd(2);
		ad5.show();
		((CCLabelAtlas) this.ui.getComponent("fpnum01")).setNumber(GameData.freeshengji+"");
		AudioUtil.PlayMusic(AudioDef.Music_farm_ogg);
		if (newdi) {
			newdi = false;
			GameManager.forbidModule(new UI_Farm_TISHI());
		}
		// While a shop is open, the effect follows the spine's "box" rectangle and restarts each
		// time it completes.
		if (isShopSeed == true) {
			this.x = this.seedSpine.getRect("box").getX();
			this.y = this.seedSpine.getRect("box").getY();

			this.getSeedeEffect.setPosition(x, y);

			ParticleUtil.update(this.getSeedeEffect);
			if (getSeedeEffect.isComplete()) {
				getSeedeEffect.start();

			}
		}
		if (isShopStone == true) {
			this.x = this.seedSpine.getRect("box").getX();
			this.y = this.seedSpine.getRect("box").getY();

			this.getSeedeEffect.setPosition(x, y);

			ParticleUtil.update(this.getSeedeEffect);
			if (getSeedeEffect.isComplete()) {
				getSeedeEffect.start();

			}
		}
		ParticleUtil.update(this.btnPe[0]);
		ParticleUtil.update(this.btnPe[1]);

		tuodong.run();
		if (tuodong.getpage() == 0) {
			arrowLeft.setVisible(false);

			arrowRight.setVisible(true);

		} else if (tuodong.getpage() == 4) {
			arrowLeft.setVisible(true);
			
			arrowRight.setVisible(false);
		}else{
			arrowLeft.setVisible(true);

			arrowRight.setVisible(true);

		}
		

		// Applies sub-module results and ticks plot countdowns before the overlay movement and
		// visibility checks that depend on them.
		updateTime();
		if (this.isShopSeed) {
			shopSeedMove2.updateStatus();
		}
		if (this.isShopStone) {
			shopStoneMove.updateStatus();
		}
		// When a shop's movement returns to state 0 the shop is closed, so its input routing and
		// drawing stop.
		if (this.shopSeedMove2.mm_status == 0) {
			this.isShopSeed = false;

		}
		if (this.shopStoneMove.mm_status == 0) {
			this.isShopStone = false;
		}

		updateMoney();
		updateSeedNum();
		if (pe != null) {
			ParticleUtil.update(pe);
		}
		if(peTreEffect!=null){
			ParticleUtil.update(peTreEffect);
		}
		// Updates every ripening effect from a ripen-all, including ones already finished.
		for (int i = 0; i < peall.length; i++) {
			if(peall[i]!=null){
				ParticleUtil.update(peall[i]);
			}
		}

		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] > 0) {
				btnyijianchengshu.setVisible(true);
				break;
			}
		}
           // With sharing enabled and share flag 0 still set, the first ripe plot with pinzhi 3
           // opens UI_share(0); clearing the flag stops it from opening again.
           if(Platform.platform.isShareEnable()){
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] == 0) {
				if (GameData.isfenxiang[0]) {
					if (GameData.getPlaypinzhi(i) == 3) {

						GameData.isfenxiang[0] = false;
						GameManager.forbidModule(new UI_share(0));

					}
				}

			}
		}
           }
		// Hides the ripen-all button when every plot is ripe, empty or locked; num only reaches
		// the length on the last index.
		int num = 0;
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] <= 0) {
				num++;
			}
			if (num == GameData.player_beibao.length) {
				btnyijianchengshu.setVisible(false);
				num=0;
			}

		}

		// Opens the seed shop when another module asked for it through showShopseed.
		if (showShopseed) {
			this.isShopSeed = true;
			this.shopSeedMove2.changeStatus();
			showShopseed = false;
		}
		updateTreeUnlockPlay();
		if (UI_luckyTree.reachTime()) {
			updateTreeflushTime();
		}
		updateLandCoin();
		// Shows collect-all only while at least one ripe plot has waited 300 seconds.
		if (getAllBtnVisible()) {
			this.ui.getComponent("allget_button").setVisible(true);
		} else {
			this.ui.getComponent("allget_button").setVisible(false);

		}
		// When the magic animation completes, the spine returns to shaking and the seed reward
		// panel opens for btnSeedIndex - 1 (0 to 3).
		if (isShopSeed == true) {
			if (isLuckDraw == true) {
				if (seedSpine.isComplete()) {
					isLuckDraw = false;
					seedSpine.setAction(SpineDef.PC_Gourddraw_shaking, false,
							null);
					reward = new UI_farmSeedReward(btnSeedIndex - 1, this);
					reward.initialize();

				}
			}

			// The gourd sits at SH/2 + SH/20, and 35 * f_zoom lower on pads. Example: SH 720 gives
			// y = 396 on phones.
			if (GameData.ispad()) {
				seedSpine.update(GameConfig.SW / 2, GameConfig.SH / 2 + GameConfig.SH /  20 - GameConfig.f_zoom* 35, 1.00f, 1.00f, 1f,
						false, false, null);
			} else {
				seedSpine.update(GameConfig.SW / 2, GameConfig.SH / 2 +GameConfig.SH / 20, 1.00f, 1.00f, 1f,
						false, false, null);
			}
			if (reward != null) {
				reward.run();
			}

			
		}
		if (isShopStone == true) {
			if (isLuckDraw == true) {
				if (seedSpine.isComplete()) {
					isLuckDraw = false;
					seedSpine.setAction(SpineDef.PC_Gourddraw_shaking, false,
							null);
					// The stone reward uses btnSeedIndex as parsed, without the -1 applied to seed
					// draws.
					rewardStone = new UI_farmStoneReward(btnSeedIndex, this);
					rewardStone.initialize();

				}
			}

			if (GameData.ispad()) {
				seedSpine.update(GameConfig.SW / 2, GameConfig.SH / 2 + GameConfig.SH / 20- GameConfig.f_zoom* 35, 1.00f, 1.00f, 1f,
						false, false, null);
			} else {
				seedSpine.update(GameConfig.SW / 2, GameConfig.SH / 2 +GameConfig.SH / 20, 1.00f, 1.00f, 1f,
						false, false, null);
			}
			if (rewardStone != null) {
				rewardStone.run();
			}
			

		
		}

	}

	@Override
	public void paint() {

		ui.paint();

		

		if (GameData.isFreeTime1 == 1) {

			ParticleUtil.draw(btnPe[0]);

		}
		if (GameData.isFreeTime2 == 1) {
			ParticleUtil.draw(btnPe[1]);

		}
		if (UI_luckyTree.reachTime()==true) {
			
			ParticleUtil.draw(this.treeFlusheffect);

		}

		// ex adds one stop width (SW - 10 * f_zoom) per page. Because each plot's x already
		// includes page * SW from initialize, j * SW is subtracted in the paint call, leaving the
		// pager offset. Example: page 1 draws at tuodong.x + jiange + ex - SW.
		int ex=0;
		for (int j = 0; j < tuodong.jiedian.length; j++) {
			int px =tuodong.x + tuodong.jiange * j+ex;
			for (int i = 0; i < 6; i++) {
				int realIndex = j * 6 + i;
				if (realIndex >= landList.size()) {
					break;
				}
				UI_Farm_land landinfo = landList.get(realIndex);
				// While a collect animation runs, setOrigin is called with 2 * f_zoomy each frame
				// until the origin reaches 30 * f_zoomy; then the origin resets, the coin image
				// hides and the animation ends.
				if (landinfo.isAdding()) {
					if(landinfo.getOrigin()<30* GameConfig.f_zoomy){
						landinfo.setOrigin(2* GameConfig.f_zoomy);
					}else{
						landinfo.initOrigin();
						landinfo.setImgCoinVisible(false);
						landinfo.setIsAding(false);
						
					}
				}
				

				landinfo.paint(px - j * GameConfig.SW, 0, landinfo.getOrigin());

			}
			ex+=(int) (GameConfig.SW-10*GameConfig.f_zoom);
		}

		for (int i = 0; i < landPageButtons.size(); i++) {
			landPageButtons.get(i).paint();
		}

		if (isShopSeed == true) {
			// The backdrop starts at -30 * f_zoom and is scaled to one more than the
			// screen-to-region ratio so it covers past every edge.
			DrawUtil.draw(this.backAtlasRegion,-30 *GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
					(float) GameConfig.SW / this.backAtlasRegion.getRegionWidth() + 1,
					(float) GameConfig.SH / this.backAtlasRegion.getRegionHeight() + 1, 0,
					false, false);
			uiShopSeed2.paint();
			// The gourd, its effect and the reward are drawn only once the shop movement has
			// reached state 2.
			if (shopSeedMove2.mm_status == 2) {
				if (showBlack) {
					DrawUtil.draw(this.backAtlasRegion,-30 *GameConfig.f_zoom, -30 *GameConfig.f_zoom, 0, 0,
							(float) GameConfig.SW
									/ this.rewardBackAtlasRegion
											.getRegionWidth() + 1,
							(float) GameConfig.SH
									/ this.rewardBackAtlasRegion
											.getRegionHeight() + 1, 0, false,
							false);
				}
				this.seedSpine.draw();
				ParticleUtil.draw(this.getSeedeEffect);

				if (reward != null) {
					reward.paint();
				}

			}

		}
		if (isShopStone == true) {
			DrawUtil.draw(this.backAtlasRegion,-30 *GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
					(float) GameConfig.SW / this.backAtlasRegion.getRegionWidth() + 1,
					(float) GameConfig.SH / this.backAtlasRegion.getRegionHeight() + 1, 0,
					false, false);
			uiShopStone.paint();
			if (shopStoneMove.mm_status == 2) {
				if (showBlack) {
					DrawUtil.draw(this.backAtlasRegion,-30 *GameConfig.f_zoom, -30 *GameConfig.f_zoom, 0, 0,
							(float) GameConfig.SW
									/ this.rewardBackAtlasRegion
											.getRegionWidth() + 1,
							(float) GameConfig.SH
									/ this.rewardBackAtlasRegion
											.getRegionHeight() + 1, 0, false,
							false);
				}
				this.seedSpine.draw();
				ParticleUtil.draw(this.getSeedeEffect);
				if (rewardStone != null) {
					rewardStone.paint();
				}
			}
		}
		if(pe!=null){
			ParticleUtil.draw(pe);
		}
		if(peTreEffect!=null){
			ParticleUtil.draw(peTreEffect);
		}
		for (int i = 0; i < peall.length; i++) {
			if(peall[i]!=null){
				ParticleUtil.draw(peall[i]);

			}
		}

		

	}

	@Override
	public void release() {
		ResourceManager.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_tree_p);
		ResourceManager.unload(ParticleDef.particle_SL_LuckyTree_00_p);
		ResourceManager.unload(ParticleDef.particle_PC_Gourd_magicEF_p);
		ResourceManager.unload(ParticleDef.particle_PC_Gourd_shakingEF_p);
		ui.unLoadAllTextureAtlas();
		uiShopSeed.unLoadAllTextureAtlas();
		uiShopSeed2.unLoadAllTextureAtlas();
		uiShopStone.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_LongButton_00_p);

		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.unload(AudioDef.Sound_upgrade_ogg);
		ResourceManager.unload(AudioDef.Sound_slide_ogg);
		ResourceManager.unload(AudioDef.Sound_matrue_ogg);

		SpineData.unload(SpineDef.spine_SL_Rotation_json);
		SpineData.unload(SpineDef.spine_PC_Gourddraw_json);
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);

		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);

	}

	/**
	 * Ends tracking of the plot that opened a sub-module, so updatelandlist ignores
	 * landOperateState until another plot is tapped.
	 */
	public void resetCurId() {
		this.curLandId = -1;
	}

	/**
	 * Clamps the page to the dot range and dims all other dots to half alpha. Example: setPage(7)
	 * with 5 dots selects page 4.
	 */
	public void setPage(int page) {

		if (page < 0) {
			page = 0;
		} else if (page > landPageButtons.size() - 1) {
			page = landPageButtons.size() - 1;
		}
		this.curPage = page;
		for (int i = 0; i < landPageButtons.size(); i++) {
			if (i != page) {
				landPageButtons.get(i).setAlpha(0.5f);

			} else {
				landPageButtons.get(i).setAlpha(1f);

			}
		}
	}

	/**
	 * The guard stops a second tap from restarting the draw animation while one is still playing.
	 */
	public void setSpineAction() {

		if (!isLuckDraw) {
			this.seedSpine.setAction(SpineDef.PC_Gourddraw_magic, false, null);
			isLuckDraw = true;
			showBlack = true;
		}

	}

	public void shouhuoCoin(long curTime, int i) {
	}

	/**
	 * Adds one 300-second block of coins for the plot's star and resets the counter to 0 once it
	 * reaches the cap. Example: star 4 adds 60, and the 72nd call reaches 4320 and resets.
	 */
	public void updateCoinNum(int landIndex) {
		int star = getStars(landIndex);
		for (int i = 1; i <= 4; i++) {
			if (star == i) {
				GameData.player_coinNum[landIndex] += coinNumPreMin[i - 1];
				if (GameData.player_coinNum[landIndex] >= coinUpperLimit[i - 1]) {
					ReSetLandCoins(landIndex);
				}
				break;
			}
		}

		GameData.getInstance().save();
	}

	/**
	 * Shows the two free offers only after tutorial step 5 has begun; otherwise both flags become
	 * -1 and the buttons hide. A flag of 0 means counting down and 1 means available.
	 */
	public void updateFreeTime() {
		if (Jiaoxue.instance().isbegin(5)) {
			CCButton btn = (CCButton) ui.getComponent("farmp01");
			btn.setVisible(true);
			 btn = (CCButton) ui.getComponent("farmp02");
			btn.setVisible(true);
			long time1 = System.currentTimeMillis();
			if (GameData.FreeTime1 >= 0 && time1 - GameData.FreeTime1 < GameData.FreeTime1_num) {
				GameData.isFreeTime1 = 0;
				// Remaining milliseconds are split into minutes and seconds. Example: a 600000 ms
				// period with 125000 ms elapsed leaves 475000, shown as "07" and "55".
				int  ms=(int)(GameData.FreeTime1_num-(time1-GameData.FreeTime1))/60000;
				int  ss=(int)((GameData.FreeTime1_num-(time1-GameData.FreeTime1))/1000)%60;
			
				((CCImageView) ui.getComponent("fptext01")).setVisible(false);
				((CCImageView) ui.getComponent("time01")).setVisible(true);
				((CCLabelAtlas) ui.getComponent("min01")).setNumber((ms<10?"0":"")+ms);
				((CCLabelAtlas) ui.getComponent("sec01")).setNumber((ss<10?"0":"")+ss);
				

			} else {
				GameData.isFreeTime1 = 1;
				((CCImageView) ui.getComponent("fptext01")).setVisible(true);
				((CCImageView) ui.getComponent("time01")).setVisible(false);
				

			}
			if (GameData.FreeTime2 >= 0 && time1 - GameData.FreeTime2 < GameData.FreeTime2_num) {
				GameData.isFreeTime2 = 0;
				
				int  ms=(int)(GameData.FreeTime2_num-(time1-GameData.FreeTime2))/60000;
				int  ss=(int)((GameData.FreeTime2_num-(time1-GameData.FreeTime2))/1000)%60;

				((CCImageView) ui.getComponent("fptext02")).setVisible(false);
				((CCImageView) ui.getComponent("time02")).setVisible(true);
				((CCLabelAtlas) ui.getComponent("min02")).setNumber((ms<10?"0":"")+ms);
				((CCLabelAtlas) ui.getComponent("sec02")).setNumber((ss<10?"0":"")+ss);
			
				

			} else {
				// The 10% roll for FreeTime2_id runs only on the change to available, so the icon
				// does not flip on later calls.
				if (GameData.isFreeTime2 != 1) {
					GameData.isFreeTime2 = 1;
					((CCImageView) ui.getComponent("fptext02")).setVisible(true);
					((CCImageView) ui.getComponent("time02")).setVisible(false);
					if (Library2.throwDice(0, 100) < 10) {
						GameData.FreeTime2_id = 1;
					} else {
						GameData.FreeTime2_id = 0;
					}
				
				}
				if (GameData.FreeTime2_id == 1) {
					((CCImageView) ui.getComponent("fpseed01"))
							.setVisible(true);
					((CCImageView) ui.getComponent("fpseed")).setVisible(false);
				} else {
					((CCImageView) ui.getComponent("fpseed")).setVisible(true);
					((CCImageView) ui.getComponent("fpseed01")).setVisible(false);
				}

			}
		} else {
			GameData.isFreeTime1 = -1;
			GameData.isFreeTime2 = -1;
			((CCButton) ui.getComponent("farmp01")).setVisible(false);
			((CCButton) ui.getComponent("farmp02")).setVisible(false);

		}

	}

	/**
	 * Marks the plot ripe and records its vegetable in the collection; the plot's timestamps are
	 * left unchanged.
	 */
	public void updateGameDate(int landId) {

		GameData.player_beibao[landId][0] = RIPE;// 成熟
		GameData.setTujianVegs(GameData.getVegID(landId));

	}

	/**
	 * For a ripe plot, shows the coin indicator and makes it touchable once 300 seconds have
	 * passed since player_time_ripe; otherwise the coin spine is cleared.
	 */
	public void updateLandCoi(int landIndex) {
		UI_Farm_land landInfo = landList.get(landIndex);

		if (landInfo.getTime() == 0) {
			int star = getStars(landIndex);
			for (int i = 1; i <= 4; i++) {
				if (star == i) {

					long curTimes = System.currentTimeMillis();
					int time = (int) ((curTimes - GameData.player_time_ripe[landIndex])/ 1000);
					if (time >= 300) {
						landInfo.setSpineCoin();
						landInfo.setbtnCoinSpine();
						landInfo.setTouch(true);
						landInfo.updateCoin();

					} else {
						landInfo.setSpineCoinNull();
					}

					break;
				}
			}

		}

	}

	public void updateMoney() {
		tempCom_coin.setNumber(GameData.getmoney() + "");
		tempCom_diamond.setNumber(GameData.getgem() + "");
	}

	/**
	 * Applies sub-module results first, then does at most one tick per call once a full second has
	 * passed. A tick recomputes each growing plot's remaining time from its timestamps, decrements
	 * it, switches the growth image at the half-way point and ripens plots that reach 0. Calls
	 * between ticks refresh the ripe plots' images and markers.
	 */
	public void updateTime() {
		updatelandlist();

		curTime = System.currentTimeMillis();
		long s = (curTime - time)/ 1000;
		if (s > 0 ) {

			time = curTime;

			for (int i = 0; i < landList.size(); i++) {
				UI_Farm_land landInfo = landList.get(i);

				if (GameData.player_beibao[i][0]> 0) {
					// Remaining time is recomputed from the timestamps, so the displayed countdown
					// follows the wall clock even if some ticks were skipped.
					long time = Math.abs(curTime- GameData.player_time[i]) / 1000
									- GameData.player_beibao[i][0];
					if (time < 0) {

						landInfo.setTime(Math.abs(time));

					} else {
						landInfo.setTime(0);
						GameData.player_beibao[i][0] = RIPE;
						// Ripening sets player_time_ripe to now, which starts the coin cycle, and
						// -2 marks the plot as already shown as new.
						GameData.player_time_ripe[i] = curTime;
						GameData.player_time[i] = -2;
						landInfo.setNewVisible(true);
						
						
					}
				}
			
				if (landInfo.getTime() > 0) {
					landInfo.setTime(landInfo.getTime() - 1);

					landInfo.SetHMS();

					landInfo.updateTime();
					// Remaining time at or above half the length shows grow01 and below half shows
					// grow02; the vegstatus flags make each image change happen once per stage.
					if (landInfo.getTime() >= GameData.player_beibao[i][0]/ 2) {
						if (!landInfo.isVegstatus1()) {
							landInfo.setVegAtlasRegion(
									ResourceManager.getAtlasRegion(CocoUIDef.farm_grow01_png),
									false);
							landInfo.setVegstatus1(true);
						}

					} else if (landInfo.getTime() > 0 && landInfo.getTime()< GameData.player_beibao[i][0] / 2
									&& !landInfo.isVegstatus2()) {
						landInfo.setVegAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.farm_grow02_png), false);
						landInfo.setVegstatus2(true);

					}
					// The final countdown second: the plot becomes ripe with its timestamps,
					// quality frame, sound, effect and a save.
					if (landInfo.getTime() == 0) {
						landInfo.setVegAtlasRegion(Vegetable.getVeg(i), true);
						if (landInfo.isVegstatus1()) {
							landInfo.setVegstatus1(false);
						}
						if (landInfo.isVegstatus2()) {
							landInfo.setVegstatus2(false);
						}
					

						GameData.player_beibao[i][0] = RIPE;// 成熟
						GameData.setTujianVegs(GameData.getVegID(i));

						GameData.player_time[i] = -2;
						GameData.player_time_ripe[i] = curTime;

						landInfo.setLandPaling(getPalingBySkills(GameData.player_beibao[i] ));
						AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);
						pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
						pe.setPosition(landInfo.getLandX(),
								landInfo.getLandY());
						landInfo.setNewVisible(true);
						landInfo.setLandPalingVisible(true);
						landInfo.setVisable(false);
						landInfo.setBtnVisable(false);
						GameData.getInstance().save();

					}
				}
			}
		} else {
			for (int i = 0; i < landList.size(); i++) {
				UI_Farm_land landInfo = landList.get(i);
				if (landInfo.getTime() == 0) {
					landInfo.setVegAtlasRegion(Vegetable.getVeg(i), true);
					if (landInfo.isVegstatus1()) {
						landInfo.setVegstatus1(false);
					}
					if (landInfo.isVegstatus2()) {
						landInfo.setVegstatus2(false);
					}
					TextureAtlas.AtlasRegion paling = getPalingBySkills(GameData.player_beibao[i] );
					landInfo.setLandPaling(paling);
					landInfo.setLandPalingVisible(true);
					landInfo.setVisable(false);
					landInfo.setBtnVisable(false);
					// Shows the equipped marker when some player slot points at this plot and
					// hides the new marker in that case.
					for (int j = 0; j < GameData.player.length; j++) {
						if (GameData.player[j] != landInfo.landId) {
							landInfo.setEquipedVisible(false);

						} else {
							landInfo.setEquipedVisible(true);
							if (landInfo.newIsVisible()) {
								landInfo.setNewVisible(false);

							}
							break;
						}

					}
					// State 3 on a ripe plot clears its new marker and is consumed here.
					if (GameData.landOperateState[i] == 3) {
						if (landInfo.newIsVisible()) {
							landInfo.setNewVisible(false);
						}
						GameData.landOperateState[i] = -1;
						GameData.getInstance().save();
					}

				}

			}

		}
		updateFreeTime();

	}

	public void updateTreeUnlockPlay() {
		if (playUnlockTree) {
			endTreeUnlockPlay();

		}
	}

	

	void updateTreeflushTime() {
		if (this.treeFlusheffect.isComplete()) {
			this.treeFlusheffect.setPosition(tree_imageButton.getX() + tree_imageButton .getWidth() / 2, tree_imageButton
					.getY() + tree_imageButton.getHeight() / 2);
			this.treeFlusheffect.start();
		} else {
			this.treeFlusheffect.setPosition(tree_imageButton.getX()
					+ tree_imageButton.getWidth() / 2, tree_imageButton.getY()
					+ tree_imageButton.getHeight() /2);
			ParticleUtil.update(this.treeFlusheffect);

		}
	}

	public void updatelandlist() {
		// State 0 means a seed was sown: the countdown starts from the growth length stored in
		// player_beibao.
		if (curLandId > -1 && GameData.landOperateState[curLandId] == 0) {
			landList.get(curLandId).setTime(GameData.player_beibao[curLandId][0]);
			landList.get(curLandId).SetHMS();
			landList.get(curLandId).setVisable(true);
			landList.get(curLandId).setBtnVisable(true);
			GameData.landOperateState[curLandId] = -1;
			GameData.getInstance().save();
			resetCurId();
		} else if (curLandId > -1 && GameData.landOperateState[curLandId] == 1) {
			UI_Farm_land landInfo = landList.get(curLandId);
			GameData.landOperateState[curLandId] = -1;
			int timeLevel = 0;
			for (int i = 0; i < GameData.baoshiTime.length; i++) {
				int prev = i - 1;
				if (prev >= 0 && landInfo.getTime() > GameData.baoshiTime[prev] * 60
						&& landInfo.getTime() <= GameData.baoshiTime[i] * 60) {
					timeLevel = i;
				}
			}
			String[] name = new String[] { "time=" + timeLevel };
			Platform.platform.collectUserData("timeSaver", name);
			GameData.mandi(12, "BaoShiJiaSu");
			GameData.player_time[curLandId] = -2;
			AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);
			GameData.player_beibao[curLandId][0] = RIPE;
			GameData.player_time_ripe[curLandId] = System.currentTimeMillis();
			GameData.setTujianVegs(GameData.getVegID(curLandId));
			pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
			pe.setPosition(landInfo.getLandX(), landInfo.getLandY());
			landInfo.setTime(0);
			landInfo.setNewVisible(true);
			GameData.getInstance().save();
			resetCurId();
		} else if (curLandId <= -1 || GameData.landOperateState[curLandId] != 2) {
			// State 3 clears the plot view and resets its timestamps and coin counter to their
			// empty values.
			if (curLandId > -1 && GameData.landOperateState[curLandId] == 3) {
				landList.get(curLandId).setTime(-1);
				landList.get(curLandId).setVegAtlasRegion(null, true);
				landList.get(curLandId).setLandPalingVisible(false);
				landList.get(curLandId).setNewVisible(false);
				landList.get(curLandId).setCoinVisible(false);
				GameData.player_time[curLandId] = -1;
				GameData.player_time_ripe[curLandId] = -1;
				GameData.player_coinNum[curLandId] = 0;
				GameData.getInstance().save();
				resetCurId();
			} else if (GameData.ischengshu) {
				long curTimes = System.currentTimeMillis();
				for (int i = 0; i < landList.size(); i++) {
					UI_Farm_land landInfo = landList.get(i);
					if (landInfo.getTime() > 0) {
						landInfo.setTime(0);
						peall[i] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
						peall[i].setPosition(landInfo.getLandX(), landInfo.getLandY());
						landInfo.setNewVisible(true);
						GameData.player_beibao[i][0] = RIPE;
						GameData.player_time_ripe[i] = curTimes;
						GameData.setTujianVegs(GameData.getVegID(i));
						AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);
						GameData.player_time[i] = -2;
					}
				}
				GameData.ischengshu = false;
				GameData.getInstance().save();
			}
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (reward != null) {
			reward.onTouchEvent(event);

		} else if (rewardStone != null) {
			rewardStone.onTouchEvent(event);
	
			} else if (!isLuckDraw) {
				ad5.reset();
				if (Jiaoxue.instance().isjiaoxue() && Jiaoxue.instance().isbegin(3)
						&& !Jiaoxue.instance().isbegin(4, 0)) {
					if(event.getAction() == 1)
		                 GameManager.forbidModule(new UI_JiaoxueTakeReward(this)); 
				}else{
					System.out.println(event.getX());
					System.out.println(event.getY());
					
				// Down, up and move (actions 0, 1 and 2) drive the pager. A move cancels pressing
				// on every plot, and while the pager reports effect the event stops here so a drag
				// does not also tap a plot.
				if (event.getPointerCount() == 0) {
			        if (event.getAction() == 0) {
			        	this.tuodong.onDown((int)event.getX());
			        }
			        else if (event.getAction() == 1)
			        {
			        	this.tuodong.onUP((int)event.getX());
			        	this.setPage(tuodong.page);
			        }
					
			       else if (event.getAction() == 2){
						this.tuodong.onMove((int)event.getX());
						for (int i = 0; i < landList.size(); i++) {

							landList.get(i).setPressing(false, event);
						}
			        }
					if (this.tuodong.effect) {
						return;
					}
			    }
				
				if (!isShopSeed && !isShopStone) {
					for (int i = 0; i < landList.size(); i++) {

						landList.get(i).onTouchEvent(event);
					}
					for (int i = 0; i < landPageButtons.size(); i++) {
						landPageButtons.get(i).onTouchEvent(event);
					}
					ui.onTouchEvent(event);
				} else {
					if (isShopSeed) {
						uiShopSeed2.onTouchEvent(event);
					} else if (isShopStone) {
						uiShopStone.onTouchEvent(event);
					}

				}

				}
			}

	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		if (event.isUiACTION_UP(component, UIStr.json_farm01_Button_seedshop)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			System.out.println("种子商店");
			this.isShopSeed = true;
			getSeedeEffect.start();

			shopSeedMove2.changeStatus();
		} else if (event.isUiACTION_UP(component, UIStr.json_farm01_Button_ripe02)) {
			System.out.println("一键成熟");
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Grow02());

		} else if (event.isUiACTION_UP(component, "zhengli_button")) {
			System.out.println("排序");
			// Sorting changes only GameData, so the views are rebuilt and the new order is saved.
			sortLandArray();
			initLandList();
            GameData.getInstance().save();
           
		} else if (event.isUiACTION_UP(component, "farmp01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Opens the free-offer prompt in mode 0 when offer 1 is available and mode 2 while it
			// is counting down.
			if(GameData.isFreeTime1==1){
			GameManager.forbidModule(new UI_free_tishi2(0));
			}else{
				GameManager.forbidModule(new UI_free_tishi2(2));
	
			}
			
		} else if (event.isUiACTION_UP(component, "farmp02")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(GameData.isFreeTime2==1){
				GameManager.forbidModule(new UI_free_tishi2(1));
				}else{
					GameManager.forbidModule(new UI_free_tishi2(2));
				}
			
		} else if (event.startWithUiACTION_UP(component,pageButtonStr)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Jumps the pager to the tapped page by setting its x to that page's stop.
			int id = Integer.parseInt(component.getName()
					.substring(pageButtonStr.length()));
			tuodong.page = id;
			tuodong.x = tuodong.jiedian[tuodong.page];
			this.setPage(tuodong.page);
		} else if (event.startWithUiACTION_UP(component, "landBg")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int landId = Integer.parseInt(component.getName().substring(
					"landBg".length()));
			// Only empty plots open sowing and only ripe plots open the harvest view; curLandId
			// records the plot so updatelandlist can apply the result. Growing or locked plots
			// only play the click.
			if (GameData.player_beibao[landId][0] == EMPTY) {
				GameManager.forbidModule(new UI_Farm_sowseeds(this,landId));
				this.curLandId=landId;
				} else if (GameData.player_beibao[landId][0] == RIPE) {
				this.landList.get(landId).setNewVisible(false);
				GameManager.forbidModule(new UI_Farm_chakan(this,landId));
				this.curLandId=landId;
			}

		} else if (event.isUiACTION_UP(component, "illu_button")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_illustration());
		} else if (event.startWithUiACTION_UP(component, "lock")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int landId = Integer.parseInt(component.getName().substring(
					"lock".length()));
			// Only the next purchasable plot toggles its price panel, which shows that plot's
			// unlock price.
			if (landId == curLockId) {
				if ((landList.get(landId).locked) == false) {
					landList.get(landId).locked = true;
					landList.get(landId).numLableAtlas.setNumber(getPriceOFunlockLand(landId) + "");
				} else {
					landList.get(landId).locked = false;
				}
				landList.get(landId).setLockVisable();
			}
			

		} else if (event.startWithUiACTION_UP(component, "unlock")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int landId = Integer.parseInt(component.getName().substring(
					"unlock".length()));
			// Unlocking costs getPriceOFunlockLand gems and moves the lock target to the next
			// plot, or to -1 after plot 29. Example: plot 5 costs priceUnlockLand[2] = 15 gems and
			// moves the lock icon to plot 6. The price panel closes whatever the outcome.
			int need = getPriceOFunlockLand(landId);
			if (GameData.getgem() >= need) {
				if (curLockId == landId) {
					GameData.addgem(-need, false);
					landList.get(landId).lockBtn.setVisible(false);
					GameData.player_beibao[landId][0] = EMPTY;
					curLockId++;
					if (curLockId < 30) {
						landList.get(curLockId).setLandStatusAtlasRegion(landLockAtlasRegion);
						
					}else{
						curLockId = -1;
					}
					String[] name = new String[] { "item=TuDiJieSuo" };
					Platform.platform.collectUserData("propUsed", name);  
					GameData.mandi(15, "KaiQiXinTuDi");
					GameData.getInstance().save();
				}
			} else {
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
			landList.get(landId).locked = false;
			landList.get(landId).setLockVisable();

		} else if (event.startWithUiACTION_UP(component, "water")) {
			int landId = Integer.parseInt(component.getName().substring(
					"water".length()));
			// The instant-ripen price comes from the plot's remaining seconds; the screen also
			// opens before tutorial step 4 has begun, whatever the gem balance.
			int price = getPriceByTime((int) landList.get(landId).getTime());

			if (GameData.getgem() >= price
					|| !Jiaoxue.instance().isbegin(4)) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_Grow01(this, landId, price));
			} else {

				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughDiamond());

			}

			this.curLandId = landId;

		} else if (event.isUiACTION_UP(component, "allget_button")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			long curTimes = System.currentTimeMillis();
			// Collects from every plot with a ripening timestamp above -1 that has waited 300
			// seconds. The clock restarts at now, so any partial block is dropped. Example: star 1
			// after 1000 s pays 30 coins and the extra 100 s are lost. A counter that reaches the
			// cap resets to 0.
			for (int i = 0; i < GameData.player_time_ripe.length; i++) {
				if (GameData.player_time_ripe[i] > -1) {
					long time = (curTimes - GameData.player_time_ripe[i]) / 1000;
					if (time >= 300) {
						int share = getMoney(i, curTimes);
						GameData.player_time_ripe[i] = curTimes;

						GameData.player_coinNum[i] += share;

						int star = getStars(i);

						if (GameData.player_coinNum[i] >= coinUpperLimit[star - 1]) {

							ReSetLandCoins(i);
						}

						landList.get(i).setCoinNum(share);

						landList.get(i).setImgCoinVisible(true);
						landList.get(i).setIsAding(true);
						GameData.addmoney(share, false);
					}
				}
			}

			GameData.getInstance().save();
		} else if (event.startWithUiACTION_UP(component, "coin")) {

			int landId = Integer.parseInt(component.getName().substring(
					"coin".length()));

			// Same collection for one plot; if it fires before 300 seconds, getMoney returns 0 and
			// the clock still restarts.
			long curTimes = System.currentTimeMillis();
			int share = getMoney(landId, curTimes);
			GameData.player_time_ripe[landId] = curTimes;
			int star = getStars(landId);

			GameData.player_coinNum[landId] += share;

			if (GameData.player_coinNum[landId] >= coinUpperLimit[star - 1]) {

				ReSetLandCoins(landId);

			}
			landList.get(landId).setCoinNum(share);
			landList.get(landId).setImgCoinVisible(true);
			landList.get(landId).setIsAding(true);
			GameData.addmoney(share, false);
			GameData.mandi(32, "HuoQuMianFeiJinBi");
			GameData.getInstance().save();

		} else if (event.isUiACTION_UP(component, "seed_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			shopSeedMove2.changeStatus();

		} else if (event.isUiACTION_UP(component, "seed_close3")) {

			shopStoneMove.changeStatus();

		} else if (event.isUiACTION_UP(component,
				UIStr.json_shop_seed_Button_buy01)) {

			// Each seed kind is capped at 999 owned; at the cap the tap only plays a click.
			if (GameData.getItemNum(SEEDIDOFBRASS) >= 999) {

				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			} else if (GameData.getmoney() < PRICESEEDOFBRASS) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
				GameData.addmoney(-PRICESEEDOFBRASS, false);
				GameData.addItem(SEEDIDOFBRASS, 1, false);
				numSeedOfBrass.setNumber(GameData
						.getItemNum(SEEDIDOFBRASS) + "");

				if (GameData.getItemNum(SEEDIDOFBRASS) < 10) {
					numSeedOfBrass.setX(seed4X);
				} else {
					numSeedOfBrass.setX(seed1X);
				}
				String[] name = new String[] { "item=" + GameData.GameItemName[SEEDIDOFBRASS] };
				Platform.platform.collectUserData("purchaseMadeShop", name);  
				GameData.getInstance().save();
			}

		} else if (event.isUiACTION_UP(component,
				UIStr.json_shop_seed_Button_buy02)) {
			if (GameData.getItemNum(SEEDIDOFSLIVER) >= 999) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			} else if (GameData.getmoney() < PRICESEEDOFSLIVER) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			} else {

				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
				GameData.addmoney(-PRICESEEDOFSLIVER, false);
				GameData.addItem(SEEDIDOFSLIVER, 1, false);
				numSeedOfSilver.setNumber(GameData
						.getItemNum(SEEDIDOFSLIVER) + "");

				if (GameData.getItemNum(SEEDIDOFSLIVER) < 10) {
					numSeedOfSilver.setX(seed5X);
				} else {
					numSeedOfSilver.setX(seed2X);
				}
				String[] name = new String[] { "item=" + GameData.GameItemName[SEEDIDOFSLIVER] };
				Platform.platform.collectUserData("purchaseMadeShop", name);  
				GameData.getInstance().save();
			}

		} else if (event.isUiACTION_UP(component,
				UIStr.json_shop_seed_Button_buy03)) {
			// The gold seed is paid with 1000 gems.
			if (GameData.getItemNum(SEEDIDOFGOLD) >= 999) {

				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			} else if (GameData.getgem() < 1000) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughDiamond());
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
				GameData.addgem(-1000, false);
				GameData.addItem(SEEDIDOFGOLD, 1, false);
				numSeedOfGold
						.setNumber(GameData.getItemNum(SEEDIDOFGOLD) + "");

				if (GameData.getItemNum(SEEDIDOFGOLD) < 10) {
					numSeedOfGold.setX(seed6X);
				} else {
					numSeedOfGold.setX(seed3X);
				}
				String[] name = new String[] { "item=" + GameData.GameItemName[SEEDIDOFGOLD] };
				Platform.platform.collectUserData("purchaseMadeShop", name);  
				GameData.getInstance().save();
			}

		} else if (event.isUiACTION_UP(component,
				UIStr.json_farm01_farm_button_back)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			switch(this.enterType){
			case DAXUANGUAN:
				 GameManager.ResetToRunModule(new UI_xuanguan_da());

				break;
			case XIAOXUANGUAN:
				 GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
				break;
			default:
				 GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
					
			}
			
			// Returning from the farm also advances tutorial step 4 to index 18.
			Jiaoxue.instance().next(4,18,null);
		} else if (event.isUiACTION_UP(component,
				UIStr.json_public_name_button_addcoin)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(0));
		} else if (event.isUiACTION_UP(component,
				UIStr.json_public_name_button_adddiamand)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(1));
		} else if (event.isUiACTION_UP(component, "Button_tree")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Tapping the tree increments task counter 2 and saves it, then opens the tree screen.
			GameData.setrenwu(2, GameData.getrenwu(2)+1, true);
			GameManager.forbidModule(new UI_luckyTree());
		} else if (event.isUiACTION_UP(component, "arming_button_change")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_EquipMent_Player(UI_EquipMent_Player.FARM));
		} else if (event.startWithUiACTION_UP(component, "button_buy0")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Draw index 1 or 2 needs coins and 3 or 4 needs gems, both at price[index - 1]; only
			// an affordable draw starts the animation, and the reward opens when run sees it
			// complete.
			btnSeedIndex = Integer.parseInt(component.getName().substring(
					"button_buy0".length()));
			

			this.getSeedeEffect.start();

			isGetingSeed = true;
			for (int i = 1; i <= 4; i++) {
				if (btnSeedIndex == i) {
					if (i > 2) {
						if (GameData.getgem() >= price[i - 1]) {
							setSpineAction();

						} else {
							GameManager.forbidModule(new UI_noEnoughDiamond());
						}
					} else if (GameData.getmoney() >= price[i - 1]) {
						setSpineAction();
					} else {
						GameManager.forbidModule(new UI_noEnoughCion());

					}

				}
			}
		} else if (event.isUiACTION_UP(component, "Button_seedshop2")) {
			// Opens the stone shop; run and paint handle it from here the same way as the seed
			// shop.
			this.isShopStone = true;
			getSeedeEffect.start();

			shopStoneMove.changeStatus();

		} else if (event.startWithUiACTION_UP(component, "button3_buy0")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The suffix is taken from the length of "button_buy0", so for "button3_buy03" the
			// substring is "03", which parses to 3.
			btnSeedIndex = Integer.parseInt(component.getName().substring(
					"button_buy0".length()));

				// Draw 3 uses pay id 39 and every other index uses 40.
				int payID = (btnSeedIndex == 3 ? 39
						: 40);

				Platform.platform.pay(payID, PayID.getOrderID(),
						new PaymentListener() {
							@Override
							public void payNotify(boolean is_success,
									String order_id) {
								// The callback reads btnSeedIndex when it runs, not when the
								// payment started. On success it starts the draw animation and
								// adds 20 VIP score for draw 3 or 150 for any other.
								if (is_success) {
									AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
									getSeedeEffect.start();
									setSpineAction();
									GameData.addvipScore((btnSeedIndex == 3 ? 2
											: 15) * 10);
									if (btnSeedIndex == 3) {
										String[] name = new String[] { "IAP=魂石1抽" };
										Platform.platform.collectUserData(
												"GouMaiJiFei", name);  
										String[] name1 = new String[] { "HunShi1Chou" };
										Platform.platform.collectUserData(
												"GongNengChuFa", name1);  

									} else {
										String[] name = new String[] { "IAP=魂石10抽" };
										Platform.platform.collectUserData(
												"GouMaiJiFei", name);  
										String[] name1 = new String[] { "HunShi10Chou" };
										Platform.platform.collectUserData(
												"GongNengChuFa", name1);  
										
									}
									
								}
							}

						});
			
		}
	}

}
