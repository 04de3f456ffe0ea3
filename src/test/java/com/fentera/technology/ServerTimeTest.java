package com.fentera.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentera.stub.StandInServer;

import java.time.Instant;
import java.util.Calendar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {
	private static final long DAY = 24 * 3600 * 1000L;
	private Activity activity;

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	@Before
	public void phone() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Stores a stale offset (a year behind) in the named preferences. */
	private SharedPreferences staleOffset(String name) {
		SharedPreferences sp = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
		// An offset of -365 days puts the server clock a year behind; awaitRefresh watches for
		// this exact value to change.
		sp.edit().putLong("checkTime", -365 * DAY).commit();
		return sp;
	}

	/** Waits until a refresh has replaced the stale offset. */
	private void awaitRefresh(SharedPreferences sp) throws InterruptedException {
		// Polls for up to 20 seconds (400 times 50 ms); if nothing changes, the loop still ends
		// and the assertions that follow fail.
		for (int i = 0; i < 400 && sp.getLong("checkTime", 0) == -365 * DAY; i++)
			Thread.sleep(50);
	}

	@Test
	public void synTimeGivesTheServersTime() throws Exception {
		SharedPreferences sp = staleOffset("synTime");
		// With the stale offset in place, getTime answers -1 and not a time a year off.
		assertEquals(-1, SynTime.getTime());
		SynTime.refresh(activity);
		awaitRefresh(sp);
		// After the refresh, the server time must lie within 10 seconds of the local clock.
		assertTrue(Math.abs(SynTime.getTime() - Instant.now().toEpochMilli()) < 10000);
	}

	/** Sets the offset as if the server's clock read the given 2014 day and hour. */
	private static void serverClock(SharedPreferences sp, int month, int day, int hour) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months count from 0, so 4 is May and 5 is June; milliseconds stay as
		// getInstance left them.
		calendar.set(2014, month, day, hour, 30, 0);
		// The offset is the target time minus now, so the server clock reads the target at the
		// moment of writing; a target 1000 ms ahead stores +1000.
		sp.edit().putLong("checkTime", calendar.getTimeInMillis() - System.currentTimeMillis()).commit();
	}

	@Test
	public void promotionAnswersFromTheServersTime() throws Exception {
		SharedPreferences sp = staleOffset("promotion");
		Promotion.refresh(activity);
		awaitRefresh(sp);
		// At the server's present time, neither promotion applies and the default notice is shown.
		assertEquals(Promotion.PROMOTION_NONE, Promotion.getPromotion());
		assertEquals(Promotion.GONGGAO_DEFAULT, Promotion.getGonggao());
		assertFalse(Promotion.isPromotion(Promotion.ITEM_1));

		serverClock(sp, 4, 2, 19); // May 2, 19:30
		assertEquals(Promotion.PROMOTION_1, Promotion.getPromotion());
		assertEquals(Promotion.GONGGAO_1, Promotion.getGonggao());
		assertTrue(Promotion.isPromotion(Promotion.ITEM_3));
		// dailyDone takes ITEM_3 off offer for the day, while ITEM_1 stays on offer.
		Promotion.dailyDone(Promotion.ITEM_3);
		assertFalse(Promotion.isPromotion(Promotion.ITEM_3));
		assertTrue(Promotion.isPromotion(Promotion.ITEM_1));

		serverClock(sp, 5, 1, 22); // June 1, 22:30
		assertEquals(Promotion.PROMOTION_2, Promotion.getPromotion());
		assertEquals(Promotion.GONGGAO_2, Promotion.getGonggao());
		assertFalse(Promotion.isPromotion(Promotion.ITEM_3));
		assertTrue(Promotion.isPromotion(Promotion.ITEM_4));
	}
}
