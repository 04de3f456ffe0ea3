package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.Background;
import com.fentera.game.scenedata.BgActor;
import com.fentera.game.scenedata.SceneData;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

/**
 * The stage map of one world (the small level select): the scene sceneData/<sceneId>.bytes, whose
 * background is dragged up and down under the worldui02 layout, and its WorldmapiconActor icons.
 * Icon stage ids 1-40 are the world's stages, 1001-1999 its challenge, 2001-2999 its movies and
 * 3001-3004 the portal to the next world. A stage icon selects the stage; btnPlay opens the lineup
 * (UI_EquipMent_Player), whose play button spends the stamina and starts GameBegin.
 */
public class WorldMap extends Module {
	/** Scale of the map and its icons. */
	public static float zoom = GameConfig.f_zoom;
	/** Stamina one stage costs. */
	public static int tilixiaohao = 5;
	/** Set by the result screens: the map opens the lineup of GameData.guanka2 at once. */
	public static boolean isRestart;
	/** Gems of the discount offers 0 and 1 (UI_dazheMenu). */
	static final int[] TIMEGEM = { 2888, 2400 };
	/** Gems of one more hard mode try once the day's three are used. */
	static final int HARDTRY = 20;

	public CCButton btnPlay;
	public ArrayList<Actor> worldMapIconList;

	int sceneId, world;
	SceneData sceneData;
	Background background;
	Component ui;
	Ad5 ad5;
	float worldY, maxY, downY, lastY;
	boolean moved;

	public WorldMap(int sceneId) {
		this.sceneId = sceneId;
		for (int w = 0; w < GameData.WORLDMAPID.length; w++) {
			if (GameData.getWorldMapId(w) == sceneId) {
				world = w;
			}
		}
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		// The lineup plays it when the stamina is spent.
		ResourceManager.addSound(AudioDef.Sound_consume_ogg);
		Jiaoxue.instance().loadAsset();
		sceneData = new SceneData();
		sceneData.init(sceneId);
		background = new Background(sceneData, zoom);
		background.loadAssetManager();
		sceneData.loadAssetManager(SceneData.TYPE_WORLDMAPICON);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_worldui02_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		Ad5.resetAll();
		ad5 = Ad5.getAd5(Ad5.b_worldmap);
		ui.init();
		ui.addUITouchListener(this);
		btnPlay = (CCButton) ui.getComponent("button_play");
		ui.getComponent("button_hard").setVisible(!GameData.isHardModel);
		ui.getComponent("button_normal").setVisible(GameData.isHardModel);
		ui.getComponent(UIStr.json_world02_Button_farm).setVisible(Jiaoxue.instance().isbegin(6));
		background.initialize();
		for (Actor a : sceneData.getAllActorListByType(SceneData.TYPE_BG)) {
			maxY = Math.max(maxY, (a.getY() + ((BgActor) a).getAr().getRegionHeight()) * zoom - GameConfig.SH);
		}

		// Stages show the table of the mode; the first one is open as the world is. Challenges and
		// movies follow the world's rows of GameUNLIMITGuanka and GameMovieGuanka in list order.
		byte[][] t = GameData.isHardModel ? GameData.GameGuanka_hard : GameData.GameGuanka;
		worldMapIconList = sceneData.getAllActorListByType(SceneData.TYPE_WORLDMAPICON);
		WorldmapiconActor head = null, current = null;
		int unlimit = 0, movie = 0, play = 0;
		for (Actor a : worldMapIconList) {
			WorldmapiconActor icon = (WorldmapiconActor) a;
			int id = icon.getStageId();
			if (id < 1000) {
				int v = id == 1 ? Math.max(0, t[world][0]) : t[world][id - 1];
				icon.setOpen(v >= 0);
				icon.setStars(v);
				head = v >= 0 ? icon : head;
			} else if (id < 2000) {
				icon.setOpen(GameData.GameUNLIMITGuanka[world][unlimit++][1] >= 0);
			} else if (id < 3000) {
				int[] m = GameData.GameMovieGuanka[world][movie++];
				icon.setOpen(m[1] >= 0);
				if (m[1] == 0 && play == 0 && !isRestart) {
					m[1] = 1;
					play = id;
				}
			} else {
				icon.setOpen(id < 3004 && GameData.isWorldOpen(world + 1));
			}
			if (world == GameData.guanka && id == GameData.guanka2 + 1 && icon.isOpen()) {
				current = icon;
			}
		}
		head.setHeadRegion("head", ResourceManager.getAtlasRegion(OtherImageDef.worldmapicon_head_png));
		for (int i = 0; i < worldMapIconList.size(); i++) {
			((WorldmapiconActor) worldMapIconList.get(i)).initialize(this, i);
		}
		WorldmapiconActor sel = current != null ? current : head;
		select(sel);
		worldY = Math.max(0, Math.min(maxY, sel.getY() * zoom - GameConfig.SH / 2));
		startDazhe();

		// One screen at most goes on top: the restarted stage's lineup, a movie now open, or a guide.
		if (isRestart) {
			isRestart = false;
			if (current != null && hardTry()) {
				GameManager.forbidModule(new UI_EquipMent_Player(this));
			}
		} else if (play > 0) {
			GameData.getInstance().save();
			GameManager.forbidModule(new UI_MOVIE(this, play));
		} else {
			beginJiaoxue(sel.getButton());
		}
		return false;
	}

	/**
	 * Begins the guides that start on the map (Jiaoxue.JX): 3 the farm button, 5 the lineup from
	 * the selected stage, 8 the shop and 16 the lucky tree in the farm, each after the guides it
	 * follows. The movie's end begins guide 1 on the first stage.
	 */
	void beginJiaoxue(CCButton stage) {
		Jiaoxue jx = Jiaoxue.instance();
		CCButton shop = (CCButton) ui.getComponent("button_shop");
		if (jx.isbegin(6)) {
			jx.begin(3, null, null);
		}
		if (jx.isbegin(4)) {
			// Guide 5 fills the lineup's second slot, which is saved at once: a slot already filled (a
			// restart before the guide's end, or the farm's lineup) ends it.
			GameData.isjiaoxue[5] &= GameData.player[1] < 0;
			jx.begin(5, new int[] { (int) (stage.getX() + stage.getWidth() / 2),
					(int) (stage.getY() - worldY + stage.getHeight() / 2) }, stage.getName());
		}
		if (jx.isbegin(5)) {
			jx.begin(8, new int[] { (int) (shop.getX() + shop.getWidth() / 2),
					(int) (shop.getY() + shop.getHeight() / 2) }, shop.getName());
		}
		if (jx.isbegin(7) && jx.isbegin(4)) {
			jx.begin(16, null, null);
		}
	}

	/** Makes the stage of an open icon the one btnPlay starts. */
	void select(WorldmapiconActor icon) {
		GameData.guanka = world;
		GameData.guanka2 = icon.getStageId() - 1;
		GameData.guanka_type = icon.getActorData().getStageType();
		CCLabelAtlas num = (CCLabelAtlas) ui.getComponent("stage_num");
		num.setNumber(String.valueOf(icon.getStageId()));
		num.setVisible(icon.getStageId() < 1000);
		ui.getComponent("button_saodang").setVisible(icon.getStars() == 3);
	}

	/**
	 * A hard stage may be played three times a day (UI_Title refills GameGuanka_hard_num); then one
	 * more try costs HARDTRY gems (UI_tree_flushConfirm). True when the play may go on; the try is
	 * spent by spendHardTry when the stage is played.
	 */
	boolean hardTry() {
		if (!GameData.isHardModel || GameData.guanka2 >= 1000) {
			return true;
		}
		if (GameData.GameGuanka_hard_num[world][GameData.guanka2] > 0) {
			return true;
		}
		GameManager.forbidModule(GameData.getgem() >= HARDTRY ? new UI_tree_flushConfirm(null, HARDTRY, 1)
				: new UI_noEnoughDiamond());
		return false;
	}

	/** Spends a try of the hard stage that the lineup starts or the sweep clears. */
	static void spendHardTry() {
		if (GameData.isHardModel && GameData.guanka2 < 1000) {
			GameData.GameGuanka_hard_num[GameData.guanka][GameData.guanka2]--;
		}
	}

	/**
	 * The discount offers last an hour each: the first from the first visit of a map, the second
	 * from a visit on a later day than the first start (GameData.timeCutoffGitCalendar1).
	 */
	void startDazhe() {
		long now = System.currentTimeMillis();
		if (GameData.timeCutoffGiftRemainTime1 == -1) {
			GameData.timeCutoffGiftRemainTime1 = now;
			GameData.timegiftIndex = 0;
		} else if (GameData.timeCutoffGiftRemainTime2 == -1
				&& UI_MRjiangli7.getIntervalDays(GameData.timeCutoffGitCalendar1, now) > 0) {
			GameData.timeCutoffGiftRemainTime2 = now;
			GameData.timegiftIndex = 1;
		}
	}

	/** Grants the discount offer bought in UI_dazheMenu and ends it. */
	public void buyTimeGem(int index) {
		if (index == 0) {
			GameData.timeCutoffGiftRemainTime1 = 0;
		} else {
			GameData.timeCutoffGiftRemainTime2 = 0;
		}
		GameData.addgem(TIMEGEM[index]);
	}

	void onIcon(WorldmapiconActor icon) {
		int id = icon.getStageId();
		if (id == 3004) {
			GameManager.forbidModule(new UI_COMINGSOON());
		} else if (id > 3000 && !icon.isOpen()) {
			GameManager.forbidModule(new UI_openNextWorld(icon, world));
		} else if (id > 3000) {
			GameData.guanka = world + 1;
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(world + 1)));
		} else if (icon.isOpen() && id > 2000) {
			GameManager.forbidModule(new UI_MOVIE(this, id));
		} else if (icon.isOpen()) {
			select(icon);
			Jiaoxue.instance().next(1, 0, btnPlay);
			Jiaoxue.instance().next(5, 0, btnPlay);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ResetToRunModule(new UI_xuanguan_da());
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ad5.reset();
		// A drag moves the map (not during a guide); a release after a drag selects no stage.
		if (event.getAction() == 0) {
			downY = lastY = event.getY();
			moved = false;
		} else if (event.getAction() == 2 && !Jiaoxue.instance().isjiaoxue()) {
			worldY = Math.max(0, Math.min(maxY, worldY - event.getY() + lastY));
			lastY = event.getY();
			moved |= Math.abs(lastY - downY) > 10 * zoom;
		}
		ui.onTouchEvent(event);
		for (Actor a : worldMapIconList) {
			((WorldmapiconActor) a).onTouchEvent(event);
		}
		if (event.getAction() == 1) {
			CCButton farm = (CCButton) ui.getComponent(UIStr.json_world02_Button_farm);
			Jiaoxue.instance().next(3, 0, farm);
			Jiaoxue.instance().next(16, 0, farm);
		}
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP || moved) {
			return;
		}
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		if (c.getName().startsWith("WorldmapiconActor")) {
			onIcon((WorldmapiconActor) worldMapIconList.get(Integer.parseInt(c.getName().substring(17))));
		} else if (event.isUiACTION_UP(c, "button_play")) {
			Jiaoxue.instance().next(1, 1, null);
			Jiaoxue.instance().next(5, 6, null);
			Jiaoxue.instance().next(8, 5, null);
			if (hardTry()) {
				GameManager.forbidModule(new UI_EquipMent_Player(this));
			}
		} else if (event.isUiACTION_UP(c, "button_saodang")) {
			if (GameData.gettili() < tilixiaohao) {
				GameManager.forbidModule(new UI_buytili());
			} else if (hardTry()) {
				GameData.addtili(-tilixiaohao);
				spendHardTry();
				GameManager.forbidModule(new UI_saodang());
			}
		} else if (event.isUiACTION_UP(c, "button_hard") || event.isUiACTION_UP(c, "button_normal")) {
			GameData.isHardModel = !GameData.isHardModel;
			GameManager.ResetToRunModule(new WorldMap(sceneId));
		} else if (event.isUiACTION_UP(c, UIStr.json_world02_Button_menu)) {
			GameManager.ResetToRunModule(new UI_xuanguan_da());
		} else if (event.isUiACTION_UP(c, UIStr.json_world02_Button_farm)) {
			Jiaoxue.instance().next(3, 1, null);
			GameManager.ResetToRunModule(new UI_Farm(UI_Farm.XIAOXUANGUAN));
		} else if (event.isUiACTION_UP(c, "button_shop")) {
			GameManager.forbidModule(new UI_Shop_daoju(this, UI_Shop_daoju.BUYPROP));
		} else if (event.isUiACTION_UP(c, "button_pet")) {
			GameManager.ResetToRunModule(new UI_pet1());
		} else if (event.isUiACTION_UP(c, "button_renwu")) {
			GameManager.forbidModule(new UI_MRrenwu());
		} else if (event.isUiACTION_UP(c, "button_bag")) {
			GameManager.forbidModule(new UI_package());
		} else if (event.isUiACTION_UP(c, "button_dazhe")) {
			GameManager.forbidModule(new UI_dazheMenu(this));
		} else if (event.isUiACTION_UP(c, UIStr.json_public_name_button_addcoin)) {
			GameManager.forbidModule(new UI_chongzhi(0));
		} else if (event.isUiACTION_UP(c, UIStr.json_public_name_button_adddiamand)) {
			GameManager.forbidModule(new UI_chongzhi(1));
		}
	}

	@Override
	public void run() {
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		ad5.show();
		ui.update();
		background.update(0, worldY);
		((CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum)).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum)).setNumber(String.valueOf(GameData.getgem()));
		long start = GameData.timegiftIndex == 0 ? GameData.timeCutoffGiftRemainTime1 : GameData.timeCutoffGiftRemainTime2;
		ui.getComponent("button_dazhe").setVisible(System.currentTimeMillis() - start < 60 * 60 * 1000);
	}

	@Override
	public void paint() {
		background.paint();
		for (Actor a : worldMapIconList) {
			((WorldmapiconActor) a).paint(0, worldY);
		}
		ui.paint();
	}

	@Override
	public void release() {
		background.release();
		sceneData.release(SceneData.TYPE_WORLDMAPICON);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_consume_ogg);
	}
}
