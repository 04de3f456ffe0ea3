/*
 * Builds one grid cell of the bag screen: a background button named bg plus the item id, with the
 * item icon and a count label added as its children. getHeight and getWidth create the button on
 * demand, so UI_package can measure a cell before it calls initialize. initialize positions the
 * cell and attaches the icon and label once; setIcon and setNum then fill them in. paint moves the
 * whole cell by a world offset, and UI_package parses the bg name to recover the id.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

public class UI_packageItem {
	CCButton itembg;
	CCImageView imgIcon;
	CCImageView numBg;
	CCLabelAtlas num;
	TextureAtlas.AtlasRegion bgAtlasRegion;
	TextureAtlas.AtlasRegion iconAtlasRegion;
	TextureAtlas.AtlasRegion numBgAtlasRegion;
	TextureAtlas.AtlasRegion numaAtlasRegion;
	int itemId;

	public UI_packageItem(int itemId) {
		this.itemId = itemId;
	}

	/**
	 * Creates the background button on first use; getWidth and initialize share the same lazy
	 * check, so whichever of them runs first builds it.
	 */
	public float getHeight() {
		if (itembg == null) {
			bgAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.sell_grid01_png);
			itembg = new CCButton("bg" + itemId, bgAtlasRegion);
		}
		return itembg.getHeight();
	}

	public float getWidth() {
		if (itembg == null) {
			bgAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.sell_grid01_png);
			itembg = new CCButton("bg" + itemId, bgAtlasRegion);
		}
		return itembg.getWidth();
	}

	public void initialize(com.fentera.GameEngine.Module module, float x, float y) {
		if (itembg == null) {
			bgAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.sell_grid01_png);
			itembg = new CCButton("bg" + itemId, bgAtlasRegion);
		}
		itembg.setX(x);
		itembg.setY(y);
		// The icon starts with the piece01 region until setIcon replaces it; the icon and label
		// are placed at the button's own position.
		if (imgIcon == null) {
			iconAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.sell_piece01_png);
			imgIcon = new CCImageView("icon" + itemId, iconAtlasRegion);
			imgIcon.setX(itembg.getX());
			imgIcon.setY(itembg.getY());
			itembg.add(imgIcon);
		}
		if (num == null) {
			numaAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.sell_num_02_png);
			// The label shows 0 until setNum sets the count.
			num = new CCLabelAtlas("num" + itemId, "0", numaAtlasRegion, 1, 10);

			// On a pad, the count is moved 10 and 5 scaled units away from the cell's corner.
			if (GameData.ispad()) {
				num.setX(itembg.getX() + 10 * GameConfig.f_zoom);
				num.setY(itembg.getY() + 5 * GameConfig.f_zoom);
			} else {
				num.setX(itembg.getX());
				num.setY(itembg.getY());
			}

			itembg.add(num);
		}
		itembg.addUITouchListener(module);
	}

	/**
	 * itembg must already exist, created by getHeight, getWidth or initialize, or this throws a
	 * NullPointerException.
	 */
	public void onTouchEvent(MotionEvent event) {
		itembg.onTouchEvent(event);
	}

	public void paint(float x, float y) {
		if (itembg != null) {
			itembg.setWorldXY(x, y);
			itembg.paint();
		}
	}

	/**
	 * Does nothing before initialize has created the icon, and setNum likewise does nothing before
	 * the label exists.
	 */
	public void setIcon(TextureAtlas.AtlasRegion atlasRegion) {
		if (imgIcon != null) {

			imgIcon.setAtlasRegion(atlasRegion, 0.8f);
		}
	}

	public void setNum(int n) {
		if (num != null) {
			num.setNumber(String.valueOf(n));
		}
	}
	
	/**
	 * Acts only when the button holds a down event and the pointer is now more than half a cell
	 * width or height away from it; for example, a 100-wide cell needs a horizontal move of more
	 * than 50.
	 */
	public void setPressing(boolean pressing, MotionEvent event)
	{
		MotionEvent downEvent = itembg.getDownEvent();
		
		if(downEvent != null)
		{
			if(Math.abs(event.getX() - downEvent.getX()) > itembg.getWidth() / 2 || Math.abs(event.getY() - downEvent.getY()) > itembg.getHeight() / 2)
			{
				itembg.setPressing(pressing);
			}
		}
	}
}
