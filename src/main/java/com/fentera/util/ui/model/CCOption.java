/*
 * Holds the options of one CocoStudio widget, reached through CCWidget.options and filled by
 * libGDX Json, which matches each JSON key to the public field of the same name. Every field has a
 * plain getter and no other logic. File references are nested FileData objects.
 */
package com.fentera.util.ui.model;

/**
 * The "options" of a CocoStudio widget. Field names are the JSON keys; absent keys keep the
 * CocoStudio defaults.
 */
public class CCOption {

	/** A file reference such as "normalData": {"path": "share/button.png"}. */
	public static class FileData {
		/**
		 * Stays null when the JSON object has no path key.
		 */
		public String path;

		public String getPath() {
			return path;
		}
	}

	public String name;
	public String classname;
	/**
	 * Widgets are shown unless the export sets visible to false.
	 */
	public boolean visible = true;
	public boolean touchAble;
	public float anchorPointX;
	public float anchorPointY;
	/**
	 * A widget with no scale keys keeps its size, since both scales start at 1.
	 */
	public float scaleX = 1;
	public float scaleY = 1;
	public float width;
	public float height;
	/**
	 * Capitalised like the JSON key, because Json matches field names exactly.
	 */
	public int ZOrder;
	public float rotation;
	public boolean flipX;
	public boolean flipY;
	public float x;
	public float y;
	public String text;
	/**
	 * The same 20 as FontUtil.size's default, so a label without fontSize is drawn at the base
	 * font size.
	 */
	public int fontSize = 20;
	/**
	 * Channels run from 0 to 255; all three at 255 make white, so text without colour keys is
	 * white.
	 */
	public int colorR = 255;
	public int colorG = 255;
	public int colorB = 255;
	public FileData normalData;
	public FileData fileNameData;
	public FileData backGroundImageData;
	public boolean backGroundScale9Enable;
	public FileData charMapFileData;
	public int itemWidth;
	public int itemHeight;
	public String stringValue;

	public String getName() {
		return name;
	}

	public String getClassname() {
		return classname;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isTouchAble() {
		return touchAble;
	}

	public float getAnchorPointX() {
		return anchorPointX;
	}

	public float getAnchorPointY() {
		return anchorPointY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public int getZOrder() {
		return ZOrder;
	}

	public float getRotation() {
		return rotation;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public String getText() {
		return text;
	}

	public int getFontSize() {
		return fontSize;
	}

	public int getColorR() {
		return colorR;
	}

	public int getColorG() {
		return colorG;
	}

	public int getColorB() {
		return colorB;
	}

	public FileData getNormalData() {
		return normalData;
	}

	public FileData getFileNameData() {
		return fileNameData;
	}

	public FileData getBackGroundImageData() {
		return backGroundImageData;
	}

	public boolean isBackGroundScale9Enable() {
		return backGroundScale9Enable;
	}

	public FileData getCharMapFileData() {
		return charMapFileData;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public String getStringValue() {
		return stringValue;
	}
}
