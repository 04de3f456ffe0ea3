/*
 * Sets up the farm's save arrays by hand and opens UI_Farm as root through ShopTest.reset. The
 * first test marks lands 3 and up locked, puts a ripe planting on land 2, unlocks land 3 with
 * gems, sows it from the seed dialog and collects land 2's coins. The second test puts vegetables
 * on lands 0 and 1, with the lineup's main slot on land 1, and taps sort. It checks that the lands
 * swap along with their lineup slots, coins and refresh counts, then restores the rows it changed.
 */
package com.fentera.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentera.GameTest;
import org.junit.Test;

/** The farm, opened as the world map's farm button opens it. */
public class FarmTest extends GameTest {

	@Test
	public void aPlotIsUnlockedAndSownAndARipePlotGivesCoins() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		for (int i = 3; i < 30; i++) {
			// Lands 3 to 29 get -2, which the unlock below turns into -1.
			GameData.player_beibao[i][0] = -2;
		}
		// Land 2 holds a planting whose ripe time is ten minutes back and which has no coins
		// stored yet.
		GameData.player_beibao[2] = new int[] { 0, 1001, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
		GameData.player_time[2] = -2;
		GameData.player_time_ripe[2] = System.currentTimeMillis() - 10 * 60 * 1000;
		GameData.player_coinNum[2] = 0;
		// One seed of item 4 is given for sowing. GameItemNum keeps the count as a string, and
		// getItemNum(4) reads 0 once it is used.
		GameData.GameItemNum[4][1] = "1";
		GameData.FreeTime2 = System.currentTimeMillis();
		// Gems are set to exactly 1000, so after the unlock the balance is 1000 -
		// getPriceOFunlockLand(3).
		GameData.addgem(1000 - GameData.getgem(), false);
		UI_Farm farm = ShopTest.reset(new UI_Farm(UI_Farm.XIAOXUANGUAN));
		UI_Farm_land land = farm.landList.get(3);
		// The lock button opens the unlock prompt, and its unlock button pays.
		WorldMapTest.tap(land.lockBtn);
		WorldMapTest.tap(land.unlockBtn);
		assertEquals(-1, GameData.player_beibao[3][0]);
		assertEquals(1000 - farm.getPriceOFunlockLand(3), GameData.getgem());

		WorldMapTest.tap(land.landBg);
		ShopTest.tap(top(), "ui", UIStr.json_farm02_base01);
		frames(2);
		assertTrue("the seed grows", GameData.player_beibao[3][0] > 0);
		assertEquals(0, GameData.getItemNum(4));
		assertTrue("the farm counts its time down", land.getTime() > 0);

		// Ten minutes ripe: two rounds of coins.
		int money = GameData.getmoney();
		WorldMapTest.tap(farm.landList.get(2).btnProduceCoin);
		// Two rounds of 10 coins each: money + 20.
		assertEquals(money + 2 * 10, GameData.getmoney());
	}

	@Test
	public void sortingTakesEachLandsSlotCoinsAndRefreshesAlong() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		// Copies of rows 0 and 1 and of the lineup, put back at the end for later tests.
		int[] row0 = GameData.player_beibao[0].clone(), row1 = GameData.player_beibao[1].clone();
		int[] player = GameData.player.clone();
		for (int i = 2; i < 30; i++) {
			GameData.player_beibao[i][0] = -2;
		}
		GameData.player_beibao[0] = new int[] { 0, 1004, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
		GameData.player_beibao[1] = new int[] { 0, 1000, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
		// The lineup {1, 0, -1} puts land 1 in the main slot and land 0 in the second.
		System.arraycopy(new int[] { 1, 0, -1 }, 0, GameData.player, 0, 3);
		GameData.player_coinNum[0] = 0;
		GameData.player_coinNum[1] = 700;
		GameData.landRefreshSkillNum[0] = 0;
		GameData.landRefreshSkillNum[1] = 2;
		UI_Farm farm = ShopTest.reset(new UI_Farm(UI_Farm.XIAOXUANGUAN));
		ShopTest.tap(farm, "ui", "zhengli_button");
		assertEquals("the main slot's land comes first", 1000, GameData.player_beibao[0][1]);
		// The slots follow the swap: land 1's vegetable is now land 0, so the lineup reads {0, 1,
		// -1}.
		assertArrayEquals(new int[] { 0, 1, -1 }, GameData.player);
		// The 700 coins and 2 refreshes moved from land 1 to land 0 with its vegetable.
		assertEquals(700, GameData.player_coinNum[0]);
		assertEquals(2, GameData.landRefreshSkillNum[0]);
		GameData.player_beibao[0] = row0;
		GameData.player_beibao[1] = row1;
		System.arraycopy(player, 0, GameData.player, 0, 3);
		// Land 0's coins and refresh count go back to 0.
		GameData.player_coinNum[0] = GameData.landRefreshSkillNum[0] = 0;
	}
}
