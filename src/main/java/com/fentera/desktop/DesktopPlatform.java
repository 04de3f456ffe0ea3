package com.fentera.desktop;

import com.badlogic.gdx.Gdx;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.support.reward.RewardListener;
import com.fentera.technology.TalkingGame;
import com.fentera.util.platform.Platform;

import java.util.Locale;

/**
 * The desktop host, standing in for the phone's platform layer. It has no store, login, share or
 * rank service: purchases and videos answer unpaid, no price is enabled (make-ups cost gems), more
 * games are hidden, reward codes are refused, login and share are cancelled. Game events go to the
 * analytics reporters.
 */
public class DesktopPlatform extends Platform {

	@Override
	public String getSystemLang() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public int getPaltForm() {
		return PLATFORM_DESKTOP;
	}

	@Override
	public void exit() {
		Gdx.app.exit();
	}

	@Override
	public void collectUserData(String tag, String[] datas) {
		TalkingGame.collectTG(tag, datas);
	}

	@Override
	public boolean isPriceEnable(String price) {
		return false;
	}

	@Override
	public boolean isMoreGame() {
		return false;
	}

	@Override
	public void pay(int tag, String txCode, int favorablePrice, PaymentListener listener) {
		listener.payNotify(false, "no store on the desktop");
	}

	@Override
	public void TV_show(int showTime, PaymentListener listener) {
		listener.payNotify(false, "no video on the desktop");
	}

	@Override
	public void inputRewardKey(RewardListener listener) {
		listener.notify(false, "reward codes are not accepted");
	}

	@Override
	public void login(DialogListener listener) {
		listener.cancel();
	}

	@Override
	public void share(String title, String content, DialogListener listener) {
		listener.cancel();
	}
}
