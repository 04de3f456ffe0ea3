/*
 * Runs a seed lottery draw for the farm screen. The constructor turns a mode index 0–3 into a draw
 * count and a currency. initialize then draws the prizes, credits each seed item and charges the
 * price, and run moves each prize tile out from the screen centre to its slot. paint draws every
 * background tile before any seed, so seeds stay on top. Once the animation has ended, a touch
 * with action 1 clears the owning farm's reward reference and dark overlay. dw and dh are set in
 * setPrize and read in run, so initialize must come before run.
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

import java.util.ArrayList;
import java.util.List;

public class UI_farmSeedReward extends com.fentera.GameEngine.Module {
	/**
	 * Travel in pixels per frame before GameConfig.f_zoom scaling; the distance covered is
	 * speed*time, not a sum of steps.
	 */
	private static float speed = 10;
	private static int COIN = 1;
	private static int DIAMOND = 2;
	private float dh;

	private float dw;

	private TextureAtlas.AtlasRegion gridAtlasRegion;

	/**
	 * Weights for the coin draw, one per seeds entry; the fourth is 0, while the diamond set below
	 * gives the first entry 0 instead.
	 */
	private int[] probability1 = new int[] { 40, 35, 25, 0 };
	private int[] probability2 = new int[] { 0, 55, 35, 10 };
	/**
	 * Cost for each mode index, read by updateGamedata: entries 0 and 1 are coin prices for single
	 * and ten draws, entries 2 and 3 are gem prices.
	 */
	private int[] price = new int[]{2800,25000,280,2500};
	/**
	 * Item ids granted by the draw; getAtlasRegionByArray maps them to images 1–4 by subtracting
	 * 3.
	 */
	private int[] seeds = new int[] { 4, 5, 6, 7 };

	private int size = 1;

	private List<CCImageView> prizeSeed = new ArrayList<CCImageView>();
 	private List<CCImageView> prizeBg = new ArrayList<CCImageView>();
	private float time = 0;
	private boolean finish = false;
	private float bgScale = 0.75f;
	private float seed1Scale = 1.5f;
	

	private int type = -1;
    private int index; 
    /**
     * Returns the direction from start to end in degrees within 0–360. atan only gives −90..90, so
     * the quadrant branches shift it; for example offx=−1, offy=1 gives atan −45, plus 180 = 135.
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
		// seeds[i]-3 turns item ids 4–7 into image numbers 1–4; for example i=2 gives seeds 6, so
		// '3' replaces '1' in the base name.
		String fn = CocoUIDef.farm_seed_01_png.replace("1","" + (seeds[i]-3));
		return ResourceManager.getAtlasRegion(fn);
	}

    public static float getDirX(float fAngle, float v) {
        return MathUtils.cosDeg(fAngle) * v;
    }

    public static float getDirY(float fAngle, float v) {
        return MathUtils.sinDeg(fAngle) * v;
    }

    /**
     * Index 1 and 3 give ten draws, and index 2 and 3 use diamonds. So 0 = one coin draw, 1 = ten
     * coin draws, 2 = one diamond draw and 3 = ten diamond draws. The switch reports the mode
     * through GameData.mandi.
     */
    public UI_farmSeedReward(int index, UI_Farm f) {
        this.index = index;
        this.farm = f;
        if(index == 1 || index == 3){
        	size = 10;
        	isTen = true;
        }else{
        	size = 1;
        	isTen = false;
        }
        if(index == 2 || index == 3){
        	type = DIAMOND;
        }else{
        	type = COIN;
        }
        switch (index) {
        case 0:
        	GameData.mandi(23, "JinBi1Chou");
        	break;
        case 1:
        	GameData.mandi(24, "JinBi10Chou");
        	break;
        case 2:
        	GameData.mandi(25, "BaoShi1Chou");
        	break;
        case 3:
        	GameData.mandi(26, "BaoShi10Chou");
        	break;
        }
	}
	/**
	 * Draws size prizes and grants each seed at once. For each prize it builds a centred
	 * background tile and a seed icon; all tiles start stacked on the same point and run spreads
	 * them out.
	 */
	private void setPrize(int []probability){
		int hadJackPot =0;
		for(int i=0;i<size;i++){
			int id = Library2.throwDice(probability);
	        //钻石十连抽：前面没有抽到3号时，最后一次必出3号
			if(type == DIAMOND&&isTen){
				if( id==3){
					hadJackPot++;
				}
				// Checked after this draw is counted, so a jackpot on the tenth draw itself counts
				// and is kept.
				if(i==size-1&&hadJackPot==0){
					id = 3;
				}
			}
			GameData.addItem(seeds[id], 1, false);
			TextureAtlas.AtlasRegion atlasRegionByArray = getAtlasRegionByArray(id);
			CCImageView bgV = new CCImageView("bg"+i,gridAtlasRegion);
			CCImageView cv = new CCImageView("seed"+i,atlasRegionByArray);
			float scl = 1.0f;
			// A single prize is shown 1.5 times larger; run applies the same factor again each
			// time it rescales.
			if(size==1){
			    scl = seed1Scale;
			}
			cv.setScaleX(cv.getScaleX()*scl);
			cv.setScaleY(cv.getScaleY()*scl);
			bgV.setScaleX(bgScale*scl);
			bgV.setScaleY(bgScale*scl);
			
			bgV.setX(GameConfig.SW/2-bgV.getWidth()/2);
			bgV.setY(GameConfig.SH/2+GameConfig.SH/20);
			// Slot spacing of 9/8 of the tile size leaves a gap between neighbouring tiles.
			dw = bgV.getWidth()*9/8;
			dh = bgV.getHeight()*9/8;
			cv.setX(bgV.getX()+(bgV.getWidth()-cv.getWidth())/2);
			cv.setY(bgV.getY()+(bgV.getHeight()-cv.getHeight())/2);
			prizeSeed.add(cv);
			prizeBg.add(bgV);
		}
		
	}
	 
	private void updateGamedata() {
	    // Index 2 and 3 are the diamond modes, matching the type set in the constructor.
	    if (index > 1) {
	        // 钻石
	        GameData.addgem(-price[index]);
	    } else {
	        // 金币
	        GameData.addmoney(-price[index]);
	    }
	}
	private boolean isTen = false;
	
	 UI_Farm farm;




	@Override
	public boolean initialize() {
		gridAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png);
		if(index ==2|| index == 3){
			setPrize(probability2);
		}else{
			setPrize(probability1);
		}
		updateGamedata();
		return false;
	}

	@Override
	public void loadAssetManager() {
		
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// finish only turns true once run has moved the tiles to their slots, so taps during the
		// animation are ignored.
		if(event.getAction() == 1 && finish){			
    		farm.reward = null;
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
		
	}

	@Override
	public void release() {
		
	}

	@Override
	public void run() {
		// time counts frames; the distance travelled so far is speed*time*f_zoom.
		time++;
		for (int i = 0; i < size; i++) {
			CCImageView cv = prizeBg.get(i);
			float x1 = cv.getX()-cv.getWorldX();
			float y1 = cv.getY()-cv.getWorldY();
			float x2 = x1;
			// A single prize's target is 2.5 slot heights away on Y, divided by seed1Scale to
			// offset the enlarged tile.
			float y2 = y1- dh*2.5f/(size==1?seed1Scale:1);
			if(size==10){
				// Ten prizes fill a five-by-two grid. i%5-2 gives column offsets −2..2, so i=0
				// lands 2dw to one side and i=4 lands 2dw to the other. i/5 is integer division,
				// so i<5 move 2.5 rows and i≥5 move 1.5 rows.
				x2 = x1- dw*((float)i%5f-2.f);
				y2 = y1- dh*(2.5f-(i/5));
			}
			double len = speed * time * GameConfig.f_zoom;
			double len2 = Math.sqrt((y1 - y2) * (y1 - y2) + (x1 - x2)
					* (x1 - x2));
			// Fraction of the path covered, capped at 1, which also drives the growth. For
			// example, a single prize with dh=90 has len2=150; at time 5 with f_zoom 1, len=50 and
			// percent≈0.33.
			float percent = (float) (len / len2);
			if (percent > 1) {
				percent = 1;
			}
			float scale = cv.getScaleX();
			float x = x2;
			float y = y2;
			// Before arrival the offset is the travelled length along the direction; after arrival
			// it snaps to the exact target offset. finish is rewritten for each slot, so after the
			// loop it holds the last slot's state.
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
			// Shifts the world offset by half the size change times the slot size, so the tile
			// grows around its middle rather than from a corner.
			cv.setWorldXY(x-(percent-bgScale)/2*dw, y-(percent-bgScale)/2*dh);
			
			
			CCImageView cv2 = prizeSeed.get(i);
			cv2.setScaleX(1 * percent*(size==1?seed1Scale:1));
			cv2.setScaleY(1 * percent*(size==1?seed1Scale:1));
			// Recentres the seed on its tile after both scales change.
			cv2.setX(cv.getX()+(cv.getWidth()-cv2.getWidth())/2);
			cv2.setY(cv.getY()+(cv.getHeight()-cv2.getHeight())/2);
			
			
		}
		
	}

}
