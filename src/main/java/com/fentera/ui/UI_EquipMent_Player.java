/*
 * Runs the screen where the player fills three equipment slots with vegetables from the backpack
 * and can start a stage from there. initialize loads backpack rows into allVegs. Each filter or
 * slot change clears curVegs, refills it through getAllvegs or setCurVegs for the current slot and
 * quality, and rebuilds the Tuodong scroller, which paint and the touch handlers use to index
 * curVegs. Equipped mirrors GameData.player: slot 0 takes vegetables whose props[1] is 1000, slots
 * 1 and 2 take the rest and may not share that column's value, and each equip change is saved
 * through GameData. run refreshes labels and visibility every frame and reacts to the static
 * shuaxin, isLevelUp and isDelete flags that other code can set. The play button spends stamina
 * and plays a heart animation, then replaces the module with GameBegin once the animation
 * completes.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * ui is only assigned in loadAssetManager, and initialize starts with ui.init(), so
 * loadAssetManager has to run before initialize on every instance.
 */
public class UI_EquipMent_Player extends com.fentera.GameEngine.Module {
	/**
	 * Compared against type. The WorldMap constructor leaves type at its default 0, so that screen
	 * is never treated as FARM.
	 */
	public static int FARM = -1;
	/**
	 * Negative quality codes, kept apart from CHENGSHU (0). setQuality maps any value other than
	 * these four, 0 included, to the all-quality filter.
	 */
	private static final int NORMAL = -1, GREEN = -2, BLUE = -3, PURPLE = -4;
	/**
	 * curQuality value for the all-quality filter. In setCurVegs this case adds every vegetable
	 * that fits the slot, which gives the same list as getAllvegs.
	 */
	private static final int CHENGSHU  =  0;
	/**
	 * Index into getProps(). The value 1000 at this index marks the vegetables that belong in slot
	 * 0; other code reads the same cell as props[1].
	 */
	private static final int VEGETABLE =  1;
	/**
	 * Each skill index in getProps() holds a skill id, or -1 when the skill is absent, and the
	 * cell right after it holds that skill's level.
	 */
	private static final int SKILL1    =  5;//技能一
	private static final int SKILL2    =  7;//技能二
	private static final int SKILL3    =  9;//技能三
	
	CCButton btnplay;
	CCImageView heart;
	/**
	 * Plays once after a successful Play tap. run moves to GameBegin when it reports completion.
	 */
	SpineUtil heartSpine;
	
	private CCButton btnAll,btnNormal,btnGreen,btnBlue,btnPurple,btnEquipButton,btnFarm;
	
	private CCImageView imgAllback,imgNormalback,imgGreenback,imgBlueback,imgPurpleback;
	
	private CCImageView imgLveg,imgMveg,imgRveg;
	
	private TextureAtlas.AtlasRegion isEquippedAtlasRegion;// 已装备图片

	private CCImageView imgAtk,imgSkill1,imgSkill2,imgSkill3,imgSkill4,imgSkill5;
	
	private CCImageView imgHaveNoVeg, imgLevel;
	
	private CCLabelAtlas tempCom_coin, tempCom_diamond;
	
	private CCLabelAtlas atkNum, imgLevelNum;
	
	private CCLabelAtlas imgSkill01Level, imgSkill02Level, imgSkill03Level,imgSkill04Level, imgSkill05Level;

	private CCImageView arrowLeft,arrowRight;// 左右箭头 图片
	private CCButton btnLevelUp;
	
	/**
	 * Created in initialize before getBtn, because getBtn attaches it to the level-up button.
	 */
	SpineUtil levelupSpine;
	
	/**
	 * Set from outside this class. When true, run reloads the backpack and refilters the list,
	 * then clears it.
	 */
	public static boolean isLevelUp;
	/**
	 * Checked only inside the isLevelUp refresh; when true the scroller is rebuilt, because the
	 * list length may have changed.
	 */
	public static boolean isDelete;
	
	/**
	 * setQuality keeps exactly one of these true. getVegs and setBtnVisable each act on the first
	 * true flag in their own order.
	 */
	private boolean isAll = true, isNormal,isGreen, isBlue, isPurple;// 品质选择
	/**
	 * One of CHENGSHU, NORMAL, GREEN, BLUE or PURPLE as set by setQuality, or the result of
	 * Vegetable.getQuality when initEquipList switches filters.
	 */
	private int curQuality;// 蔬菜当前品质
	boolean playHeartSpine;
	
	/**
	 * Only compared with FARM: a FARM screen hides Play and the farm button and skips the tutorial
	 * step on back.
	 */
	private int type;
	
	WorldMap map;
	
	/**
	 * type 为 FARM 时隐藏开始按钮与农场按钮
	 */
	public UI_EquipMent_Player(int type){
		this.type = type;
	}
	
	public UI_EquipMent_Player(WorldMap map){
		this.map = map;
	}
	private Component ui;
	
	/**
	 * Selected slot, 0 to 2. It decides which vegetables are listed and which Equipped cell the
	 * equip button writes.
	 */
	private int position = 0;// 装备数组角标
	
	/**
	 * Backpack ids per slot, -1 meaning empty. Each write here is paired with a write to
	 * GameData.player[slot].
	 */
	private int[] Equipped = { -1, -1, -1 };// 装备的蔬菜数组

	private ParticleEffect pe;

	/**
	 * Filled from backpack rows 0 to 29 whose column 0 is 0. Rebuilt on level-up refresh.
	 */
	private ArrayList<Vegetable> allVegs = new ArrayList<Vegetable>();// 背包中蔬菜
	/**
	 * Filtered view of allVegs for the current slot and quality. For slot 0 a trailing id -1 entry
	 * drawn with emptyVeg is appended whenever the list is not empty.
	 */
	private ArrayList<Vegetable> curVegs = new ArrayList<Vegetable>();// 当前选择显示的蔬菜
	private TextureAtlas.AtlasRegion emptyVeg;// 空位蔬菜图片

	/**
	 * Rebuilt by initTuodong after every change to curVegs. paint draws one curVegs entry per
	 * jiedian node, so the two must be kept in step.
	 */
	Tuodong tuodong;
	/**
	 * Vertical draw position of the scrolling list, scaled from 260 by GameConfig.f_zoomy in
	 * initialize.
	 */
	float vegY;

	/**
	 * Builds {id, attack} pairs, with attack taken from GameData.getPlayerAP, in list order. An
	 * empty list gives null rather than an empty array, which sort passes through as null.
	 */
	private int[][] getArray(ArrayList<Vegetable> curVegs){
		int[][] a = null;
		if(curVegs.size()>0){
			a= new int[curVegs.size()][2];
			for ( int i =  0; i < curVegs.size(); i ++) {
				a[i][0] =  curVegs.get(i).getId();
				a[i][1] = GameData.getPlayerAP(curVegs.get(i).getId());
			}
			return a;
		}
		
		return a;
		
	}
	
	/* 属性排序  * int[][] array=new int[5][2]{{0,40},{1,30},{2,50},{3,10},{4,70}};  * 转换成 int[]get = {3,1,0,2,4};  属性从低到高排序 */  
	private int[] sort(int[][] old){  
	    
		if(old!=null){
		    //因为要对第二属性进行排序  
		    int[] tempAtk = new int[old.length];  
		    //需要排序的另一个属性，对应上面的tempAtk  
		    int[] tempNum = new int[old.length];  
		    //将对应的值赋值到上面的两个数组里  
		    for(int i = 0; i < tempAtk.length; i++){  
		        tempAtk[i] = old[i][1];  
		        tempNum[i] = old[i][0];  
		    }  
		    for(int i = 0; i < tempAtk.length; i++){  
		        for(int j = i + 1; j < tempAtk.length; j++){  
		            if(tempAtk[i] > tempAtk[j]){  
		                int tmpFuntion = tempAtk[i];  
		                int tmpNum = tempNum[i];  
		                
		                tempAtk[i] = tempAtk[j];  
		                tempNum[i] = tempNum[j];  
		                tempAtk[j] = tmpFuntion;  
		                tempNum[j] = tmpNum;  
		            }
		        }
		    }
		    //返回按属性排好序的id  
		    int[] newOld = new int[tempAtk.length];
		    for(int i = 0; i < old.length; i++){
		        newOld[i] = tempNum[i];
		    }
		    return newOld;
		}
		return null;
	} 
	
	/**
	 * Backpack vegetables eligible for slot 0, those whose props[VEGETABLE] is 1000.
	 */
	private ArrayList<Vegetable> getFQList(){
		ArrayList<Vegetable> houzi = new ArrayList<Vegetable>();
		for (int i =  0 ; i < allVegs.size(); i ++) {
			Vegetable veg = allVegs.get(i);
			if(veg.getProps()[VEGETABLE] == 1000){
				houzi .add(veg);
			} 
		}
		
		return houzi;
	}
	
	/**
	 * Complement of getFQList: the backpack vegetables eligible for slots 1 and 2.
	 */
	private ArrayList<Vegetable> getOtherVegList(){
		ArrayList<Vegetable> veget = new ArrayList<Vegetable>();
		for (int i =  0 ; i < allVegs.size(); i ++) {
			Vegetable veg = allVegs.get(i);
			if(veg.getProps()[VEGETABLE] != 1000){
				veget .add(veg);
			} 
		}
		return veget;
	}
	
	/**
	 * Rebuilds all three slots from scratch. Slot 0 gets the highest-attack 1000 vegetable, slot 1
	 * the highest-attack other vegetable, and slot 2 the next one down whose props[1] differs from
	 * slot 1's. Any slot without a match stays -1 with its image cleared, and the result is copied
	 * into GameData.player and saved.
	 */
	public void autoEquip() {
		for ( int i = 0; i < Equipped.length; i ++ ) {
			Equipped[i] = -1;
		}
		// Images are cleared first so that a slot left at -1 shows nothing instead of its previous
		// vegetable.
		imgLveg.setAtlasRegion(null);
		imgMveg.setAtlasRegion(null);
		imgRveg.setAtlasRegion(null);
		int [] Houzi = sort(getArray(getFQList()));
		
		//检测后排元素是否存在
		if (Houzi !=null&& Houzi.length>0){
			//循环将排序到的的的最后一位给装配----防御
			Equipped[0]  = Houzi[Houzi.length -1];
			
			//一个未装备数组里有数据，加载图片
			TextureAtlas.AtlasRegion HouziVeg  = Vegetable.getVeg(Equipped[0]);
			imgLveg.setAtlasRegion(HouziVeg, .65f);
			imgLveg.setVisible(true);
		} else {
			Equipped[0]  = -1;
		}
		// For example, with other-vegetable attacks sorted to ids {4,9,2}, id 2 goes to slot 1 and
		// the loop below tries 9, then 4, for slot 2.
		int [] Veg   = sort(getArray(getOtherVegList()));
		if (Veg != null && Veg.length > 0) {
			//循环将排序到的的的最后一位给装配----防御
			Equipped[1]  = Veg[Veg.length -1];
			
			//已装备数组里有数据，加载图片
			Vegetable tempVeg = new Vegetable();
			// A temporary Vegetable is initialized only to read the props of the slot 1 choice, so
			// they can be compared with the candidates for slot 2.
			tempVeg.initialize(this, Equipped[1]);
			
			int[] tempVegProps = tempVeg.getProps();
			
			TextureAtlas.AtlasRegion VegVeg  = Vegetable.getVeg(Equipped[1]);
			imgMveg.setAtlasRegion(VegVeg, .65f);
			imgMveg.setVisible(true);
			
			//进行一对多的装配---伤害
			//进行循环  因为可能最后的第一个不符合一对多的条件
			for ( int i = Veg.length -2; i >= 0; i --) {
				if (i >= 0) {
					Vegetable tempVegH = new Vegetable();
					tempVegH.initialize(this, Veg[i ]);
					int[] tempVegPropsH = tempVegH.getProps();
					// 防错，防伤害属性相同 
					if ( tempVegProps[1] !=  tempVegPropsH[1]) {
						Equipped[2]  = Veg[i];
						TextureAtlas.AtlasRegion VegV = Vegetable.getVeg(Equipped[2]);
						imgRveg.setAtlasRegion(VegV, .65f);
						imgRveg.setVisible(true);
						break;
					} 
				}
			}
		}
		
		// 保存状态到背包中
		for (int i =  0; i < Equipped.length; i ++) {
			GameData.player[i] = Equipped[i];
		}		
		GameData.getInstance().save();
	}
	
	/**
	 * 判断蔬菜是否可以装备
	 * @param id	蔬菜id
	 * @return	   能否装备
	 */
	public boolean canEquip(int id) {
		if(id!=-1){

			int[] tempVegProps = curVegs.get(tuodong.getpage()).getProps();
			
			if(position==0){//如果主武器栏位
				if (isAll && tempVegProps[1] != 1000) {
					return false;
				}
			}
			else{
				if (isAll && tempVegProps[1] == 1000) {
					return false;
				}
			}
			
			// 防错，防同一品种已装备判断
			for (int i = 0; i < Equipped.length; i++) {
				if (Equipped[i] == id) {
					return false;
				}
			}
			
			// 副武器栏位不能与另一副武器栏位属性相同
			if (position == 1 && Equipped[2] > -1) {
				int[] tempNum = GameData.player_beibao[Equipped[2]];
				int[] tempNum2 = GameData.player_beibao[id];
				
				// 防错，防伤害属性相同 
				if (tempNum2[1] == tempNum[1]) {
					return false;
				}
			} 
			else if (position == 2 && Equipped[1] > -1) {
				int[] tempNum = GameData.player_beibao[Equipped[1]];
				int[] tempNum2 = GameData.player_beibao[id];
				
				if (tempNum2[1] == tempNum[1]) { // 防伤害属性相同
					return false;
				}
			}
			
			return true;
		}
		return false;
	}

	/**
	 * 显示当前选中蔬菜的属性
	 * 1.显示等级
	 * 2.攻击力加载
	 * 3.技能显示
	 * 4.显示升级按钮
	 */
	public void displayVegProperty(){
		if (curVegs.size() > 0) {
			Vegetable veg = curVegs.get(tuodong.page);
			if (veg.getId() >= 0) {
				int[] tempVegProps = veg.getProps();
					
				// 显示等级
				imgLevelNum.setNumber(String.valueOf(tempVegProps[2]));
					
				imgLevelNum.setVisible(true);
				imgLevel.setVisible(true);
				imgAtk.setVisible(true);

				// 显示攻击力
				atkNum.setNumber(String.valueOf(GameData.getInstance().getPlayerAP(veg.getId())));
				
				///=================================技能显示逻辑=============================================
				int skillNum = 0;
				// Counts present skills by visiting indices 5, 7, 9 and onward in steps of 2 while
				// below length-1, so every visited index has a level cell after it.
				for (int k = SKILL1; k < tempVegProps.length-1; k = k + 2) {
					if (tempVegProps[k] > -1) {
						skillNum ++;
					}
				}
				
				// 判断加几个属性
				switch( skillNum) {
				//一个属性都没有
				case 0:
					imgSkill2.setVisible(false);
					imgSkill1.setVisible(false);
					imgSkill3.setVisible(false);
					imgSkill4.setVisible(false);
					imgSkill5.setVisible(false);
					break;
				case 1:
					imgSkill1.setAtlasRegion(getVegProAtlasRegion(tempVegProps[SKILL1]));
					
					imgSkill01Level.setNumber(String.valueOf(tempVegProps[SKILL1+1]));
					imgSkill2.setVisible(false);
					imgSkill1.setVisible(true);
					imgSkill3.setVisible(false);
					imgSkill4.setVisible(false);
					imgSkill5.setVisible(false);
					
					break;
				case 2:
					imgSkill4.setAtlasRegion(getVegProAtlasRegion(tempVegProps[SKILL1]));
					imgSkill04Level.setNumber(String.valueOf(tempVegProps[SKILL1+1]));
					
					imgSkill5.setAtlasRegion(getVegProAtlasRegion(tempVegProps[SKILL2]));
					imgSkill05Level.setNumber(String.valueOf(tempVegProps[SKILL2+1]));
					
					imgSkill4.setVisible(true);
					imgSkill5.setVisible(true);
					
					imgSkill1.setVisible(false);
					imgSkill2.setVisible(false);
					imgSkill3.setVisible(false);
					break;
				case 3:
					imgSkill2.setAtlasRegion(getVegProAtlasRegion(tempVegProps[SKILL1]));
					imgSkill02Level.setNumber(String.valueOf(tempVegProps[SKILL1+1]));
					
					imgSkill1.setAtlasRegion(getVegProAtlasRegion(tempVegProps[SKILL2]));
					imgSkill01Level.setNumber(String.valueOf(tempVegProps[SKILL2+1]));
					
					imgSkill3.setAtlasRegion(getVegProAtlasRegion(tempVegProps[SKILL3]));
					imgSkill03Level.setNumber(String.valueOf(tempVegProps[SKILL3+1]));
					
					imgSkill1.setVisible(true);
					imgSkill2.setVisible(true);
					imgSkill3.setVisible(true);
					
					imgSkill4.setVisible(false);
					imgSkill5.setVisible(false);
					break;
				}
				
				// Props index 2 is the level also shown above. Level-up is offered while it is
				// below 40.
				if ( tempVegProps[ 2 ] < 40 ) {
					btnLevelUp.setVisible( true );
				}else{
					btnLevelUp.setVisible( false );
				}
				
					
			} else {
				imgLevel.setVisible(false);
				imgLevelNum.setVisible(false);
				
				imgSkill1.setVisible(false);
				imgSkill2.setVisible(false);
				imgSkill3.setVisible(false);
				imgSkill4.setVisible(false);
				imgSkill5.setVisible(false);
			
				imgAtk.setVisible(false);
				btnLevelUp.setVisible(false);
			}
		} else {
			imgLevel.setVisible(false);
			imgLevelNum.setVisible(false);
			imgSkill1.setVisible(false);
			imgSkill2.setVisible(false);
			imgSkill3.setVisible(false);
			imgSkill4.setVisible(false);
			imgSkill5.setVisible(false);
			imgAtk.setVisible(false);
			btnLevelUp.setVisible(false);
			// With nothing listed, the equip button is hidden and the empty-list image is shown.
			btnEquipButton.setVisible(false);
			imgHaveNoVeg.setVisible(true);
		}
	} 
	
	/**
	 * 按当前栏位筛选出全部品质的蔬菜
	 */
	public void getAllvegs() {
		int size = allVegs.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				int[] tempVegProps = allVegs.get(i).getProps();
				
				if(position==0){//如果主武器栏位
					if(tempVegProps[1]==1000){//只加入属性为1000的食物
						curVegs.add(allVegs.get(i));
					}
				}
				else{//副武器栏位
					if(tempVegProps[1]!=1000){//只加入属性不为1000的食物
						curVegs.add(allVegs.get(i));
					}
				}
			}
			
			//同时但位置为主武器栏位是加入一个剔除按钮(移除场上食物)
			if(position==0 && curVegs.size()>0){
				Vegetable veh =new Vegetable();
				veh.setAtlasRegion(emptyVeg);
				veh.initialize(this, -1);
				curVegs.add(veh);
			}
			
		}
	}
	
	/**
	 * Must run after levelupSpine exists, since btnLevelUp is wired to it here.
	 */
	public void getBtn(){
		btnAll = (CCButton)ui.getComponent(UIStr.json_select01_name_select01_button_all01);
		btnNormal = (CCButton)ui.getComponent(UIStr.json_select01_name_button_normal01);
		btnGreen = (CCButton)ui.getComponent(UIStr.json_select01_name_button_green01);
		btnBlue = (CCButton)ui.getComponent(UIStr.json_select01_name_button_blue01);
		btnPurple = (CCButton)ui.getComponent(UIStr.json_select01_name_button_purple01);
		btnEquipButton = (CCButton)ui.getComponent(UIStr.json_select01_name_Button_equip);
		btnFarm = (CCButton)ui.getComponent("button_farm03");
		btnLevelUp = (CCButton)ui.getComponent("button_farm03_0_1");
		btnLevelUp.setSpine(levelupSpine);
		
	}
	
	public void getImg(){
		heart = (CCImageView)ui.getComponent("text_start_Copy0");
		imgAllback = (CCImageView)ui.getComponent(UIStr.json_select01_name_select01_button_all02);
		imgNormalback = (CCImageView)ui.getComponent(UIStr.json_select01_name_button_normal02);
		imgGreenback = (CCImageView)ui.getComponent(UIStr.json_select01_name_button_green02);
		imgBlueback = (CCImageView)ui.getComponent(UIStr.json_select01_name_button_blue02);
		imgPurpleback = (CCImageView)ui.getComponent(UIStr.json_select01_name_button_purple02);
		
		imgLveg = (CCImageView)ui.getComponent(UIStr.json_select01_name_avatar01);
		imgMveg = (CCImageView)ui.getComponent(UIStr.json_select01_name_avatar02);
		imgRveg = (CCImageView)ui.getComponent(UIStr.json_select01_name_avatar03);
		
		imgAtk = (CCImageView)ui.getComponent("powertext");
		atkNum = (CCLabelAtlas)ui.getComponent("powernum01");
		
		imgSkill01Level = (CCLabelAtlas)ui.getComponent(UIStr.json_select01_name_sl01num);
		imgSkill02Level = (CCLabelAtlas)ui.getComponent(UIStr.json_select01_name_sl02num);
		imgSkill03Level = (CCLabelAtlas)ui.getComponent(UIStr.json_select01_name_sl03num);
		imgSkill04Level = (CCLabelAtlas)ui.getComponent(UIStr.json_select01_name_sl04num);
		imgSkill05Level = (CCLabelAtlas)ui.getComponent(UIStr.json_select01_name_sl05num);
		
		imgLevel = (CCImageView)ui.getComponent(UIStr.json_select01_name_leveltext);
		imgLevelNum = (CCLabelAtlas)ui.getComponent(UIStr.json_select01_name_levelnum);
		
		imgSkill1 = (CCImageView)ui.getComponent(UIStr.json_select01_name_skillicon01);
		imgSkill2 = (CCImageView)ui.getComponent(UIStr.json_select01_name_skillicon02);
		imgSkill3 = (CCImageView)ui.getComponent(UIStr.json_select01_name_skillicon03);
		imgSkill4 = (CCImageView)ui.getComponent(UIStr.json_select01_name_skillicon04);
		imgSkill5 = (CCImageView)ui.getComponent(UIStr.json_select01_name_skillicon05);
		imgHaveNoVeg = (CCImageView)ui.getComponent(UIStr.json_select01_name_ImageView_22259);
		
		arrowLeft = (CCImageView)ui.getComponent("s2arrow_left");
		arrowRight = (CCImageView)ui.getComponent("s2arrow_right");
		
		
	}
	
	/**
	 * Position in curVegs of the entry with this id, or -1 when it is not listed.
	 */
	public int getIndexOfCurVegs(int id){
		for ( int i = 0; i < curVegs.size(); i++) {
			if(curVegs.get(i).getId()==id){
				return i;
			}
		}
		return -1;
	}
	//根据传递的skillType 0~18，获取相对应的技能图片
	public TextureAtlas.AtlasRegion getVegProAtlasRegion(int skillIndex) {
		TextureAtlas.AtlasRegion allAtl = null;
		switch (skillIndex) {
		case 0:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon01_png);
			break;

		case 1:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon02_png);
			break;
		case 2:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon03_png);
			break;
		case 3:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon04_png);
			break;
		case 4:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon05_png);
			break;
		case 5:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon06_png);
			break;
		case 6:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon07_png);
			break;
		case 7:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon08_png);
			break;
		case 8:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon09_png);
			break;
		case 9:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon10_png);
			break;
		case 10:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon11_png);
			break;
		case 11:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon12_png);
			break;
		case 12:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon13_png);
			break;
		case 13:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon14_png);
			break;
		case 14:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon15_png);
			break;
		case 15:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon16_png);
			break;
		case 16:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon17_png);
			break;
		case 17:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon18_png);
			break;
		case 18:
			allAtl = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon19_png);
			break;
		}
		return allAtl;
	}
	
	/**
	 * Refills curVegs for the active filter in the priority normal, green, blue, purple, then all,
	 * and rebuilds the scroller. It does not clear curVegs, so callers clear it first.
	 */
	public void getVegs(){
		if (isNormal) {
			curQuality = NORMAL;
			setCurVegs(curQuality, position);
			
			initTuodong();
		} else if (isGreen) {
			curQuality = GREEN;
			setCurVegs(curQuality, position);
			
			initTuodong();
		} else if (isBlue) {
			curQuality = BLUE;
			setCurVegs(curQuality, position);
			
			initTuodong();
		} else if (isPurple) {
			curQuality = PURPLE;
			setCurVegs(curQuality, position);
			
			initTuodong();
		} else if (isAll) {//全品质的话，则通过所有来的筛选得到数据
			curQuality = CHENGSHU;
			getAllvegs();
			
			initTuodong();
		}
			
		if (curVegs.size() == 0) {
			imgHaveNoVeg.setVisible(true);
			btnEquipButton.setVisible(false);
		} else {
			imgHaveNoVeg.setVisible(false);
			btnEquipButton.setVisible(true);
		}
	}
	
	/**
	 * 初始化装备列表,位置position  来判断差别
	 */
	public void initEquipList( int position ) {
		
		// Clears any pending full refresh, since the list is being rebuilt right here.
		shuaxin = false;
		
		if(Equipped[position]>-1){//已选择
			Vegetable v = new Vegetable();
			v.initialize(this, Equipped[position]);
			int tempVegQuality = Vegetable.getQuality(v.getProps());

			setQuality(tempVegQuality);
			setBtnVisable();
			
			curVegs.clear();
			setCurVegs(tempVegQuality, position);
			
			initTuodong();
			
			if (curVegs.size() == 0) {
				imgHaveNoVeg.setVisible(true);
				btnEquipButton.setVisible(false);
			} else {
				imgHaveNoVeg.setVisible(false);
				btnEquipButton.setVisible(true);
			}
			
			// Moves both the page and the scroll offset, so the equipped vegetable is the one
			// centred and described.
			if (curVegs.size() > 0 && GameData.player[position] > -1) {
				
				tuodong.page = getIndexOfCurVegs(GameData.player[position]);
				tuodong.x = tuodong.jiedian[tuodong.page];
				
			}

		}
	}
	
	/**
	 * 初始化已装备数组
	 */
	public void initEquipped() {
		Equipped[0] = GameData.player[0];
		Equipped[1] = GameData.player[1];
		Equipped[2] = GameData.player[2];
	}
	
	/**
	 * 初始化滑动拖动控件
	 */
	public void initTuodong() {
		int[] vegW = new int[curVegs.size()];
		for ( int i = 0; i < curVegs.size(); i++) {
			vegW[i] = (int) curVegs.get(i).getWidth();
		}
		
		tuodong = new Tuodong();
		
		tuodong.init((int) (-20  * GameConfig.f_zoom), vegW);
		
		if (tuodong.jiedian.length > 1) {
			tuodong.page = 1;
			tuodong.x = tuodong.jiedian[tuodong.page];
		}
		
	}

	private float bottomY;
	private float topY;
	
	@Override
	public boolean initialize() {
		
		ui.init();
		
		ui.addUITouchListener(this);
		
		emptyVeg = ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_06_png);
		isEquippedAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.character_character_select_png);
		
		tempCom_coin = (CCLabelAtlas)ui.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas)ui.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		
		btnplay =(CCButton) ui.getComponent("Button_play");
		CCLabelAtlas lab = (CCLabelAtlas) ui.getComponent("LabelAtlas_31210");
		lab.setNumber(String.valueOf(WorldMap.tilixiaohao));
		
		heartSpine = new SpineUtil();
		heartSpine.init(SpineDef.spine_heart_json, SpineDef.heart_animation);
		
		levelupSpine = new SpineUtil();
		levelupSpine.init(SpineDef.spine_LVUP_json, SpineDef.LVUP_std);
		
		getBtn();		
		getImg();
		setBtnVisable();
		
		imgHaveNoVeg.setVisible(false);
		
		//获取背包中蔬菜数据添加到allVegs
		for (int i = 0; i < 30; i++) {
			Vegetable veg = new Vegetable();
			
			if(GameData.player_beibao[i][0]==0){
				veg.initialize(this, i);
				allVegs.add(veg);
			}
		}
		
		vegY = 260 * GameConfig.f_zoomy;
		
		getAllvegs();
		
		initTuodong(); 
		
		initEquipped();
		
		for (int i = 0; i < Equipped.length; i++) {
			
			if(Equipped[i]>-1 ){
				if(i==0){
					imgLveg.setAtlasRegion(Vegetable.getVeg(Equipped[i]), .65f);
				}
				else if(i==1){
					imgMveg.setAtlasRegion(Vegetable.getVeg(Equipped[i]), .65f);
				}
				else{
					imgRveg.setAtlasRegion(Vegetable.getVeg(Equipped[i]), .65f);
				}
			}
		}
		
		initEquipList(position);
		
		pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_CombatChoice_00_p);
		pe.setPosition(imgLveg.getX()+ imgLveg.getWidth()/2, imgLveg.getY() );
		
		Jiaoxue.instance().next(5,1,(CCButton)ui.getComponent("base02_button"));
		
		int[] guankajiaxue = GameData.getInstance().getOpenGuanKa(false);
		// The farm button appears when Jiaoxue.isbegin(2) holds and either the first opened-stage
		// value is at least 1 or the second is at least 1.
		if(Jiaoxue.instance().isbegin(2) &&( guankajiaxue[0]>=1  || guankajiaxue[1] + 1 >=2) ){
			btnFarm.setVisible(true);
		}else{
			btnFarm.setVisible(false);
		}
		
		// Applied last so it overrides the farm button decision above.
		if(type == FARM){
			btnplay.setVisible(false);
			btnFarm.setVisible(false);
		}
		
		// The return value false is what this module hands back to the engine after setup.
		return false;
	}

	/**
	 * True when the entry at this curVegs index holds an id in any slot. The removal entry's -1
	 * also matches an empty slot, which is why paint checks the id as well.
	 */
	public boolean isEquipped(int index){
		int id = curVegs.get(index).getId();
		for ( int j = 0; j < Equipped.length; j++ ) { 
			if( id == Equipped[j]){
				return true;
			}
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_equicp_ogg);
		
		SpineData.load(SpineDef.spine_heart_json);
		SpineData.load(SpineDef.spine_LVUP_json);
		
		ResourceManager.addParticle(ParticleDef.particle_SL_CombatChoice_00_p);
		
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_select01_json));
		ui.loadAllTextureAtlas(false);

	}
	
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if(keyCode == 4){// 返回键
			if(!Jiaoxue.instance().isjiaoxue()){
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				
				GameManager.ChangeModule(null);
			}
	    }
		return false;
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {
			if(playHeartSpine==false){
				ui.onTouchEvent(event);
			}
			
			if(event.getPointerCount() == 0){
				if (event.getAction() == 0) {// 按下
					tuodong.onDown((int) event.getX());
				} else if (event.getAction() == 1) {// 抬起
					tuodong.onUP((int) event.getX());
				} else if (event.getAction() == 2) {// 移动
					tuodong.onMove((int) event.getX());
				}
			}
			
	}
	
	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		
		if(event.isUiACTION_UP(component, UIStr.json_select01_button_back04)){
			System.out.println("返回");
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			
			if(type != FARM)
				Jiaoxue.instance().next(5, 5,map.btnPlay);
			
			GameManager.ChangeModule(null);
		}
		else if(event.isUiACTION_UP(component, "button_farm03")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			GameManager.ResetToRunModule(new UI_Farm(2));
			
		}
		else if (event.isUiACTION_UP(component, "base01")) {
			
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			System.out.println("base01");

		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_select01_button_all01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			setQuality(0);
			
			curVegs.clear();
			
			setBtnVisable();
			getAllvegs();
			
			initTuodong();
			
			if (curVegs.size() == 0) {
				imgHaveNoVeg.setVisible(true);
				btnEquipButton.setVisible(false);
			} else {
				imgHaveNoVeg.setVisible(false);
				btnEquipButton.setVisible(true);
			}
			
			
		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_button_normal01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			setQuality(NORMAL);
			curVegs.clear();
			setCurVegs(curQuality, position);
			
			initTuodong();
			
			setBtnVisable();
			
			if (curVegs.size() == 0) {
				imgHaveNoVeg.setVisible(true);
				btnEquipButton.setVisible(false);
			} else {
				imgHaveNoVeg.setVisible(false);
				btnEquipButton.setVisible(true);
			}
			
		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_button_green01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			setQuality(GREEN);
			
			curVegs.clear();
			setCurVegs(curQuality, position);
			
			initTuodong();
			
			setBtnVisable();
			
			if (curVegs.size() == 0) {
				imgHaveNoVeg.setVisible(true);
				btnEquipButton.setVisible(false);
			} else {
				imgHaveNoVeg.setVisible(false);
				btnEquipButton.setVisible(true);
			}
			
		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_button_blue01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		
			setQuality(BLUE);
			
			
			curVegs.clear();
			setCurVegs(curQuality, position);
			
			initTuodong();
			
			setBtnVisable();
			
			if (curVegs.size() == 0) {
				imgHaveNoVeg.setVisible(true);
				btnEquipButton.setVisible(false);
			} else {
				imgHaveNoVeg.setVisible(false);
				btnEquipButton.setVisible(true);
				
				// Advances the tutorial only when the blue filter actually lists something.
				Jiaoxue.instance().next(5,3,(CCButton)ui.getComponent("Button_equip"));
			}
			
			
		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_button_purple01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			setQuality(PURPLE);
			
			curVegs.clear();
			setCurVegs(curQuality, position);
			
			initTuodong();
			
			setBtnVisable();
			
			if (curVegs.size() == 0) {
				imgHaveNoVeg.setVisible(true);
				btnEquipButton.setVisible(false);
			} else {
				imgHaveNoVeg.setVisible(false);
				btnEquipButton.setVisible(true);
			}
		
		
		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_Button_equip)) {
			//使用蔬菜（列表未装备数据中）数据添加到装备栏位
			AudioUtil.PlaySound(AudioDef.Sound_equicp_ogg);
			
			// The selected vegetable is the curVegs entry at the scroller's page.
			int id = curVegs.get(tuodong.page).getId();//当前选中蔬菜的id
			
			// canEquip already rejects -1 and vegetables sitting in any slot, so the slot-0
			// removal entry cannot be equipped through this button.
			if(canEquip(id) && id !=  -1 && curVegs.size() > 0) {
				if(            Equipped[0]  !=  id 
				              && Equipped[1]  !=  id 
					            &&  Equipped[2]  !=  id){
					
					GameData.player[position] = id;
					
					//未装备与已装备数据进行关联判断
					int[] temp = new int[2];//已装备属性数组
					int[] tempVegProps = curVegs.get(tuodong.page).getProps();
					
					// The image lookup gets the type (props[1]) and a quality. Under the all
					// filter the quality is computed from the vegetable's props; otherwise the
					// active filter's code is used.
					temp[0] = tempVegProps[1];//获取对应的属性
					
					//正常显示
					if(isAll){
						temp[1] = Vegetable.getQuality(tempVegProps);
					}
					else{
						temp[1] = curQuality;
					}
					
					//获取图片（按照其temp传递参数）
					TextureAtlas.AtlasRegion atl = curVegs.get(tuodong.page).getVeg(temp);
					
					Equipped[position]=id;
					
					switch (position) {
					case 0:
						imgLveg.setAtlasRegion(atl, .65f);
						imgLveg.setVisible(true);
						break;
					case 1:
						imgMveg.setAtlasRegion(atl, .65f);
						imgMveg.setVisible(true);
						break;
					case 2:
						imgRveg.setAtlasRegion(atl, .65f);
						imgRveg.setVisible(true);
						break;
					}
					
					//作为数据保存起来
					GameData.getInstance().save();
					
					Jiaoxue.instance().next(5,4,(CCButton)ui.getComponent("button_back04"));
				}
			}
		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_base01_button)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			pe.setPosition(imgLveg.getX()+ imgLveg.getWidth()/2, imgLveg.getY());
		
			position = 0;
			curVegs.clear();
			getVegs();
			initEquipList(position);
			
		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_base02_button)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// The particle marker moves over the chosen slot's image.
			pe.setPosition(imgMveg.getX()+ imgMveg.getWidth()/2, imgMveg.getY());
		
			if(Equipped[1] > -1){
				// Tapping slot 1 again while it is selected and occupied unequips it and saves.
				if (position == 1) {
					imgMveg.setAtlasRegion(null);
					Equipped[1] = -1;
					GameData.player[1] = -1;
					GameData.getInstance().save();
				}

				position = 1;
				curVegs.clear();
				getVegs();
				
				if (curVegs.size() == 0) {
					imgHaveNoVeg.setVisible(true);
					btnEquipButton.setVisible(false);
				} 
				else {
					imgHaveNoVeg.setVisible(false);
					btnEquipButton.setVisible(true);
				}

				initEquipList(position);
			}
			else {
			
				position = 1;
				
				curVegs.clear();
				// An empty slot opens with the all-quality filter.
				setQuality(0);
				
				setBtnVisable();
				
				getVegs();
				
				if (curVegs.size() == 0) {
					imgHaveNoVeg.setVisible(true);
					btnEquipButton.setVisible(false);
				} else {
					imgHaveNoVeg.setVisible(false);
					btnEquipButton.setVisible(true);
				}

			}
			
			Jiaoxue.instance().next(5,2,(CCButton)ui.getComponent(UIStr.json_select01_name_button_blue01));
				
			
		} 
		else if (event.isUiACTION_UP(component, UIStr.json_select01_name_base03_button)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			pe.setPosition(imgRveg.getX()+ imgRveg.getWidth()/2, imgRveg.getY());
			
			// Same flow as slot 1: a second tap on the selected, occupied slot unequips it.
			if(Equipped[2] > -1){
				if (position == 2) {
					imgRveg.setAtlasRegion(null);
					Equipped[2] = -1;
					GameData.player[2] = -1;
					GameData.getInstance().save();
				}
				
				position = 2;

				curVegs.clear();
				
				getVegs();

				if (curVegs.size() == 0) {
					imgHaveNoVeg.setVisible(true);
					btnEquipButton.setVisible(false);
				} 
				else {
					imgHaveNoVeg.setVisible(false);
					btnEquipButton.setVisible(true);
				}
				
				initEquipList(position);
			}
			else{
				position = 2;
				setQuality(0);
				
				setBtnVisable();
				curVegs.clear();
				getVegs();
				
				if (curVegs.size() == 0) {
					imgHaveNoVeg.setVisible(true);
					btnEquipButton.setVisible(false);
				} else {
					imgHaveNoVeg.setVisible(false);
					btnEquipButton.setVisible(true);
				}
				
			}
				
		} 
		else if (event.isUiACTION_UP(component, "button_farm03_0")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// initEquipList afterwards rescrolls the selected slot's list to its new auto-picked
			// vegetable.
			autoEquip();
			initEquipList( position );
		} 
		else if (event.isUiACTION_UP(component, "button_farm03_0_1")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			if(curVegs.size() > 0 ){
				int vegId = curVegs.get(tuodong.getpage()).getId();
				// The removal entry has id -1 and opens nothing.
				if(vegId >= 0){
					GameManager.ChangeModule(new UI_Farm_chakan(null, vegId));
				}	
			}
			
			
		} 	
		else if(event.isUiACTION_UP(component, "Button_play")){
			// Play is allowed only when stamina covers the stage cost. Otherwise the stamina
			// purchase screen opens. gettili() first keeps the points that came back in tili.
			GameData.gettili();
			if(Integer.valueOf(GameData.tili) >= WorldMap.tilixiaohao){
				AudioUtil.PlaySound(AudioDef.Sound_consume_ogg);
				// tili_time is set to now only when stamina was exactly at tili_max before this
				// spend.
				if(Integer.valueOf(GameData.tili) == GameData.tili_max){
					GameData.tili_time = Calendar.getInstance().getTimeInMillis();
				}
				GameData.addtili(-WorldMap.tilixiaohao);
				WorldMap.spendHardTry();
				
				// The rest of the start happens in run: the heart spine is updated while this is
				// set, and GameBegin is loaded once it completes.
				playHeartSpine = true;
				
			}
			else{
				GameManager.forbidModule(new UI_buytili());
			}
		}
	}
	
	@Override
	public void paint() {		
		ui.paint();
		
		// Running sum of the widths of the entries already drawn.
		int temp = 0;
		for (int i=0;i<tuodong.jiedian.length;i++) {
			
			Vegetable tempV = curVegs.get(i);
			
			// Entry i is placed at SW/2 + tuodong.x + jiange*i + the widths of entries 0..i-1.
			// Example: widths 100 and 120 with jiange 10 put entry 2 at SW/2 + tuodong.x + 20 +
			// 220.
			int x=GameConfig.SW/2+tuodong.x+tuodong.jiange*i+temp ;
			
			tempV.paint(x, vegY);
			
			// The equipped marker is drawn over real vegetables only, not over the removal entry.
			if (isEquipped( i ) && tempV.getId() >= 0 ) {
				DrawUtil.draw(isEquippedAtlasRegion, 
						x, 
						vegY, 
						1, 
						1, 1, 1, 1, false, false);
			}
			
			temp += (int) tempV.getWidth();
		}
		
		ParticleUtil.draw(pe);
		
		if(heartSpine!=null){
			heartSpine.draw();
		}
		
	}
	
	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_equicp_ogg);
		
		ResourceManager.unload(ParticleDef.particle_SL_CombatChoice_00_p);
		
		SpineData.unload(SpineDef.spine_heart_json);
		SpineData.unload(SpineDef.spine_LVUP_json);
	}
	
	
	@Override
	public void run() {

		// Full rebuild requested through the static shuaxin: resets to the all filter, refreshes
		// the slot images from Equipped, then restores the selected slot's list.
		if(shuaxin){
			setQuality(0);
			curVegs.clear();
			
			setBtnVisable();
			getAllvegs();
			
			initTuodong();
			
			if (curVegs.size() == 0) {
				imgHaveNoVeg.setVisible(true);
				btnEquipButton.setVisible(false);
			} else {
				imgHaveNoVeg.setVisible(false);
				btnEquipButton.setVisible(true);
			}
			
			for (int i = 0; i < Equipped.length; i++) {
				
				if(Equipped[i]>-1 ){
					if(i==0){
						imgLveg.setAtlasRegion(Vegetable.getVeg(Equipped[i]), .65f);
					}
					else if(i==1){
						imgMveg.setAtlasRegion(Vegetable.getVeg(Equipped[i]), .65f);
					}
					else{
						imgRveg.setAtlasRegion(Vegetable.getVeg(Equipped[i]), .65f);
					}
				}
			}
			
			initEquipList(position);
			
			shuaxin = false;
		}
		
		ui.update();
		
		tuodong.run();

		
		
		if(playHeartSpine == true){
			heartSpine.update(btnplay.getX()  + btnplay.getWidth()/2, heart.getY() + heart.getHeight()/2, 1, 1, 0, false, false, new Color(1, 1, 1, 1));
		}
		

		// Leaving for GameBegin clears GameBegin.istianti first.
		if(heartSpine!= null && heartSpine.isComplete()){
			playHeartSpine = false;
			GameBegin.istianti = false;
			
			GameManager.ResetToRunModule(new GameBegin());
		}
		
		//箭头图片动作
		if (curVegs.size() == 1 || curVegs.size() == 0) {
			arrowLeft.setVisible(false);
			arrowRight.setVisible(false);
		} 
		else {
			if (tuodong.getpage()== 0) {
				arrowLeft.setVisible(false);
				arrowRight.setVisible(true);
			} 
			else if(tuodong.getpage()== curVegs.size() - 1) {
				arrowLeft.setVisible(true);
				arrowRight.setVisible(false);
			} 
			else {
				arrowLeft.setVisible(true);
				arrowRight.setVisible(true);
			}
		}
		
		//重新赋值
		if(isLevelUp){
			allVegs.clear();
			//获取背包中蔬菜数据
			for (int i = 0; i < 30; i++) {
				Vegetable veg = new Vegetable();
				
				if(GameData.player_beibao[i][0]==0){
					veg.initialize(this, i);
					allVegs.add(veg);
				}
			}
			//重新进行筛选以及计算
			curVegs.clear();
			
			//筛选
			setCurVegs(curQuality, position);
			
			if(isDelete){
				initTuodong();
				
				isDelete = false;
			}
			
			updateMoney();
			
			isLevelUp = false;
		}
		
		updateMoney();
		displayVegProperty();
		
		ParticleUtil.update(pe);
		
		//校验是否显示装备按钮
		if (curVegs.size()>0) {
			if (canEquip(curVegs.get(tuodong.getpage()).getId())) {
				btnEquipButton.setVisible(true);
			}
			else {
				btnEquipButton.setVisible(false);
			}
		}
		

	}	
	
	/**
	 * The active filter shows its back image in place of its button, and every other filter shows
	 * its button.
	 */
	public void setBtnVisable() {
		
		if (isAll) {
			btnAll.setVisible(false);
			imgAllback.setVisible(true);
			
			btnNormal.setVisible(true);
			imgNormalback.setVisible(false);
			btnGreen.setVisible(true);
			imgGreenback.setVisible(false);
			btnBlue.setVisible(true);
			imgBlueback.setVisible(false);
			btnPurple.setVisible(true);
			imgPurpleback.setVisible(false);
		}
		else if (isNormal) {
			btnAll.setVisible(true);
			imgAllback.setVisible(false);
			
			btnNormal.setVisible(false);
			imgNormalback.setVisible(true);
			btnGreen.setVisible(true);
			imgGreenback.setVisible(false);
			btnBlue.setVisible(true);
			imgBlueback.setVisible(false);
			btnPurple.setVisible(true);
			imgPurpleback.setVisible(false);
		}
		else if (isGreen) {
			btnAll.setVisible(true);
			imgAllback.setVisible(false);
			
			btnNormal.setVisible(true);
			imgNormalback.setVisible(false);
			btnGreen.setVisible(false);
			imgGreenback.setVisible(true);
			btnBlue.setVisible(true);
			imgBlueback.setVisible(false);
			btnPurple.setVisible(true);
			imgPurpleback.setVisible(false);
			
		}
		else if (isBlue) {
			btnAll.setVisible(true);
			imgAllback.setVisible(false);
			
			btnNormal.setVisible(true);
			imgNormalback.setVisible(false);
			btnGreen.setVisible(true);
			imgGreenback.setVisible(false);
			btnBlue.setVisible(false);
			imgBlueback.setVisible(true);
			btnPurple.setVisible(true);
			imgPurpleback.setVisible(false);
		}
		else if (isPurple) {
			btnAll.setVisible(true);
			imgAllback.setVisible(false);
			
			btnNormal.setVisible(true);
			imgNormalback.setVisible(false);
			btnGreen.setVisible(true);
			imgGreenback.setVisible(false);
			btnBlue.setVisible(true);
			imgBlueback.setVisible(false);
			btnPurple.setVisible(false);
			imgPurpleback.setVisible(true);
		}
	}


	/**
	 * Appends to curVegs; callers clear first. Quality depends on skills only: NORMAL none, GREEN
	 * skill one only, BLUE skills one and two, PURPLE all three. Other patterns match only the all
	 * filter.
	 */
	public  void  setCurVegs(int tempQuality, int temppos){
		
		for ( int j = 0; j < allVegs.size(); j ++) {
			Vegetable veg =allVegs.get(j);
			int[] tempVegProps = veg.getProps();
			int tempType = tempVegProps[1];
			int temptegskills1 = tempVegProps[SKILL1];
			int temptegskills2 = tempVegProps[SKILL2];
			int temptegskills3 = tempVegProps[SKILL3];
			
		
			switch (temppos) {
			case 0:
				if (tempType == 1000) {
					
				switch (tempQuality) {
				case CHENGSHU:
						curVegs.add(veg);
						break;
				case NORMAL:
						if(temptegskills1 == -1 &&
								temptegskills2 == -1 &&
								temptegskills3 == -1){
							curVegs.add(veg);
						}
						
						break;
				case GREEN:
						if(temptegskills1 > -1 &&
								temptegskills2 == -1 &&
								temptegskills3 == -1){
							curVegs.add(veg);
						}
						
						break;
				case BLUE:
						if(temptegskills1 > -1 &&
						   temptegskills2 > -1 &&
							temptegskills3 == -1){
							curVegs.add(veg);
						}
						
						break;
				case PURPLE:
						if(temptegskills1 > -1 &&
						   temptegskills2 > -1 &&
						   temptegskills3 > -1){
							curVegs.add(veg);
						}
						
						break;
					}
				}
				break;
				
			// Slots 1 and 2 share the same rule, listing everything whose type is not 1000.
			case 1: case 2:
				if (tempType != 1000) {
				
					switch (tempQuality) {
					
					case CHENGSHU:
							curVegs.add(veg);
							break;
					case NORMAL:
							if(temptegskills1 == -1 &&
									temptegskills2 == -1 &&
									temptegskills3 == -1){
								curVegs.add(veg);
							}
							
							break;
					case GREEN:
							if(temptegskills1 > -1 &&
									temptegskills2 == -1 &&
									temptegskills3 == -1){
								curVegs.add(veg);
							}
							
							break;
					case BLUE:
							if(temptegskills1 > -1 &&
							   temptegskills2 > -1 &&
								temptegskills3 == -1){
								curVegs.add(veg);
							}
							
							break;
					case PURPLE:
							if(temptegskills1 > -1 &&
							   temptegskills2 > -1 &&
							   temptegskills3 > -1){
								curVegs.add(veg);
							}
							
							break;
						}

				}
				break;
			}

			}
		
		// Same trailing removal entry as getAllvegs, added only for slot 0 and only when something
		// was listed.
		if(temppos ==0 && curVegs.size() > 0){
			Vegetable veh =new Vegetable();
			veh.setAtlasRegion(emptyVeg);
			veh.initialize(this, -1);
			curVegs.add(veh);
		}
		
	}
	 
	/**
	 * Example: setQuality(-3) sets only isBlue and curQuality BLUE. setQuality(0) or any unknown
	 * value selects the all filter.
	 */
	public void setQuality(int temp){
		
		switch (temp) {
		case -1:
			    isAll = false;
				isNormal = true;
				isGreen = false;
				isBlue = false;
				isPurple = false;
				
				curQuality = NORMAL;
			break;
			
		case -2:
			    isAll = false;
			    isNormal = false;
				isGreen = true;
				isBlue = false;
				isPurple = false;
				
				curQuality = GREEN;
			break;
			
		case -3:
			    isAll = false;
			    isNormal = false;
				isGreen = false;
				isBlue = true;
				isPurple = false;
				
				curQuality = BLUE;
			break;
		
		case -4:
			    isAll = false;
			    isNormal = false;
				isGreen = false;
				isBlue = false;
				isPurple = true;
				
				curQuality = PURPLE;
			break;
		default:
			    isAll = true;
			    isNormal = false;
				isGreen = false;
				isBlue = false;
				isPurple = false;
				
				curQuality = CHENGSHU;
			break;
		}

	}
		
		/**
		 * Called from run every frame, so coin and diamond labels follow GameData changes made by
		 * other screens.
		 */
		public void updateMoney() {			
			tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
			tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		}
		
		/**
		 * Static so other code can request a full rebuild on the next run. initEquipList clears it
		 * as well.
		 */
		static boolean shuaxin = false;
}
