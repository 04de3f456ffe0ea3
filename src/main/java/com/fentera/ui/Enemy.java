/*
 * Maps a numeric enemy kind to its atlas image and to a coarser type group, and draws one enemy as
 * a touchable button with a shadow and, when not shown, a clock on top. Each instance keeps only a
 * row index into GameData.Emeny. Column 0 of that row gives the kind and column 1 decides whether
 * the enemy is shown, and both are read afresh on every call. initialize must run before paint or
 * onTouchEvent, because it builds the button, shadow and clock views and records the unscaled
 * width that paint uses to centre the button on x.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;

public class Enemy
{
	/**
	 * Name prefix for the button; initialize appends the row index, so index 3 gives
	 * "enemyButton3" and each enemy's button gets its own name.
	 */
	public static final String enemyButtonStr = "enemyButton";
	/**
	 * Region picked in initialize through getEnemy; it stays null when the row's kind has no case
	 * in that switch.
	 */
	TextureAtlas.AtlasRegion enemyAtlasRegion;
	
	CCButton enemyButton;

	public CCImageView imgShadow;
	public CCImageView imgClock;
 
	/**
	 * Row index into GameData.Emeny, set by initialize or setId and read by getEnemyKind,
	 * getEnemyType and isShow.
	 */
	int id;

	/**
	 * Button width taken once in initialize, before any scale is applied; both paint methods
	 * multiply it by the current scale to find the left edge.
	 */
	float width;

	/**
	 * Type codes returned by getEnemyType, numbered 0 to 14; each one groups one or more kinds.
	 */
	final int enemy_Type_DDL = 0;// 单刀龙
	final int enemy_Type_DMN = 1;// 巡逻鸟
	final int enemy_Type_GDS = 2;// 耗子兵
	final int enemy_Type_BLM = 3;// 猫咪宝
	final int enemy_Type_JCL = 4;// 超级龙
	final int enemy_Type_YDPX = 5;// 泳动螃蟹
	final int enemy_Type_DanDanL = 6;// 蛋蛋龙
	final int enemy_Type_JSL = 7;// 巨鼠龙
	final int enemy_Type_WDDJG = 8;// 邪恶喵咪兵
	final int enemy_Type_SQJE = 9;// 大恐龙
	final int enemy_Type_FKJK = 10;//蜂扩加扩
	final int enemy_Type_BBLlan = 11;// 雪人龙
	final int enemy_Type_DXY = 12;// 熔岩兽
	final int enemy_Type_DYL = 13;//蟹酱
	final int enemy_Type_HYL = 14;//爆炸牛
	
	/**
	 * Looks up the region for a kind directly, with no instance needed, using the same table as
	 * getEnemy. A kind with no case, such as 11, 13 or 18, leaves texture null, prints a console
	 * line and returns null. Kinds 34, 35 and 36 share one region, and 39 reuses the region of
	 * kind 0.
	 */
	public static TextureAtlas.AtlasRegion getEnemtByKind(int kind)
	{
		TextureAtlas.AtlasRegion texture = null;
		switch (kind)
		{
		case 0:// 普通龙1 甲龙 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongA_png);
  			break;
		case 1:// 普通龙2 bossB 收割机銮
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongB_png);
			break;
		case 2:// 普通龙3 三角龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongC_png);
 			break;
		case 3:// 普通龙4 巨角龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongD_png);
			break;
			
		case 4:// 巡逻鸟1 暴扭A
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoA_png);
			break;
		case 5:// 巡逻鸟2 暴钮B
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoB_png);
			break;
		case 6:// 巡逻鸟3 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoC_png);
			break;
			
		case 7:// 普通小鼠兵1 小鸡小鸡A 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseA_png);
			break;
		case 8:// 经比B
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseB_png);
			break;
		case 46:// 手雷兵 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseC_png);
			break;
		case 9:// 火箭兵 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiA_png);
			break;
		case 10:// 毒海舟 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiB_png);
			break;
		case 12://金牛蓝
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiC_png);
			break;
		case 25://金牛蓝
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiD_png);
			break;
			
		case 14:// 小粉龙 bossA
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongA_png);
			break;
		case 15:// 小紫龙 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongB_png);
			break;
		case 16:// 小白龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongC_png);
			break;
		case 17:// 翻车龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongD_png);
			break;
	
			
		case 19://螃蟹A  动
				texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieA_png);
 			break;
		case 20://螃蟹B  霸释
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieB_png);
 		break;
		case 21://螃蟹C  暴释
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieC_png);
 		break;
		case 61:
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_BigXieA_png);
			break;
			
		case 23://蛋蛋龙A 
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DDlongA_png);
		break;
			case 24://蛋蛋龙B
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DDlongB_png);
		break;
		
		case 26:// 巨兽
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_JuShou_png);
			break;
		case 28:// 金刚豚
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_JinGang_png);
			break;
		case 30:// 鳄鱼
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_Eyu_png);
			break;
		case 32:// 大头龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BigLong_png);
			break;
		case 34:// 雪人龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 35:// 雪人龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 36:// 雪人龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 39:
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongA_png);
			break;	
		case 41:
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_DuYeA_png);
			break;	
		case 44:
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_HuaYuan_png);
			break;	
			
		}
		
		if (texture==null) {
			System.out.println("kind = "+kind+" null");
		}
		return texture;
	}
	/**
	 * Same table as getEnemtByKind, but the kind is first read from column 0 of row id, so the
	 * argument is a row index rather than a kind. The console line for a missing region includes
	 * both the row and the kind.
	 */
	public TextureAtlas.AtlasRegion getEnemy(int id)
	{
		
		TextureAtlas.AtlasRegion texture  = null;
		int kind = GameData.Emeny[id][0];

		switch (kind)
		{
		case 0:// 普通龙1 甲龙 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongA_png);
  			break;
		case 1:// 普通龙2 bossB 收割机銮
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongB_png);
			break;
		case 2:// 普通龙3 三角龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongC_png);
 			break;
		case 3:// 普通龙4 巨角龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongD_png);
			break;
			
		case 4:// 巡逻鸟1 暴扭A
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoA_png);
			break;
		case 5:// 巡逻鸟2 暴钮B
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoB_png);
			break;
		case 6:// 巡逻鸟3 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoC_png);
			break;
			
		case 7:// 普通小鼠兵1 小鸡小鸡A 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseA_png);
			break;
		case 8:// 经比B
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseB_png);
			break;
		case 46:// 手雷兵 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseC_png);
			break;
		case 9:// 火箭兵 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiA_png);
			break;
		case 10:// 毒海舟 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiB_png);
			break;
		case 12://金牛蓝
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiC_png);
			break;
		case 25://金牛蓝
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiD_png);
			break;
			
		case 14:// 小粉龙 bossA
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongA_png);
			break;
		case 15:// 小紫龙 
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongB_png);
			break;
		case 16:// 小白龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongC_png);
			break;
		case 17:// 翻车龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongD_png);
			break;
	
		case 19://螃蟹A  动
				texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieA_png);
 			break;
		case 20://螃蟹B  霸释
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieB_png);
 		break;
		case 21://螃蟹C  暴释
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieC_png);
 		break;
		case 61:
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_BigXieA_png);
			break;
			
		case 23://蛋蛋龙A 
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DDlongA_png);
				
		break;
			case 24://蛋蛋龙B
			texture =  ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DDlongB_png);
		break;
		
		case 26:// 巨兽
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_JuShou_png);
			break;
		case 28:// 金刚豚
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_JinGang_png);
			break;
		case 30:// 鳄鱼
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_Eyu_png);
			break;
		case 32:// 大头龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BigLong_png);
			break;
		case 34:// 雪人龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 35:// 雪人龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 36:// 雪人龙
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 39:
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongA_png);
			break;	
		case 41:
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_DuYeA_png);
			break;	
		case 44:
			texture = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_HuaYuan_png);
			break;	
			
		}
		
		
		if (texture==null) {
			System.out.println("id"+id+"kind = "+kind+" null");

		}
		
		return texture;
	
	}
	
	
	/**
	 * Reads the table on each call, so a change to the row or to id shows up at once.
	 */
	public int getEnemyKind()
	{
		int kind=GameData.Emeny[id][0];
		return kind;
	}
	
	/**
	 * Collapses kinds into the type codes above. Several kinds share a code, e.g. kind 25 and
	 * kinds 9, 10 and 12 all give 3. Kinds that have a region in getEnemy but no case here, such
	 * as 35, 36, 46 is covered but 61 is not, fall through and return -1, as does any unknown
	 * kind.
	 */
	public int getEnemyType()
	{
		int kind=GameData.Emeny[id][0];
		int type = -1;
		switch (kind)
		{
		case 0:// 普通龙1 甲龙 
		case 1:// 普通龙2 bossB 收割机銮
		case 2:// 普通龙3 三角龙
		case 3:// 普通龙4 巨角龙
			type= enemy_Type_DDL;
			break;
		case 4:// 巡逻鸟1 暴扭A
		case 5:// 巡逻鸟2 暴钮B
		case 6:// 巡逻鸟3 
			type= enemy_Type_DMN;
			break;
			
		case 7:// 普通小鼠兵1 小鸡小鸡A 
		case 8:// 经比B
		case 46:// 手雷兵 
			type= enemy_Type_GDS;
			break;
		//9,10,12 没整,整一个型的
		case 25:// 火箭兵 
		case 9:// 历海鸟 
		case 10:// 毒海舟 
		case 12://金牛蓝
			type= enemy_Type_BLM;
 			break;
		case 14:// 小粉龙 bossA
		case 15:// 小紫龙 
		case 16:// 小白龙
		case 17:// 翻车龙
			type= enemy_Type_JCL;
 			break;

			
		case 19://螃蟹A  动
		case 20://螃蟹B  霸释
		case 21://螃蟹C  暴释
			type= enemy_Type_YDPX;
 			break;
			
			
		case 23://蛋蛋龙A 
		case 24://蛋蛋龙B
			type= enemy_Type_DanDanL;
 		break;
		
		case 26:// 巨兽
			type= enemy_Type_JSL;
 			break;
		case 28:// 金刚豚
			type= enemy_Type_WDDJG;
 			break;
		case 30:// 鳄鱼
			type= enemy_Type_SQJE;
 			break;
		case 32:// 大头龙
			type= enemy_Type_FKJK;
 			break;
		case 34:// 雪人龙
			type= enemy_Type_BBLlan;
 			break;
		case 39:// 迪亚哥
			type= enemy_Type_DXY;
 			break;
		case 41:// 维尔索
			type= enemy_Type_DYL;
 			break;	
		case 44:
			type= enemy_Type_HYL;
 			break;
		}
			return type;
	}
	

	public Enemy()
	{

	}
	
	public int getId()
	{
		return id;
	}
	
	public float getWidth()
	{
		return  width;
	}

	/**
	 * The module is registered as the button's touch listener, so button touches reach it. The
	 * button is built from the region that getEnemy found for row i, and its width is stored
	 * before paint ever sets a scale.
	 */
	public void initialize(com.fentera.GameEngine.Module module, int i)
	{
		id = i;
		enemyAtlasRegion = getEnemy(i); 
 		
		TextureAtlas.AtlasRegion texture = ResourceManager.getAtlasRegion(CocoUIDef.character_cshadow_png);
		imgShadow = new CCImageView("vegShadow", texture);
		
		 texture = ResourceManager.getAtlasRegion(CocoUIDef.character_clock_png);
		imgClock = new CCImageView("vegclock", texture);
 
		enemyButton = new CCButton(enemyButtonStr+i, enemyAtlasRegion);
		enemyButton.addUITouchListener(module);
		width = enemyButton.getWidth();
	}

	/**
	 * A value above zero in column 1 means shown; zero or a negative value makes paint dim the
	 * button and draw the clock.
	 */
	public boolean isShow()
	{
		return GameData.Emeny[id][1] > 0;
	}

	public void onTouchEvent(MotionEvent e)
	{
		enemyButton.onTouchEvent(e);
	}

	/**
	 * Draws the shadow, then the button, then the clock, so each later image covers the earlier
	 * ones. Only the button is scaled: left edge x - width/2*scale keeps it centred on x, e.g.
	 * width 100 and scale 0.8 put the edge at x - 40. The shadow and clock are centred with their
	 * own unscaled widths. Nothing is drawn before initialize has built the button.
	 */
	public void paint(float x, float y,float scaleToTow)
	{
		if (enemyButton != null)
		{
			imgShadow.setWorldXY(x - imgShadow.getWidth() / 2, y);
			imgShadow.paint();

			// Alpha is set on every frame in both branches because the button keeps its last
			// alpha.
			if (!isShow())
				enemyButton.setAlpha(0.5f);
			else
				enemyButton.setAlpha(1f);

			enemyButton.setScaleX(scaleToTow);
			enemyButton.setScaleY(scaleToTow);
			enemyButton.setWorldXY(x - getWidth() / 2 * scaleToTow, y);
			enemyButton.paint();

			if (!isShow())
			{
				imgClock.setWorldXY(x - imgClock.getWidth() / 2, y);
				imgClock.paint();
			}
		}
	}

	/**
	 * A second way to draw, with no shadow or clock, where the button fades and shrinks by the
	 * same amount as it moves away from the horizontal screen centre. The fourth argument is not
	 * read. With scale 1 and x 150 pixels from centre, the factor is 1 - 150*0.002 = 0.7, used for
	 * alpha, both scales and the centring offset.
	 */
	public void paint(float x, float y,float scale,int i)
	{
		if (enemyButton != null)
		{ 
			// fade and shrink with distance from the screen centre, capped at 400
			int matLength =Math.abs(GameConfig.SW /2-(int)x); 
		    // The cap limits the reduction to 400*0.002 = 0.8, so with scale 1 the factor never
		    // drops below 0.2.
		    if (matLength>400) {
				matLength =400;
			}
			enemyButton.setAlpha(scale-matLength*0.002f);
			enemyButton.setScaleX(scale-matLength*0.002f);
			enemyButton.setScaleY(scale-matLength*0.002f);
 			enemyButton.setWorldXY(x - getWidth() / 2 * (scale-matLength*0.002f), y);
			enemyButton.paint();
		}
	}

	/**
	 * Changes only the row that later reads use; the button image and width chosen in initialize
	 * stay as they were.
	 */
	public void setId(int id)
	{
		this.id = id;
	}

}
