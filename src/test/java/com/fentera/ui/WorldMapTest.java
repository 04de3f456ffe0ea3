/*
 * Drives the first world's map through the game's module manager. open builds a WorldMap for world
 * 0, resets the run module to it and pumps frames until loading ends; tap presses a component at
 * its centre. The @Before method, also called directly by the sweep and vegetable card tests, sets
 * a known state: first stage open, its movie seen, stamina full and every guide off. The tests
 * cover the first-run movie and guide, locked stages, the next-stage path from the result screen,
 * hard-mode tries and their gem price, and the next-world portal.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.game.GameBegin;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.util.ui.Component;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The first world's map, opened as the hub opens it. */
public class WorldMapTest extends GameTest {

	/**
	 * Resets static GameData, which outlives each test; it is public so the other screen tests can
	 * start from the same state.
	 */
	@Before
	public void firstStageOpenGuidesDone() {
		GameData.guanka = GameData.guanka2 = 0;
		GameData.isHardModel = false;
		GameData.GameGuanka[0][0] = 0;
		GameData.GameGuanka[0][1] = -1;
		// Marks the opening movie as seen, so open lands on the map; the new-player test sets it
		// back to 0 to get UI_MOVIE.
		GameData.GameMovieGuanka[0][0][1] = 1;
		GameData.settili(GameData.tili_max);
		for (int i = 0; i < GameData.isjiaoxue.length; i++) {
			GameData.isjiaoxue[i] = false;
		}
		WorldMap.isRestart = false;
	}

	@After
	public void normalMode() {
		GameData.isHardModel = false;
	}

	static WorldMap open() {
		WorldMap map = new WorldMap(GameData.getWorldMapId(0));
		GameManager.ResetToRunModule(map);
		// Loading runs over several frames, and this loop waits for reset_over without any frame
		// limit.
		while (GameManager.getLoadState() != GameManager.reset_over) {
			frames(1);
		}
		// Two more frames let the map update and push any screen before callers inspect top().
		frames(2);
		return map;
	}

	/**
	 * Searches the icons linearly by stage id and returns null when none matches.
	 */
	static WorldmapiconActor icon(WorldMap map, int stageId) {
		for (Actor a : map.worldMapIconList) {
			if (((WorldmapiconActor) a).getStageId() == stageId) {
				return (WorldmapiconActor) a;
			}
		}
		return null;
	}

	static void tap(Component c) {
		// Taps the centre: a button at (100, 50), 80 wide and 40 high, is tapped at (140, 70).
		tap(c.getX() + c.getWidth() / 2, c.getY() + c.getHeight() / 2);
	}

	@Test
	public void aNewPlayerWatchesTheMovieThenPlaysTheFirstStage() {
		GameData.GameMovieGuanka[0][0][1] = 0;
		GameData.isjiaoxue[Jiaoxue.JX02] = true;
		WorldMap map = open();
		assertTrue("the open movie plays", top() instanceof UI_MOVIE);
		// At most 20 taps, so a movie that never closes fails at the next assertion instead of
		// looping forever.
		for (int i = 0; i < 20 && top() instanceof UI_MOVIE; i++) {
			tap(240, 400);
		}
		assertSame(map, top());
		assertEquals("the guide points at the first stage", Jiaoxue.JX02, Jiaoxue.instance().jiaoxueID);
		tap(icon(map, 1).getButton());
		tap(map.btnPlay);
		assertFalse("the guide ended on the play button", Jiaoxue.instance().isjiaoxue());
		assertTrue(top() instanceof UI_EquipMent_Player);
		tap(((UI_EquipMent_Player) top()).btnplay);
		// Waits up to 600 frames for the level load to end with GameBegin on top.
		for (int f = 0; f < 600 && (GameManager.getLoadState() != GameManager.reset_over || !(top() instanceof GameBegin)); f++) {
			frames(1);
		}
		assertTrue(top() instanceof GameBegin);
		assertEquals(0, GameData.guanka2);
		assertEquals("the stage's stamina is spent", GameData.tili_max - WorldMap.tilixiaohao, GameData.gettili());
	}

	@Test
	public void aLockedStageDoesNotOpen() {
		WorldMap map = open();
		WorldmapiconActor locked = icon(map, 2);
		assertFalse(locked.isOpen());
		tap(locked.getButton());
		assertSame(map, top());
		assertEquals("the first stage stays selected", 0, GameData.guanka2);
	}

	@Test
	public void theResultScreensNextOpensTheNextStagesLineup() {
		// A cleared first stage, stage index 1 selected and isRestart set make open go straight to
		// the lineup and clear the flag.
		GameData.GameGuanka[0][1] = 0;
		GameData.guanka2 = 1;
		WorldMap.isRestart = true;
		open();
		assertTrue(top() instanceof UI_EquipMent_Player);
		assertFalse(WorldMap.isRestart);
		assertEquals(1, GameData.guanka2);
	}

	@Test
	public void aHardStageIsPlayedThreeTimesADayThenOneMoreCostsGems() {
		GameData.isHardModel = true;
		// Leaves one try on the first hard stage and sets gems to exactly HARDTRY, the price the
		// extra try is expected to cost.
		GameData.GameGuanka_hard_num[0][0] = 1;
		GameData.addgem(WorldMap.HARDTRY - GameData.getgem());
		WorldMap map = open();
		// Opening and leaving the lineup twice must not spend the remaining try; only its play
		// button does.
		for (int i = 0; i < 2; i++) {
			tap(map.btnPlay);
			assertTrue(top() instanceof UI_EquipMent_Player);
			GameManager.ChangeModule(null);
			frames(2);
		}
		assertEquals("leaving the lineup spent no try", 1, GameData.GameGuanka_hard_num[0][0]);
		tap(map.btnPlay);
		tap(((UI_EquipMent_Player) top()).btnplay);
		assertEquals("playing spent it", 0, GameData.GameGuanka_hard_num[0][0]);
		map = open();
		tap(map.btnPlay);
		assertTrue("the day's tries are used: one more is offered", top() instanceof UI_tree_flushConfirm);
		GameManager.ChangeModule(null);
		frames(2);
		// One gem short of HARDTRY, the same tap must show the not-enough-gems dialog instead of
		// the offer.
		GameData.addgem(-1);
		tap(map.btnPlay);
		assertTrue(top() instanceof UI_noEnoughDiamond);
	}

	@Test
	public void theMapIsDraggedUpToThePortalThatUnlocksTheNextWorld() {
		WorldMap map = open();
		WorldmapiconActor portal = icon(map, 3001);
		// Twenty drags from y 200 to y 600, each event given a frame, scroll the map until the
		// portal's button can be tapped.
		for (int i = 0; i < 20; i++) {
			game.touchDown(240, 200, 0, 0);
			frames(1);
			game.touchDragged(240, 600, 0);
			frames(1);
			game.touchUp(240, 600, 0, 0);
			frames(1);
		}
		tap(portal.getButton());
		assertTrue(top() instanceof UI_openNextWorld);
	}
}
