/*
 * Plays real battles of the first world on the game from GameTest, frame by frame, and checks
 * spawning, waves, kills, coin drops, projectile landing and the loss of the base. start sets the
 * world and stage, sets column 1 of every GameData.Emeny row to 1, clears two tutorial flags and
 * resets the stack to a new GameBegin. shootLowest and foes read GameBegin.GameSprite from slot 40
 * upward, and the tests count foes only there.
 */
package com.fentera.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_Resurrection;
import com.fentera.ui.UI_lost;
import org.junit.Test;

/** Battles of the first world, started as UI_EquipMent_Player starts them. */
public class GameBeginTest extends GameTest {

	static GameBegin start(int world, int stage) {
		GameData.guanka = world;
		GameData.guanka2 = stage;
		for (int i = 0; i < GameData.Emeny.length; i++)
			GameData.Emeny[i][1] = 1;
		GameData.isjiaoxue[Jiaoxue.JX03] = GameData.isjiaoxue[Jiaoxue.JX07] = false;
		GameBegin.istianti = false;
		GameBegin gb = new GameBegin();
		GameManager.ResetToRunModule(gb);
		// Waits up to 600 frames for loading to finish with the battle on top; the assertion below
		// reports a start that never came.
		for (int i = 0; i < 600 && (GameManager.getLoadState() != GameManager.reset_over || top() != gb); i++)
			frames(1);
		assertSame("the battle is running", gb, top());
		return gb;
	}

	/** Pulls the slingshot away from the lowest walking enemy and lets go. */
	static void shootLowest() {
		Sprite t = null;
		for (int i = 40; i < GameBegin.GameSprite.length; i++) {
			Sprite s = GameBegin.GameSprite[i];
			// Foes within 40 of the top edge (y up) are skipped; of the rest, the one with the
			// smallest y is chosen.
			if (GameBegin.isFoe(s) && s.state == Sprite.SPRITE_STATE_MOVE && s.y < GameConfig.SH - 40 && (t == null || s.y < t.y))
				t = s;
		}
		if (t == null || Gamejidi.tanGongState != 1)
			return;
		// The pull point lies tanGongR from the slingshot on the side away from the target, so
		// letting go there fires toward it.
		float a = Library2.getAngle(t.x - Gamejidi.tanGongX, t.y - Gamejidi.tanGongY);
		int x = (int) (Gamejidi.tanGongX - Library2.getAngleX(a, Gamejidi.tanGongR));
		int y = (int) (Gamejidi.tanGongY - Library2.getAngleY(a, Gamejidi.tanGongR));
		// Y is flipped to screen coordinates, where touches count from the top; the drag starts on
		// the slingshot itself.
		game.touchDragged(Gamejidi.tanGongX, (int) (GameConfig.SH - Gamejidi.tanGongY), 0);
		game.touchDragged(x, (int) (GameConfig.SH - y), 0);
		game.touchUp(x, (int) (GameConfig.SH - y), 0, 0);
	}

	@Test
	public void firstStageIsWonWithTheSlingshot() {
		start(0, 0);
		int money = GameData.getmoney(), waves = 0;
		float lowest = GameConfig.SH;
		// Gives up after 3000 frames and tries one shot before each frame until the success screen
		// shows.
		for (int f = 0; f < 3000 && !(top() instanceof UI_Game_levelSuccess); f++) {
			shootLowest();
			frames(1);
			waves = Math.max(waves, GameBegin.i_wave);
			for (int i = 40; i < GameBegin.GameSprite.length; i++)
				if (GameBegin.isFoe(GameBegin.GameSprite[i]))
					lowest = Math.min(lowest, GameBegin.GameSprite[i].y);
		}
		assertTrue(top() instanceof UI_Game_levelSuccess);
		assertEquals("both waves came", 2, waves);
		assertTrue("enemies walked toward the base", lowest < 760);
		assertTrue("shots killed them", GameBegin.defen > 0 && GameBegin.i_playernum > 0);
		assertTrue("drops added coins", GameBegin.jinbi > 0 && GameData.getmoney() == money + GameBegin.jinbi);
		// Stars are worked out again from hit rate, remaining HP and game time in milliseconds,
		// then compared with what the result screen stored for world 0, stage 0.
		int star = GameBegin.getStar(GameBegin.hitPercent(), GameBegin.hpPercent(), (int) (GameBegin.game_time * 1000));
		assertTrue(star >= 2);
		assertEquals("the result screen kept the stars", star, GameData.GameGuanka[0][0]);
	}

	static int foes() {
		int n = 0;
		for (int i = 40; i < GameBegin.GameSprite.length; i++)
			if (GameBegin.isFoe(GameBegin.GameSprite[i]))
				n++;
		return n;
	}

	@Test
	public void wavesComeInOrderAfterTheirDelays() {
		GameBegin gb = start(0, 0);
		frames(1);
		assertEquals("the first monster comes at once", 1, foes());
		// At the mock's 1/30 s per frame, these 46 frames plus the one above make 47 frames, about
		// 1567 ms, just past the 1500 ms delay.
		frames(46);
		assertEquals("the next 1500 ms later", 2, foes());
		frames(200);
		assertEquals(3, foes());
		assertEquals("wave 2 waits while wave 1 is alive", 1, GameBegin.i_wave);
		// A change of -1000 to every foe clears wave 1, so wave 2 may start.
		for (int i = 40; i < GameBegin.GameSprite.length; i++)
			if (GameBegin.isFoe(GameBegin.GameSprite[i]))
				gb.EmenyShouShang(-1000, i, true, 0);
		frames(40);
		assertEquals(2, GameBegin.i_wave);
		assertEquals(1, foes());
	}

	@Test
	public void aBeatenEnemyDiesAndItsCoinsAreCollected() {
		GameBegin gb = start(0, 0);
		// An extra enemy at 240, 600 whose drop table is fixed, so the test can expect two coins
		// of 20.
		int k = gb.addGameSprite(0, -1, 1, 240, 600, -1, 270, false, false);
		Sprite s = GameBegin.GameSprite[k];
		s.diaobaolv = new int[] { 10000, 2, 2, 0, 0, 0 };
		// A change of minus (life - 1) leaves exactly 1; for example, life 5 takes -4 and is left
		// at 1.
		gb.EmenyShouShang(-(s.life - 1), k, true, 0);
		assertEquals("a hit short of its life leaves it walking", 1, s.life);
		int coins = GameBegin.jinbi;
		gb.EmenyShouShang(-1, k, true, 0);
		assertEquals(Sprite.SPRITE_STATE_DEAD, s.state);
		// 30 frames cover the dying animation, after which kind is -1.
		frames(30);
		assertEquals("the dying animation ends it", -1, s.kind);
		// 60 more frames let the dropped coins be collected into jinbi.
		frames(60);
		assertEquals("two coins of 20", coins + 40, GameBegin.jinbi);
	}

	@Test
	public void aLobLandsWhereItWasAimed() {
		// The main player's item kind is set to 1005 for this battle and restored before the
		// assertions, so a failed check does not carry it into other tests.
		int main = GameData.player[0], kind = GameData.player_beibao[main][1];
		GameData.player_beibao[main][1] = 1005;
		GameBegin gb = start(0, 0);
		Gamejidi.paoX = 240;
		Gamejidi.paoY = 500;
		int k = gb.addGameSprite(1005, main, 1, Gamejidi.tanGongX, Gamejidi.tanGongY, 0,
				Library2.getAngle(240 - Gamejidi.tanGongX, 500 - Gamejidi.tanGongY), true, false);
		Sprite s = GameBegin.GameSprite[k];
		// Three steps of 0.25 s must bring the shot to 240, 500 within 2 pixels.
		for (int i = 0; i < 3; i++)
			s.Move(0.25f);
		GameData.player_beibao[main][1] = kind;
		assertEquals("the last step ends its flight", 240, s.x, 2);
		assertEquals(500, s.y, 2);
	}

	@Test
	public void enemiesBreakTheBase() {
		start(0, 1);
		// Nobody shoots in stage 1, so within 3000 frames the enemies break the base.
		for (int f = 0; f < 3000 && !(top() instanceof UI_Resurrection); f++)
			frames(1);
		assertTrue(top() instanceof UI_Resurrection);
		assertTrue(Gamejidi.jidiHP <= 0);
		// Key code 4 is libGDX's Keys.BACK; after it, the lost screen must appear within 100
		// frames.
		game.keyUp(4);
		for (int f = 0; f < 100 && !(top() instanceof UI_lost); f++)
			frames(1);
		assertTrue(top() instanceof UI_lost);
		assertTrue(GameBegin.GameEnd);
	}
}
