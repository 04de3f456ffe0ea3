/*
 * Keeps a server-corrected clock with its own "synTime" preferences and connection flag, separate
 * from Promotion's. refresh stores the server-minus-device offset on a successful, parsable reply.
 */
package com.fentera.technology;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fentera.sdk.servertime.ConnectListener;
import com.fentera.sdk.servertime.SocoServerTime;

public class SynTime
{
	private static boolean DEBUG_MODE = true;
	private static long serverTime = 0;
	private static boolean bConnect = false;
	private static SharedPreferences sp = null;

	/**
	 * Returns -1 until a refresh succeeds; afterwards, device time plus the stored offset.
	 */
	public static long getTime()
	{
		if (!bConnect)
		{
			return -1;
		}
		long checkTime = sp.getLong("checkTime", 0L);
		long now = System.currentTimeMillis() + checkTime;
		return now;
	}

	public static void refresh(Activity mAc)
	{
		// Preferences are opened once; getTime relies on them only after bConnect is set.
		if (sp == null)
		{
			sp = mAc.getSharedPreferences("synTime", Context.MODE_PRIVATE);
		}
		SocoServerTime.getTime(mAc, new ConnectListener()
		{
			public void notify(boolean success, String now)
			{
				if (success)
				{
					try
					{
						serverTime = Long.parseLong(now);
						bConnect = true;
					}
					catch (Exception e)
					{
						bConnect = false;
						return;
					}
					SharedPreferences.Editor edit = sp.edit();
					edit.putLong("checkTime", serverTime - System.currentTimeMillis());
					edit.commit();
				}
				else
				{
					bConnect = false;
				}
			}
		}, DEBUG_MODE);
	}
}
