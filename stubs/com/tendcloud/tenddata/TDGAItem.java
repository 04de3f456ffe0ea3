package com.tendcloud.tenddata;

/** Stand-in for TalkingData's item reports: records them in TalkingDataGA.events. */
public class TDGAItem {
	public static void onUse(String item, int count) {
		TalkingDataGA.events.add("onUse " + item + " " + count);
	}

	public static void onPurchase(String item, int count, double price) {
		TalkingDataGA.events.add("onPurchase " + item + " " + count + " " + price);
	}
}
