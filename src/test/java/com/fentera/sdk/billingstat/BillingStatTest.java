package com.fentera.sdk.billingstat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.fentera.stub.StandInServer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BillingStatTest {
	private Activity activity;
	private final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<String>();
	private final StatListener listener = new StatListener() {
		public void payNotify(boolean sucess, int paymentId, int operatorId, String info) {
			// The line holds the success flag, payment id, operator id and info, separated by
			// spaces, as the assertions spell them.
			answers.add(sucess + " " + paymentId + " " + operatorId + " " + info);
		}
	};

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	@Before
	public void phone() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A China Unicom SIM: operator 2.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460010123456789");
	}

	private String answer() throws InterruptedException {
		return answers.poll(20, TimeUnit.SECONDS);
	}

	@Test
	public void reportsThePayIdTheServerAnswered() throws Exception {
		new SocoConnect(activity, "101", "7", listener);
		// 7 is the payid from the server's answer, and the info is the server's raw JSON.
		assertEquals("true 7 2 {\"payid\":7}", answer());
	}

	@Test
	public void missingGameIdIsAnError() throws Exception {
		new SocoConnect(activity, "", "7", listener);
		// An empty game id comes back as a failure with payment id 2 and an error text.
		assertEquals("false 2 2 error of gameid or channelid", answer());
	}

	@Test
	public void tradeReportThatFailedIsStoredAndSentOnResume() throws Exception {
		StandInServer.stop();
		SocoConnect connect = new SocoConnect(activity, "101", "7", listener);
		// The connection's first answer is taken off the queue and not checked.
		answer();
		connect.sendTradeInfo("2", "item5", "600", "1", "T42", "p9");
		// Polls for up to 20 seconds (400 times 50 ms) until the failed report is stored.
		for (int i = 0; i < 400 && StatDataManager.GetDataCount(activity) == 0; i++)
			Thread.sleep(50);
		// The stored record lists the goods, status, the first argument, price, order number and
		// product, in that order and separated by bars.
		assertEquals("item5|1|2|600|T42|p9", StatDataManager.GetData(activity));

		StandInServer.start();
		// Orders from earlier tests are dropped, so index 0 is this resend.
		StandInServer.orders.clear();
		connect.OnResume(activity);
		for (int i = 0; i < 400 && StandInServer.orders.isEmpty(); i++)
			Thread.sleep(50);
		// The resent query adds the game, channel and operator ids to the stored fields.
		assertEquals("goodsid=item5&status=1&gameid=101&channelid=7&operatorid=2&price=600&orderno=T42&productid=p9",
				StandInServer.orders.get(0));
		assertEquals(0, StatDataManager.GetDataCount(activity));
	}

	@Test
	public void gameCheckAnswerReachesItsListener() throws Exception {
		new SocoZhuanpan(activity, "101", "7", listener);
		assertEquals("true 0 0 {\"gameid\":\"101\",\"channelid\":\"7\"}", answer());
	}
}
