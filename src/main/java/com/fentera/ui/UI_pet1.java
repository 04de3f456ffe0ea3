/*
 * Runs the pet screen: it draws the pet's Spine animation, a progress bar for feeding experience,
 * and the feed and search buttons with their cooldown timers. Touch and key input change the
 * shared `GameData` fields, start a pet animation and set `shuaxin`. Each frame, `run` works out
 * the timers and moves the bar toward its target. When an animation ends, `run` calls `Complete`,
 * and a full bar calls `levelup`. `updata` then copies `GameData` onto the UI and saves it, but
 * only on frames where `shuaxin` was set. `is_wait` blocks input while an animation that changes
 * state is playing.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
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
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_pet1 extends com.fentera.GameEngine.Module {


	/**
	 * Food each feeding costs, indexed by level minus one, so it has 30 entries for levels 1 to
	 * 30. For example, level 10 costs `needfood[9]` = 6.
	 */
	public final static int[] needfood = { 1, 2, 3, 5, 7, 9, 11, 13, 15, 6, 6,
			7, 8, 9, 10, 11, 12, 13, 14, 9, 10, 10, 11, 11, 12, 13, 14, 14, 15,
			16, };
	/**
	 * Experience needed to fill the bar at each level, indexed by level minus one. Levels 1 to 9
	 * need 1, levels 10 to 19 need 3, and levels 20 to 30 need 5.
	 */
	public final static float[] needfood_time = { 1f, 1f, 1f, 1f, 1f, 1f, 1f,
			1f, 1f, 3f, 3f, 3f, 3f, 3f, 3f, 3f, 3f, 3f, 3f, 5f, 5f, 5f, 5f, 5f,
			5f, 5f, 5f, 5f, 5f, 5f,

	};




	CCButton button_search;
	CCButton button_eat;
	CCButton button_shuaxin;
	/**
	 * Dirty flag. While it is false, `updata` returns at once, so the UI refresh and save run only
	 * after a change.
	 */
	boolean shuaxin = false;
	String actionName;
	Component ui;
	public SpineUtil spine;
	/**
	 * Screen center, used as the position of both the pet skeleton and the level-up particle
	 * effect.
	 */
	int ChongwuX = GameConfig.SW / 2;
	int ChongwuY = GameConfig.SH / 2;
	/**
	 * Timestamp taken at the start of each `run`. The cooldown display and the cooldown checks on
	 * touch both measure against it.
	 */
	long system_time;
	boolean is_wait = false;
	TextureAtlas.AtlasRegion[] tansuoLevel;
	private ParticleEffect pe;
	CCImageView loadingBar;
	/**
	 * Fill added per frame, so a bar going from empty to full takes 40 frames.
	 */
	float BarSpeed = 0.025f;
	float BarX = 0f;
	/**
	 * Target fill (experience over the level's threshold) that `BarX`, the fill now drawn, moves
	 * toward.
	 */
	float Barmubiao = 0f;

	Ad5 ad5;

	@Override
	public boolean initialize() {

		// `ui` must already be built by `loadAssetManager`. `spine` is created before
		// `updataChongwu` because that method calls `spine.init`.
		Ad5.resetAll();
		ad5 = Ad5.getAd5(5);
		ui.init();
		ui.addUITouchListener(this);

		spine = new SpineUtil();
		updataChongwu();

		loadingBar = (CCImageView) ui.getComponent("bar1");
		button_search = (CCButton) ui.getComponent("button_search");
		button_eat = (CCButton) ui.getComponent("button_eat");
		button_shuaxin = (CCButton) ui.getComponent("button_shuaxin");

		// Level badge images for levels 1-9, 10-19 and 20+, as chosen in `updata`. They must be
		// filled before the first `updata` call.
		tansuoLevel = new TextureAtlas.AtlasRegion[3];
		tansuoLevel[0] = ResourceManager.getAtlasRegion(CocoUIDef.new2_a4_png);
		tansuoLevel[1] = ResourceManager.getAtlasRegion(CocoUIDef.new2_a5_png);
		tansuoLevel[2] = ResourceManager.getAtlasRegion(CocoUIDef.new2_a6_png);

		// Forces a first refresh. Copying the target into `BarX` afterward makes the bar open at
		// its current fill instead of animating up from zero.
		shuaxin = true;
		is_wait = false;
		updata();
		BarX = Barmubiao;
		return false;
	}

	/**
	 * Runs once `run` sees that the current Spine action has finished, and chooses what follows
	 * from the name of that action.
	 */
	public void Complete() {

		if (actionName.equals("skill2")) {

			// After a feeding, reaching the level's threshold keeps `skill2` looping with input
			// still blocked. `levelup` later clears the block once the bar is full. Below the
			// threshold, the pet goes back to idle and input is allowed again. At level 30 one
			// experience point is taken back instead.
			if (GameData.chongwu_exp >= needfood_time[GameData.chongwu_level - 1]) {
				if (GameData.chongwu_level >= 30) {
					GameData.chongwu_exp = GameData.chongwu_exp - 1;
				} else {
					actionName = "skill2";
					spine.setAction(actionName, true, null);
				}

			} else {

				actionName = "std1";
				spine.setAction(actionName, true, null);
				is_wait = false;
			}

			shuaxin = true;

		} else if (actionName.equals("skill1")) {
			// The search animation has finished, so the search result screen opens with argument
			// 0.
			GameManager.forbidModule(new UI_pet2(0));
			actionName = "std1";
			spine.setAction(actionName, true, null);
			is_wait = false;
			shuaxin = true;

		} else if (actionName.equals("walk2")) {

			// Right after a level-up, reaching level 10 or 20 swaps the skeleton to the next form.
			// Otherwise the pet goes idle.
			if (GameData.chongwu_exp == 0
					&& (GameData.chongwu_level == 10 || GameData.chongwu_level == 20)) {
				updataChongwu();
			} else {
				actionName = "std1";
				spine.setAction(actionName, true, null);
			}
			is_wait = false;
		}

	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pet1_json));
		ui.loadAllTextureAtlas(false);

		SpineData.load(SpineDef.spine_PC_MenglA_json);
		SpineData.load(SpineDef.spine_PC_MenglB_json);
		SpineData.load(SpineDef.spine_PC_MenglC_json);
		ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);

		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// While an animation is blocking input, key presses are ignored. Key code 4 is the back
		// key.
		if (is_wait) {
			return false;
		}
		ad5.reset();
		// back key
		if (keyCode == 4) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
		}

		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (is_wait) {
			return;
		}
		ad5.reset();
		if(event.isUiACTION_UP(c, "button_addfood")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_pet3());
			shuaxin= true;

		}else if (event.isUiACTION_UP(c, "button_eat")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The empty branch means the feed is still on cooldown, and a negative start time
			// counts as no cooldown. If food is short, the food screen opens instead. A successful
			// feed costs `chongwu_weishi_mun`, starts the cooldown, adds one experience and plays
			// `skill2` once.
			if (GameData.chongwu_weishiCD_time >= 0
					&& (system_time - GameData.chongwu_weishiCD_time) < GameData.chongwu_weishiCD_max) {
			} else {
				if (GameData.chongwu_shiwu >= GameData.chongwu_weishi_mun) {
					GameData.chongwu_shiwu -= GameData.chongwu_weishi_mun;
					GameData.chongwu_weishiCD_time = system_time;
					GameData.chongwu_exp += 1;

					actionName = "skill2";
					spine.setAction(actionName, false, null);
					is_wait = true;
					shuaxin = true;
				} else {
					GameManager.forbidModule(new UI_pet3());
					shuaxin = true;

				}

			}
		} else if (event.isUiACTION_UP(c, "button_shuaxin")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_pet4());
		} else if (event.isUiACTION_UP(c, "button_help")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_pet_help());
		}else if (event.isUiACTION_UP(c, "button_search")) {
			// Same cooldown test as feeding. Searching stamps the cooldown start and plays
			// `skill1` once, and `Complete` opens the result screen when that ends.
			if (GameData.chongwu_tansuoCD_time >= 0
					&& (system_time - GameData.chongwu_tansuoCD_time) < GameData.chongwu_tansuoCD_max) {
			} else {
				GameData.chongwu_tansuoCD_time = system_time;
				actionName = "skill1";
				spine.setAction(actionName, false, null);
				is_wait = true;
			}
		} else if (event.isUiACTION_UP(c, "farm_button_back")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
		}else if (event.startWithUiACTION_UP(c, "a")) {
			int templuckmax;
			templuckmax = (Integer.parseInt(c.getName().substring("a".length())));
			GameManager.forbidModule(new UI_pet2(templuckmax));
		}
	}

	@Override
	public void paint() {
		ui.paint();

		if (spine != null) {
			spine.draw();
		}

		if (pe != null) {
			ParticleUtil.draw(pe);
		}

	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();

		SpineData.unload(SpineDef.spine_PC_MenglA_json);
		SpineData.unload(SpineDef.spine_PC_MenglB_json);
		SpineData.unload(SpineDef.spine_PC_MenglC_json);
		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);

		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
	}

	@Override
	public void run() {

		ad5.show();
		super.run();
		system_time = System.currentTimeMillis();

		// search cooldown
		{
			// Remaining time is the maximum minus the time elapsed. For example, 125000 ms gives
			// min 2 and sec 5, shown as "02" and "05". The refresh button is visible only while
			// the search cooldown runs.
			long time_cd = GameData.chongwu_tansuoCD_max
					- (system_time - GameData.chongwu_tansuoCD_time);
			if (time_cd <= 0) {
				(button_search.getComponent("mask")).setVisible(false);
				(button_search.getComponent("time")).setVisible(false);
				button_shuaxin.setVisible(false);
			} else {
				button_shuaxin.setVisible(true);
				(button_search.getComponent("mask")).setVisible(true);
				(button_search.getComponent("time")).setVisible(true);

				int min = (int) (time_cd / 1000 / 60);
				int sec = (int) (time_cd / 1000) % 60;

				int temp;
				temp = min;
				if (("" + temp).length() <= 1) {
					((CCLabelAtlas) (button_search.getComponent(" num_t1")))
							.setNumber("0" + temp);
				} else {
					((CCLabelAtlas) (button_search.getComponent(" num_t1")))
							.setNumber("" + temp);
				}
				temp = sec;
				if (("" + temp).length() <= 1) {
					((CCLabelAtlas) (button_search.getComponent(" num_t2")))
							.setNumber("0" + temp);

				} else {
					((CCLabelAtlas) (button_search.getComponent(" num_t2")))
							.setNumber("" + temp);
				}
			}
		}

		// feeding cooldown
		{
			long time_cd = GameData.chongwu_weishiCD_max
					- (system_time - GameData.chongwu_weishiCD_time);
			if (time_cd <= 0) {
				(button_eat.getComponent("mask")).setVisible(false);
				(button_eat.getComponent("time")).setVisible(false);
			} else {
				(button_eat.getComponent("mask")).setVisible(true);
				(button_eat.getComponent("time")).setVisible(true);

				int min = (int) (time_cd / 1000 / 60);
				int sec = (int) (time_cd / 1000) % 60;

				int temp;
				temp = min;
				if (("" + temp).length() <= 1) {
					((CCLabelAtlas) (button_eat.getComponent(" num_t1")))
							.setNumber("0" + temp);

				} else {
					((CCLabelAtlas) (button_eat.getComponent(" num_t1")))
							.setNumber("" + temp);
				}
				temp = sec;
				if (("" + temp).length() <= 1) {
					((CCLabelAtlas) (button_eat.getComponent(" num_t2")))
							.setNumber("0" + temp);

				} else {
					((CCLabelAtlas) (button_eat.getComponent(" num_t2")))
							.setNumber("" + temp);
				}
			}
		}


		{
			// Rising bars climb by `BarSpeed` and are clamped to the target. In every branch, a
			// fill of 1 or more triggers `levelup`, which resets `BarX` to 0.
			if (BarX < Barmubiao) {
				BarX += BarSpeed;
				if (BarX > Barmubiao) {
					BarX = Barmubiao;
				}
			} else if (BarX > Barmubiao) {
				BarX += BarSpeed;
				if (BarX >= 1f) {
					levelup();
				}
			} else {
				if (BarX >= 1f) {
					levelup();
				}
			}

			setLoadingBar(BarX);
		}

		// `Complete` runs after this update, and `updata` runs last, so state changed by
		// `Complete` or `levelup` shows on the same frame.
		if (spine != null) {
			spine.update(ChongwuX, ChongwuY, GameConfig.f_zoom,
					GameConfig.f_zoom, 0, false, false, null);

			if (spine.isComplete()) {
				Complete();
			}
		}

		if (pe != null) {
			ParticleUtil.update(pe);
		}
		updata();
	}

	/**
	 * Shrinks the bar's atlas region to the fraction `par`, capped at 1, of its unscaled width.
	 * For example, a 300-unit-wide bar at 0.5 becomes 150 wide. The width never drops below 1.
	 */
	public void setLoadingBar(float par) {
		if (par > 1f) {
			par = 1f;
		}

		int rw = (int) ((loadingBar.getWidth() / loadingBar.getScaleX() / GameConfig.f_zoomx) * par);
		int rh = (int) (loadingBar.getHeight() / loadingBar.getScaleY() / GameConfig.f_zoomx);
		if (rw < 1)
			rw = 1;
		loadingBar.reSizeAtlasRegion(rw, rh);
	}

	public void updata() {
		if (shuaxin == false) {
			return;
		}
		// The battle cooldown shrinks by one minute per level: level 1 gives 30 minutes and level
		// 30 gives 1 minute.
		GameData.chongwu_zhandouCD_max = (31 - GameData.chongwu_level) * 1000 * 60;

		((CCLabelAtlas) ui.getComponent("time_num"))
				.setNumber(""
						+ (GameData.chongwu_zhandouCD_max / 1000 / 60));
		((CCLabelAtlas) ui.getComponent("level_num"))
				.setNumber(""
						+ GameData.chongwu_level);
		// At level 30 the bar is pinned full and the feed button is hidden. Otherwise the target
		// is the fraction of the level's threshold reached, such as 2 of 3 giving about 0.67.
		if (GameData.chongwu_level >= 30) {
			BarX = 1f;
			Barmubiao = 1f;
			ui.getComponent("button_eat").setVisible(false);
		} else {
			Barmubiao = GameData.chongwu_exp
					/ needfood_time[GameData.chongwu_level - 1];
			ui.getComponent("button_eat").setVisible(true);
		}

		if (GameData.chongwu_level >= 20) {
			((CCImageView) ui.getComponent("level"))
					.setAtlasRegion(tansuoLevel[2]);
		} else if (GameData.chongwu_level >= 10) {
			((CCImageView) ui.getComponent("level"))
					.setAtlasRegion(tansuoLevel[1]);
		} else {
			((CCImageView) ui.getComponent("level"))
					.setAtlasRegion(tansuoLevel[0]);
		}

		((CCLabelAtlas) ui.getComponent("food_num"))
				.setNumber(String.valueOf(GameData.chongwu_shiwu));

		// The feeding cost is stored back into `GameData`, and the touch handler reads it when
		// checking and spending food.
		GameData.chongwu_weishi_mun = needfood[GameData.chongwu_level - 1];
		((CCLabelAtlas) ui.getComponent("num_food"))
				.setNumber(String.valueOf(GameData.chongwu_weishi_mun));

		// Each item slot "a1", "a2" and so on follows its count. A positive count shows the number
		// and the plus, zero hides both, and a negative count shows the mask.
		for (int i = 0; i < GameData.chongwu_item.length; i++) {
			CCButton c = (CCButton) ui.getComponent("a" + (i + 1));

			if (GameData.chongwu_item[i] > 0) {
				c.getComponent("mask").setVisible(false);
				c.getComponent("plus").setVisible(true);
				((CCLabelAtlas) c.getComponent("num")).setNumber(String
						.valueOf(GameData.chongwu_item[i]));
			} else if (GameData.chongwu_item[i] == 0) {
				c.getComponent("mask").setVisible(false);
				c.getComponent("plus").setVisible(false);
			} else {
				c.getComponent("mask").setVisible(true);
				c.getComponent("plus").setVisible(false);
			}
		}
		// The save runs only on refresh frames, and clearing the flag stops it from repeating
		// every frame.
		GameData.getInstance().save();
		shuaxin = false;
	}

	public void levelup() {
		// Level 30 is the cap, so `needfood` and `needfood_time` are never indexed past their last
		// entry.
		if (GameData.chongwu_level >= 30) {
			return;
		}

		BarX = 0f;
		actionName = "walk2";
		spine.setAction(actionName, false, null);

		// The upgrade effect is kept in `pe` so that `run` and `paint` keep updating and drawing
		// it.
		pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
		pe.setPosition(ChongwuX, ChongwuY);
		ParticleUtil.scaleEffect(pe, 1.5f);

		AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
		// Resetting experience to 0 is what lets `Complete` tell, when `walk2` ends, that a
		// level-up just happened.
		GameData.chongwu_exp = 0;
		GameData.chongwu_level += 1;
		shuaxin = true;
		is_wait = false;

		GameData.getInstance().save();

	}

	/**
	 * Picks form A, B or C by level with the same 10 and 20 boundaries as the level badge, and
	 * restarts the pet on the idle action.
	 */
	public void updataChongwu() {
		actionName = "std1";
		if (GameData.chongwu_level >= 20) {
			spine.init(SpineDef.spine_PC_MenglC_json, actionName);
		} else if (GameData.chongwu_level >= 10) {
			spine.init(SpineDef.spine_PC_MenglB_json, actionName);
		} else {
			spine.init(SpineDef.spine_PC_MenglA_json, actionName);
		}

	}

}
