package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TalkingData's game analytics SDK, which no registry serves: the members the game
 * calls, each recording its event in {@link #events} instead of sending it.
 */
public class TalkingDataGA {
	/** Every event reported so far, as "method argument ...". */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void onEvent(String eventId, Map<String, Object> params) {
		events.add("onEvent " + eventId + " " + params);
	}
}
