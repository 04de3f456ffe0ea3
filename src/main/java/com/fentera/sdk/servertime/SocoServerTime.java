package com.fentera.sdk.servertime;

import android.app.Activity;

import com.fentera.sdk.billingstat.HttpConnect;

public class SocoServerTime {
	private final static String TIME_URL = System.getProperty("fentera.servertime.url", "http://charge.example:8086/gamecharge/services/time");

	/**
	 * Asks the time server in the background; the listener gets notify(true, epoch milliseconds)
	 * or notify(false, reason). debug gives the reason in full.
	 */
	public static void getTime(Activity activity, final ConnectListener listener, boolean debug) {
		HttpConnect.setDebug(debug);
		HttpConnect.connect(activity, TIME_URL, "", new com.fentera.sdk.billingstat.ConnectListener() {
			@Override
			public void notify(boolean sucess, String info) {
				listener.notify(sucess, info);
			}
		});
	}
}
