/*
 * Runs a catalogue screen with two tabs: a grid of 48 vegetables and a grid of 30 enemies, each
 * laid out four per row and scrolled vertically by its own Tuodong. loadAssetManager must run
 * before initialize, because it creates the ui Component that initialize then searches for
 * components; initialize builds both grids and their scrollers. The isEnemy flag set by setButton
 * decides which grid gets touches, is painted and has its scroller advanced in run. Releasing a
 * cell the player owns or has met opens a UI_Game_tujian detail module, and the static choice ids
 * mark the cell drawn with the particle highlight.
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
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_illustration extends com.fentera.GameEngine.Module {

	float vegX, vegY;
	private CCImageView btnVegButton, btnEnemyButton, imgName, imgIntro;
	private boolean isEnemy;
	private CCButton clostButton;
	private Component ui;
	private ParticleEffect pe;
	private ArrayList<Vegetable> allVegs = new ArrayList<Vegetable>();
	private ArrayList<Enemy> allEnemy = new ArrayList<Enemy>();
	Tuodong tuodong,tuodong2;
	/**
	 * Column indices into the props rows built in getVegs; SKILL1 to SKILL3 are written there,
	 * while the kind column is addressed with the literal 1.
	 */
	private final static int CHENGSHU = 0, VEGETABLE = 1, SKILL1 = 5,
			SKILL2 = 7, SKILL3 = 9;
	/**
	 * Static, so the highlighted cell survives leaving and re-entering this screen; both start at
	 * 0, so the first cell is highlighted until another is picked.
	 */
	private static int choice_vegs_id,choice_enemy_id;
	/**
	 * {类型起始位置，一共有多少种（根据游戏中敌人进行添加）}
	 */
	int[][] typeKind = { { 0, 4 }, { 4, 3 }, { 7, 3 }, { 9, 4 }, { 14, 4 },
			{ 19, 3 }, { 23, 2 }, { 26, 1 }, { 28, 1 }, { 30, 1 }, { 32, 1 },
			{ 36, 1 }, { 39, 1 }, { 41, 1 }, { 44, 1 } };

	/**
	 * Shows only one of the two tab indicator images and stores the choice in isEnemy, which
	 * onTouchEvent, paint and run read to pick a grid.
	 */
	private void setButton(boolean b) {
		isEnemy = b;
		if (!isEnemy) {// 选择的是普通蔬菜
			btnVegButton.setVisible(true);
			btnEnemyButton.setVisible(false);
		} else {
			btnVegButton.setVisible(false);
			btnEnemyButton.setVisible(true);
		}
	}

	public void getEnemy() {
		allEnemy.clear();
		// 初始化怪物
		for (int i = 0; i < 30; i++) {// 有多少个敌人，根据实际情况进行修改
			Enemy enemy = new Enemy();
			enemy.initialize(this, i);
			allEnemy.add(enemy);
		}

		// Row count is the ceiling of size/4: 30 enemies fill 7 rows and leave 2 over, so there
		// are 8 rows, each 101 scaled pixels tall.
		int[] chang = null;
		if (allEnemy.size() % 4 == 0) {
			chang = new int[allEnemy.size() / 4];
		} else {
			chang = new int[allEnemy.size() / 4 + 1];
		}
		for (int i = 0; i < chang.length; i++) {
			chang[i] = (int) (101 * GameConfig.f_zoom);
		}
		tuodong2 = new Tuodong();
		tuodong2.init((int) (20 * GameConfig.f_zoom), chang);
	}
	public void getVegs() {
		// Each vegetable gets an 11-column props row; every group of four consecutive indices
		// shares one kind and gains one more skill slot per step.
		int[][] props = new int[48][11];
		int last = 0;
		for (int i = 0; i < 48; i++) {
			props[i][SKILL1] = -1;
			props[i][SKILL2] = -1;
			props[i][SKILL3] = -1;
			// The position inside the group of four sets how many of SKILL1 to SKILL3 become 1;
			// the first member of each group keeps all three at -1.
			int skill0 = i % 4;
			if (skill0 == 0) {
				// last counts finished groups, so it equals i/4; for i=9, last is 2 and the row
				// gets kind 1002 with only SKILL1 set.
				if (i >= 4) {
					last++;
				}
			} else if (skill0 == 1) {
				props[i][SKILL1] = 1;
			} else if (skill0 == 2) {
				props[i][SKILL1] = 1;
				props[i][SKILL2] = 1;
			} else if (skill0 == 3) {
				props[i][SKILL1] = 1;
				props[i][SKILL2] = 1;
				props[i][SKILL3] = 1;

			}

			props[i][1] = 1000 + last;
		}
		allVegs.clear();
		// 初始化玩家蔬菜
		for (int i = 0; i < 48; i++) {// 有多少个蔬菜，根据实际情况进行修改
			Vegetable veg = new Vegetable();
			veg.initialize(this, i, props);
			allVegs.add(veg);
		}

		// 48 vegetables divide evenly by four, giving 12 rows.
		int[] chang = null;
		if (allVegs.size() % 4 == 0) {
			chang = new int[allVegs.size() / 4];
		} else {
			chang = new int[allVegs.size() / 4 + 1];
		}
		for (int i = 0; i < chang.length; i++) {
			chang[i] = (int) (101 * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), chang);
	}

	boolean isReturn;
	Ad5 adManager;
	@Override
	public boolean initialize() {
		// run shows this ad handle every frame; touches and the back key reset it.
		adManager = Ad5.getAd5(6);
		// ui is created in loadAssetManager, so that call must come first; init has to run before
		// the getComponent lookups below.
		ui.init();
		ui.addUITouchListener(this);
		clostButton = (CCButton) ui.getComponent(UIStr.json_illustration_button_close);
		imgName = (CCImageView) ui.getComponent(UIStr.json_illustration_name);
		imgIntro = (CCImageView) ui.getComponent(UIStr.json_illustration_intro);
		
		btnVegButton = (CCImageView) ui.getComponent(UIStr.json_illustration_button_veg);
		btnEnemyButton = (CCImageView) ui.getComponent(UIStr.json_illustration_button_enemy);
		setButton(false);
		clostButton.setVisible(true);

		vegY = 500 * GameConfig.f_zoomy;
		// The vegetables must exist before vegX reads the width of the first one.
		getVegs();
		getEnemy();
		vegX = GameConfig.SW / 2- (allVegs.get(0).getWidth()- 125 * GameConfig.f_zoomx) * 4 / 2.0f;
		pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_CombatChoice_00_p);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addParticle(ParticleDef.particle_SL_CombatChoice_00_p);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_enemyTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_illustrations_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// The back key is ignored while Jiaoxue reports a tutorial in progress.
		if (keyCode == 4 // 返回键
				&& !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);// 播放返回音效
			GameManager.ChangeModule(null);
			adManager.reset();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Every touch resets the ad handle and clears isReturn, which onUITouchEvent sets to true
		// when one of its buttons handles a release.
		adManager.reset();
		isReturn=false;
		// The ui layer gets the event first, then each cell of the visible grid, then that grid's
		// scroller.
		this.ui.onTouchEvent(event);
		if (!isEnemy) {
			int rou;

			if (allVegs.size() % 4 == 0) {
				rou = allVegs.size() / 4;
			} else {
				rou = allVegs.size() / 4 + 1;
			}
			for (int j = 0; j < rou; j++) {
				for (int i = 0; i < 4; i++) {
					int index = j * 4 + i;

					if (index < allVegs.size()) {
						Vegetable veg = allVegs.get(index);
						veg.onTouchEvent(event);

					}
				}
			}
		} else {
			int rou;

			if (allEnemy.size() % 4 == 0) {
				rou = allEnemy.size() / 4;
			} else {
				rou = allEnemy.size() / 4 + 1;
			}
			for (int j = 0; j < rou; j++) {
				for (int i = 0; i < 4; i++) {
					int index = j * 4 + i;

					if (index < allEnemy.size()) {
						Enemy enemy = allEnemy.get(index);

						enemy.onTouchEvent(event);

					}
				}
			}
		}
		

		// 动作: 0 按下, 1 抬起, 2 移动
		if (!isEnemy) {
			// Touch y is flipped against the screen height before it goes to the scroller.
			int y = GameConfig.SH - (int) event.getY();
			// Only events whose pointer count is 0 drive scrolling.
			if (event.getPointerCount() == 0) {

				if (event.getAction() == 0) {
					tuodong.onDown(y);

				} else if (event.getAction() == 1) {

					tuodong.onUP(y);
				} else if (event.getAction() == 2) {

					tuodong.onMove(y);
				}
			}
		}else{
			int y = GameConfig.SH - (int) event.getY();
			if (event.getPointerCount() == 0) {
				
				if (event.getAction() == 0) {
					tuodong2.onDown(y);
					
				} else if (event.getAction() == 1) {
					
					tuodong2.onUP(y);
				} else if (event.getAction() == 2) {
					
					tuodong2.onMove(y);
				}
			}
		}

	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		System.out.println("onUITouchEvent");
		if (event.isUiACTION_UP(ui, UIStr.json_illustration_button_close)
				) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);// 播放返回音效
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, UIStr.json_illustration_button_veg01)
				) {
			isReturn=true;
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);// 播放点击音效
			setButton(false);
		} else if (event.isUiACTION_UP(ui, UIStr.json_illustration_button_enemy01)
				) {
			isReturn=true;
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);// 播放点击音效
			setButton(true);
		} else if (event.startWithUiACTION_UP(ui, "vegButton")
				) {// 所有的蔬菜,首先判断是否有蔬菜
			isReturn=true;
			// The cell index is the component name after its 9-character "vegButton" prefix, so
			// "vegButton12" gives 12; a name with a non-numeric tail throws NumberFormatException.
			int vid = Integer.parseInt(ui.getName().substring(9));

			// Cells whose player_vegs entry is 0 ignore the tap.
			if (GameData.player_vegs[vid] != 0) {

				choice_vegs_id = vid;
				Vegetable veg = allVegs.get(vid);// 由成熟度和自身ID决定

				// Quality codes -1 to -4 map to cs 0 to 3; any other code leaves cs at 0.
				int cs =0;
				if (Vegetable.getQuality(veg.getProps()) == -1) {// 普通
					cs = 0;
				}
				if (Vegetable.getQuality(veg.getProps()) == -2) {// 精良
					cs = 1;
				}
				if (Vegetable.getQuality(veg.getProps()) == -3) {// 神话
					cs = 2;
				}
				if (Vegetable.getQuality(veg.getProps()) == -4) {// 传说
					cs = 3;
				}

				UI_Game_tujian presenterProfile = new UI_Game_tujian(
						veg.getProps()[1], false, cs);
				GameManager.forbidModule(presenterProfile);

			}
		}else if (event.startWithUiACTION_UP(ui, "enemyButton")
				) {// 所有的敌人,首先判断是否遇到过该敌人
			isReturn=true;
			// The 11-character "enemyButton" prefix is stripped the same way to get the enemy
			// index.
			int eid = Integer.parseInt(ui.getName().substring(11));

			// Only enemies whose Emeny column 1 is above 0 open a detail screen, and they always
			// pass cs 0.
			if (GameData.Emeny[eid][1] > 0) {

				choice_enemy_id = eid;
				Enemy enemy = allEnemy.get(eid);

				int cs = 0;
				UI_Game_tujian presenterProfile = new UI_Game_tujian(
						enemy.getEnemyKind(), false, cs);
				GameManager.forbidModule(presenterProfile);

			}
		}
	}

	@Override
	public void paint() {
		ui.paint();
		// The batch is ended before clipBegin, so the clip rectangle, from 130 up to 600 scaled
		// pixels, affects only the grid drawn next.
		DrawUtil.batchEnd();
		if (!isEnemy) {
			int rou;

			if (allVegs.size() % 4 == 0) {
				rou = allVegs.size() / 4;
			} else {
				rou = allVegs.size() / 4 + 1;
			}

			float clipYo = 130 * GameConfig.f_zoomy;
			boolean clip = DrawUtil.clipBegin(0, clipYo, GameConfig.SW,
					600 * GameConfig.f_zoomy - clipYo);
			for (int j = 0; j < rou; j++) {
				for (int i = 0; i < 4; i++) {
					int index = j * 4 + i;

					if (index < allVegs.size()) {
						Vegetable veg = allVegs.get(index);
						// Columns are centred: with zoom 1 and a width of 210, the first column
						// sits at SW/2-170 and each next one lies 110 further right.
						float x = GameConfig.SW / 2- (veg.getWidth() - 125 * GameConfig.f_zoomx) * 4 / 2.0f;
						x += i * (veg.getWidth() - 100 * GameConfig.f_zoomx);
						// The row offset grows with the row index and with the scroller's x and
						// jiange; subtracting it from vegY moves later rows down the screen.
						float y = tuodong.x- 0 + tuodong.jiange * j+ j * (121 * GameConfig.f_zoomx);
						// The highlight particle is drawn before the cell, so it appears beneath
						// it.
						if (index == choice_vegs_id && pe != null) {
							pe.setPosition(x, vegY - y);
							ParticleUtil.draw(pe);
						}
						veg.paint(x, vegY - y, 0.6f);

					}
				}
			}
			 // clipEnd is called only when clipBegin returned true.
			 if (clip) {
	                DrawUtil.clipEnd();
	            }
		} else {
			int rou;

			if (allEnemy.size() % 4 == 0) {
				rou = allEnemy.size() / 4;
			} else {
				rou = allEnemy.size() / 4 + 1;
			}

			float clipYo = 130 * GameConfig.f_zoomy;
			boolean clip = DrawUtil.clipBegin(0, clipYo, GameConfig.SW,
					600 * GameConfig.f_zoomy - clipYo);
			for (int j = 0; j < rou; j++) {
				for (int i = 0; i < 4; i++) {
					int index = j * 4 + i;

					if (index < allEnemy.size()) {
						Enemy enemy = allEnemy.get(index);
						// Enemy cells use a fixed width of 210 scaled pixels and are drawn at
						// scale 1 instead of 0.6.
						float wid=210*GameConfig.f_zoomx;
						float x = GameConfig.SW / 2- (wid- 125 * GameConfig.f_zoomx) * 4 / 2.0f;
						x += i * (wid - 100 * GameConfig.f_zoomx);
						float y = tuodong2.x- 0 + tuodong2.jiange * j+ j * (121 * GameConfig.f_zoomx);
						if (index == choice_enemy_id && pe != null) {
							pe.setPosition(x, vegY - y);
							ParticleUtil.draw(pe);
						}
						enemy.paint(x, vegY - y, 1f);

					}
				}
			}
			 if (clip) {
	                DrawUtil.clipEnd();
	            }
		}
	}

	@Override
	public void release() {
		// Unloads each asset that loadAssetManager queued, then the atlases of the ui.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(ParticleDef.particle_SL_CombatChoice_00_p);
		ResourceManager.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_enemyTexture_atlas);
		
		ui.unLoadAllTextureAtlas();
		
		
	}

	@Override
	public void run() {
		adManager.show();
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		// Only the visible tab's scroller advances, so the hidden grid keeps its scroll position.
		if (!isEnemy) {
			tuodong.run();
		}else{
			tuodong2.run();
		}
		if (pe != null) {
			ParticleUtil.update(pe);
		}
	}

	public void updateTextOfVegs() {
		Vegetable veg = allVegs.get(choice_vegs_id);
		// kind is the group number from getVegs: vegetable 9 has 1002, which gives it2_1.png for
		// the name and it2_2.png for the intro.
		int kind = veg.getProps()[1] % 1000;
		TextureAtlas.AtlasRegion atlasRegion1 = ResourceManager.getAtlasRegion("cocoUI/illutext/it" + kind + "_1.png");			
		TextureAtlas.AtlasRegion atlasRegion2 = ResourceManager.getAtlasRegion("cocoUI/illutext/it" + kind + "_2.png");			
		imgName.setAtlasRegion(atlasRegion1, 1.0f);
		imgIntro.setAtlasRegion(atlasRegion2, 1.0f);
		
	}
	public void updateTextOfEnemy() {
		// The name image is keyed by the enemy kind, while the intro image uses the table below.
		Enemy enemy = allEnemy.get(choice_enemy_id);
		TextureAtlas.AtlasRegion atlasRegion1 = ResourceManager.getAtlasRegion(
				"cocoUI/illutext/ite"+enemy.getEnemyKind()+".png");
		// The intro image number is looked up in this 15-entry table by getEnemyType; a type of 15
		// or more throws ArrayIndexOutOfBoundsException.
		int[] hang = new int[] { 0,
				4, 7, 9,
				14,
				21, 23,
				26,
				28,
				0,
				0,
				34,
				0,
				0,
				44
		};
		int kind = hang[enemy.getEnemyType()];
		TextureAtlas.AtlasRegion atlasRegion2 = ResourceManager.getAtlasRegion("cocoUI/illutext/ite" + kind + "_1.png");			
		imgName.setAtlasRegion(atlasRegion1, 1.0f);
		imgIntro.setAtlasRegion(atlasRegion2, 1.0f);
		
	}
}
