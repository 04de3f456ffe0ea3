/*
 * Sets every daily task to its maximum and clears the claim flag, then opens the task screen from
 * the world map and claims. It checks the 150-gem pay, the reward popup and the kept flag, and
 * that a second claim through a reopened screen pays nothing. Next it sets the stars achievement's
 * count to its first tier's threshold and opens the achievement screen over the map. It checks
 * that the 2000 coins are paid on opening and that confirm leads back to the map.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.resource.CocoUIDef;
import org.junit.Test;

/** Rewards of finished work: the daily tasks from the world map, an achievement's tier. */
public class DailyTaskTest extends GameTest {

	@Test
	public void finishedTasksAndAnAchievementPayTheirRewardsOnce() {
		new WorldMapTest().firstStageOpenGuidesDone();
		// Each task is set to its own maximum from renwu_max, so every one counts as done.
		for (int i = 0; i < GameData.renwu_max.length; i++) {
			GameData.setrenwu(i, GameData.renwu_max[i], false);
		}
		// With isGet false, today's claim is still open. The claim sets it, and it then blocks the
		// second claim.
		GameData.isGet = false;
		int gems = GameData.getgem();
		WorldMap map = WorldMapTest.open();
		WorldMapTest.tap(map.ui.getComponent("button_renwu"));
		UI_MRrenwu tasks = (UI_MRrenwu) top();
		GameDataTest.tapWidget(CocoUIDef.uijson_Daily_json, "Button_get01");
		assertTrue(top() instanceof UI_showawardRenwu);
		assertEquals("all six done pay 150 gems", gems + 150, GameData.getgem());
		assertTrue("the claim is kept", GameData.isGet);
		GameDataTest.tapWidget(CocoUIDef.uijson_dailyprize02_json, "button_close10");
		assertSame(tasks, top());
		GameDataTest.tapWidget(CocoUIDef.uijson_Daily_json, "button_back03");
		WorldMapTest.tap(map.ui.getComponent("button_renwu"));
		// This claim goes through a reopened screen, so only the kept isGet can stop it from
		// paying again.
		GameDataTest.tapWidget(CocoUIDef.uijson_Daily_json, "Button_get01");
		assertEquals("claimed once a day", gems + 150, GameData.getgem());
		GameDataTest.tapWidget(CocoUIDef.uijson_Daily_json, "button_back03");
		assertSame(map, top());

		// The result screen opens the popup of the stars achievement's first tier, which pays coins.
		GameData.Gamechengjiu[UI_accomplete.SCENEONE] = GameData.chengjiu[UI_accomplete.SCENEONE][0];
		int money = GameData.getmoney();
		GameManager.forbidModule(new UI_accomplete(UI_accomplete.SCENEONE));
		frames(2);
		// The coins arrive as the screen opens, before confirm is tapped.
		assertEquals("the listed reward", money + 2000, GameData.getmoney());
		GameDataTest.tapWidget(CocoUIDef.uijson_ac_complete_json, "Button_confirm");
		assertSame(map, top());
	}
}
