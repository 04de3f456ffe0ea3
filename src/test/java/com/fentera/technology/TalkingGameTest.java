/*
 * Starts the game on the desktop platform, sends one user-data tag with one value through
 * Platform.platform, and checks the newest entry in TalkingDataGA.events against the event that
 * this tag and value should record.
 */
package com.fentera.technology;

import static org.junit.Assert.assertEquals;

import com.fentera.SocoMain;
import com.fentera.desktop.DesktopPlatform;
import com.fentera.util.platform.Platform;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingGameTest {
	@Test
	public void gameEventReachesTheAnalytics() {
		new SocoMain(new DesktopPlatform());
		// The tag UI_lost and UI_Resurrection send when a first-stage level is lost.
		Platform.platform.collectUserData("1levelfailway", new String[] { "FUHUO" });
		// Only the last recorded event is compared, so any events recorded earlier, such as during
		// the start, do not affect the check.
		assertEquals("onEvent 关卡失败途径 {1段关卡=FUHUO}", TalkingDataGA.events.get(TalkingDataGA.events.size() - 1));
	}
}
