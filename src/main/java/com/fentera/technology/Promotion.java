/*
 * Decides whether the current server-corrected time falls inside hard-coded promotion and notice
 * windows, and records which items were claimed on which day. refresh must succeed first: it opens
 * the "promotion" preferences, asks SocoServerTime for the server clock, stores the
 * server-minus-device offset as "checkTime" and sets bConnect. The other methods add that offset
 * to the device clock; before a successful refresh they do nothing or return the neutral value.
 * dailyDone appends an item-and-day key to the "|"-joined "daily" string, and isPromotion refuses
 * an item whose key for today is already there.
 */
package com.fentera.technology;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fentera.sdk.servertime.ConnectListener;
import com.fentera.sdk.servertime.SocoServerTime;

import java.util.Calendar;

public class Promotion
{
	/**
	 * Item ids passed as mId; they pick the daily hour window in setPromotionTime(int) and prefix
	 * the daily keys.
	 */
	public final static int ITEM_1 = 0;
	public final static int ITEM_2 = 1;
	public final static int ITEM_3 = 2;
	public final static int ITEM_4 = 3;

	public final static int PROMOTION_NONE = 0;
	public final static int PROMOTION_1 = 1;
	public final static int PROMOTION_2 = 2;

	/**
	 * getGonggao returns only GONGGAO_DEFAULT, GONGGAO_1 or GONGGAO_2.
	 */
	public final static int GONGGAO_DEFAULT = 0;
	public final static int GONGGAO_NONE = 1;
	public final static int GONGGAO_1 = 2;
	public final static int GONGGAO_2 = 3;
	public final static int GONGGAO_INIT = -1;

	private static long serverTime = 0;
	/**
	 * True from a successfully parsed server time until a later refresh fails.
	 */
	private static boolean bConnect = false;
	/**
	 * Parallel arrays: window i covers date_start[i] inclusive to date_end[i] exclusive, in epoch
	 * milliseconds.
	 */
	private static long[] date_start;
	private static long[] date_end;
	/**
	 * Allowed hours of day, start inclusive and end exclusive, set per item by
	 * setPromotionTime(int).
	 */
	private static int daily_hour_start = 0;
	private static int daily_hour_end = 24;
	private static SharedPreferences sp = null;

	public static void dailyDone(int mId)
	{
		if (sp == null || !bConnect)
		{
			return;
		}
		// Offset is server minus device milliseconds, so adding it estimates the server clock; 0
		// if never stored.
		long checkTime = sp.getLong("checkTime", 0L);
		long now = System.currentTimeMillis() + checkTime;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		// Calendar.MONTH is zero-based, hence the +1; both parts are padded to two digits, so
		// month index 2 becomes "03" and day 7 becomes "07", and the key is mId, then the year,
		// then those four digits.
		String month = (calendar.get(Calendar.MONTH) + 1 < 10) ? "0" + (calendar.get(Calendar.MONTH) + 1) : ""
				+ (calendar.get(Calendar.MONTH) + 1);
		String day = (calendar.get(Calendar.DATE) < 10) ? "0" + calendar.get(Calendar.DATE) : "" + calendar.get(Calendar.DATE);
		String id = mId + "" + calendar.get(Calendar.YEAR) + month + day;
		String data = sp.getString("daily", "");
		// An empty string means nothing recorded; a key already present returns early, so each
		// item is stored at most once per day.
		if (!data.equals(""))
		{
			if (data.indexOf(id) > -1)
			{
				return;
			}
			id = data + "|" + id;
		}
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("daily", id);
		edit.commit();
	}

	public static int getGonggao()
	{
		if (bConnect)
		{
			Calendar calendar = Calendar.getInstance();
			// Notice windows are built once on first use and reused afterwards.
			if (gonggao_start == null)
			{
				gonggao_start = new long[2];
				gonggao_end = new long[2];
				// Calendar.set takes a zero-based month and is read in the default time zone.
				calendar.set(2014, 3, 28, 0, 0, 0); // 4/28
				gonggao_start[0] = calendar.getTime().getTime();
				calendar.set(2014, 4, 5, 0, 0, 0); // 5/5
				gonggao_end[0] = calendar.getTime().getTime();

				calendar.set(2014, 4, 28, 0, 0, 0); // 5/28
				gonggao_start[1] = calendar.getTime().getTime();
				calendar.set(2014, 5, 3, 0, 0, 0); // 6/3
				gonggao_end[1] = calendar.getTime().getTime();
			}
			long checkTime = sp.getLong("checkTime", 0L);
			long now = System.currentTimeMillis() + checkTime;
			calendar.setTimeInMillis(now);
			// The first matching window wins: index 0 gives GONGGAO_1, any later one GONGGAO_2.
			for (int i = 0; i < gonggao_start.length; i++)
			{
				if (now >= gonggao_start[i] && now < gonggao_end[i])
				{
					if (i == 0)
						return GONGGAO_1;
					else
						return GONGGAO_2;
				}
			}
		}
		return GONGGAO_DEFAULT;
	}

	private static long[] gonggao_start;
	private static long[] gonggao_end;

	public static int getPromotion()
	{
		if (sp == null || !bConnect)
		{
			return PROMOTION_NONE;
		}
		// Rebuilds the promotion windows on every call.
		setPromotionTime();
		long checkTime = sp.getLong("checkTime", 0L);
		long now = System.currentTimeMillis() + checkTime;
		for (int i = 0; i < date_start.length; i++)
		{
			// Windows are half-open, so the exact end instant already counts as outside.
			if (now >= date_start[i] && now < date_end[i])
			{
				if (i == 0)
					return PROMOTION_1;
				else if (i == 1)
					return PROMOTION_2;
			}
		}
		return PROMOTION_NONE;
	}

	public static boolean isPromotion(int mId)
	{
		if (sp == null)
		{
			return false;
		}
		if (bConnect)
		{
			// Also sets daily_hour_start and daily_hour_end for this item before the hour check.
			setPromotionTime(mId);
			long checkTime = sp.getLong("checkTime", 0L);
			long now = System.currentTimeMillis() + checkTime;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(now);
			String month = (calendar.get(Calendar.MONTH) + 1 < 10) ? "0" + (calendar.get(Calendar.MONTH) + 1) : ""
					+ (calendar.get(Calendar.MONTH) + 1);
			String day = (calendar.get(Calendar.DATE) < 10) ? "0" + calendar.get(Calendar.DATE) : "" + calendar.get(Calendar.DATE);
			String data = sp.getString("daily", "");
			for (int i = 0; i < date_start.length; i++)
			{
				if (now >= date_start[i] && now < date_end[i])
				{
					// HOUR_OF_DAY runs 0 to 23; for ITEM_3 the range 18 to 22 admits 21:59 but not
					// 22:00.
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					if (hour >= daily_hour_start && hour < daily_hour_end)
					{
						// True only when today's key for this item is absent; the break stops the
						// search at the first matching window either way.
						if (data.equals("") || data.indexOf(mId + "" + calendar.get(Calendar.YEAR) + month + day) <= -1)
						{
							return true;
						}
					}
					break;
				}
			}
		}
		return false;
	}

	public static void refresh(Activity mActivity)
	{
		if (sp == null)
		{
			// Created on the first call and kept for later calls.
			sp = mActivity.getSharedPreferences("promotion", Context.MODE_PRIVATE);
		}
		SocoServerTime.getTime(mActivity, new ConnectListener()
		{
			public void notify(boolean success, String now)
			{
				if (success)
				{
					try
					{
						// A server time that does not parse clears bConnect and leaves the stored
						// offset unchanged.
						serverTime = Long.parseLong(now);
						bConnect = true;
					}
					catch (Exception e)
					{
						bConnect = false;
						return;
					}
					SharedPreferences.Editor edit = sp.edit();
					// Example: server 1000500 and device 1000000 store 500, which later reads add
					// to the device clock.
					edit.putLong("checkTime", serverTime - System.currentTimeMillis());
					edit.commit();

				}
				else
				{
					bConnect = false;
				}
			}
		}, true);
	}

	private static void setPromotionTime()
	{
		Calendar calendar = Calendar.getInstance();
		// Fresh arrays each call, so the windows are always the hard-coded ones.
		date_start = new long[2];
		date_end = new long[2];
		calendar.set(2014, 4, 1, 0, 0, 0); // 5/1
		date_start[0] = calendar.getTime().getTime();
		calendar.set(2014, 4, 5, 0, 0, 0); // 5/5
		date_end[0] = calendar.getTime().getTime();

		calendar.set(2014, 4, 31, 0, 0, 0); // 5/31
		date_start[1] = calendar.getTime().getTime();
		calendar.set(2014, 5, 3, 0, 0, 0); // 6/3
		date_end[1] = calendar.getTime().getTime();
	}

	private static void setPromotionTime(int mId)
	{
		setPromotionTime();
		// An id outside the listed cases keeps the hours from the previous call.
		switch (mId)
		{
			case ITEM_1:
			case ITEM_2:
			case ITEM_4:
			{
				daily_hour_start = 0;
				daily_hour_end = 24;
				break;
			}
			case ITEM_3:
			{
				daily_hour_start = 18;
				daily_hour_end = 22;
				break;
			}
		}
	}
}
