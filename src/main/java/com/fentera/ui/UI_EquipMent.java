/*
 * Fills the pre-battle loadout screen from GameData: coin and gem totals, up to three carried
 * vegetables, two item slots with counts, and the wall and catapult pictures. loadAssetManager
 * registers the atlases and sound and builds ui, so it must run before initialize, and release
 * unloads the same resources. run redraws the vegetable slots each frame. Leaving by keycode 4 or
 * the back button either resets to a WorldMap or calls ChangeModule(null), chosen by the static
 * isRestart flag.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

/**
 * 出战前的装备界面
 * 
 */

public class UI_EquipMent extends Module {

	
	private Component ui;
	
	/**
	 * This flag is static and shared by every instance. The int constructor leaves it at whatever
	 * the last boolean construction set.
	 */
	public static boolean isRestart = false;
	
	public UI_EquipMent(boolean isRestart){
		UI_EquipMent.isRestart = isRestart;
	}
	
	public UI_EquipMent(int index) {
		this.currentIndex = index;
	}

	
	/**
	 * 当前携带的道具id及城墙、弹弓的级别
	 */
	private int[] curGamePropId;
	/**
	 * 道具id
	 */
	private int[] Prop = new int[]{0,1,2,3,4,5,6};
	/**
	 * 可使用的城墙，塔拱的级别
	 */
	private int[] wallAndCatapultLevel = new int[]{1,2,3,4};
	
	private AtlasRegion boom;
	/**
	 * 当前可携带的蔬菜的个数
	 */
	private int curVegetablesNum = 3;

	private CCImageView veg1;
	private CCImageView veg2;
	private CCImageView veg3;
	
	
	private int currentIndex;

	
	/**
	 * 显示当前携带的菜 通过 判断 当前携带菜的个数来决定菜的摆放位置
	 */
	public void disPlayVegs(){
		// Slot layout depends on the count. One vegetable goes in the middle, two go in the outer
		// slots, and three fill the slots in order. With none, all three are hidden. With more
		// than three, later ones overwrite veg3. run calls this every
		// frame, building new Vegetable objects each time.
		ArrayList<Vegetable> curVegetables = getCurVegetables(GameData.player);
		if(curVegetables.size() == 1){
			int[] vegeProps = curVegetables.get(0).getProps();
			int vegQuality = Vegetable.getQuality(vegeProps);
			veg2.setAtlasRegion(Vegetable.getVeg(vegeProps[1], vegQuality),0.65f);
			veg2.setVisible(true);
			veg1.setVisible(false);
			veg3.setVisible(false);
		}else if(curVegetables.size() == 2){
			for (int i = 0; i < curVegetables.size(); i++) {
				int[] vegeProps = curVegetables.get(i).getProps();
				int vegQuality = Vegetable.getQuality(vegeProps);
				if(i == 0){
					veg1.setAtlasRegion(Vegetable.getVeg(vegeProps[1], vegQuality),0.65f);
				}else{
					veg3.setAtlasRegion(Vegetable.getVeg(vegeProps[1], vegQuality),0.65f);
				}
			}
				veg1.setVisible(true);
				veg2.setVisible(false);
				veg3.setVisible(true);
		}else{
			for (int i = 0; i < curVegetables.size(); i++) {
				int[] vegeProps = curVegetables.get(i).getProps();
				int vegQuality = Vegetable.getQuality(vegeProps);
				if(i == 0){
					veg1.setAtlasRegion(Vegetable.getVeg(vegeProps[1], vegQuality),0.65f);
				}else if(i == 1){
					veg2.setAtlasRegion(Vegetable.getVeg(vegeProps[1], vegQuality),0.65f);
				}else{
					veg3.setAtlasRegion(Vegetable.getVeg(vegeProps[1], vegQuality),0.65f);
				}
			}
			veg2.setVisible(!curVegetables.isEmpty());
			veg1.setVisible(!curVegetables.isEmpty());
			veg3.setVisible(!curVegetables.isEmpty());
		}
	}
	
	
	
	/**
	 * @Description: 根据弹弓的级别获得贴图
	 * @return
	 *
	 */
	public AtlasRegion getAtlasRegionByCatapultLevel(int catapultLevel){
		// Levels are matched against wallAndCatapultLevel, so levels 1 to 4 pick a dg picture and
		// any other level returns null.
		AtlasRegion tempAtlasRegion = null;
		if(catapultLevel == wallAndCatapultLevel[0]){
			tempAtlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg0_png);
		}else if(catapultLevel == wallAndCatapultLevel[1]){
			tempAtlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg1_png);
		}else if(catapultLevel == wallAndCatapultLevel[2]){
			tempAtlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg2_png);
		}else if(catapultLevel == wallAndCatapultLevel[3]){
			tempAtlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg3_png);
		}
		return tempAtlasRegion;
	}
	
	public AtlasRegion getAtlasRegionByWallLevel(int wallLevel){
		// Uses the same level matching as the catapult lookup but with the zhalan pictures. Levels
		// outside 1 to 4 return null.
		AtlasRegion tempAtlasRegion = null;
		if(wallLevel == wallAndCatapultLevel[0]){
			tempAtlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan1_1_png);
		}else if(wallLevel == wallAndCatapultLevel[1]){
			tempAtlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_1_png);
		}else if(wallLevel == wallAndCatapultLevel[2]){
			tempAtlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan3_1_png);
		}else if(wallLevel == wallAndCatapultLevel[3]){
			tempAtlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan4_1_png);
		}
		return tempAtlasRegion;
	}
	/**
	 * @Description: 获得当前可携带的道具
	 * @return
	 *
	 */
	public AtlasRegion getCurProp(int propIndex){
		// Only id Prop[0], which is 0, gets the gold icon. Every other id returns null, so that
		// slot gets a null region.
		AtlasRegion tempAtlasRegion = null;
		int normalBullet = Prop[0];
		if(propIndex == normalBullet){
			tempAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_icon_gold_01_png);
		}
		return tempAtlasRegion;
	}
	
	public ArrayList<Vegetable> getCurVegetables(int[] i){
		
		// Each entry above -1 becomes a Vegetable initialised with this module, and -1 entries are
		// skipped. For example, {5,-1,7} gives two vegetables, and disPlayVegs then uses the outer
		// two slots.
		ArrayList<Vegetable> temp = new ArrayList<Vegetable>();
		for (int j = 0; j < i.length; j++) {
			if(i[j] > -1){
				Vegetable veg = new Vegetable();
				veg.initialize(this, i[j]);
				temp.add(veg);
			}
		}
		
		return temp;
	}
	
	
	@Override
	public boolean initialize() {
		// ui exists only after loadAssetManager. Each named component is cast to the type this
		// screen expects.
		ui.init();
		ui.addUITouchListener(this);
		CCLabelAtlas moneyLabel = ((CCLabelAtlas) ui.getComponent("coin_num"));
		moneyLabel.setNumber(String.valueOf(GameData.getmoney()));
		CCLabelAtlas diamondLabel = ((CCLabelAtlas) ui.getComponent("diamond_num"));
		diamondLabel.setNumber(String.valueOf(GameData.getgem()));
		// The three slot views must be fetched before disPlayVegs, which writes to them.
		veg1 = (CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_01);
		veg2 = (CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_02);
		veg3 = (CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_03);
		disPlayVegs();
		// Holds the two carried item ids from GameData.item, followed by the wall level and the
		// catapult level.
		curGamePropId = new int[4];
		curGamePropId[0] = GameData.item[0];
		curGamePropId[1] = GameData.item[1];
		curGamePropId[2] = GameData.getchengqiangLevel();
		curGamePropId[3] = GameData.gettangongLevel();
		
		CCImageView prop1 = (CCImageView) ui.getComponent("itemgrid_01");
		prop1.setAtlasRegion(getCurProp(this.curGamePropId[0]));
		CCLabelAtlas propNum01 = (CCLabelAtlas) ui.getComponent("num01");
		// The count comes from GameData.getItemNum for the same id that chose the picture.
		propNum01.setNumber(String.valueOf(GameData.getItemNum(this.curGamePropId[0])));
		
		
		CCImageView prop2 = (CCImageView) ui.getComponent("itemgrid_02");
		prop2.setAtlasRegion(getCurProp(this.curGamePropId[1]));
		CCLabelAtlas propNum02 = (CCLabelAtlas) ui.getComponent("num02");
		propNum02.setNumber(String.valueOf(GameData.getItemNum(this.curGamePropId[1])));
		
		CCImageView wallLevel = (CCImageView)ui.getComponent("shopgrid_01");
		// The wall and catapult levels are read again from GameData rather than from
		// curGamePropId, though at this point both hold the same values.
		wallLevel.setAtlasRegion(UI_EquipMent.this.getAtlasRegionByWallLevel(GameData.getchengqiangLevel()));
		
		CCImageView catapultLevel = (CCImageView)ui.getComponent("shopgrid_02");
		catapultLevel.setAtlasRegion(UI_EquipMent.this.getAtlasRegionByCatapultLevel(GameData.gettangongLevel()));
		
		return false;
	}

	@Override
	public void loadAssetManager() {
		
		// release unloads these three atlases and this sound, so anything added here needs a
		// matching unload there.
		ResourceManager.addTextureAtlas(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
				
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);

		this.ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Arming_json));
		this.ui.loadAllTextureAtlas(false);

	}

	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		if (keycode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			// Uses the same two exits as the back button in onUITouchEvent: when isRestart is true
			// it resets to WorldMap(10001), and otherwise it calls ChangeModule(null).
			if (isRestart) {
				GameManager.ResetToRunModule(new WorldMap(10001));
			}else {
				GameManager.ChangeModule(null);
			}
			
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		
		ui.onTouchEvent(event);
		
	}

	@Override
	public void onUITouchEvent(Component comp, MotionEvent event) {
		if (event.isUiACTION_UP(comp, "Button_play")) {
			System.out.println("开始按钮");
		}else if (event.isUiACTION_UP(comp, "arming_button_change")) {
			// The change button opens UI_EquipMent_Player through GameManager.forbidModule and
			// does not close this screen itself.
			System.out.println("更换这阵营");
			GameManager.forbidModule(new UI_EquipMent_Player(null));
		}
		else if (event.isUiACTION_UP(comp, UIStr.json_arming_button_back02)) {
			if (isRestart) {
				GameManager.ResetToRunModule(new WorldMap(10001));
			}else {
				GameManager.ChangeModule(null);
			}
			
		}
	}

	@Override
	public void paint() {
		
		ui.paint();
	}

	@Override
	public void release() {
		// These four unloads mirror loadAssetManager's entries, and the UI's own atlases are
		// released after them.
		ResourceManager.unload(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
		this.ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		disPlayVegs();
	}

}
