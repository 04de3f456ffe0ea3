/*
 * Wraps one shared PolygonSpriteBatch and ShapeRenderer to draw textures, atlas regions, image
 * text, lines, rectangles and polygons, plus scissor clipping through a Stage. init must run
 * first, because it creates the camera, stage, batch and renderer that the other methods use.
 * isBatchBegin records whether the batch is begun, so batchBegin and batchEnd can be called in
 * either state. The shape methods end the batch, draw with the ShapeRenderer using the batch's
 * matrices, then begin the batch again. setColor saves the current colour and each texture draw
 * restores it afterwards, so a tint lasts for one draw.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.fentera.GameEngine.GameConfig;

public class DrawUtil {

	public static PolygonSpriteBatch batch;

	public static ShapeRenderer shapeRenderer;

	private static Color batchColor;

	private static OrthographicCamera camera;

	private static Rectangle clipBounds;

	private static Pixmap pixmap;

	private static Stage stage;

	/**
	 * True between batchBegin and batchEnd; it decides whether those methods must end or begin the
	 * batch first.
	 */
	private static boolean isBatchBegin = false;

	/**
	 * An already begun batch is ended first, which flushes it, so begin is never called twice in a
	 * row.
	 */
	public static void batchBegin() {
		if (isBatchBegin)
			batch.end();
		batch.begin();
		isBatchBegin = true;
	}

	/**
	 * A batch that is not begun is begun first so end is always valid; afterwards the flag is
	 * false.
	 */
	public static void batchEnd() {
		if (!isBatchBegin)
			batch.begin();
		batch.end();
		isBatchBegin = false;
	}

	/**
	 * Returns false without pushing a scissor when the size is not positive or the scissor is
	 * rejected; only after a true return must clipEnd be called, because it pops the scissor.
	 */
	public static boolean clipBegin(final float x, final float y, final float width, final float height) {
		if (width <= 0 || height <= 0)
			return false;
		final Rectangle area = new Rectangle();
		// x is shifted by GameConfig.clipDW, and clipBounds keeps the shifted rectangle.
		area.x = x + GameConfig.clipDW;
		area.y = y;
		area.width = width;
		area.height = height;
		// The scissor rectangle is borrowed from the pool: it goes back here when rejected, or in
		// clipEnd after it is popped.
		final Rectangle scissor = Pools.obtain(Rectangle.class);
		stage.calculateScissors(area, scissor);
		if (ScissorStack.pushScissors(scissor)) {
			batchEnd();
			batchBegin();
			clipBounds = area;
			return true;
		} else
			Pools.free(scissor);
		return false;
	}

	/**
	 * Flushes the clipped draws before popping, so they are still drawn under the scissor.
	 */
	public static void clipEnd() {
		batchEnd();
		batchBegin();
		clipBounds = null;
		Pools.free(ScissorStack.popScissors());
	}

	private static void draw(final Texture texture, final float x, final float y, final float originX,
			final float originY, final float width, final float height, final float scaleX, final float scaleY,
			final float rotation, final int srcX, final int srcY, final int srcWidth, final int srcHeight,
			final boolean flipX, final boolean flipY) {
		// 需要将颜色换成以前的颜色
		batch.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth,
				srcHeight, flipX, flipY);
		// Restores the colour saved by setColor, so a tint applies to one draw only; with no
		// earlier setColor this is the colour copied in init.
		batch.setColor(batchColor);
	}

	public static void draw(final Texture texture, final float x, final float y, final float originX,
			final float originY, final float scaleX, final float scaleY, final float rotation, final boolean flipX,
			final boolean flipY) {
		// Draws the whole texture at its own pixel size, with the source rectangle starting at
		// 0,0.
		draw(texture, x, y, originX, originY, texture.getWidth(), texture.getHeight(), scaleX, scaleY, rotation, 0, 0,
				texture.getWidth(), texture.getHeight(), flipX, flipY);
	}

	public static void draw(final TextureAtlas.AtlasRegion region, final float x, final float y, final float originX,
			final float originY, final float scaleX, final float scaleY, final float rotation, final boolean flipX,
			final boolean flipY) {
		// The source rectangle is the region's area within its texture, drawn at the region's
		// pixel size.
		draw(region.getTexture(), x, y, originX, originY, region.getRegionWidth(), region.getRegionHeight(), scaleX,
				scaleY, rotation, region.getRegionX(), region.getRegionY(), region.getRegionWidth(),
				region.getRegionHeight(), flipX, flipY);
	}

	public static void drawArc(final float x, final float y, final float radian) {

	}

	public static void drawImageText(final TextureAtlas.AtlasRegion region, final String[] value, final String content,
			final float x, final float y, final float originX, final float originY, final float scaleX,
			final float scaleY, final float rotation, final boolean flipX, final boolean flipY) {
		drawImageText(region, value, content, x, y, originX, originY, scaleX, scaleY, rotation, flipX, flipY, 1.0f);
	}

	// The region is a strip of equally wide glyphs, one per entry of value, in the same order
	public static void drawImageText(final TextureAtlas.AtlasRegion region, final String[] value, final String content,
			final float x, final float y, final float originX, final float originY, final float scaleX,
			final float scaleY, final float rotation, final boolean flipX, final boolean flipY, final float alpha) {
		// Cell width: a 100-pixel region with 10 glyph strings gives dx 10; integer division drops
		// any remainder pixels.
		final int dx = region.getRegionWidth() / value.length;
		int i = 0, j = 0;
		TextureAtlas.AtlasRegion region2 = null;
		for (i = 0; i < content.length(); i++) {
			for (j = 0; j < value.length; j++) {
				// A character not in value leaves j at value.length, and its cell is left empty.
				if (content.substring(i, i + 1).equals(value[j])) {
					break;
				}
			}
			if (j == value.length)
				continue;
			// Glyph j is the cell that starts dx*j pixels into the region, with the full region
			// height.
			region2 = new TextureAtlas.AtlasRegion(region.getTexture(), region.getRegionX() + dx * j,
					region.getRegionY(), dx, region.getRegionHeight());

			// Set before every glyph, because draw restores the saved colour after each glyph.
			setColor(1.0f, 1.0f, 1.0f, alpha);

			// Character i sits dx*i to the right and its origin moves back by the same amount, so
			// every glyph scales and rotates about the same point, x+originX.
			draw(region2, x + dx * i, y, originX - dx * i, originY, scaleX, scaleY, rotation, flipX, flipY);
		}

	}

	public static void drawLine(final float x1, final float y1, final float x2, final float y2, final float width,
			final Color color) {
		// The batch is ended while the ShapeRenderer draws and begun again afterwards, so the
		// caller still has a begun batch.
		batchEnd();
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix()); // 这里使用SpriteBatch的正交矩阵
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix()); // 这里使用SpriteBatch的变形矩阵
		// The line runs from the translated origin to the end point relative to x1,y1: 10,10 to
		// 40,50 becomes 0,0 to 30,40.
		shapeRenderer.translate(x1, y1, 0);// 这里使用SpriteBatch绘图的说有偏移
		shapeRenderer.setColor(color);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled); // 这里确定画图为直线
		shapeRenderer.rectLine(0, 0, x2 - x1, y2 - y1, width);
		shapeRenderer.end();
		batchBegin();
	}

	public static void drawRect(final float x, final float y, final float width, final float height, final Color color,
			final ShapeRenderer.ShapeType type) {
		// Same pattern as drawLine: end the batch, share its matrices, draw at the translated
		// origin, begin the batch again.
		batchEnd();
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix()); // 这里使用SpriteBatch的正交矩阵
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix()); // 这里使用SpriteBatch的变形矩阵
		shapeRenderer.translate(x, y, 0);// 这里使用SpriteBatch绘图的说有偏移
		shapeRenderer.setColor(color);
		shapeRenderer.begin(type);
		shapeRenderer.rect(0, 0, width, height);
		shapeRenderer.end();
		batchBegin();
	}

	public static OrthographicCamera getCamera() {
		return camera;
	}

	public static Rectangle getClipBounds() {
		// With no active clip, a new rectangle covering the whole GameConfig.SW by SH screen is
		// returned on each call.
		return clipBounds == null ? new Rectangle(0, 0, GameConfig.SW, GameConfig.SH) : clipBounds;
	}

	public static void init() {
		camera = new OrthographicCamera(GameConfig.SW, GameConfig.SH);
		// Centring the camera puts world 0,0 at the bottom-left corner; with SW 800 the camera's x
		// is 400.
		camera.position.set(GameConfig.SW / 2, GameConfig.SH / 2, 0);
		stage = new Stage();
		final Viewport sp = new ScreenViewport(camera);
		sp.update(GameConfig.SW, GameConfig.SH);
		stage.setViewport(sp);
		batch = new PolygonSpriteBatch(4000);
		// batchColor starts as a copy of the batch's default colour, so draws before any setColor
		// restore that colour.
		batchColor = new Color(batch.getColor());
		shapeRenderer = new ShapeRenderer();
		pixmap = new Pixmap(GameConfig.SW, GameConfig.SH, Pixmap.Format.RGB888);
	}

	public static void polygon(final Polygon polygon, final Color color) {
		batchEnd();
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix()); // 这里使用SpriteBatch的正交矩阵
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix()); // 这里使用SpriteBatch的变形矩阵
		// No offset: the polygon's transformed vertices already hold its world positions.
		shapeRenderer.translate(0, 0, 0);// 这里使用SpriteBatch绘图的说有偏移
		shapeRenderer.setColor(color);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line); // 这里确定画图为直线
		shapeRenderer.polygon(polygon.getTransformedVertices());
		shapeRenderer.end();
		batchBegin();
	}

	public static void setColor(final float r, final float g, final float b, final float a) {
		// Saves the colour in effect now so the next draw can restore it.
		batchColor = new Color(batch.getColor());
		batch.setColor(r, g, b, a);
	}
}
