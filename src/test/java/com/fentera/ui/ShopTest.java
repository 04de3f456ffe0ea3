package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameTest;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** The shop, opened on its prop tab as the world map's shop button opens it. */
public class ShopTest extends GameTest {

	/** A screen's own field, as the screen holds it. */
	static Object field(Object screen, String name) throws Exception {
		Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(screen);
	}

	/** Makes the screen the root, as ResetToRunModule does in the game, and waits for its load. */
	static <T extends Module> T reset(T screen) {
		GameManager.ResetToRunModule(screen);
		while (GameManager.getLoadState() != GameManager.reset_over) {
			frames(1);
		}
		frames(2);
		return screen;
	}

	/** Taps a widget of the layout that the screen keeps in that field. */
	static void tap(Object screen, String layout, String name) throws Exception {
		WorldMapTest.tap(((Component) field(screen, layout)).getComponent(name));
	}

	/** Taps a widget of the row-th layout of a list the screen keeps in that field. */
	@SuppressWarnings("unchecked")
	static void tap(Object screen, String rows, int row, String name) throws Exception {
		WorldMapTest.tap(((List<Component>) field(screen, rows)).get(row).getComponent(name));
	}

	@Test
	public void aPropIsBoughtWithCoinsAndTheWallLevelsUp() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		GameData.chengqiangLevel = "1";
		GameData.addmoney(6000 - GameData.getmoney(), false);
		int fire = GameData.getItemNum(0);
		UI_Shop_daoju shop = new UI_Shop_daoju(null, UI_Shop_daoju.BUYPROP);
		GameManager.forbidModule(shop);
		frames(2);
		// The second row sells prop 0 for 5000 coins.
		tap(shop, "list", 1, "button_propbuy01");
		assertEquals(fire + 1, GameData.getItemNum(0));
		assertEquals(1000, GameData.getmoney());

		tap(shop, "ui", "shop_button_equ01");
		tap(shop, "ui", "button_lup01");
		assertEquals("2", GameData.chengqiangLevel);
		assertEquals(1000 - shop.getCqLevelupMoney(1), GameData.getmoney());
		GameManager.ChangeModule(null);
		frames(2);
	}

	@Test
	public void theTowersPictureChangesOnEvolve() throws Exception {
		GameData.setfangyutaLevel1(1, false);
		GameData.sign = false;
		GameData.addItem(45, UI_Shop_daoju.stoneAdvance[0] - GameData.getItemNum(45), false);
		GameData.addmoney(UI_Shop_daoju.advanceMoney[0] - GameData.getmoney(), false);
		UI_Shop_daoju shop = new UI_Shop_daoju(null, UI_Shop_daoju.TOWER);
		GameManager.forbidModule(shop);
		frames(2);
		tap(shop, "ui", "tevo01_button");
		assertEquals(2, GameData.getfangyutaLevel1());
		assertSame(ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_BT_BoneB1_png),
				((Component) field(shop, "ui")).getComponent("towerspin").getAtlasRegion());
		GameManager.ChangeModule(null);
		frames(2);
		// The battle tests expect the first tier's tower.
		GameData.setfangyutaLevel1(1, false);
	}
}
