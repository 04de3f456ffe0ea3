/*
 * Tests GameData's save file and its stamina and daily rules on a fresh copy of the class for each
 * start, and spending checks on the live GameData through the screens. start() defines GameData
 * again in a child class loader and calls load. call finds a public method by name and argument
 * count by reflection, and field and get reach static fields. Each start therefore acts like a
 * restart that reads the same save file. The save is deleted before and after each test, so each
 * test's first start finds no save.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * GameData's save and its rules. Each "start" of the game loads GameData in a class loader of
 * its own, so its static fields begin with a new player's values, as after a restart.
 */
public class GameDataTest extends GameTest {
	@Before
	@After
	public void deleteSave() {
		Gdx.files.local(Platform.platform.getSaveDataName()).delete();
	}

	/** A game start: GameData loaded afresh, then load() as UI_Title does. */
	private static Class<?> start() throws Exception {
		final String name = GameData.class.getName();
		// Only GameData itself is defined here; every other class comes from the parent, so
		// classes such as AudioUtil are shared across starts and only GameData's statics start
		// fresh.
		ClassLoader loader = new ClassLoader(GameDataTest.class.getClassLoader()) {
			protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
				if (!n.equals(name)) {
					return super.loadClass(n, resolve);
				}
				// findLoadedClass makes a repeated loadClass return the class already defined;
				// defining the same name twice in one loader throws LinkageError.
				Class<?> c = findLoadedClass(n);
				if (c == null) {
					// The bytes come from the parent's resources, so each start runs the same
					// compiled GameData.
					try (InputStream in = getParent().getResourceAsStream(n.replace('.', '/') + ".class")) {
						byte[] b = in.readAllBytes();
						c = defineClass(n, b, 0, b.length);
					} catch (java.io.IOException e) {
						throw new ClassNotFoundException(n, e);
					}
				}
				return c;
			}
		};
		Class<?> c = loader.loadClass(name);
		call(c, "load");
		return c;
	}

	/** Calls the method of that name and argument count, on the instance if it is not static. */
	private static Object call(Class<?> c, String method, Object... args) throws Exception {
		for (Method m : c.getMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				// The receiver comes from getInstance, and invoke ignores it for static methods,
				// so one path serves both kinds. The first method matching name and count wins.
				return m.invoke(c.getMethod("getInstance").invoke(null), args);
			}
		}
		throw new NoSuchMethodException(method);
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static Object get(Class<?> c, String name) throws Exception {
		// A null receiver means only static fields can be read.
		return field(c, name).get(null);
	}

	@Test
	public void aSaveIsRestoredByTheNextStart() throws Exception {
		Class<?> game = start();
		call(game, "addmoney", 500, false);
		call(game, "addgem", -5, false);
		((byte[][]) get(game, "GameGuanka"))[0][0] = 3;
		((int[][]) get(game, "player_beibao"))[1] = new int[] { 0, 1004, 7, 0, 500, 2, 3, -1, -1, -1, -1 };
		// Marks the handbook entry of getVegID(1); below it is read back as that index of
		// player_vegs.
		call(game, "setTujianVegs", call(game, "getVegID", 1));
		call(game, "setmusic", false);
		call(game, "save");
		// AudioUtil is shared across starts, so the disabled music that setmusic(false) left is
		// undone here. The later IsMusicDisabled check then passes only if the next start's load
		// disables it again.
		AudioUtil.setMusicDisabled(false);

		Class<?> next = start();
		// Compared with the first start's values: the initial money + 500 and the initial gems -
		// 5.
		assertEquals(call(game, "getmoney"), call(next, "getmoney"));
		assertEquals(call(game, "getgem"), call(next, "getgem"));
		assertEquals(3, call(next, "getStarNum", 0));
		assertEquals(7, ((int[][]) get(next, "player_beibao"))[1][2]);
		assertEquals(1, ((int[]) get(next, "player_vegs"))[(Integer) call(next, "getVegID", 1)]);
		assertFalse((Boolean) get(next, "ismusic"));
		assertTrue(AudioUtil.IsMusicDisabled);
		// Left enabled for the tests that follow.
		AudioUtil.setMusicDisabled(false);
	}

	@Test
	public void aChangedByteMakesThePlayerStartFresh() throws Exception {
		Class<?> game = start();
		int initial = (Integer) call(game, "getmoney");
		// Money is set to exactly 123456789 so that its four bytes can be found in the file.
		call(game, "addmoney", 123456789 - initial, false);
		((byte[][]) get(game, "GameGuanka"))[0][0] = 3;
		call(game, "save");
		// Changing a byte of the money value keeps the file readable: only the CRC tells.
		FileHandle file = Gdx.files.local(Platform.platform.getSaveDataName());
		byte[] bs = file.readBytes();
		byte[] money = ByteBuffer.allocate(4).putInt(123456789).array();
		// Every 4-byte window from offset 4 that equals big-endian 123456789 gets its last byte
		// raised, turning the value into 123456790.
		for (int i = 4; i + 4 <= bs.length; i++) {
			if (ByteBuffer.wrap(bs, i, 4).equals(ByteBuffer.wrap(money))) {
				bs[i + 3]++;
			}
		}
		file.writeBytes(bs, false);

		Class<?> next = start();
		assertEquals(initial, call(next, "getmoney"));
		// Zero stars as well as the initial money show that the whole save was dropped, not just
		// the changed value.
		assertEquals(0, call(next, "getStarNum", 0));
	}

	@Test
	public void staminaComesBackWithTimeUpToItsMaximum() throws Exception {
		Class<?> game = start();
		long period = (Long) get(game, "TILI_TIME");
		int max = (Integer) get(game, "tili_max");
		long now = System.currentTimeMillis();
		call(game, "settili", max - 10);
		// Three periods and one second have passed: (max - 10) + 3 = max - 7.
		field(game, "tili_time").set(null, now - 3 * period - 1000);
		assertEquals(max - 7, call(game, "gettili"));
		// A second read gives the same value, so time already counted is not added again.
		assertEquals(max - 7, call(game, "gettili"));
		field(game, "tili_time").set(null, now - 30 * period);
		// Thirty periods would pass the maximum, so the value stops at max.
		assertEquals(max, call(game, "gettili"));
		call(game, "addtili", -5);
		assertEquals(max - 5, call(game, "gettili"));
	}

	@Test
	public void theDailyResetRunsOncePerDay() throws Exception {
		Class<?> game = start();
		call(game, "updataVIP");
		field(game, "isGet_Vip").set(null, true);
		call(game, "setrenwu", 0, 5, false);
		// The first call ran the day's reset; this one, after isGet_Vip and task 0 were set,
		// leaves both as they are.
		call(game, "updataVIP");
		assertTrue((Boolean) get(game, "isGet_Vip"));
		// UI_Title clears isRefresh when the day has changed.
		field(game, "isRefresh").set(null, false);
		call(game, "updataVIP");
		assertFalse((Boolean) get(game, "isGet_Vip"));
		// With isRefresh cleared, the reset runs again and clears the VIP claim and task 0's
		// count.
		assertEquals(0, call(game, "getrenwu", 0));
	}

	/** Taps the middle of a widget of a layout, where the screen showing that layout has it. */
	static void tapWidget(String layout, String name) {
		// The layout is loaded anew from its file only to find where the widget sits; the tap at
		// that point reaches the screen on top.
		WorldMapTest.tap(Component.load(ResourceManager.getFile(layout)).getComponent(name));
	}

	/** The screens check what the player has before they spend, and offer the shop instead. */
	@Test
	public void spendingMoreThanThePlayerHasIsRefused() {
		new WorldMapTest().firstStageOpenGuidesDone();
		// Stamina is one short of tilixiaohao, the cost of playing.
		GameData.settili(WorldMap.tilixiaohao - 1);
		// Zero gems make the stamina purchase fail as well.
		GameData.addgem(-GameData.getgem());
		WorldMap map = WorldMapTest.open();
		WorldMapTest.tap(map.btnPlay);
		WorldMapTest.tap(((UI_EquipMent_Player) top()).btnplay);
		assertTrue("too little stamina for the stage", top() instanceof UI_buytili);
		tapWidget(CocoUIDef.uijson_heartrecover_json, "heartrecover_confirm");
		frames(2);
		assertTrue("too few gems for the stamina", top() instanceof UI_noEnoughDiamond);
		assertEquals(WorldMap.tilixiaohao - 1, GameData.gettili());
		assertEquals(0, GameData.getgem());

		int money = GameData.getmoney(), items = GameData.getItemNum(0);
		GameManager.forbidModule(new UI_GAMEBUY(null, 0));
		frames(2);
		tapWidget(CocoUIDef.uijson_propbuy01_json, "button_buy01");
		frames(2);
		assertTrue("too few coins for the item", top() instanceof UI_noEnoughCion);
		// Nothing was spent and nothing was given.
		assertEquals(money, GameData.getmoney());
		assertEquals(items, GameData.getItemNum(0));
	}
}
