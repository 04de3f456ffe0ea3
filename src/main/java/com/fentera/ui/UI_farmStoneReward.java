/*
 * Runs a stone fragment draw for the farm screen. initialize picks one prize for mode index 3 and
 * ten otherwise, draws a fragment and a quantity of 1–3 for each, credits them with
 * GameData.addItem and saves the game. Each prize gets a background tile, an icon and a quantity
 * label, all built by setPrize stacked at the screen centre. run moves and grows them each frame
 * toward their slots, either one spot or a five-by-two grid, and sets finish once the last slot
 * arrives. paint layers tiles, then icons, then labels; a touch with action 1 after finish clears
 * the farm's rewardStone and overlay.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

import java.util.ArrayList;
import java.util.List;

public class UI_farmStoneReward extends com.fentera.GameEngine.Module {
	private static float speed = 10;

	private float dh;

	private float dw;

	private TextureAtlas.AtlasRegion gridAtlasRegion;

	/**
	 * Twelve equal weights, one per seeds entry, so each fragment has the same weight.
	 */
	private int[] probability1 = new int[] { 9, 9, 9, 9, 9, 9, 9, 9,9,9,9,9};
	/**
	 * Weights for the quantity draw; the index picks from Num, giving 1, 2 or 3 pieces with
	 * weights 50, 30 and 20.
	 */
	private int[] probabilityNum = new int[] { 50, 30, 20};
	private int[] Num = new int[] { 1, 2, 3};

	/**
	 * Item ids 10–21; the position in this array, not the id itself, chooses the icon.
	 */
	private int[] seeds = new int[] { 10, 11, 12, 13, 14, 15, 16, 17 ,18,19,20,21};

	private int size = 1;

	private List<CCImageView> prizeSeed = new ArrayList<CCImageView>();
	private List<CCLabelAtlas> prizeNum = new ArrayList<CCLabelAtlas>();
	private List<CCImageView> prizeBg = new ArrayList<CCImageView>();
	private float time = 0;
	private boolean finish = false;
	private float bgScale = 0.75f;
	private float numScale = 0.75f;
	private float seed1Scale = 1.5f;
	private TextureAtlas.AtlasRegion numAtlasRegion;

	
    /**
     * Angle in degrees within 0–360 from start toward end; for example offx=1, offy=−1 gives atan
     * −45, plus 360 = 315.
     */
    public static float calDir(float startx, float starty, float endx,
            float endy) {
        float offx = endx - startx;
        float offy = endy - starty;

        double tanAngle = Math.atan(offy / offx);

        tanAngle = (tanAngle / Math.PI * 180);

        if (offy >= 0 && offx >= 0) {

        } else if (offx < 0 && offy >= 0) {
            tanAngle = 180 + tanAngle;
        } else if (offx < 0 && offy < 0) {
            tanAngle = 180 + tanAngle;
        } else if (offx >= 0 && offy < 0) {
            tanAngle = 360 + tanAngle;
        }
        return (float) tanAngle;
    }

	private TextureAtlas.AtlasRegion getAtlasRegionByArray(int i) {
		TextureAtlas.AtlasRegion region = null;
		// Positions 0–8 build image number seeds[i]%10+1, that is 1–9; for example i=4 gives
		// 14%10+1 = 5. Positions 9–11 swap the whole '01' for 10, 11 or 12. Any other position
		// returns null.
		if(i<9){
			String fn = CocoUIDef.farm_piece01_png.replace("1", "" + (seeds[i]%10+1));
			region = ResourceManager.getAtlasRegion(fn);
		}else if(i==9){
			region = ResourceManager.getAtlasRegion(CocoUIDef.farm_piece01_png.replace("01","10"));
		}else if(i==10){
			region = ResourceManager.getAtlasRegion(CocoUIDef.farm_piece01_png.replace("01","11"));
		}else if(i==11){
			region = ResourceManager.getAtlasRegion(CocoUIDef.farm_piece01_png.replace("01","12"));
		}
		return region;
	}

    public static float getDirX(float fAngle, float v) {
        return MathUtils.cosDeg(fAngle) * v;
    }

    public static float getDirY(float fAngle, float v) {
        return MathUtils.sinDeg(fAngle) * v;
    }

    /**
     * Only stores the mode and the owner; the draw count is decided later in initialize.
     */
    public UI_farmStoneReward(int index, UI_Farm f) {
        this.index = index;
        this.farm = f;
	}
	private void setPrize(int []probability){
		for(int i=0;i<size;i++){
			int id = Library2.throwDice(probability);
	        // The quantity is drawn independently of the fragment.
	        int numI = Library2.throwDice(probabilityNum);
			GameData.addItem(seeds[id], Num[numI], false);
			TextureAtlas.AtlasRegion atlasRegionByArray = getAtlasRegionByArray(id);
			CCImageView bgV = new CCImageView("bg"+i,gridAtlasRegion);
			CCImageView cv = new CCImageView("stone"+i,atlasRegionByArray);
			// The label shows the quantity using the number atlas loaded in initialize, so
			// numAtlasRegion must be set before setPrize runs.
			CCLabelAtlas num = new CCLabelAtlas("num"+i,Num[numI]+"", numAtlasRegion,1,10);
			float scl = 1.0f;
			if(size==1){
			    scl = seed1Scale;
			}
			cv.setScaleX(cv.getScaleX()*scl);
			cv.setScaleY(cv.getScaleY()*scl);
			bgV.setScaleX(bgScale*scl);
			bgV.setScaleY(bgScale*scl);
			num.setScaleX(num.getScaleX()*scl);
			num.setScaleY(num.getScaleY()*scl);
			
			
			bgV.setX(GameConfig.SW/2-bgV.getWidth()/2);
			bgV.setY(GameConfig.SH/2+GameConfig.SH/20);
			dw = bgV.getWidth()*9/8;
			dh = bgV.getHeight()*9/8;
			cv.setX(bgV.getX()+(bgV.getWidth()-cv.getWidth())/2);
			cv.setY(bgV.getY()+(bgV.getHeight()-cv.getHeight())/2);
			// Anchors the label on the tile's right edge at the tile's Y.
			num.setX(bgV.getX()+bgV.getWidth()-num.getWidth());
			num.setY(bgV.getY());
			prizeSeed.add(cv);
			prizeBg.add(bgV);
			prizeNum.add(num);
		}
		
	}
	private int index;
	UI_Farm farm;

	private boolean isTen;


	@Override
	public boolean initialize() {
		gridAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png);
		numAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_num_02_png);
		// Mode 3 is a single draw and all others are ten. size must be set before setPrize, since
		// it bounds the loop here and every later list access.
		if(index ==3){
			size = 1;
		}else{
			size = 10;
		}

		setPrize(probability1);
		// Persists the granted items right after the draw.
		GameData.getInstance().save();
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Taps before finish are ignored, so the panel cannot close while the tiles are still
		// moving.
		if(event.getAction() == 1 && finish){			
    		farm.rewardStone = null;
    		farm.showBlack = false;
		}
		
	}

	@Override
	public void paint() {
		for(int i=0;i<size;i++){
			prizeBg.get(i).paint();
		}
		for(int i=0;i<size;i++){
			prizeSeed.get(i).paint();
		}
		for(int i=0;i<size;i++){
			prizeNum.get(i).paint();
		}
	}

	@Override
	public void release() {
		
	}

	@Override
	public void run() {
		time++;
		for (int i = 0; i < size; i++) {
			CCImageView cv = prizeBg.get(i);
			float x1 = cv.getX()-cv.getWorldX();
			float y1 = cv.getY()-cv.getWorldY();
			float x2 = x1;
			// A single prize moves 2.5 slot heights on Y, reduced by seed1Scale to offset the
			// enlarged tile.
			float y2 = y1- dh*2.5f/(size==1?seed1Scale:1);
			if(size==10){
				// For ten prizes, the column comes from i%5−2 (−2..2 slot widths) and the row from
				// integer i/5. For example, i=7 gets column offset 0 and a 1.5-row offset.
				x2 = x1- dw*((float)i%5f-2.f);
				y2 = y1- dh*(2.5f-(i/5));
			}
			double len = speed * time * GameConfig.f_zoom;
			double len2 = Math.sqrt((y1 - y2) * (y1 - y2) + (x1 - x2)
					* (x1 - x2));
			// percent is the fraction of the path covered, capped at 1; it also scales the tile,
			// icon and label, so all reach full size on arrival.
			float percent = (float) (len / len2);
			if (percent > 1) {
				percent = 1;
			}
			float scale = cv.getScaleX();
			float x = x2;
			float y = y2;
			// finish is overwritten for every slot, so after the loop it holds the last slot's
			// state.
			if (len < len2) {
				float angel = calDir(x1, y1, x2, y2);
				x = (getDirX(angel, speed * time * GameConfig.f_zoom));
				y = (getDirY(angel, speed * time * GameConfig.f_zoom));
				finish = false;
			}else{
				x = x2-x1;
				y = y2-y1;
				finish = true;
			}
			cv.setScaleX(bgScale * percent*(size==1?seed1Scale:1));
			cv.setScaleY(bgScale * percent*(size==1?seed1Scale:1));
			// Offsets the world position by half the scale change times the slot size, so growth
			// stays around the middle.
			cv.setWorldXY(x-(percent-bgScale)/2*dw, y-(percent-bgScale)/2*dh);
			
			
			CCImageView cv2 = prizeSeed.get(i);
			cv2.setScaleX(1 * percent*(size==1?seed1Scale:1));
			cv2.setScaleY(1 * percent*(size==1?seed1Scale:1));
			cv2.setX(cv.getX()+(cv.getWidth()-cv2.getWidth())/2);
			cv2.setY(cv.getY()+(cv.getHeight()-cv2.getHeight())/2);
			
			CCLabelAtlas num = prizeNum.get(i);
			num.setScaleX(1 * percent*(size==1?seed1Scale:1));
			num.setScaleY(1 * percent*(size==1?seed1Scale:1));
			// Keeps the label pinned to the tile's right edge as both resize.
			num.setX(cv.getX()+cv.getWidth()-num.getWidth());
			num.setY(cv.getY());
		}
		
	}

}
