package com.tendcloud.tenddata;

/** Stand-in for TalkingData's mission reports: records them in TalkingDataGA.events. */
public class TDGAMission {
	public static void onBegin(String missionId) {
		TalkingDataGA.events.add("onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		TalkingDataGA.events.add("onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		TalkingDataGA.events.add("onFailed " + missionId + " " + cause);
	}
}
