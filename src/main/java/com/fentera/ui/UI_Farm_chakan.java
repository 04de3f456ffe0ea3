/*
 * Shows the detail screen for one vegetable in the player's bag, selected by `id`, and handles its
 * level-ups, evolutions, skill locking and skill refreshing. The engine calls `loadAssetManager`
 * to queue assets, then `initialize` to bind the components, then `run` and `paint` each frame,
 * and finally `release`. Most of the state lives in the `GameData.player_beibao[id]` row. Index 1
 * holds the vegetable type, index 2 the level, and indices 5/7/9 hold skill ids (-1 means an empty
 * slot) with their levels at 6/8/10. Other screens report back through the public static flags,
 * which `run` polls and clears.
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

import java.util.Date;

/**
 * The skill count derived from the `skills` array drives almost everything here. Evolve stage,
 * star display, title variant, spine model, price multipliers and which price table applies all
 * follow from it.
 */
public class UI_Farm_chakan extends com.fentera.GameEngine.Module {
	private Component ui;
	/**
	 * This is both the level-up ceiling and the last valid index of the evolve price tables, which
	 * have 51 entries.
	 */
	private final static int MaxLevel = 50;//最大等级
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Slot i of these buttons mirrors `skills[i]`, `skillsLevel[i]` and `lockskill[i]`.
	 */
	private CCButton[] btnSkill = new CCButton[3];// /3个技能
	private CCImageView imgSkillText01,imgSkillText02,imgSkillText03;
	private CCLabelAtlas levelnum;
	private CCImageView imgVegImageView;
	private CCButton btnsell,btnLevelMax,btnLevelMax2;
	private CCButton btnLevelup;
	private CCImageView imgHaveNoSkill;
	private TextureAtlas.AtlasRegion lockAtlasRegion;
	private CCImageView imgRefreshBg02ImageView;
	private CCImageView imgRefreshCion01ImageView;
	private CCLabelAtlas levelupLabelAtlas;
	private TextureAtlas.AtlasRegion progressAtlasRegion;
	private CCLabelAtlas levelAtlas01, levelAtlas02, levelAtlas03;
	/**
	 * Row index into `GameData.player_beibao`. It is also passed to the sell, refresh and evolve
	 * dialogs.
	 */
	private int id;// 背包中的蔬菜索引
	/**
	 * Null when the screen was opened from somewhere other than the farm. The close handler
	 * branches on this.
	 */
	UI_Farm father;

	float centralityX;//中间坐标点X

	public CCButton close;
	public boolean showpe1 ;

	private CCImageView vegNameImageView;

	private CCImageView star1ImageView;
	private CCImageView star2ImageView;
	private CCImageView star3ImageView;
	private CCImageView star4ImageView;

	private CCButton btnRefreshButton;
	private CCLabelAtlas refreshLabelAtlas;

	private int VegLevel;

	private CCLabelAtlas labelMoneyForLevelup;
	private CCImageView imgMoneyForLevelup;

	private SpineUtil vegSpine;

	private CCImageView imgCoin;//金币
	private ParticleEffect pe;

	/**
	 * One refresh effect per skill slot, started by `updateRefresh`. A slot's entry is set to null
	 * when that slot is locked, so it stays untouched.
	 */
	private ParticleEffect[] peRefresh = new ParticleEffect[3];

	/**
	 * Button highlight effects. Index 0 sits on the max-level button, 1 on the refresh button and
	 * 2 on the level-up button. `paint` re-checks the same conditions before drawing each one.
	 */
	private ParticleEffect[] btnPe = new ParticleEffect[3];

	/**
	 * Material count needed for the next evolve, indexed by current skill count. For example, a
	 * tomato with one skill needs 30 of item 10. The trailing 1 only serves the full-evolved case,
	 * where `initProgressBar` needs a non-zero divisor.
	 */
	public static final int[] evolveNum_FQ = {15,30,60,1};
	public static final int[] evolveNum_other = {10,20,40,1};
	//番茄进化价格
	public int[] priceOfFQEvolve1To2 = new int[] {	0,1365,1430,1495,1625,1820,2015,2275,2535,2860,
			3185,3575,4030,4485,4940,5460,6175,7150,8385,9815,
			11570,13585,15925,18525,21450,24765,28405,32435,36855,41600,
			46800,52455,58500,65000,71955,79430,87360,95810,104780,114335,
			124345,131300,131300,131300,131300,131300,131300,131300,131300,131300,
			131300};
	/**
	 * All six evolve price tables are indexed by the vegetable level (0..50) through
	 * `getEvolvePrice`. Which table applies is picked by `price()` from the type and skill count.
	 * For example, a level-10 tomato with no skills costs `priceOfFQEvolve1To2[10]` = 3185 coins.
	 */
	public int[] priceOfFQEvolve2To3 = new int[] {	0,2248,2345,2443,2638,2930,3223,3613,4003,4490,
			4978,5563,6245,6928,7610,8390,9463,10925,12778,14923,
			17555,20578,24088,27988,32375,37348,42808,48853,55483,62600,
			70400,78883,87950,97700,108133,119345,131240,143915,157370,171703,
			186718,197150,197150,197150,197150,197150,197150,197150,197150,197150,
			197150};
	public int[] priceOfFQEvolve3To4 = new int[] {	0,4496,4690,4886,5276,5860,6446,7226,8006,8980,
			9956,11126,12490,13856,15220,16780,18926,21850,25556,29846,
			35110,41156,48176,55976,64750,74696,85616,97706,110966,125200,
			140800,157766,175900,195400,216266,238690,262480,287830,314740,343406,
			373436,394300,394300,394300,394300,394300,394300,394300,394300,394300,
			394300};

	//其他蔬菜进化价格
	public int[] priceOfOtherVeg1To2 = new int[] {	0,819,858,897,975,1092,1209,1365,1521,1716,
			1911,2145,2418,2691,2964,3276,3705,4290,5031,5889,
			6942,8151,9555,11115,12870,14859,17043,19461,22113,24960,
			28080,31473,35100,39000,43173,47658,52416,57486,62868,68601,
			74607,78780,78780,78780,78780,78780,78780,78780,78780,78780,
			78780};
	public int[] priceOfOtherVeg2To3 = new int[] {	0,1349,1407,1466,1583,1758,1934,2168,2402,2694,
			2987,3338,3747,4157,4566,5034,5678,6555,7667,8954,
			10533,12347,14453,16793,19425,22409,25685,29312,33290,37560,
			42240,47330,52770,58620,64880,71607,78744,86349,94422,103022,
			112031,118290,118290,118290,118290,118290,118290,118290,118290,118290,
			118290};
	public int[] priceOfOtherVeg3To4 = new int[] {	0,2923,3049,3176,3430,3809,4190,4697,5204,5837,
			6472,7232,8119,9007,9893,10907,12302,14203,16612,19400,
			22822,26752,31315,36385,42088,48553,55651,63509,72128,81380,
			91520,102548,114335,127010,140573,155149,170612,187090,204581,223214,
			242734,256295,256295,256295,256295,256295,256295,256295,256295,256295,
			256295};
	/**
	 * True means the player locked that slot, so a refresh keeps it. This array object is handed
	 * to `UI_skillrefresh` by reference, and `updateRefresh` counts unlocked slots from it.
	 */
	public boolean[] lockskill = new boolean[3];
	/**
	 * Y position of each skill button, captured in `initialize`. `updateRefresh` uses it to place
	 * the refresh effect over the right row.
	 */
	float[] refreshSkillPeY = new float[3];
	private int[] skills = new int[3];//技能信息
	private int[] skillsLevel = new int[3];//每个技能的等级信息
	/**
	 * Scratch output of `getAtlasRegionByVegSkill`: index 0 is the icon region and index 1 is the
	 * text region. Callers must read it straight after that call, because the next call overwrites
	 * both.
	 */
	private TextureAtlas.AtlasRegion[] atlasRegions = new TextureAtlas.AtlasRegion[2]; // 图标 //文字

	/**
	 * The four spine models of this vegetable, one per evolve stage. `getSpineStr` picks one by
	 * skill count.
	 */
	private String[] spineString = new String[4];

	/**
	 * Static flags polled and reset by `run`. `selled` and `istoGetStone` close the screen,
	 * `level` refreshes the level display, `isRefresh` starts the refresh animation and
	 * `levelupfordiamond` plays the upgrade effect.
	 */
	public static boolean selled = false;
	public static boolean level = false;
	public static boolean istoGetStone = false;

	public static boolean isRefresh = false;
	public static boolean levelupfordiamond = false;

	/**
	 * Recomputes the free-timer flags before any asset or UI work, so `initialize` and
	 * `LevelUpMoney` see current values.
	 */
	public UI_Farm_chakan(UI_Farm father, int id) {
		super();
		this.id = id;
		this.father = father;
		updateFreeTime();
	}

	/**
	 * Unloads everything `loadAssetManager` queued, including all four spine files, so the two
	 * methods must be kept in step.
	 */
	@Override
	public void release() {
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_upgrade_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.unload(AudioDef.Sound_succinct_ogg);
		ResourceManager.unload(AudioDef.Sound_locked_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_vinfoTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_Succinct_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_BigButton_00_p);
		for (int i = 0; i < spineString.length; i++) {
			SpineData.unload(spineString[i]);
		}
		ui.unLoadAllTextureAtlas();
	}

	/**
	 * The layout is loaded before its atlases are queued. `getSkills` runs before `initialize`
	 * binds any component. Every entry of `spineString` is loaded, whatever the current stage, so
	 * an evolve can swap models without loading anything.
	 */
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.addSound(AudioDef.Sound_succinct_ogg);
		ResourceManager.addSound(AudioDef.Sound_locked_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Information_json));
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_vinfoTexture_atlas);
		ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_Succinct_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_BigButton_00_p);
		getSkills(id);
		spineString = loadVegSpine();
		for (int i = 0; i < spineString.length; i++) {
			SpineData.load(spineString[i]);
		}
		ui.loadAllTextureAtlas(false);
	}

	// 添加spine界面
	@Override
	public boolean initialize() {
		// The component lookups must run before the code below uses them. Skills are re-read from
		// the bag here because evolve and refresh dialogs may have changed the row since the asset
		// phase.
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		levelnum = (CCLabelAtlas) ui.getComponent(UIStr.json_farm_chakan_level_num);
		btnSkill[0] = (CCButton) ui.getComponent(UIStr.json_farm_chakan_skillicon01);
		btnSkill[1] = (CCButton) ui.getComponent(UIStr.json_farm_chakan_skillicon02);
		btnSkill[2] = (CCButton) ui.getComponent(UIStr.json_farm_chakan_skillicon03);
		levelAtlas01 = (CCLabelAtlas) ui.getComponent(UIStr.json_farm_chakan_lvinfo01);
		levelAtlas02 = (CCLabelAtlas) ui.getComponent(UIStr.json_farm_chakan_lvinfo02);
		levelAtlas03 = (CCLabelAtlas) ui.getComponent(UIStr.json_farm_chakan_lvinfo03);
		imgSkillText01 = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_skillinfo01);
		imgSkillText02 = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_skillinfo02);
		imgSkillText03 = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_skillinfo03);

		// 初始化Java组件
		imgVegImageView = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_info_avatar);
		imgVegImageView.setVisible(false);
		btnsell = (CCButton) ui.getComponent(UIStr.json_farm_chakan_button_sell);
		btnLevelMax = (CCButton) ui.getComponent(UIStr.json_farm_chakan_button_levelmax);
		btnLevelMax2 = (CCButton) ui.getComponent("button_levelmax2");
		btnLevelup = (CCButton) ui.getComponent(UIStr.json_farm_chakan_button_levelup);
		vegNameImageView = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_v_name);
		star1ImageView = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_1star);
		star2ImageView = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_2stars);
		star3ImageView = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_3stars);
		star4ImageView = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_4stars);
		lockAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_skilliconlock_png);
		btnRefreshButton = (CCButton) ui.getComponent(UIStr.json_farm_chakan_button_refresh);
		refreshLabelAtlas = (CCLabelAtlas) ui.getComponent(UIStr.json_farm_chakan_refreshiconnum01);
		imgRefreshCion01ImageView = (CCImageView)ui.getComponent(UIStr.json_farm_chakan_refreshcoin01);
		imgRefreshBg02ImageView = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_refreshbg02);
		levelupLabelAtlas = (CCLabelAtlas) ui.getComponent(UIStr.json_farm_chakan_lvupnum);
		imgHaveNoSkill = (CCImageView) ui.getComponent(UIStr.json_farm_chakan_skillinfo04);


		// 初始化Java变量
		VegLevel = GameData.player_beibao[id][2];
		// 初始化UI界面
		getSkills(id);
		// The hint about locking skills only matters when there are at least two skills, because
		// one skill can never be locked.
		if (skillsNum() < 2) {
			ui.getComponent("skilllockinfo01").setVisible(false);
		}
		for (int i = 0; i < lockskill.length; i++) {
			lockskill[i] = GameData.skillsLock[id][i];
		}

		for (int i = 0; i < lockskill.length; i++) {
			if (lockskill[i]) {
				btnSkill[i].replaceAtlasRegion(lockAtlasRegion);
			}
		}
		// The refresh cost is shown only once tutorial stage 4 has begun. Before that the label
		// reads 0, matching `updateRefresh`.
		if(Jiaoxue.instance().isbegin(4)){
			refreshLabelAtlas.setNumber(String.valueOf(getPriceOfRefresh()));
		}else{
			refreshLabelAtlas.setNumber(String.valueOf(0));
		}
		// Selling is hidden for the last remaining tomato and for any vegetable whose bag index
		// appears in `GameData.player`. The sell handler repeats the same test.
		if ((GameData.player_beibao[id][1] == 1000) && !haveMoreFQ()
				|| isEqupped(id)) {
			btnsell.setVisible(false);
		}
		// At the level cap both level buttons disappear. `run` and the level-up handler keep this
		// rule afterwards.
		if (GameData.player_beibao[id][2] == MaxLevel) {
			btnLevelMax.setVisible(false);
			btnLevelup.setVisible(false);
		}

		// 当前等级
		levelnum.setNumber(String.valueOf(VegLevel));
		// 设置各个技能的图标和文字
		initSkills();
		// 设置Title
		initVegTitle(GameData.player_beibao[id][1]);
		// 初始化星星显示
		initStars();

		// 判断技能数量
		if (skillsNum() == 0) {
			refreshLabelAtlas.setVisible(false);
			imgRefreshBg02ImageView.setVisible(false);
			imgRefreshCion01ImageView.setVisible(false);
			btnRefreshButton.setVisible(false);
			imgHaveNoSkill.setVisible(true);
		}

		// The placeholder images skillinfo04..06 show only for empty slots, so each slot shows
		// either a skill or a placeholder.
		for (int i = 0; i < 3; i++) {
			CCImageView imageViewSkill = (CCImageView) ui
					.getComponent("skillinfo0" + (i + 4));
			if (skills[i] > -1) {
				imageViewSkill.setVisible(false);
			} else {
				imageViewSkill.setVisible(true);
			}
		}
		CCLabelAtlas powerNumLabel = (CCLabelAtlas) ui.getComponent("powernum");
		// Keeps the power label centred: the centre is taken before the number changes, then x is
		// reset from the new width. For example, x 100 and width 40 give a centre of 120, and a
		// new width of 60 moves x to 90.
		float x = powerNumLabel.getX() + powerNumLabel.getWidth() / 2.0f;
		powerNumLabel.setNumber(String.valueOf(GameData.getInstance().getPlayerAP(id)));
		powerNumLabel.setX(x - powerNumLabel.getWidth() / 2.0f);

		imgCoin = (CCImageView) ui.getComponent("lvupicon0");
		centralityX = imgCoin.getX() + imgCoin.getWidth() / 2.0f;

		levelupLabelAtlas.setNumber(String.valueOf(LevelUpMoney(id)));

		for (int i = 0; i < refreshSkillPeY.length; i++) {
			refreshSkillPeY[i] = btnSkill[i].getY();
		}
		close= (CCButton) ui.getComponent(UIStr.json_information_button_close85);
		// Tutorial steps advance here. Stage 4 step 10 moves the focus to the training button.
		Jiaoxue.instance().next(4, 2, null);
		if (Jiaoxue.instance().isbegin(4, 10)) {
			CCButton focusbutton = (CCButton) ui.getComponent(UIStr.json_farm_chakan_button_training);
			Jiaoxue.instance().next(4, 11, focusbutton);
		}
		// The effect at index 0 exists only below the level cap. Index 1 exists only if there is a
		// skill to refresh. Index 2 exists only while the free level-up applies, meaning a level
		// below `freeshengji` and `isFreeTime1` equal to 1. Pad devices get a slightly smaller
		// scale.
		for (int i = 0; i < btnPe.length; i++) {
			if (i == 0) {
				if (GameData.player_beibao[id][2] < MaxLevel) {
					btnPe[i] = ParticleUtil
							.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
					if (GameData.ispad()) {
						ParticleUtil.scaleEffect(btnPe[i], 0.68f);
					} else {
						ParticleUtil.scaleEffect(btnPe[i], 0.8f);
					}
					btnPe[i].setPosition(btnLevelMax.getX()
							+ btnLevelMax.getWidth() / 2, btnLevelMax.getY()
							+ btnLevelMax.getHeight() / 2);
				}
			} else if (i == 1) {
				if(skillsNum()!=0)
				{
					btnPe[i] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
					if(GameData.ispad())
					{
						ParticleUtil.scaleEffect(btnPe[i], 0.65f);
					}
					else
					{
						ParticleUtil.scaleEffect(btnPe[i], 0.8f);
					}
					btnPe[i].setPosition(btnRefreshButton.getX()+btnRefreshButton.getWidth()/2,btnRefreshButton.getY()+btnRefreshButton.getHeight()/2);
				}  
			} else if (i == 2) {
				if (GameData.player_beibao[id][2] < GameData.freeshengji
						&& GameData.isFreeTime1 == 1) {
					btnPe[i] = ParticleUtil
							.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
					if (GameData.ispad()) {
						ParticleUtil.scaleEffect(btnPe[i], 0.68f);
					} else {
						ParticleUtil.scaleEffect(btnPe[i], 0.8f);
					}
					btnPe[i].setPosition(btnLevelup.getX()
							+ btnLevelup.getWidth() / 2, btnLevelup.getY()
							+ btnLevelup.getHeight() / 2);
				}
			}
		}
		// The spine model matches the current stage. `updateAllUI` re-initialises it after an
		// evolve.
		vegSpine = new SpineUtil();
		vegSpine.init(getSpineStr(), SpineDef.PC_BroccoliA_std1);
		initProgressBar();
		imgMoneyForLevelup= (CCImageView) ui.getComponent("evobg01");
		labelMoneyForLevelup = (CCLabelAtlas) ui.getComponent("evonum_0");
		if(skillsNum()==3){
			imgMoneyForLevelup.setVisible(false);
		}else{
			labelMoneyForLevelup.setNumber(String.valueOf(price()));
		}
		// The daily skill counters are cleared and saved when no timestamp is stored or the stored
		// one is not from today's local date.
		if(GameData.skillTime==0||!isToday(GameData.skillTime)){
			GameData.skillTime=0;
			GameData.curCount=0;
			//保存
			GameData.getInstance().save();
		}
	
		return false;
	}


	/**
	 * Compares the local calendar year, month and day of `when` with the current time. Times of
	 * day are ignored, so 00:01 and 23:59 of the same day both count as today.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isToday(long when) {
		Date date = new Date(when);
		Date d = new Date();
		boolean Day = date.getYear() == d.getYear();
		if (Day) {
			boolean Month = date.getMonth() == d.getMonth();
			if (Month) {
				boolean Date = date.getDate() == d.getDate();
				if (Date) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the four stage models for the vegetable type 1000..1011. Any other type leaves all
	 * four entries null.
	 */
	private String[] loadVegSpine() {
		int type = GameData.player_beibao[id][1];
		String[] spineName = new String[4];
		switch (type) {
		case 1000:
			spineName[0] = SpineDef.spine_PC_TomatoA_json;
			spineName[1] = SpineDef.spine_PC_TomatoB_json;
			spineName[2] = SpineDef.spine_PC_TomatoC_json;
			spineName[3] = SpineDef.spine_PC_TomatoD_json;
			break;
		case 1001:
			spineName[0] = SpineDef.spine_PC_OnionA_json;
			spineName[1] = SpineDef.spine_PC_OnionB_json;
			spineName[2] = SpineDef.spine_PC_OnionC_json;
			spineName[3] = SpineDef.spine_PC_OnionD_json;
			break;
		case 1002:
			spineName[0] = SpineDef.spine_PC_PotatoA_json;
			spineName[1] = SpineDef.spine_PC_PotatoB_json;
			spineName[2] = SpineDef.spine_PC_PotatoC_json;
			spineName[3] = SpineDef.spine_PC_PotatoD_json;
			break;
		case 1003:
			spineName[0] = SpineDef.spine_PC_PeaA_json;
			spineName[1] = SpineDef.spine_PC_PeaB_json;
			spineName[2] = SpineDef.spine_PC_PeaC_json;
			spineName[3] = SpineDef.spine_PC_PeaD_json;
			break;
		case 1004:
			spineName[0] = SpineDef.spine_PC_RadishA_json;
			spineName[1] = SpineDef.spine_PC_RadishB_json;
			spineName[2] = SpineDef.spine_PC_RadishC_json;
			spineName[3] = SpineDef.spine_PC_RadishD_json;
			break;
		case 1005:
			spineName[0] = SpineDef.spine_PC_MushroomA_json;
			spineName[1] = SpineDef.spine_PC_MushroomB_json;
			spineName[2] = SpineDef.spine_PC_MushroomC_json;
			spineName[3] = SpineDef.spine_PC_MushroomD_json;
			break;
		case 1006:
			spineName[0] = SpineDef.spine_PC_BroccoliA_json;
			spineName[1] = SpineDef.spine_PC_BroccoliB_json;
			spineName[2] = SpineDef.spine_PC_BroccoliC_json;
			spineName[3] = SpineDef.spine_PC_BroccoliD_json;
			break;
		case 1007:
			spineName[0] = SpineDef.spine_PC_ChiliA_json;
			spineName[1] = SpineDef.spine_PC_ChiliB_json;
			spineName[2] = SpineDef.spine_PC_ChiliC_json;
			spineName[3] = SpineDef.spine_PC_ChiliD_json;
			break;
		case 1008:
			spineName[0] = SpineDef.spine_PC_EggplantA_json;
			spineName[1] = SpineDef.spine_PC_EggplantB_json;
			spineName[2] = SpineDef.spine_PC_EggplantC_json;
			spineName[3] = SpineDef.spine_PC_EggplantD_json;
			break;
		case 1009:
			spineName[0] = SpineDef.spine_PC_EnokiA_json;
			spineName[1] = SpineDef.spine_PC_EnokiB_json;
			spineName[2] = SpineDef.spine_PC_EnokiC_json;
			spineName[3] = SpineDef.spine_PC_EnokiD_json;
			break;
		case 1010:
			spineName[0] = SpineDef.spine_PC_MelonA_json;
			spineName[1] = SpineDef.spine_PC_MelonB_json;
			spineName[2] = SpineDef.spine_PC_MelonC_json;
			spineName[3] = SpineDef.spine_PC_MelonD_json;
			break;
		case 1011:
			spineName[0] = SpineDef.spine_PC_GreensA_json;
			spineName[1] = SpineDef.spine_PC_GreensB_json;
			spineName[2] = SpineDef.spine_PC_GreensC_json;
			spineName[3] = SpineDef.spine_PC_GreensD_json;
			break;
		default:
			break;
		}
		return spineName;
	}

	/**
	 * Free-timer flags are -1 until Jiaoxue stage 5 has begun. After that, `isFreeTime1` is 1 once
	 * `FreeTime1_num` ms have passed since `FreeTime1`, or when no time is stored (negative).
	 * `isFreeTime2` works the same way, and its bonus `FreeTime2_id` (1 on a roll below 10 out of
	 * 0..100) is drawn only on the call that switches it to 1, so later calls keep the same
	 * result.
	 */
	public static void updateFreeTime(){
		// 时间记录
		if(Jiaoxue.instance().isbegin(5)){
			long now=System.currentTimeMillis();
			// 升级时间
			if (GameData.FreeTime1 < 0 || 
					now-GameData.FreeTime1 >= GameData.FreeTime1_num) {
				GameData.isFreeTime1 =1;
			} else {
				GameData.isFreeTime1 =0;
			}
			// 随机时间
			if (GameData.FreeTime2 < 0 ||
					now-GameData.FreeTime2 >= GameData.FreeTime2_num) {
				if(GameData.isFreeTime2!=1){
					GameData.isFreeTime2 =1;
					// 筛选得到宝石
					if(Library2.throwDice(0, 100)<10){
						GameData.FreeTime2_id =1;
					}else{
						GameData.FreeTime2_id =0;
					}
				}
			} else {
				GameData.isFreeTime2 =0;
			}
		}else{
			GameData.isFreeTime1 =-1;
			GameData.isFreeTime2 =-1;
		}
	}
	// 升级所需金币
	public int LevelUpMoney(int id) {
		// Returns 0 while the free level-up applies. Otherwise the cost grows linearly below level
		// 15 and quadratically from 15 on, and is scaled by the star multiplier; tomatoes cost
		// double. For example, a level-15 tomato with no skills costs 20*16²−3000 = 2120, and
		// another vegetable at level 14 costs 50*14+50 = 750.
		if(GameData.player_beibao[id][2]<GameData.freeshengji&&GameData.isFreeTime1==1){
			return 0;
		}else if (GameData.player_beibao[id][1] == 1000) {
			if (GameData.player_beibao[id][2] < 15) {
				return (int) ((100 * GameData.player_beibao[id][2] + 100) * getNumByStars());
			} else {
				return (int) ((20 * Math.pow((GameData.player_beibao[id][2] + 1), 2)-3000) * getNumByStars());
			}
		} else if (GameData.player_beibao[id][2] < 15) {
			return (int) ((50 * GameData.player_beibao[id][2] + 50) * getNumByStars());
		} else {
			return (int) ((10 * Math.pow((GameData.player_beibao[id][2] + 1), 2)-1500) * getNumByStars());
		}
	}

	// 数据恢复
	public void SetSkillAndText() {
		// Redraws the skill slots after a refresh, keeping the lock icon on locked slots. Unlike
		// `initSkills`, it only hides empty slots and never re-shows them.
		if (skills[0] > -1) {
			getAtlasRegionByVegSkill(skills[0]);
			imgSkillText01.setAtlasRegion(atlasRegions[1]);
			levelAtlas01.setNumber(String.valueOf(skillsLevel[0]));
			if (lockskill[0]) {
				btnSkill[0].replaceAtlasRegion(lockAtlasRegion);
			}else{
				btnSkill[0].replaceAtlasRegion(atlasRegions[0]);
			}
		} else {
			btnSkill[0].setVisible(false);
			imgSkillText01.setVisible(false);
			levelAtlas01.setVisible(false);
		}
		if (skills[1] > -1) {
			getAtlasRegionByVegSkill(skills[1]);
			btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
			imgSkillText02.setAtlasRegion(atlasRegions[1]);
			levelAtlas02.setNumber(String.valueOf(skillsLevel[1]));
			if (lockskill[1]) {
				btnSkill[1].replaceAtlasRegion(lockAtlasRegion);
			} else {
				btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
			}
		} else {
			btnSkill[1].setVisible(false);
			imgSkillText02.setVisible(false);
			levelAtlas02.setVisible(false);
		}
		if (skills[2] > -1) {
			getAtlasRegionByVegSkill(skills[2]);
			btnSkill[2].replaceAtlasRegion(atlasRegions[0]);
			imgSkillText03.setAtlasRegion(atlasRegions[1]);
			levelAtlas03.setNumber(String.valueOf(skillsLevel[2]));
			if (lockskill[2]) {
				btnSkill[2].replaceAtlasRegion(lockAtlasRegion);
			} else {
				btnSkill[2].replaceAtlasRegion(atlasRegions[0]);
			}
		} else {
			btnSkill[2].setVisible(false);
			imgSkillText03.setVisible(false);
			levelAtlas03.setVisible(false);
		}
	}

	// 是否能进化
	public boolean canEvolution() {
		// This check also pays. When the material count and coins are both sufficient, it deducts
		// them right away and returns true. Otherwise nothing changes. Tomatoes use item 10, and
		// other types use item type%1000+10, so type 1003 uses item 13. It always returns false
		// once the vegetable has three skills.
		boolean res = false;
		if(skillsNum()!=3){
			if (GameData.player_beibao[id][1] == 1000) {
				int vegNum = evolveNum_FQ[skillsNum()];
				int coin = price();
				if (GameData.getItemNum(10) >= vegNum && GameData.getmoney() >= coin) {
					GameData.addmoney(-coin,false);
					GameData.addItem(10,-vegNum,false);
					res = true;
				}
			} else {
				int vegNum = evolveNum_other[skillsNum()];
				int coin = price();
				int vegId = GameData.player_beibao[id][1];//蔬菜的ID
				int index = vegId%1000+10;//道具中升星所需材料ID
				if (GameData.getItemNum(index) >= vegNum && GameData.getmoney() >= coin) {
					GameData.addmoney(-coin,false);
					GameData.addItem(index,-vegNum,false);
					res = true;
				}

			}
		}

		return res;
	}


	/**
	 * Maps skill ids 0..18 to their icon and text regions. Any other id leaves `atlasRegions` as
	 * it was.
	 */
	public void getAtlasRegionByVegSkill(int index) {
		switch (index) {
		case 0:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon01_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_01_png);
			break;
		case 1:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon02_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_02_png);
			break;
		case 2:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon03_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_03_png);
			break;
		case 3:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon04_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_04_png);
			break;
		case 4:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon05_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_05_png);
			break;
		case 5:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon06_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_06_png);
			break;
		case 6:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon07_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_07_png);
			break;
		case 7:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon08_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_08_png);
			break;
		case 8:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon09_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_09_png);
			break;
		case 9:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon10_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_10_png);
			break;
		case 10:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon11_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_11_png);
			break;
		case 11:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon12_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_12_png);
			break;
		case 12:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon13_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_13_png);
			break;
		case 13:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon14_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_14_png);
			break;
		case 14:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon15_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_15_png);
			break;
		case 15:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon16_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_16_png);
			break;
		case 16:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon17_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_17_png);
			break;
		case 17:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon18_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_18_png);
			break;
		case 18:
			atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon19_png);
			atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_19_png);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the mask for the evolve roll: only the slot at the current skill count is false,
	 * meaning the slot to fill. With three skills the mask is all false.
	 */
	public boolean[] getBooleanArray() {
		boolean[] bs = new boolean[3];
		switch (skillsNum()) {
		case 0:
			bs = new boolean[] { false, true, true };
			break;
		case 1:
			bs = new boolean[] { true, false, true };
			break;
		case 2:
			bs = new boolean[] { true, true, false };
			break;
		default:
			break;
		}
		return bs;
	}

	/**
	 * Index 0 of each table is 0 and level 0 also returns 0. Levels are expected to stay within
	 * 0..50, the table length.
	 */
	public int getEvolvePrice(int[] prices) {
		if (GameData.player_beibao[id][2] > 0) {
			return prices[GameData.player_beibao[id][2]];
		} else {
			return 0;
		}
	}

	/**
	 * Cost multiplier from skill count: 0 → 1, 1 → 1.5, 2 → 2, 3 → 3. `LevelUpMoney` and
	 * `getpriceofDiamond` use it.
	 */
	public float getNumByStars() {
		float number = 0;
		switch (skillsNum() + 1) {
		case 1:
			number = 1;
			break;
		case 2:
			number = 1.5f;
			break;
		case 3:
			number = 2;
			break;
		case 4:
			number = 3;
			break;
		default:
			break;
		}
		return number;
	}

	// 刷新金额
	public int getPriceOfRefresh() {
		// The cost has two parts. One is a lock surcharge: 100 for one locked slot, 300 for two,
		// nothing otherwise. The other is a base that grows with the square of this land's
		// previous refresh count.
		int count = 0;
		int numprice=0;
		int level1;
		for (int i = 0; i < lockskill.length; i++) {
			if (lockskill[i]) {
				count++;
			}
		}
		// Both branches give the refresh count plus one, so `level1-1` is the number of refreshes
		// already done.
		if(GameData.landRefreshSkillNum[id]==0){
			level1=1;
		}else{
			level1=GameData.landRefreshSkillNum[id]+1;
		}
		// Three skills after two refreshes give 30*2²+50 = 170. The two-skill base is capped at
		// 500 and the three-skill base at 1000. With no skills the base stays 0.
		switch (skillsNum() + 1) {
		case 2:
			numprice = (int) (Math.pow(level1-1, 2)*10+10);
			if(numprice>250){
				numprice =300;
			}
			break;
		case 3:
			numprice = (int) (Math.pow(level1-1, 2)*20+20);
			if(numprice>500){
				numprice =500;
			}
			break;
		case 4:
			numprice = (int) (Math.pow(level1-1, 2)*30+50);
			if(numprice>1000){
				numprice =1000;
			}
			break;
		default:
			break;
		}
		int countprice=0;
		if(count==1){
			countprice =100;
		}else if(count==2){
			countprice =300;
		}
		// The base is charged only after the free refreshes are used up, meaning `shuaxinjineng`
		// has reached `shuaxinjineng_max`. Before that only the lock surcharge applies. `run`
		// shows the remaining free count from the same two values.
		if(Integer.parseInt(GameData.shuaxinjineng)>= 
				Integer.parseInt(GameData.shuaxinjineng_max)){
			return numprice+countprice;
		}else{
			return countprice;
		}

	}

	// 从玩家id对象中取出技能信息
	public void getSkills(int id) {
		// Copies the three skill id/level pairs out of the bag row into local arrays. It must be
		// called again after any code changes the row, or the display will be out of date.
		int[] player_beibao = GameData.player_beibao[id];
		skills[0] = player_beibao[5];
		skillsLevel[0] = player_beibao[6];
		skills[1] = player_beibao[7];
		skillsLevel[1] = player_beibao[8];
		skills[2] = player_beibao[9];
		skillsLevel[2] = player_beibao[10];
	}

	/**
	 * Stage index 0..3 equals the skill count, which selects one of the four loaded models.
	 */
	public String getSpineStr() {
		int starNum = skillsNum();
		return spineString[starNum];
	}

	/**
	 * Counts unlocked slots among the occupied ones only. `updateRefresh` compares this with the
	 * number of finished refresh effects.
	 */
	public int getUnlockSkillNum(boolean[] bs) {
		int res = 0;
		for (int i = 0; i < skillsNum(); i++) {
			if (!bs[i]) {
				res++;
			}
		}
		return res;
	}

	/**
	 * Material item id for this vegetable: type%1000+10. For example, type 1004 gives 14. It is
	 * the same formula `canEvolution` uses.
	 */
	public int getVegIndex(int id) {
		int type = GameData.player_beibao[id][1];
		int vegId = type % 1000;// 获取蔬菜的id
		vegId += 10;
		return vegId;
	}

	// 进阶钻石数量
	public int getpriceofDiamond(int id) {
		// Diamond cost grows with the square of level+1 and the star multiplier, rounded up and
		// capped at 1000. For example, a level-9 tomato with no skills costs (100+3)*1 = 103.
		int res = 0;
		if (GameData.player_beibao[id][1] == 1000) {
			res =(int) Math.ceil((1 * Math.pow((GameData.player_beibao[id][2] + 1), 2) + 3)
					* getNumByStars());
		} else {
			res = (int) Math.ceil((0.6 * Math.pow((GameData.player_beibao[id][2] + 1), 2) + 1.8)
					* getNumByStars());
		}
		if(res>1000){
			res =1000;
		}
		return res;
	}

	/**
	 * Counts bag entries whose index 0 is 0 and whose type is tomato. It is true only when there
	 * are at least two, which decides whether a tomato may be sold.
	 */
	public boolean haveMoreFQ() {
		boolean res = true;
		int sum = 0;
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] == 0
					&& GameData.player_beibao[i][1] == 1000) {
				sum++;
			}
		}
		if (sum <= 1) {
			res = false;
		}
		return res;
	}

	public void initProgressBar() {
		// Works on a copy of the shared region so that cropping the bar does not alter the atlas
		// region other views use.
		progressAtlasRegion = new TextureAtlas.AtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.vinfo_vevo02_png));
		CCLabelAtlas label = (CCLabelAtlas) ui.getComponent("evonum01");
		int num = GameData.getItemNum(getVegIndex(id));
		label.setNumber(String.valueOf(num));
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("evonum03");
		int maxProgress;
		if (GameData.player_beibao[id][1] == 1000) {
			maxProgress = evolveNum_FQ[skillsNum()];
		} else {
			maxProgress = evolveNum_other[skillsNum()];
		}
		maxLabel.setNumber(String.valueOf(maxProgress));
		CCImageView imageView = (CCImageView) ui.getComponent("evobar02");
		if (num >= maxProgress) {
			num = maxProgress;
		}
		// The bar width is cut into whole pixel steps by integer division. A 200-px region with a
		// target of 15 gives steps of 13, so 10 items draw 130 px. Counts above the target are
		// clamped first so the bar never overflows.
		int unit = progressAtlasRegion.getRegionWidth()
				/ (maxProgress);
		// Fully evolved: the count and evolve button are hidden and the bar is drawn at full
		// width.
		if(skillsNum()==3){
			label.setVisible(false);
			ui.getComponent("tevo01_button").setVisible(false);
			unit = progressAtlasRegion.getRegionWidth();
			num =1;
		}
		progressAtlasRegion.setRegion(progressAtlasRegion, 0, 0, unit * num,
				progressAtlasRegion.getRegionHeight());
		imageView.setAtlasRegion(progressAtlasRegion);
	}

	/**
	 * True when the bag index appears anywhere in `GameData.player`. Such vegetables cannot be
	 * sold.
	 */
	public boolean isEqupped(int index) {
		boolean res;
		for (int i = 0; i < GameData.player.length; i++) {
			if (index == GameData.player[i]) {
				res = true;
				return res;
			}
		}
		res = false;
		return res;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// A touch release advances tutorial stage 4 from step 2 to the level-up button and from
		// step 13 to the refresh button. The event is then always forwarded to the UI so button
		// handlers still fire.
		if (Jiaoxue.instance().isbegin(4, 2)
				&& event.getAction() == 1) {
			CCButton focusbutton = (CCButton) ui.getComponent(UIStr.json_farm_chakan_button_levelup);
			Jiaoxue.instance().next(4, 3, focusbutton);
		}
		if (Jiaoxue.instance().isbegin(4, 13)
				&& event.getAction() == 1) {
			CCButton focusbutton = (CCButton) ui.getComponent(UIStr.json_farm_chakan_button_refresh);
			Jiaoxue.instance().next(4, 14, focusbutton);
		}
		ui.onTouchEvent(event);
	}
	/**
	 * Back closes the screen only when no tutorial is active. It always returns false.
	 */
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {

		// 4: 返回键
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		// Closing returns to the previous module. With a farm parent it aims tutorial step 6 at
		// the second land tile. Without one it sets a flag for the equipment screen.
		if (event.isUiACTION_UP(c,UIStr.json_information_button_close85)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			if(father!=null){
				UI_Farm_land land = father.landList.get(1);
				int x=(int) land.getLandX();
				int y=(int) land.getLandY();
				Jiaoxue.instance().next(4,6,new int[]{x,y},"landBg1");
				if(Jiaoxue.instance().isbegin(4, 16)){
					Jiaoxue.instance().next(4, 17, father.close);
				}
			}else{
				
				UI_EquipMent_Player.isLevelUp =true;
			}
		} else if (event.isUiACTION_UP(c,UIStr.json_farm_chakan_button_levelmax)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			System.out.println("一键满级");

			// One-tap max level goes through platform payment. The callback only sets the level
			// and raises `level`, so `run` redraws the label and hides the buttons on a later
			// frame.
			Platform.platform.pay(35, PayID.getOrderID(), new PaymentListener() {

						@Override
						public void payNotify(boolean result, String msg) {
							if (result) {
								pe = ParticleUtil
										.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
								pe.setPosition(
										imgVegImageView.getX()
												+ imgVegImageView.getWidth() / 2,
										imgVegImageView.getY() - 22*GameConfig.f_zoom);
								GameData.player_beibao[id][2] = MaxLevel;
								GameData.addvipScore(100);
								GameData.setrenwu(1, GameData.getrenwu(1)+1,true);
								String[] skillsInfo = { "IAP=蔬菜一键50级" };
								Platform.platform.collectUserData("GouMaiJiFei",
										skillsInfo);
								level = true;
							}
						}
					});

		} else if (event.isUiACTION_UP(c,"button_levelmax2")) {
				// This button spends one max-level coupon. `run` shows it instead of the paid
				// button only while coupons remain.
				GameData.yijianmanjiquan--;
				pe = ParticleUtil
						.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
				pe.setPosition(
						imgVegImageView.getX() + imgVegImageView.getWidth()
								/ 2, imgVegImageView.getY()
								- 22*GameConfig.f_zoom);
				AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
				GameData.player_beibao[id][2] = MaxLevel;
				GameData.setrenwu(1, GameData.getrenwu(1)+1,true);
				level = true;
		} else if (event.isUiACTION_UP(c,UIStr.json_farm_chakan_button_sell)) {
			// Blocked sells just click. Otherwise the land state is set to 2 before the sell
			// dialog opens.
			if ((GameData.player_beibao[id][1] == 1000) && !haveMoreFQ()
					|| isEqupped(id)) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameData.landOperateState[id] = 2;
				GameManager.forbidModule(new UI_sellinfo(id));
			}
		} else if (event.isUiACTION_UP(c,UIStr.json_farm_chakan_button_levelup)) {
			// The price is read before the level rises. The label is recomputed after the
			// increment, so it shows the cost of the next level.
			int price = LevelUpMoney(id);
			if (GameData.getmoney() >= price
					&& GameData.player_beibao[id][2] < MaxLevel) {
				Jiaoxue.instance().next(4, 4, null);
				Jiaoxue.instance().next(4, 5, close);
				pe = ParticleUtil
						.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
				pe.setPosition(
						imgVegImageView.getX() + imgVegImageView.getWidth()
								/ 2, imgVegImageView.getY()
								- 22*GameConfig.f_zoom);
				GameData.addmoney(-price,false);
				// Using the free level-up starts its cooldown and doubles the cooldown length,
				// capped at 600000 ms. For example, 60000 becomes 120000, and 400000 becomes
				// 600000.
				if(GameData.player_beibao[id][2]<GameData.freeshengji&&GameData.isFreeTime1==1){
					GameData.FreeTime1=System.currentTimeMillis();
					GameData.FreeTime1_num = Math.min((int)(GameData.FreeTime1_num*2.0f),600000);
					GameData.isFreeTime1=0;
				}
				// The upgrade effect set above is drawn and advanced by `paint` and `run` until it
				// finishes.
				GameData.player_beibao[id][2]++;
				levelupLabelAtlas.setNumber(String.valueOf(LevelUpMoney(id)));

				if (GameData.player_beibao[id][2] == MaxLevel) {
					AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
				} else {
					AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
				}
				levelnum.setNumber(String.valueOf(GameData.player_beibao[id][2]));
				if (GameData.player_beibao[id][2] == MaxLevel) {
					btnLevelMax.setVisible(false);
					btnLevelMax2.setVisible(false);
					btnLevelup.setVisible(false);
				}
				level = true;
				GameData.setrenwu(1, GameData.getrenwu(1)+1,true);

				String[] players = { "rank=" + GameData.getVegsName(GameData.player_beibao[id])
						+ GameData.player_beibao[id][2] };
				Platform.platform.collectUserData("veggieUpgrade", players);

				String[] items = { "item=ShuCaiShengJi" };
				Platform.platform.collectUserData("propUsed", items);

				//绑定天数
				GameData.mandi(10, "ShengJiShuCai");
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			}
		} else if (event.isUiACTION_UP(c,UIStr.json_farm_chakan_skillicon01)) {
			// The tap is refused when locking this slot would leave every skill locked. With one
			// skill the slot never toggles. With two it is refused if the other slot is locked,
			// and with three if both others are. Otherwise the lock flag and icon flip.
			if (skillsNum() == 1) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				return;
			} else if (skillsNum() == 2) {
				if (lockskill[1]) {
					AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
					return;
				}
			} else if (skillsNum() == 3) {
				if (lockskill[1] && lockskill[2]) {
					AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
					return;
				}
			}
			AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
			if (lockskill[0]) {
				System.out.println("技能1");
				getAtlasRegionByVegSkill(skills[0]);
				btnSkill[0].replaceAtlasRegion(atlasRegions[0]);
				lockskill[0] = false;
			} else {
				System.out.println("锁1");
				lockskill[0] = true;
				btnSkill[0].replaceAtlasRegion(lockAtlasRegion);
			}
			//绑定天数
			GameData.mandi(14, "SuoDingJiNeng");
		} else if (event.isUiACTION_UP(c,UIStr.json_farm_chakan_skillicon02)) {
			// Same rule as the first slot. With a single skill this slot is empty and hidden, so
			// no count-1 case is checked.
			if (skillsNum() == 2) {
				if (lockskill[0]) {
					AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
					return;
				}
			} else if (skillsNum() == 3) {
				if (lockskill[0] && lockskill[2]) {
					AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
					return;
				}
			}
			AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
			if (lockskill[1]) {
				System.out.println("技能2");
				getAtlasRegionByVegSkill(skills[1]);
				btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
				lockskill[1] = false;
			} else {
				System.out.println("锁2");
				lockskill[1] = true;
				btnSkill[1].replaceAtlasRegion(lockAtlasRegion);
			}
			//绑定天数
			GameData.mandi(14, "SuoDingJiNeng");
		} else if (event.isUiACTION_UP(c,UIStr.json_farm_chakan_skillicon03)) {
			// Only the other two slots are checked, because this slot exists only when all three
			// skills do.
			if (lockskill[0] && lockskill[1]) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
				if (lockskill[2]) {
					System.out.println("技能3");
					getAtlasRegionByVegSkill(skills[2]);
					btnSkill[2].replaceAtlasRegion(atlasRegions[0]);
					lockskill[2] = false;
				} else {
					System.out.println("锁3");
					lockskill[2] = true;
					btnSkill[2].replaceAtlasRegion(lockAtlasRegion);
				}
				//绑定天数
				GameData.mandi(14, "SuoDingJiNeng");
			}
		} else if (event.isUiACTION_UP(c,UIStr.json_farm_chakan_button_refresh)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The diamond shortfall dialog appears only once tutorial stage 4 has begun, since
			// before that the shown price is 0. The refresh dialog receives this screen and the
			// live `lockskill` array.
			if (GameData.getgem() < getPriceOfRefresh()
					&&
					Jiaoxue.instance().isbegin(4)) {
				GameManager.forbidModule(new UI_noEnoughDiamond());
			} else {
				GameManager.forbidModule(new UI_skillrefresh(this, id,getPriceOfRefresh(), lockskill));
			}	
		} else if (event.isUiACTION_UP(c,UIStr.json_farm_chakan_button_training)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			System.out.println("教学");
			GameManager.forbidModule(new UI_vegdemo(id));
		} else if (event.isUiACTION_UP(c,"evom")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_shop_AdvanceDialog(id));
		} else if (event.isUiACTION_UP(c,"tevo01_button")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (canEvolution()) {
					pe = ParticleUtil
							.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
					pe.setPosition(
							imgVegImageView.getX() + imgVegImageView.getWidth()
									/ 2, imgVegImageView.getY()
									- 22*GameConfig.f_zoom);
					// Evolve: the mask marks only the next free slot. Writing 0 into that slot's
					// skill id before the roll makes the slot count as occupied once `getSkills`
					// re-reads the row.
					boolean[] bs = getBooleanArray();
					int index = skillsNum();
					GameData.player_beibao[id][index * 2 + 5] = 0;
					PlayerJineng.shuaxinPlayer(id, bs);
					// The skills are reloaded before `updateAllUI` so that stars, title, model,
					// bar and prices all use the new count. The game is saved once the evolve has
					// gone through.
					getSkills(id);
					updateAllUI();
					GameData.setTujianVegs(GameData.getVegID(id));
									// 绑定天数
					GameData.mandi(28, "ShuCaiShengXing");

				UI_EquipMent_Player.shuaxin=true;
				//保存
				GameData.getInstance().save();
			} else {
				// On failure the reason is re-derived in the same order `canEvolution` checks it:
				// missing materials first, then coins.
				if (GameData.player_beibao[id][1] == 1000) {
					int vegNum = evolveNum_FQ[skillsNum()];
					int coin = price();
					if (GameData.getItemNum(10) < vegNum) {
						System.out.println("魂石不足");
						GameManager.forbidModule(new UI_towerDialog(
								UI_towerDialog.TYPE_VEG,
								UI_towerDialog.NOENKOUGH_CAILIAO));
					} else if (coin > GameData.getmoney()) {
						GameManager.forbidModule(new UI_noEnoughCion());
					}
				} else {
					int vegNum = evolveNum_other[skillsNum()];
					int coin = price();
					int vegId = GameData.player_beibao[id][1];//蔬菜的ID
					int index = vegId%1000+10;//道具中升星所需材料ID
					if (GameData.getItemNum(index) < vegNum) {
						GameManager.forbidModule(new UI_towerDialog(
								UI_towerDialog.TYPE_VEG,
								UI_towerDialog.NOENKOUGH_CAILIAO));
					} else if (coin > GameData.getmoney()) {
						GameManager.forbidModule(new UI_noEnoughCion());
					}
				}
			}
		}
	}

	@Override
	public void run() {

		// Power and evolve price are rewritten every frame because dialogs opened from here can
		// change them.
		CCLabelAtlas powerNumLabel = (CCLabelAtlas) ui.getComponent("powernum");
		powerNumLabel.setNumber(String.valueOf(GameData.getInstance().getPlayerAP(
				id)));

		labelMoneyForLevelup.setNumber(String.valueOf(price()));	

		// Remaining free refreshes are max minus used. The badge shows only while that is
		// positive.
		int syNum=Integer.parseInt(GameData.shuaxinjineng_max)- Integer.parseInt(GameData.shuaxinjineng);
		if(syNum>0){
			((CCImageView)ui.getComponent("freeskill")).setVisible(true);
			((CCLabelAtlas)ui.getComponent("freenum")).setVisible(true);
			((CCLabelAtlas)ui.getComponent("freenum")).setNumber(""+syNum);

		}else{
			((CCImageView)ui.getComponent("freeskill")).setVisible(false);
			((CCLabelAtlas)ui.getComponent("freenum")).setVisible(false);
		}
		
		// Below the cap, whichever max-level button applies is shown: the coupon button while
		// coupons remain, otherwise the paid one.
		if(GameData.player_beibao[id][2] < MaxLevel)
		{
			if(GameData.yijianmanjiquan >0)
			{
				btnLevelMax2.setVisible(true);
				btnLevelMax.setVisible(false);
				((CCLabelAtlas)btnLevelMax2.getComponent("lmaxnum2")).setNumber(""+GameData.yijianmanjiquan);
			}
			else
			{
				btnLevelMax2.setVisible(false);
				btnLevelMax.setVisible(true);
			}
		}
		// Each static flag is cleared after it is handled, so the action runs once per raise.
		if (level) {
			levelnum.setNumber(String.valueOf(GameData.player_beibao[id][2]));
			if (GameData.player_beibao[id][2] >= MaxLevel) {
				btnLevelMax.setVisible(false);
				btnLevelMax2.setVisible(false);
				btnLevelup.setVisible(false);
			}
			level = false;
		}
		if (selled) {
			GameManager.ChangeModule(null);
			selled = false;
		}
		if (pe != null) {
			ParticleUtil.update(pe);
		}
		for (int i = 0; i < peRefresh.length; i++) {
			if (peRefresh[i] != null) {
				ParticleUtil.update(peRefresh[i]);
			}
		}

		for (int i = 0; i < btnPe.length; i++) {
			if (btnPe[i] != null) {
				ParticleUtil.update(btnPe[i]);
			}
		}
		// The spine is anchored at the avatar's bottom centre at 1.5 scale. The avatar image
		// itself stays hidden.
		if (vegSpine != null) {
			vegSpine.update(imgVegImageView.getX() + imgVegImageView.getWidth()
					/ 2, imgVegImageView.getY(), 1.5f, 1.5f, 0.0f, false, false,
					null);
		}
		// This runs before `levelupfordiamond` is handled. It also re-applies lock icons every
		// frame.
		updateRefresh();

		if(levelupfordiamond){
			pe = ParticleUtil
					.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
			pe.setPosition(
					imgVegImageView.getX() + imgVegImageView.getWidth()
							/ 2, imgVegImageView.getY()
							- 20*GameConfig.f_zoom);
			levelupfordiamond = false;
		}
		if(istoGetStone ){
			GameManager.ChangeModule(null);
			istoGetStone = false;
		}
		
	}

	/**
	 * Fills empty slots (-1) that are false in the mask with a random skill for this type and a
	 * random level plus one. The type index comes from matching `player_type` against the bag
	 * type. A duplicate skill id steps `i` back by one.
	 */
	public void shuaxinPlayer(int id, boolean[] bListSkill) {
		int type_id = -1;
		for (int i = 0; i < PlayerJineng.player_type.length; i++) {
			if (PlayerJineng.player_type[i] == GameData.player_beibao[id][1]) {
				type_id = i;
				break;
			}
		}

		for (int i = 0; i < 3; i++) {
			if (!bListSkill[i]) {
				if (GameData.player_beibao[id][i * 2 + 5] == -1) {
					GameData.player_beibao[id][i * 2 + 5] = Library2.throwDice(PlayerJineng.player_skill[type_id]);
					GameData.player_beibao[id][i * 2 + 6] = Library2.throwDice(PlayerJineng.jinengdengji) + 1;
					// 与其他技能重复时重新随机
					for (int j = 2; j >= 0; j--) {
						if (i != j) {
							if (GameData.player_beibao[id][i * 2 + 5] == GameData.player_beibao[id][j * 2 + 5]) {
								i--;
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Counts slots holding a skill id above -1. This assumes the bag data fills slots in order
	 * from 0, which every index-by-count use here relies on.
	 */
	public int skillsNum() {// 获取当前英灵有几个技能
		int len = 0;
		for (int i = 0; i < skills.length; i++) {
			if (skills[i] > -1) {
				len++;
			}
		}
		return len;
	}

	/**
	 * Shows the icon, text and level for each filled slot and the placeholder for each empty one.
	 * Icons are set unlocked here, so callers re-apply lock icons afterwards.
	 */
	private void initSkills() {
		if (skills[0] > -1) {
			getAtlasRegionByVegSkill(skills[0]);
			btnSkill[0].replaceAtlasRegion(atlasRegions[0]);
			imgSkillText01.setAtlasRegion(atlasRegions[1]);
			levelAtlas01.setNumber(String.valueOf(skillsLevel[0]));
			btnSkill[0].setVisible(true);
			imgSkillText01.setVisible(true);
			levelAtlas01.setVisible(true);
			ui.getComponent("skillinfo04").setVisible(false);
		} else {
			btnSkill[0].setVisible(false);
			imgSkillText01.setVisible(false);
			levelAtlas01.setVisible(false);
			ui.getComponent("skillinfo04").setVisible(true);
		}
		if (skills[1] > -1) {
			getAtlasRegionByVegSkill(skills[1]);
			btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
			imgSkillText02.setAtlasRegion(atlasRegions[1]);
			levelAtlas02.setNumber(String.valueOf(skillsLevel[1]));
			btnSkill[1].setVisible(true);
			imgSkillText02.setVisible(true);
			levelAtlas02.setVisible(true);
			ui.getComponent("skillinfo05").setVisible(false);
		} else {
			btnSkill[1].setVisible(false);
			imgSkillText02.setVisible(false);
			levelAtlas02.setVisible(false);
			ui.getComponent("skillinfo05").setVisible(true);
		}
		if (skills[2] > -1) {
			getAtlasRegionByVegSkill(skills[2]);
			btnSkill[2].replaceAtlasRegion(atlasRegions[0]);
			imgSkillText03.setAtlasRegion(atlasRegions[1]);
			levelAtlas03.setNumber(String.valueOf(skillsLevel[2]));
			btnSkill[2].setVisible(true);
			imgSkillText03.setVisible(true);
			levelAtlas03.setVisible(true);
			ui.getComponent("skillinfo06").setVisible(false);
		} else {
			btnSkill[2].setVisible(false);
			imgSkillText03.setVisible(false);
			levelAtlas03.setVisible(false);
			ui.getComponent("skillinfo06").setVisible(true);
		}
	}

	/**
	 * Star count is skill count plus one, from 1 to 4. Only these four fill patterns are handled,
	 * so any other pattern leaves the stars unchanged.
	 */
	private void initStars() {

		if (skills[2] > -1) {// 英灵有3个技能
			star1ImageView.setVisible(true);
			star2ImageView.setVisible(true);
			star3ImageView.setVisible(true);
			star4ImageView.setVisible(true);
		} else if (skills[2] == -1 && skills[1] > -1 && skills[0] > -1) {// 英灵只有2个技能
			star1ImageView.setVisible(true);
			star2ImageView.setVisible(true);
			star3ImageView.setVisible(true);
			star4ImageView.setVisible(false);
		} else if (skills[2] == -1 && skills[1] == -1 && skills[0] > -1) {// 英灵只有1个技能
			star1ImageView.setVisible(true);
			star2ImageView.setVisible(true);
			star3ImageView.setVisible(false);
			star4ImageView.setVisible(false);
		} else if (skills[2] == -1 && skills[1] == -1 && skills[0] == -1) {// 英灵只有0个技能
			star1ImageView.setVisible(true);
			star2ImageView.setVisible(false);
			star3ImageView.setVisible(false);
			star4ImageView.setVisible(false);
		}
	}

	private void initVegTitle(int type) {
		switch (type) {
		case 1000:
			// Each "00" in the region name becomes "0" plus the skill count, so a vegetable with
			// two skills shows the "02" title variant.
			TextureAtlas.AtlasRegion fanqie = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_fq00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(fanqie, 1.0f);
			break;
		case 1001:
			TextureAtlas.AtlasRegion yangcong = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_yc00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(yangcong, 1.0f);
			break;
		case 1002:
			TextureAtlas.AtlasRegion tudou = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_td00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(tudou, 1.0f);
			break;
		case 1003:
			TextureAtlas.AtlasRegion wandou = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_wd00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(wandou, 1.0f);
			break;
		case 1004:
			TextureAtlas.AtlasRegion luobo = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_lb00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(luobo, 1.0f);
			break;
		case 1005:
			TextureAtlas.AtlasRegion moguo = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_mg00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(moguo, 1.0f);
			break;
		case 1006:
			TextureAtlas.AtlasRegion huacai = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_hc00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(huacai, 1.0f);
			break;
		case 1007:
			TextureAtlas.AtlasRegion lajiao = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_lj00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(lajiao, 1.0f);
			break;
		case 1008:
			TextureAtlas.AtlasRegion qiezi = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_qz00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(qiezi, 1.0f);
			break;
		case 1009:
			TextureAtlas.AtlasRegion jinzhengu = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_jzg00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(jinzhengu, 1.0f);
			break;
		case 1010:
			TextureAtlas.AtlasRegion dongua = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_dg00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(dongua, 1.0f);
			break;
		case 1011:
			TextureAtlas.AtlasRegion qingcai = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_qc00_png
					.replace("00", "0" + skillsNum()));
			vegNameImageView.setAtlasRegion(qingcai, 1.0f);
			break;
		default:
			break;
		}
	}

	@Override
	public void paint() {
		// The scale is screen size over region size plus one, so the image more than covers the
		// screen even with the -30 offset. For example, a 1280-px-wide screen and a 64-px-wide
		// region give a scale of 21.
		DrawUtil.draw(backAtlasRegion, -30.0f*GameConfig.f_zoom,
				-30.0f*GameConfig.f_zoom, 0, 0, ((float) GameConfig.SW/(float)backAtlasRegion.getRegionWidth()+1),
				((float) GameConfig.SH/(float)backAtlasRegion.getRegionHeight()+1), 0.0f, false,
				false);
		ui.paint();

		if (vegSpine != null) {
			vegSpine.draw();
		}
		// The upgrade effect is drawn whenever one has been started, including at MaxLevel.
		if (pe != null) {
			ParticleUtil.draw(pe);
		}

		for (int i = 0; i < peRefresh.length; i++) {
			if (peRefresh[i] != null) {
				ParticleUtil.draw(peRefresh[i]);
			}
		}

		// The draw conditions for effects 0 and 2 are re-checked every frame because levelling and
		// the free timer can change after `initialize` created them.
		for (int i = 0; i < btnPe.length; i++) {
			if (btnPe[i] != null) {
				if (i == 0) {
					if (GameData.player_beibao[id][2] < MaxLevel) {
						ParticleUtil.draw(btnPe[i]);
					}
				} else if (i == 2) {
					if (GameData.player_beibao[id][2] < GameData.freeshengji
							&& GameData.isFreeTime1 == 1) {
						ParticleUtil.draw(btnPe[i]);
					}  
				}else if (i == 1) {
					ParticleUtil.draw(btnPe[i]);
				}
			}
		}
	}

	/**
	 * Returns the coin cost of the next evolve for the current level. It returns -1 with three
	 * skills, when no table applies.
	 */
	public int price() {
		int price = -1;
		int index = skillsNum();
		if (GameData.player_beibao[id][1] == 1000) {
			switch (index) {
			case 0:
				price = getEvolvePrice(priceOfFQEvolve1To2);
				break;
			case 1:
				price = getEvolvePrice(priceOfFQEvolve2To3);
				break;
			case 2:
				price = getEvolvePrice(priceOfFQEvolve3To4);
				break;
			default:
				break;
			}
		} else {
			switch (index) {
			case 0:

				price = getEvolvePrice(priceOfOtherVeg1To2);
				break;
			case 1:
				price = getEvolvePrice(priceOfOtherVeg2To3);
				break;
			case 2:
				price = getEvolvePrice(priceOfOtherVeg3To4);
				break;
			default:
				break;
			}
		}

		return price;
	}

	public void updateRefresh() {
		// A refresh reported by the dialog restarts the refresh effect on each unlocked slot,
		// plays the sound and re-reads the skills. The icons themselves are updated further down
		// once the effects end.
		if (isRefresh) {
			if(Jiaoxue.instance().isbegin(4)){

				refreshLabelAtlas.setNumber(String.valueOf(getPriceOfRefresh()));
			}else{
				refreshLabelAtlas.setNumber(String.valueOf(0));
			}
			isRefresh = false;
			// Locked slots get a null effect so old effects are not drawn over them.
			int len = skillsNum();
			for (int i = 0; i < len; i++) {
				if (!lockskill[i]) {
					peRefresh[i] = ParticleUtil
							.getParticleFromPool(ParticleDef.particle_SL_Succinct_00_p);
					peRefresh[i].setPosition(GameConfig.SW / 2, refreshSkillPeY[i]
							+ 28*GameConfig.f_zoom);
				} else {
					peRefresh[i] = null;
				}
			}
			AudioUtil.PlaySound(AudioDef.Sound_succinct_ogg);
			getSkills(id);
		}
		// `SetSkillAndText` runs only when the number of finished effects equals the number of
		// unlocked slots. Until then the old icons stay, so the new skills appear after the
		// animation.
		int sum = 0;
		for (int i = 0; i < skillsNum(); i++) {
			if (peRefresh[i] != null) {
				if (peRefresh[i].isComplete()) {
					sum++;
				}
			}
		}
		if (sum == getUnlockSkillNum(lockskill)) {
			SetSkillAndText();
		}
		// Lock icons are forced back on every frame because `SetSkillAndText` and `initSkills` can
		// overwrite them.
		for (int i = 0; i < lockskill.length; i++) {
			if (lockskill[i]) {
				btnSkill[i].replaceAtlasRegion(lockAtlasRegion);
			}
		}
		if(Jiaoxue.instance().isbegin(4)){

			refreshLabelAtlas.setNumber(String.valueOf(getPriceOfRefresh()));
		}else{
			refreshLabelAtlas.setNumber(String.valueOf(0));
		}
	}

	/**
	 * Rebuilds every stage-dependent view after an evolve. The refresh controls are re-shown
	 * because a vegetable that had no skills had them hidden in `initialize`.
	 */
	public void updateAllUI() {
		vegSpine.init(getSpineStr(), SpineDef.PC_BroccoliA_std1);
		initStars();
		initSkills();
		levelupLabelAtlas.setNumber(String.valueOf(LevelUpMoney(id)));
		initVegTitle(GameData.player_beibao[id][1]);
		initProgressBar();
		if(skillsNum()==3){
			imgMoneyForLevelup.setVisible(false);
		}else{
			labelMoneyForLevelup.setNumber(String.valueOf(price()));
		}

		refreshLabelAtlas.setVisible(true);
		imgRefreshBg02ImageView.setVisible(true);
		imgRefreshCion01ImageView.setVisible(true);
		btnRefreshButton.setVisible(true);
	}
}
