/*
 * Clears items 4 to 46 and gives three of item 10, opens the bag from the world map, and sells two
 * pieces through the item dialog. It then checks that the bag is back on top with one piece left,
 * that coins rose by 400, and that the bag's row shows the new count.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fentera.GameTest;
import org.junit.Test;

/** The backpack, opened from the world map's bag button. */
public class BackpackTest extends GameTest {

	@Test
	public void twoPiecesAreSoldForCoins() {
		new WorldMapTest().firstStageOpenGuidesDone();
		for (int id = 4; id < 47; id++) {
			// Adding minus the current count zeroes each item id from 4 through 46, so item 10's
			// three pieces are what the bag has to show.
			GameData.addItem(id, -GameData.getItemNum(id), false);
		}
		GameData.addItem(10, 3, false, false);
		int money = GameData.getmoney();
		WorldMapTest.tap(WorldMapTest.open().ui.getComponent("button_bag"));
		UI_package bag = (UI_package) top();
		assertEquals("only what the player has is shown", 1, bag.packageItemList.size());
		// Tapping the row's background opens that item's dialog on top of the bag.
		WorldMapTest.tap(bag.packageItemList.get(0).itembg);
		UI_package_dialog dialog = (UI_package_dialog) top();
		// A long press off + and - leaves the count to taps.
		game.longPress(5, 5);
		// One tap on + makes the sale two pieces: 3 - 2 = 1 left, and 2 × 200 = 400 coins.
		WorldMapTest.tap(dialog.ui.getComponent("button_jia"));
		WorldMapTest.tap(dialog.ui.getComponent("button_sell"));
		assertSame(bag, top());
		assertEquals(1, GameData.getItemNum(10));
		assertEquals("200 coins a piece", money + 400, GameData.getmoney());
		assertEquals("the bag shows what is left", "1", bag.packageItemList.get(0).num.getNumber());
	}
}
