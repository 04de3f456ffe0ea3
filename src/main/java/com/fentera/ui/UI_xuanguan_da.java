/*
 * Runs the world-selection screen: a horizontally dragged carousel of five map cards, a slide-out
 * settings strip, and buttons that open other screens or platform features. loadAssetManager must
 * run first because it creates the two layouts (ui and top_ui), and initialize then wires them up
 * and builds the cards through initMapView. Each frame, run advances the carousel, the bone
 * animations, the strip slide and the star counter, and paint draws the carousel inside a clip
 * rectangle. Arrow taps, flings and card taps all read listviewdrag.list_chose, the one shared
 * "current map" index. The arrows, start button and star widgets are then re-shown to match that
 * index.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.SocoMain;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.reward.RewardListener;
import com.fentera.unit.ListViewDrag;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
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
import java.util.Timer;
import java.util.TimerTask;

public class UI_xuanguan_da extends com.fentera.GameEngine.Module {
	/**
	 * One row per carousel card: element 0 names the card image and element 1 names its title
	 * image. Row 4 is the final card, which is always drawn unlocked and never gets a start button
	 * or star counter.
	 */
	final String[][] mapName = new String[][] {
			{
					CocoUIDef.mapselect_minimap01_png,
					CocoUIDef.mapselect_map_name01_png },
			{
					CocoUIDef.mapselect_minimap01_png,
					CocoUIDef.mapselect_map_name02_png },
			{
					CocoUIDef.mapselect_minimap01_png,
					CocoUIDef.mapselect_map_name03_png },
			{
					CocoUIDef.mapselect_minimap01_png,
					CocoUIDef.mapselect_map_name04_png },
			{
					CocoUIDef.mapselect_minimap01_png,
					CocoUIDef.mapselect_cs_text_png }, };
	/**
	 * True while the settings strip is open. openTopMenu and closeTopMenu only change the target,
	 * and updateTopMenu animates top_ui_move towards top_ui_move_end.
	 */
	boolean showtop_ui;
	float top_ui_move, top_ui_move_end, move_step;
	float top_ui_moveright, top_ui_move_endright, move_stepright;
	/**
	 * Owns the card list and the animated maps, and holds list_chose, the selected card index read
	 * all over this class.
	 */
	ListViewDrag listviewdrag;

	/**
	 * 轮播图片数组
	 */
	SpineUtil map[], spineleft, spineright, spineNew;
	/**
	 * Card background regions, indexed like mapName. Locked worlds get one of the lock images
	 * instead of their own region.
	 */
	TextureAtlas.AtlasRegion Regionbg[];
	TextureAtlas.AtlasRegion titleRegion[];
	/**
	 * Card components in mapName order. Each card carries its title image as a child, and the list
	 * is handed to listviewdrag.
	 */
	ArrayList<Component> maplist;
	private Component ui, top_ui;

	CCImageView leftBone, rightBone;
	CCButton right, left, set, button_tt, rankButton, btnTV;
	CCButton button_mg;
	private CCButton btnFarm;

	SpineUtil spineTV;

	/**
	 * Horizontal centre of the "starnum_01" label, captured once so the label stays centred when
	 * its digit count changes.
	 */
	float starNumX = 0;

	/**
	 * Clip rectangle used in paint so the carousel only shows inside the card area, derived from
	 * card 0 in initMapView.
	 */
	float show_x, show_y, show_w, show_h;

	public boolean isMoveing;

	/**
	 * Cleared whenever the screen hands over to another module (map, title or farm).
	 */
	private boolean isBigWorld = true;

	/**
	 * Frame counter for the one-time ad call in run. It defaults to 100, so only a caller passing
	 * 1 gets Ad.showAd on the first frame.
	 */
	private int adFrame = 100;

	private Timer timer;

	/**
	 * The value given here replaces the default ad counter and is incremented in run before its
	 * comparison with 2.
	 */
	public UI_xuanguan_da(int adFrame) {
		this.adFrame = adFrame;
	}

	public UI_xuanguan_da() {

	}

	/**
	 * Builds the five cards and the carousel from the loaded ui layout, so ui.init must already
	 * have run. For each index it picks a region: a world that is not the last one and not open
	 * gets lock02 at index 1, lock03 at index 2, or lock04 for any other index. It also creates a
	 * looping map animation for every index.
	 */
	private void initMapView() {
		TextureAtlas.AtlasRegion lock02 = ResourceManager
				.getAtlasRegion(CocoUIDef.mapselect_minimap02_lock_png);
		TextureAtlas.AtlasRegion lock03 = ResourceManager
				.getAtlasRegion(CocoUIDef.mapselect_minimap03_lock_png);
		TextureAtlas.AtlasRegion lock04 = ResourceManager
				.getAtlasRegion(CocoUIDef.mapselect_minimap04_lock_png);

		this.Regionbg = new TextureAtlas.AtlasRegion[this.mapName.length];
		map = new SpineUtil[this.mapName.length];
		for (int i = 0; i < this.Regionbg.length; i++) {
			if (!(i == this.Regionbg.length - 1)
					&& !GameData.isWorldOpen(i)) {
				if (i == 1) {
					this.Regionbg[i] = lock02;

				} else if (i == 2) {
					this.Regionbg[i] = lock03;

				} else {
					this.Regionbg[i] = lock04;

				}
			} else {
				this.Regionbg[i] = ResourceManager
						.getAtlasRegion(this.mapName[i][0]);
			}
			// Each index 0–4 gets its own skeleton file and looping action, so map always has one
			// entry per mapName row.
			map[i] = new SpineUtil();
			if (i == 0) {
				map[i].init(SpineDef.spine_World_Map1_json,
						SpineDef.World_Map1_map01);
				map[i].setAction(SpineDef.World_Map1_map01, true, null);
			} else if (i == 1) {
				map[i].init(SpineDef.spine_World_Map2_json,
						SpineDef.World_Map2_map02);
				map[i].setAction(SpineDef.World_Map2_map02, true, null);
			} else if (i == 2) {
				map[i].init(SpineDef.spine_World_Map3_json,
						SpineDef.World_Map3_map3);
				map[i].setAction(SpineDef.World_Map3_map3, true, null);
			} else if (i == 3) {
				map[i].init(SpineDef.spine_World_Map4_json,
						SpineDef.World_Map4_map3);
				map[i].setAction(SpineDef.World_Map4_map3, true, null);
			} else if (i == 4) {
				map[i].init(SpineDef.spine_World_Map5_json,
						SpineDef.World_Map5_map4);
				map[i].setAction(SpineDef.World_Map5_map4, true, null);
			}

		}
		this.titleRegion = new TextureAtlas.AtlasRegion[this.mapName.length];
		for (int i = 0; i < this.titleRegion.length; i++) {
			this.titleRegion[i] = ResourceManager
					.getAtlasRegion(this.mapName[i][1]);
		}

		this.maplist = new ArrayList<Component>();

		// The arrow buttons are needed for their position: the card row is centred vertically on
		// the top edge of arrow_left.
		CCButton l = (CCButton) this.ui.getComponent("arrow_left");
		l.setVisible(true);
		((CCButton) this.ui.getComponent("arrow_right")).setVisible(true);
		int margin = GameConfig.SW / 2;

		int topPadding = (int) (l.getY() + l.getHeight());

		for (int i = 0; i < this.titleRegion.length; i++) {
			// Spacing uses the previous card's width times i, so with equal widths the centres are
			// one width apart. For example, SW = 800 and a width of 300 give centres at 400, 700,
			// 1000 and so on.
			float distX = margin
					+ (i > 0 ? this.maplist.get(i - 1).getWidth() * i : 0);

			float distY = topPadding;
			CCImageView bgImg = new CCImageView(this.mapName[i][0],
					this.Regionbg[i]);
			bgImg.setScaleX(0.9f);
			bgImg.setScaleY(0.9f);
			CCImageView mapTitleImg = new CCImageView(this.mapName[i][1],
					this.titleRegion[i]);
			mapTitleImg.setScaleX(0.9f);
			mapTitleImg.setScaleY(0.9f);
			bgImg.setX(distX - bgImg.getWidth() / 2);
			bgImg.setY(distY - bgImg.getHeight() / 2);

			mapTitleImg.setX(distX - mapTitleImg.getWidth() / 2);
			// The title sits half a card height below the card's centre, centred on the same x.
			mapTitleImg.setY(distY - bgImg.getHeight() / 2
					- mapTitleImg.getHeight() / 2);

			bgImg.add(mapTitleImg);
			this.maplist.add(bgImg);
		}

		// The clip rectangle starts at card 0's left edge and is one card wide. Its height is the
		// card plus three title heights, which also leaves room for the title hanging below.
		this.show_x = (margin - this.maplist.get(0).getWidth() / 2);
		this.show_y = (topPadding - this.maplist.get(0).getHeight());
		this.show_w = this.maplist.get(0).getWidth();

		float h = this.maplist.get(0).getHeight();
		this.show_h = this.maplist.get(0).getComponent(this.mapName[0][1])
				.getHeight() * 3 + h;

		this.listviewdrag = new ListViewDrag(this.maplist, this.map,
				this.show_x);
		this.listviewdrag.addUITouchListener(this);
		((CCButton) this.ui.getComponent("button_start"))
				.setVisible(this.listviewdrag.list_chose != 4);

		if (this.listviewdrag.list_chose == 4) {
			((Component) this.ui.getComponent("star")).setVisible(false);
			((Component) this.ui.getComponent("starnum_01")).setVisible(false);
			((Component) this.ui.getComponent("num_line")).setVisible(false);
			((Component) this.ui.getComponent("starnum_02")).setVisible(false);
		} else {
			((Component) this.ui.getComponent("star")).setVisible(true);
			((Component) this.ui.getComponent("starnum_01")).setVisible(true);
			((Component) this.ui.getComponent("num_line")).setVisible(true);
			((Component) this.ui.getComponent("starnum_02")).setVisible(true);
		}
	}

	/**
	 * Only an open world gets a tutorial step, a click sound and a WorldMap run module. A locked
	 * one opens UI_worldLock for that index instead.
	 */
	private void startGame() {
		if (GameData.isWorldOpen(this.listviewdrag.list_chose)) {
			Jiaoxue.instance().next(0, 1, null, null);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.isWorldOpen(this.listviewdrag.list_chose)) {
				GameManager.ResetToRunModule(new WorldMap(GameData
						.getWorldMapId(this.listviewdrag.list_chose)));
				this.isBigWorld = false;
				// The selected index is stored in GameData.guanka as a byte, which holds because
				// the indexes only go up to 4.
				GameData.guanka = (byte) (listviewdrag.list_chose);// 赋值选择关卡
			}
		} else {
			GameManager.forbidModule(new UI_worldLock(
					this.listviewdrag.list_chose));
		}
	}

	/**
	 * Called every frame from run. Indexes 0–3 read their star totals, while index 4 leaves
	 * starNum at 0, though its label is hidden then anyway.
	 */
	private void updateStars() {
		int starNum = 0;
		if (listviewdrag.list_chose == 0)
			starNum = GameData.getStarNum(0);
		else if (listviewdrag.list_chose == 1)
			starNum = GameData.getStarNum(1);
		else if (listviewdrag.list_chose == 2)
			starNum = GameData.getStarNum(2);
		else if (listviewdrag.list_chose == 3)
			starNum = GameData.getStarNum(3);

		CCLabelAtlas starL = (CCLabelAtlas) this.ui.getComponent("starnum_01");
		// Zero marks "not captured yet", so the label's centre is read once, on the first call
		// that sees a non-zero value, and the label is kept centred on it.
		if (this.starNumX == 0) {
			this.starNumX = starL.getX() + starL.getWidth() / 2;
		}

		starL.setNumber(String.valueOf(starNum));
		starL.setX(this.starNumX - starL.getWidth() / 2);

		starL = (CCLabelAtlas) this.ui.getComponent("starnum_02");

		// Each frame this sets the second label to 20 * 12 = 240, replacing the 6 * 20 = 120
		// written in initialize.
		starL.setNumber(String.valueOf(20 * 12));

	}

	/**
	 * The closed strip keeps two "mset" widths on screen. For example, a strip 400 wide with a
	 * 50-wide button rests at x = -300.
	 */
	void closeTopMenu() {
		this.showtop_ui = false;
		this.top_ui_move_end = -(this.top_ui.getWidth() - 2
				* this.set.getWidth());
	}

	/**
	 * Flings are ignored during the tutorial. When the carousel accepts one, the arrows and star
	 * widgets are updated for the new list_chose and true is returned.
	 */
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		boolean fling = false;
		if (!Jiaoxue.instance().isjiaoxue()) {
			if (this.listviewdrag.fling(velocityX, velocityY, button)) {
				this.isMoveing = true;
				// left holds the "arrow_right" component and right holds "arrow_left", as assigned
				// in initialize. At index 0 left is hidden, and at the last index right is hidden.
				if (this.listviewdrag.list_chose == 0) {
					this.left.setVisible(false);
					this.right.setVisible(true);

				} else if (this.listviewdrag.list_chose == this.maplist.size() - 1) {
					this.left.setVisible(true);
					this.right.setVisible(false);

				} else {
					this.left.setVisible(true);
					this.right.setVisible(true);

				}

				((CCButton) this.ui.getComponent("button_start"))
						.setVisible(this.listviewdrag.list_chose != 4);

				if (this.listviewdrag.list_chose == 4) {
					((Component) this.ui.getComponent("star")).setVisible(false);
					((Component) this.ui.getComponent("starnum_01"))
							.setVisible(false);
					((Component) this.ui.getComponent("num_line"))
							.setVisible(false);
					((Component) this.ui.getComponent("starnum_02"))
							.setVisible(false);
				} else {
					((Component) this.ui.getComponent("star")).setVisible(true);
					((Component) this.ui.getComponent("starnum_01"))
							.setVisible(true);
					((Component) this.ui.getComponent("num_line"))
							.setVisible(true);
					((Component) this.ui.getComponent("starnum_02"))
							.setVisible(true);
				}
				fling = true;
			}
		}
		return fling;

	}

	/**
	 * Must run after top_ui.init. It reads the "mset" width used by every later position of the
	 * strip.
	 */
	void initTopMenu() {
		this.set = (CCButton) this.top_ui.getComponent("mset");
		this.top_ui_move_end = -(this.top_ui.getWidth() - 2
				* this.set.getWidth());
		// The strip starts fully off screen at -width. top_ui_move_end is the closed position, so
		// the first frames slide the strip in to its peeking state.
		this.top_ui_move = -this.top_ui.getWidth();
		this.top_ui.setWorldXY(this.top_ui_move_end, 0);

		this.showtop_ui = false;
		// 更多游戏
		this.button_mg = (CCButton) this.ui.getComponent("button_mg");
		if (Platform.platform.isMoreGame()) {
			this.button_mg.setVisible(true);
			((CCButton) this.top_ui.getComponent("mmg")).setVisible(true);
		} else {
			this.button_mg.setVisible(false);
			((CCButton) this.top_ui.getComponent("mmg")).setVisible(false);
		}

		// The "01" button shows while the setting is off and the "02" button while it is on. The
		// tap handlers swap them the same way.
		if (!GameData.ismusic) {
			((CCButton) this.top_ui.getComponent("mmusic01")).setVisible(true);
			((CCButton) this.top_ui.getComponent("mmusic02")).setVisible(false);
		} else {
			((CCButton) this.top_ui.getComponent("mmusic01")).setVisible(false);
			((CCButton) this.top_ui.getComponent("mmusic02")).setVisible(true);
		}

		if (!GameData.issound) {
			((CCButton) this.top_ui.getComponent("msound01")).setVisible(true);
			((CCButton) this.top_ui.getComponent("msound02")).setVisible(false);
		} else {
			((CCButton) this.top_ui.getComponent("msound01")).setVisible(false);
			((CCButton) this.top_ui.getComponent("msound02")).setVisible(true);

		}
	}

	/**
	 * Ordering matters here: ui and top_ui get init and their listeners before initMapView reads
	 * their components, and listviewdrag must exist before list_chose is read below. It returns
	 * false.
	 */
	@Override
	public boolean initialize() {
		// All Ad5 instances are reset, and instance 0 is kept. onKeyUp and onTouchEvent reset it
		// and run calls show on it every frame.
		Ad5.resetAll();
		this.ad5 = Ad5.getAd5(0);
		SocoMain.getInstance().gm.setJiaoxue(Jiaoxue.instance());
		this.ui.init();
		this.ui.addUITouchListener(this);

		this.top_ui.init();
		this.top_ui.addUITouchListener(this);

		this.initMapView();

		this.spineleft = new SpineUtil();

		this.spineleft.init(SpineDef.spine_Boneteeth1_json,
				SpineDef.Boneteeth1_std);

		this.spineright = new SpineUtil();

		this.spineright.init(SpineDef.spine_Boneteeth2_json,
				SpineDef.Boneteeth2_std);

		this.leftBone = (CCImageView) this.ui.getComponent("t1");

		this.rightBone = (CCImageView) this.ui.getComponent("t2");

		Jiaoxue.instance().begin(0, null, null);

		this.btnFarm = (CCButton) ui.getComponent("button_farm");
		this.timer = new Timer();
		// A java.util.Timer runs its task on its own thread, first after 500 ms and then every
		// 1000 ms, until release cancels it.
		this.timer.schedule(new MyTask2(), 500, 1000);

		this.btnFarm.setVisible(false);
		this.initTopMenu();

		this.rankButton = (CCButton) this.ui.getComponent("button_rank");
		if (Platform.platform.isRankEnable()) {
			this.rankButton.setVisible(true);
		} else {
			this.rankButton.setVisible(false);
		}

		CCButton button_code = (CCButton) ui.getComponent("button_code");
		if (Platform.platform.isRewardEnable()) {
			button_code.setVisible(true);
		} else {
			button_code.setVisible(false);
		}

		int starNum = GameData.getStarNum(this.listviewdrag.list_chose);

		CCLabelAtlas starL = (CCLabelAtlas) this.ui.getComponent("starnum_01");
		// The label's centre is read before the number changes it, so the new width is re-centred
		// on the old centre.
		float dist = starL.getX() + starL.getWidth() / 2;
		starL.setNumber(String.valueOf(starNum));
		starL.setX(dist - starL.getWidth() / 2);

		starL = (CCLabelAtlas) this.ui.getComponent("starnum_02");

		starL.setNumber(String.valueOf(6 * 20));

		if (Jiaoxue.instance().isbegin(6))
			((CCButton) this.ui.getComponent(UIStr.json_worldui01_button_farm))
					.setVisible(false);

		this.left = (CCButton) this.ui.getComponent("arrow_right");
		this.right = (CCButton) this.ui.getComponent("arrow_left");
		if (this.listviewdrag.list_chose == 0) {
			this.left.setVisible(false);
			this.right.setVisible(true);

		} else if (this.listviewdrag.list_chose == this.maplist.size() - 1) {
			this.left.setVisible(true);
			this.right.setVisible(false);

		} else {
			this.left.setVisible(true);
			this.right.setVisible(true);

		}

		if (!Platform.platform.useExitButton()) {
			this.ui.getComponent("button_close059").setVisible(false);
		}

		this.btnTV = (CCButton) this.ui.getComponent("button_tv");
		this.spineTV = new SpineUtil();
		this.spineTV.init(SpineDef.spine_UI_TV_json, SpineDef.UI_TV_std);
		this.btnTV.setSpine(this.spineTV);
		if (Platform.platform.isKaiwangyeEnable()) {
			this.btnTV.setVisible(true);
		} else {
			this.btnTV.setVisible(false);
		}
		// Calendar.DAY_OF_WEEK counts 1 as Sunday, 6 as Friday and 7 as Saturday, so spineNew is
		// only created Friday to Sunday. Otherwise it stays null, and run and paint skip it.
		int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		if (week == 6 || week == 7 || week == 1) {
			this.spineNew = new SpineUtil();
			this.spineNew.init(SpineDef.spine_new_json, SpineDef.new_std);
		}

		// On a pad the two bone anchors move down by 12 zoom-scaled units, and the bone animations
		// follow them in run.
		if (GameData.ispad()) {
			this.leftBone.setY(this.leftBone.getY() - GameConfig.f_zoom * 12);
			this.rightBone.setY(this.rightBone.getY() - GameConfig.f_zoom * 12);
		}

		this.button_tt = (CCButton) this.ui.getComponent("button_tt");

		this.ui.getComponent("button_prize360").setVisible(false);
		return false;
	}

	/**
	 * Creates ui and top_ui. initialize uses both without a null check, so this has to run before
	 * it.
	 */
	@Override
	public void loadAssetManager() {
		Jiaoxue.instance().loadAsset();

		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		this.ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_worldui01_json));
		this.ui.loadAllTextureAtlas(false);

		ResourceManager
				.addParticle(ParticleDef.particle_SL_Button_00_p);
		this.top_ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_mm01_json));
		this.top_ui.loadAllTextureAtlas(false);

		SpineData.load(SpineDef.spine_Boneteeth1_json);
		SpineData.load(SpineDef.spine_Boneteeth2_json);
		SpineData.load(SpineDef.spine_World_Map1_json);
		SpineData.load(SpineDef.spine_World_Map2_json);
		SpineData.load(SpineDef.spine_World_Map3_json);
		SpineData.load(SpineDef.spine_UI_TV_json);
		SpineData.load(SpineDef.spine_new_json);
	}

	/**
	 * The back key does nothing during the tutorial. Otherwise it either opens the platform's own
	 * exit dialog, whose confirm quits the process, or opens UI_Quit. It always returns false.
	 */
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == Input.Keys.BACK) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				if (Platform.platform.isChannelExit()) {
					Platform.platform.channelExit(new DialogListener() {

						@Override
						public void confirm() {
							Platform.platform.exit();
							System.exit(0);
						}

						@Override
						public void cancel() {

						}
					});

				} else {

					GameManager.forbidModule(new UI_Quit(false));
				}
				this.ad5.reset();
			}
		}
		return false;
	}

	Ad5 ad5;

	/**
	 * Every touch resets ad5, then goes to both layouts and every card before the tutorial check.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		this.ad5.reset();

		this.ui.onTouchEvent(event);
		this.top_ui.onTouchEvent(event);
		for (int i = 0; i < this.maplist.size(); i++) {
			this.maplist.get(i).onTouchEvent(event);
		}
		// action 1: touch released
		if (event.getAction() == 1) {
			CCButton caidanbtn = (CCButton) this.ui
					.getComponent(UIStr.json_worldui01_button_start);
			// The tutorial gets the centre of the start button as a target point and the button's
			// name.
			Jiaoxue.instance()
					.next(0,
							0,
							new int[] {
									(int) (caidanbtn.getX() + caidanbtn
											.getWidth() / 2),
									(int) (caidanbtn.getY() + caidanbtn
											.getHeight() / 2) },
							UIStr.json_worldui01_button_start);
		}
	}

	/**
	 * While the carousel is not being dragged, releasing on any card starts the game for
	 * list_chose, not for the card index i, and returns before any button is checked.
	 */
	@Override
	public void onUITouchEvent(Component comp, MotionEvent event) {
		if (!this.listviewdrag.isMove) {
			for (int i = 0; i < this.maplist.size(); i++) {
				if (event.isUiACTION_UP(comp, this.maplist.get(i).getName())) {
					this.startGame();
					return;
				}
			}
		}

		if (event.isUiACTION_UP(comp, UIStr.json_worldui01_button_start)) {
			this.startGame();
		} else if (event.isUiACTION_UP(comp, "button_prize360")) {
			Platform.platform.buy360();
		} else if (event.isUiACTION_UP(comp, "button_tt")) {// 天梯挑战
			// A positive ladder time opens UI_tianti, otherwise UI_tianti_ontime.
			if (GameData.player_tianti_time > 0) {
				GameManager.forbidModule(new UI_tianti());
			} else {
				GameManager.forbidModule(new UI_tianti_ontime());	
			}

		} else if (event.isUiACTION_UP(comp, "button_rank")) {
			Platform.platform.showRank();
		} else if (event.isUiACTION_UP(comp, "button_code")) {
			Platform.platform.inputRewardKey(new RewardListener() {

				@Override
				public void notify(boolean isSuccess, String message) {
					// A failed reward check does nothing. On success, if opening the screen or
					// reporting the data throws, the message is shown as a toast instead.
					if (isSuccess) {
						try {
							GameManager.forbidModule(new UI_tequanjiangli(
									message));
							String displayMessage = "id=" + message;
							String[] showMessageList = { displayMessage };
							Platform.platform.collectUserData("TeQuanMa",
									showMessageList);
						} catch (Exception e) {
							Platform.platform.showToast(message);
						}
					}
				}
			});
		} else if (event.isUiACTION_UP(comp, UIStr.json_worldui01_button_menu)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// If the first module in GameManager.modules is a UI_Title, ChangeModule(null) is
			// called instead of opening a second UI_Title.
			if (GameManager.modules.size() > 0
					&& GameManager.modules.get(0) instanceof UI_Title) {
				GameManager.ChangeModule(null);

			} else
				GameManager.forbidModule(new UI_Title());
			this.isBigWorld = false;
		} else if (event.isUiACTION_UP(comp, UIStr.json_worldui01_button_farm)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			this.isBigWorld = false;
			GameManager.ResetToRunModule(new UI_Farm(0));
		} else if (event.isUiACTION_UP(comp, "arrow_right")) {
			// "arrow_right" calls changeleft and "arrow_left" calls changeRight. The star label
			// here gets the raw count without re-centring, and updateStars re-centres it next
			// frame.
			this.listviewdrag.changeleft();

			((CCLabelAtlas) this.ui.getComponent("starnum_01"))
					.setNumber(String.valueOf(GameData
							.getStarNum(this.listviewdrag.list_chose)));
			if (this.listviewdrag.list_chose == 0) {
				this.left.setVisible(false);
				this.right.setVisible(true);

			} else if (this.listviewdrag.list_chose == this.maplist.size() - 1) {
				this.left.setVisible(true);
				this.right.setVisible(false);

			} else {
				this.left.setVisible(true);
				this.right.setVisible(true);

			}
			((CCButton) this.ui.getComponent("button_start"))
					.setVisible(this.listviewdrag.list_chose != 4);
			if (this.listviewdrag.list_chose == 4) {
				((Component) this.ui.getComponent("star")).setVisible(false);
				((Component) this.ui.getComponent("starnum_01"))
						.setVisible(false);
				((Component) this.ui.getComponent("num_line")).setVisible(false);
				((Component) this.ui.getComponent("starnum_02"))
						.setVisible(false);
			} else {
				((Component) this.ui.getComponent("star")).setVisible(true);
				((Component) this.ui.getComponent("starnum_01")).setVisible(true);
				((Component) this.ui.getComponent("num_line")).setVisible(true);
				((Component) this.ui.getComponent("starnum_02")).setVisible(true);
			}

		} else if (event.isUiACTION_UP(comp, "arrow_left")) {
			this.listviewdrag.changeRight();

			((CCLabelAtlas) this.ui.getComponent("starnum_01"))
					.setNumber(String.valueOf(GameData
							.getStarNum(this.listviewdrag.list_chose)));
			if (this.listviewdrag.list_chose == 0) {
				this.left.setVisible(false);
				this.right.setVisible(true);

			} else if (this.listviewdrag.list_chose == this.maplist.size() - 1) {
				this.left.setVisible(true);
				this.right.setVisible(false);

			} else {
				this.left.setVisible(true);
				this.right.setVisible(true);

			}

			((CCButton) this.ui.getComponent("button_start"))
					.setVisible(this.listviewdrag.list_chose != 4);
			if (this.listviewdrag.list_chose == 4) {
				((Component) this.ui.getComponent("star")).setVisible(false);
				((Component) this.ui.getComponent("starnum_01"))
						.setVisible(false);
				((Component) this.ui.getComponent("num_line")).setVisible(false);
				((Component) this.ui.getComponent("starnum_02"))
						.setVisible(false);
			} else {
				((Component) this.ui.getComponent("star")).setVisible(true);
				((Component) this.ui.getComponent("starnum_01")).setVisible(true);
				((Component) this.ui.getComponent("num_line")).setVisible(true);
				((Component) this.ui.getComponent("starnum_02")).setVisible(true);
			}

		} else if (event.isUiACTION_UP(comp, "button_close059")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (Platform.platform.isChannelExit()) {
				Platform.platform.channelExit(new DialogListener() {

					@Override
					public void confirm() {
						Platform.platform.exit();
						System.exit(0);
					}

					@Override
					public void cancel() {

					}
				});

			} else {

				GameManager.forbidModule(new UI_Quit(false));
			}
		} else if (event.isUiACTION_UP(comp, "mset")) {
			// Toggling the strip hides the TV, rank, ladder and more-games buttons while it is
			// open. On close, each comes back only if its platform flag allows it, except the
			// ladder button, which always comes back.
			if (this.showtop_ui) {
				this.closeTopMenu();
				
				if (Platform.platform.isKaiwangyeEnable()) {
					this.btnTV.setVisible(true);
				}
				
				if (Platform.platform.isRankEnable()) {
					this.rankButton.setVisible(true);
				} 
				
				this.button_tt.setVisible(true);
				if (Platform.platform.isMoreGame()) {
					this.button_mg.setVisible(true);
				}
			} else {
				this.button_mg.setVisible(false);
				this.openTopMenu();
				this.btnTV.setVisible(false);
				this.rankButton.setVisible(false);
				this.button_tt.setVisible(false);
			}
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		} else if (event.isUiACTION_UP(comp, "msound01")) {
			// The sound and music toggles change GameData, swap the paired buttons and save
			// straight away so the choice persists.
			GameData.setsound(true);
			((CCButton) this.top_ui.getComponent("msound01")).setVisible(false);
			((CCButton) this.top_ui.getComponent("msound02")).setVisible(true);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(comp, "msound02")) {
			GameData.setsound(false);
			((CCButton) this.top_ui.getComponent("msound01")).setVisible(true);
			((CCButton) this.top_ui.getComponent("msound02")).setVisible(false);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(comp, "mmusic01")) {
			GameData.setmusic(true);
			((CCButton) this.top_ui.getComponent("mmusic01")).setVisible(false);
			((CCButton) this.top_ui.getComponent("mmusic02")).setVisible(true);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(comp, "mmusic02")) {
			GameData.setmusic(false);
			((CCButton) this.top_ui.getComponent("mmusic01")).setVisible(true);
			((CCButton) this.top_ui.getComponent("mmusic02")).setVisible(false);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(comp, "mci")) {
			GameManager.forbidModule(new UI_GameInfo());
		} else if (event.isUiACTION_UP(comp, "mhelp")) {
			GameManager.forbidModule(new UI_HELP());
		} else if (event.isUiACTION_UP(comp, "button_illu")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_illustration());// 转场景
		} else if (event.isUiACTION_UP(comp, "button_dp")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_MRjiangli7(1));// 转场景
		} else if (event.isUiACTION_UP(comp, "button_ac")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chengjiu());
		} else if (event.isUiACTION_UP(comp, "mmg")
				|| event.isUiACTION_UP(comp, "button_mg")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.clickMoreGame();
		} else if (event.isUiACTION_UP(comp, "button_tv")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// After opening the page, GameData.mandi is called with 35 and "tv".
			Platform.platform
					.kaiwangye("http://media.example:8087/site/index.htm");
			GameData.mandi(35, "tv");
		}
	}

	/**
	 * Sets the target to x = 0, fully on screen. updateTopMenu does the actual slide.
	 */
	void openTopMenu() {
		this.showtop_ui = true;
		this.top_ui_move_end = 0;
	}

	/**
	 * Draw order: layout, bone animations, clipped carousel, then the settings strip on top. The
	 * batch is ended before the clip begins, and clipEnd is called only if clipBegin returned
	 * true.
	 */
	@Override
	public void paint() {
		this.ui.paint();
		this.spineleft.draw();
		this.spineright.draw();
		DrawUtil.batchEnd();
		boolean clip = DrawUtil.clipBegin(show_x, show_y, show_w, show_h);
		this.listviewdrag.paint();
		if (clip) {
			DrawUtil.clipEnd();
		}
		this.top_ui.paint();
		// spineNew is drawn only when it was created (Friday to Sunday) and the TV button is
		// shown, the same condition run uses.
		if (this.spineNew != null && this.btnTV.isVisible()) {
			this.spineNew.draw();
		}
	}

	/**
	 * Dragging is ignored during the tutorial. Otherwise each pan moves the carousel and marks
	 * isMoveing. Both this method and panStop return false.
	 */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if (!Jiaoxue.instance().isjiaoxue()) {
			this.listviewdrag.pan(x, y, deltaX, deltaY);
			this.isMoveing = true;
		}
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		if (!Jiaoxue.instance().isjiaoxue()) {
			this.listviewdrag.panStop(x, y, pointer, button);
		}
		return false;
	}

	/**
	 * Cancelling the timer stops its background thread, which would otherwise keep running after
	 * the screen closes. Nulling it keeps a second release from cancelling it again.
	 */
	@Override
	public void release() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		this.ui.unLoadAllTextureAtlas();
		this.top_ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager
				.unload(ParticleDef.particle_SL_Button_00_p);
		SpineData.unload(SpineDef.spine_World_Map1_json);
		SpineData.unload(SpineDef.spine_World_Map2_json);
		SpineData.unload(SpineDef.spine_World_Map3_json);

		SpineData.unload(SpineDef.spine_Boneteeth1_json);
		SpineData.unload(SpineDef.spine_Boneteeth2_json);
		SpineData.unload(SpineDef.spine_UI_TV_json);
		SpineData.unload(SpineDef.spine_new_json);
	}

	/**
	 * Runs every frame: ad handling, background music, carousel movement (0.8 on a pad, else 0.9),
	 * the bone animations anchored at the bottom centre of t1 and t2, then the strip slide and the
	 * star labels.
	 */
	@Override
	public void run() {
		if (++this.adFrame == 2) {
			Ad.showAd(1);
		}
		this.ad5.show();
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		if (GameData.ispad()) {
			this.listviewdrag.update(0.8f);
		} else {
			this.listviewdrag.update(0.9f);
		}
		this.spineleft.update(
				this.leftBone.getX() + this.leftBone.getWidth() / 2,
				this.leftBone.getY(), 1, 1, 0, false, false, null);
		this.spineright.update(
				this.rightBone.getX() + this.rightBone.getWidth() / 2,
				this.rightBone.getY(), 1, 1, 0, false, false, null);
		this.updateTopMenu();
		this.updateStars();
		this.ui.update();
		if (this.spineNew != null && this.btnTV.isVisible()) {
			this.spineNew.update(this.btnTV.getX() + this.btnTV.getWidth() / 2,
					this.btnTV.getY() + this.btnTV.getHeight() / 2, 1, 1, 1,
					false, false, null);
		}
	}

	/**
	 * Moves the strip one eighth of its slide distance per frame and snaps once within one step.
	 * With a width of 400 and an "mset" width of 50 the step is 37.5: opening from -300 reaches 0
	 * in eight frames, and the first slide-in from -400 goes -362.5, -325, then snaps to -300.
	 */
	void updateTopMenu() {
		float step = (this.top_ui.getWidth() - 2 * this.set.getWidth()) / 8;
		if (top_ui_move + step < top_ui_move_end) {
			top_ui_move += step;
		} else if (top_ui_move - step > top_ui_move_end) {
			top_ui_move -= step;
		} else {
			top_ui_move = top_ui_move_end;
		}
		this.top_ui.setWorldXY(top_ui_move, 0);
	}

	class MyTask2 extends TimerTask {
		@Override
		public void run() {
		}
	}
}
