/*
 * Pause overlay shown over a running stage. initialize sets isPause and fills the stage title and
 * the coin and diamond labels from GameData. It also makes one button of each music pair and each
 * sound pair visible, matching GameData.ismusic and GameData.issound. Touching the visible button
 * of a pair flips the stored setting and swaps which button shows, keeping the pair in step with
 * the setting. Quit opens UI_Quit(true) over this page, while continue or key 4 leaves it, and
 * release clears both isPause and GameManager.ispause. Each frame paint draws a stretched
 * game_black_bg01 region and then the layout.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 暂停UI
 */
public class UI_Pause extends com.fentera.GameEngine.Module {
	/** 组件*/
	private Component ui;
	/** 声音关闭按钮*/
	private CCButton soundCloseButton;
	/** 声音打开按钮*/
	private CCButton soundOpenButton;
	/** 音乐关闭按钮*/
	private CCButton musicCloseButton;
	/** 音乐打开按钮*/
	private CCButton musicOpenButton;
	/** 背景图片*/
	private TextureAtlas.AtlasRegion aRegion;
	/** 屏幕是否处于暂停状态*/
	public static boolean isPause=false;
	/**
	 * Obtained in initialize with Ad5.getAd5(4). It is reset on touches and on key 4, and shown
	 * every run frame.
	 */
	Ad5 ad5;
	@Override
	public boolean initialize() {
		ad5 = Ad5.getAd5(4);
		isPause=true;
		aRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		/** 组件初始化*/
		ui.init();
		/** 监听组件*/
		ui.addUITouchListener(this);
		/** 获取关闭声音按钮*/
		soundCloseButton=(CCButton) ui.getComponent(UIStr.json_pause_button_sound01);
		/** 获取打开声音按钮*/
		soundOpenButton=(CCButton) ui.getComponent(UIStr.json_pause_button_sound02);
		/** 获取关闭音乐按钮*/
		musicCloseButton=(CCButton) ui.getComponent(UIStr.json_pause_button_music01);
		/** 获取打开音乐按钮*/
		musicOpenButton=(CCButton) ui.getComponent(UIStr.json_pause_button_music02);
		// When GameBegin.istianti is set, both titles are hidden and the stage number labels are
		// left untouched.
		if(GameBegin.istianti){
			((CCImageView)ui.getComponent("title_text02")).setVisible(false);
			((CCImageView)ui.getComponent("title_text01")).setVisible(false);
		}else 
		if(GameData.guanka_type==6){
			((CCImageView)ui.getComponent("title_text02")).setVisible(true);
			((CCImageView)ui.getComponent("title_text01")).setVisible(false);
		}else {
			((CCImageView)ui.getComponent("title_text01")).setVisible(true);
			((CCImageView)ui.getComponent("title_text02")).setVisible(false);
			String temp;
			// Pads the sub-stage number to two digits. For example, guanka2 4 shows "05", while 11
			// shows "12". guanka+1 is shown without padding.
			if(GameData.guanka2+1 < 10)
			{
				temp= "0" +  String.valueOf(GameData.guanka2+1);
			}
			else
			{
				temp=String.valueOf(GameData.guanka2+1);
			}
			((CCLabelAtlas)ui.getComponent("stagenum03")).setNumber(String.valueOf(GameData.guanka+1));
			((CCLabelAtlas)ui.getComponent("stagenum04")).setNumber(temp);
		}
		
		((CCLabelAtlas)ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		/** 判断是否打开音乐按钮*/
		if(GameData.ismusic){
			// Open button visible while music is on, close button while off. The sound pair below
			// follows the same rule.
			musicCloseButton.setVisible(false);
			musicOpenButton.setVisible(true);
		}
		else {
			musicCloseButton.setVisible(true);
			musicOpenButton.setVisible(false);
		}
		/** 判断是否打开声音按钮*/
		if(GameData.issound){
			soundCloseButton.setVisible(false);
			soundOpenButton.setVisible(true);
		}
		else {
			soundCloseButton.setVisible(true);
			soundOpenButton.setVisible(false);
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		/** 加载游戏音效*/
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		/** 从json文件中加载组件*/
		ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_pause_json));
		/** 组件加载文件中的图片*/
		ui.loadAllTextureAtlas(false);
		/** 添加图片*/
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if(keyCode==4&&!Jiaoxue.instance().isjiaoxue()){
			//返回键作用
			/**  播放返回声音*/
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			/** 返回下个模块*/
			GameManager.ChangeModule(null);
			ad5.reset();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ad5.reset();
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component UI, MotionEvent event) {
		if(event.isUiACTION_UP(UI, UIStr.json_pause_button_music01)){
			// Each guard acts only when the setting differs from the pressed button's target, so a
			// stale press changes nothing.
			if(GameData.ismusic==false){
				/** 播放音效*/
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				/** 开始播放背景音乐*/
				GameData.setmusic(true);
				musicCloseButton.setVisible(false);
				musicOpenButton.setVisible(true);
			}
		}
		else if(event.isUiACTION_UP(UI, UIStr.json_pause_button_music02)){
			if(GameData.ismusic==true){
				/** 播放音效*/
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				/** 停止背景音乐*/
				GameData.setmusic(false);
				musicCloseButton.setVisible(true);
				musicOpenButton.setVisible(false);
			}
		}
		else if(event.isUiACTION_UP(UI, UIStr.json_pause_button_sound01)){
			if(GameData.issound==false){
				/** 打开音效*/
				GameData.setsound(true);
				soundCloseButton.setVisible(false);
				soundOpenButton.setVisible(true);
				/** 播放音效*/
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			}
		}
		else if(event.isUiACTION_UP(UI, UIStr.json_pause_button_sound02)){
			if(GameData.issound==true){
				/** 关闭音效*/
				GameData.setsound(false);
				soundCloseButton.setVisible(true);
				soundOpenButton.setVisible(false);
				/** 播放音效*/
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			}
		}
		else if(event.isUiACTION_UP(UI, UIStr.json_pause_Button_quit)){
			/** 播放音效*/
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			/** 跳转到退出界面*/
			GameManager.forbidModule(new UI_Quit(true));
		}
		else if(event.isUiACTION_UP(UI, UIStr.json_pause_button_continue)){
			/** 播放音效*/
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			/** 返回下个模块*/
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		//绘制黑色半透明遮罩
		DrawUtil.draw(aRegion, -30f*GameConfig.f_zoom,
				-30f*GameConfig.f_zoom, 0, 0, 
				(float)GameConfig.SW/(float)aRegion.getRegionWidth()+1f, 
				(float)GameConfig.SH/(float)aRegion.getRegionHeight()+1f,
				0, false, false);
		// The layout is painted after the backdrop so it sits on top.
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		/* 释放UI*/
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		// Clears both pause flags so the stage resumes once this page is gone.
		isPause=false;
		GameManager.ispause = false;
	}
	@Override
	public void run() {
		ad5.show();
	}

}
