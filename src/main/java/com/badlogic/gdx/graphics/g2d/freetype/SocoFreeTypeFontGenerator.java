/*
 * Generates FreeType bitmap font data the way the base generator does, except that ascent and cap
 * height are recomputed from the glyph given by FontUtil.HightString. generateData first sets the
 * pixel size and reads the face metrics. It then registers a space glyph and measures x-height and
 * cap height. Next it renders every requested character into a PixmapPacker, records kerning for
 * each pair of loaded glyphs, and finally turns the packer pages into textures if the method
 * created the packer itself.
 */
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.fentera.util.libgdx.FontUtil;

import java.nio.ByteBuffer;

public class SocoFreeTypeFontGenerator extends FreeTypeFontGenerator {

	/**
	 * Constructs a new generator from the font file. Uses the first face in the font file. Throws a GdxRuntimeException if the
	 * font file could not be loaded.
	 * @param fontFile the font file
	 */
	public SocoFreeTypeFontGenerator (FileHandle fontFile) {
		super(fontFile);
	}

	/**
	 * Generates the font data from this generator with the specified size (in pixels). Note that this method is
	 * relatively slow and is best done on startup.
	 */
	@Override
	public FreeTypeBitmapFontData generateData (FreeTypeFontParameter parameter, FreeTypeBitmapFontData data) {
		// A null parameter falls back to default settings, and a null data object is replaced by a
		// new one that is filled and returned.
		if (parameter == null)
			parameter = new FreeTypeFontParameter();

		if (data == null) data = new FreeTypeBitmapFontData();
		if (!bitmapped) {
			// Only scalable faces get a pixel size; bitmapped faces keep their fixed strike.
			if (!face.setPixelSizes(0, parameter.size)) throw new GdxRuntimeException("Couldn't set size for font");
		}
		FreeType.SizeMetrics metrics = face.getSize().getMetrics();
		data.flipped = parameter.flip;
		data.ascent = FreeType.toInt(metrics.getAscender());
		data.descent = FreeType.toInt(metrics.getDescender());
		data.lineHeight = FreeType.toInt(metrics.getHeight());
		// The baseline is captured before ascent is adjusted below, so glyph y offsets use the
		// font's own ascender.
		float baseLine = data.ascent;

		// bitmap fonts to not necessarily have a height metric, measure max line height in glyphs
		if (bitmapped && data.lineHeight == 0) {
			// Scans as many codes from 32 upward as the face has glyphs, keeping the tallest
			// loaded one as the line height.
			for (int c = 32; c < 32 + face.getNumGlyphs(); c++) {
				if (face.loadChar(c, FreeType.FT_LOAD_DEFAULT)) {
					int glyphHeight = FreeType.toInt(face.getGlyph().getMetrics().getHeight());
					data.lineHeight = glyphHeight > data.lineHeight ? glyphHeight : data.lineHeight;
				}
			}
		}

		// determine space width
		if (face.loadChar(' ', FreeType.FT_LOAD_DEFAULT))
			data.spaceXadvance = (int)FreeType.toInt(face.getGlyph().getMetrics().getHoriAdvance());
		else
			data.spaceXadvance = face.getMaxAdvanceWidth(); // fallback for fonts with no space

		// register a glyph for the space character
		BitmapFont.Glyph spaceGlyph = new BitmapFont.Glyph();
		spaceGlyph.xadvance = (int)data.spaceXadvance;
		spaceGlyph.id = ' ';
		// The space gets a glyph with only an advance, so it occupies width even though no bitmap
		// is packed for it.
		data.setGlyph(' ', spaceGlyph);

		// determine x-height
		for (char xChar : data.xChars) {
			if (face.loadChar(xChar, FreeType.FT_LOAD_DEFAULT)) {
				data.xHeight = FreeType.toInt(face.getGlyph().getMetrics().getHeight());
				break;
			}
		}
		// Uses the first entry of xChars that loads; if none gives a height, generation stops
		// here.
		if (data.xHeight == 0) throw new GdxRuntimeException("No x-height character found in font");

		// determine cap height
		for (char capChar : data.capChars) {
			if (face.loadChar(capChar, FreeType.FT_LOAD_DEFAULT)) {
				data.capHeight = FreeType.toInt(face.getGlyph().getMetrics().getHeight());
				break;
			}
		}
		
		char HightChar = FontUtil.HightString;
		face.loadChar(HightChar, FreeType.FT_LOAD_DEFAULT);
		int hightCharHight = FreeType.toInt(face.getGlyph().getMetrics().getHeight());
		
		// capHeight keeps its initial value of 1 when no cap character loads, and that case is
		// rejected for scalable fonts.
		if (!bitmapped && data.capHeight == 1) throw new GdxRuntimeException("No cap character found in font");

		// Shifts ascent down by the tall glyph's height and back up by half its excess over the
		// cap height; for example, ascent 20, tall glyph 14 and cap 10 give 20 − 14 + 2 = 8, and
		// capHeight then becomes 14.
		data.ascent = data.ascent - hightCharHight + (hightCharHight - data.capHeight) / 2;
		data.capHeight = hightCharHight;
		
		// down is the negated line height; flipping turns both down and ascent around for y-down
		// coordinates.
		data.down = -data.lineHeight;
		if (parameter.flip) {
			data.ascent = -data.ascent;
			data.down = -data.down;
		}

		// generate the glyphs
		PixmapPacker packer = parameter.packer;
		boolean disposePacker = packer == null;
		if (packer == null) {
			int maxGlyphHeight = (int)Math.ceil(data.lineHeight);
			// The page is sized to roughly fit every character as a square cell of the line
			// height; for example, line height 32 and 95 characters give √97280 ≈ 311, rounded up
			// to 512 and capped by the maximum texture size.
			int pageWidth = MathUtils.nextPowerOfTwo((int)Math.sqrt(maxGlyphHeight * maxGlyphHeight * parameter.characters.length()));
			if (getMaxTextureSize() > 0) pageWidth = Math.min(pageWidth, getMaxTextureSize());
			packer = new PixmapPacker(pageWidth, pageWidth, Pixmap.Format.RGBA8888, 2, false);
		}
		String packerPrefix = "";
		// A caller-supplied packer may hold other fonts, so entries are prefixed with name, size
		// and flip to keep their keys distinct.
		if (!disposePacker) packerPrefix = name + '_' + parameter.size + (parameter.flip ? "_flip_" : '_');
		for (int i = 0; i < parameter.characters.length(); i++) {
			char c = parameter.characters.charAt(i);
			// Characters that fail to load or render are logged and skipped, so they get no glyph
			// and no kerning.
			if (!face.loadChar(c, FreeType.FT_LOAD_DEFAULT)) {
				Gdx.app.log("FreeTypeFontGenerator", "Couldn't load char '" + c + "'");
				continue;
			}
			if (!face.getGlyph().renderGlyph(FreeType.FT_RENDER_MODE_NORMAL)) {
				Gdx.app.log("FreeTypeFontGenerator", "Couldn't render char '" + c + "'");
				continue;
			}

			FreeType.GlyphSlot slot = face.getGlyph();
			FreeType.GlyphMetrics metrics2 = slot.getMetrics();
			FreeType.Bitmap ftBitmap = slot.getBitmap();

			Pixmap pixmap = ftBitmap.getPixmap(Pixmap.Format.RGBA8888, Color.WHITE, 1f);
			BitmapFont.Glyph glyph = new BitmapFont.Glyph();
			glyph.id = c;
			glyph.width = pixmap.getWidth();
			glyph.height = pixmap.getHeight();
			glyph.xoffset = slot.getBitmapLeft();
			// Unflipped offsets place the bitmap's bottom relative to the baseline; flipped
			// offsets measure its top downward from the baseline.
			glyph.yoffset = parameter.flip ? -slot.getBitmapTop() + (int)baseLine : -(glyph.height - slot.getBitmapTop()) - (int)baseLine;
			glyph.xadvance = FreeType.toInt(metrics2.getHoriAdvance());
			if (bitmapped) {
				pixmap.setColor(Color.CLEAR);
				pixmap.fill();
				ByteBuffer buf = ftBitmap.getBuffer();
				for (int y = 0; y < glyph.height; y++) {
					int row = y * ftBitmap.getPitch();
					for (int x = 0; x < glyph.width; x++) {
						// Bitmapped glyphs are one bit per pixel, read most significant bit first,
						// with rows spaced by the pitch; for example, x = 10 reads byte 1 of the
						// row, bit 5.
						pixmap.drawPixel(x, y, ((buf.get(row + x / 8) >>> (7 - (x % 8)) & 1)) == 1 ? Color.WHITE.toIntBits()
							: Color.CLEAR.toIntBits());

					}
				}
			}

			Rectangle rect = packer.pack(packerPrefix + c, pixmap);
			int page = packer.getPageIndex(packerPrefix + c);
			// A page index of −1 means the glyph fit nowhere, which aborts generation.
			if (page == -1) throw new IllegalStateException("packer was not able to insert '" + packerPrefix + c
				+ "' into a page");

			glyph.page = page;
			glyph.srcX = (int)rect.x;
			glyph.srcY = (int)rect.y;
			data.setGlyph(c, glyph);
			// The pixmap can be freed because the packer has already copied it into its page.
			pixmap.dispose();
		}
		// Checks every ordered pair of requested characters that both got glyphs, so n characters
		// cost n² kerning lookups; only non-zero offsets are stored.
		for (int i = 0; i < parameter.characters.length(); i++) {
			for (int ii = 0; ii < parameter.characters.length(); ii++) {
				char first = parameter.characters.charAt(i);
				BitmapFont.Glyph firstGlyph = data.getGlyph(first);
				if (firstGlyph != null) {
					char second = parameter.characters.charAt(ii);
					if (data.getGlyph(second) != null) {
						int offset = face.getKerning(face.getCharIndex(first), face.getCharIndex(
							second), 0);
						if (offset != 0) firstGlyph.setKerning(second, FreeType.toInt(offset));
					}
				}
			}
		}
		// Textures are built only when the packer was created here; otherwise the caller's packer
		// owns the pages and regions are left untouched.
		if (disposePacker) {
			Array<PixmapPacker.Page> pages = packer.getPages();
			data.regions = new Array<TextureRegion>(pages.size);
			for (int i = 0; i < pages.size; i++) {
				PixmapPacker.Page p = pages.get(i);
				Texture texture = new Texture(new PixmapTextureData(p.getPixmap(), p.getPixmap().getFormat(),
					parameter.genMipMaps, false, true)) {
					// Disposing a page texture also frees the page pixmap it was uploaded from.
					@Override
					public void dispose () {
						super.dispose();
						getTextureData().consumePixmap().dispose();
					};
				};
				texture.setFilter(parameter.minFilter, parameter.magFilter);
				data.regions.add(new TextureRegion(texture));
			}
		}
		return data;
	}

	
}
