/*
 * wealth() sums coins, gems and the counts of items 0 to 6, one number that any reward of these
 * kinds raises. The test puts one chest on the tree, empties the drop slots, adds 200 gems and
 * opens the tree as root. It picks the prize, opens the dropped chest and waits for the reward
 * screen, then checks that its reward_num was added, closes it and refreshes the tree.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.GameTest;
import org.junit.Test;

/** The lucky tree, opened as the farm opens it, after its guide. */
public class LuckyTreeTest extends GameTest {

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
			// Only position 0 holds a chest (value 2); the other eleven hold -1.
			GameData.TreeData[i] = new int[] { i == 0 ? 2 : -1, 0 };
		}
		for (int i = 0; i < 3; i++) {
			// The three drop slots start empty, so the picked chest lands in the first, which
			// Button_open01 opens.
			GameData.dropTreeData[i] = new int[] { -1, 0 };
		}
		GameData.addgem(200);
		// The refresh count is kept as a string; the last check only needs it to change.
		GameData.shuaxinxingyunshu = "0";
		UI_luckyTree tree = ShopTest.reset(new UI_luckyTree());
		ShopTest.tap(tree, "ui", "Button_prize01");
		frames(30);
		ShopTest.tap(tree, "ui", "chestgird01");
		int gems = GameData.getgem();
		ShopTest.tap(tree, "ui", "Button_open01");
		// The price is read from dropTreeData[0][1], the slot the chest was opened from.
		assertEquals("the chest's price is paid", gems - GameData.dropTreeData[0][1], GameData.getgem());
		// Wealth is measured after the price is paid, so only the reward can change it.
		int before = wealth();
		for (int f = 0; f < 300 && top() == tree; f++) {
			frames(1);
		}
		assertTrue("the reward shows once the light has played", top() instanceof UI_LuckyTree_Reword);
		UI_LuckyTree_Reword reward = (UI_LuckyTree_Reword) top();
		assertEquals("the reward is granted", before + reward.reward_num, wealth());
		ShopTest.tap(reward, "ui", "button_close12");
		frames(2);
		assertSame(tree, top());
		String refreshes = GameData.shuaxinxingyunshu;
		ShopTest.tap(tree, "ui", "Button_shuaxin");
		assertTrue("the tree still answers", !refreshes.equals(GameData.shuaxinxingyunshu));
	}
}
