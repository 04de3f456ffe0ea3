package com.fentera.util.ui;

/**
 * CocoStudio "LabelBMFont": drawn with the game's font like any CCLabel.
 */
public class CCLabelBMFont extends CCLabel {

	public CCLabelBMFont() {
	}

	public CCLabelBMFont(String name, String text) {
		super(name, text);
	}
}
