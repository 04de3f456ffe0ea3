/*
 * Drives the screen for choosing props for two equipment slots. loadAssetManager must run before
 * initialize, since ui stays null until it loads the select02 layout. initialize binds widgets
 * from that layout, builds one Prop per description image, sets up tuodong with the prop widths
 * and restores the saved slots from GameData. Touches feed x positions to tuodong, whose page
 * picks the prop, its description image and the arrows. run advances tuodong each frame and paint
 * lays the props out from its offset, while the equip and slot buttons keep Equipped and
 * GameData.item in step.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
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
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_EquipMent_Item extends com.fentera.GameEngine.Module {
	private ParticleEffect pe;
	Tuodong tuodong;
	/**
	 * Prop ids held by the left and right slots; -1 means the slot is empty. Every write here is
	 * mirrored into GameData.item.
	 */
	int[] Equipped = { -1, -1 };
	private int position;// 当前选中的装备位：0为左，1为右
	private TextureAtlas.AtlasRegion isEquippedAtlasRegion;
	private CCImageView imgL;
	private CCImageView imgR;
	private CCImageView imgNumBackground01;
	private CCImageView imgNumBackground02;
	private CCLabelAtlas num01LabelAtlas;
	private CCLabelAtlas num02LabelAtlas;
	private CCImageView textOfPropCcImageView;
	private TextureAtlas.AtlasRegion[] textProps = new TextureAtlas.AtlasRegion[4];
	private Component ui;
	private ArrayList<Prop> allProps = new ArrayList<Prop>();
	/**
	 * Set in initialize to 260 scaled by f_zoomy; every prop in the row is drawn at this y.
	 */
	float propY;
	private CCImageView arrowLeft;//左箭头
	private CCImageView arrowRight;//右箭头
	/**
	 * Static, so code outside this instance can raise it; run then rebuilds allProps once and
	 * clears it.
	 */
	public static boolean updateProp;//更新道具

	/**
	 * Makes one Prop for each battle prop (ids 0..3 of the table), one per description image in
	 * textProps. The table's later rows are seeds and other items, which have no prop icon.
	 */
	public ArrayList<Prop> getAllProps(String[][] prop) {
		ArrayList<Prop> props = new ArrayList<Prop>();
		for (int i = 0; i < textProps.length; i++) {
			Prop prop1 = new Prop();
			prop1.initialize(this, i);
			props.add(prop1);
		}
		return props;
	}

	/**
	 * For each saved slot id above -1, shows its icon at 0.65 scale and its count, otherwise hides
	 * the icon, the count and the count background. A single-digit count moves to prop3X or prop4X
	 * to sit further right. For example, with f_zoom 1.5 a count of 7 sits 10.5 px right of a
	 * count of 12.
	 */
	public void initEquip() {
		Equipped[0] = GameData.item[0];// 从data中拿到了那两个被装备的东西的Id
		Equipped[1] = GameData.item[1];
		if (GameData.item[0] > -1) {
			imgL.setAtlasRegion(Prop.getPropAtlasRegion(GameData.GameItemNum[GameData.item[0]]), 0.65f);
			System.out.println(num01LabelAtlas.getNumber() + "ff");
			if (Integer.valueOf(GameData.getItemNum(GameData.item[0])) < 10) {
				num01LabelAtlas.setX(prop3X);
			} else {
				num01LabelAtlas.setX(prop1X);
			}
			num01LabelAtlas.setNumber(GameData.GameItemNum[GameData.item[0]][1]);
			num01LabelAtlas.setVisible(true);
			imgNumBackground01.setVisible(true);
			imgL.setVisible(true);
		} else {
			num01LabelAtlas.setVisible(false);
			imgNumBackground01.setVisible(false);
			imgL.setVisible(false);
		}

		if (GameData.item[1] > -1) {
			imgR.setAtlasRegion(Prop.getPropAtlasRegion(GameData.GameItemNum[GameData.item[1]]), 0.65f);
			if (Integer.valueOf(GameData.getItemNum(GameData.item[1])) < 10) {
				num02LabelAtlas.setX(prop4X);
			} else {
				num02LabelAtlas.setX(prop2X);
			}
			num02LabelAtlas.setNumber(GameData.GameItemNum[GameData.item[1]][1]);
			num02LabelAtlas.setVisible(true);
			imgNumBackground02.setVisible(true);
			imgR.setVisible(true);
		} else {
			num02LabelAtlas.setVisible(false);
			imgNumBackground02.setVisible(false);
			imgR.setVisible(false);
		}
	}

	/**
	 * prop1X and prop2X are the layout positions of the two count labels, used for counts of 10 or
	 * more. prop3X and prop4X are 7 * f_zoom to their right, used for counts below 10.
	 */
	float prop1X;
	float prop2X;
	float prop3X;
	float prop4X;

	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		isEquippedAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.character_character_select_png);
		loadImgs();
		allProps = getAllProps(GameData.GameItemNum);
		// Each prop's width goes to tuodong.init along with a spacing of 20 * f_zoom.
		int xx[] = new int[allProps.size()];
		for (int i = 0; i < allProps.size(); i++) {
			xx[i] = (int) allProps.get(i).getWidth();
		}
		propY = 260 * GameConfig.f_zoomy;
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), xx);
		// With more than one entry in jiedian, the screen opens on page 1 and snaps the offset to
		// that entry's position.
		if (tuodong.jiedian.length > 1) {
			tuodong.page = 1;
			tuodong.x = tuodong.jiedian[tuodong.page];
		}
		// Read before initEquip, because initEquip moves these labels; reading them afterwards
		// would base the offsets on an already shifted position.
		prop1X = num01LabelAtlas.getX();
		System.out.println("prop1x=" + prop1X);
		prop2X = num02LabelAtlas.getX();
		prop3X = prop1X + 7 * GameConfig.f_zoom;
		System.out.println("prop3x==" + prop3X);
		prop4X = prop2X + 7 * GameConfig.f_zoom;
		initEquip();
		// The highlight effect starts on the left slot, matching position's default of 0.
		pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_CombatChoice_00_p);
		pe.setPosition(imgL.getX() + imgL.getWidth() / 2, imgL.getY());
		return false;

	}

	/**
	 * Compares against both slots, so a prop in either one counts as equipped.
	 */
	public boolean isEquipped(int i) {
		if (i == Equipped[0] || i == Equipped[1]) {
			return true;
		}
		return false;
	}

	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_equicp_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/select02.json"));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addParticle(ParticleDef.particle_SL_CombatChoice_00_p);
	}

	public void loadImgs() {
		imgL = (CCImageView) ui.getComponent(UIStr.json_select02_name_icon_prop01);
		imgR = (CCImageView) ui.getComponent(UIStr.json_select02_name_icon_prop02);
		imgNumBackground01 = (CCImageView) ui.getComponent(UIStr.json_select02_name_itemgrid_01);
		imgNumBackground02 = (CCImageView) ui.getComponent(UIStr.json_select02_name_itemgrid_02);
		num01LabelAtlas = (CCLabelAtlas) ui.getComponent(UIStr.json_select02_name_num_01);
		num02LabelAtlas = (CCLabelAtlas) ui.getComponent(UIStr.json_select02_name_num_02);
		textOfPropCcImageView = (CCImageView) ui.getComponent(UIStr.json_select02_name_propinfo00);
		textProps[0] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo01_png);
		textProps[1] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo02_png);
		textProps[2] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo03_png);
		textProps[3] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo04_png);
		arrowLeft = (CCImageView) ui.getComponent("s2arrow_left");
		arrowRight = (CCImageView) ui.getComponent("s2arrow_right");
		
	}

	public boolean onKeyUp(int key, SocoKeyEvent event) {
		if (key == 4 && !Jiaoxue.instance().isjiaoxue()) { // 返回键
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// Only the x coordinate reaches tuodong, so dragging works horizontally only.
		if (event.getPointerCount() == 0) {
			if (event.getAction() == 0) { // 按下
				tuodong.onDown((int) event.getX());
			} else if (event.getAction() == 1) { // 抬起
				tuodong.onUP((int) event.getX());
			} else if (event.getAction() == 2) { // 移动
				tuodong.onMove((int) event.getX());
			}
		}

	}

	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, UIStr.json_select02_name_button_back05)) { // 返回
			System.out.println("返回");
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(c, UIStr.json_select02_name_Button_equipprop)) { // 装备道具
			AudioUtil.PlaySound(AudioDef.Sound_equicp_ogg);
			System.out.println("装备1");
			// Takes the prop on tuodong's current page. A prop already in either slot is ignored,
			// which keeps the same id out of both slots.
			if (allProps.size() != 0) {
				int id = allProps.get(tuodong.getpage()).getId();
				if (id == Equipped[0] || id == Equipped[1]) { // 之前已经被装备了当前的物品
				} else {
					// With a count of 0 the UI_noProp module opens through forbidModule instead,
					// and the slot is left unchanged.
					if (GameData.getItemNum(id) != 0) {
						// Overwrites whatever the selected slot held, so equipping into a full
						// slot replaces its prop.
						GameData.item[position] = id; // 装备到当前选中的装备位
						Equipped[position] = id;
						TextureAtlas.AtlasRegion atlasRegion = Prop.getPropAtlasRegion(allProps
								.get(tuodong.getpage()).getProps());
						switch (position) {
						case 0: // 左侧装备位
							imgL.setAtlasRegion(atlasRegion, 0.65f);
							imgL.setVisible(true);
							imgNumBackground01.setVisible(true);
							if (GameData.getItemNum(id) < 10) {
								num01LabelAtlas.setX(prop3X);
							} else {
								num01LabelAtlas.setX(prop1X);
							}
							num01LabelAtlas.setNumber(String.valueOf((GameData.getItemNum(id))));
							num01LabelAtlas.setVisible(true);
							break;
						case 1:
							imgR.setAtlasRegion(atlasRegion, 0.65f);
							imgR.setVisible(true);
							imgNumBackground02.setVisible(true);
							if (GameData.getItemNum(id) < 10) {
								num02LabelAtlas.setX(prop4X); // 数量是1位数的时候
							} else {
								num02LabelAtlas.setX(prop2X); // 数量是2为数的时候
							}
							num02LabelAtlas.setNumber(String.valueOf((GameData.getItemNum(id))));
							num02LabelAtlas.setVisible(true);
							break;
						}
						// Saves GameData only on this equip path.
						GameData.getInstance().save();
					} else {
						GameManager.forbidModule(new UI_noProp());
					}
				}
			}
		} else if (event.isUiACTION_UP(c, UIStr.json_select02_base01_button)) {
			// Selects the left slot and moves the effect there. If the slot already holds a prop,
			// the same tap also empties it, so tapping a filled slot unequips it.
			pe.setPosition(imgL.getX() + imgL.getWidth() / 2, imgL.getY());
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			position = 0;
			if (Equipped[position] > -1) {
				Equipped[position] = -1;
				GameData.item[position] = -1;
				imgL.setVisible(false);
				imgNumBackground01.setVisible(false);
				num01LabelAtlas.setVisible(false);
			}
		} else if (event.isUiACTION_UP(c, UIStr.json_select02_base02_button)) {
			// Same as the left slot button for the right slot. The effect's x follows imgR and its
			// y comes from imgL.
			pe.setPosition(imgR.getX() + imgR.getWidth() / 2, imgL.getY());
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			position = 1;
			if (Equipped[position] > -1) {
				Equipped[position] = -1;
				GameData.item[position] = -1;
				imgR.setVisible(false);
				imgNumBackground02.setVisible(false);
				num02LabelAtlas.setVisible(false);
			}
		}
	}

	public void paint() {
		ui.paint();
		// pre adds up the widths of earlier props, so each prop starts after the ones before it.
		// For example, with SW 800, x -150, jiange 20 and widths of 100, prop 0 starts at 250 and
		// prop 1 at 400 - 150 + 20 + 100 = 370.
		int pre = 0;
		// Loops over tuodong.jiedian but indexes allProps, so jiedian must have no more entries
		// than allProps.
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Prop prop = allProps.get(i);
			int start = (int) (GameConfig.SW / 2 + tuodong.x + tuodong.jiange * i + pre);
			float y = propY;
			prop.paint(start, y);
			if (isEquipped(i)) {
				DrawUtil.draw(isEquippedAtlasRegion, start, y, 1f, 1f, 1f, 1f, 1, false, false);
			}
			pre += prop.getWidth();
		}
		ParticleUtil.draw(pe);

	}

	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_equicp_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		// Only a pooled effect goes back to its pool; anything else is simply dropped.
		if (pe instanceof ParticleEffectPool.PooledEffect) {
			((ParticleEffectPool.PooledEffect) pe).free();
		}
		ResourceManager.unload(ParticleDef.particle_SL_CombatChoice_00_p);
	}

	public void run() {
		// tuodong advances before the description and arrows are updated, so both reflect this
		// frame's page.
		tuodong.run();
		ParticleUtil.update(pe);
		updateTextOfProp();
		//更新道具
		if(updateProp){
			allProps = getAllProps(GameData.GameItemNum);
			updateProp = false;
		}
		//更新箭头显示与隐藏
		if (tuodong.getpage() == 0) {
			arrowLeft.setVisible(false);
			arrowRight.setVisible(true);
		} else if (tuodong.getpage() == textProps.length - 1) {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(false);
		} else {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(true);
		}
	}

	public void updateTextOfProp() {
		// A page outside 0..3 keeps whatever description image was shown before.
		switch (tuodong.getpage()) {
		case 0:
			textOfPropCcImageView.setAtlasRegion(textProps[0], 1f);
			break;
		case 1:
			textOfPropCcImageView.setAtlasRegion(textProps[1], 1f);
			break;
		case 2:
			textOfPropCcImageView.setAtlasRegion(textProps[2], 1f);
			break;
		case 3:
			textOfPropCcImageView.setAtlasRegion(textProps[3], 1f);
			break;

		default:
			break;
		}
	}

}
