/*
 * A one-line text label that opens a text-input dialog when tapped and shows the accepted text. A
 * release inside the label or its extra touch rectangle, while popup is set, requests text input
 * from libgdx with this object as listener and pushes an InputWatingModule. input() or canceled()
 * then clears the module with GameManager.ChangeModule(null) and sets popup again. Accepted text
 * must lie within minLen..maxLen; for TYPE_PSW the real value goes to passwordStr and the label
 * shows one asterisk per character.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.TextBox;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.platform.Platform;

/**
 * 输入文本标签，不能对其进行scale操作
 */
public class InputLabel extends CCLabel implements Input.TextInputListener {

	/**
	 * Cached line height; 0 means getDefaultHeight has not computed it yet.
	 */
	public static float defalutHeight = 0;

	/**
	 * Of these input types, only TYPE_PSW changes behaviour in this class.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_NUM = 1;
	public static final int TYPE_EN_NUM = 2;
	public static final int TYPE_PSW = 3;

	CCImageView bg;
	Rectangle touchRectangle;

	int strType = TYPE_ALL;
	int minLen = 0;
	int maxLen = 10000;

	/**
	 * Cleared when a dialog is requested and set again by input or canceled, so repeated taps
	 * while a dialog is open do not request another one.
	 */
	boolean popup = true;

	/** 输入框的标题 **/
	String title;

	/** 如果输入的为密文，则用passwordStr保存实际值，而inputText中存放“*” **/
	String inputText;
	String passwordStr;

	/**
	 * 带自动换行的label, 默认左对齐
	 * 
	 * @param uId
	 *            UI标识
	 * @param title
	 *            输入框标题
	 * @param text
	 *            初始显示文本
	 * @param width
	 *            label宽
	 * @param height
	 *            label最大高度，只能显示一行
	 * @param fontId
	 *            字体ID
	 */
	public InputLabel(String uId, String title, String text, float width, float height, int fontId) {
		this(uId, title, text, width, height, false, fontId);
	}

	/**
	 * 带自动换行的label, 默认左对齐
	 * 
	 * @param uId
	 *            UI标识
	 * @param title
	 *            输入框标题
	 * @param text
	 *            初始显示文本
	 * @param width
	 *            label宽
	 * @param height
	 *            label最大高度，只能显示一行
	 * @param multiLine
	 *            是否多行
	 * @param fontId
	 *            字体ID
	 */
	public InputLabel(String uId, String title, String text, float width, float height, boolean multiLine,
			int fontId) {
		// Single-line labels pass GameConfig.SW instead of height to the text box. The text shown
		// goes through LangUtil, while inputText keeps the raw trimmed text.
		super(uId, createTextBox(LangUtil.getLangString(text), TextBox.LEFT,
				width, multiLine ? height : GameConfig.SW, getDefaultHeight(width), fontId));

		this.title = title;
		this.inputText = text.trim();
		showPressScale = false;
		this.width = height / GameConfig.f_zoom;
		this.multiLine = multiLine;
	}

	public static float getDefaultHeight(float width) {
		if (defalutHeight == 0) {
			// Computed from the first width passed; later calls with any other width return the
			// same cached value.
			defalutHeight = FontUtil.getBounds("" + FontUtil.HightString, false).width * width
					* GameConfig.f_zoom;
		}

		return defalutHeight;
	}

	@Override
	public void canceled() {
		popup = true;
		GameManager.ChangeModule(null);
	}

	/**
	 * 获取touch区域，包括button区域和touch旁边区域
	 */
	public boolean contains(MotionEvent event) {
		return super.contains(event) || touchRectangle.contains(event.getX(), event.getY());
	}

	public int getMaxLen() {
		return maxLen;
	}

	public int getMinLen() {
		return minLen;
	}

	public String getPassWordText() {
		// Lazily turns null into an empty string, so callers never receive null.
		if (passwordStr == null) {
			passwordStr = "";
		}

		return passwordStr;
	}

	public int getStrType() {
		return strType;
	}

	public String getText() {
		return inputText;
	}

	public Rectangle getTouchRectangle() {
		return touchRectangle;
	}

	@Override
	public void input(String text) {
		GameManager.ChangeModule(null);
		popup = true;
		text = text.trim();
		// Unchanged text only clears the check flag. Changed text outside the length range is
		// ignored and the old value stays; with minLen 2 and maxLen 4, "abcde" (length 5) is
		// rejected.
		if (!inputText.equals(text)) {
			if (text.length() >= minLen
					&& text.length() <= maxLen
					&& text.length() >= minLen) {

				textBox.setCheckStr(true);
				inputText = text;

				if (strType == TYPE_PSW) {
					passwordStr = text;
					String psw = "";

					// Builds one asterisk per character, so "abc" is shown as "***".
					for (int i = 0; i < inputText.length(); i++) {
						psw += "*";
					}
					setText(psw);
				} else {

					setText(inputText);
				}

			}

		} else {
			textBox.setCheckStr(false);
		}

	}

	/**
	 * 如果触点撞到了按钮
	 */
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		if (isVisible() && isTouchAble() && uITouchListener != null) {
			if (contains(event) && !event.isUsed()) {
				if (event.getAction() == 0) {
					setPressing(true);
					if (isPressing()) {
						event.setUsed(true);
					}
				} else if (event.getAction() == 1) {
					if (isPressing()) {
						event.setUsed(true);
					}
					setPressing(false);
					if (popup) {

						// The password type opens the dialog with an empty default instead of the
						// stored value.
						String text = this.inputText;
						if (strType == TYPE_PSW) {
							text = "";
						}

						// 部分平台不弹出系统输入框
						if (Platform.platform.getPlatform() != 3 && Platform.platform.getPlatform() != 2) {
							Gdx.input.getTextInput(this, title, text, "");
						}
						// popup is cleared and the waiting module is shown even on platforms that
						// open no system dialog.
						popup = false;
						InputWatingModule inputWatingMenu = new InputWatingModule();
						GameManager.popUpModule(inputWatingMenu);
					}
				} else if (event.getAction() == 2) {
					if (isPressing()) {
						event.setUsed(true);
					}
				}
			} else {
				// A release outside the label still ends the press.
				if (event.getAction() == 1) {
					if (isPressing() && contains(event)) {
						event.setUsed(true);
					}
					setPressing(false);
				} else if (event.getAction() == 2) {
					if (isPressing()) {
						event.setUsed(true);
					}
				}
			}
		}
	}

	public void setMaxLen(int maxLen) {
		this.maxLen = maxLen;
	}

	public void setMinLen(int minLen) {
		this.minLen = minLen;
	}

	public void setStrType(int strType) {
		this.strType = strType;

		if (strType == TYPE_PSW) {
			// Switching to the password type copies the current text into passwordStr and masks
			// the display.
			passwordStr = this.inputText;
			String psw = "";

			for (int i = 0; i < inputText.length(); i++) {
				psw += "*";
			}
			setText(psw);

		}
	}

	@Override
	public void setText(String text, byte check) {
		this.text = text;
		if (textBox != null) {
			textBox.setString(text);
			textBox.resetBox(1);
		}
		// inputText is overwritten with whatever text is displayed.
		inputText = text;
	}

	public void setTouchRectangle(Rectangle touchRectangle) {
		this.touchRectangle = touchRectangle;
	}
}
