/*
 * Per-screen timers for the AD_5 ad: resetAll must run before getAd5. show adds each frame's
 * delta, and after 10 seconds requests AD_5 once and latches adTime at -1.
 */
package com.fentera.ui;

import com.badlogic.gdx.Gdx;

public class Ad5
{
	//0 xuanguan 1 worldmap 2 chongzhi 3 renwu 4 gamepause 5 farm 6 Illustration
	public static final int a_xuanguan = 0;
	public static final int b_worldmap = 1;
	public static final int c_chongzhi = 2;
	public static final int d_renwu = 3;
	public static final int e_gamepause = 4;
	public static final int f_farm = 5;
	public static final int g_illustration = 6;
	public static final int max = 7;

	public float adTime = 0;

	private static Ad5[] ad5s = null;

	public static Ad5 getAd5(int p)
	{
		return ad5s[p];
	}

	public static void resetAll()
	{
		ad5s = new Ad5[max];
		for (int i = 0; i < max; i++)
		{
			ad5s[i] = new Ad5();
		}
	}

	private Ad5()
	{

	}

	public void reset()
	{

		// A latched, negative adTime is kept, so reset cannot allow a second ad.
		if (adTime >= 0)
		{
			adTime = 0f;
		}
	}

	public void show()
	{
		if (!Ad.isActive())
		{
			return;
		}
		if (adTime < 0)
		{
			return;
		}
		adTime += Gdx.graphics.getDeltaTime();
		if (adTime >= 10)
		{
			Ad.showAd(Ad.AD_5);
			adTime = -1f;
		}
	}
}
