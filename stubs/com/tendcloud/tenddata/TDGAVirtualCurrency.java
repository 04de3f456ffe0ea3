package com.tendcloud.tenddata;

/** Stand-in for TalkingData's charge reports: records them in TalkingDataGA.events. */
public class TDGAVirtualCurrency {
	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.events.add("onChargeSuccess " + orderId);
	}
}
