/*
 * Replaces Platform.platform with a desktop platform that records each pay tag and then pays as
 * usual. It opens the bank over the world map and buys a coin row, then, on the diamond tab, the
 * third diamond row. It checks that the asked tags are GOLDPAYINDEX[0] then GEMPAYINDEX[2], and
 * that money, gems, VIP score and the first-pay flag are unchanged. The finally block puts the
 * original platform back.
 */
package com.fentera.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameTest;
import com.fentera.desktop.DesktopPlatform;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.platform.Platform;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The bank, opened as the money buttons open it, on the desktop's billing. */
public class BankTest extends GameTest {

	@Test
	public void purchasesTheDesktopRefusesGrantNothing() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		List<Integer> asked = new ArrayList<Integer>();
		Platform desktop = Platform.platform;
		Platform.platform = new DesktopPlatform() {
			@Override
			public void pay(int tag, String txCode, int favorablePrice, PaymentListener listener) {
				// The tag is recorded before the desktop's own pay runs, so it counts whatever
				// that pay answers.
				asked.add(tag);
				super.pay(tag, txCode, favorablePrice, listener);
			}
		};
		try {
			int money = GameData.getmoney(), gem = GameData.getgem(), vip = GameData.vipScore;
			// The third diamond row's first-purchase flag is set so the test can check that a
			// refused payment leaves it set.
			GameData.firstPays[2] = true;
			UI_chongzhi bank = new UI_chongzhi(0);
			GameManager.forbidModule(bank);
			frames(2);
			ShopTest.tap(bank, "listCion", 0, "button_buycoin");
			ShopTest.tap(bank, "ui", "bank_button_diamond01");
			// A refused payment unlocks the screen for the next one.
			ShopTest.tap(bank, "listDiamond", 2, "button_buydiamond");
			// The order matters: the first coin row is asked for first, then the third diamond
			// row.
			assertArrayEquals(new Object[] { UI_chongzhi.GOLDPAYINDEX[0], UI_chongzhi.GEMPAYINDEX[2] }, asked.toArray());
			assertEquals(money, GameData.getmoney());
			assertEquals(gem, GameData.getgem());
			assertEquals(vip, GameData.vipScore);
			assertTrue("the first purchase stays doubled", GameData.firstPays[2]);
			GameManager.ChangeModule(null);
			frames(2);
		} finally {
			// Restoring in finally leaves the desktop platform in place for later tests even when
			// an assertion fails.
			Platform.platform = desktop;
		}
	}
}
