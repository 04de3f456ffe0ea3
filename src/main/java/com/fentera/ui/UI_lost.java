/*
 * Shows the level-failed screen with the earned gold and gems, a random tip image, and buttons to
 * replay, pick a level, open the shop or go to the farm. initialize fills the components, resets
 * the intro animation, records the failure for analytics and saves the game. run then advances
 * updatePlay once per frame. updatePlay is a frame-counted state machine held in play_step: it
 * fades the UI in and slides the menu buttons up one at a time. It then shows the lost text and
 * keeps an avatar animation placed under it. Button taps log the chosen way out under a
 * stage-based analytics key and then switch modules.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_lost extends com.fentera.GameEngine.Module {

	private Component ui;
	private SpineUtil winlingSpine;

	private SpineUtil avatarSpine;
	
	private CCImageView tips;
	private TextureAtlas.AtlasRegion[] tipsimg;
	/**
	 * Four tip images, loaded in getImg; one of them is shown at random.
	 */
	private final String[] tipsName={CocoUIDef.game_gotips01_png,CocoUIDef.game_gotips02_png,CocoUIDef.game_gotips03_png,CocoUIDef.game_gotips04_png};

	private CCImageView imgLost;
	private SpineUtil starSpine;
	private CCButton btnMenu[];

	private CCLabelAtlas goldNum,gemNum;
	
	private ParticleEffect flushEffect;
	
	CCButton farmBtn;
	boolean showfarmLight;
	/**
	 * Counts calls to run so that the ad is requested on the second frame only.
	 */
	private int adFrame = 0;
	
	int getMoneny,_gem;
	boolean isWin;
	/**
	 * Guards the one-time free-time check in updatePlay.
	 */
	boolean istishi;

	/************************** 播放 **************************/
	int play_step;
	int star_step = 0;

	/**
	 * Alpha gain per frame on a 0..255 scale, so a fade reaches full opacity after 16 frames.
	 */
	final float color_step = 16.0f;
	/**
	 * Distance each button rises per frame, scaled by the vertical zoom.
	 */
	final float MENU_STEP = 30.0f * GameConfig.f_zoomy;
	final int PLAY_START = 0;
	final int PLAY_STEP1 = 1;
	final int PLAY_STEP2 = 2;
	final int PLAY_STEP3 = 3;
	final int PLAY_END = 4;

	/**
	 * Frames spent in the current play_step. It is reset on each transition and incremented at the
	 * end of every updatePlay.
	 */
	int count;

	/**
	 * _getEnergy is shown in the gem label.
	 */
	public UI_lost(int _getMoneny,int _getEnergy) {
		getMoneny=_getMoneny;
		_gem=_getEnergy;
		istishi=false;
	}

	private void initPlay() {
		// Offsets each button by minus its own y and height to move it out of view, so PLAY_STEP2
		// can slide it back up to offset 0.
		for (int i = 0; i < btnMenu.length; i++) {
			btnMenu[i].setWorldXY(0, -btnMenu[i].getY() - btnMenu[i].getHeight());
		}
		ui.setAlpha(0f);
		play_step = PLAY_START;
	}

	private void initSpine() {
		//头像
		avatarSpine = new SpineUtil();
		avatarSpine.init(SpineDef.spine_NPC_MimiA_json,SpineDef.NPC_MimiA_skill2);
	}

	private void updatePlay()
	{
		// Avatar anchor: the horizontal centre of the lost text, 1.4 text heights below its y.
		float x2=imgLost.getX()+imgLost.getWidth()/2;
		float y2=imgLost.getY()-imgLost.getHeight()*1.4f;
		switch (play_step)
		{
			case PLAY_START:
			{
				// Fade in at 16 per frame: count 16 gives 256, which is capped to 255. Alpha
				// therefore reaches 1 on the 17th frame, and play moves straight to PLAY_STEP2.
				float _t = (count * color_step > 255 ? 255 : count * color_step);
				ui.setAlpha(_t / 255);
				if (_t / 255 == 1)
				{
					count = 0;
					play_step = PLAY_STEP2;
				}
			}
			break;

			case PLAY_STEP1:
			{
				float _t = (count * color_step > 255 ? 255 : count * color_step);
				if (_t / 255 == 1)
				{
					count = 0;
					play_step = PLAY_STEP2;
				}
			}
			break;

			case PLAY_STEP2:// 菜单滑入
			{
				float _t = (count * color_step > 255 ? 255 : count * color_step);
				boolean flag = true;
				// Only the first button still more than one step below its place moves this frame,
				// and then the loop breaks. Buttons before it are snapped to 0, so the buttons
				// arrive in order.
				for (int i = 0; i < btnMenu.length; i++) {
					if (btnMenu[i].getWorldY() + MENU_STEP < 0) {
							btnMenu[i].setWorldXY(0, btnMenu[i].getWorldY() + MENU_STEP);
						flag = false;
						break;
					} else
						btnMenu[i].setWorldXY(0, 0);
				}
				// Needs every button in place and also a second 16-frame count, since count
				// restarted when the fade ended.
				if (_t / 255 == 1 && flag) {
					play_step = PLAY_STEP3;
					avatarSpine.update(x2, y2, 2.0f, 2.0f, 0, false,false,null);
					imgLost.setVisible(true);
					
					AudioUtil.PlaySound(AudioDef.Sound_failure_ogg);
				}
			}
			break;

			case PLAY_STEP3: // 头像动画
			case PLAY_END:
			{
				// From here on, the avatar is updated every frame at the larger scale of 2.7.
				avatarSpine.update(x2, y2, 2.7f, 2.7f, 0, false,false,null);
				if(!istishi){
					istishi=true;
					UI_Farm_chakan.updateFreeTime();
					// The second free-time prompt takes precedence, and at most one UI_free_tishi
					// is opened, because istishi blocks any repeat.
					if(GameData.FreeTime2_notishi==false&&GameData.isFreeTime2==1)
						GameManager.forbidModule(new UI_free_tishi(1));
					else if(GameData.FreeTime1_notishi==false&&GameData.isFreeTime1==1)
						GameManager.forbidModule(new UI_free_tishi(0));
					
				}
			}
			break;
		}// switch

		count++;
	}
	
	
	public void getImg(){
		imgLost=(CCImageView)ui.getComponent(UIStr.json_GameLevelSuccess_gameover_text);
		btnMenu = new CCButton[3];
		btnMenu[0]=(CCButton)ui.getComponent("button_restart2");
		btnMenu[1] = (CCButton) ui.getComponent("button_ss2");
		btnMenu[2] = (CCButton) ui.getComponent("button_shop02");

		goldNum=(CCLabelAtlas)ui.getComponent("prizenum_03");
		gemNum=(CCLabelAtlas)ui.getComponent("prizenum_04");
		goldNum.setNumber(String.valueOf(getMoneny));
		gemNum.setNumber(String.valueOf(_gem));
		
		
		tips=(CCImageView)ui.getComponent("cleartext02");
		tipsimg=new TextureAtlas.AtlasRegion[tipsName.length];
		for(int i=0;i<tipsName.length;i++)
		tipsimg[i] = ResourceManager.getAtlasRegion(tipsName[i]);
		// throwDice(0, length-1) picks an index into the loaded tip regions.
		tips.setAtlasRegion(tipsimg[Library2.throwDice(0,tipsimg.length-1)]);
		
		int[] farm = GameData.getInstance().getOpenGuanKa(false);
		// The shop button appears once farm[0] is above 0 or farm[1]+1 reaches 7.
		if (farm[0] > 0 || farm[1] + 1 >= 7)
			btnMenu[2].setVisible(true);
		else
			btnMenu[2].setVisible(false);
		
	}

	@Override
	public boolean initialize() {
		AudioUtil.PlayMusic(AudioDef.Music_levelover_ogg, false);
		
		ui.init();
		ui.addUITouchListener(this);
		// 获取图像
		getImg();
		// 特效
		initSpine();
		// 播放
		initPlay();
		
		// The failed level is logged one-based, as guanka+1 and guanka2+1.
		String[] p1={"level="+(GameData.guanka+1)+"-"+(GameData.guanka2+1)};
		if(GameData.isHardModel)
			Platform.platform.collectUserData("levelFailhard",p1);//记录没有通过的关卡
		else
			Platform.platform.collectUserData("levelFail",p1);//记录没有通过的关卡
		
		//是否显示农场动画
		int[] farm = GameData.getInstance().getOpenGuanKa(false);
		// The farm button and its particle glow need tutorial step 6 to have begun, plus a lower
		// threshold than the shop: farm[1]+1 of 6.
		if (Jiaoxue.instance().isbegin(6) &&(farm[0] > 0 || farm[1] + 1 >= 6)) {
			showfarmLight=true;
			((CCButton)ui.getComponent("button_farm02")).setVisible(true);
		}
		else{
			((CCButton)ui.getComponent("button_farm02")).setVisible(false);
			showfarmLight=false;
		}
		flushEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
		// run and paint use this button to centre flushEffect on it.
		farmBtn=(CCButton)ui.getComponent("button_farm02");
		//保存
		GameData.getInstance().save();
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_failure_ogg);
		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);
		// ui is created here, so this must run before initialize.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_lost_json));
		ui.loadAllTextureAtlas(false);
		SpineData.load(SpineDef.spine_NPC_MimiA_json);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 返回键在此界面不做处理
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
		}
		// The back key is swallowed: the branch is empty and false is returned.
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component uiLabel, MotionEvent event) {
		String meth="";
		
		// Picks the analytics key by stage: any guanka of 1 or more takes the first key, otherwise
		// the guanka2 thresholds 20 and 9 decide. Example: guanka 0 and guanka2 12 give
		// 2levelfailway.
		if(GameData.guanka>=1)
			meth="4levelfailway";//普通关卡以外的四关 失败方式选择
		else if(GameData.guanka2>=20)
			meth="3levelfailway";//普通关卡第三阶段失败方式选择
		else if(GameData.guanka2>=9)
			meth="2levelfailway";//普通关卡第二阶段失败方式选择
		else
			meth="1levelfailway";//普通关卡第一阶段失败方式选择
		
		if (event.isUiACTION_UP(uiLabel, "button_restart2")) {
			String[] p1={"ChongXinGuanQia"};
			Platform.platform.collectUserData(meth,p1);//通过什么方式（指的是选择跳关、重玩，商店，农场）来选择跳关、重玩，商店，农场

			// Unlike the fail record in initialize, these indices are not shifted to one-based.
			String[] p2={"level="+(int)GameData.guanka+"-"+GameData.guanka2};
			Platform.platform.collectUserData("GuankaShiBaiChongWan",p2);//在哪一关失败后选择重玩（重新游戏）
			
			
			// Replay differs from the level-select button only in setting WorldMap.isRestart
			// before the map is built.
			WorldMap.isRestart = true;
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

		} else if (event.isUiACTION_UP(uiLabel, "button_ss2") ) {
			String[] p1={"xuanguan"};
			Platform.platform.collectUserData(meth,p1);//通过什么方式（指的是选择跳关、重玩，商店，农场）来选择跳关、重玩，商店，农场
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));

		}else if (event.isUiACTION_UP(uiLabel, "button_shop02") ) {
			String[] p1={"ShangDian"};
			Platform.platform.collectUserData(meth,p1);//通过什么方式（指的是选择跳关、重玩，商店，农场）来选择跳关、重玩，商店，农场
			
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The shop opens through forbidModule, while the other buttons use ResetToRunModule.
			GameManager.forbidModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));

		} else if (event.isUiACTION_UP(uiLabel, "button_farm02")) {
			String[] p1={"Nongchang"};
			Platform.platform.collectUserData(meth,p1);//通过什么方式（指的是选择跳关、重玩，商店，农场）来选择跳关、重玩，商店，农场
			
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ResetToRunModule(new UI_Farm(1));
		}

	}

	@Override
	public void paint() {
		ui.paint();
		// The glow and the avatar are drawn over the UI only from PLAY_STEP3 on, the step where
		// updatePlay starts placing the avatar.
		if (play_step >= PLAY_STEP3) {
			if(showfarmLight)
			ParticleUtil.draw(flushEffect);
			avatarSpine.draw();
		}
	}

	@Override
	public void release() {
		// Releases the atlases, sounds, particle and Spine data loaded in loadAssetManager.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_failure_ogg);
		
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
		SpineData.unload(SpineDef.spine_NPC_MimiA_json);
	}

	@Override
	public void run() {
		//显示广告
		if(++adFrame==2){
			// Fires only when the pre-incremented counter equals 2; later frames pass that value
			// and never call again.
			Ad.showAd(3);
		}
		updatePlay();
		
		//农场按钮特效
		if(showfarmLight){
			// Keeps the glow centred on the farm button every frame before it is stepped.
			flushEffect.setPosition(farmBtn.getX()+farmBtn.getWidth()/2, farmBtn.getY()+farmBtn.getHeight()/2);
			ParticleUtil.update(flushEffect);	
		}
	}
	
}
