/*
 * Draws a number string with fixed-size glyph cells cut from one atlas region. Cell width and
 * height come from dividing the region by a column count and a row count, taken from the
 * constructor or, in reset, from the component's values. setNumber sizes the component to one cell
 * per character and centres its origin, and draw scales and places the string through
 * DrawUtil.drawImageText.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCLabelAtlas extends Component {

	public static final int AlignLeft = 0;
	public static final int AlignMID = 1;
	public static final int AlignRight = 2;
	private String number;
	private String[] oriText = GameConfig.numbers;
	private int splitW, splitH;

	public CCLabelAtlas() {
	}

	public CCLabelAtlas(String name, String number, AtlasRegion atlasRegion,
			int splitH, int splitW) {
		super();
		this.name = name;
		this.atlasRegion = atlasRegion;
		// The last two arguments are counts, not pixels: a 120-pixel-wide region with splitW 10
		// gives 12-pixel cells.
		this.splitW = atlasRegion.getRegionWidth() / splitW;
		this.splitH = atlasRegion.getRegionHeight() / splitH;
		setNumber(number + "");
	}

	public void draw(AtlasRegion r) {
		float sx = scaleX;
		float sy = scaleY;
		boolean useButtonFX = isAdjustScale();
		float azom = getAzoom();
		// With the button effect on, the scale grows by 1+azoom and x and y move back by half the
		// growth, so the enlargement stays centred.
		if (useButtonFX) {
			sx *= 1 + azom;
			sy *= 1 + azom;
		}
		float ox = getOriginX();
		float oy = getOriginY();
		float x = getX() - (1 - zoom) * ox + (sx - 1) * ox * zoom;
		float y = getY() - (1 - zoom) * oy + (sy - 1) * oy * zoom;
		if (useButtonFX) {
			x -= azom / 2 * getWidth();
			y -= azom / 2 * getHeight();
		}
		DrawUtil.drawImageText(r, oriText, number, x, y, ox, oy, sx * zoom, sy
				* zoom, rotation, flipX, flipY, getAlpha());
	}

	public String getAtlas() {
		return values.getCharMapFileData() != null ? values
				.getCharMapFileData().getPath() : null;
	}

	public String getNumber() {
		return number;
	}

	public String[] getOriText() {
		return oriText;
	}

	public int getSplitH() {
		return splitH;
	}

	public int getSplitW() {
		return splitW;
	}

	public void reset() {
		if (values != null) {
			splitW = values.getItemWidth();
			splitH = values.getItemHeight();
			number = values.getStringValue();
			if (values.getCharMapFileData() != null
					&& values.getCharMapFileData().getPath().indexOf("GUI/") < 0) {
				String path = values.getCharMapFileData().getPath();
				atlasRegion = ResourceManager.getAtlasRegion(dir + atlasDir
						+ "/" + path);
				// A non-GUI char map is reloaded from the atlas directory and cut as 10 columns by
				// 1 row, overriding the item size from values; width changes only at the next
				// setNumber.
				splitW = atlasRegion.getRegionWidth() / 10;
				splitH = atlasRegion.getRegionHeight() / 1;
			}
		}
	}

	public void setNumber(String number) {
		this.number = number;
		// Example: 12-pixel cells, the string "305" and scaleX 1 give width 36 and originX 18.
		this.width = splitW * number.length() * scaleX;
		this.height = splitH * scaleY;
		this.originX = width / 2;
		this.originY = height / 2;
	}

	public void setNumber(String number, int align) {
		// Growing from 24 to 36 wide moves x left by 6 for AlignMID, or by 12 for AlignRight so
		// the right edge stays put; any other align value leaves the number unchanged.
		if (align == AlignMID) {
			float oW = this.getWidth();
			setNumber(number);
			float cW = this.getWidth();
			x -= (cW - oW) / 2;
		} else if (align == AlignLeft) {
			setNumber(number);
		} else if (align == AlignRight) {
			float oW = this.getWidth();
			setNumber(number);
			float cW = this.getWidth();
			x += oW - cW;
		}
	}

	public void setOriText(String[] oriText) {
		this.oriText = oriText;
	}

	public void setSplitH(int splitH) {
		this.splitH = splitH;
	}

	public void setSplitW(int splitW) {
		this.splitW = splitW;
	}

}
