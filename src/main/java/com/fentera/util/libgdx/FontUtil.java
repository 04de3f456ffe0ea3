package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.SocoFreeTypeFontGenerator;
import com.fentera.util.lang.LangUtil;

/**
 * The game's font: a FreeType font of size pixels, built for the characters of the strings file.
 * Texts are measured and drawn through it.
 */
public class FontUtil {
	public static final String FONT_FILE = "font/wqy-microhei.ttc";
	/** Base font size in pixels; CCLabel scales other sizes against it. */
	public static int size = 20;
	/** Labels default to the FreeType font, not a Hiero bitmap font. */
	public static boolean useHiero = false;
	/** A tall glyph: its height is the font's cap height and the default line height. */
	public static char HightString = '国';
	public static BitmapFont font;
	private static String lang;

	public static void init(String language) {
		lang = language;
		SocoFreeTypeFontGenerator generator = new SocoFreeTypeFontGenerator(Gdx.files.internal(FONT_FILE));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = size;
		StringBuilder chars = new StringBuilder(FreeTypeFontGenerator.DEFAULT_CHARS);
		for (char c : (HightString + LangUtil.getAllChars()).toCharArray()) {
			if (chars.indexOf(String.valueOf(c)) < 0) {
				chars.append(c);
			}
		}
		parameter.characters = chars.toString();
		font = generator.generateFont(parameter);
		font.setUseIntegerPositions(false);
		generator.dispose();
	}

	/** Builds the font again, after the GL context was lost. */
	public static void reset() {
		font.dispose();
		init(lang);
	}

	/** Size of the text drawn at scale 1. */
	public static GlyphLayout getBounds(String text, boolean useHiero) {
		font.getData().setScale(1);
		return new GlyphLayout(font, text);
	}

	/** Draws one line with its top left at x, y; the batch must be begun. */
	public static void draw(String text, float x, float y, Color color, float scale, boolean useHiero) {
		font.getData().setScale(scale);
		font.setColor(color);
		font.draw(DrawUtil.batch, text, x, y);
		font.getData().setScale(1);
	}
}
