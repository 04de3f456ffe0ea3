/*
 * Runs one singleton guided step sequence drawn over the game. begin picks a sequence id from the
 * JX table and sets step 0. next advances only when the caller names the current id and step, and
 * end clears the id and saves the finished flag. Each step goes through init, which reads the
 * step's row (text key, animation name, banner Y), builds the label, the optional centred
 * animation and the pointer, and limits touch to one named control. paint calls run each frame to
 * move the animations and then draws them; both do nothing while jiaoxueID is negative.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.TextBox;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabel;

public class Jiaoxue extends com.fentera.GameEngine.Module{

	private static Jiaoxue instance = new Jiaoxue();

	public static Jiaoxue instance() {
		return instance;
	}

//	全局变量 
	public int jiaoxueID = -1;
	/**
	 * Current row within JX[jiaoxueID]; it is set to 0 by begin, incremented by next, and reset to
	 * -1 by end.
	 */
	public int jiaoxue_index = -1;
	/**
	 * Frame counter, reset at each step and incremented by run; paint uses it to pulse the button
	 * overlay.
	 */
	public int jiaoxue_icoke =0;
	/**
	 * Set by the first init, so the atlas regions and the two shared spines are fetched only once;
	 * loadAsset also checks it to skip queuing the assets again.
	 */
	public boolean isload = false;
	
	/**
	 * Time in milliseconds when the current step began; paint waits 1000 ms after this before
	 * drawing the idle pointer.
	 */
	public long jiaoxue_time = -1;
	
	public TextureAtlas.AtlasRegion ar_black_bg01;
	public TextureAtlas.AtlasRegion ar_gamebg_02;
	public TextureAtlas.AtlasRegion ar_help_bg01;
	public TextureAtlas.AtlasRegion ar_cover_button01;
	
	public boolean islabel = false;
	public CCLabel label;
	/**
	 * Banner Y in screen pixels, taken from the row's third column scaled by f_zoomy, then shifted
	 * away from the hand.
	 */
	public float labelY = 0;
	
	public boolean isspine = false;
	
	
	/**
	 * spine speaks beside the banner, spine2 is the pointer, and spine3 is the per-step overlay,
	 * rebuilt in each step that names an animation.
	 */
	public SpineUtil spine;
	public SpineUtil spine2;
	public SpineUtil spine3;
	
	
	public boolean isbutton = false;
	
	public boolean ishand = false;
	/**
	 * The flip flags mirror the pointer near the right or bottom edge. handX and handY are -1 when
	 * there is no pointer.
	 */
	public boolean ishand_flipX = false;
	public boolean ishand_flipY = false;
	public int handX = -1;
	public int handY = -1;
	
//	初始化 
	private void init(int[] handpos,String button){
		// Sets up the step at jiaoxueID and jiaoxue_index, so callers must set both first because
		// every JX lookup below uses them.
		if(!isload){
			isload = true;
			ar_black_bg01 = ResourceManager.getAtlasRegion(OtherImageDef.help_black_bg01_png);
			ar_gamebg_02 = ResourceManager.getAtlasRegion(OtherImageDef.help_gamebg_02_png);
			ar_help_bg01 = ResourceManager.getAtlasRegion(OtherImageDef.help_help_bg01_png);
			ar_cover_button01 = ResourceManager.getAtlasRegion(OtherImageDef.help_cover_button01_png);
			spine = new SpineUtil();
			spine2 = new SpineUtil();
			
			spine2.init(SpineDef.spine_htp2_json, SpineDef.htp2_atk1);
			spine.init(SpineDef.spine_PC_Gourd_json, SpineDef.PC_Gourd_speak);
		}
		jiaoxue_icoke = 0;
		// Before each step, resets the Gamejidi tanGong and xuli fields and frees its held effect,
		// except at step 1 of JX07, where the earlier state is kept.
		if( !(jiaoxueID==JX07 && jiaoxue_index==1) ){
			Gamejidi.tanGongState = 0;
			Gamejidi.tanGongX2 = Gamejidi.tanGongX;
			Gamejidi.tanGongY2 = Gamejidi.tanGongY;
			Gamejidi.tanGongjiaodu = 270;
			Gamejidi.xuliMUN = 0;
			Gamejidi.isxuli = false;
			// An effect id of -1 means no effect is held. Otherwise the GameBegin.GameEffect slot
			// is reset and its kind set to -1 before the id is dropped.
			if(Gamejidi.xuliEffectId>-1){
				GameBegin.GameEffect[Gamejidi.xuliEffectId].pe.reset();
				GameBegin.GameEffect[Gamejidi.xuliEffectId].kind = -1;
				Gamejidi.xuliEffectId = -1;
			}
		}
		
		// Touch is cleared and then enabled for a single name: the given button, or a fixed name
		// when there is none.
		CCButton.clearTouchAble();
		if(button==null||button.equals("")){
			isbutton = false;
			CCButton.addTouchAble("111111");
		}else{
			isbutton = true;
			CCButton.addTouchAble(button);
		}
		
		if(handpos==null){
			ishand = false;
			handX = -1; 
			handY = -1;
		}else{
			ishand = true;
			handX = handpos[0];
			handY = handpos[1];
			// Example: with f_zoomx 1 and SW 1280, a hand at x 1200 is past 1180, so the pointer
			// is mirrored. The same 100-pixel margin is tested against SH for Y.
			if(handX>GameConfig.SW-GameConfig.f_zoomx*100){
				ishand_flipX = true;
			}else{
				ishand_flipX =false;
			}
			if(handY>GameConfig.SH-GameConfig.f_zoomx*100){
				ishand_flipY = true;
			}else{
				ishand_flipY =false;
			}
		}
		
		// An empty text key in column 0 means this step shows no banner or label.
		if(!JX[jiaoxueID][jiaoxue_index][0].equals("")){
			
			// Example: row Y "200" with f_zoomy 1.5 gives 300. The loop then lowers labelY by
			// 20*f_zoomy at a time while handY lies within the banner height plus 30*f_zoom. If
			// labelY ends up negative, it falls back to the vertical centre.
			labelY = Integer.parseInt(JX[jiaoxueID][jiaoxue_index][2])*GameConfig.f_zoomy;
			while(handY>labelY && handY<labelY+ar_help_bg01.getRegionHeight()*GameConfig.f_zoom+30*GameConfig.f_zoom){
				labelY = labelY-20*GameConfig.f_zoomy;
			}
			if(labelY<0)
			labelY = GameConfig.SH/2 - ar_help_bg01.getRegionHeight()*GameConfig.f_zoom/2;
			
			islabel = true;
			TextBox textBox = new TextBox();
			textBox.setTextAlign(TextBox.LEFT);
			textBox.setString(LangUtil.getLangString(JX[jiaoxueID][jiaoxue_index][0]));
			textBox.setBoxSize((int)(GameConfig.SW-130*GameConfig.f_zoom), (int) (100*GameConfig.f_zoomy));
			textBox.setDefaultColor(0xffffffff);
			// The box is first given a 100*f_zoomy height so the text can be measured, then
			// resized to the measured height so the label can be centred on the banner.
			textBox.height();
			textBox.setBoxSize((int)(GameConfig.SW-130*GameConfig.f_zoom), (int) textBox.height());
			
			label = new CCLabel("01", textBox);
			label.setX(130*GameConfig.f_zoom);
			label.setY(labelY + ar_help_bg01.getRegionHeight()*GameConfig.f_zoom/2 - textBox.height()/2);
		}else{
			islabel = false;
		}
		
		// A non-empty column 1 names an animation in the htp spine file. A new spine3 is built for
		// it, and next refuses to advance until that animation completes.
		if(!JX[jiaoxueID][jiaoxue_index][1].equals("")){
			isspine = true;
			spine3 = new SpineUtil();
			spine3.init(SpineDef.spine_htp_json, JX[jiaoxueID][jiaoxue_index][1]);
		}else{
			isspine = false;
		}
		// The pointer plays atk2 at step 5 of JX08 and atk1 otherwise. When no hand position was
		// given, atk5 replaces either one.
		if(jiaoxueID==JX08&&jiaoxue_index==5){
			spine2.setAction(SpineDef.htp2_atk2,true,null);
		}else{
			spine2.setAction(SpineDef.htp2_atk1,true,null);
		}
		if(!ishand){
			spine2.setAction(SpineDef.htp2_atk5,true,null);
		}
		jiaoxue_time = System.currentTimeMillis();
		
	}
	
//	开始 
	public boolean begin(int id,int[] handpos,String button){
		// Starts only if GameData still flags id and no sequence is running; otherwise it returns
		// false. The start and end of JX05 are also reported through Platform.collectUserData.
		if(GameData.isjiaoxue[id] && jiaoxueID<0){
			jiaoxueID = id;
			jiaoxue_index = 0;
			init(handpos,button);
			if(id==JX05){
				String[] arr = { "item=" + "JinRuNongChangJiaoXue"};
				Platform.platform.collectUserData("propUsed", arr);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Index 99999 is larger than any row count in JX, so the running-step test never holds, and
	 * the result depends only on the GameData flag for id.
	 */
	public boolean isbegin(int id){
		return isbegin(id,99999);
	}
	
	/**
	 * True when sequence id is finished, or when it is running and already past index. Example:
	 * running at step 3, index 2 gives true and index 3 gives false.
	 */
	public boolean isbegin(int id,int index){
		if(!GameData.isjiaoxue[id]||(jiaoxueID==id&&jiaoxue_index>index)){
			return true;
		}
		return false;
	}
	
	public boolean isjiaoxue(){
		if(jiaoxueID>-1){
			return true;
		}
		return false;
	}
	
	
//	结束 
	private void end(){
		// Marks id done and saves GameData. It then clears the id, the step and the display flags
		// so paint and run go idle; jiaoxueID is cleared only after its last use as an index.
		GameData.isjiaoxue[jiaoxueID] = false;
		if(jiaoxueID==JX05){
			String[] arr = { "item=" + "ENDRuNongChangJiaoXue"};
			Platform.platform.collectUserData("propUsed", arr);
		}
		jiaoxueID = -1;
		jiaoxue_index = -1;
		ishand = false;
		islabel = false;
		isbutton = false;
		
		CCButton.clearTouchAble();
		
		GameData.getInstance().save();
	}
	
//	加载 资源 
	public void loadAsset(){
		// Queues the help atlas and two spine files; init later fetches them through
		// ResourceManager and SpineUtil.
		if(!isload){
			ResourceManager.addTextureAtlas(OtherImageDef.helpTexture_atlas);

			SpineData.load(SpineDef.spine_htp2_json);
			SpineData.load(SpineDef.spine_PC_Gourd_json);
		}
	}
	
	public boolean next(int id,int index,CCButton button){
		// Example: a button at x 100 with width 40 gives a hand x of 120, its centre. A null
		// button means no pointer and no touch restriction by name.
		if(button==null){
			return next(id,index,(int[])null,null);
		}
		return next(id,index,new int[]{(int) (button.getX()+button.getWidth()/2),(int)(button.getY()+button.getHeight()/2)},button.getName());
	}
	
//	下一步 
	public boolean next(int id,int index,int[] handpos,String button){
		// While the overlay animation is still playing, next is refused even when the id and step
		// match.
		if(isspine){
			if(!spine3.isComplete()){
				return false;
			}
		}
		// Only the exact current id and step advance, so repeated or stale calls return false.
		// Moving past the last row calls end instead of init.
		if(jiaoxueID==id&&jiaoxue_index==index){
			jiaoxue_index++;
			if(jiaoxue_index>=JX[id].length){
				end();
			}else{
				init(handpos,button);
			}
			return true;
		}
		return false;
	}
	
	
	/**
	 * Sequence ids, each used as the first index into JX.
	 */
	public final static int JX01 = 0;
	public final static int JX02 = 1;
	public final static int JX03 = 2;
	public final static int JX04 = 3;
	public final static int JX05 = 4;
	public final static int JX06 = 5;
	public final static int JX07 = 6;
	public final static int JX08 = 7;
	public final static int JX09 = 8;
	public final static int JX10 = 9;
	public final static int JX11 = 10;
	public final static int JX12 = 11;
	public final static int JX13 = 12;
	public final static int JX14 = 13;
	public final static int JX15 = 14;
	public final static int JX16 = 15;
	public final static int JX17 = 16;
	
	public final static int JX_B01 = 0;
	public final static int JX_B02 = 1;
	public final static int JX_B03 = 2;
	public final static int JX_B04 = 3;
	public final static int JX_B05 = 4;
	public final static int JX_B06 = 5;
	public final static int JX_B07 = 6;
	public final static int JX_B08 = 7;
	public final static int JX_B09 = 8;
	public final static int JX_B10 = 9;
	public final static int JX_B11 = 10;
	public final static int JX_B12 = 11;
	public final static int JX_B13 = 12;
	public final static int JX_B14 = 13;
	public final static int JX_B15 = 14;
	public final static int JX_B16 = 15;
	public final static int JX_B17 = 16;
	public final static int JX_B18 = 17;
	public final static int JX_B19 = 18;
	public final static int JX_B20 = 19;
	
	
	// 每一步: 文本键, spine 动画, 文本框 Y 位置
	public final String[][][] JX = {
	{//0
		{"@Client@help01_1", "",	"200"},
		{"@Client@help01_2", "",	"200"},
	},//0
	{//1
		{"@Client@help02_1", "",	"200"},
		{"@Client@help02_2", "",	"200"},
	},//1
	{//2
		{"@Client@help03_1", "",	"200"},
		{"", SpineDef.htp_htp_01,	"200"},
		{"@Client@help03_2", "",	"200"},
		{"", "",	"200"},
		{"@Client@help03_3", "",	"200"},
		{"", SpineDef.htp_htp_02,	"200"},
		{"", "",	"200"},
		{"@Client@help03_4", "",	"200"},
	},//2
	{//3
		{"", "",	"200"},
		{"@Client@help04_1", "",	"200"},
	},//3
	{//4
		{"@Client@help05_1", "",	"200"},
		{"@Client@help05_2", "",	"140"},
		{"@Client@help05_3", "",	"200"},
		{"@Client@help05_4", "",	"200"},
		{"@Client@help05_4", "",	"200"},
		{"@Client@help05_5", "",	"200"},
		{"@Client@help05_6", "",	"200"},
		{"@Client@help05_7", "",	"200"},
		{"@Client@help05_8", "",	"200"},
		{"@Client@help05_9", "",	"200"},
		{"@Client@help05_10", "",	"200"},
		{"@Client@help05_11", "",	"200"},
		{"@Client@help05_12", "",	"200"},
		{"", "",	"200"},
		{"@Client@help05_13", "",	"200"},
		{"@Client@help05_14", "",	"200"},
		{"", "",	"200"},
		{"@Client@help05_15", "",	"200"},
		{"@Client@help05_16", "",	"200"},
	},//4
	{//5
		{"@Client@help06_1", "",	"200"},
		{"@Client@help06_2", "",	"400"},
		{"@Client@help06_3", "",	"200"},
		{"@Client@help06_4", "",	"200"},
		{"@Client@help06_5", "",	"80"},
		{"@Client@help06_6", "",	"80"},
		{"",	"", "200"},
	},//5
	{//6
		{"@Client@help07_1", "",	"200"},
		{"",	"", "200"},
		{"@Client@help07_2", "",	"200"},
		{"@Client@help07_3", "",	"200"},
	},//6
	{//7
		{"@Client@help08_1", "",	"200"},
		{"@Client@help08_2", "",	"200"},
		{"", "",	"200"},
		{"@Client@help08_3", "",	"200"},
		{"@Client@help08_4", "",	"200"},
		{"",	"", "200"},
	},//7
	{//8
		{"@Client@help09_1", "",	"400"},
		{"@Client@help09_2", "",	"200"},
		{"@Client@help09_3", "",	"200"},
		{"@Client@help09_4", "",	"200"},
		{"@Client@help09_5", "",	"200"},
		{"@Client@help09_6", "",	"200"},
	},//8
	{//9
		{"@Client@help12_1", "",	"400"},
		{"@Client@help12_2", "",	"200"},
	},//9
	{//10
        {"@Client@help11_1", "",  "300"},
        {"@Client@help11_2", "",  "300"},
	},//10
	{//11
		{"@Client@help12_1", "",	"200"},
		{"", "",	"200"},
		{"@Client@help12_2", "",	"200"},
	},//11
	{//12
		{"@Client@help13_1", "",	"200"},
		{"@Client@help13_2", "",	"200"},
		{"", "",	"200"},
		{"@Client@help13_3", "",	"200"},
	},//12
	{//13
		{"@Client@help14_1", "",	"200"},
		{"@Client@help14_2", "",	"200"},
		{"@Client@help14_3", "",	"200"},
	},//13
	{//14
		{"", "",	"200"},
		{"@Client@help15_1", "",	"300"},
		{"", "",	"200"},
		{"@Client@help15_2", "",	"200"},
	},//14
	{//15
		{"@Client@help16_1", "",	"200"},
		{"@Client@help16_2", "",	"200"},
	},//15
	{//16
		{"@Client@help17_1", "",	"200"},
		{"", "",	"200"},
		{"@Client@help17_2", "",	"200"},
		{"@Client@help17_3", "",	"200"},
		{"@Client@help17_4", "",	"200"},
		{"@Client@help17_4", "",	"350"},
		{"@Client@help17_4", "",	"350"},
		{"@Client@help17_4", "",	"200"},
		{"@Client@help17_5", "",	"200"},
		{"@Client@help17_6", "",	"200"},
		{"@Client@help17_7", "",	"200"},
	},//16
	};
	
	
	/**
	 * Calls run first so positions are current. Drawing order is: the pointer when a hand is set,
	 * the full-width banner, the label and speaker, the idle pointer after one second (except at
	 * step 1 of JX15), then the dimmed overlay.
	 */
	@Override
	public void paint() {
		if(jiaoxueID>=0){
			run();
			DrawUtil.batchBegin();
			
			if(ishand){
				spine2.draw();
			}
			if(islabel){
				
				DrawUtil.draw(ar_help_bg01, 0, labelY , 0, 0, (float)GameConfig.SW/ar_help_bg01.getRegionWidth()+1,1*GameConfig.f_zoom*1.15f, 0, false, false);
				
				label.paint();
				spine.draw();
				
				if(!ishand && System.currentTimeMillis()-jiaoxue_time>=1000 && !(jiaoxueID==JX15&&jiaoxue_index==1)){
					spine2.draw();
				}
			}
			
			
			if(isspine){
				
				
				DrawUtil.setColor(1, 1, 1, (float)0.7f);
				// The dark background is offset by -30 and scaled past the screen size so it still
				// covers the edges. The panel is a 350x570 box scaled by f_zoom2 and centred.
				DrawUtil.draw(ar_black_bg01, -30*GameConfig.f_zoomx, -30*GameConfig.f_zoomy, 0, 0, (float)GameConfig.SW/ar_black_bg01.getRegionWidth()+5,(float)GameConfig.SH/ar_black_bg01.getRegionHeight()+5, 0, false, false);
				int WW = (int)(350*GameConfig.f_zoom2);
				int HH = (int)(570*GameConfig.f_zoom2);
				DrawUtil.draw(ar_gamebg_02, (GameConfig.SW - WW)/2, (GameConfig.SH - HH) / 2, 0, 0, (float)WW/ar_gamebg_02.getRegionWidth(), (float)HH/ar_gamebg_02.getRegionHeight(), 0, false, false);
				
				// The pulsing button appears only once the overlay animation finishes, which is
				// also when next will accept the step.
				if(spine3.isComplete()){
					// 按钮闪烁: 透明度在 30 帧内往返
					int a = jiaoxue_icoke%30;
					// a rises from 0 to 15 and falls back, so alpha ranges from 0.2 to 0.95. For
					// example, frame 20 gives a = 10 and alpha 0.7.
					if(a>=15){
						a = 30-a;
					}
					DrawUtil.setColor(1, 1, 1, (float)0.2f+0.05f*a);
					DrawUtil.draw(ar_cover_button01, GameConfig.SW/2-ar_cover_button01.getRegionWidth()*GameConfig.f_zoom2/2, (GameConfig.SH - HH) / 2-80*GameConfig.f_zoom2, 0, 0,GameConfig.f_zoom2,GameConfig.f_zoom2, 0, false, false);
				}
				
				spine3.draw();
			}
			
			DrawUtil.batchEnd();
		}
	}

	@Override
	public void run() {
		// Places the pointer at the hand position, or at a 0.7-scale copy at the right edge, at
		// the row's Y plus 10, when there is no hand.
		if(jiaoxueID>=0){
			int x = handX;
			int y = handY;
			// At step 5 of JX08 the pointer drags by Gamejidi.tanGongR. It holds for the first 20%
			// of the animation, moves linearly until 60%, then stays at the full offset. Example:
			// at 40% with tanGongR 100, y is handY - 50. When tanGongState is 2, the pointer is
			// hidden.
			if(jiaoxueID==JX08&&jiaoxue_index==5){
				if(Gamejidi.tanGongState==2){
					ishand = false;
					spine2.setAction(SpineDef.htp2_atk2,true,null);
				}else{
					ishand = true;
					float a = spine2.getPercentage();
					if(a<0.2f){
						y = handY;
					}else if(a<0.6f){
						y = (int) (handY - Gamejidi.tanGongR*(a-0.2f)/0.4f);
					}else{
						y = handY - Gamejidi.tanGongR;
					}
					// Restarts atk2 each time it completes, so the drag repeats.
					if(spine2.isComplete()){
						spine2.setAction(SpineDef.htp2_atk2,true,null);
					}
				}
			}
			if(ishand){
				spine2.update(x,y,1f,1f,0,ishand_flipX,ishand_flipY,null);
			}else{
				int yy = (int) (Integer.parseInt(JX[jiaoxueID][jiaoxue_index][2]) * GameConfig.f_zoomy+ 10 * GameConfig.f_zoomy);
				spine2.update(GameConfig.SW - 30 * GameConfig.f_zoomx, yy,0.7f,0.7f,0,false,false,null);
			}
			
			if(islabel){
				// Keeps the speaker at the banner's left, 30*f_zoom above labelY.
				spine.update(50 * GameConfig.f_zoom, labelY + 30 * GameConfig.f_zoom,1f,1f,0,false,false,null);
			}
			
			if(isspine){
				spine3.update(GameConfig.SW / 2, GameConfig.SH / 2,1f,1f,0,false,false,null);
			}
					
			// Counts frames only while a sequence runs, which drives the pulse in paint.
			jiaoxue_icoke++;
			
		}
	}

}
