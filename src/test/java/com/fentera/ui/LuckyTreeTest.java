package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameTest;
import com.fentera.util.ui.Component;
import java.lang.reflect.Field;
import org.junit.Test;

/** The lucky tree, opened as the farm opens it, after its guide. */
public class LuckyTreeTest extends GameTest {

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void tap(Module m, String name) throws Exception {
		WorldMapTest.tap(((Component) field(m, "ui")).getComponent(name));
	}

	static <T extends Module> T open(T m) {
		GameManager.ResetToRunModule(m);
		for (int f = 0; f < 600 && GameManager.getLoadState() != GameManager.reset_over; f++) {
			frames(1);
		}
		frames(2);
		return m;
	}

	static int wealth() {
		int w = GameData.getmoney() + GameData.getgem();
		for (int i = 0; i < 7; i++) {
			w += GameData.getItemNum(i);
		}
		return w;
	}

	@Test
	public void aChestPickedFromTheTreeIsOpenedAndItsRewardGranted() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		GameData._isFirstTree = false;
		for (int i = 0; i < 12; i++) {
			GameData.TreeData[i] = new int[] { i == 0 ? 2 : -1, 0 };
		}
		for (int i = 0; i < 3; i++) {
			GameData.dropTreeData[i] = new int[] { -1, 0 };
		}
		GameData.addgem(200);
		GameData.shuaxinxingyunshu = "0";
		UI_luckyTree tree = open(new UI_luckyTree());
		tap(tree, "Button_prize01");
		frames(30);
		tap(tree, "chestgird01");
		int gems = GameData.getgem();
		tap(tree, "Button_open01");
		assertEquals("the chest's price is paid", gems - GameData.dropTreeData[0][1], GameData.getgem());
		int before = wealth();
		for (int f = 0; f < 300 && top() == tree; f++) {
			frames(1);
		}
		assertTrue("the reward shows once the light has played", top() instanceof UI_LuckyTree_Reword);
		UI_LuckyTree_Reword reward = (UI_LuckyTree_Reword) top();
		assertEquals("the reward is granted", before + reward.reward_num, wealth());
		tap(reward, "button_close12");
		frames(2);
		assertSame(tree, top());
		String refreshes = GameData.shuaxinxingyunshu;
		tap(tree, "Button_shuaxin");
		assertTrue("the tree still answers", !refreshes.equals(GameData.shuaxinxingyunshu));
	}
}
