/*
 * Asks the server for a payment id as soon as it is constructed, and posts trade records to an
 * order URL, reporting through StatListener.payNotify. The operator code comes from the SIM
 * subscriber id prefix. Records that fail to send are stored through StatDataManager. OnResume
 * takes every stored record off the queue and resends it. While such a batch runs, listLength is
 * above zero, and failures wait in infos until every batch callback has arrived; only then are
 * they written back. These counters are shared between OnResume and the asynchronous callbacks.
 */
package com.fentera.sdk.billingstat;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SocoConnect {
	private Activity _activity;
	/**
	 * Both URLs can be replaced through system properties, which are read once when the class is
	 * initialised.
	 */
	public final static String SERVER_URL = System.getProperty("fentera.billingstat.pay.url", "http://charge.example:8086/gamecharge/services/pay/search_pay");
	public final static String ORDER_URL = System.getProperty("fentera.billingstat.order.url", "http://203.0.113.6:8080/gamecharge/services/pay/ordermsg");
	private String m_gameID = "";
	private String m_channelID = "";
	private String m_operatorID = "";
	/**
	 * Starts true and nothing here changes it, so URLs, request bodies and replies are logged
	 * under the tag PAY.
	 */
	private boolean m_bIsDebugMode = true;
	private StatListener m_listener;

	/**
	 * infos holds failed records during a resend batch; listLength is the batch size, and 0 means
	 * no batch is running; currentLength counts the batch callbacks received so far.
	 */
	private ArrayList<String> infos;
	private int listLength;
	private int currentLength;

	public SocoConnect(Activity activity, String gameID, String channelID,
			StatListener listener) {
		_activity = activity;
		m_gameID = gameID;
		m_channelID = channelID;
		infos = new ArrayList<String>();
		listLength = 0;
		currentLength = 0;
		// Resolved before the id check so the error report below can still carry the operator
		// number.
		m_operatorID = getOperatorID(_activity);
		m_listener = listener;

		// With a missing or empty id no request is made; both the payment id and the operator id
		// passed to the listener are the operator number, for example operator "2" gives
		// payNotify(false, 2, 2, ...), and "4" gives 0.
		if (gameID == null || channelID == null || gameID.equals("")
				|| channelID.equals("")) {
			int ID = 0;
			if (m_operatorID.compareTo("1") == 0)
				ID = 1;
			else if (m_operatorID.compareTo("2") == 0)
				ID = 2;
			else if (m_operatorID.compareTo("3") == 0)
				ID = 3;
			listener.payNotify(false, ID, ID, "error of gameid or channelid");
		}

		else {
			final String connectURL = SERVER_URL;
			// For example gameid=g1&channelid=c1&operatorid=3.
			String Data = "gameid=" + m_gameID + "&channelid=" + m_channelID
					+ "&operatorid=" + m_operatorID;
			if (m_bIsDebugMode) {
				Log.d("PAY", connectURL);
				Log.d("PAY", Data);
			}
			HttpConnect.connect(_activity, connectURL, Data,
					new ConnectListener() {

						@Override
						public void notify(boolean sucess, String info) {
							if (m_bIsDebugMode)
								Log.d("PAY", info);
							int operatorid = 0;
							int paymentId = 0;
							// Operator code "4" stays 0 here.
							if (m_operatorID.compareTo("1") == 0)
								operatorid = 1;
							else if (m_operatorID.compareTo("2") == 0)
								operatorid = 2;
							else if (m_operatorID.compareTo("3") == 0)
								operatorid = 3;
							// On success the reply is parsed as JSON for "payid"; if parsing fails
							// or the key is absent, paymentId stays 0 and success is still passed
							// on as true.
							if (sucess == true) {
								JSONObject obj;
								try {
									obj = new JSONObject(info);
									paymentId = obj.getInt("payid");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							// On failure, info carries HttpConnect's error message and paymentId
							// is 0.
							m_listener.payNotify(sucess, paymentId, operatorid,
									info);
						}
					});
		}
	}

	private String getOperatorID(Context context) {
		// getSubscriberId can return null, for example without a SIM, which leaves the default
		// "4".
		String IMSI = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		String retID = "4";
		if (IMSI != null) {
			// Known prefixes map to "3", "2" or "1"; any other subscriber id keeps "4".
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
					|| IMSI.startsWith("46007"))
				retID = "3";
			else if (IMSI.startsWith("46001") || IMSI.startsWith("46006"))
				retID = "2";
			else if (IMSI.startsWith("46003") || IMSI.startsWith("46005"))
				retID = "1";
		}

		return retID;
	}

	public void OnResume(Context context) {
		// The count is read once, so the loop runs exactly that many times, whatever the callbacks
		// add meanwhile.
		int iDataCount = StatDataManager.GetDataCount(context);
		if (iDataCount > 0) {
			infos.clear();
			listLength = iDataCount;
			currentLength = 0;
			for (int i = 0; i < iDataCount; i++) {
				// The head record is read, then deleted, so the next GetData returns the following
				// record and the stored count reaches 0 by the end of the loop.
				String strData = StatDataManager.GetData(context);
				StatDataManager.DelData(context);
				// Stored order is item, status, operator, price, trade, product; sendTradeInfo
				// takes the operator first, so the arguments are reordered.
				String ItemID = StatDataManager.GetFirstInfo(strData);
				strData = StatDataManager.DeleteFirstInfo(strData);
				String OrderStatus = StatDataManager.GetFirstInfo(strData);
				strData = StatDataManager.DeleteFirstInfo(strData);
				String OpID = StatDataManager.GetFirstInfo(strData);
				strData = StatDataManager.DeleteFirstInfo(strData);
				String ItemPrice = StatDataManager.GetFirstInfo(strData);
				strData = StatDataManager.DeleteFirstInfo(strData);
				String TradeID = StatDataManager.GetFirstInfo(strData);
				strData = StatDataManager.DeleteFirstInfo(strData);
				String ProductID = StatDataManager.GetFirstInfo(strData);
				strData = StatDataManager.DeleteFirstInfo(strData);
				sendTradeInfo(OpID, ItemID, ItemPrice, OrderStatus, TradeID,
						ProductID);
			}
		}
	}

	public void sendTradeInfo(String OpID, String ItemID, String ItemPrice,
			String OrderStatus, String TradeID, String ProductID) {
		final String connectURL = ORDER_URL;
		final String Data = "goodsid=" + ItemID + "&status=" + OrderStatus
				+ "&gameid=" + m_gameID + "&channelid=" + m_channelID
				+ "&operatorid=" + OpID + "&price=" + ItemPrice + "&orderno="
				+ TradeID + "&productid=" + ProductID;

		if (m_bIsDebugMode) {
			Log.d("PAY", connectURL);
			Log.d("PAY", Data);
		}
		HttpConnect.connect(_activity, connectURL, Data, new ConnectListener() {
			@Override
			public void notify(boolean sucess, String info) {
				if (m_bIsDebugMode)
					Log.d("PAY", info);
				// A failed record is rebuilt in the stored field order so StatDataManager.AddData
				// can split it back into six columns.
				if (sucess == false) {
					String strData = ItemID + "|" + OrderStatus + "|" + OpID
							+ "|" + ItemPrice + "|" + TradeID + "|"
							+ ProductID;
					Log.d("PAY", strData);
					// Outside a batch it is stored at once; inside a batch it waits in infos.
					if (listLength == 0)
						StatDataManager.AddData(_activity, strData);
					else
						infos.add(strData);
				}
				// Every batch callback counts, success or failure; with 3 records, the third
				// callback makes currentLength 3, the counters reset and the buffered failures are
				// stored. infos is cleared only at the next OnResume.
				if (listLength > 0) {
					currentLength++;
					if (currentLength >= listLength) {
						currentLength = 0;
						listLength = 0;
						for (int i = 0; i < infos.size(); i++) {
							String strData = ((String) infos.get(i)).toString();
							StatDataManager.AddData(_activity, strData);
						}
					}
				}
			}
		});
	}
}
