/*
 * Shows a text string as a UI component by wrapping a TextBox that does the actual layout and
 * painting. A label built from a plain string only measures it with the libgdx font, and its
 * TextBox is created on first paint; the other constructors adopt a ready TextBox. Sizes taken
 * from a TextBox are divided by GameConfig.f_zoom, so width and height stay in unzoomed units.
 * Text and colour changes are pushed into the TextBox when one exists, and otherwise are picked up
 * when it is created.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.SocoColor;
import com.fentera.GameEngine.TextBox;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

public class CCLabel extends Component {

	int argb;
	Color color;
	boolean showPressScale;
	int size = FontUtil.size;
	boolean useHiero = FontUtil.useHiero;
    boolean checkStr=false;  //是否检查字符串
	boolean multiLine=false;
	TextBox textBox;
	String text;

	public CCLabel() {
	}

	public CCLabel(String n, String text) {
		// The string is localized before it is measured, so width and height match what is shown;
		// no TextBox is built here.
		text = LangUtil.getLangString(text);
		GlyphLayout tb = FontUtil.getBounds(text,false);// 使用libgdx字体
		name = n;
		width = tb.width;
		height = tb.height;
		this.originX = 0;
		this.originY = 0;
		this.text = text;
	}

	public CCLabel(String name, TextBox t) {
		// The box's own scale is folded into scaleX, then the box is rescaled to the label's
		// combined font scale and x scale.
		this.scaleX *= t.getScale();
		t.setScale(this.getScale() * this.getScaleX());
		this.textBox = t;
		this.text = t.text;
		this.name = name;
		width = t.width / GameConfig.f_zoom;
		height = t.getHeight() / GameConfig.f_zoom;
		this.originX = 0;
		this.originY = 0;
	}
	
	public CCLabel(String n, String text, byte align, float scale, float boxWidth,float boxHeight,
			int color) {
		this(n, createTextBox(text, align, scale, boxWidth, boxHeight, color));
	}
	
	public static TextBox createTextBox(String text, byte align, float scale, float boxWidth,float boxHeight,
			int color)
	{
		TextBox t = new TextBox();
		t.setTextAlign(align);
		t.setScale(scale);
		t.setString(text);
		t.setBoxSize((int) boxWidth, (int) boxHeight);
		t.setDefaultColor(color);
		t.getHeight();
		// The box is first laid out at the requested height, then resized to keep boxWidth but
		// take the height TextBox reports for the text.
		t.setBoxSize((int) boxWidth, (int) t.getHeight());
		return t;
	}

	public int getArgb() {
		return argb;
	}

	public Color getColor() {
		return color;
	}

	public float getLineHeight() {
		return this.textBox.getLineHeight();
	}

	public float getScale() {
		// Each font-size step away from FontUtil.size changes the scale by 1/20: FontUtil.size+4
		// gives 1.2, and the default size gives 1.
		return 1f + (size - FontUtil.size) / 20f;
	}

	public int getSize() {
		return size;
	}

	public String getText() {
		return text;
	}

	public TextBox getTextBox() {
		return textBox;
	}

	public float getY() {
		return super.getY();
	}

	public boolean isCheckStr() {
		return checkStr;
	}

	public boolean isShowPressScale() {
		return showPressScale;
	}

	public boolean isUseHiero() {
		return useHiero;
	}
	
	public void paint() {
		if (!this.isVisible())
			return;
		if(textBox==null){
			setTextBox();
		}
		float scalex = this.getScaleX();
		float scaley = this.getScaleY();
		// While pressed with showPressScale on, the scale grows by 1.2, x moves back by 10% of the
		// width and y grows by 10% of the height.
		if (this.isPressing() && this.isShowPressScale()) {
			scalex = scalex * 1.2f;
			scaley = scaley * 1.2f;
		}
		float x = this.getX();
		float y = this.getY();
		if (this.isPressing() && this.isShowPressScale()) {
			x = x - this.getWidth() * 0.1f;
			y = y + this.getHeight() * 0.1f;
		}

		// The scale is reapplied on every paint because pressing changes it; the component paints
		// first and the text goes over it.
		textBox.setScale(this.getScale() * scalex);
		textBox.setAlpha(this.getAlpha());
		super.paint();
		textBox.paintText((int) x, (int) y);
		if(GameConfig.SHOW_COCOUI_BOUNDING)
			DrawUtil.drawRect(x, y, textBox.width, textBox.getHeight(), Color.BLUE, ShapeType.Line);
	}

	public void reset() {
	}

	public void setArgb(int argb) {
		this.argb = argb;
		if (this.textBox != null)
			this.textBox.setDefaultColor(argb);
	}

	public void setCheckStr(boolean checkStr) {
		this.checkStr = checkStr;
	}

	public void setColor(Color color) {
		this.color = color;
		// The ARGB copy is the value TextBox uses; if no box exists yet, setTextBox applies it
		// later.
		this.argb = SocoColor.getColorArgb(color);
		if (this.textBox != null)
			this.textBox.setDefaultColor(argb);
	}

	public void setShowPressScale(boolean showPressScale) {
		this.showPressScale = showPressScale;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setText(String text) {
		byte align = TextBox.LEFT;
		if (this.textBox != null)
			align = this.textBox.anchor;
		setText(text,align);
	}
	
	public void setText(String text,byte alignType) {
		this.text = text;
		// Without a TextBox only the string is stored; setTextBox picks it up at the next paint.
		if (this.textBox != null){
			textBox.setString(this.text);
			if(!multiLine){
			textBox.setTextAlign(alignType);
			textBox.resetBox(1);
			// Single-line text is measured with the libgdx font, boxed at that size, then its
			// height is refitted and converted back by f_zoom.
			GlyphLayout tb = FontUtil.getBounds(text,false);// 使用libgdx字体
			width = tb.width;
			height = tb.height;
			textBox.setBoxSize((int) getWidth(), (int) getHeight());
			textBox.getHeight();
			textBox.setBoxSize((int) getWidth(), (int) textBox.getHeight());
			width = textBox.width / GameConfig.f_zoom;
			height = textBox.getHeight() / GameConfig.f_zoom;
			}else{
				// Multi-line text keeps the current box width and only refits the height.
				textBox.resetBox(-1);
				textBox.getHeight();
				textBox.setBoxSize(textBox.width, (int) textBox.getHeight());
				width = textBox.width / GameConfig.f_zoom;
				height = textBox.getHeight() / GameConfig.f_zoom;				
			}
		}
	}
	
	public void setTextBox() {
		textBox = new TextBox();
		textBox.setScale(this.getScale() * this.getScaleX());
		textBox.setTextAlign(TextBox.LEFT);
		textBox.setString(this.getText());
		textBox.setBoxSize((int) getWidth(), (int) getHeight());
		textBox.setDefaultColor(argb);
	}
	
	public void setTextBox(TextBox textBox) {
		this.textBox = textBox;
	}
	public void setTextBoxFroCocoUI() {
		textBox = new TextBox();
		textBox.setTextAlign(TextBox.LEFT);
		textBox.setScale(this.getScale() * this.getScaleX());
		textBox.setString(this.getText());
		textBox.setBoxSize((int) getWidth(), (int) getHeight());
		textBox.setDefaultColor(argb);
		textBox.getHeight();
		textBox.setBoxSize((int) getWidth(), (int) textBox.getHeight());
		// Shifts y by half the height change so the text stays centred in the old box: with old
		// height 40, a new fitted height of 24 and f_zoom 1, y moves by 8.
		y += (height - textBox.getHeight()/GameConfig.f_zoom)/2;	
		width = textBox.width / GameConfig.f_zoom;
		height = textBox.getHeight() / GameConfig.f_zoom;
	}

	public void setUseHiero(boolean useHiero) {
		this.useHiero = useHiero;
	}

}
