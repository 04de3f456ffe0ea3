/*
 * Runs one battle as a GameManager screen. loadAssetManager must run before initialize: it builds
 * a fresh SceneData and queues the atlases, sounds, effects and spines, and initialize reads the
 * level, monsters and regions from them. Each frame, run updates effects, timers, fever, treasures
 * and wave spawning, then moves the sprite pool, rebuilds the draw order, runs the base and
 * towers, and checks for a win. paint draws in layers using the order countSprites built. Touches
 * go to a tutorial page first, then the buttons, then the base. The static fields carry the
 * battle's state; initialize resets them and other classes read them.
 */
package com.fentera.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.Enemy;
import com.fentera.game.enemy.Player;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.ActorData;
import com.fentera.game.scenedata.Background;
import com.fentera.game.scenedata.LevelData;
import com.fentera.game.scenedata.MonsterActor;
import com.fentera.game.scenedata.MonsterData;
import com.fentera.game.scenedata.SceneData;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_GAMEBUY;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_Pause;
import com.fentera.ui.UI_fever;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The battle. Waves of the stage's MonsterActors walk down to the base (Gamejidi), whose slingshot
 * fires the equipped vegetables; two towers (Gamefangyuta) help. Slots 0..39 of GameSprite hold
 * friendly sprites (Player), 40..119 enemies (Enemy); a free slot has kind -1. The stage is won
 * when its last wave is cleared (game type 2: when the time is out), and lost through Gamejidi.
 */
public class GameBegin extends com.fentera.GameEngine.Module {
	/**
	 * Battle counters, all zeroed by initialize. i_wave starts at 1 and keeps counting past
	 * maxWave in endless stages. Enemy_num counts live foes that were not summoned and
	 * Enemy_zhaohuan_num the summoned ones. icoke goes up by one each frame. sprite_num is how
	 * many entries of spriteIndex are valid.
	 */
	public static int game_type, i_wave, Enemy_num, Enemy_zhaohuan_num, fuhuo, icoke, sprite_num;
	/** Seconds left of LevelData.levelTime. */
	public static float game_time;
	/**
	 * isHard is the hard-mode flag, forced off in istianti battles. The caller sets istianti
	 * before the assets load. GameEnd freezes the battle logic and touches once the win is
	 * decided.
	 */
	public static boolean isHard, istianti, GameEnd;
	/**
	 * Wall-clock milliseconds, refreshed at the start of each frame; the pet button measures its
	 * cooldown against it.
	 */
	public static long system_time;
	/**
	 * Slots of the live sprites, highest y first. Only the first sprite_num entries count.
	 */
	public static int[] spriteIndex;
	/**
	 * Fixed pool of 120 sprites; a slot is reused when its kind goes back to -1.
	 */
	public static Sprite[] GameSprite;
	/**
	 * Fixed pool of 150 effects; a slot with kind -1 is free.
	 */
	public static Effect[] GameEffect;
	public static BaoQian[] gameBaoQian;
	/**
	 * Effect_jibi_num is the count openWin waits on before showing the result. i_playernum and
	 * i_miss feed hitPercent. Combo_num counts hits by sprites. jinbi is the coins won, and
	 * openWin adds the skill bonus to it. defen sums the lifeMax of every enemy killed.
	 */
	public static int Effect_jibi_num, i_playernum, i_miss, Combo_num, jinbi, baoshi, defen;
	/** Percent bonuses of the vegetables' coin (SKILL01) and attack (SKILL05) skills. */
	public static int skill_addjinbi, skill_addap;
	/**
	 * Seconds left on each item button's cooldown, and the cooldown each one restarts at when used
	 * (20, 30, 30 and 20).
	 */
	public static float[] daojuCD, daojuCD_max;
	/**
	 * daojutishi_num makes the low-HP hint appear at most once per battle. Item02_num counts
	 * beasts and pets called.
	 */
	public static int daojutishi_num, Item02_num;
	/** Seconds left of the double damage of item 3 (and the pot's steel stone). */
	public static float Item03_time, jufeng;
	/**
	 * Fever_time counts up from above 0 while fever lasts and returns to 0 at Fever_time_max.
	 * After that, Fever_nomiss is a 2-second countdown.
	 */
	public static boolean isFever, Feverbegin;
	public static float Fever_time, Fever_time_max, Fever_nomiss;
	/**
	 * Regions looked up once in initialize. They stay valid only while the atlases are loaded.
	 */
	public static TextureAtlas.AtlasRegion ar_Number01, ar_Number02, ar_Number03, ar_combonum,
			ar_SL_YiL_00, ar_cd, ar_cd2, ar_item_bg, ar_moneydiamond_01, ar_pet, ar_pet2, ar_shadow;
	/**
	 * The ar_PC_un arrays hold every region of their atlas, in atlas order, as animation frames.
	 */
	public static TextureAtlas.AtlasRegion[] ar_PC_un_10, ar_PC_un_11, ar_PC_un_12, ar_item, ar_moneyicon;
	/** Item id of each ar_item region. */
	public static int[] ar_item_id = { 0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
			20, 21, 40, 41, 42, 43, 44, 45, 47 };
	/**
	 * Runs in parallel with ar_item_id, 27 entries each: the region at index i shows item
	 * ar_item_id[i].
	 */
	static final String[] itemPng = { CocoUIDef.new2_gprop_01_png, CocoUIDef.new2_gprop_02_png,
			CocoUIDef.new2_gprop_03_png, CocoUIDef.new2_gprop_04_png, CocoUIDef.new2_seed_01_png,
			CocoUIDef.new2_seed_02_png, CocoUIDef.new2_seed_03_png, CocoUIDef.new2_seed_04_png,
			CocoUIDef.new2_piece01_png, CocoUIDef.new2_piece02_png, CocoUIDef.new2_piece03_png,
			CocoUIDef.new2_piece04_png, CocoUIDef.new2_piece05_png, CocoUIDef.new2_piece06_png,
			CocoUIDef.new2_piece07_png, CocoUIDef.new2_piece08_png, CocoUIDef.new2_piece09_png,
			CocoUIDef.new2_piece10_png, CocoUIDef.new2_piece11_png, CocoUIDef.new2_piece12_png,
			CocoUIDef.new2_material_branch_png, CocoUIDef.new2_material_hemp_png,
			CocoUIDef.new2_material_chips_png, CocoUIDef.new2_material_stones_png,
			CocoUIDef.new2_material_iron_png, CocoUIDef.new2_material_spar_png, CocoUIDef.new2_a4_png };
	/**
	 * Copies of the zoom factors taken in initialize. Design-unit positions are multiplied by them
	 * to get screen pixels.
	 */
	public static float temp_zoom2, temp_zoom2x, temp_zoom2y, Gamezoomy;

	/**
	 * Loaded in loadAssetManager and unloaded in release, so the two lists must stay the same.
	 */
	static final String[] sounds = { AudioDef.Sound_aperture_ogg, AudioDef.Sound_baibianchange_ogg,
			AudioDef.Sound_baibianskill1_ogg, AudioDef.Sound_baibianskill3_ogg, AudioDef.Sound_broken_ogg,
			AudioDef.Sound_carrot_ogg, AudioDef.Sound_charge_ogg, AudioDef.Sound_citywall_ogg,
			AudioDef.Sound_coinsdown_ogg, AudioDef.Sound_coinspick_ogg, AudioDef.Sound_drop_ogg,
			AudioDef.Sound_explosion_ogg, AudioDef.Sound_farshot_ogg, AudioDef.Sound_flute_ogg,
			AudioDef.Sound_howl_ogg, AudioDef.Sound_huayuanskill3_ogg, AudioDef.Sound_jingangskill1_ogg,
			AudioDef.Sound_jingangskill2_ogg, AudioDef.Sound_jingangskill3_ogg,
			AudioDef.Sound_jushouskill1_ogg, AudioDef.Sound_jushouskill2_ogg,
			AudioDef.Sound_jushouskill3_ogg, AudioDef.Sound_laugh_ogg, AudioDef.Sound_lightning_ogg,
			AudioDef.Sound_mushroom_ogg, AudioDef.Sound_npcattack_ogg, AudioDef.Sound_onion_ogg,
			AudioDef.Sound_pea_ogg, AudioDef.Sound_pepper_ogg, AudioDef.Sound_potato_ogg,
			AudioDef.Sound_press_ogg, AudioDef.Sound_reply_ogg, AudioDef.Sound_slingshot_ogg,
			AudioDef.Sound_superman_ogg, AudioDef.Sound_tomato_ogg };
	/**
	 * Queued with the sounds and unloaded with them in release.
	 */
	static final String[] atlases = { OtherImageDef.GameBgTexture_atlas,
			OtherImageDef.GameBg02Texture_atlas, CocoUIDef.cocoUI_new2Texture_atlas };

	/** A treasure that pops baonum drops, one every baotimeMax seconds, around x, y. */
	public static class BaoQian {
		/**
		 * Only active treasures are advanced by runBaoQian; the last drop turns the flag off.
		 */
		public boolean youxiao;
		/** The last, largest drop, and each earlier one; MonsterData's gold and gem layout. */
		public int[] diaobaolv, diaobaolv2;
		/**
		 * Rolled only with the final drop.
		 */
		public int[][] dropItems;
		/**
		 * baotime counts up each frame and goes back to 0 at each drop.
		 */
		public float baotime, baotimeMax;
		/**
		 * Drops still to come, the final one included.
		 */
		public int baonum;
		/**
		 * Centre of the treasure; earlier drops land at random within w by h around it.
		 */
		public float x, y;
		public int w, h;
	}

	/**
	 * Built fresh in loadAssetManager. initialize reads the level and the monster actors from it.
	 */
	SceneData sceneData;
	Background background;
	Gamejidi gamejidi;
	Gamefangyuta gamefangyuta;
	/**
	 * Slots 0..3 are the items, 4 is fever and 5 is the pet, placed in initialize.
	 */
	Gamebutton[] buttons;
	/** Spines loaded by this battle. */
	HashSet<String> spines = new HashSet<String>();
	/**
	 * Every monster actor of the scene, across all waves. spawned[i] marks whether monsters.get(i)
	 * has come out in the current round.
	 */
	ArrayList<Actor> monsters;
	boolean[] spawned;
	/**
	 * loop counts finished rounds in endless stages. Each round adds one to the monsters' level,
	 * up to 10.
	 */
	int maxWave, loop;
	/** Milliseconds since the wave began; true once all its monsters are out. */
	float waveTime;
	boolean waveOut;
	/**
	 * winWait counts seconds from the end of the battle. openWin sets it far below 0 so the result
	 * opens only once.
	 */
	boolean win;
	float winWait;
	/** Seconds of the current frame. */
	float dt;
	/** Damage of the slowing field owed to each sprite slot, not yet whole. */
	float[] slowDamage;
	/**
	 * Slingshot state of the previous frame. runTutorial reads the change from 3 to 4 as a shot.
	 */
	int lastTanGongState;
	boolean lastXuli;

	/**
	 * Stage ids above 1000 map directly to guanka2 + 1. Otherwise 40 ids make one chapter: guanka
	 * 2 with guanka2 5 gives 2 * 40 + 5 + 1 = 86.
	 */
	int sceneId() {
		return GameData.guanka2 > 1000 ? GameData.guanka2 + 1 : GameData.guanka * 40 + GameData.guanka2 + 1;
	}

	@Override
	public void loadAssetManager() {
		// Tower battles fight with vegetables 30, 31 and 32. The player's own team waits in
		// playerKept, and release puts it back.
		if (istianti) {
			GameData.playerKept = GameData.player;
			GameData.player = new int[] { 30, 31, 32 };
		}
		// A scene of its own: the cached one would keep regions of atlases unloaded by the last battle.
		sceneData = new SceneData();
		sceneData.init(sceneId());
		background = new Background(sceneData, GameConfig.f_zoom);
		background.loadAssetManager();
		// Only queued here; the regions are read in initialize, after ResourceManager has loaded
		// them.
		for (String s : atlases) {
			ResourceManager.addTextureAtlas(s);
		}
		for (String s : sounds) {
			ResourceManager.addSound(s);
		}
		// Effect kinds from 2 up to EFFECT_Max - 1 load their assets here; Effect.release frees
		// them.
		for (int k = 2; k < Effect.EFFECT_Max; k++) {
			Effect.loadAssetManager(k);
		}
		// One spine per monster type in the scene's monster table. The HashSet drops repeats, so
		// each spine is loaded and unloaded once.
		for (ActorData d : SceneData.actorData.get(SceneData.TYPE_MONSTER).values()) {
			spines.add(SpriteLibrary.GetSpriteJson(((MonsterData) d).getMonsterType(), -1));
		}
		// Empty team slots hold -1 and are skipped. A vegetable's spine depends on its quality as
		// well as its kind.
		for (int i = 0; i < 3; i++) {
			if (GameData.player[i] >= 0) {
				spines.add(SpriteLibrary.GetSpriteJson(GameData.player_beibao[GameData.player[i]][1],
						GameData.getPlaypinzhi(GameData.player[i])));
			}
		}
		// Kinds 2000, 2001 and 2002 are the beast and tomato hero of the items and the pet, called
		// in useItem and press.
		for (int k = 2000; k <= 2002; k++) {
			spines.add(SpriteLibrary.GetSpriteJson(k, -1));
		}
		spines.add(SpriteLibrary.GetSpriteJson(1100, -1));
		spines.add(SpineDef.spine_NPC_Towers_json);
		// The rule pages of the battle's tutorial (JX03).
		spines.add(SpineDef.spine_htp_json);
		// The same set is unloaded in release.
		for (String s : spines) {
			SpineData.load(s);
		}
		Jiaoxue.instance().loadAsset();
	}

	@Override
	public boolean initialize() {
		temp_zoom2 = GameConfig.f_zoom;
		temp_zoom2x = GameConfig.f_zoomx;
		temp_zoom2y = GameConfig.f_zoomy;
		Gamezoomy = GameConfig.f_zoomy;
		// The level record shares the scene's id and gives the stage type and its time limit.
		LevelData level = (LevelData) SceneData.getActorData(SceneData.TYPE_LEVELDATA, sceneData.getSceneId());
		game_type = level.getLevelType();
		game_time = level.getLevelTime();
		isHard = GameData.isHardModel && !istianti;
		i_wave = 1;
		Enemy_num = Enemy_zhaohuan_num = fuhuo = icoke = sprite_num = 0;
		GameEnd = false;
		Effect_jibi_num = i_playernum = i_miss = Combo_num = jinbi = baoshi = defen = 0;
		skill_addjinbi = skill_addap = daojutishi_num = Item02_num = 0;
		Item03_time = jufeng = Fever_time = Fever_nomiss = 0;
		Fever_time_max = 15;
		isFever = false;
		daojuCD = new float[4];
		daojuCD_max = new float[] { 20, 30, 30, 20 };
		system_time = System.currentTimeMillis();
		// Column 1 of GameAddItem is zeroed at the start of each battle.
		for (int i = 0; i < GameData.GameAddItem.length; i++) {
			GameData.GameAddItem[i][1] = 0;
		}
		// The split must match addGameSprite and GameSpriteCollision: friendly Players in slots
		// 0..39, Enemies in 40..119.
		GameSprite = new Sprite[120];
		for (int i = 0; i < GameSprite.length; i++) {
			GameSprite[i] = i < 40 ? new Player(this) : new Enemy(this);
		}
		// Both are indexed by sprite slot, so they are sized like the pool.
		spriteIndex = new int[GameSprite.length];
		slowDamage = new float[GameSprite.length];
		GameEffect = new Effect[150];
		for (int i = 0; i < GameEffect.length; i++) {
			GameEffect[i] = new Effect(this);
		}
		gameBaoQian = new BaoQian[5];
		for (int i = 0; i < gameBaoQian.length; i++) {
			gameBaoQian[i] = new BaoQian();
		}

		ar_Number01 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_num01_png);
		ar_Number02 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_num02_png);
		ar_Number03 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_num03_png);
		ar_combonum = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_combonum_png);
		ar_SL_YiL_00 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_SL_YiL_00_png);
		ar_cd = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_cd_png);
		ar_cd2 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_cd2_png);
		ar_item_bg = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_item_bg_png);
		ar_moneydiamond_01 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_moneydiamond_01_png);
		ar_pet = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_pet_png);
		ar_pet2 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_pet2_png);
		ar_shadow = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_shadow_png);
		ar_moneyicon = new TextureAtlas.AtlasRegion[] {
				ResourceManager.getAtlasRegion(OtherImageDef.GameBg_moneyicon_1_png),
				ResourceManager.getAtlasRegion(OtherImageDef.GameBg_moneyicon_2_png),
				ResourceManager.getAtlasRegion(OtherImageDef.GameBg_moneyicon_3_png),
				ResourceManager.getAtlasRegion(OtherImageDef.GameBg_moneyicon_4_png) };
		// Each array holds every region of its atlas, used as animation frames.
		ar_PC_un_10 = frames(OtherImageDef.PC_un_10Texture_atlas);
		ar_PC_un_11 = frames(OtherImageDef.PC_un_11Texture_atlas);
		ar_PC_un_12 = frames(OtherImageDef.PC_Un_12Texture_atlas);
		ar_item = new TextureAtlas.AtlasRegion[itemPng.length];
		for (int i = 0; i < itemPng.length; i++) {
			ar_item[i] = ResourceManager.getAtlasRegion(itemPng[i]);
		}

		background.initialize();
		gamejidi = new Gamejidi(this);
		gamefangyuta = new Gamefangyuta(this);
		buttons = new Gamebutton[6];
		TextureAtlas.AtlasRegion item = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_daoju_png);
		// Design x of the four item buttons, two on the left and two on the right. At the 480
		// design width they sit at 35, 125, 315 and 405 before zooming.
		float[] bx = { 35, 125, GameConfig.OSW - 165, GameConfig.OSW - 75 };
		for (int i = 0; i < 4; i++) {
			buttons[i] = new Gamebutton(item, i, bx[i] * temp_zoom2x, 45 * temp_zoom2y);
		}
		// Fever sits at the bottom centre; the pet sits near the top right.
		buttons[4] = new Gamebutton(ResourceManager.getAtlasRegion(OtherImageDef.GameBg_fever_png),
				Gamebutton.button10, GameConfig.SW / 2, 35 * temp_zoom2y);
		buttons[5] = new Gamebutton(ar_pet, Gamebutton.button11, GameConfig.SW - 45 * temp_zoom2x,
				GameConfig.SH - 130 * temp_zoom2y);

		monsters = sceneData.getAllActorListByType(SceneData.TYPE_MONSTER);
		// All false, so every monster of the first round is still to come.
		spawned = new boolean[monsters.size()];
		maxWave = sceneData.getMaxWave();
		loop = 0;
		waveTime = 0;
		waveOut = false;
		win = false;
		winWait = 0;
		// The passive skills of the equipped vegetables: coins (SKILL01) and attack (SKILL05).
		for (int i = 0; i < 3; i++) {
			// Layout of a bag entry: index 1 is the vegetable kind, and 5 + 2s and 6 + 2s are the
			// type and level of skill s, for s from 0 to 2. The inner loop does nothing for an
			// empty team slot.
			for (int s = 0; s < 3 && GameData.player[i] >= 0; s++) {
				int[] veg = GameData.player_beibao[GameData.player[i]];
				if (veg[5 + s * 2] == PlayerJineng.SKILL01 || veg[5 + s * 2] == PlayerJineng.SKILL05) {
					PlayerJineng.doSkill(veg[1], veg[5 + s * 2], veg[6 + s * 2]);
				}
			}
		}
		// The first three stages of chapter 0 open their guides; tower battles never do.
		if (!istianti && GameData.guanka == 0) {
			if (GameData.guanka2 == 0) {
				Jiaoxue.instance().begin(Jiaoxue.JX03, null, null);
			} else if (GameData.guanka2 == 1) {
				Jiaoxue.instance().begin(Jiaoxue.JX07, null, null);
			} else if (GameData.guanka2 == 3) {
				Jiaoxue.instance().begin(Jiaoxue.JX08, null, null);
			}
		}
		return false;
	}

	static TextureAtlas.AtlasRegion[] frames(String atlas) {
		return ResourceManager.getTextureAtlas(atlas).getRegions().toArray(TextureAtlas.AtlasRegion.class);
	}

	/**
	 * States 6, 7 and 11 are the three ways of dying that runDead plays out.
	 */
	static boolean isDead(Sprite s) {
		return s.state == Sprite.SPRITE_STATE_DEAD || s.state == Sprite.SPRITE_STATE_DEAD2
				|| s.state == Sprite.SPRITE_STATE_DEAD3;
	}

	/** A sprite that must be beaten to clear a wave. */
	static boolean isFoe(Sprite s) {
		// isEnemy codes 1 and 4 are the foes. Code 0 is friendly, and codes 2 and 5 are left out
		// of enemy hits.
		int e = SpriteLibrary.isEnemy(s.kind);
		return s.kind >= 0 && s.state != Sprite.SPRITE_STATE_NONE && (e == 1 || e == 4);
	}

	@Override
	public void run() {
		// The step is capped at 0.1 s, so a long stall does not throw sprites across the screen; a
		// 0.5 s frame counts as 0.1 s.
		dt = Math.min(Gdx.graphics.getDeltaTime(), 0.1f);
		icoke++;
		system_time = System.currentTimeMillis();
		AudioUtil.updataSound();
		// Effects keep moving after the battle ends, so dropped coins can still reach the counter.
		for (Effect e : GameEffect) {
			if (e.kind >= 0) {
				e.updataEffect(dt);
			}
		}
		if (GameEnd) {
			winWait += dt;
			// The result waits for the drops to reach the counter, at most 4 seconds.
			if (win && winWait > 0 && (Effect_jibi_num <= 0 || winWait > 4)) {
				// Far enough below zero that winWait never turns positive again.
				winWait = -1000000;
				openWin();
			}
			return;
		}
		Jiaoxue jx = Jiaoxue.instance();
		// A tutorial page stops the battle until it is tapped away.
		if (jx.isjiaoxue() && (jx.islabel || jx.isspine)) {
			return;
		}
		// The countdowns below are only ever tested for being above 0. They may end slightly below
		// 0, except the item cooldowns and game_time, which stop at 0.
		for (int i = 0; i < 4; i++) {
			if (daojuCD[i] > 0) {
				daojuCD[i] = Math.max(0, daojuCD[i] - dt);
			}
		}
		if (jufeng > 0) {
			jufeng -= dt;
		}
		if (Item03_time > 0) {
			Item03_time -= dt;
		}
		if (Fever_nomiss > 0) {
			Fever_nomiss -= dt;
		}
		runFever();
		if (game_time > 0) {
			game_time = Math.max(0, game_time - dt);
		}
		runBaoQian();
		// Spawning comes before the sprite loop, so new monsters move in the frame they appear.
		spawnWave();

		// Slots are visited in order, so friendly sprites act before enemies. Move, Attack and
		// jineng can each free the slot, which is why kind is checked again between them.
		for (int i = 0; i < GameSprite.length; i++) {
			Sprite s = GameSprite[i];
			if (s.kind < 0) {
				continue;
			}
			if (isDead(s)) {
				runDead(s);
				continue;
			}
			// While a guide runs the foes wait, so the base cannot fall before the player has shot.
			if (!(jx.isjiaoxue() && isFoe(s))) {
				s.Move(dt);
				if (s.kind >= 0) {
					s.Attack(i, dt);
				}
				if (s.kind >= 0) {
					s.jineng(dt);
				}
			}
			if (s.kind >= 0) {
				s.updataSprite(dt);
			} else {
				// A slot freed this frame also gets state NONE, which every search treats as
				// empty.
				s.state = Sprite.SPRITE_STATE_NONE;
			}
		}
		// Taken before gamejidi.run, so runTutorial can tell whether the shot made in this frame
		// was charged.
		lastXuli = Gamejidi.isxuli;
		if (gamefangyuta.Visible) {
			// Clears the towers' range data before countSprites passes in the live foes.
			gamefangyuta.initjuli();
		}
		countSprites();
		gamejidi.run(dt);
		gamefangyuta.run(dt);
		background.update(0, 0);
		runTutorial();
		// Shown once, when the base falls to a third of its HP or less. With a maximum of 300,
		// that is any value from 1 to 100.
		if (Gamejidi.jidiHP > 0 && Gamejidi.jidiHP <= Gamejidi.jidiHP_max / 3 && daojutishi_num <= 0) {
			daojutishi_num++;
			addGameEffect(Effect.EFFECT_SL_Button_00, GameConfig.SW / 2, Gamejidi.jidiY, 100000, 1);
		}
		// Runs last, so the win sees this frame's enemy counts and base HP.
		checkWin();
	}

	/** Rebuilds spriteIndex (back to front), the enemy counts and the towers' targets. */
	void countSprites() {
		sprite_num = 0;
		Enemy_num = 0;
		Enemy_zhaohuan_num = 0;
		for (int i = 0; i < GameSprite.length; i++) {
			Sprite s = GameSprite[i];
			if (s.kind < 0) {
				continue;
			}
			spriteIndex[sprite_num++] = i;
			if (isFoe(s)) {
				if (s.iszhaohuan) {
					Enemy_zhaohuan_num++;
				} else {
					Enemy_num++;
				}
				if (!isDead(s) && gamefangyuta.Visible) {
					gamefangyuta.juli(i, s.x, s.y);
				}
			}
		}
		// A stable insertion sort, highest y first: ys of 100, 300 and 200 come out as 300, 200,
		// 100. paint follows this order, so sprites lower on the screen are drawn over those above
		// them.
		for (int a = 1; a < sprite_num; a++) {
			for (int b = a; b > 0 && GameSprite[spriteIndex[b]].y > GameSprite[spriteIndex[b - 1]].y; b--) {
				int t = spriteIndex[b];
				spriteIndex[b] = spriteIndex[b - 1];
				spriteIndex[b - 1] = t;
			}
		}
	}

	/** Dying sprites: 6 and 11 end with their animation, 7 is thrown off the screen. */
	void runDead(Sprite s) {
		// A thrown sprite flies along byMovejiaodu and spins 720 degrees a second. Each side wall
		// mirrors its heading and uses up one DeadTime, so with DeadTime 2 it goes on the third
		// bounce (2, 1, 0, -1) unless it leaves the top or bottom first.
		if (s.state == Sprite.SPRITE_STATE_DEAD2) {
			s.x += Library2.getAngleX(s.byMovejiaodu, s.byMoveSpeed * dt);
			s.y += Library2.getAngleY(s.byMovejiaodu, s.byMoveSpeed * dt);
			s.jiaodu += 720 * dt;
			if (s.x < 0 || s.x > GameConfig.SW) {
				s.byMovejiaodu = 180 - s.byMovejiaodu;
				s.x = Math.max(0, Math.min(GameConfig.SW, s.x));
				s.DeadTime--;
			}
			if (s.y > GameConfig.SH + 100 * temp_zoom2 || s.y < -100 * temp_zoom2 || s.DeadTime < 0) {
				s.kind = -1;
			}
		} else {
			// The other deaths fade by one alpha unit a second and end when the spine animation is
			// complete.
			s.Alpha = Math.max(0, s.Alpha - dt);
			if (s.spine.isComplete()) {
				s.kind = -1;
			}
		}
		if (s.kind >= 0) {
			s.updataSprite(dt);
		} else {
			s.state = Sprite.SPRITE_STATE_NONE;
		}
	}

	/**
	 * Fever begins once Fever_time is above 0. The first frame adds three effects that last
	 * Fever_time_max. At 15 seconds fever ends, and the 2-second no-miss countdown starts.
	 */
	void runFever() {
		if (Fever_time > 0) {
			if (!isFever) {
				isFever = true;
				addGameEffect(Effect.EFFECT_SL_Fever_00, GameConfig.SW / 2, Gamejidi.jidiY, Fever_time_max, 1);
				addGameEffect(Effect.EFFECT_SL_Fever_01, Gamejidi.tanGongX, Gamejidi.tanGongY, Fever_time_max, 1);
				addGameEffect(Effect.EFFECT_SL_FireArticle_00, Gamejidi.tanGongX, Gamejidi.tanGongY, Fever_time_max, 1);
			}
			Fever_time += dt;
			if (Fever_time >= Fever_time_max) {
				isFever = false;
				Fever_time = 0;
				Fever_nomiss = 2;
			}
		}
	}

	/**
	 * One drop every baotimeMax seconds. With baonum 3, the first two drops use diaobaolv2 with no
	 * items at random points, and the third uses diaobaolv and dropItems at the centre.
	 */
	void runBaoQian() {
		for (BaoQian b : gameBaoQian) {
			if (!b.youxiao) {
				continue;
			}
			b.baotime += dt;
			if (b.baotime < b.baotimeMax) {
				continue;
			}
			b.baotime = 0;
			// w / 2 and h / 2 are integer halves, so odd sizes lose half a pixel.
			float x = b.x + Library2.throwDice(-b.w / 2, b.w / 2);
			float y = b.y + Library2.throwDice(-b.h / 2, b.h / 2);
			if (--b.baonum > 0) {
				Emenydiaoluo(b.diaobaolv2, null, x, y);
			} else {
				Emenydiaoluo(b.diaobaolv, b.dropItems, b.x, b.y);
				b.youxiao = false;
			}
		}
	}

	/**
	 * Sends out the monsters of wave i_wave, each delayTime ms after the wave began; the next wave
	 * begins when this one is out and beaten. Type 6 repeats the waves one level stronger each
	 * round.
	 */
	void spawnWave() {
		if (waveOut) {
			return;
		}
		waveTime += dt * 1000;
		// Waves repeat through the scene's waves: with maxWave 5, i_wave 7 plays wave (6 % 5) + 1
		// = 2.
		int wave = (i_wave - 1) % maxWave + 1;
		boolean all = true;
		for (int i = 0; i < monsters.size(); i++) {
			MonsterActor m = (MonsterActor) monsters.get(i);
			if (m.getWave() != wave || spawned[i]) {
				continue;
			}
			// A monster whose delay has not yet passed keeps the wave open, and so does one that
			// finds no free slot. It is tried again next frame.
			if (m.getDelayTime() > waveTime) {
				all = false;
				continue;
			}
			MonsterData d = m.getActorData();
			// With a record level of 3 in the third round (loop 2), the monster comes out at level
			// 5. Levels never go above 10.
			int level = Math.min(10, d.getLevel() + loop);
			int k = addGameSprite(d.getMonsterType(), -1, level, (int) (m.getX() * GameConfig.f_zoomx),
					(int) (m.getY() * GameConfig.f_zoomy), -1, 270, false, false);
			if (k < 0) {
				all = false;
				continue;
			}
			spawned[i] = true;
			Sprite s = GameSprite[k];
			addGameEffect(Effect.EFFECT_SL_Appear_00, s.x, s.y, k, 1);
			if (d.getMonsterType() == 51) {
				Jiaoxue.instance().begin(Jiaoxue.JX15, null, null);
			}
			// Now and then an enemy carries a golden sheep, which drops its load when it dies.
			int dice = isHard || !isFoe(s) ? 100 : Library2.throwDice(0, 99);
			int sheep = dice < 2 ? Effect.EFFECT_SL_JY_00 : dice < 5 ? Effect.EFFECT_SL_JY_00_01
					: dice < 9 ? Effect.EFFECT_SL_JY_00_03 : -1;
			if (sheep > 0) {
				int e = addGameEffect(sheep, s.x, s.y, 100000, 1);
				if (e > -1) {
					// The sheep effect follows sprite slot k.
					GameEffect[e].gensuiID = k;
				}
			}
		}
		waveOut = all;
	}

	/** The next wave, or the win once the last one is beaten (type 2: once the time is out). */
	void checkWin() {
		// A fallen base stops both the wave count and the win.
		if (Gamejidi.jidiHP <= 0) {
			return;
		}
		// A timed stage is won when the clock reaches 0, whatever enemies are left.
		if (game_type == SceneData.SCENCE_ICONTYPE_LIMITTIME && game_time <= 0) {
			win = true;
		} else if (waveOut && Enemy_num + Enemy_zhaohuan_num == 0) {
			// In endless stages, beating wave maxWave starts a new round. With maxWave 5, beating
			// wave 5 clears spawned and plays wave 1 again as i_wave 6, one level stronger.
			if (i_wave % maxWave != 0 || game_type == SceneData.SCENCE_ICONTYPE_UNLIMIT) {
				if (i_wave % maxWave == 0) {
					loop++;
					spawned = new boolean[monsters.size()];
				}
				i_wave++;
				waveTime = 0;
				waveOut = false;
				newWave();
			} else {
				win = true;
			}
		}
		// A tutorial still waiting for the player keeps the stage open until it is done.
		if (win && Jiaoxue.instance().isjiaoxue()) {
			win = false;
		}
		if (win) {
			GameEnd = true;
			winWait = 0;
		}
	}

	/** A new wave heals the base by the SKILL06 of the vegetables, and a bird may bring a gift. */
	void newWave() {
		// SKILL06 is applied at the start of each wave after the first; the loop skips empty team
		// slots.
		for (int i = 0; i < 3; i++) {
			for (int s = 0; s < 3 && GameData.player[i] >= 0; s++) {
				int[] veg = GameData.player_beibao[GameData.player[i]];
				if (veg[5 + s * 2] == PlayerJineng.SKILL06) {
					PlayerJineng.doSkill(veg[1], PlayerJineng.SKILL06, veg[6 + s * 2]);
				}
			}
		}
		// The bird starts off-screen to the left. Its num is a roll from 2 to 4. One roll in three
		// gives it shang 10003, otherwise 1000.
		int e = addGameEffect(Effect.EFFECT_TYPE_FEINIAO, -50 * temp_zoom2, GameConfig.SH - 150 * temp_zoom2y,
				Library2.throwDice(2, 4), 1);
		if (e > -1) {
			GameEffect[e].shang = (short) (Library2.throwDice(0, 2) == 0 ? 10003 : 1000);
		}
	}

	void openWin() {
		// Integer bonus: 200 coins with skill_addjinbi 15 adds 30, so 230 is shown.
		int extra = jinbi * skill_addjinbi / 100;
		GameData.addmoney(extra, false);
		jinbi += extra;
		// The time left goes to the result screen in milliseconds.
		GameManager.forbidModule(new UI_Game_levelSuccess(true, getStar(hitPercent(), hpPercent(),
				(int) (game_time * 1000)), hitPercent(), jinbi, baoshi, hpPercent(), (int) (game_time * 1000)));
	}

	static int hitPercent() {
		// Zero when nothing was fired. Fifty shots with five misses give 90.
		return i_playernum == 0 ? 0 : (i_playernum - i_miss) * 100 / i_playernum;
	}

	static int hpPercent() {
		// A base at 150 of 300 gives 50; negative HP counts as 0.
		return Math.max(0, Gamejidi.jidiHP * 100 / Gamejidi.jidiHP_max);
	}

	/** One star each for 80% hits, 66% of the base left and time left (always in game type 2). */
	static int getStar(int hit, int hp, int leftTime) {
		// Hits of 85%, a base at 50% and 12 seconds left give 1 + 0 + 1 = 2 stars.
		return (hit >= 80 ? 1 : 0) + (hp >= 66 ? 1 : 0)
				+ (leftTime > 0 || game_type == SceneData.SCENCE_ICONTYPE_LIMITTIME ? 1 : 0);
	}

	/** Steps without text wait for the player: a shot, a charged shot, a companion. */
	void runTutorial() {
		Jiaoxue jx = Jiaoxue.instance();
		// A shot is the frame where the slingshot moves from state 3 to 4 while isfire is set.
		boolean shot = lastTanGongState == 3 && Gamejidi.tanGongState == 4 && Gamejidi.isfire;
		lastTanGongState = Gamejidi.tanGongState;
		int id = jx.jiaoxueID, step = jx.jiaoxue_index;
		// Which guide steps move on after a plain shot, which need a charged shot, and which move
		// on once a companion has been used (its cooldown has started).
		if ((id == Jiaoxue.JX03 && step == 3 || id == Jiaoxue.JX08 && step == 5) && shot
				|| (id == Jiaoxue.JX03 && step == 6 || id == Jiaoxue.JX07 && step == 1) && shot && lastXuli
				|| id == Jiaoxue.JX08 && step == 2 && (Gamejidi.huoban2_CD[0] > 0 || Gamejidi.huoban2_CD[1] > 0))
			jx.next(id, step, (int[]) null, null);
	}

	/** A tap on a tutorial page turns it; the slingshot steps point at the slingshot. */
	void nextPage() {
		Jiaoxue jx = Jiaoxue.instance();
		int id = jx.jiaoxueID, step = jx.jiaoxue_index;
		int[] hand = null;
		// For these steps the next page's pointer goes to the slingshot. For step 1 of JX08 it
		// goes to the first companion, if there is one.
		if (id == Jiaoxue.JX03 && (step == 2 || step == 5) || id == Jiaoxue.JX07 && step == 0
				|| id == Jiaoxue.JX08 && step == 4)
			hand = new int[] { Gamejidi.tanGongX, Gamejidi.tanGongY };
		else if (id == Jiaoxue.JX08 && step == 1 && Gamejidi.huoban2[0] != null) {
			hand = new int[] { (int) Gamejidi.huoban2[0].x, (int) Gamejidi.huoban2[0].y };
		}
		jx.next(id, step, hand, null);
	}

	@Override
	public void paint() {
		// Each effect's isPaint flag goes back to false before the layered passes draw it.
		for (Effect e : GameEffect) {
			e.isPaint = false;
		}
		background.paint();
		gamejidi.paintchengqiang();
		// Effect layer 0 goes under the sprites, layers 1 and 2 go over them, and layer 3 goes
		// over the base and towers.
		paintEffects((byte) 0);
		for (int s = 0; s < sprite_num; s++) {
			GameSprite[spriteIndex[s]].paint();
		}
		paintEffects((byte) 1);
		paintEffects((byte) 2);
		gamefangyuta.paint();
		gamejidi.paint();
		gamejidi.paintpaoxian();
		paintEffects((byte) 3);
		// Right to left, so that each item count, drawn right of its button, lies over the next one.
		for (int i = buttons.length - 1; i >= 0; i--) {
			buttons[i].paint();
		}
		float z = temp_zoom2;
		DrawUtil.draw(ar_moneyicon[0], 10 * z, GameConfig.SH - 50 * z, 0, 0, z, z, 0, false, false);
		DrawUtil.drawImageText(ar_Number01, GameConfig.numbers, "" + jinbi, 60 * z, GameConfig.SH - 45 * z,
				0, 0, z, z, 0, false, false);
		DrawUtil.drawImageText(ar_Number01, GameConfig.numbers, "" + i_wave, GameConfig.SW / 2,
				GameConfig.SH - 45 * z, 0, 0, z, z, 0, false, false);
		// Time shown as mm:ss, rounded up: 75.2 seconds reads 01:16.
		int t = (int) Math.ceil(game_time);
		DrawUtil.drawImageText(ar_Number03, GameData.numbers1, (t / 60 < 10 ? "0" : "") + t / 60 + ":"
				+ (t % 60 < 10 ? "0" : "") + t % 60, GameConfig.SW - 140 * z, GameConfig.SH - 45 * z, 0, 0, z,
				z, 0, false, false);
	}

	void paintEffects(byte layer) {
		for (Effect e : GameEffect) {
			if (e.kind >= 0) {
				e.paintEffect(layer);
			}
		}
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		Jiaoxue jx = Jiaoxue.instance();
		// While a page is shown it takes every touch and turns on release.
		if (jx.isjiaoxue() && (jx.islabel || jx.isspine)) {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				nextPage();
			}
			return;
		}
		if (GameEnd) {
			return;
		}
		// A press on a button claims it. The next down or up event is taken by that button and
		// fires it only if the touch is still inside. Other touches go to the base.
		for (Gamebutton b : buttons) {
			if (e.getAction() == MotionEvent.ACTION_DOWN && b.CollisionTest((int) e.getX(), (int) e.getY())) {
				b.isanxia = true;
				return;
			}
			if (b.isanxia && e.getAction() != MotionEvent.ACTION_MOVE) {
				b.isanxia = false;
				if (b.CollisionTest((int) e.getX(), (int) e.getY())) {
					press(b.kind);
				}
				return;
			}
		}
		gamejidi.onTouchEvent(e);
	}

	/** Items 0..3 (bought when none is left), fever (button10) and the pet (button11). */
	void press(int kind) {
		// An item with none left opens the shop instead; one still cooling down ignores the press.
		if (kind <= Gamebutton.button03) {
			if (GameData.getItemNum(kind) <= 0) {
				GameManager.forbidModule(new UI_GAMEBUY(this, kind));
			} else if (daojuCD[kind] <= 0) {
				useItem(kind);
			}
		} else if (kind == Gamebutton.button10) {
			if (!isFever) {
				GameManager.forbidModule(new UI_fever());
			}
		} else if (system_time - GameData.chongwu_zhandouCD_time >= GameData.chongwu_zhandouCD_max) {
			if (addGameSprite(2002, -1, 1, (int) (GameConfig.SW + 100 * temp_zoom2x), GameConfig.SH / 2,
					360 * GameConfig.speed * temp_zoom2x, 180, false, false) > -1) {
				Item02_num++;
				GameData.chongwu_zhandouCD_time = system_time;
				GameData.getInstance().save();
			}
		}
	}

	/**
	 * 0 mends the base, 1 calls the tomato hero that sweeps the screen, 2 the beast that howls, 3
	 * doubles the damage for 10 seconds.
	 */
	void useItem(int id) {
		// One item is used up and its cooldown restarts before its effect.
		GameData.addItem(id, -1, false);
		daojuCD[id] = daojuCD_max[id];
		switch (id) {
		case 0:
			// Passes minus the full HP as damage, which heals the base.
			Gamejidi.beiattack(-Gamejidi.jidiHP_max);
			addGameEffect(Effect.EFFECT_PC_un_09, GameConfig.SW / 2, Gamejidi.jidiY - 65 * temp_zoom2, 0, 1);
			AudioUtil.PlaySound2(AudioDef.Sound_reply_ogg);
			break;
		case 1:
			addGameSprite(2001, -1, 1, GameConfig.SW / 2, Gamejidi.jidiY, 0, 90, false, false);
			break;
		case 2:
			// Comes in like the pet, from beyond the right edge.
			if (addGameSprite(2000, -1, 1, (int) (GameConfig.SW + 100 * temp_zoom2x), GameConfig.SH / 2,
					360 * GameConfig.speed * temp_zoom2x, 180, false, false) > -1)
				Item02_num++;
			break;
		default:
			// EmenyShouShang doubles sprite damage while this timer runs.
			Item03_time = 10;
			addGameEffect(Effect.EFFECT_ITEM_Sp_03, Gamejidi.tanGongX, Gamejidi.tanGongY, 10, 1);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Key code 4 is the back key. The pause screen stays shut during a guide or after the end.
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue() && !GameEnd) {
			GameManager.forbidModule(new UI_Pause());
		}
		return false;
	}

	@Override
	public void pause() {
		if (!GameEnd && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.forbidModule(new UI_Pause());
		}
	}

	@Override
	public void release() {
		// Frees the effect assets, the base, towers and background, then the spines, atlases and
		// sounds this battle loaded.
		Effect.release();
		gamejidi.Release();
		gamefangyuta.Release();
		background.release();
		for (String s : spines) {
			SpineData.unload(s);
		}
		for (String s : atlases) {
			ResourceManager.unload(s);
		}
		for (String s : sounds) {
			ResourceManager.unload(s);
		}
		// Puts back the team swapped out for a tower battle.
		if (GameData.playerKept != null) {
			GameData.player = GameData.playerKept;
			GameData.playerKept = null;
		}
	}

	/** A free slot of the kind's side gets the sprite; returns the slot or -1. */
	public int addGameSprite(int kind, int pc_index, int level, int x, int y, float speed, float angle,
			boolean b1, boolean b2) {
		// Friendly kinds (isEnemy 0) take the first free slot of 0..39, all others the first of
		// 40..119. Friends start NORMAL and the others MOVE.
		boolean friend = SpriteLibrary.isEnemy(kind) == 0;
		for (int i = friend ? 0 : 40; i < (friend ? 40 : GameSprite.length); i++) {
			Sprite s = GameSprite[i];
			if (s.kind >= 0) {
				continue;
			}
			s.initSprite(kind, pc_index, level, x, y, friend ? Sprite.SPRITE_STATE_NORMAL : Sprite.SPRITE_STATE_MOVE, i);
			s.initSprite2(speed, angle, b1, b2);
			if (!friend) {
				// The drops of the kind at its level, rolled when it is beaten.
				MonsterData md = (MonsterData) SceneData.getActorData(SceneData.TYPE_MONSTER, kind * 100 + Math.max(1, level));
				s.diaobaolv = md.getDiaobaolv();
				s.dropItems = md.getDropItems();
				s.dropItems2 = md.getDropItemsHard();
				if (speed > 0) {
					s.byMoveSpeed = s.org_byMoveSpeed = speed;
				}
			}
			if (s.isSpine) {
				// A zero step sets up the spine's pose and collision box before its first paint or
				// hit test.
				s.updataSprite(0);
			}
			return i;
		}
		return -1;
	}

	/** A free effect slot gets the effect; returns the slot or -1. */
	public int addGameEffect(int kind, float x, float y, float num, float size) {
		// Takes the first free slot. When all 150 are busy the effect is dropped, and callers
		// check for -1 before using the index.
		for (int i = 0; i < GameEffect.length; i++) {
			if (GameEffect[i].kind < 0) {
				GameEffect[i].initEffect(kind, x, y, num, size);
				return i;
			}
		}
		return -1;
	}

	static Rectangle rect(Sprite s) {
		// The spine's own box if it has one; otherwise the library size, centred on x with its
		// bottom at y.
		Rectangle r = s.isSpine ? s.spine.getCollisionRect() : null;
		if (r == null) {
			float w = SpriteLibrary.GetW(s.kind, s.spine, s.size);
			r = new Rectangle(s.x - w / 2, s.y, w, SpriteLibrary.GetH(s.kind, s.spine, s.size));
		}
		return r;
	}

	/** The first sprite of the side (0 friendly, 1 enemy) that touches sprite selfIdx, or -1. */
	public int GameSpriteCollision(int selfIdx, int side) {
		Sprite s = GameSprite[selfIdx];
		if (s.byMoveStyle == Sprite.Player_MoveStyle02 && s.byMovetime > 0) {
			return -1;
		}
		Rectangle r = rect(s);
		return GameSpriteCollision(selfIdx, side, null, r.x, r.y, r.width, r.height);
	}

	/**
	 * The first live sprite of the side (0 friendly, 1 enemy, shots and objects excluded) whose
	 * box overlaps the rectangle, skipping selfIdx and the kinds given; -1 when none.
	 */
	public int GameSpriteCollision(int selfIdx, int side, int[] excludeKinds, float x, float y, float w, float h) {
		Rectangle r = new Rectangle(x, y, w, h);
		for (int i = side == 0 ? 0 : 40; i < (side == 0 ? 40 : GameSprite.length); i++) {
			Sprite o = GameSprite[i];
			// Sprites that are absent, dying or invulnerable (wudi above 0) are never hit.
			if (i == selfIdx || o.kind < 0 || o.state == Sprite.SPRITE_STATE_NONE || isDead(o) || o.wudi > 0) {
				continue;
			}
			int e = SpriteLibrary.isEnemy(o.kind);
			if (side == 1 && (e == 2 || e == 5) || side == 0 && o.byMoveStyle == Sprite.Player_MoveStyle02 && o.byMovetime > 0) {
				continue;
			}
			boolean skip = false;
			for (int k = 0; excludeKinds != null && k < excludeKinds.length; k++) {
				// A kind in excludeKinds makes the sprite skipped.
				skip |= excludeKinds[k] == o.kind;
			}
			if (!skip && r.overlaps(rect(o))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Hits every enemy in r. attacker >= 0 is the slot of the hitting sprite, below 0 a fixed damage
	 * of -attacker. type: -1 and 0 plain, 3 stuns (howl, beam), 1000 poison tick, 1001 slowing
	 * field (damage per second), 1002 lightning (short stun), 1003 blast, 1004 freezes (element
	 * lock).
	 */
	public void PlayerBoom(int attacker, int type, Rectangle r) {
		if (r == null) {
			return;
		}
		// Only enemy slots are searched; isEnemy code 2 is never hit.
		for (int i = 40; i < GameSprite.length; i++) {
			Sprite t = GameSprite[i];
			if (t.kind < 0 || t.state == Sprite.SPRITE_STATE_NONE || isDead(t) || SpriteLibrary.isEnemy(t.kind) == 2
					|| !r.overlaps(rect(t)))
				continue;
			// hit keeps the meaning of attacker: a slot to read power from, or minus a fixed
			// damage.
			int hit = attacker;
			if (type == 3 || type == 1002) {
				stun(i, type == 3 ? 2 : 1);
			} else if (type == 1001) {
				// Fractions carry over between frames. At 30 damage a second and frames of 0.033
				// s, 0.99 is owed and nothing is dealt. The next frame owes 1.98, deals 1 and
				// keeps 0.98.
				slowDamage[i] += -attacker * dt;
				hit = -(int) slowDamage[i];
				slowDamage[i] += hit;
				slow(i, 1);
				if (hit == 0) {
					continue;
				}
			} else if (type == 1004) {
				freeze(i, 5);
			}
			// The roll from 0 to 2 picks the death if the hit kills.
			EmenyShouShang(hit, i, attacker < 0, Library2.throwDice(0, 2));
		}
	}

	void stun(int i, float time) {
		// The stun effect appears only when a new stun starts. A second stun extends the time to
		// the longer one instead of adding to it.
		if (GameSprite[i].Te_yunxuan <= 0) {
			addGameEffect(Effect.EFFECT_PC_un_10, GameSprite[i].x, GameSprite[i].y
					+ SpriteLibrary.GetH(GameSprite[i].kind, GameSprite[i].spine, GameSprite[i].size), i, 1);
		}
		GameSprite[i].Te_yunxuan = Math.max(GameSprite[i].Te_yunxuan, time);
	}

	void slow(int i, float time) {
		Sprite t = GameSprite[i];
		// The first slow halves the base speed and adds its effect; more slows only extend the
		// time.
		if (t.Te_jiansu <= 0) {
			addGameEffect(Effect.EFFECT_PC_un_12, t.x, t.y, i, 1);
			t.byMoveSpeed = t.org_byMoveSpeed / 2;
		}
		t.Te_jiansu = Math.max(t.Te_jiansu, time);
	}

	void freeze(int i, float time) {
		// The ice effect follows the sprite and lasts as long as the first freeze.
		if (GameSprite[i].Te_bingdong <= 0) {
			int e = addGameEffect(Effect.EFFECT_PC_un_02_1, GameSprite[i].x, GameSprite[i].y, time, 1);
			if (e > -1) {
				GameEffect[e].gensuiID = i;
			}
		}
		GameSprite[i].Te_bingdong = Math.max(GameSprite[i].Te_bingdong, time);
	}

	/**
	 * Damage to enemy target: from the sprite in slot attacker (with its vegetable's skills, the
	 * attack bonus, charge and item 3), or -attacker when direct. The killed enemy drops its load
	 * and dies in one of three ways chosen by dice.
	 */
	public void EmenyShouShang(int attacker, int target, boolean direct, int dice) {
		Sprite t = GameSprite[target];
		// Absent, dying, invulnerable or already drained targets take nothing, and no skills fire
		// on them.
		if (t.kind < 0 || t.state == Sprite.SPRITE_STATE_NONE || isDead(t) || t.wudi > 0 || t.life <= 0) {
			return;
		}
		int ap = -attacker;
		boolean crit = false;
		if (!direct && attacker >= 0) {
			Sprite a = GameSprite[attacker];
			a.ismingzhong = true;
			// Power 40 with a 10% bonus gives 44. A charged shot doubles that to 88, and item 3
			// doubles it again to 176.
			ap = a.shAttackPower * (100 + skill_addap) / 100;
			if (a.isPlayerXuli) {
				ap *= 2;
			}
			if (Item03_time > 0) {
				ap *= 2;
			}
			if (a.kind < 1100 && a.pc_index >= 0) {
				int[] veg = GameData.player_beibao[a.pc_index];
				for (int s = 0; s < 3; s++) {
					int type = veg[5 + s * 2], lv = veg[6 + s * 2];
					// Skills below SKILL02 and skills 05 to 08 act at other times. For the rest,
					// doSkill's result decides whether they fire on this hit; below 0 means they
					// do not.
					if (type < PlayerJineng.SKILL02 || type == PlayerJineng.SKILL05 || type == PlayerJineng.SKILL06
							|| type == PlayerJineng.SKILL07 || type == PlayerJineng.SKILL08
							|| PlayerJineng.doSkill(a.kind, type, lv) < 0)
						continue;
					// Skills apply in slot order, so a SKILL11 after a SKILL02 scales the value
					// SKILL02 already raised.
					int x = PlayerJineng.getxiaoguo(type, lv);
					float time = PlayerJineng.getskilltime(type, lv) / 1000f;
					switch (type) {
					case PlayerJineng.SKILL02:
						ap += ap * x / 100;
						break;
					case PlayerJineng.SKILL03:
						if (SpriteLibrary.isEnemy(t.kind) == 4) {
							ap += ap * x / 100;
						}
						break;
					case PlayerJineng.SKILL04:
						if (t.Te_jiansu > 0 || t.Te_yunxuan > 0 || t.Te_bingdong > 0) {
							ap += ap * x / 100;
						}
						break;
					case PlayerJineng.SKILL09:
						slow(target, time);
						break;
					case PlayerJineng.SKILL10:
						freeze(target, time);
						break;
					case PlayerJineng.SKILL11:
						ap = ap * x / 100;
						crit = true;
						break;
					case PlayerJineng.SKILL12:
						if (SpriteLibrary.isEnemy(t.kind) == 1) {
							// Damage at least equal to the target's life kills an isEnemy code 1
							// foe outright.
							ap = Math.max(ap, t.life);
						}
						break;
					case PlayerJineng.SKILL13:
						if (t.Te_zhuoshao <= 0) {
							int e = addGameEffect(Effect.EFFECT_PC_un_01, t.x, t.y, time, 1);
							if (e > -1) {
								GameEffect[e].gensuiID = target;
							}
						}
						t.Te_zhuoshao = Math.max(t.Te_zhuoshao, time);
						break;
					case PlayerJineng.SKILL14:
					case PlayerJineng.SKILL17:
						stun(target, time);
						break;
					case PlayerJineng.SKILL15:
						// The target is pushed up by x * 5 zoomed pixels, but no higher than 100
						// zoomed pixels below the top.
						t.y = Math.min(GameConfig.SH - 100 * temp_zoom2, t.y + x * 5 * temp_zoom2);
						break;
					case PlayerJineng.SKILL16:
						// Half damage, dealt directly to every enemy in a square x zoomed pixels
						// wide around the target, the target included. Being direct, it fires no
						// skills again.
						PlayerBoom(-ap / 2, 0, new Rectangle(t.x - x * temp_zoom2 / 2, t.y - x * temp_zoom2 / 2,
								x * temp_zoom2, x * temp_zoom2));
						break;
					case PlayerJineng.SKILL18:
						a.life += x;
						break;
					default:
						addGameEffect(Effect.EFFECT_TYPE_DIAOLOU, t.x, t.y, 0, 1);
					}
				}
			}
			Combo_num++;
			if (Combo_num % 10 == 0) {
				addGameEffect(Effect.EFFECT_SHOW_Fever, t.x, t.y + SpriteLibrary.GetH(t.kind, t.spine, t.size), Combo_num, 1);
			}
			if (crit) {
				addGameEffect(Effect.EFFECT_ITEM_Sp_03, t.x, t.y, 1, 1);
			}
		}
		// Checked again because the splash above may already have killed the target.
		if (t.kind < 0 || isDead(t)) {
			return;
		}
		if (t.Te_hujia > 0) {
			ap /= 2;
		}
		// Armour halves the damage, and every hit does at least 1.
		ap = Math.max(1, ap);
		t.life -= ap;
		// Green and blue go down to 0.4, tinting the target red.
		t.g = t.b = 0.4f;
		addGameEffect(crit ? Effect.EFFECT_TYPE_NUM : Effect.EFFECT_TYPE_NUM2, t.x,
				t.y + SpriteLibrary.GetH(t.kind, t.spine, t.size), ap, 1);
		if (t.life > 0) {
			if (t.state == Sprite.SPRITE_STATE_MOVE && SpriteLibrary.isEnemy(t.kind) == 1 && t.actionName.equals("walk")) {
				t.changeAction("hurt", false, false, false);
			}
			return;
		}
		t.life = 0;
		defen += t.lifeMax;
		if (!t.iszhaohuan) {
			// Summoned enemies drop nothing. Hard mode rolls the hard item list.
			Emenydiaoluo(t.diaobaolv, isHard ? t.dropItems2 : t.dropItems, t.x, t.y);
		}
		if (t.kind == 46) {
			t.changeAction("death2", false, false, false);
			return;
		}
		// Roll 0 plays death1 as state DEAD, and roll 1 plays death2 as DEAD3. Roll 2 plays death1
		// and throws the sprite at 30 to 150 degrees, 900 zoomed pixels a second, for runDead to
		// fly it.
		t.changeAction(dice == 1 ? "death2" : "death1", false, false, false);
		if (dice == 2) {
			t.state = Sprite.SPRITE_STATE_DEAD2;
			t.byMoveSpeed = 900 * temp_zoom2y;
			t.byMovejiaodu = Library2.throwDice(30, 150);
			t.DeadTime = 2;
		} else {
			t.state = dice == 1 ? Sprite.SPRITE_STATE_DEAD3 : Sprite.SPRITE_STATE_DEAD;
		}
	}

	/**
	 * Drops: coins and gems by the {chance of 10000, min, max} pairs of diaobaolv, and each item
	 * {id, chance of 10000} of dropItems.
	 */
	public void Emenydiaoluo(int[] diaobaolv, int[][] dropItems, float x, float y) {
		int[] kinds = { Effect.EFFECT_TYPE_DIAOLOU, Effect.EFFECT_TYPE_DIAOLOU2 };
		for (int j = 0; j < 2; j++) {
			// Pair 0 is coins and pair 1 gems. {5000, 2, 4} gives a 50% chance of 2 to 4 coins.
			if (Library2.throwDice(0, 9999) >= diaobaolv[j * 3]) {
				continue;
			}
			int n = Library2.throwDice(diaobaolv[j * 3 + 1], diaobaolv[j * 3 + 2]);
			for (int i = 0; i < n; i++) {
				// Each coin's num spreads it to alternate sides: 0, -35, 70, -105.
				addGameEffect(kinds[j], x, y, (i % 2 == 0 ? 1 : -1) * (i * 35), 1);
			}
		}
		for (int i = 0; dropItems != null && i < dropItems.length; i++) {
			// An item with chance 2500 drops one time in four, at a random offset from -70 to 70,
			// with its item id in shang.
			if (Library2.throwDice(0, 9999) >= dropItems[i][1]) {
				continue;
			}
			int e = addGameEffect(Effect.EFFECT_TYPE_DIAOLOU3, x, y, Library2.throwDice(-70, 70), 0.8f);
			if (e > -1) {
				GameEffect[e].shang = (short) dropItems[i][0];
			}
		}
	}

	/** The heading that sprite b takes when its box touches a's, or -1000 when they do not touch. */
	public float isCollision(float angle, SpineUtil a, SpineUtil b) {
		Rectangle ra = a.getCollisionRect(), rb = b.getCollisionRect();
		if (ra == null || rb == null || !ra.overlaps(rb)) {
			return -1000;
		}
		// The new heading mirrors the old one across the line between the two box centres. With
		// that line at 90 and a heading of 270, it gives 90.
		float normal = Library2.getAngle(rb.x + rb.width / 2 - ra.x - ra.width / 2, rb.y + rb.height / 2 - ra.y - ra.height / 2);
		float r = 2 * normal - angle + 180;
		// Brings the result into 0..359; -1000 lies outside that range, so it cannot be taken for
		// a heading.
		return (r % 360 + 360) % 360;
	}

	/** Bounces a shot off a side wall (true) or the top (false). */
	public static void GameSpritefantan(Sprite s, boolean horizontalWall) {
		// A side wall turns 30 into 150; the top turns 60 into 300. The next line keeps the result
		// within 0..359.
		s.byMovejiaodu = horizontalWall ? 180 - s.byMovejiaodu : 360 - s.byMovejiaodu;
		s.byMovejiaodu = (s.byMovejiaodu % 360 + 360) % 360;
	}
}
