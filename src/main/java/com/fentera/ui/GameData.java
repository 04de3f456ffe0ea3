package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameSave;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.SaveData;
import com.fentera.util.platform.Platform;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The player's data: currencies, items, stage progress, vegetables and farm lands, pet, lucky
 * tree, tasks, sign-in and settings. The screens use the static members; save() writes every
 * static field that is neither final nor transient behind SaveData's CRC header, and load() reads
 * them back. The initial values are those of a new player.
 */
public class GameData implements GameSave {
	private static final GameData instance = new GameData();

	// Currencies, VIP and payments
	private static int money = 1000, gem = 20;
	public static int vipScore;
	/** Today's VIP gift (UI_vipMRGift) taken; updataVIP clears it on a new day. */
	public static boolean isGet_Vip;
	/** Bank VIP rewards taken, one per VIP level 1..7. */
	public static boolean[] vipGeted = new boolean[7];
	/** Gem packages whose first purchase is still doubled. */
	public static boolean[] firstPays = { true, true, true, true, true, true, true };
	public static boolean buyed, isxinshou;
	/** Paid orders still to be delivered (UI_budan), -1 for a free slot. */
	public static int[] budan = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	/** Vouchers for a one-tap level 50 vegetable. */
	public static int yijianmanjiquan;

	// Stamina: one point comes back every TILI_TIME ms below tili_max, counted from tili_time.
	public static String tili = "100";
	public static final int tili_max = 100;
	public static long tili_time = -1;
	private static final long TILI_TIME = 5 * 60 * 1000;

	// Stage progress: [world][stage] holds -1 locked, 0 open, 1..3 stars.
	public static int guanka, guanka2, guanka_type;
	public static boolean isHardModel, isFirstGk40, startingMovie = true;
	public static byte[][] GameGuanka = new byte[4][40], GameGuanka_hard = new byte[4][40];
	/** Hard mode plays left today per stage. */
	public static int[][] GameGuanka_hard_num = new int[4][40];
	/**
	 * Per world {stage number that opens it, state}: below 0 locked, 0 open, 1 once the world map
	 * has played it. The first world's first movie is open from the start.
	 */
	public static int[][][] GameMovieGuanka = { { { 1, 0 }, { 21, -1 } }, { { 1, -1 }, { 21, -1 } },
			{ { 1, -1 }, { 21, -1 } }, { { 1, -1 } } };
	public static int[][][] GameUNLIMITGuanka = { { { 20, -1 } }, { { 20, -1 } }, { { 20, -1 } }, { { 20, -1 } } };
	/** Per world {world map scene id, 0 when bought open}. */
	public static int[][] WORLDMAPID = { { 10001, 0 }, { 10002, -1 }, { 10003, -1 }, { 10004, -1 } };
	/** Extra revives in challenge stages. */
	public static final int fuhuocishu = 0;
	/** Handbook of enemies, {kind, times seen}. */
	public static int[][] Emeny = new int[30][2];

	// Items: GameItemNum[id] = {id, count}; ids 0-3 battle props, 4-9 seeds, 10-21 vegetable
	// pieces, 40-45 tower materials, 46 VIP gift.
	public static String[][] GameItemNum = new String[47][2];
	public static final String[] GameItemName = { "RanShaoDan", "YeLvSu", "WeiZhuangKongLong", "JuFeng",
			"QingTongZhongZi", "BaiYinZhongZi", "HuangJinZhongZi", "ZuanShiZhongZi", "DongGuaZhongZi", "QingCaiZhongZi" };
	/** The two props carried into battle. */
	public static int[] item = { 0, 1 };
	/** {id, gained in this battle}; GameBegin clears the counts when a stage starts. */
	public static transient int[][] GameAddItem = new int[29][2];
	/** Glyph order of the battle clock strip. */
	public static final String[] numbers1 = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":" };

	// Vegetables: player_beibao rows 0-29 are the farm lands, 30-32 the ladder team. A row is
	// {grow seconds (-2 locked, -1 empty, 0 ripe), type 1000-1011, level, exp, life, then three
	// skill type/level pairs, -1 empty}. Lands 0-2 start open; the ladder rows keep -2 in column 0,
	// so the loops over the lands pass over them.
	public static int[] player = { 0, -1, -1 };
	/** The player's own lineup while a ladder battle plays the ladder team; saved in its place. */
	public static transient int[] playerKept;
	public static int[][] player_beibao = new int[33][11];
	public static long[] player_time = new long[33], player_time_ripe = new long[33];
	public static int[] player_coinNum = new int[33], landOperateState = new int[33], landRefreshSkillNum = new int[33];
	public static boolean[][] skillsLock = new boolean[33][3];
	/** Handbook of vegetables, one entry per type and skill count. */
	public static int[] player_vegs = new int[48];
	public static String shuaxinjineng = "0";
	public static final String shuaxinjineng_max = "1";
	/** Below this level the free level-up timer applies. */
	public static final int freeshengji = 10;
	public static int curCount;
	public static long skillTime;
	/** Upper bounds in minutes of the gem speed-up buckets. */
	public static final int[] baoshiTime = { 0, 5, 15, 30, 60, 120, 240, 420, 660, 960, 1320, 1760 };
	/** Gem price range of the ground chests of types 2-5. */
	public static final int[][] openPriceCost = { { 10, 30 }, { 20, 50 }, { 30, 80 }, { 50, 120 } };
	public static int[][] player_tianti = new int[3][11];
	public static int player_tianti_time = 3;

	// Base: wall, slingshot and the two towers (tier 1-3, level 1-30).
	public static String chengqiangLevel = "1", tangongLevel = "1", fangyutaLevel1 = "1", fangyutaLevel2 = "1";
	public static final float chengqiangHP = 1f;
	public static final int[] fangyutaLevel1_max = { 10, 15 };
	/** The towers may level up (false: a new tier must be reached first). */
	public static boolean sign = true;

	// Pet: level 1-30, food, pet items 2000-2011 (-1 not found), cooldowns in ms (-1 none).
	public static int chongwu_level = 1, chongwu_exp, chongwu_shiwu, chongwu_weishi_mun = 1;
	public static int[] chongwu_item = new int[12];
	public static long chongwu_tansuoCD_time = -1, chongwu_weishiCD_time = -1, chongwu_zhandouCD_time = -1;
	public static final long chongwu_tansuoCD_max = 60 * 60 * 1000, chongwu_weishiCD_max = 10 * 60 * 1000;
	public static long chongwu_zhandouCD_max = 30 * 60 * 1000;

	// Lucky tree: TreeData {type, image} for the 12 tree slots, dropTreeData {type, price} for the
	// 3 ground slots, -1 empty.
	public static int[][] TreeData = new int[12][2], dropTreeData = new int[3][2];
	public static long TreeFlushtime;
	/** Weights of tree types 0-5: coins, gems, chests 2-5. */
	public static final int[] flushData = { 40, 20, 15, 12, 8, 5 };
	/** Per chest type 2-5, {weight, min, max} of money, gems and items 0, 3, 2, 4, 5, 6. */
	public static final int[][][] LuckData = new int[4][][];
	public static String shuaxinxingyunshu = "0";
	public static final String shuaxinxingyunshu_max = "1";
	public static boolean _isFirstTree = true, ischengshu, isRefresh;
	public static long refreshCalendar;

	// Daily tasks and achievements (types of UI_accomplete, three tiers each).
	public static String[] renwu = { "0", "0", "0", "0", "0", "0" };
	public static final int[] renwu_max = { 5, 3, 2, 100, 3, 1 };
	public static boolean isGet;
	/** Progress per type; slingshot and wall start at their level 1. */
	public static int[] Gamechengjiu = { 1, 1, 0, 0, 0, 0, 0, 0 };
	public static final int[][] chengjiu = { { 10, 20, 40 }, { 10, 20, 40 }, { 30, 60, 120 }, { 30, 60, 120 },
			{ 10, 50, 100 }, { 10, 50, 100 }, { 30, 60, 120 }, { 30, 60, 120 } };
	/** Per type {money, gems, gems} of tiers 1-3, as UI_chengjiu lists them. */
	public static final int[][] chengjiu_jiangli = { { 2000, 100, 200 }, { 2000, 100, 200 }, { 2000, 100, 200 },
			{ 2000, 150, 300 }, { 2000, 200, 400 }, { 2000, 100, 200 }, { 2000, 100, 200 }, { 2000, 100, 200 } };
	public static boolean[][] chengjiucomplete = new boolean[8][3];

	// Sign-in: 28-day (daymun) and 7-day (daymun7, 29 until the first login) calendars.
	public static int daymun, daymun7 = 29, buqianCount;
	/** Rewards {type, count}: 0 money, 1 gems, 2-4 seeds 4-6. */
	public static final int[][][] dayReward = new int[28][][];
	/** Rewards {type, count}: 1000 money, 1001 gems, else an item id. */
	public static final int[][][] dayReward7 = { { { 1000, 2000 } }, { { 2, 3 } }, { { 5, 1 } }, { { 1001, 20 } },
			{ { 19, 5 } }, { { 6, 1 } }, { { 1001, 50 } } };
	public static boolean[] isStartGame = new boolean[28], isStartGame7 = new boolean[7];
	public static long firstCalendar, startGameDate, startGameDate7;
	public static boolean login_First = true, login_First2 = true, loginFirst = true;

	// Free level-up (1) and free seed (2) timers, and the timed gift offers.
	public static long FreeTime1 = -1, FreeTime2 = -1;
	public static int FreeTime1_num = 60 * 1000, FreeTime2_num = 20 * 60 * 1000, FreeTime2_id;
	public static int isFreeTime1 = -1, isFreeTime2 = -1;
	public static boolean FreeTime1_notishi, FreeTime2_notishi, FreeTime3_notishi;
	public static int timegiftIndex;
	public static long timeCutoffGiftRemainTime1 = -1, timeCutoffGiftRemainTime2 = -1, timeCutoffGitCalendar1 = -1;

	// Settings, sharing, rating and tutorials still to show.
	public static boolean ismusic = true, issound = true;
	public static boolean[] isjiaoxue = new boolean[21];
	public static boolean[] isfenxiang = { true, true, true, true, true, true };
	/** Titles and texts of the shares. */
	public static final String[] fenxiang = { "分享", "分享", "分享", "分享", "分享" };
	public static final String[] fenxiang2 = { "快来和我一起种菜保卫农场！", "我的蔬菜越来越强了！", "恐龙又被我打跑了！", "我在农场种出了好蔬菜！",
			"一起来挑战吧！" };
	/** 1 ask again later, -1 never ask again. */
	public static int pinglun;

	/** Chinese names of vegetable types 1000-1011. */
	private static final String[] VEGNAME = { "番茄", "洋葱", "土豆", "豌豆", "萝卜", "蘑菇", "花菜", "辣椒", "茄子", "金针菇", "冬瓜",
			"青菜" };

	static {
		int[] kinds = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 46, 9, 10, 12, 25, 14, 15, 16, 17, 19, 20, 21, 23, 24, 26, 28, 30, 32, 34,
				41, 44 };
		for (int i = 0; i < kinds.length; i++) {
			Emeny[i][0] = kinds[i];
		}
		for (int w = 0; w < 4; w++) {
			for (int s = 0; s < 40; s++) {
				GameGuanka[w][s] = GameGuanka_hard[w][s] = -1;
				GameGuanka_hard_num[w][s] = 3;
			}
		}
		GameGuanka[0][0] = GameGuanka_hard[0][0] = 0;
		for (int i = 0; i < GameItemNum.length; i++) {
			GameItemNum[i][0] = String.valueOf(i);
			GameItemNum[i][1] = i < 4 ? "2" : "0";
		}
		int[] addIds = { 40, 41, 42, 43, 44, 45, 47 };
		for (int i = 0; i < GameAddItem.length; i++) {
			GameAddItem[i][0] = i < 22 ? i : addIds[i - 22];
		}
		for (int i = 0; i < player_beibao.length; i++) {
			player_beibao[i] = new int[] { i < 3 ? -1 : -2, -1, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
			player_time[i] = player_time_ripe[i] = -1;
			landOperateState[i] = -1;
		}
		// The new player owns one ripe tomato on land 0, carried as the slingshot.
		player_beibao[0][0] = 0;
		player_beibao[0][1] = 1000;
		player_vegs[0] = 1;
		for (int i = 0; i < player_tianti.length; i++) {
			player_tianti[i] = new int[] { -2, -1, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
		}
		for (int i = 0; i < chongwu_item.length; i++) {
			chongwu_item[i] = -1;
		}
		for (int i = 0; i < TreeData.length; i++) {
			TreeData[i][0] = TreeData[i][1] = -1;
		}
		for (int i = 0; i < dropTreeData.length; i++) {
			dropTreeData[i][0] = -1;
		}
		for (int t = 0; t < 4; t++) {
			LuckData[t] = new int[][] { { 30 - t * 5, 1000 + t * 1000, 3000 + t * 2000 }, { 10 + t * 5, 10 + t * 10, 30 + t * 20 },
					{ 12, 1, 2 + t }, { 12, 1, 2 + t }, { 12, 1, 2 + t }, { 10, 1, 1 + t }, { 8, 1, 1 + t / 2 },
					{ 6 + t * 2, 1, 1 } };
		}
		for (int i = 0; i < dayReward.length; i++) {
			int d = i % 7;
			dayReward[i] = d == 6 ? new int[][] { { 1, 20 + i }, { 4, 1 } }
					: d == 2 ? new int[][] { { 2, 2 } } : d == 4 ? new int[][] { { 3, 1 } } : new int[][] { { 0, 1000 + i * 100 } };
		}
		for (int i = 0; i < isjiaoxue.length; i++) {
			isjiaoxue[i] = true;
		}
	}

	public static GameData getInstance() {
		return instance;
	}

	public String getSaveDataName() {
		return Platform.platform.getSaveDataName();
	}

	/** Writes the data through Platform.saveGame or the local file. */
	public void save() {
		SaveData.saveData(this);
	}

	/**
	 * Reads the save; a missing or damaged file leaves the current values. The sound settings are
	 * then handed to AudioUtil.
	 */
	public void load() {
		SaveData.loadGame(this);
		setmusic(ismusic);
		setsound(issound);
	}

	private static boolean isSaved(Field f) {
		int m = f.getModifiers();
		return Modifier.isStatic(m) && !Modifier.isFinal(m) && !Modifier.isTransient(m) && !f.isSynthetic();
	}

	public void writefile(ObjectOutputStream out) throws Exception {
		HashMap<String, Object> data = new HashMap<String, Object>();
		for (Field f : GameData.class.getDeclaredFields()) {
			if (isSaved(f)) {
				data.put(f.getName(), f.get(null));
			}
		}
		if (playerKept != null) {
			data.put("player", playerKept);
		}
		out.writeObject(data);
	}

	public void loadfile(ObjectInputStream in) throws Exception {
		HashMap<?, ?> data = (HashMap<?, ?>) in.readObject();
		for (Field f : GameData.class.getDeclaredFields()) {
			if (isSaved(f) && data.containsKey(f.getName())) {
				f.set(null, data.get(f.getName()));
			}
		}
	}

	public static int getmoney() {
		return money;
	}

	/** Adds (or with a negative amount takes) money and saves. */
	public static void addmoney(int num) {
		addmoney(num, true);
	}

	/** Adds money; the callers check the balance before they spend. */
	public static void addmoney(int num, boolean save) {
		money += num;
		if (save) {
			instance.save();
		}
	}

	public static int getgem() {
		return gem;
	}

	public static void addgem(int num) {
		addgem(num, true);
	}

	/** Adds gems; the callers check the balance before they spend. */
	public static void addgem(int num, boolean save) {
		gem += num;
		if (save) {
			instance.save();
		}
	}

	public static int getItemNum(int id) {
		return Integer.parseInt(GameItemNum[id][1]);
	}

	public static void addItem(int id, int num) {
		addItem(id, num, true, true);
	}

	public static void addItem(int id, int num, boolean save) {
		addItem(id, num, save, true);
	}

	/**
	 * Adds (or takes) items. A gain with gained set is also counted in GameAddItem, which the
	 * result screen shows; purchases, revive packs, pet finds and orders pass false.
	 */
	public static void addItem(int id, int num, boolean save, boolean gained) {
		GameItemNum[id][1] = String.valueOf(getItemNum(id) + num);
		for (int i = 0; gained && num > 0 && i < GameAddItem.length; i++) {
			if (GameAddItem[i][0] == id) {
				GameAddItem[i][1] += num;
			}
		}
		if (save) {
			instance.save();
		}
	}

	public static void addvipScore(int score) {
		vipScore += score;
	}

	/**
	 * Once a day, on the first call after isRefresh was cleared, the VIP gift and the daily tasks
	 * become available again.
	 */
	public static void updataVIP() {
		if (!isRefresh) {
			isRefresh = true;
			refreshCalendar = Calendar.getInstance().getTimeInMillis();
			isGet_Vip = false;
			isGet = false;
			for (int i = 0; i < renwu.length; i++) {
				renwu[i] = "0";
			}
		}
	}

	/**
	 * Stamina, after adding the points that came back since tili_time. While stamina is full the
	 * clock stands at now, so the refill counts from the moment it drops below tili_max.
	 */
	public static int gettili() {
		int t = Integer.parseInt(tili);
		long now = System.currentTimeMillis();
		long n = (now - tili_time) / TILI_TIME;
		if (t >= tili_max) {
			tili_time = now;
		} else if (n > 0) {
			t = (int) Math.min(tili_max, t + n);
			tili_time += n * TILI_TIME;
			tili = String.valueOf(t);
		}
		return t;
	}

	public static void settili(int t) {
		tili = String.valueOf(t);
	}

	public static void addtili(int t) {
		settili(gettili() + t);
	}

	public static int getWorldMapId(int world) {
		return WORLDMAPID[world][0];
	}

	/** A world is open once its first stage is reached or it has been bought open. */
	public static boolean isWorldOpen(int world) {
		return GameGuanka[world][0] >= 0 || WORLDMAPID[world][1] == 0;
	}

	/** Stars of one world in normal mode, or of all worlds for -1. */
	public static int getStarNum(int world) {
		int n = 0;
		for (int w = 0; w < GameGuanka.length; w++) {
			for (int s = 0; (world == -1 || world == w) && s < GameGuanka[w].length; s++) {
				n += Math.max(0, GameGuanka[w][s]);
			}
		}
		return n;
	}

	/** {world, stage} of the furthest open stage. */
	public int[] getOpenGuanKa(boolean hard) {
		byte[][] t = hard ? GameGuanka_hard : GameGuanka;
		int[] open = { 0, 0 };
		for (int w = 0; w < t.length; w++) {
			for (int s = 0; s < t[w].length; s++) {
				if (t[w][s] >= 0) {
					open = new int[] { w, s };
				}
			}
		}
		return open;
	}

	/** Quality of a vegetable: its number of skills, 0-3. */
	public static int getPlaypinzhi(int index) {
		// Sprite.initSprite asks for every sprite; enemies and the pet carry no vegetable (-1).
		if (index < 0)
			return -1;
		int n = 0;
		for (int i = 5; i < 11; i += 2) {
			if (player_beibao[index][i] > -1) {
				n++;
			}
		}
		return n;
	}

	/** Attack power of a vegetable at its level. */
	public static int getPlayerAP(int index) {
		return player_beibao[index][2] * 2 + 8;
	}

	/** Handbook entry of the vegetable on a land. */
	public static int getVegID(int land) {
		return (player_beibao[land][1] - 1000) * 4 + getPlaypinzhi(land);
	}

	public static void setTujianVegs(int vegId) {
		player_vegs[vegId] = 1;
	}

	public static String getVegsName(int[] row) {
		return VEGNAME[row[1] - 1000];
	}

	public static int getchengqiangLevel() {
		return Integer.parseInt(chengqiangLevel);
	}

	public static int gettangongLevel() {
		return Integer.parseInt(tangongLevel);
	}

	public static int getfangyutaLevel1() {
		return Integer.parseInt(fangyutaLevel1);
	}

	public static int getfangyutaLevel2() {
		return Integer.parseInt(fangyutaLevel2);
	}

	public static void setfangyutaLevel1(int level, boolean save) {
		fangyutaLevel1 = String.valueOf(level);
		if (save) {
			instance.save();
		}
	}

	public static void setfangyutaLevel2(int level, boolean save) {
		fangyutaLevel2 = String.valueOf(level);
		if (save) {
			instance.save();
		}
	}

	public static void addfangyutaLevel1(int num, boolean save) {
		setfangyutaLevel1(getfangyutaLevel1() + num, save);
	}

	public static void addfangyutaLevel2(int num, boolean save) {
		setfangyutaLevel2(getfangyutaLevel2() + num, save);
	}

	public static int getrenwu(int index) {
		return Integer.parseInt(renwu[index]);
	}

	/** Sets a daily task's progress and reports the task when it becomes complete. */
	public static void setrenwu(int index, int value, boolean save) {
		if (getrenwu(index) < renwu_max[index] && value >= renwu_max[index]) {
			Platform.platform.collectUserData("XinmissionComplete", new String[] { "mission=" + index });
		}
		renwu[index] = String.valueOf(value);
		if (save) {
			instance.save();
		}
	}

	/** Reports the use of a function (analytics event GongNengChuFa). */
	public static void mandi(int id, String tag) {
		Platform.platform.collectUserData("GongNengChuFa", new String[] { tag });
	}

	/** Reports a completed purchase of a billing point. */
	public void platformIAP(int payId) {
		Platform.platform.collectUserData("purchaseMadeIAP", new String[] { "IAP=" + payId });
	}

	public static void setmusic(boolean on) {
		ismusic = on;
		AudioUtil.setMusicDisabled(!on);
	}

	public static void setsound(boolean on) {
		issound = on;
		AudioUtil.IsSoundDisabled = !on;
	}

	/** A screen wider than the phone shapes the layouts are made for. */
	public static boolean ispad() {
		return (float) GameConfig.SW / GameConfig.SH > GameConfig.checkPadScale;
	}
}
