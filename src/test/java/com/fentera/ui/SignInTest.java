/*
 * Each test starts from the title as root, waits for its load and its cover_event1 action to end,
 * and clears the guides, sign-in days and make-up count, with the first calendar day set to now.
 * The tests then tap from the title into the sign-in, or open UI_MRjiangli7 over the title
 * directly. They claim or make up a day, close, and end with backToTheTitle. It checks that the
 * hub's menu button leaves the title as the only module.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.resource.SpineDef;
import com.fentera.util.ui.Component;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The 7-day sign-in between the title and the hub (UI_MRjiangli7 opened from the title). */
public class SignInTest extends GameTest {
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	@Before
	public void onTheTitle() {
		GameManager.ResetToRunModule(new UI_Title());
		while (GameManager.getLoadState() != GameManager.reset_over
				|| ((UI_Title) top()).spine.getCurrentActionName().equals(SpineDef.cover_event1)) {
			frames(1);
		}
		Arrays.fill(GameData.isjiaoxue, false);
		Arrays.fill(GameData.isStartGame7, false);
		GameData.buqianCount = GameData.daymun7 = 0;
		// The first calendar day is set to now; the make-up test moves it three days back.
		GameData.firstCalendar = System.currentTimeMillis();
		// A reward closed while make-ups remain leaves it set.
		UI_MRjiangli7.backToMRjiangli = false;
	}

	/** The hub's Menu button (worldui01's button_menu) goes back to the title. */
	static void backToTheTitle() {
		assertTrue(top() instanceof UI_xuanguan_da);
		tap(78, 578);
		frames(2);
		assertTrue(top() instanceof UI_Title);
		assertEquals("the title is all that is left", 1, GameManager.modules.size());
	}

	@Test
	public void aNewPlayerClaimsTheFirstDayOnTheWayToTheHub() {
		// A new player: starting movie and first login set, and no sign-in start date yet.
		GameData.startingMovie = GameData.login_First = true;
		GameData.startGameDate7 = 0;
		int money = GameData.getmoney();
		tap(240, 400);
		for (int f = 0; f < 3000 && !(top() instanceof UI_updateInfo2); f++) {
			frames(1);
		}
		WorldMapTest.tap(((UI_updateInfo2) top()).ui.getComponent("newinfo_go"));
		WorldMapTest.tap(((UI_MRjiangli7) top()).ui.getComponent("button_get"));
		assertTrue(top() instanceof UI_showReward7);
		// daymun7 is cleared in memory before load, so the 1 read afterwards can only come from
		// the save.
		GameData.daymun7 = 0;
		GameData.getInstance().load();
		assertEquals("the claimed day is saved", 1, GameData.daymun7);
		assertTrue(GameData.isStartGame7[0]);
		// The first day pays 2000 coins.
		assertEquals(money + 2000, GameData.getmoney());
		// A tap in the middle closes the reward, which here leads on to the hub.
		tap(240, 400);
		frames(2);
		backToTheTitle();
	}

	@Test
	public void aMakeUpCostsTenGemsThenCloseLeadsToTheHub() {
		GameData.startGameDate7 = System.currentTimeMillis();
		// The sign-in starts today, but the first calendar day is three days back, which leaves
		// missed days to make up.
		GameData.firstCalendar -= 3 * DAY;
		GameData.daymun7 = 1;
		GameManager.forbidModule(new UI_MRjiangli7(UI_MRjiangli7.TITLE));
		frames(2);
		Component ui = ((UI_MRjiangli7) top()).ui;
		// Nine gems, one short of the ten a make-up costs.
		GameData.addgem(9 - GameData.getgem());
		WorldMapTest.tap(ui.getComponent("button_buqian"));
		assertTrue(top() instanceof UI_noEnoughDiamond);
		// This closes the not-enough popup; the sign-in layout kept in ui is tapped again below.
		GameManager.ChangeModule(null);
		frames(2);
		// Exactly ten gems, so the make-up leaves 0.
		GameData.addgem(1);
		WorldMapTest.tap(ui.getComponent("button_buqian"));
		assertEquals(0, GameData.getgem());
		// The make-up claims the next day: daymun7 goes from 1 to 2 and day index 1 is marked.
		assertEquals(2, GameData.daymun7);
		assertTrue(GameData.isStartGame7[1]);
		tap(240, 400);
		WorldMapTest.tap(ui.getComponent("dp_button_closse"));
		frames(2);
		backToTheTitle();
	}

	@Test
	public void closeLeadsToTheHubWhenTodayIsClaimed() {
		// Today's day is already claimed, so close goes straight on.
		GameData.startGameDate7 = System.currentTimeMillis();
		GameData.daymun7 = 1;
		GameData.isStartGame7[0] = true;
		GameManager.forbidModule(new UI_MRjiangli7(UI_MRjiangli7.TITLE));
		frames(2);
		WorldMapTest.tap(((UI_MRjiangli7) top()).ui.getComponent("dp_button_closse"));
		frames(2);
		backToTheTitle();
	}
}
