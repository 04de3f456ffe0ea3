/*
 * Decides whether an ad request really reaches Platform.platform.advertise. Nothing is shown while
 * isActive is false; otherwise AD_1 to AD_3 fire on every Nth request through static counters,
 * AD_4 fires at random, and AD_5 and AD_6 fire every time.
 */
package com.fentera.ui;

import com.badlogic.gdx.math.MathUtils;
import com.fentera.util.platform.Platform;

public class Ad
{

	public static final int AD_1 = 1; // 宝箱的广告
	public static final int AD_1_MAX = 3;
	public static final int AD_2 = 2; //战败的广告
	public static final int AD_2_MAX = 5;

	public static final int AD_3 = 3; // 铜钱活动关卡游戏中复活的广告

	public static final int AD_3_MAX = 3;
	public static final int AD_4 = 4; //过关宝箱
	public static final int AD_4_Prop = 15;
	public static final int AD_5 = 5; // 游戏前后（每次进farm/worldmap/anyUI 界面：包括illustration 都显示1次）

	public static final int AD_5_MAX = 10;

	public static final int AD_6 = 6; // 玩家注册后

	private static int count_1 = 0;
	private static int count_2 = 0;
	private static int count_3 = 0;

	private static void advertise(int id)
	{
		System.out.println("Platform.platform.advertise id= " + id);
		Platform.platform.advertise(id, null);
	}

	public static boolean isActive()
	{
		if (Jiaoxue.instance().isjiaoxue())
		{
			return false;
		}

		int[] openGuanKa = GameData.getInstance().getOpenGuanKa(false);
		// Any positive first value activates ads; otherwise the second value plus one must exceed
		// 5, so {0,4} gives false and {0,5} true.
		int userlevel = openGuanKa[0];
		if (userlevel > 0)
		{
			return true;
		}
		int guanka = openGuanKa[1] + 1;
		if (guanka > 5)
		{
			return true;
		}
		return false;
	}

	public static void showAd(int id)
	{
		if(!isActive()){
			return;
		}
		switch (id)
		{
			case AD_1:
			{
				// With AD_1_MAX 3, the third request shows the ad and resets the counter, so
				// requests 3, 6, 9 show.
				count_1++;
				if (count_1 >= AD_1_MAX)
				{
					count_1 = 0;
					advertise(id);
				}
				break;
			}
			case AD_2:
			{
				count_2++;
				if (count_2 >= AD_2_MAX)
				{
					count_2 = 0;
					advertise(id);
				}
				break;
			}
			case AD_3:
			{
				count_3++;
				if (count_3 >= AD_3_MAX)
				{
					count_3 = 0;
					advertise(id);
				}
				break;
			}
			case AD_4:
			{
				// MathUtils.random(100) returns 0 to 100 inclusive, so 15 of 101 values pass,
				// roughly 15%.
				if (MathUtils.random(100) < AD_4_Prop)
				{
					advertise(id);
				}
				break;
			}
			case AD_5: // 每次进farm/worldmap/anyUI 界面都显示1次。
			case AD_6:
			{
				advertise(id);
				break;
			}
			default:
			{
				break;
			}
		}
	}
}
