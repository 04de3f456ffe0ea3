/*
 * Builds and draws one item entry from a GameData.GameItemNum row: a button showing the item
 * picture, a count background and a count label. initialize must run before paint, because it
 * creates all three components and records the button's size. paint then scales, fades and places
 * them each frame, based on how far the given x is from the screen centre.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

public class Prop {

	public static final String propButtonStr = "propButton";
	public static final String numBackgroundStr = "propNumBack" ;
	public static final String numPropStr = "propNum";

	int id;

	CCLabelAtlas numProp;
	CCImageView numBckgroundCcImageView;
	CCButton propButton;
	String[] props;

	AtlasRegion propAtlasRegion;
	AtlasRegion numberAtlasRegion;
	AtlasRegion numBackAtlasRegion;

	float width;
	float height;

	/**
	 * @Description: 把道具的Id转换为道具贴图
	 *
	 */
	public static AtlasRegion getPropAtlasRegion(String[] p) {
		// Parses p[0] as an int. Ids 0 to 3 pick one of four atlas regions, and any other id
		// returns null.
		AtlasRegion tempAtlasRegion = null;
		int id = Integer.valueOf(p[0]);
		switch (id) {
		case 0:
			tempAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_01_png);
			break;
		case 1:
			tempAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_02_png);
			break;
		case 2:
			tempAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_03_png);
			break;
		case 3:
			tempAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_04_png);
			break;
		}
		return tempAtlasRegion;
	}

	/**
	 * Parses p[1] and turns it back into text, so a stored "007" shows as "7". A non-integer
	 * throws NumberFormatException.
	 */
	public static String getPropNum(String[] p) {
		return String.valueOf(Integer.valueOf(p[1]).intValue());
	}

	public float getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public CCLabelAtlas getNumProp() {
		return numProp;
	}

	public String[] getProps() {
		return props;
	}

	public float getWidth() {
		return width;
	}

	public void initialize(Module module, int id) {
		this.id = id;
		props = GameData.GameItemNum[id];
		propAtlasRegion = getPropAtlasRegion(props);
		// Component names get the id appended, so id 2 gives propButton2, propNumBack2 and
		// propNum2.
		propButton = new CCButton(propButtonStr + id, propAtlasRegion);
		numBackAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_bg_itemnum_png);
		numBckgroundCcImageView = new CCImageView(numBackgroundStr + id , numBackAtlasRegion);
		numberAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_png);
		numProp = new CCLabelAtlas(numPropStr + id, getPropNum(props), numberAtlasRegion, 1, 10);
		propButton.addUITouchListener(module);
		this.width = propButton.getWidth();
		this.height = propButton.getHeight();
	}

	public void paint(float wordx, float wordy) {
		if (propButton != null) {
			// absX is the distance from the screen centre, capped at 400, so the factor 1 -
			// absX*0.002 runs from 1 at the centre down to 0.2. For example, 200 px off centre
			// gives 0.6 for both alpha and scale.
			int absX = Math.abs(GameConfig.SW / 2 - (int)wordx );
			if (absX>400) {
				absX = 400;
			}

			propButton.setAlpha(1-absX*0.002f);
			numBckgroundCcImageView.setAlpha(1-absX*0.002f);
			numProp.setAlpha(1-absX*0.002f);
			float scale = 1-absX*0.002f;
			propButton.setScaleX(scale);
			propButton.setScaleY(scale);
			// Subtracting half the scaled width centres the button on wordx. The background sits
			// 150*f_zoom scaled units to the right of that left edge.
			propButton.setWorldXY(wordx - getWidth()/2*(1-absX*0.002f), wordy);
			numBckgroundCcImageView.setScaleX(scale);
			numBckgroundCcImageView.setScaleY(scale);
			numBckgroundCcImageView.setWorldXY(wordx - getWidth()/2*(1-absX*0.002f) + 150*GameConfig.f_zoom *(1-absX*0.002f), wordy);
			numProp.setScaleX(scale);
			numProp.setScaleY(scale);
			// The count text is parsed every frame. A single-digit count moves 8*f_zoom further
			// right, and both cases are offset 10*f_zoom in y, all scaled by the same factor.
			if (Integer.valueOf(numProp.getNumber()).intValue()<10) {
				numProp.setWorldXY(wordx - getWidth()/2*(1-absX*0.002f) + 8 * GameConfig.f_zoom *(1-absX*0.002f) + 155 * GameConfig.f_zoom * (1-absX*0.002f), wordy + 10 * GameConfig.f_zoom *(1-absX*0.002f));
			}else{
				numProp.setWorldXY(wordx - getWidth()/2*(1-absX*0.002f) + 155 * GameConfig.f_zoom * (1-absX*0.002f), wordy + 10 * GameConfig.f_zoom *(1-absX*0.002f));
			}

			propButton.paint();
			numBckgroundCcImageView.paint();
			numProp.paint();
		}
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setProps(String[] props) {
		this.props = props;
	}

}
