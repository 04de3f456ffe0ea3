/*
 * On-screen button centred on (x, y) and scaled by size times GameBegin.temp_zoom2; the same
 * centred rectangle is used for hit tests and for drawing. Kinds 0–3 overlay the matching item
 * icon, a count badge and, while GameBegin.daojuCD for that kind is positive, a rotating cooldown
 * dial. Kind 11 swaps its image between GameBegin.ar_pet and ar_pet2 depending on whether the pet
 * cooldown stored in GameData has run out, and prints the remaining time as mm:ss. A hidden button
 * (isshow false) neither draws nor reports hits.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.DrawUtil;

public class Gamebutton {
	public static final int button00 = 0;
	public static final int button01 = 1;
	public static final int button02 = 2;
	public static final int button03 = 3;

	public static final int button10 = 10;
	public static final int button11 = 11;
	int kind = -1;
	public TextureAtlas.AtlasRegion ar_image;
	public float x;
	public float y;
	public float size;
	public boolean isanxia = false;
	public boolean isshow = true;

	public Gamebutton(TextureAtlas.AtlasRegion ar1, int kind2, float x2, float y2) {
		ar_image = ar1;
		x = x2;
		y = y2;
		isanxia = false;
		size = 1;
		kind = kind2;
	}

	/**
	 * The hit box extends half the scaled region size on each side; a 100 px wide region at size 1
	 * and temp_zoom2 1.5 covers x ± 75.
	 */
	public boolean CollisionTest(int x2, int y2) {
		if (isshow == false) {
			return false;
		}

		return Library2.CollisionTest(x2, y2, x - ar_image.getRegionWidth() * size
				* GameBegin.temp_zoom2 / 2, y - ar_image.getRegionHeight() * size
				* GameBegin.temp_zoom2 / 2, x + ar_image.getRegionWidth() * size
				* GameBegin.temp_zoom2 / 2, y
				+ ar_image.getRegionHeight() * size * GameBegin.temp_zoom2 / 2 );
	}

	/**
	 * Remembers which pet image is set, so ar_image is reassigned only when the cooldown state
	 * flips, not on every paint.
	 */
	public boolean button11_can = true;

	public void paint() {
		if (isshow == false)
			return;

		if(kind==button11){
			// The mm:ss conversion below treats these times as milliseconds.
			if (GameBegin.system_time - GameData.chongwu_zhandouCD_time >= GameData.chongwu_zhandouCD_max) {
				if (button11_can == false) {
					button11_can = true;
					ar_image = GameBegin.ar_pet;
				}
			} else {
				if (button11_can == true) {
					button11_can = false;
					ar_image = GameBegin.ar_pet2;
				}
			}
		}
		
		DrawUtil.draw(ar_image,x - ar_image.getRegionWidth()
				* size * GameBegin.temp_zoom2 / 2, y - ar_image.getRegionHeight()
				* size * GameBegin.temp_zoom2 / 2, 0, 0, size
				* GameBegin.temp_zoom2, size * GameBegin.temp_zoom2, 0, false, false);
		
		// Only kinds 0–3 map to an item icon; any other kind leaves this null and skips the icon,
		// badge, count and dial.
		TextureAtlas.AtlasRegion temp_ar=null;
		switch(kind){
		case button00:
			temp_ar = GameBegin.ar_item[0];
			break;
		case button01:
			temp_ar = GameBegin.ar_item[1];
			break;
		case button02:
			temp_ar = GameBegin.ar_item[2];
			break;
		case button03:
			temp_ar = GameBegin.ar_item[3];
			break;
		}
		
		if(temp_ar!=null){
			//绘制图片
			DrawUtil.draw(
					temp_ar, x - temp_ar.getRegionWidth()
					* size * GameBegin.temp_zoom2 / 2, y - temp_ar.getRegionHeight()
					* size * GameBegin.temp_zoom2 / 2, 0, 0, size
					* GameBegin.temp_zoom2, size * GameBegin.temp_zoom2, 0, false, false);
			
			//绘制数量背景
			int num = GameData.getItemNum(kind);
			// The badge centre sits at (+40, -30) from the button centre, scaled by temp_zoom2,
			// and the count text is centred on it using glyph width = region width /
			// numbers1.length.
			float temp_x = x+40*GameBegin.temp_zoom2;
			float temp_y = y-30*GameBegin.temp_zoom2;
			DrawUtil.draw(
					GameBegin.ar_item_bg, temp_x - GameBegin.ar_item_bg.getRegionWidth()
					* size * GameBegin.temp_zoom2 / 2, temp_y - GameBegin.ar_item_bg.getRegionHeight()
					* size * GameBegin.temp_zoom2 / 2, 0, 0, size
					* GameBegin.temp_zoom2, size * GameBegin.temp_zoom2, 0, false, false);
			
			//绘制数量
			DrawUtil.drawImageText(
					GameBegin.ar_Number03, GameData.numbers1, ""+num, temp_x - ((""+num).length() * GameBegin.ar_Number03.getRegionWidth()*GameBegin.temp_zoom2/GameData.numbers1.length/2), temp_y - GameBegin.ar_Number03.getRegionHeight()*GameBegin.temp_zoom2/2, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
			
			//绘制冷却时间
			if(GameBegin.daojuCD[kind]>0){
				// The cooldown images sit half their scaled width left of the badge centre, at the
				// badge's y.
				float temp_x2 = temp_x - (GameBegin.ar_cd.getRegionWidth()/2*GameBegin.temp_zoom2);
				DrawUtil.draw(GameBegin.ar_cd, temp_x2 - GameBegin.ar_cd.getRegionWidth()
						* GameBegin.temp_zoom2 / 2, temp_y, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
				// The dial is scaled around its centre origin, so its corner is shifted by (1 -
				// temp_zoom2) times half its size to keep it aligned with the backing image.
				float temp_x3 = temp_x2 - (1f-GameBegin.temp_zoom2)*(GameBegin.ar_cd2.getRegionWidth()/2) - GameBegin.ar_cd2.getRegionWidth()
						* GameBegin.temp_zoom2 / 2;
				float temp_y3 = temp_y - (1f-GameBegin.temp_zoom2)*(GameBegin.ar_cd2.getRegionHeight()/2);
				// Rotation grows from 0 to -360 as the cooldown elapses; with max 10 and 2.5
				// remaining it is -360 * 7.5 / 10 = -270 degrees.
				DrawUtil.draw(GameBegin.ar_cd2, temp_x3, temp_y3, GameBegin.ar_cd2.getRegionWidth()
						/ 2, GameBegin.ar_cd2.getRegionHeight()
						/ 2, GameBegin.temp_zoom2, GameBegin.temp_zoom2,
						-360 * (GameBegin.daojuCD_max[kind] - GameBegin.daojuCD[kind])
						/ GameBegin.daojuCD_max[kind], false, false);
			}
		}

		if (kind == button11) {

			// When the cooldown is over, no time text is drawn.
			if (GameBegin.system_time - GameData.chongwu_zhandouCD_time >= GameData.chongwu_zhandouCD_max) {

			} else {
				// 需要显示CD数字
				long time = GameData.chongwu_zhandouCD_max
						- (GameBegin.system_time - GameData.chongwu_zhandouCD_time);
				// For 83,500 ms remaining: minute = 1 and second = 23, giving "01:23".
				int minute = (int) (time / (1000 * 60));
				String tempS = "" + (minute < 10 ? "0" : "") + minute;
				int second = (int) ((time % (1000 * 60)) / 1000);
				tempS += ":" + (second < 10 ? "0" : "") + second;

				// The text is shifted left by 2.5 × (region width / 11) and drawn at scale 1
				// rather than temp_zoom2.
				DrawUtil.drawImageText(GameBegin.ar_Number03,
						GameData.numbers1, tempS, x - GameBegin.ar_Number03.getRegionWidth()
								/ 11 * 2.5f, y, 0, 0, 1, 1, 0, false, false);
			}
		}

	}
}
