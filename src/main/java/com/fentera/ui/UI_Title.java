/*
 * Title screen: initialize loads saved data, corrects first-login stamps, timers and the refresh
 * flag, starts the platform login, sets up the cover spine and saves. run plays the cover_event1
 * spine action, then loops cover_event2, and plays a shout sound at random intervals. While
 * cover_event1 runs, input is ignored; after that a tap or key 4 picks the next module from saved
 * flags and dates. On channel code 1 a corner image is loaded, placed, drawn and freed alongside.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.util.Calendar;

public class UI_Title extends com.fentera.GameEngine.Module {
	public SpineUtil spine;
	/**
	 * Seconds until the next shout sound; starts at 10 in initialize, then is re-armed from
	 * Library2.throwDice(8, 10).
	 */
	float soundtime=0;
	/**
	 * Time of the previous run call; -1 until the first frame, so the first frame counts a delta
	 * of 0.
	 */
	long system_time=-1l;
	CCImageView mmImage;
	String mmPng  = "texture/mm.png";
	@Override
	public boolean initialize() {
		// Data is loaded before updataVIP and the checks below, which read and change it.
		GameData.getInstance().load();
		GameData.updataVIP();
		spine = new SpineUtil();

		spine.init(SpineDef.spine_cover_json, SpineDef.cover_event1);
		soundtime = 10;
		if (!GameConfig.HAS_LOGO) {
			AudioUtil.PlaySound(AudioDef.Sound_gamebegin_ogg);
		}
		// daymun7 of 29 triggers a first-login setup, only when getServerTime does not return -1;
		// resetting daymun7 to 0 keeps it from running again.
		if (GameData.daymun7 == 29 && UI_MRjiangli7.getServerTime() != -1) {
			System.out.println("第一次登录游戏");
			GameData.firstCalendar=UI_MRjiangli7.getServerTime();
			GameData.daymun7=0;
			GameData.player_time_ripe[0]=UI_MRjiangli7.getServerTime();
		}
		// -1 marks an unset cutoff; both timers are seeded once from the device clock.
		if (GameData.timeCutoffGitCalendar1==-1) {
			GameData.timeCutoffGitCalendar1=Calendar.getInstance().getTimeInMillis();
			GameData.tili_time=Calendar.getInstance().getTimeInMillis();
		}
		if (GameData.login_First && GameData.loginFirst) {
			// When both login flags are set, each backpack slot whose first entry is 0 has its
			// ripe time stamped with server time.
			for (int i = 0; i < GameData.player_beibao.length; i++) {
				if (GameData.player_beibao[i][0]==0) {
					GameData.player_time_ripe[i]=UI_MRjiangli7.getServerTime();
				}
			}
		}
		// Any day gap between refreshCalendar and now clears isRefresh.
		if (UI_MRjiangli7.getIntervalDays(GameData.refreshCalendar, Calendar.getInstance().getTimeInMillis())!=0) {
			GameData.isRefresh=false;
		}
		Platform.platform.login(new DialogListener() {
			
			@Override
			public void confirm() {
				
			}
			
			@Override
			public void cancel() {
			}
		});
		
		// mmImage exists only for channel code 1. loadAssetManager, paint and release check the same
		// condition, so all four must change together. The 11/10 factor leaves a margin of one
		// tenth of the image size: a width of 100 gives x = SW-110.
		if (Platform.platform.getChannelCode() == 1) {
			TextureAtlas.AtlasRegion atlasRegionByTexture = ResourceManager.getAtlasRegionByTexture(mmPng);
			mmImage = new CCImageView("mmImage", atlasRegionByTexture);
			mmImage.setX(GameConfig.SW - (mmImage.getWidth()*11/10));
			mmImage.setY(GameConfig.SH - (mmImage.getHeight()*11/10));
			
		}
		// Saves after all the corrections above so they persist.
		GameData.getInstance().save();
		return false;
	}
	@Override
	public void loadAssetManager() {
		
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_shout_ogg);
		ResourceManager.addSound(AudioDef.Sound_gamebegin_ogg);
		SpineData.load(SpineDef.spine_cover_json);

		if (Platform.platform.getChannelCode() == 1) {
			ResourceManager.addTexture(mmPng);
		}
	}
	@Override
	public boolean onKeyUp(int during, SocoKeyEvent event) {
		if (during == 4) {
			// Input is ignored until run switches the spine from cover_event1 to cover_event2.
			if (spine.getCurrentActionName().equals(SpineDef.cover_event1)) {
				return false;
			}
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// If the bottom module is UI_xuanguan_da, the title only closes. Otherwise
			// startingMovie wins; then a same-day start without login_First opens UI_updateInfo2
			// with the inverse of login_First2; otherwise login_First picks UI_updateInfo2(false)
			// over UI_MRjiangli7(0).
			if (GameManager.modules.size()>0 && GameManager.modules.get(0) instanceof UI_xuanguan_da) {
				GameManager.ChangeModule(null);
			}else if (GameData.startingMovie) {
				GameManager.forbidModule(new UI_startMoving());
			}else if (UI_MRjiangli7.getIntervalDays(GameData.startGameDate7, Calendar.getInstance().getTimeInMillis())==0 && !GameData.login_First) {
				if (GameData.login_First2) {
					GameManager.forbidModule(new UI_updateInfo2(false));
				}else {
					GameManager.forbidModule(new UI_updateInfo2(true));
				}
	        }else
			if (GameData.login_First) {
				GameManager.forbidModule(new UI_updateInfo2(false));
			}else {
				GameManager.forbidModule(new UI_MRjiangli7(0));
			}
			
		}
		return false;
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {
		// Only action code 1 is acted on; the routing matches onKeyUp except for the last branch.
		if (event.getAction()==1) {
			if (spine.getCurrentActionName().equals(SpineDef.cover_event1)) {
				return;
			}
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameManager.modules.size()>0 && GameManager.modules.get(0) instanceof UI_xuanguan_da) {
				GameManager.ChangeModule(null);
			}else if (GameData.startingMovie) {
				GameManager.forbidModule(new UI_startMoving());
			}else if (UI_MRjiangli7.getIntervalDays(GameData.startGameDate7, Calendar.getInstance().getTimeInMillis())==0 && !GameData.login_First) {
				if (GameData.login_First2) {
					GameManager.forbidModule(new UI_updateInfo2(false));
				}else {
					GameManager.forbidModule(new UI_updateInfo2(true));
				}
	        }else{
				// Unlike the key route, this branch first resets the shuaxin strings to "0",
				// player_tianti_time to 3, a positive pinglun to 0, every GameGuanka_hard_num
				// entry to 3, then calls updataVIP.
				GameData.shuaxinjineng="0";
				GameData.shuaxinxingyunshu="0";
				GameData.player_tianti_time=3;
				if (GameData.pinglun>0) {
					GameData.pinglun=0;
				}
				for (int i = 0; i < GameData.GameGuanka_hard_num.length; i++) {
					for (int j = 0; j < GameData.GameGuanka_hard_num[i].length; j++) {
						GameData.GameGuanka_hard_num[i][j]=3;
					}
				}
				GameData.updataVIP();
				if (GameData.login_First) {
					GameManager.forbidModule(new UI_updateInfo2(false));
				}else {
					GameManager.forbidModule(new UI_MRjiangli7(0));
				}
			}
		}
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		
	}

	@Override
	public void paint() {
		spine.draw();
		
		if (Platform.platform.getChannelCode() == 1) {
			mmImage.paint();
		}
		
	}

	@Override
	public void release() {
		SpineData.unload(SpineDef.spine_cover_json);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_shout_ogg);
		ResourceManager.unload(AudioDef.Sound_gamebegin_ogg);
		if (Platform.platform.getChannelCode() == 1) {
			ResourceManager.unload(mmPng);
		}

	}
	
	@Override
	public void run() {
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		// The spine is centred, with its axes scaled by f_zoomx and f_zoomy relative to f_zoom, so
		// it stretches to the screen's aspect.
		spine.update(GameConfig.SW / 2, GameConfig.SH / 2,
				GameConfig.f_zoomx / GameConfig.f_zoom,
				GameConfig.f_zoomy / GameConfig.f_zoom, 0.0f,
				false, false, null);
		// Once cover_event1 passes 97 percent, cover_event2 is set and looped, which also unlocks
		// input.
		if (spine.getCurrentActionName().equals(SpineDef.cover_event1) && spine.getPercentage()>0.97) {
			spine.setAction(SpineDef.cover_event2, true, null);
		}
		
		// Frame delta in seconds, capped at 0.1: a 0.5-second stall advances the shout timer by
		// only 0.1.
		float d = 0;
		if (system_time > 0) {
			d = (System.currentTimeMillis() - system_time) / 1000.0f;
			if (d > 0.1f) {
				d = 0.1f;
			}
		}
		system_time = System.currentTimeMillis();
		
		soundtime -= d;
		if (soundtime <= 0) {
			AudioUtil.PlaySound(AudioDef.Sound_shout_ogg);
			soundtime = Library2.throwDice(8, 10);
		}
	}
}
