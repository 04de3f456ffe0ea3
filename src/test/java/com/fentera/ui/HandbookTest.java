/*
 * book() clears the guides, opens the hub as root, taps its handbook button and waits up to 60
 * frames for UI_illustration. card() waits up to 60 frames for the top to change from the book and
 * checks that a UI_Game_tujian opened. The first test unlocks vegetables 5 and 6 and taps the
 * right one to check that the card shows its kind. The second unlocks monster 3, switches to the
 * enemy tab, opens its card, then taps to close it and waits for the book to be back on top.
 */
package com.fentera.ui;

import static com.fentera.ui.ShopTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameTest;
import java.util.List;
import org.junit.Test;

/** The handbook, opened as the hub's Book button opens it: its grids and its cards. */
public class HandbookTest extends GameTest {

	static UI_illustration book() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		ShopTest.tap(ShopTest.reset(new UI_xuanguan_da()), "ui", "button_illu");
		// The loop stops as soon as the book is on top; two more frames follow before it is used.
		for (int f = 0; f < 60 && !(top() instanceof UI_illustration); f++) {
			frames(1);
		}
		frames(2);
		return (UI_illustration) top();
	}

	static UI_Game_tujian card(UI_illustration book) {
		for (int f = 0; f < 60 && top() == book; f++) {
			frames(1);
		}
		assertTrue("a card opens", top() instanceof UI_Game_tujian);
		return (UI_Game_tujian) top();
	}

	@Test
	public void aVegetableInTheGridOpensItsOwnCard() throws Exception {
		// Both neighbours are unlocked, so if the icons overlapped, the left one could take the
		// tap meant for the right one.
		GameData.player_vegs[5] = GameData.player_vegs[6] = 1;
		UI_illustration book = book();
		List<Vegetable> vegs = (List<Vegetable>) field(book, "allVegs");
		Vegetable left = vegs.get(5), veg = vegs.get(6);
		assertTrue("the grid steps right, the icons apart",
				veg.vegButton.getX() > left.vegButton.getX() + left.vegButton.getWidth() / 2);
		WorldMapTest.tap(veg.vegButton);
		// The card's kind must be the tapped vegetable's props[1].
		assertEquals("its left neighbour does not take the tap", veg.getProps()[1], card(book).kind);
	}

	@Test
	public void theEnemyTabsMonsterCardOpensBeforeAnyMapOrBattleAndCloses() throws Exception {
		GameData.Emeny[3][1] = 1;
		UI_illustration book = book();
		ShopTest.tap(book, "ui", UIStr.json_illustration_button_enemy01);
		frames(2);
		WorldMapTest.tap(((List<Enemy>) field(book, "allEnemy")).get(3).enemyButton);
		UI_Game_tujian card = card(book);
		assertEquals(GameData.Emeny[3][0], card.kind);
		frames(40);
		// A tap in the middle of the screen; the loop then gives the card up to 60 frames to leave
		// the top.
		tap(240, 400);
		for (int f = 0; f < 60 && top() == card; f++) {
			frames(1);
		}
		assertSame("the card slides out", book, top());
	}
}
