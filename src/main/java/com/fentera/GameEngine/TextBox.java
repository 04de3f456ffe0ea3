package com.fentera.GameEngine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

/**
 * A block of text in a box of width pixels, wrapped into lines and drawn with FontUtil's font.
 */
public class TextBox {
	public static final byte LEFT = 0;

	public byte anchor = LEFT;
	public String text;
	/** Box size in pixels. */
	public int width;
	private int boxHeight;
	private final Color color = new Color(Color.WHITE);
	private float scale = 1;
	private float alpha = 1;
	/** -1 wraps into as many lines as needed; 1 keeps one line. */
	private int maxLines = -1;
	/** Set when the text was changed by input. */
	private boolean checkStr;
	private final GlyphLayout layout = new GlyphLayout();

	public void setTextAlign(byte align) {
		anchor = align;
	}

	public void setString(String text) {
		this.text = text;
	}

	public void setBoxSize(int width, int height) {
		this.width = width;
		this.boxHeight = height;
	}

	/** Opaque ARGB, as SocoColor.getColorArgb gives it. */
	public void setDefaultColor(int argb) {
		Color.argb8888ToColor(color, argb);
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setCheckStr(boolean checkStr) {
		this.checkStr = checkStr;
	}

	/** 1 lays the text out on one line; -1 wraps it at the box width. */
	public void resetBox(int lines) {
		maxLines = lines;
	}

	private GlyphLayout layout() {
		BitmapFont font = FontUtil.font;
		font.getData().setScale(scale);
		layout.setText(font, text == null ? "" : text, color, width, Align.left, maxLines != 1 && width > 0);
		font.getData().setScale(1);
		return layout;
	}

	/** Height of the laid-out text in pixels. */
	public float getHeight() {
		return layout().height;
	}

	public float height() {
		return getHeight();
	}

	public float getLineHeight() {
		return FontUtil.font.getLineHeight() * scale;
	}

	/** Draws the text from the top of the box whose bottom left is x, y; the batch must be begun. */
	public void paintText(int x, int y) {
		BitmapFont font = FontUtil.font;
		font.getData().setScale(scale);
		color.a = alpha;
		font.setColor(color);
		font.draw(DrawUtil.batch, text == null ? "" : text, x, y + boxHeight, width, Align.left, maxLines != 1 && width > 0);
		font.getData().setScale(1);
	}
}
