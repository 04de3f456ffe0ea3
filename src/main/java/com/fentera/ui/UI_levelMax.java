/*
 * Shows a popup that, on confirm, charges gems and raises the level in slot 2 of one
 * GameData.player_beibao row by a random jump, capped at MaxLevel. initialize works out the price
 * once, from that row's type code in slot 1, its current level and the star count given to the
 * constructor. The confirm handler then reuses that price. getLevelupNum picks one of five dice
 * tables by the row's current level band to get the jump. Every closing path hands control back
 * with GameManager.ChangeModule(null).
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_levelMax extends com.fentera.GameEngine.Module{
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Upper bound for a level after a jump; the confirm handler clamps to it instead of refusing
	 * the roll.
	 */
	static int MaxLevel=50;
	UI_Farm_chakan from;
	
	private CCLabelAtlas priceLabelAtlas;
	int price;
	
	//几率
	int[][]probability01={{0,19},{20,59},{60,74},{75,88},{89,91},{92,94},{95,96},{97,98},{99,99}};
	/**
	 * Each table serves one ten-level band and splits the die roll 0..99 into nine inclusive
	 * ranges with no gaps, so any roll in that span matches a row; row i selects levelupnum[i].
	 */
	int[][]probability02={{0,19},{20,59},{60,75},{76,89},{90,92},{93,95},{96,97},{98,98},{99,99}};
	int[][]probability03={{0,21},{22,61},{62,76},{77,90},{91,93},{94,96},{97,97},{98,98},{99,99}};
	int[][]probability04={{0,20},{21,60},{61,77},{78,93},{94,95},{96,96},{97,97},{98,98},{99,99}};
	int[][]probability05={{0,20},{21,60},{61,77},{78,93},{94,95},{96,96},{97,97},{98,98},{99,99}};
	/**
	 * Jump sizes indexed by the matching probability row; in every table the last row is the
	 * single roll 99, giving a jump of 10.
	 */
	int[]levelupnum={2,3,4,5,6,7,8,9,10};
	int[][]level={{1,10},{11,20},{21,30},{31,40},{41,50}};
	int id;
	/**
	 * Star count from the constructor, read only by getNumByStars.
	 */
	int starts;
	
	/**
	 * Rolls the die and picks the table for the row's current level band, then returns the jump of
	 * the first range holding the roll. Example at level 15: a roll of 65 falls in probability02
	 * row {60,75}, index 2, so the jump is 4.
	 */
	public int getLevelupNum(){
		int randomNum=Library2.throwDice(0,99);
		int jump=0;
		int _level=GameData.player_beibao[id][2];
		int[][]p=null;
		if(_level>=1 && _level<=10)
			p=probability01;
		else  if(_level>=11 && _level<=20)
			p=probability02;
		else  if(_level>=21 && _level<=30)
			p=probability03;
		else  if(_level>=31 && _level<=40)
			p=probability04;
		else  if(_level>=41 && _level<=50)
			p=probability05;

		for(int i=0;i<p.length;i++){
			if(randomNum>=p[i][0] && randomNum<=p[i][1]){		
				jump=levelupnum[i];
				break;
			}
		}		
		return jump;
	}
	
	
	
	/**
	 * Maps stars 1 to 4 onto the price factor 1, 1.5, 2 or 3; any other value gives 0, which makes
	 * getpriceofDiamond return 0.
	 */
	public float getNumByStars(){
		float num=0;
		switch (starts) {
		case 1:
			num=1;
			break;
		case 2:
			num=(float) 1.5;
			break;
		case 3:
			num=2;
			break;
		case 4:
			num=3;
			break;
		default:
			break;
		}
		return num;
	}
	
	/**
	 * 获得升级的价格
	 */
	public int getpriceofDiamond(int idx){
		// The price grows with the square of the next level: ceil(((L+1)^2+3)*factor) for type
		// code 1000, otherwise ceil((0.6*(L+1)^2+1.8)*factor). Example with level 9, 2 stars and
		// another type: (60+1.8)*1.5 = 92.7, rounded up to 93.
		int g=0;
		if(GameData.player_beibao[idx][1]==1000)
			g=(int) Math.ceil((1* Math.pow((GameData.player_beibao[idx][2]+1), 2)+3)*getNumByStars());
		else
			g=(int) Math.ceil((0.6*Math.pow((GameData.player_beibao[idx][2]+1), 2)+1.8)*getNumByStars());
		// The charge is capped at 1000 gems. Type 1000 at level 31 with 4 stars reaches this:
		// (1024+3)*3 = 3081.
		if(g>1000)
			g=1000;
		return g;
	}
	
	/**
	 * 
	 * @param idx 植物背包的id
	 */
	public UI_levelMax(UI_Farm_chakan from,int idx,int _starts){
		// idx selects the GameData.player_beibao row whose level this popup raises; from supplies
		// the close control handed to the tutorial after confirm.
		this.id=idx;
		starts=_starts;
		this.from=from;
	}
	
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		
		// ui is created here and used unguarded by initialize, paint and release, so this must run
		// first.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_levelmax_json));
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		
		backAtlasRegion =ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		priceLabelAtlas=(CCLabelAtlas) ui.getComponent(UIStr.json_levelMax_diamond_num188);
		// While tutorial step 4 has not begun, the price is forced to 0, so the label shows 0.
		price=getpriceofDiamond(id);
		if(!Jiaoxue.instance().isbegin(4))
			price=0;
		priceLabelAtlas.setNumber(String.valueOf(price));
		
		CCButton ccButton=(CCButton) ui.getComponent(UIStr.json_levelMax_button_confirm18);
		// Hands the confirm button to tutorial sequence 4.
		Jiaoxue.instance().next(4, 4, ccButton);
		
		return false;
	}

	@Override
	public void run() {
	}

	@Override
	public void paint() {
		// A scale of screen size over region size plus 1 makes the dark backdrop one region larger
		// than the screen. Together with the -30 zoomed offset, this makes it overhang every edge.
		DrawUtil.draw(backAtlasRegion,-30*GameConfig.f_zoom,-30*GameConfig.f_zoom,0,0,
				(float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1,(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1,0,false,false);
		ui.paint();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		//返回键
		if(keyCode==4 && Jiaoxue.instance().isjiaoxue()==false){
			// Key code 4 is the Android back key; it closes the popup only when no tutorial is
			// running.
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component uiLabel, MotionEvent event) {
		System.out.println(uiLabel.getName());
		
		if(event.isUiACTION_UP(uiLabel, UIStr.json_levelMax_button_confirm18)){
			System.out.println("confirm");
			// Having less than the price is refused. A refused tap only clicks, but it still
			// closes the popup below.
			if(GameData.getgem()<price && Jiaoxue.instance().isbegin(4))
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			else{
				System.out.println(GameData.getgem());
				// Gems are deducted only once tutorial step 4 has begun, which matches the zero
				// price shown before it.
				if(Jiaoxue.instance().isbegin(4))
					GameData.addgem(-price,false);
				System.out.println(GameData.getgem());
				
				
				int jumpNum=getLevelupNum();
				
				// Example: level 48 with a jump of 5 gives 53, which is above MaxLevel, so the
				// level is set to 50.
				if(GameData.player_beibao[id][2]+jumpNum<=MaxLevel)
					GameData.player_beibao[id][2]+=jumpNum;
				else
					GameData.player_beibao[id][2]=MaxLevel;

				UI_Farm_chakan.level=true;
				
				GameData.setrenwu(1,GameData.getrenwu(1)+1,true);//统计升级的次数

				// The "jump" entry records the resulting level, not the rolled jump.
				String[] p1={"jump="+GameData.player_beibao[id][2]};
				Platform.platform.collectUserData("fastUpgrade",p1);//一键升级

				String[] p2={"item=JiSuShengJi"};
				Platform.platform.collectUserData("propUsed",p2);//使用道具
				
				GameData.mandi(11,"JiSuShengJi");//满地主线指引
				
				UI_Farm_chakan.levelupfordiamond=true;
				
				String[] p3={"baoshi="+price};
				Platform.platform.collectUserData("JiSuShengJiBaoShi",p3);//使用道具所耗的宝石
					
				AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
			}
			// Runs on both the refused and the accepted path. It advances the tutorial with the
			// parent's close control before the popup is removed.
			Jiaoxue.instance().next(4, 5, from.close);
			GameManager.ChangeModule(null);
		}else if(event.isUiACTION_UP(uiLabel, UIStr.json_levelMax_button_close088)){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			System.out.println("close");
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void release() {
		// Releases the three sounds and the shared atlas registered in loadAssetManager.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

}
