/*
 * Wraps an existing button as a price display: construction swaps in the given image and shows the
 * button, takeButton hides it, and paint draws it only while both button and image are set.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.util.ui.CCButton;

public class treePrice{

	public static final int PRICE_GOLD = 0,PRICE_GEM = 1,PRICE_BAG1 = 2,PRICE_BAG2 = 3,PRICE_BOX1 = 4,PRICE_BOX2 = 5;
	
	TextureAtlas.AtlasRegion _region;
	/**
	 * Holds one of the PRICE_ codes; it is stored here and not read.
	 */
	int _type;
	CCButton _button;
	
	public treePrice(CCButton button,int type,TextureAtlas.AtlasRegion region){
		_button = button;
		_type = type;
		_region = region;
		_button.replaceAtlasRegion(_region);
		_button.setVisible(true);
	}
	
	public CCButton getButton(){
		return _button;
	}
	
	public void paint(){
		if(_button == null || _region == null){
			return;
		}
		_button.paint();
	}
	
	public void takeButton(){
		_button.setVisible(false);
	}
	
}
