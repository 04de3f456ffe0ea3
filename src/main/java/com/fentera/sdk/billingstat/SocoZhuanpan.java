/*
 * Sends gameid and channelid to a game-check URL once, when constructed, and hands the reply to
 * StatListener.payNotify.
 */
package com.fentera.sdk.billingstat;

import android.app.Activity;

public class SocoZhuanpan {
	private Activity _activity;
	public  final static String SERVER_URL1 = System.getProperty("fentera.billingstat.gamecheck.url", "http://192.168.3.108:8080/login_admin/game/gamecheck?");
	private String  m_gameID    = "";
	private String  m_channelID = "";
	private StatListener m_listener;
	
	public SocoZhuanpan(Activity activity,String gameID,String channelID,StatListener listener)
	{
		_activity 	= activity;
		m_gameID    = gameID;
		m_channelID = channelID;
		m_listener  = listener;
		final String connectURL = SERVER_URL1;
		String Data = "gameid=" + m_gameID + "&channelid=" + m_channelID;
		
		HttpConnect.connect(_activity, connectURL, Data,new ConnectListener(){
			@Override
			public void notify(boolean sucess, String info) {
					System.out.println("info"+info);
					// Success is always reported as true with zero ids, even when info holds
					// HttpConnect's error message.
					m_listener.payNotify(true, 0, 0, info);
				}
		});
		
	}
}
