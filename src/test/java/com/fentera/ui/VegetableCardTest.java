/*
 * Exercises the vegetable card screen against the shared static GameData. The card is pushed
 * directly with ChangeModule, and its buttons are pressed by screen position. One test tops the
 * coins up to exactly one level-up price, so the second level-up falls short and shows the
 * not-enough-coins dialog. The other walks a paid skill refresh through its countdown and then its
 * count limit. Each test puts back the backpack and refresh fields it edits, because later tests
 * read the same statics.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;
import org.junit.Test;

/** The vegetable card, opened as the lineup's view button opens it. */
public class VegetableCardTest extends GameTest {

	@Test
	public void aVegetableIsLevelledUpWithCoinsUntilTheyRunShort() {
		new WorldMapTest().firstStageOpenGuidesDone();
		WorldMap map = WorldMapTest.open();
		// Column 2 of the first backpack row is the value a level-up raises: it starts at 10, so
		// one level-up is checked as 11.
		GameData.player_beibao[0][2] = 10;
		// Starts task counter 1 at zero, so the single level-up must read back as exactly 1.
		GameData.setrenwu(1, 0, false);
		UI_Farm_chakan card = new UI_Farm_chakan(null, 0);
		GameManager.ChangeModule(card);
		frames(2);
		assertSame(card, top());
		int price = card.LevelUpMoney(0);
		assertTrue(price > 0);
		// Adds the difference, which may be negative, so the balance ends at exactly the price;
		// for example, 500 coins and a price of 300 add -200, leaving 300.
		GameData.addmoney(price - GameData.getmoney());
		Component layout = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Information_json));
		Component levelup = layout.getComponent("button_levelup");
		// The buttons are tapped at their positions in the Information layout, which is loaded
		// separately only to read those positions.
		WorldMapTest.tap(levelup);
		assertEquals(11, GameData.player_beibao[0][2]);
		assertEquals("the level-up is paid", 0, GameData.getmoney());
		assertEquals("the daily level-up task counts it", 1, GameData.getrenwu(1));
		// With the balance now zero, this tap cannot pay the next price, so the value must stay at
		// 11.
		WorldMapTest.tap(levelup);
		assertTrue("too few coins for the next level", top() instanceof UI_noEnoughCion);
		assertEquals(11, GameData.player_beibao[0][2]);
		// Clears the dialog so the next tap reaches the card's close button.
		GameManager.ChangeModule(null);
		WorldMapTest.tap(layout.getComponent("button_close85"));
		assertSame(map, top());
		GameData.player_beibao[0][2] = 1;
	}

	@Test
	public void aPaidSkillRefreshWaitsForItsCountdownThenTakesTheGemsUntilTheLimit() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		WorldMapTest.open();
		// Copies the row so that columns 5 and 7 can be edited and the whole row put back at the
		// end.
		int[] row = GameData.player_beibao[0].clone();
		GameData.player_beibao[0][5] = 1;
		GameData.player_beibao[0][7] = 2;
		// With the free refresh counter at its maximum, the refresh must cost gems.
		GameData.shuaxinjineng = GameData.shuaxinjineng_max;
		UI_Farm_chakan card = new UI_Farm_chakan(null, 0);
		GameManager.ChangeModule(card);
		frames(2);
		int price = card.getPriceOfRefresh();
		assertTrue("the free refresh is used up", price > 0);
		// Gives exactly the price in gems, as the level-up test does with coins, so a paid refresh
		// should leave zero.
		GameData.addgem(price - GameData.getgem(), false);
		ShopTest.tap(card, "ui", "button_refresh");
		UI_skillrefresh refresh = (UI_skillrefresh) top();
		ShopTest.tap(refresh, "ui", "button_confirm1989");
		assertSame("no refresh while it waits", refresh, top());
		assertEquals(price, GameData.getgem());
		// Zeroing the countdown skips the wait; the frame lets the screen see it before the
		// confirm is tapped again.
		refresh.count = 0;
		frames(1);
		ShopTest.tap(refresh, "ui", "button_confirm1989");
		assertSame(card, top());
		assertEquals(0, GameData.getgem());
		assertEquals(1, GameData.curCount);
		// At a count of 3, the test expects the limit view: confirm takes no gems and the count
		// stays 3.
		GameData.curCount = 3;
		GameData.addgem(card.getPriceOfRefresh(), false);
		ShopTest.tap(card, "ui", "button_refresh");
		refresh = (UI_skillrefresh) top();
		frames(1);
		ShopTest.tap(refresh, "ui", "button_confirm1989");
		assertSame("the limit view leaves no refresh", refresh, top());
		assertEquals(card.getPriceOfRefresh(), GameData.getgem());
		assertEquals(3, GameData.curCount);
		GameManager.ChangeModule(null);
		// Restores the row and the refresh counters, which later tests would otherwise inherit.
		GameData.player_beibao[0] = row;
		GameData.curCount = 0;
		GameData.shuaxinjineng = "0";
	}
}
