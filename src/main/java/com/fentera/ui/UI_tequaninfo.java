/*
 * Shows the VIP level screen: the current level, how much more is needed for the next level, and
 * seven text pages of level descriptions that can be dragged sideways. initialize reads
 * GameData.vipScore through getVipLevel, fills the number labels, builds one wrapped text label
 * per level and opens the pager on the player's current level. onTouchEvent passes raw x positions
 * to Tuodong, which run advances every frame, and paint places each label from the pager offset
 * and shows or hides the arrows at the ends. The buttons close the screen, set the recharge flag
 * on UI_chongzhi before closing, or open the daily VIP gift dialog.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.TextBox;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabel;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tequaninfo extends com.fentera.GameEngine.Module {
	private CCImageView arrowLeft;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	Component ui;
	private static int MAXLEVEL = 7;
	private int[] levelScore = { 20, 100, 200, 500, 1000, 1500, 2000 };
	private Tuodong tuodong = new Tuodong();
	private CCLabel[] labels = new CCLabel[MAXLEVEL];
	private TextBox[] textBoxs = new TextBox[MAXLEVEL];
	public String[] labelText = { "@Client@vip01", "@Client@vip02",
			"@Client@vip03", "@Client@vip04", "@Client@vip05", "@Client@vip06",
			"@Client@vip07" };
	private CCImageView arrowRight;
	
	/**
	 * Takes the next threshold minus the current score, divided by 10 with integer truncation.
	 * Example: score 130 gives level 2, so levelScore[2] = 200 and the result is (200 - 130) / 10
	 * = 7.
	 */
	private String getMoneyForLevelUp(int now){
		return ((levelScore[now] - GameData.vipScore) / 10) + "";
	}
	/**
	 * Because levelScore rises, the last threshold reached plus one equals the number of
	 * thresholds reached, giving 0 to 7. Example: 130 reaches 20 and 100, so the level is 2.
	 */
	private int getVipLevel() {
		int vipScore = GameData.vipScore;
		int level = 0;
		for (int i = 0; i < levelScore.length; i++) {
			if (vipScore >= levelScore[i]) {
				level = i + 1;
			}
		}
		return level;
	}
	private void updateUI() {
		((CCLabelAtlas) ui.getComponent("levelnum")).setNumber(String
				.valueOf(tuodong.getpage() + 1));
	}
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		int vipLevel = getVipLevel();
		CCLabelAtlas vipnum = ((CCLabelAtlas) ui.getComponent("vipnum"));
		CCLabelAtlas vipinfo02num = ((CCLabelAtlas) ui.getComponent("num02"));
		CCLabelAtlas vipinfo01num = ((CCLabelAtlas) ui.getComponent("num01"));
		CCImageView coinImage = ((CCImageView) ui.getComponent("vip_coin"));
		CCImageView vipinfoImage = ((CCImageView) ui.getComponent("vipinfo01"));
		if(GameData.isGet_Vip){
			ui.getComponent("prize01").setVisible(false);
		}
		vipnum.setNumber(vipLevel + "");
		// At level 7 there is no next threshold, so the next-level info is hidden and the coin
		// image is moved instead; getMoneyForLevelUp is only called for levels 0 to 6, which keeps
		// levelScore[vipLevel] in range.
		if (vipLevel == MAXLEVEL) {
			vipinfoImage.setVisible(false);
			coinImage.setWorldXY(
					GameConfig.SW / 2 - coinImage.getX()
							- (coinImage.getWidth() / 2), 0);
		} else {
			vipinfo02num.setNumber((vipLevel + 1) + "");
			vipinfo01num.setNumber(getMoneyForLevelUp(vipLevel) + "");
		}
		arrowLeft = ((CCImageView) ui.getComponent("arrow01"));
		arrowRight = ((CCImageView) ui.getComponent("arrow02"));
		for (int i = 0; i < textBoxs.length; i++) {
			textBoxs[i] = new TextBox();
			textBoxs[i].setTextAlign(TextBox.LEFT);
			textBoxs[i].setString(LangUtil.getLangString(labelText[i]));
			// The box is first sized with a fixed width and a provisional height, so the text
			// wraps at that width and height() can measure it; the second setBoxSize then shrinks
			// the height to the measured text.
			textBoxs[i].setBoxSize((int) (GameConfig.SW - (130.0f * GameConfig.f_zoom)),
					(int) (100.0f * GameConfig.f_zoomy));
			textBoxs[i].setDefaultColor(0XFFFFFFFF);
			textBoxs[i].height();
			textBoxs[i].setBoxSize(
					(int) (GameConfig.SW - (130.0f * GameConfig.f_zoom)),							
					(int) (textBoxs[i].height()));
			if (GameData.ispad()) {
				textBoxs[i].setScale(0.85f);
			}
			labels[i] = new CCLabel("label" + i, textBoxs[i]);
			// Each label starts one screen width further right per index, so label i sits centred
			// on page i.
			labels[i].setX((GameConfig.SW / 2) - (labels[i].getWidth()/2 ) + (GameConfig.SW * i));
			labels[i].setY(arrowLeft.getY()
							+ (arrowLeft.getHeight()/2)
							- (labels[i].getHeight()/2));
			if(GameData.ispad()){
				labels[i].setY(arrowLeft.getY()
						+ (arrowLeft.getHeight()/2)
						- (labels[i].getHeight()/2)-(30*GameConfig.f_zoom));
			}
		}
		int[] jiange = new int[levelScore.length];
		for (int i = 0; i < jiange.length; i++) {
			jiange[i] = GameConfig.SW;
		}
		// Every gap is one screen width, so one drag page equals one label.
		tuodong.init((int) (5*GameConfig.f_zoom), jiange);
		// Opens on the page of the current level: level 3 shows page 2, and level 0 falls back to
		// page 0.
		tuodong.page = getVipLevel() > 0 ? getVipLevel() - 1 : 0;
		tuodong.x = tuodong.jiedian[tuodong.page];
		updateUI();
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_vip_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_bankTexture_atlas);
		
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		ui.onTouchEvent(e);
		// Dragging is handled only when getPointerCount() returns 0; the UI component still gets
		// every event first.
		if (e.getPointerCount() == 0) {
			// 0 = down, 1 = up, 2 = move
			if (e.getAction() == 0) {
				tuodong.onDown((int) e.getX());
			} else if (e.getAction() == 1) {
				tuodong.onUP((int) e.getX());
			} else if (e.getAction() == 2) {
				tuodong.onMove((int) e.getX());
			}
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "vip_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, "recharge")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			UI_chongzhi.UI_TEQUAN_TO_CHONGZHI = true;
			GameManager.ChangeModule(null);
		}else if(event.isUiACTION_UP(ui, "prize01")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_vipMRGift(getVipLevel()));
		}
		
	}

	@Override
	public void paint() {
		// The scale factors are one larger than needed to cover the screen, and with the negative
		// offset the dimmed backdrop overhangs every edge.
		DrawUtil.draw(backAtlasRegion,(-30f*GameConfig.f_zoom), -30f*GameConfig.f_zoom,
				0, 0, GameConfig.SW / (float) backAtlasRegion.getRegionWidth() + 1,
				GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
		ui.paint();
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			// Positions come from the live pager offset, so labels slide as tuodong.x changes
			// during a drag.
			int x = tuodong.x + tuodong.jiange * i;
			labels[i].setWorldXY(x, 0);
			labels[i].paint();
		}
		updateUI();
		// The left arrow hides on the first page and the right arrow on the last (index MAXLEVEL -
		// 1); middle pages show both.
		if(tuodong.getpage() == 0){
			arrowLeft.setVisible(false);
			arrowRight.setVisible(true);
		}else if(tuodong.getpage() == MAXLEVEL - 1){
			arrowLeft.setVisible(true);
			arrowRight.setVisible(false);
		}else{
			arrowLeft.setVisible(true);
			arrowRight.setVisible(true);
		}
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_bankTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	@Override
	public void run() {
		tuodong.run();
		// Checked every frame, so the gift button also hides for level 0 and once the gift has
		// been collected after this screen opened.
		if(GameData.isGet_Vip||getVipLevel() <=0){
			ui.getComponent("prize01").setVisible(false);
		}
	}

}
