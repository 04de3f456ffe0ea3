/*
 * Drives one sweep through the real world map. The first stage is set up as open with its guides
 * done, then marked three-starred, and the map's sweep button is tapped. The coins and gems the
 * sweep screen reports are checked against the saved balances, and its confirm button must lead
 * back to the map.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameTest;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;
import org.junit.Test;

/** The sweep of a three-star stage, from the world map's sweep button. */
public class SweepTest extends GameTest {

	@Test
	public void aThreeStarStageIsSweptForStaminaAndPaysItsDrops() {
		new WorldMapTest().firstStageOpenGuidesDone();
		// Three stars on the first world's first stage is what the test expects to make the sweep
		// button visible.
		GameData.GameGuanka[0][0] = 3;
		int money = GameData.getmoney(), gems = GameData.getgem();
		WorldMap map = WorldMapTest.open();
		assertTrue("three stars show the sweep", map.ui.getComponent("button_saodang").isVisible());
		WorldMapTest.tap(map.ui.getComponent("button_saodang"));
		UI_saodang sweep = (UI_saodang) top();
		// The setup filled stamina to tili_max, so one sweep must leave exactly tili_max minus the
		// per-stage cost tilixiaohao.
		assertEquals("the stage's stamina is spent", GameData.tili_max - WorldMap.tilixiaohao, GameData.gettili());
		assertTrue("coins paid", sweep.jinbi >= 10);
		assertEquals(money + sweep.jinbi, GameData.getmoney());
		assertEquals(gems + sweep.baoshi, GameData.getgem());
		// tap works in screen coordinates, so the confirm button's position is read from the
		// dialog's layout file rather than from the sweep screen.
		WorldMapTest.tap(Component.load(ResourceManager.getFile(CocoUIDef.uijson_god01_json)).getComponent("confirm01"));
		assertSame(map, top());
	}
}
