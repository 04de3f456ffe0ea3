package com.fentera.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fentera.GameTest;
import com.fentera.game.GameBegin;
import org.junit.Test;

/** The lineup, opened by the world map's play button. */
public class LineupTest extends GameTest {

	@Test
	public void aVegetableIsAddedToASlotAndTakenOut() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		GameData.player = new int[] { 0, -1, -1 };
		GameData.player_beibao[1] = new int[] { 0, 1004, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
		for (int i = 2; i < 30; i++) {
			GameData.player_beibao[i][0] = -1;
		}
		WorldMap map = WorldMapTest.open();
		WorldMapTest.tap(map.btnPlay);
		UI_EquipMent_Player lineup = (UI_EquipMent_Player) top();
		// The second slot lists the vegetables other than the tomato: the one on land 1.
		ShopTest.tap(lineup, "ui", UIStr.json_select01_name_base02_button);
		ShopTest.tap(lineup, "ui", UIStr.json_select01_name_Button_equip);
		assertArrayEquals(new int[] { 0, 1, -1 }, GameData.player);
		// The selected slot tapped again is emptied.
		ShopTest.tap(lineup, "ui", UIStr.json_select01_name_base02_button);
		assertArrayEquals(new int[] { 0, -1, -1 }, GameData.player);
	}

	@Test
	public void playCountsTheStaminaThatCameBackSinceItWasStored() {
		new WorldMapTest().firstStageOpenGuidesDone();
		GameData.settili(WorldMap.tilixiaohao - 2);
		// Two points come back in 11 minutes, at one point each 5 minutes.
		GameData.tili_time = System.currentTimeMillis() - 11 * 60 * 1000;
		WorldMap map = WorldMapTest.open();
		WorldMapTest.tap(map.btnPlay);
		WorldMapTest.tap(((UI_EquipMent_Player) top()).btnplay);
		LadderTest.until(GameBegin.class);
		assertEquals(0, GameData.gettili());
	}
}
