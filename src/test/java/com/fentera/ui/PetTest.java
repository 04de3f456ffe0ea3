/*
 * Sets the pet to level 1 with no experience, no food and no cooldown, and gives gems equal to the
 * first food pack's price. It opens the pet screen from the map and waits for its load, buys the
 * pack, feeds once and then runs up to 300 frames until the level rises.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import org.junit.Test;

/** The pet screen, opened from the world map's pet button. */
public class PetTest extends GameTest {

	@Test
	public void foodIsBoughtWithGemsAndThePetFedUpALevel() {
		new WorldMapTest().firstStageOpenGuidesDone();
		GameData.chongwu_level = 1;
		GameData.chongwu_exp = GameData.chongwu_shiwu = 0;
		GameData.chongwu_weishiCD_time = -1;
		// Gems are set to exactly buyfood2[0], so paying for the first pack leaves 0.
		GameData.addgem(UI_pet3.buyfood2[0] - GameData.getgem());
		WorldMapTest.tap(WorldMapTest.open().ui.getComponent("button_pet"));
		while (GameManager.getLoadState() != GameManager.reset_over) {
			frames(1);
		}
		frames(2);
		UI_pet1 pet = (UI_pet1) top();
		WorldMapTest.tap(pet.ui.getComponent("button_addfood"));
		UI_pet3 shop = (UI_pet3) top();
		// The food screen's button_sell buys the first pack and returns to the pet screen.
		WorldMapTest.tap(shop.ui.getComponent("button_sell"));
		assertSame(pet, top());
		assertEquals(UI_pet3.buyfood[0], GameData.chongwu_shiwu);
		assertEquals("the food is paid", 0, GameData.getgem());

		WorldMapTest.tap(pet.ui.getComponent("button_eat"));
		// One feed uses needfood[0] of the food bought.
		assertEquals(UI_pet3.buyfood[0] - UI_pet1.needfood[0], GameData.chongwu_shiwu);
		assertTrue("a feed waits out its cooldown", GameData.chongwu_weishiCD_time > 0);
		// The level rises over frames, not at the tap.
		for (int i = 0; i < 300 && GameData.chongwu_level == 1; i++) {
			frames(1);
		}
		assertEquals("one feed fills the first level's bar", 2, GameData.chongwu_level);
		assertEquals(0, GameData.chongwu_exp);
	}
}
