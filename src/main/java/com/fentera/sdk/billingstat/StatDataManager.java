/*
 * Keeps a first-in, first-out queue of six-field records in the SharedPreferences file "SocoData".
 * Each field has its own key, which holds that field for every record joined by '|', and COUNT
 * holds the record count. AddData splits an incoming "a|b|c|d|e|f" and appends each part to its
 * column. GetData joins the first element of each column, and DelData removes that first element.
 * Callers read the head with GetData, then remove it with DelData.
 */
package com.fentera.sdk.billingstat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class StatDataManager {
	/**
	 * Number of fields in one record, and so the number of column keys.
	 */
	private final static int ROW_COUNT = 6;
	
	static protected void AddData(Context context, String strData)
	{
		String oldData[] = new String[ROW_COUNT];

		for (int i = 0; i < ROW_COUNT; i++)
		{
			if (i < (ROW_COUNT - 1))
			{
				// The input needs at least five '|'; otherwise indexOf returns -1 and substring(0,
				// -1) throws StringIndexOutOfBoundsException.
				int iIndex = strData.indexOf('|');
				oldData[i] = strData.substring(0, iIndex);
				strData = strData.substring(iIndex + 1, strData.length());
			}
			else {
				// The last field takes whatever text remains.
				oldData[i] = strData;
			}
			Log.d("SOCOSTAT", "oldData[" + i + "]:" + oldData[i]);
			Log.d("SOCOSTAT", "data:" + strData);
		}

		SharedPreferences preferences = context.getSharedPreferences("SocoData", Context.MODE_PRIVATE);
		int iRowCount = preferences.getInt("COUNT", 0);
		String ItemID = "";
		String OrderStatus = "";
		String OperatorID = "";
		String Price = "";
		String TradeID = "";
		String ProductID = "";
		// When COUNT is 0, any old column text is overwritten rather than appended; with COUNT 1
		// and ITEM_ID "A", a new item "B" gives "A|B".
		if (iRowCount > 0)
		{
			ItemID = preferences.getString("ITEM_ID", "") + "|" + oldData[0];
			OrderStatus = preferences.getString("ORDER_STATUS" , "") + "|" + oldData[1];
			OperatorID = preferences.getString("OPERATOR_ID" , "") + "|" + oldData[2];
			Price = preferences.getString("PRICE" , "") + "|" + oldData[3];
			TradeID = preferences.getString("TRADE_ID" , "") + "|" + oldData[4];
			ProductID = preferences.getString("PRODUCT_ID" , "") + "|" + oldData[5];
		}
		else {
			ItemID = oldData[0];
			OrderStatus = oldData[1];
			OperatorID = oldData[2];
			Price = oldData[3];
			TradeID = oldData[4];
			ProductID = oldData[5];
		}

		iRowCount++;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("ITEM_ID", ItemID);
		editor.putString("ORDER_STATUS", OrderStatus);
		editor.putString("OPERATOR_ID", OperatorID);
		editor.putString("PRICE", Price);
		editor.putString("TRADE_ID", TradeID);
		editor.putString("PRODUCT_ID", ProductID);
		editor.putInt("COUNT", iRowCount);
		// commit writes synchronously before returning.
		editor.commit();
	}
	static protected void DelData(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("SocoData", Context.MODE_PRIVATE);
		int iRowCount = preferences.getInt("COUNT", 0);
		String ItemID = "";
		String OrderStatus = "";
		String OperatorID = "";
		String Price = "";
		String TradeID = "";
		String ProductID = "";
		// With COUNT 0 nothing is changed.
		if (iRowCount > 0)
		{
			// Drops the head element: "A|B" becomes "B", and a lone "A" becomes "" because it has
			// no '|'.
			ItemID = DeleteFirstInfo(preferences.getString("ITEM_ID", ""));
			OrderStatus = DeleteFirstInfo(preferences.getString("ORDER_STATUS", ""));
			OperatorID = DeleteFirstInfo(preferences.getString("OPERATOR_ID", ""));
			Price = DeleteFirstInfo(preferences.getString("PRICE", ""));
			TradeID = DeleteFirstInfo(preferences.getString("TRADE_ID", ""));
			ProductID = DeleteFirstInfo(preferences.getString("PRODUCT_ID", ""));

			iRowCount--;
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("ITEM_ID", ItemID);
			editor.putString("ORDER_STATUS", OrderStatus);
			editor.putString("OPERATOR_ID", OperatorID);
			editor.putString("PRICE", Price);
			editor.putString("TRADE_ID", TradeID);
			editor.putString("PRODUCT_ID", ProductID);
			editor.putInt("COUNT", iRowCount);
			editor.commit();
		}
	}
	/**
	 * Returns the text after the first '|', or "" when there is none.
	 */
	static protected String DeleteFirstInfo(String str)
	{
		int iPos = str.indexOf('|');
		if (iPos < 0)
			return "";
		return str.substring(iPos + 1, str.length());
	}
	static protected String GetData(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("SocoData", Context.MODE_PRIVATE);
		// With an empty store every column is "", so the result is "|||||".
		String ItemID = GetFirstInfo(preferences.getString("ITEM_ID", ""));
		String OrderStatus = GetFirstInfo(preferences.getString("ORDER_STATUS", ""));
		String OperatorID = GetFirstInfo(preferences.getString("OPERATOR_ID", ""));
		String Price = GetFirstInfo(preferences.getString("PRICE", ""));
		String TradeID = GetFirstInfo(preferences.getString("TRADE_ID", ""));
		String ProductID = GetFirstInfo(preferences.getString("PRODUCT_ID", ""));

		return (ItemID + "|" + OrderStatus + "|" + OperatorID + "|" + Price
				+ "|" + TradeID + "|" + ProductID);
	}
	static protected int GetDataCount(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("SocoData", Context.MODE_PRIVATE);
		return preferences.getInt("COUNT", 0);
	}
	/**
	 * Returns the text before the first '|', or the whole string when there is none.
	 */
	static protected String GetFirstInfo(String str)
	{
		int iPos = str.indexOf('|');
		if (iPos < 0)
			return str;
		return str.substring(0, iPos);
	}
}
