package com.fentera.support.pay;

/**
 * Order ids for Platform.pay.
 */
public class PayID {
	private static int sequence;

	/** A new id each call: the time in milliseconds and a running number. */
	public static synchronized String getOrderID() {
		sequence++;
		return System.currentTimeMillis() + "" + sequence;
	}
}
