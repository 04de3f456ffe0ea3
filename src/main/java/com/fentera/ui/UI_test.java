/*
 * Shows a row of identical onion images that move sideways with a finger drag, after loading a UI
 * layout and texture atlases. loadAssetManager creates ui, and initialize then calls init on it,
 * so it needs loadAssetManager to have run first. Touches go to ui and then, by action code, to
 * tuodong. paint places each image from tuodong's x, jiange and jiedian, fading and shrinking it
 * with its distance from screen centre. touchMove and move turn finger travel into x offsets and
 * scale factors using baseDistance and distance.
 */
package com.fentera.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public class UI_test extends com.fentera.GameEngine.Module {
	/**
	 * Only its size is read: touchMove wraps index to it when index drops below zero.
	 */
	private LinkedList<Vegetable> allVeg = new LinkedList<Vegetable>();

	/**
	 * Holds a position, type code, atlas region, level and scale, reached through plain getters
	 * and setters.
	 */
	class Vegetable {
		float x, y;

		int vegteable; // 蔬菜类型

		TextureAtlas.AtlasRegion veg; // 图片
		int vegteableLevel; // 蔬菜等级
		float scale; // 缩放比例

		public float getScale() {
			return scale;
		}

		public TextureAtlas.AtlasRegion getVeg() {
			return veg;
		}

		public int getVegteable() {
			return vegteable;
		}

		public int getVegteableLevel() {
			return vegteableLevel;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public void setScale(float scale) {
			this.scale = scale;
		}

		public void setVeg(TextureAtlas.AtlasRegion veg) {
			this.veg = veg;
		}

		public void setVegteable(int vegteable) {
			this.vegteable = vegteable;
		}

		public void setVegteableLevel(int vegteableLevel) {
			this.vegteableLevel = vegteableLevel;
		}

		public void setX(float x) {
			this.x = x;
		}

		public void setY(float y) {
			this.y = y;
		}

	}

	Tuodong tuodong = new Tuodong();

	/**
	 * Only type code 0 has a case; any other code returns null.
	 */
	public TextureAtlas.AtlasRegion getAtlasRegion(Vegetable vegetable) {
		TextureAtlas.AtlasRegion region = null;
		switch (vegetable.getVegteable()) {
		case 0:
			region = ResourceManager
					.getAtlasRegion(CocoUIDef.share_button_back_png);
			break;
		}
		return region;

	}

	private ArrayList<Vegetable> listVeg = new ArrayList<Vegetable>();

	private TextureAtlas.AtlasRegion boom;
	private CCImageView img;
	private CCPanel img2;

	float scaleX = 1;
	float scaleY = 1;
	private Component ui;

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);

		boom = ResourceManager
				.getAtlasRegion(CocoUIDef.character_Onions_01_png);
		// All ten entries are the onion region's width, so tuodong.init gets ten equal widths and
		// an offset of -20 scaled by GameConfig.f_zoom.
		int[] ss = new int[10];
		for (int i = 0; i < ss.length; i++) {
			ss[i] = boom.getRegionWidth();
		}
		tuodong.init((int) (-20 * GameConfig.f_zoom), ss);
		// With more than one jiedian entry, the view starts on page 1 and copies that entry into
		// tuodong.x, which paint adds to every image's x.
		if (tuodong.jiedian.length > 1) {
			tuodong.page = 1;
			tuodong.x = tuodong.jiedian[tuodong.page];
		}
		return false;
	}

	/**
	 * 重置初始点击值
	 */
	private void reset() {
		// Called when the finger lifts in touchMove, so the next drag measures from zero again.
		x_down = 0;
		y_down = 0;
		x_up = 0;
		y_up = 0;
		x_move = 0;
		y_move = 0;
		scale = 0;
		tempscale = 0;
		tempx = 0;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_InterfaceTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		// The uijson/select02.json layout is loaded here and its atlases are registered without
		// being loaded at once, because the flag passed is false.
		ui = Component.load(ResourceManager.getFile("uijson/select02.json"));
		ui.loadAllTextureAtlas(false);

	}

	float scale1;
	float scaleX1 = 1;
	float scaleY1 = 1;

	float scaleX2 = 1;
	float scaleY2 = 1;
	float scaleX3 = 1;
	float scaleY3 = 1;

	float scaleX4 = 1;
	float scaleY4 = 1;

	public void move() {
		if (x_move - x_down > 0) {

			// A rightward step moves x by the finger delta since tempx, times
			// distance/baseDistance (400/200 = 2): a 50 px step adds 100 to x.
			scale = (x_move - tempx) / baseDistance;
			tempx = x_move;
			x += distance * scale;

			scale = (x_move - x_down) / baseDistance;
			tempscale = scale;
			System.out.println("scale->" + scale);
			// Past one baseDistance only the fractional part counts, inverted: a 300 px drag gives
			// 1.5, then 1 - 0.5 = 0.5, rounded to two decimals by df.
			if (scale > 1) {
				scale = 1 - tempscale % 1;

				scale = Float.valueOf(df.format(scale));
			}
			// Works out to (1 + scale) / 2, so scale 0 to 1 gives 0.5 to 1; scale 0.5 gives 0.75.
			scaleX = (distance + distance * scale) / (distance * 2);
			scaleY = (distance + distance * scale) / (distance * 2);
			System.out.println("scaleX==" + scaleX);

			System.out.println("xmove-xdown==" + (x_move - x_down));

		} else if (x_move - x_down < 0) {
			// A leftward step moves x by the raw pixel delta, and scaleX and scaleY take the scale
			// itself.
			x -= tempx - x_move;

			tempx = x_move;
			scale = Math.abs(x_move - x_down) / baseDistance;
			tempscale = scale;
			if (scale > 1) {
				scale = 1 - tempscale % 1;
				scale = Float.valueOf(df.format(scale));

			}
			scaleX = scale;
			scaleY = scale;

		}

	}

	/**
	 * Locale.ROOT keeps '.' as the decimal separator, so Float.valueOf can parse the text; a comma
	 * locale would make it throw NumberFormatException.
	 */
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {

		// 返回键
		if (keyCode == 4) {
			Jiaoxue.instance().isjiaoxue();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);

		int touchX = (int) event.getX();
		// 0 按下，1 抬起，2 移动
		if (event.getAction() == 0) {
			tuodong.onDown(touchX);
		} else if (event.getAction() == 1) {
			tuodong.onUP(touchX);

		} else if (event.getAction() == 2) {
			tuodong.onMove(touchX);
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
	}

	@Override
	public void paint() {

		ui.paint();

		// offset adds one region width per image, so image i sits jiange*i plus i widths to the
		// right of SW/2 + tuodong.x.
		int offset = 0;
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			int x = GameConfig.SW / 2 + tuodong.x + tuodong.jiange * i + offset;
			int y = (int) this.y;
			int dis = Math.abs((GameConfig.SW / 2 - x));
			// The capped distance keeps the factor 1 - dis*0.002 between 1 at centre and 0.2 at
			// 400 px or more; 100 px off centre gives alpha and scale 0.8.
			if (dis > 400) {
				dis = 400;
			}
			DrawUtil.setColor(1, 1, 1, 1 - dis * 0.002f);
			DrawUtil.draw(boom, x - boom.getRegionWidth() / 2
					* (1 - dis * 0.002f), y, 1, 1, 1 - dis * 0.002f, 1 - dis
					* 0.002f, 1, false, false);
			offset = offset + boom.getRegionWidth();
		}

	}

	@Override
	public void release() {

	}

	float scale = 0;

	float temp_y;
	float tempscale;
	float tempx;
	int index1;
	int index2;
	int index3;
	int index;

	@Override
	public void run() {
		Gdx.graphics.getDeltaTime();
		// Advances tuodong once per frame.
		tuodong.run();

	}

	private float x_down, y_down;
	private float x_up, y_up;
	private float x_move, y_move;
	private float topY;
	private float bottomY;
	float baseDistance = 200f;
	float distance = 400;
	float x, y;
	float x1;
	float x2;
	float x3;
	float x4;
	float distanceTopToBottom;

	/**
	 * 判断滑动选择
	 * 
	 * @param event
	 */
	public void touchMove(MotionEvent event) {
		// Only touches strictly between bottomY and topY are handled.
		if (event.getY() > bottomY && event.getY() < topY) {
			if (event.getAction() == 0) {
				x_down = event.getX();
				y_down = event.getY();
				// Later move events measure each step from tempx, not from x_down.
				tempx = x_down;

			}
			if (event.getAction() == 1) {
				x_up = event.getX();
				y_up = event.getY();
				reset();
			}
			if (event.getAction() == 2) {
				x_move = event.getX();
				y_move = event.getY();
				if (x_move - x_down > 0) {

					if (Math.abs(x_move - x_down) / baseDistance > 0) {
						// Counts whole baseDistance spans in the drag from x_down (450 px gives 2)
						// and steps index back that many times, wrapping below zero to
						// allVeg.size().
						int pageNum = (int) (Math.abs(x_move - x_down) / baseDistance);
						for (int i = 0; i < pageNum; i++) {
							index--;
							if (index < 0) {
								index = allVeg.size();
							}
						}
					}
					scale = (x_move - tempx) / baseDistance;
					tempx = x_move;
					x += distance * scale;
					x1 += distance * scale;
					x2 += distance * scale;
					x3 += distance * scale;
					x4 += distance * scale;
					// An x past 1.25 screen widths minus half an image wraps to minus half an
					// image: with an 800 px screen and a 100 px image, past 950 it becomes -50.
					if (x > Gdx.graphics.getWidth() + Gdx.graphics.getWidth()
							/ 4 - boom.getRegionWidth() / 2) {
						x = -boom.getRegionWidth() / 2;
					}
					if (x1 > Gdx.graphics.getWidth() + Gdx.graphics.getWidth()
							/ 4 - boom.getRegionWidth() / 2) {
						x1 = -boom.getRegionWidth() / 2;
					}
					if (x2 > Gdx.graphics.getWidth() + Gdx.graphics.getWidth()
							/ 4 - boom.getRegionWidth() / 2) {
						x2 = -boom.getRegionWidth() / 2;
					}
					if (x3 > Gdx.graphics.getWidth() + Gdx.graphics.getWidth()
							/ 4 - boom.getRegionWidth() / 2) {
						x3 = -boom.getRegionWidth() / 2;
					}
					if (x4 > Gdx.graphics.getWidth() + Gdx.graphics.getWidth()
							/ 4 - boom.getRegionWidth() / 2) {
						x4 = -boom.getRegionWidth() / 2;
					}
				} else if (x_move - x_down < 0) {
					scale = Math.abs(x_move - tempx) / baseDistance;
					tempx = x_move;
					x -= distance * scale;
					x1 -= distance * scale;
					x2 -= distance * scale;
					x3 -= distance * scale;
					x4 -= distance * scale;

					// In a leftward drag, a position beyond the screen width is set to the width
					// minus half an image.
					if (x > Gdx.graphics.getWidth()) {
						x = Gdx.graphics.getWidth() - boom.getRegionWidth() / 2;
					}
					if (x1 > Gdx.graphics.getWidth()) {
						x1 = Gdx.graphics.getWidth() - boom.getRegionWidth()
								/ 2;
					}
					if (x2 > Gdx.graphics.getWidth()) {
						x2 = Gdx.graphics.getWidth() - boom.getRegionWidth()
								/ 2;
					}
					if (x3 > Gdx.graphics.getWidth()) {
						x3 = Gdx.graphics.getWidth() - boom.getRegionWidth()
								/ 2;
					}
					if (x4 > Gdx.graphics.getWidth()) {
						x4 = Gdx.graphics.getWidth() - boom.getRegionWidth()
								/ 2;
					}
				}

			}

		}
	}
}
