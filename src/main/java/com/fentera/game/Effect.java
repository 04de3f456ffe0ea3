/*
 * Runs one reusable game effect: its kind code picks either a pooled libGDX ParticleEffect or
 * hand-drawn atlas regions (damage numbers, status icons, coins, gems, items, a bird), and kind -1
 * marks it finished. initEffect sets an instance up for a kind and position, updataEffect advances
 * it once per frame, and paintEffect draws it when the caller's layer argument equals tuchen. Most
 * behaviour reads and writes shared static game state: sprites in GameBegin.GameSprite followed
 * through gensuiID or num, new effects and sprites spawned through the GameBegin instance, base
 * data in Gamejidi and currency in GameData. The static loadAssetManager and release register and
 * unload per-kind resources tracked in isload, and initEffect takes its particle from the pool by
 * the name getParticle returns. Drop, bird and charge-display kinds raise
 * GameBegin.Effect_jibi_num in initEffect and lower it in the update step that ends them.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.ParticleDef;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;

public class Effect {
	/**
	 * Chooses the code path: true drives and draws pe, false draws atlas regions picked by kind.
	 */
	public boolean isParticle=true;			//是否是粒子特效
	/**
	 * Set by paintEffect after a draw so later paintEffect calls skip this effect; initEffect
	 * clears it again.
	 */
	public boolean isPaint=false;				//是否绘制
	public boolean isloop=true;				//是否循环
	/**
	 * paintEffect clears it after the first landing sound of an air drop; initEffect sets it again
	 * for the next use.
	 */
	public boolean issound=true;				//是否还需要播放落地声音
	
	/**
	 * Layer code compared with paintEffect's para; drops change it while moving, to 1 while
	 * resting and to 2 while flying to the corner.
	 */
	public byte tuchen=1;		//0下 1中 2上	3正上方				
	public float size=1;		//大小
	public float Alpha=1;		//透明度	
	/**
	 * -1 means the slot is free; updataEffect sets -1 when an effect ends, after pe.reset() for
	 * particle kinds.
	 */
	public int kind=-1;		//类型	
	public ParticleEffect  pe;	//粒子特效
	public float jiaodu=0;		//角度
	/**
	 * Index into GameBegin.GameSprite; initEffect resets it to -1, so kinds that follow a sprite
	 * need it assigned after initEffect.
	 */
	public int gensuiID=-1;	//跟随ID 如果是-1表示没有跟随
	public float x=-1,y=-1;	//位置
	/**
	 * Height above y for drops: paintEffect adds it to y, and for EFFECT_TYPE_DIAOLOU4 it falls
	 * toward 0.
	 */
	public float z=0;		//位置
	
	public short frames=0; 		//当前帧:
	public short framesjiange=2;//帧间隔
	
	/**
	 * Meaning depends on kind: remaining lifetime in seconds for looping particles, the shown
	 * value for numbers, a sprite index for icons, horizontal drift for thrown drops, resting time
	 * for air drops, drop count for the bird, reward code for EFFECT_jiangli.
	 */
	public float num=0;				//效果消失一些属性 比如时间
	/**
	 * Timers whose unit depends on kind: update calls for numbers and charge display, seconds for
	 * drops and the bird; eTimeMax is the flight time of thrown drops.
	 */
	public float eTime=0;
	public float eTimeMax=0;
	/**
	 * Meaning depends on kind: damage amount for attacks, the orbit angle for
	 * EFFECT_NPC_BigLongA_skillEF, a reward code for drops (1000 coin, 1001 gem, 0 to 3 item,
	 * other values item ids).
	 */
	public short shang=0;		//伤害收集
	/**
	 * Delay timers for EFFECT_SHOW_Fever: time1 holds off drawing and motion, time2 holds the
	 * effect after its fall; initEffect does not reset them, so the caller sets them per use.
	 */
	public float time1=0;
	public float time2=0;
	
	/**
	 * Game instance used to spawn effects and sprites and to apply area damage.
	 */
	GameBegin gameBegin;
	
	public Effect(GameBegin gameBegin){
		this.gameBegin=gameBegin;
	}
	
	//获取游戏中普通动画特效资源的存储名称
	public static String getParticle(int type){
		// Maps a kind to its particle resource name; kinds with no case here (numbers, icons,
		// drops, bird, charge display, reward) fall through and return the initial name.
		String particle="";
		switch(type){
		case EFFECT_NPC_MimiA_skillEF:	 particle= ParticleDef.particle_NPC_MimiA_skillEF_p;	break;
		case EFFECT_BT_MimiB_atkEF:		 particle= ParticleDef.particle_NPC_MimiB_atkEF_p;		break;        
		case EFFECT_SL_Appear_00:		 particle= ParticleDef.particle_SL_Appear_00_p;			break;          
		case EFFECT_SL_Offset_00:		 particle= ParticleDef.particle_SL_Offset_00_p;			break;           
		case EFFECT_PC_MushroomA_skillEF:particle= ParticleDef.particle_PC_MushroomA_skillEF_p;	break;   
		case EFFECT_PC_MushroomD_skillEF:particle= ParticleDef.particle_PC_MushroomD_skillEF_p;	break;   
		case EFFECT_PC_PotatoA_skillEF:	 particle= ParticleDef.particle_PC_PotatoA_skillEF_p;	break;       
		case EFFECT_PC_PotatoC_skillEF:	 particle= ParticleDef.particle_PC_PotatoC_skillEF_p;	break;       
		case EFFECT_PC_PotatoD_skillEF:	 particle= ParticleDef.particle_PC_PotatoD_skillEF_p;	break;       
		case EFFECT_SL_Smoke_01:		 particle= ParticleDef.particle_SL_Smoke_01_p;			break;          
		case EFFECT_PC_un_01:			 particle= ParticleDef.particle_PC_un_01_p;				break;        
		case EFFECT_PC_un_03:			 particle= ParticleDef.particle_PC_un_03_p;				break;         
		case EFFECT_PC_un_04:			 particle= ParticleDef.particle_PC_un_04_p;				break;        
		case EFFECT_PC_un_09:			 particle= ParticleDef.particle_PC_Un_09_01_p;			break;         
		case EFFECT_PC_un_05:			 particle= ParticleDef.particle_PC_un_05_p;				break;        
		case EFFECT_PC_un_06:			 particle= ParticleDef.particle_PC_un_06_p;				break;        
		case EFFECT_PC_un_07:			 particle= ParticleDef.particle_PC_Un_07_p;				break;        
		case EFFECT_PC_un_08:			 particle= ParticleDef.particle_PC_un_08_p;				break;        
		case EFFECT_PC_un_02_1:			 particle= ParticleDef.particle_PC_un_02_p;				break;        
		case EFFECT_PC_un_02_2:			 particle= ParticleDef.particle_SL_XiangZ_00_iceend_p;	break;
		case EFFECT_PC_PeaA_skillEF:	 particle= ParticleDef.particle_PC_PeaA_skillEF_p;		break;     
		case EFFECT_PC_PeaC_skillEF:	 particle= ParticleDef.particle_PC_PeaC_skillEF_p;		break;     
		case EFFECT_PC_PeaD_skillEF:	 particle= ParticleDef.particle_PC_PeaD_skillEF_p;		break;     
		case EFFECT_SL_Charge_00:		 particle= ParticleDef.particle_SL_Charge_00_p;			break;          
		case EFFECT_NPC_MimiD_skill_1:	 particle= ParticleDef.particle_NPC_MimiD_skill_1_p;	break;        
		case EFFECT_NPC_MimiD_skill_2:	 particle= ParticleDef.particle_NPC_MimiD_skill_2_p;	break;        
		case EFFECT_NPC_ChiLongD_SkillEF:particle= ParticleDef.particle_NPC_ChiLongD_SkillEF_p;	break;    
		case EFFECT_NPC_DDlongA_skillEF: particle= ParticleDef.particle_NPC_DDlongA_skillEF_p;	break;      
		case EFFECT_NPC_JuShou_skill1EF: particle= ParticleDef.particle_NPC_JuShou_skill1EF_p;	break;      
		case EFFECT_NPC_JuShou_skill2EF: particle= ParticleDef.particle_NPC_JuShou_skill2EF_p;	break;      
		case EFFECT_NPC_JuShou_skill3EF: particle= ParticleDef.particle_NPC_JuShou_skill3EF_p;	break;      
		case EFFECT_NPC_JinGang_skill2EF:particle= ParticleDef.particle_NPC_JinGang_skill2EF_p;	break;      
		case EFFECT_NPC_JinGang_skill3EF:particle= ParticleDef.particle_NPC_JinGang_skill3EF_p;	break;      
		case EFFECT_NPC_HuaYuan_skill2EF:particle= ParticleDef.particle_NPC_HuaYuan_skill2EF_p;	break;      
		case EFFECT_NPC_HuaYuan_skill3EF:particle= ParticleDef.particle_NPC_HuaYuan_skill3EF_p;	break;      
		case EFFECT_NPC_BaiLongA_skillEF:particle= ParticleDef.particle_NPC_BaiLongA_skillEF_p;	break;      
		case EFFECT_NPC_BaiLongA_skill2EF:particle= ParticleDef.particle_NPC_BaiLongA_skill2EF_p;break;      
		case EFFECT_NPC_BaiLong_skill_greenEf:particle=ParticleDef.particle_NPC_BaiLong_skill_greenEF_p;break;      
		case EFFECT_SL_Ready_00:		 particle= ParticleDef.particle_SL_Ready_00_p;			break;          
		case EFFECT_SL_Ready_01:		 particle= ParticleDef.particle_SL_Ready_01_p;			break;          
		case EFFECT_SL_Reward_00:		 particle= ParticleDef.particle_SL_Reward_00_p;			break;           
		case EFFECT_SL_Fever_00:		 particle= ParticleDef.particle_SL_Fever_00_p;			break;          
		case EFFECT_SL_Fever_01:		 particle= ParticleDef.particle_SL_Fever_01_p;			break;          
		case EFFECT_SL_Fever_02:		 particle= ParticleDef.particle_SL_Fever_02_p;			break;          
		case EFFECT_SL_Fever_03:		 particle= ParticleDef.particle_SL_Fever_03_p;			break;          
		case EFFECT_SL_FireArticle_00:	 particle= ParticleDef.particle_SL_FireArticle_00_p;	break;      
		case EFFECT_ITEM_Sp_01EF:		 particle= ParticleDef.particle_ITEM_Sp_01EF_p;			break;          
		case EFFECT_ITEM_Sp_04_HowLEF:	 particle= ParticleDef.particle_ITEM_Sp_04_HowlEF_p;	break;       
		case EFFECT_ITEM_Sp_03:	 		 particle= ParticleDef.particle_ITEM_Sp_03_p;			break;       
		case EFFECT_SL_JY_00:			 particle= ParticleDef.particle_SL_JY_00_p;				break;           
		case EFFECT_SL_JY_00_01:		 particle= ParticleDef.particle_SL_JY_00_01_p;			break;          
		case EFFECT_SL_JY_00_03:		 particle= ParticleDef.particle_SL_JY_00_03_p;			break;          
		case EFFECT_PC_TomatoF_skillEF:	 particle= ParticleDef.particle_PC_TomatoF_skillEF_p;	break;       
		case EFFECT_SL_XiangZ_00:		 particle= ParticleDef.particle_SL_XiangZ_00_p;			break;          
		case EFFECT_SL_XiangZ_01:		 particle= ParticleDef.particle_SL_XiangZ_01_p;			break;          
		case EFFECT_SL_XiangZ_02:		 particle= ParticleDef.particle_SL_XiangZ_02_p;			break;          
		case EFFECT_SL_XiangZ_03:		 particle= ParticleDef.particle_SL_XiangZ_03_p;			break;          
		case EFFECT_SL_Button_00:		 particle= ParticleDef.particle_SL_Button_00_p;			break;          
		case EFFECT_NPC_EyuA_skill2EF:	 particle= ParticleDef.particle_NPC_EyuA_skill2EF_p;	break;       
		case EFFECT_NPC_PangXieB_SkillEF:particle= ParticleDef.particle_NPC_PangXieB_SkillEF_p;	break;       
		case EFFECT_NPC_DDlongB_skillEF: particle= ParticleDef.particle_NPC_DDlongB_skillEF_p;	break;     
		case EFFECT_NPC_EyuA_skill3E:	 particle= ParticleDef.particle_NPC_EyuA_skill3EF_p;	break;      
		case EFFECT_NPC_BigLongA_skillEF:particle= ParticleDef.particle_NPC_BigLong_skill1EF_p;	break;        
		case EFFECT_NPC_BigLongB_skill3EF:particle= ParticleDef.particle_NPC_BigLongB_skill3EF_p;break;        
		case EFFECT_SL_GLhuoyan_00:	 	 particle= ParticleDef.particle_SL_GLhuoyan_00_p;		break;        
		}
		return particle;
	}  
	/** 通用的特效资源加载 */
	public static boolean[] isload=new boolean[100];
	public static void loadAssetManager(int type){
		// The flag is set even for kinds with no case, so any later call for the same kind does
		// nothing until release clears it.
		if(!isload[type]){
			switch(type){
			// These cases repeat the kinds getParticle maps; a new particle kind needs a case
			// here, in release and in getParticle.
			case 2:case 3:case 4:case 8:case 9:case 10:case 11:case 12:case 13:
			case 14:case 15:case 16:case 17:case 18:case 19:case 20:case 21:case 22:
			case 23:case 24:case 25:case 26:case 27:case 28:case 29:case 30:case 31:
			case 32:case 33:case 34:case 35:case 36:case 37:case 38:case 39:case 40:
			case 41:case 42:case 46:case 47:case 50:case 51:case 52:case 53:case 54:
			case 55:case 56:case 57:case 58:case 59:case 60:case 61:case 62:case 63:
			case 64:case 65:case 66:case 68:case 70:case 71:case 72:case 73:case 74:
			case 75:case 76:
				ResourceManager.addParticle(getParticle(type));
				break;
			//文字图
			case 5: 
				// Kinds 5 to 7 draw status icons from texture atlases rather than particles.
				ResourceManager.addTextureAtlas(OtherImageDef.PC_un_10Texture_atlas);	break;
			case 6: 
				ResourceManager.addTextureAtlas(OtherImageDef.PC_un_11Texture_atlas);	break;
			case 7: 
				ResourceManager.addTextureAtlas(OtherImageDef.PC_Un_12Texture_atlas);	break;
			}
			isload[type]=true;
		}
	}  
	/** 释放已加载的特效资源 */
	public static void release(){
		// Walks every flag, clearing it and freeing the matching resource with the same case list
		// as loadAssetManager; particle kinds also remove their ParticleUtil pool before the asset
		// is unloaded.
		for(int i=0;i<isload.length;i++){
			if(isload[i]){
				isload[i]=false;
				switch(i){
				case 2:case 3:case 4:case 8:case 9:case 10:case 11:case 12:case 13:
				case 14:case 15:case 16:case 17:case 18:case 19:case 20:case 21:case 22:
				case 23:case 24:case 25:case 26:case 27:case 28:case 29:case 30:case 31:
				case 32:case 33:case 34:case 35:case 36:case 37:case 38:case 39:case 40:
				case 41:case 42:case 46:case 47:case 50:case 51:case 52:case 53:case 54:
				case 55:case 56:case 57:case 58:case 59:case 60:case 61:case 62:case 63:
				case 64:case 65:case 66:case 68:case 70:case 71:case 72:case 73:case 74:
				case 75:case 76:
					ParticleUtil.removePool(getParticle(i));
					ResourceManager.unload(getParticle(i));
					break;
				case 5: 
					ResourceManager.unload(OtherImageDef.PC_un_10Texture_atlas);	break;
				case 6: 
					ResourceManager.unload(OtherImageDef.PC_un_11Texture_atlas);	break;
				case 7: 
					ResourceManager.unload(OtherImageDef.PC_Un_12Texture_atlas);	break;
				}
			}
		}
	}
	/* *
	 * type  0 或者 1 是数字
	 * 只绘制一次
	 * */
	public static final int EFFECT_TYPE_NUM=0;					//伤害数字1 暴击
	/**
	 * Codes are also isload indexes and getParticle keys; 43 to 45, 48 and 49 fill gaps in the
	 * particle numbering with non-particle drop and bird kinds.
	 */
	public static final int EFFECT_TYPE_NUM2=1;					//伤害数字2
	public static final int EFFECT_NPC_MimiA_skillEF=2;			//打跟随敌人或猫下方 把敌人边粉色 范围威胁
	public static final int EFFECT_BT_MimiB_atkEF=3;			//美米武器打中敌人效果
	public static final int EFFECT_SL_Appear_00=4;				//生成敌人的特效
	public static final int EFFECT_PC_un_10=5;					//眩晕图标
	public static final int EFFECT_PC_un_11=6;					//跟随角色旋转的图标
	public static final int EFFECT_PC_un_12=7;					//减速图标
	public static final int EFFECT_SL_Offset_00=8;				//坏了敌人 绝笔效果       终点依然朝行动方向 线速度随机
	public static final int EFFECT_PC_MushroomA_skillEF=9;		//番窍普通攻击效果
	public static final int EFFECT_PC_MushroomD_skillEF=10;		//番窍技能效果
	public static final int EFFECT_PC_PotatoA_skillEF=11;		//马可普通攻击效果
	public static final int EFFECT_PC_PotatoC_skillEF=12;		//马可1技能效果
	public static final int EFFECT_PC_PotatoD_skillEF=13;		//马可2技能效果
	public static final int EFFECT_SL_Smoke_01=14;				//烟
	public static final int EFFECT_PC_un_01=15;					//中毒
	public static final int EFFECT_PC_un_03=16;					//降攻
	public static final int EFFECT_PC_un_04=17;					//提攻
	public static final int EFFECT_PC_un_09=18;					//降速
	public static final int EFFECT_PC_un_05=19;					//提速
	public static final int EFFECT_PC_un_06=20;					//张牙舞爪
	public static final int EFFECT_PC_un_07=21;					//闪电
	public static final int EFFECT_PC_un_08=22;					//不会动了
	public static final int EFFECT_PC_un_02_1=23;				//被冰
	public static final int EFFECT_PC_un_02_2=24;				//冰碎
	public static final int EFFECT_PC_PeaA_skillEF=25;			//豆扣机普通攻击
	public static final int EFFECT_PC_PeaC_skillEF=26;			//豆扣机1技能
	public static final int EFFECT_PC_PeaD_skillEF=27;			//豆扣机2技能
	public static final int EFFECT_SL_Charge_00=28;				//蓄力喵跟随
	public static final int EFFECT_NPC_MimiD_skill_1=29;		//蓄力喵1攻击
	public static final int EFFECT_NPC_MimiD_skill_2=30;		//蓄力喵2攻击
	public static final int EFFECT_NPC_ChiLongD_SkillEF=31;		//迟龙技能
	public static final int EFFECT_NPC_DDlongA_skillEF=32;		//DD龙技能
	public static final int EFFECT_NPC_JuShou_skill1EF=33;		//玉狐蛛攻击
	public static final int EFFECT_NPC_JuShou_skill2EF=34;		//巨手攻击
	public static final int EFFECT_NPC_JuShou_skill3EF=35;		//巨手技能
	public static final int EFFECT_NPC_JinGang_skill2EF=36;		//金罡攻击
	public static final int EFFECT_NPC_JinGang_skill3EF=37;		//金罡技能
	public static final int EFFECT_NPC_HuaYuan_skill2EF=38;		//花原攻击
	public static final int EFFECT_NPC_HuaYuan_skill3EF=39;		//花原技能
	public static final int EFFECT_NPC_BaiLongA_skillEF=40;		//白龙攻击
	public static final int EFFECT_NPC_BaiLongA_skill2EF=41;	//白龙技能1
	public static final int EFFECT_NPC_BaiLong_skill_greenEf=42;//白龙技能2绿色光效
	//跟随时间的粒子效果
	public static final int EFFECT_SL_Ready_00=46;				//投石车准备
	public static final int EFFECT_SL_Ready_01=47;				//投石车泛光
	//指定位置特效 包括技能
	public static final int EFFECT_SL_Reward_00=50;				//奖励效果上升
	public static final int EFFECT_SL_Fever_00=51;				//充能防御
	public static final int EFFECT_SL_Fever_01=52;				//充能攻击
	public static final int EFFECT_SL_Fever_02=53;				//充能
	public static final int EFFECT_SL_Fever_03=54;				//充能效果
	public static final int EFFECT_SL_FireArticle_00=55;		//火焰道具
	public static final int EFFECT_ITEM_Sp_01EF=56;				//追击特效
	public static final int EFFECT_ITEM_Sp_04_HowLEF=57;		//召唤
	public static final int EFFECT_ITEM_Sp_03=58;				//致命一击
	
	public static final int EFFECT_SL_JY_00=59;					//金羊坠落效果
	public static final int EFFECT_SL_JY_00_01=60;				//金羊坠落效果
	public static final int EFFECT_SL_JY_00_03=61;				//金羊坠地
	public static final int EFFECT_PC_TomatoF_skillEF=62;		//番茄2技能效果
	public static final int EFFECT_SL_XiangZ_00=63;				//飞刀
	public static final int EFFECT_SL_XiangZ_01=64;				//冰弹
	public static final int EFFECT_SL_XiangZ_02=65;				//爆炸
	public static final int EFFECT_SL_XiangZ_03=66;				//飞刀 命中显示
	public static final int EFFECT_SHOW_Fever=67;				//充能显示
	public static final int EFFECT_SL_Button_00=68;				//危险警报
	public static final int EFFECT_jiangli=69;					//奖励 飞出钱币和宝石
	
	public static final int EFFECT_NPC_EyuA_skill2EF=70;			//海晏攻击
	public static final int EFFECT_NPC_PangXieB_SkillEF=71;			//螃蟹攻击
	public static final int EFFECT_NPC_DDlongB_skillEF=72;			//护盾攻击
	public static final int EFFECT_NPC_EyuA_skill3E=73;				//大鄂鱼攻击
	public static final int EFFECT_NPC_BigLongA_skillEF=74;			//格蕾拉攻击
	public static final int EFFECT_NPC_BigLongB_skill3EF=75;		//大格蕾拉攻击
	public static final int EFFECT_SL_GLhuoyan_00=76;				//格蕾拉攻击火焰
	
	/**
	 * One past the highest code, 76.
	 */
	public static final int EFFECT_Max=77;

	public static final int EFFECT_TYPE_DIAOLOU=43;				//掉落金币
	public static final int EFFECT_TYPE_DIAOLOU2=44;			//掉落宝石
	public static final int EFFECT_TYPE_DIAOLOU3=45;			//掉落物品
	public static final int EFFECT_TYPE_DIAOLOU4=48;			//从空中掉落的金币 宝石或物品
	public static final int EFFECT_TYPE_FEINIAO=49;				//飞鸟
	
	/**
	 * Resets the shared fields, then a switch per kind sets isParticle, isloop, the draw layer
	 * tuchen and, for some kinds, num and timers; particle kinds finally take an effect from the
	 * pool at (x, y) scaled by size.
	 */
	public void initEffect(int kind,float x,float y,float num,float size){
		issound=true;
		this.x=x;
		this.y=y;
		this.z=0;
		this.kind=kind;
		this.frames=0;
		this.size=size;
		eTime=0;
		eTimeMax=0;
		// Default layer; most cases below overwrite it.
		this.tuchen=2;
		this.shang=0;
		
		isParticle=true;
		isloop=true;
		Alpha=1;
		gensuiID=-1;
		jiaodu=0;
		isPaint=false;
		switch(kind){
		case EFFECT_TYPE_NUM:				//伤害数字1
		case EFFECT_TYPE_NUM2:				//伤害数字2
		case EFFECT_SHOW_Fever:				//充能显示
			this.num=num;
			if(kind==EFFECT_SHOW_Fever){
				GameBegin.Effect_jibi_num++;
				// eTime 15 against eTimeMax -15 makes updataEffect add 15, 14 … 1 to y (120 up),
				// then 0, -1 … -14 (105 down), before the end check at eTime -30.
				eTime=15;
				eTimeMax=-15;
			}else{
				// Lifetime counted in update calls: 33 to 42. For 37, the number rises for 10
				// calls, slows over 4, holds still, and ends on the 38th call when eTime reaches
				// 0.
				eTime=Library2.throwDice(0,9)+33;
			}
			this.isParticle=false;
			tuchen=2;
			break;
		case EFFECT_NPC_MimiA_skillEF:		//打跟随敌人或猫下方 把敌人边粉色 范围威胁
		case EFFECT_PC_un_05:				//提速
		case EFFECT_PC_un_06:				//张牙舞爪
		case EFFECT_PC_un_08:				//不会动了
		case EFFECT_NPC_JinGang_skill2EF:	//金罡攻击
		case EFFECT_SL_FireArticle_00:		//火焰道具
		case EFFECT_SL_JY_00:				//金羊坠落效果
		case EFFECT_SL_JY_00_01:			//金羊坠落效果
		case EFFECT_SL_JY_00_03:			//金羊坠地
			// Looping particles on layer 0; each runs until its num lifetime runs out or
			// updataEffect sets num to 0.
			this.isParticle=true;
			this.isloop=true;
			this.tuchen=0;
			break;
		case EFFECT_BT_MimiB_atkEF:			//美米武器打中敌人效果
		case EFFECT_SL_Appear_00:			//生成敌人的特效
		case EFFECT_SL_Offset_00:			
		case EFFECT_SL_Smoke_01:			//烟
		case EFFECT_PC_un_03:				//降攻
		case EFFECT_PC_un_04:				//提攻
		case EFFECT_PC_un_09:				//降速
		case EFFECT_PC_un_07:				//闪电
		case EFFECT_PC_un_02_2:				//碎冰
		case EFFECT_NPC_MimiD_skill_1:		//蓄力喵1攻击
		case EFFECT_NPC_MimiD_skill_2:		//蓄力喵2攻击
		case EFFECT_NPC_DDlongA_skillEF:	//DD龙技能
		case EFFECT_NPC_JuShou_skill1EF:	//玉狐蛛攻击
		case EFFECT_NPC_BaiLongA_skillEF:	//白龙攻击
		case EFFECT_SL_Ready_01:			//投石车泛光
		case EFFECT_ITEM_Sp_01EF:			//追击特效
		case EFFECT_SL_XiangZ_00:			//飞刀
		case EFFECT_SL_XiangZ_01:			//冰弹
		case EFFECT_SL_XiangZ_03:			//飞刀 命中显示
		case EFFECT_NPC_PangXieB_SkillEF:	//螃蟹攻击
			// One-shot particles: they end when pe.isComplete(), and num is kept for kind-specific
			// follow-ups such as summoning.
			this.isParticle=true;
			this.isloop=false;
			this.num=num;
			this.tuchen=2;
			break;
		// Status icons read the index of the sprite they belong to from num.
		case EFFECT_PC_un_10:
		case EFFECT_PC_un_11:
			this.isParticle=false;
			this.num=num;
			this.tuchen=2;
			break;
		case EFFECT_PC_un_12:
			this.isParticle=false;
			this.num=num;
			this.tuchen=0;
			break;
		case EFFECT_PC_MushroomA_skillEF:	//番窍普通攻击效果
		case EFFECT_PC_MushroomD_skillEF:	//番窍技能效果
		case EFFECT_PC_PotatoA_skillEF:		//马可普通攻击效果
		case EFFECT_PC_PotatoC_skillEF:		//马可1技能效果
		case EFFECT_PC_PotatoD_skillEF:		//马可2技能效果
		case EFFECT_NPC_JuShou_skill2EF:	//巨手攻击
		case EFFECT_NPC_JuShou_skill3EF:	//巨手技能
		case EFFECT_NPC_JinGang_skill3EF:	//金罡技能
		case EFFECT_NPC_HuaYuan_skill2EF:	//花原攻击
		case EFFECT_NPC_EyuA_skill2EF:		//海晏攻击
			this.isParticle=true;
			this.isloop=false;
			this.num=num;
			this.tuchen=0;
			break;
		case EFFECT_PC_un_01:				//中毒
		case EFFECT_PC_PeaA_skillEF:		//豆扣机普通攻击
		case EFFECT_PC_PeaC_skillEF:		//豆扣机1技能
		case EFFECT_PC_PeaD_skillEF:		//豆扣机2技能
		case EFFECT_SL_Charge_00:			//蓄力喵跟随
		case EFFECT_NPC_ChiLongD_SkillEF:	//迟龙技能
		case EFFECT_NPC_BaiLongA_skill2EF:	//白龙技能1
		case EFFECT_NPC_BaiLong_skill_greenEf://白龙技能2
		case EFFECT_SL_Ready_00:			//投石车准备
		case EFFECT_ITEM_Sp_04_HowLEF:		//召唤
		case EFFECT_ITEM_Sp_03:				//致命一击
		case EFFECT_PC_TomatoF_skillEF:		//番茄2技能效果
		case EFFECT_SL_XiangZ_02:			//爆炸
		case EFFECT_NPC_DDlongB_skillEF:	//护盾攻击
		case EFFECT_NPC_EyuA_skill3E:		//大鄂鱼攻击
		case EFFECT_NPC_BigLongB_skill3EF:	//大格蕾拉攻击
			// num is not set in these cases; the isloop step at the end stores it as the lifetime.
			isParticle=true;
			isloop=true;
			this.tuchen=2;
			break;
		case EFFECT_PC_un_02_1:				//被冰
		case EFFECT_NPC_HuaYuan_skill3EF:	//花原技能
		case EFFECT_NPC_BigLongA_skillEF:	//格蕾拉攻击
		case EFFECT_SL_GLhuoyan_00:			//格蕾拉攻击火焰
			isParticle=true;
			isloop=true;
			this.tuchen=1;
			break;
		case EFFECT_TYPE_DIAOLOU:	 		//掉落金币
		case EFFECT_TYPE_DIAOLOU2:	 		//掉落宝石
		case EFFECT_TYPE_DIAOLOU3:	 		//掉落物品
			GameBegin.Effect_jibi_num++;
			this.num=num;
			this.eTime=0;
			// Flight time in seconds: a roll of 600 to 1100 divided by 1000 gives 0.6 to 1.1,
			// which shapes the arc in updataEffect.
			this.eTimeMax=Library2.throwDice(600,1100)/1000f;
			this.isParticle=false;
			tuchen=2;
			break;					
		// eTime counts up to num seconds of resting before collection; z stays 0 unless the caller
		// raises it afterwards, as the bird does.
		case EFFECT_TYPE_DIAOLOU4:	 		//从空中掉落
			GameBegin.Effect_jibi_num++;
			this.num=num;
			this.eTime=0;
			this.isParticle=false;
			tuchen=1;
			break;					
		case EFFECT_TYPE_FEINIAO:	 		//飞鸟
			GameBegin.Effect_jibi_num++;
			this.num=num;
			this.isParticle=false;
			// The bird flies 0.8 seconds before dropping num things.
			this.eTime=0.8f;
			tuchen=2;
			break;
		case EFFECT_SL_Reward_00:			//奖励效果上升
			this.isParticle=true;
			this.isloop=false;
			this.num=num;
			// Reward, charge and alarm kinds draw on layer 3.
			this.tuchen=3;
			break;					
		case EFFECT_SL_Fever_00:			//充能效果
		case EFFECT_SL_Fever_01:
		case EFFECT_SL_Fever_02:
		case EFFECT_SL_Fever_03:
		case EFFECT_SL_Button_00:			//危险警报
			this.isParticle=true;
			this.isloop=true;
			this.num=num;
			this.tuchen=3;
			break;
		// Reward icon: num 1000 draws a coin and 1001 a diamond; updataEffect grows and fades it.
		case EFFECT_jiangli:
			this.isParticle=false;
			this.isloop=false;
			this.num=num;
			this.tuchen=3;
			break;
		}
		// Each kind that leaves isParticle true needs a getParticle case, because the pool is
		// looked up by that name.
		if(isParticle){
			pe=ParticleUtil.getParticleFromPool(getParticle(kind));
			pe.setPosition(x, y);
			ParticleUtil.scaleEffect(pe, size);
			// For looping kinds num becomes the lifetime in seconds that updataEffect counts down.
			if(isloop){
				this.num=num;
			}
		}
	}
	public void onTouchEvent(MotionEvent event) {
		
	}
	/**绘制*/
	public void paintEffect(byte para){
		//影子
		if(kind==EFFECT_TYPE_DIAOLOU4&&para==0){
			// Shadow for an air drop, drawn on layer 0 while resting time is left and z is at most
			// 300 zoomed units; the first such draw also plays the landing sound, coinsdown when
			// shang is 1 and drop otherwise.
			if(eTime<num&&z<=300*GameBegin.temp_zoom2y){
				if(issound){
					if(shang==1){
						AudioUtil.PlaySound2(AudioDef.Sound_coinsdown_ogg);
					}else{
						AudioUtil.PlaySound2(AudioDef.Sound_drop_ogg);
					}
					issound=false;
				}
				DrawUtil.draw(GameBegin.ar_shadow, x-GameBegin.ar_shadow.getRegionWidth()*size*GameBegin.temp_zoom2/2, y, 
						0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
			}
		}
		// Main draw: runs once until isPaint is cleared, and only when para equals the layer in
		// tuchen.
		if(!isPaint&&this.tuchen==para){
			isPaint=true;
			if(isParticle){
				ParticleUtil.draw(pe);
			}else if(kind==EFFECT_jiangli){
				DrawUtil.setColor(1, 1, 1, Alpha);
				if(num==1000){
					// Icons are centred on (x, y) by subtracting half their scaled width and
					// height.
					DrawUtil.draw(GameBegin.ar_moneyicon[0], x-GameBegin.ar_moneyicon[0].getRegionWidth()*GameBegin.temp_zoom2*size/2, y-GameBegin.ar_moneyicon[0].getRegionHeight()*GameBegin.temp_zoom2*size/2, 
						0, 0, GameBegin.temp_zoom2*size, GameBegin.temp_zoom2*size, 0, false, false);
				}else if(num==1001){
					DrawUtil.draw(GameBegin.ar_moneydiamond_01, x-GameBegin.ar_moneydiamond_01.getRegionWidth()*GameBegin.temp_zoom2*size/2, y-GameBegin.ar_moneydiamond_01.getRegionHeight()*GameBegin.temp_zoom2*size/2, 
						0, 0, GameBegin.temp_zoom2*size, GameBegin.temp_zoom2*size, 0, false, false);
				}
			}else if(kind==EFFECT_SHOW_Fever){
				// Nothing is drawn while the time1 delay runs; a negative num shows a coin icon
				// instead of digits.
				if(time1<=0){
					if(num<0){
						DrawUtil.draw(GameBegin.ar_moneyicon[0], x-GameBegin.ar_moneyicon[0].getRegionWidth()*size*GameBegin.temp_zoom2/2, y+z, 
								0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
						
					}else{
						// Digits are centred by treating the atlas as equal-width glyphs, one per
						// character of GameConfig.numbers; for num 125 the text is three glyphs
						// long and shifts left by 1.5 glyph widths times size.
						DrawUtil.drawImageText(GameBegin.ar_combonum, GameConfig.numbers, ""+(int)num, 
								x-(""+(int)num).length()*size*GameBegin.ar_Number01.getRegionWidth()/GameConfig.numbers.length/2, y, 
								0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
						
					}
				}
			}else if(kind==EFFECT_TYPE_NUM){
				DrawUtil.drawImageText(GameBegin.ar_Number01, GameConfig.numbers, ""+(int)num, 
						x-(""+(int)num).length()*size*GameBegin.ar_Number01.getRegionWidth()/GameConfig.numbers.length/2, y, 
						0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
			}else if(kind==EFFECT_TYPE_NUM2){
				DrawUtil.drawImageText(GameBegin.ar_Number02, GameConfig.numbers, ""+(int)num, 
					x-(""+(int)num).length()*size*GameBegin.ar_Number01.getRegionWidth()/GameConfig.numbers.length/2, y, 
					0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
			
			}else if(kind==EFFECT_TYPE_DIAOLOU||(kind==EFFECT_TYPE_DIAOLOU4&&shang==1000)){
				// The coin frame cycles through four regions, changing every 40 icoke ticks; y+z
				// lifts the drop by its height.
				DrawUtil.draw(GameBegin.ar_moneyicon[GameBegin.icoke/40%4], x-GameBegin.ar_moneyicon[0].getRegionWidth()*size*GameBegin.temp_zoom2/2, y+z, 
					0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
			}else if(kind==EFFECT_TYPE_DIAOLOU2||(kind==EFFECT_TYPE_DIAOLOU4&&shang==1001)){
				DrawUtil.draw(GameBegin.ar_moneydiamond_01, x-GameBegin.ar_moneydiamond_01.getRegionWidth()*size*GameBegin.temp_zoom2/2, y+z, 
					0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
			}else if(kind==EFFECT_TYPE_DIAOLOU3||(kind==EFFECT_TYPE_DIAOLOU4&&(shang>=0&&shang<=3))){
				// Items find their atlas slot by searching ar_item_id for shang; an id not found
				// there draws nothing.
				int newshang=-1;
				for(int i=0;i<GameBegin.ar_item_id.length;i++){
					if(GameBegin.ar_item_id[i]==shang){
						newshang=i;
						break;
					}
				}
				if(newshang>=0){
					DrawUtil.draw(GameBegin.ar_item[newshang], x-GameBegin.ar_item[newshang].getRegionWidth()*size*GameBegin.temp_zoom2/2, y+z, 
						0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
				}
			}else if(kind==EFFECT_PC_un_10){
				DrawUtil.draw(GameBegin.ar_PC_un_10[GameBegin.icoke/40%4], x-GameBegin.ar_PC_un_10[0].getRegionWidth()*size*GameBegin.temp_zoom2/2, y, 
						0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
			}else if(kind==EFFECT_PC_un_11){
				// Rotating icon: the origin sits half the width across and -20 zoomed units down,
				// and xx2 and yy2 shift the draw corner by (1 - temp_zoom2) times that origin so
				// the turn by jiaodu stays around the sprite.
				float xx1=GameBegin.ar_PC_un_11[0].getRegionWidth()/2;
				float yy1=-20*GameBegin.temp_zoom2;
				float xx2=x-(1-GameBegin.temp_zoom2)*xx1-GameBegin.ar_PC_un_11[0].getRegionWidth()*GameBegin.temp_zoom2/2;
				float yy2=y-(1-GameBegin.temp_zoom2)*yy1;
				DrawUtil.draw(GameBegin.ar_PC_un_11[GameBegin.icoke/40%4], xx2, yy2, 
						xx1, yy1, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, jiaodu, false, false);
			}else if(kind==EFFECT_TYPE_FEINIAO){
				// The bird uses the same origin and corner arithmetic as the rotating icon above.
				float xx1=GameBegin.ar_SL_YiL_00.getRegionWidth()/2;
				float yy1=-20*GameBegin.temp_zoom2;
				float xx2=x-(1-GameBegin.temp_zoom2)*xx1-GameBegin.ar_SL_YiL_00.getRegionWidth()*GameBegin.temp_zoom2/2;
				float yy2=y-(1-GameBegin.temp_zoom2)*yy1;
				DrawUtil.draw(GameBegin.ar_SL_YiL_00, xx2, yy2,xx1, yy1, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, jiaodu, false, false);
			}else if(kind==EFFECT_PC_un_12){
				TextureAtlas.AtlasRegion tar=GameBegin.ar_PC_un_12[GameBegin.icoke/40%4];
				DrawUtil.draw(tar, x-GameBegin.ar_PC_un_12[0].getRegionWidth()*size*GameBegin.temp_zoom2/2, y, 
						0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
			}
		}
	}
	/**更新*/
	public void updataEffect(float time){
		// Advances the effect given time in seconds. Particle and drop kinds use time, while
		// numbers, the charge display and the reward icon step a fixed amount per call. Ending
		// sets kind to -1, after pe.reset() for particles.
		if(isParticle){
			// pe is updated first so the checks below see its new state.
			pe.update(time);
			if(isloop){
				// In each looping branch, setting num to 0 ends the effect at the shared countdown
				// after the branches.
				if(kind==EFFECT_PC_un_01){//中毒
					// Poison follows its sprite and ends when the sprite is gone, in state 0, 6, 7
					// or 11, or Te_zhuoshao has run out.
					if(gensuiID<=-1||GameBegin.GameSprite[gensuiID].kind<0
							||GameBegin.GameSprite[gensuiID].state==6
							||GameBegin.GameSprite[gensuiID].state==7
							||GameBegin.GameSprite[gensuiID].state==11
							||GameBegin.GameSprite[gensuiID].state==0
							||GameBegin.GameSprite[gensuiID].Te_zhuoshao<=0){
						num=0;
					}else{
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}
				}else if(kind==EFFECT_SL_Button_00){//危险警报
					// The alarm ends once base HP exceeds a third of its maximum, e.g. 401 of
					// 1200, and lowers GameBegin.daojutishi_num.
					if(Gamejidi.jidiHP>Gamejidi.jidiHP_max/3){
						GameBegin.daojutishi_num--;
						num=0;	
					}
				}else if(kind==EFFECT_PC_TomatoF_skillEF){//番茄2技能效果 向上扫过全屏
					// The sweep rises 800 units per second scaled by GameConfig.speed and ends
					// past the top edge plus 100 zoomed units.
					y+=800*GameConfig.speed*time;
					pe.setPosition(x, y);
					if(y>GameConfig.SH+100*GameBegin.temp_zoom2){
						num=0;
					}else{
						// On even icoke ticks above the base it scatters hit effects between the
						// base line and the sweep's y.
						if(y>Gamejidi.jidiY+50&&GameBegin.icoke%2==0){
							gameBegin.addGameEffect(EFFECT_ITEM_Sp_01EF, Library2.throwDice(50,GameConfig.SW-50), Library2.throwDice(Gamejidi.jidiY+50,(int)y+1), 0, Library2.throwDice(100,150)/100f);
						}
						// Damage is applied on every update to the full-width rectangle from 0 up
						// to the current y.
						gameBegin.PlayerBoom(-99999, 0, new Rectangle(0, 0, GameConfig.SW, y));
					}
				}else if(kind==EFFECT_SL_JY_00||kind==EFFECT_SL_JY_00_01||kind==EFFECT_SL_JY_00_03){//金羊从天下
					// Falls with its sprite until that sprite is gone or in state 0 or 7; then,
					// outside hard mode, it pays out where it stopped and ends.
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&!(GameBegin.GameSprite[gensuiID].state==7
							||GameBegin.GameSprite[gensuiID].state==0)){
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}else{
						if(!GameBegin.isHard) {
							if(Library2.throwDice(0,100)<101){
								int gailv_numff=0;
								if(kind==EFFECT_SL_JY_00){
									// The first free gameBaoQian slot is armed at this position
									// with drop tables chosen by mode (istianti, game_type 6, or
									// the rest) and scaled by GameData.guanka; the loop breaks
									// after one slot.
									for(int j=0;j<GameBegin.gameBaoQian.length;j++){
										if(GameBegin.gameBaoQian[j].youxiao==false){
											GameBegin.gameBaoQian[j].youxiao=true;
											if(GameBegin.istianti){
												GameBegin.gameBaoQian[j].diaobaolv=new int[]{
														10000, 8, 10,
														8000, 1, 3};
												GameBegin.gameBaoQian[j].diaobaolv2=new int[]{
														10000, 1, 2, 0, 0, 0};
												GameBegin.gameBaoQian[j].dropItems=null;
												GameBegin.gameBaoQian[j].baonum=Library2.throwDice(6,12);
											}else if(GameBegin.game_type==6){
												GameBegin.gameBaoQian[j].diaobaolv=new int[]{
														10000, 8, 10+GameData.guanka,
														8000, 1, 4};
												GameBegin.gameBaoQian[j].diaobaolv2=new int[]{
														10000, 1, GameData.guanka/2+2, 0, 0, 0};
												GameBegin.gameBaoQian[j].dropItems=new int[][]{
														{1,GameData.guanka*200+500},
														{2,GameData.guanka*200+500},
														{3,GameData.guanka*200+500},
														{4,GameData.guanka*200+500}
												};
												GameBegin.gameBaoQian[j].baonum=Library2.throwDice(6+GameData.guanka,12+GameData.guanka);
											}else{
												GameBegin.gameBaoQian[j].diaobaolv=new int[]{
														10000, 5, 7+GameData.guanka,
														8000, 1, 4};
												GameBegin.gameBaoQian[j].diaobaolv2=new int[]{
														10000, 1, GameData.guanka/2+1, 0, 0, 0};
												GameBegin.gameBaoQian[j].dropItems=new int[][]{
														{1,GameData.guanka*100+200},
														{2,GameData.guanka*100+200},
														{3,GameData.guanka*100+200},
														{4,GameData.guanka*100+200}
												};
												GameBegin.gameBaoQian[j].baonum=Library2.throwDice(5+GameData.guanka,7+GameData.guanka);
											}
											GameBegin.gameBaoQian[j].baotime=0;
											GameBegin.gameBaoQian[j].baotimeMax=0.15f;
											GameBegin.gameBaoQian[j].x=x;
											GameBegin.gameBaoQian[j].y=y;
											GameBegin.gameBaoQian[j].w=(int)(150*GameBegin.temp_zoom2x);
											GameBegin.gameBaoQian[j].h=(int)(50*GameBegin.temp_zoom2y);
											break;
										}
									}
								}else if(kind==EFFECT_SL_JY_00_01){
									// The other two kinds roll a coin count by mode and guanka
									// instead of arming a slot.
									gailv_numff=GameBegin.istianti?Library2.throwDice(6, 12):(GameBegin.game_type==6?Library2.throwDice(7+GameData.guanka, 13+GameData.guanka):Library2.throwDice(3+GameData.guanka, 9+GameData.guanka));
								}else if(kind==EFFECT_SL_JY_00_03){
									gailv_numff=GameBegin.istianti?Library2.throwDice(3, 7):(GameBegin.game_type==6?Library2.throwDice(2+GameData.guanka, 8+GameData.guanka):Library2.throwDice(1+GameData.guanka, 4+GameData.guanka));
								}
								for(int i=0;i<gailv_numff;i++){
									// Drift alternates sign and grows: i = 0, 1, 2, 3 gives 0,
									// -35, 70, -105, so coins fan out to both sides.
									gameBegin.addGameEffect(Effect.EFFECT_TYPE_DIAOLOU, x, y, (i%2==0?1:-1)*(i*35), 1);
								}
								
							}
							// Gem chance: a 0 to 100 roll below 60 in game_type 6, below 30
							// otherwise.
							if(kind!=EFFECT_SL_JY_00&&Library2.throwDice(0,100)<(GameBegin.game_type==6?60:30)) {
								gameBegin.addGameEffect(Effect.EFFECT_TYPE_DIAOLOU2, x, y, 0, 1);
							}
						}
						num=0;
					}
				}else if(kind==EFFECT_SL_Fever_00
						||kind==EFFECT_SL_Fever_01
						||kind==EFFECT_SL_Fever_02
						||kind==EFFECT_SL_Fever_03
						||kind==EFFECT_SL_FireArticle_00){
					// Charge and fire effects last only while GameBegin.isFever holds.
					if(!GameBegin.isFever)num=0;
				}else if(kind==EFFECT_SL_Ready_00){//跟随投石车
					// Follows the catapult position in Gamejidi every update.
					x=Gamejidi.tanGongX2;
					y=Gamejidi.tanGongY2;
					pe.setPosition(x, y);
				}else if(kind==EFFECT_NPC_BaiLongA_skill2EF){//白龙黄色效果
					// Follows its sprite only while that sprite is kind 34 and not in state 0, 6,
					// 7 or 11.
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&!(GameBegin.GameSprite[gensuiID].state==6
							||GameBegin.GameSprite[gensuiID].state==7
							||GameBegin.GameSprite[gensuiID].state==11
							||GameBegin.GameSprite[gensuiID].state==0)
							&&GameBegin.GameSprite[gensuiID].kind==34){
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}else{
						num=0;
					}
				}else if(kind==EFFECT_NPC_HuaYuan_skill3EF){//花原技能
					if(gensuiID<=-1||GameBegin.GameSprite[gensuiID].kind<0
							||GameBegin.GameSprite[gensuiID].state==0){
						num=0;
					}
				}else if(kind==EFFECT_NPC_ChiLongD_SkillEF||kind==EFFECT_NPC_BaiLong_skill_greenEf){//飞行弹道
					// The projectile moves 300 units per second, scaled by Gamezoomy and speed,
					// along jiaodu.
					x+=Library2.getAngleX(jiaodu,300*time*GameBegin.Gamezoomy*GameConfig.speed);
					y+=Library2.getAngleY(jiaodu,300*time*GameBegin.Gamezoomy*GameConfig.speed);
					// Leaving the screen by more than 50 zoomed units ends it; passing below jidiY
					// minus 20 zoomed units hits the base for shang damage.
					if(y>GameConfig.SH+50*GameBegin.temp_zoom2||x<-50*GameBegin.temp_zoom2||x>GameConfig.SW+50*GameBegin.temp_zoom2){
						num=0;
					}else if(y<Gamejidi.jidiY-20*GameBegin.temp_zoom2){//打到基地
						Gamejidi.beiattack(shang);
						num=0;
					}
					if(num>0){
						//检查碰撞
						int i=gameBegin.GameSpriteCollision(-1,0,new int[]{1005,1006,1010}, x-60*GameBegin.temp_zoom2, y-50*GameBegin.temp_zoom2, 
								120*GameBegin.temp_zoom2, 100*GameBegin.temp_zoom2);
						if(i>-1){
							gameBegin.addGameEffect(Effect.EFFECT_SL_Offset_00, x, y, 0,1);
							if(GameBegin.GameSprite[i].kind==1000||GameBegin.GameSprite[i].kind==1100||
									GameBegin.GameSprite[i].kind==1101||GameBegin.GameSprite[i].kind==1102){
								GameBegin.GameSprite[i].kind=-1;
								GameBegin.GameSprite[i].state=0;
							}
							num=0;
						}
					}
					// Rotation and position are set on every update, including the last one.
					ParticleUtil.setRotate(pe, -jiaodu-180);
					pe.setPosition(x, y);
				}else if(kind==EFFECT_NPC_MimiA_skillEF){//美米跟随
					// Ends as soon as the followed sprite is gone or leaves state 8.
					if(gensuiID<=-1||GameBegin.GameSprite[gensuiID].kind<0
							||GameBegin.GameSprite[gensuiID].state!=8){
						num=0;
					}
				}else if(kind==EFFECT_SL_Charge_00){//蓄力喵跟随
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&GameBegin.GameSprite[gensuiID].state!=0
							&&GameBegin.GameSprite[gensuiID].isPlayerXuli){
						// Restarts the particle when the sprite's byMovejiaodu differs from the
						// stored jiaodu; the effect sits 64 zoomed units ahead of the sprite along
						// that direction.
						if(jiaodu!=GameBegin.GameSprite[gensuiID].byMovejiaodu){
							pe.reset();
						}
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x+Library2.getAngleX(GameBegin.GameSprite[gensuiID].byMovejiaodu,64*GameBegin.temp_zoom2)
								,y+Library2.getAngleY(GameBegin.GameSprite[gensuiID].byMovejiaodu,64*GameBegin.temp_zoom2));
						ParticleUtil.setRotate(pe, -GameBegin.GameSprite[gensuiID].byMovejiaodu-180);
						jiaodu=GameBegin.GameSprite[gensuiID].byMovejiaodu;
					}else{
						num=0;
					}
					
				}else if(kind==EFFECT_NPC_BigLongA_skillEF){//格蕾拉攻击 绕身旋转
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&!(GameBegin.GameSprite[gensuiID].state==6
							||GameBegin.GameSprite[gensuiID].state==7
							||GameBegin.GameSprite[gensuiID].state==11
							||GameBegin.GameSprite[gensuiID].state==0)){
						// Orbits its sprite on an ellipse of 70 by 60 zoomed units with shang as
						// the angle, stepping 5 per update; below 0 it jumps to 359, e.g. 3 goes
						// to -2 and then to 359.
						x=GameBegin.GameSprite[gensuiID].x+Library2.getAngleX(shang,70*GameBegin.temp_zoom2);
						y=GameBegin.GameSprite[gensuiID].y+Library2.getAngleY(shang,60*GameBegin.temp_zoom2);
						pe.setPosition(x, y);
						shang-=5;
						if(shang<0)shang=359;
						// Any sprite the collision query returns for the box around the orbit
						// point is cleared, and the orbit continues.
						int k=gameBegin.GameSpriteCollision(-1,0,new int[]{1005,1006}, x-60*GameBegin.temp_zoom2, y-50*GameBegin.temp_zoom2, 
								120*GameBegin.temp_zoom2, 100*GameBegin.temp_zoom2);
						if(k>-1){
							gameBegin.addGameEffect(Effect.EFFECT_SL_Offset_00, x, y, 0,1);
							GameBegin.GameSprite[k].kind=-1;
							GameBegin.GameSprite[k].state=0;
						}
					}else{
						num=0;
					}
				}else if(kind==EFFECT_PC_un_02_1){//被冰
					// Ice follows its sprite while Te_bingdong is positive and the sprite is not
					// gone or in state 0, 6, 7 or 11.
					if(gensuiID<=-1||GameBegin.GameSprite[gensuiID].kind<0
							||GameBegin.GameSprite[gensuiID].state==6
							||GameBegin.GameSprite[gensuiID].state==7
							||GameBegin.GameSprite[gensuiID].state==11
							||GameBegin.GameSprite[gensuiID].state==0
							||GameBegin.GameSprite[gensuiID].Te_bingdong<=0){
						num=0;
					}else{
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}
				}else if(kind==EFFECT_PC_PeaA_skillEF||kind==EFFECT_PC_PeaC_skillEF||kind==EFFECT_PC_PeaD_skillEF){
					// With no followed sprite the effect stays put; when the followed sprite
					// disappears it detaches and lingers 0.5 seconds.
					if(gensuiID<=-1){}
					else if(GameBegin.GameSprite[gensuiID].kind<0
							||GameBegin.GameSprite[gensuiID].state==0){
						num=0.5f;
						gensuiID=-1;
					}else{
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}
					
				}else if(kind==EFFECT_PC_un_05){//每过一秒造成一次伤害
					// Damage once per whole second of remaining num: a mark fires when this
					// update's step crosses it, e.g. num 3.02 with time 0.05 passes 3; only marks
					// 10 down to 1 are checked.
					for(float xstime=10;xstime>0;xstime-=1){
						if(num>xstime&&num-time<=xstime){
							gameBegin.PlayerBoom(-shang, 1000, ParticleUtil.getCollisionRect(pe));
						}
					}
				}else if(kind==EFFECT_PC_un_06){//张牙舞爪
					gameBegin.PlayerBoom(-shang, 1001, ParticleUtil.getCollisionRect(pe));
				}else if(kind==EFFECT_PC_un_08){//每0.1秒随机落下一道闪电
					// A bolt for each 0.1-second mark crossed, at a random point in the particle's
					// collision rectangle; the new EFFECT_PC_un_07 takes shang so it deals the
					// damage itself.
					for(float xstime=10;xstime>0;xstime-=0.1f){
						if(num>xstime&&num-time<=xstime){
							Rectangle Rectangle=ParticleUtil.getCollisionRect(pe);
							int ex=Library2.throwDice((int)Rectangle.x, (int)(Rectangle.x+Rectangle.width));
							int ey=Library2.throwDice((int)Rectangle.y, (int)(Rectangle.y+Rectangle.height));
							AudioUtil.PlaySound2(AudioDef.Sound_lightning_ogg);
							int c=gameBegin.addGameEffect(EFFECT_PC_un_07, ex, ey, 0, 1);
							if(c>-1){
								GameBegin.GameEffect[c].shang=shang;
							}
						}
					}
				}
				// num is the remaining lifetime; once it reaches 0 the particle is reset and the
				// slot freed.
				num-=time;
				if(num<=0){
					pe.reset();
					kind=-1;
				}
			}else if(pe.isComplete()){
				if(kind==EFFECT_NPC_MimiD_skill_1){//蓄力喵1攻击结束后变成2攻击效果
					gameBegin.addGameEffect(Effect.EFFECT_NPC_MimiD_skill_2,x,y,0,2);
				}else if(kind==EFFECT_SL_XiangZ_01){//冰弹
					// The ice bomb hits the base for 10000 in game_type 2 while game_time is
					// positive.
					if(GameBegin.game_type==2&&GameBegin.game_time>0)Gamejidi.beiattack(10000);
				}else if(kind==EFFECT_NPC_JuShou_skill2EF||kind==EFFECT_NPC_HuaYuan_skill2EF||kind==EFFECT_NPC_EyuA_skill2EF){//结束后召唤敌人
					// Summons a random sprite from a list fixed per kind; for
					// EFFECT_NPC_EyuA_skill2EF the list depends on size, compared exactly with 1,
					// 1.1f, 1.15f and 1.2f, so callers must pass those exact values.
					int PIDs[]=null;
					if(kind==EFFECT_NPC_JuShou_skill2EF) PIDs=new int[]{0,4,7};
					else if(kind==EFFECT_NPC_HuaYuan_skill2EF) PIDs=new int[]{5,10,23};
					else if(kind==EFFECT_NPC_EyuA_skill2EF){
						if(size==1){
							PIDs=new int[]{12,2,16};
						}else if(size==1.1f){
							PIDs=new int[]{20};
						}else if(size==1.15f){
							PIDs=new int[]{25};
						}else if(size==1.2f){
							PIDs=new int[]{17};
						}
					}
					// num is passed on to addGameSprite; a new sprite starts invisible with wudi
					// 0.15 and gets an appear effect whose num is its index.
					int a=gameBegin.addGameSprite(PIDs[Library2.throwDice(0, PIDs.length-1)],-1,(int)num,(int)x,(int)y,0,0,false,true);
					if(a>-1){
						gameBegin.addGameEffect(Effect.EFFECT_SL_Appear_00, x, y, a,1);
						GameBegin.GameSprite[a].Alpha=0;
						GameBegin.GameSprite[a].wudi=0.15f;
					}
				}
				pe.reset();
				kind=-1;
			}else if(kind==EFFECT_PC_un_07&&shang>0){//闪电
				gameBegin.PlayerBoom(-shang, 1002, ParticleUtil.getCollisionRect(pe));
				shang=0;
			}
			
		}else if(kind==EFFECT_SHOW_Fever){//充能显示
			if(time1>0){
				time1-=time;
			}else{
				// After the rise and fall, once eTime reaches -30, it waits out time2, then ends
				// and lowers the counter.
				if(eTime<=eTimeMax*2){
					if(time2>0){
						time2-=time;
					}else{
						kind=-1;
						GameBegin.Effect_jibi_num--;
					}
				}
				if(eTime>eTimeMax){
					y+=eTime;
				}
				eTime--;
			}
		}else if(kind==EFFECT_TYPE_NUM||kind==EFFECT_TYPE_NUM2){//伤害数字
			if(eTime>27){
				y+=2*GameBegin.temp_zoom2;
			}else if(eTime>23){
				y+=(eTime-23)*GameBegin.temp_zoom2;
			}else if(eTime>6){
				
			}else if(eTime<=0){
				kind=-1;
			}
			eTime--;
		}else if(kind==EFFECT_TYPE_DIAOLOU4){//从空中掉落
			// Falls 2000 zoomed units per second to the ground, rests num seconds counted in
			// eTime, then flies to the corner (SW, 0) at 2000 zoomed units per second.
			z-=2000*GameBegin.temp_zoom2y*time;
			if(z<=0)z=0;
			if(eTime<num){
				eTime+=time;
			}else{
				tuchen=2;
				float jiaodu=Library2.getAngle(GameConfig.SW-x,0-y);
				float xnum=2000*GameBegin.temp_zoom2*time;
				x+=Library2.getAngleX(jiaodu, xnum);
				y+=Library2.getAngleY(jiaodu, xnum);
				// Collected when the remaining distance is at most this update's step; shang picks
				// the reward: 1000 coins, 1001 one gem, 0 to 3 that item.
				if(Library2.sqrtValue((int)x,(int)y,GameConfig.SW,0)<=xnum){
					AudioUtil.PlaySound2(AudioDef.Sound_coinspick_ogg);
					if(shang==1000){
						// Coin value starts at 20 and is raised when chongwu_item[11] is 0 or
						// more: at 2 it gives (120+10)*20/100 = 26.
						int xxjinbi=20;
						if(GameData.chongwu_item[11]>=0){
							xxjinbi=(120+GameData.chongwu_item[11]*5)*xxjinbi/100;
						}
						GameData.addmoney(xxjinbi, false);	
						GameBegin.jinbi+=xxjinbi;	
					}else if(shang==1001){
						GameData.addgem(1,false);
						GameBegin.baoshi++;	
					}else if(shang>=0&&shang<=3){
						GameData.addItem(shang, 1, false);
					}
					GameBegin.Effect_jibi_num--;
					kind=-1;
				}
			}
		}else if(kind==EFFECT_TYPE_FEINIAO){//飞鸟 时间到后撒下物品
			float xnum=1000*GameBegin.temp_zoom2*time;
			x+=Library2.getAngleX(jiaodu, xnum);
			y+=Library2.getAngleY(jiaodu, xnum);
			eTime-=time;
			if(eTime<0){
				// Drops num things: shang 10003 spawns sprites of that kind inside the play area;
				// any other shang spawns air drops starting 1000 to 1500 zoomed units high, which
				// land in 0.5 to 0.75 seconds.
				for(int i=0;i<num;i++){
					if(shang==10003){
						gameBegin.addGameSprite(10003, -1, 1, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),GameConfig.SW-(int)(50*GameBegin.temp_zoom2x)), Library2.throwDice(Gamejidi.jidiY+(int)(100*GameBegin.temp_zoom2y),GameConfig.SH-(int)(200*GameBegin.temp_zoom2y)), 0, 0, false, false);
					}else{
						
						int id=gameBegin.addGameEffect(Effect.EFFECT_TYPE_DIAOLOU4,
								Library2.throwDice(0,GameConfig.SW), 
								Library2.throwDice(Gamejidi.jidiY,GameConfig.SH-(int)(100*GameBegin.temp_zoom2y)), 1.5f,1);
						if(id>-1){
							GameBegin.GameEffect[id].shang=shang;
							GameBegin.GameEffect[id].z=Library2.throwDice((int)(1000*GameBegin.temp_zoom2y),(int)(1500*GameBegin.temp_zoom2y));
							// Item drops are drawn smaller, at size 0.8.
							if(GameBegin.GameEffect[id].shang>=0&&GameBegin.GameEffect[id].shang<=3){
								GameBegin.GameEffect[id].size=0.8f;
							}
						}
					}
				}
				GameBegin.Effect_jibi_num--;
				kind=-1;
			}
		}else if(kind==EFFECT_PC_un_10||kind==EFFECT_PC_un_12){//跟随num指定的角色
			// num holds the sprite index; the icon ends when that sprite is gone, in state 0, 6, 7
			// or 11, or its status counter has run out.
			if(GameBegin.GameSprite[(int)num].kind>=0&&!(GameBegin.GameSprite[(int)num].state==6
					||GameBegin.GameSprite[(int)num].state==7
					||GameBegin.GameSprite[(int)num].state==11
					||GameBegin.GameSprite[(int)num].state==0)){
				if(kind==EFFECT_PC_un_10){//眩晕
					if(GameBegin.GameSprite[(int)num].Te_yunxuan<=0){
						kind=-1;
					}
				}else if(kind==EFFECT_PC_un_12){//减速
					if(GameBegin.GameSprite[(int)num].Te_jiansu<=0){
						kind=-1;
					}else{
						// The slow icon tracks the sprite, with y offset by minus half the icon
						// height plus 5 zoomed units.
						x=GameBegin.GameSprite[(int)num].x;
						y=GameBegin.GameSprite[(int)num].y-GameBegin.ar_PC_un_12[0].getRegionHeight()/2+5*GameBegin.temp_zoom2;	
					}
				}
			}else{
				kind=-1;
			}
		}else if(kind==EFFECT_PC_un_11){
			// The rotating icon follows while the sprite's life is at least 2 and copies the
			// sprite's jiaodu.
			if(GameBegin.GameSprite[(int)num].kind>=0&&GameBegin.GameSprite[(int)num].state!=0
					&&GameBegin.GameSprite[(int)num].life>=2){
				jiaodu=GameBegin.GameSprite[(int)num].jiaodu;
				x=GameBegin.GameSprite[(int)num].x;
				y=GameBegin.GameSprite[(int)num].y+20*GameBegin.temp_zoom2;
			}else{
				kind=-1;
			}
		}else if(kind==EFFECT_jiangli){//放大并淡出
			// Grows by 0.1 and fades by 0.05 per call, ending after about 20 calls at about size 3
			// when it starts at 1.
			size+=0.1f;
			Alpha=(float)(Alpha-0.05);
			if(Alpha<=0){
				kind=-1;
			}
		}else if(kind==EFFECT_TYPE_DIAOLOU||kind==EFFECT_TYPE_DIAOLOU2||kind==EFFECT_TYPE_DIAOLOU3){//弹出后飞向右上角收集
			// Below 1000 eTime is the arc: y changes by (eTimeMax/2 - eTime)*42 zoomed units per
			// call, up before half the flight and down after; eTimeMax 0.8 starts at 16.8 and
			// reaches 0 at eTime 0.4, while x drifts num/100 zoomed units per call.
			if(eTime<1000){
				x+=num*GameBegin.temp_zoom2/100;
				y+=(eTimeMax/2-eTime)*42*GameBegin.temp_zoom2;
				eTime+=time;
				// Landing comes after 1.07 times the flight time, or from 0.95 times on with a 10
				// in 100 chance per call; eTime jumps to 1000 as a marker and the drop moves to
				// layer 1.
				if(eTime>eTimeMax*1.07f){
					eTime=1000;
					tuchen=1;
				}else if(eTime>eTimeMax*0.95f&&Library2.throwDice(0,99)<10){
					eTime=1000;
					tuchen=1;
				}
			}else if(eTime<1000.5f){
				eTime+=time;
			}else{
				tuchen=2;
				float jiaodu=Library2.getAngle(GameConfig.SW-x,0-y);
				float xnum=2000*GameBegin.temp_zoom2*time;
				x+=Library2.getAngleX(jiaodu, xnum);
				y+=Library2.getAngleY(jiaodu, xnum);
				if(Library2.sqrtValue((int)x,(int)y,GameConfig.SW,0)<=xnum){
					switch(kind){
					case EFFECT_TYPE_DIAOLOU:{
						// Same coin bonus as for air drops.
						int xxjinbi=20;
						if(GameData.chongwu_item[11]>=0){
							xxjinbi=(120+GameData.chongwu_item[11]*5)*xxjinbi/100;
						}
						GameData.addmoney(xxjinbi, false);	
						GameBegin.jinbi+=xxjinbi;	
						break;
					}
					case EFFECT_TYPE_DIAOLOU2:
						GameData.addgem(1,false);
						GameBegin.baoshi++;	
						break;
					case EFFECT_TYPE_DIAOLOU3:
						// Item 47 raises chongwu_shiwu and GameAddItem[28][1] instead of going
						// through addItem.
						if(shang==47){
							GameData.chongwu_shiwu++;
							GameData.GameAddItem[28][1]++;
						}else{
							GameData.addItem(shang, 1, false);
						}
						break;
					}
					AudioUtil.PlaySound2(AudioDef.Sound_coinspick_ogg);
					GameBegin.Effect_jibi_num--;
					kind=-1;
				}
			}
		}
	}
	
}
