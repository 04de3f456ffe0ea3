/*
 * Static helpers for the game: bit tests, point-in-box checks, random integers, shuffles and
 * weighted picks, clamping and proportion math, angle and distance math, and calendar comparisons.
 * All random helpers draw from one shared Random. The Calendar helpers build on each other:
 * currentTime packs a Calendar into a number of digits, currentData keeps the date part of that
 * number, isSameDay compares two such dates, and SecondBetween uses daysBetween for its whole-day
 * part. transformcoordinateX and transformcoordinateY use the approximate cos and sin defined here
 * rather than Math.
 */
package com.fentera.game;

import java.util.Calendar;
import java.util.Random;

public class Library2 {
	/**
	 * Shared by every random helper here, so all draws come from one sequence.
	 */
	private static Random random = new Random();

	// 是否有flag2
	public static boolean BTest2(int value, int flag2) {
		if ((value & flag2) != 0)
			return true;
		else
			return false;

	}

	// 判断碰撞
	public static boolean CollisionTest(float spriteX1, float spriteY1,
			float spriteX2, float spriteY2, float spriteX3, float spriteY3) {
		// True when point 1 lies inside the axis-aligned box whose lowest corner is point 2 and
		// highest corner is point 3, edges included.
		return ((spriteX1 >= spriteX2) && (spriteX1 <= spriteX3)
				&& (spriteY1 >= spriteY2) && (spriteY1 <= spriteY3));
	}

	// 随机
	public static void RandomArray(int[] s, int num) {
		// Performs num random swaps; the two indices may be equal, so some swaps leave the array
		// unchanged.
		for (int i2 = 0; i2 < num; i2++) {
			int i = throwDice(0, s.length - 1);
			int i3 = throwDice(0, s.length - 1);
			int src_value = s[i];
			s[i] = s[i3];
			s[i3] = src_value;
		}
	}

	public static int[] RandomForRange(int min, int max) {
		int[] idArr = new int[max - min + 1];
		for (int i = 0; i < idArr.length; i++)
			idArr[i] = min + i;
		// Shuffles with twice as many swaps as elements; for example, min 3 and max 6 give
		// {3,4,5,6} shuffled by 8 swaps.
		RandomArray(idArr, idArr.length * 2);
		return idArr;
	}

	// 判断时间间隔
	public static long SecondBetween(Calendar oldTime, Calendar currTime) {
		long i = 0;
		if (oldTime == null) {
			// A missing earlier time yields a large fixed gap, so any interval check against it
			// passes.
			i = 9999999;
		} else {
			i = 0;
			// Whole days come first, then the signed hour, minute and second differences are
			// added, so a later field that is smaller subtracts. For example, if daysBetween gives
			// 1 and the times are 10:50 and 11:10, the result is 86400 + 3600 - 2400 = 87600.
			int howm = (int) daysBetween(oldTime, currTime);
			if (howm != 0) {
				i += howm * 24 * 3600;
			}
			if (oldTime.get(Calendar.HOUR_OF_DAY) != currTime
					.get(Calendar.HOUR_OF_DAY))
				i += (currTime.get(Calendar.HOUR_OF_DAY) - oldTime
						.get(Calendar.HOUR_OF_DAY)) * 3600;
			if (oldTime.get(Calendar.MINUTE) != currTime.get(Calendar.MINUTE))
				i += (currTime.get(Calendar.MINUTE) - oldTime
						.get(Calendar.MINUTE)) * 60;
			if (oldTime.get(Calendar.SECOND) != currTime.get(Calendar.SECOND))
				i += (currTime.get(Calendar.SECOND) - oldTime
						.get(Calendar.SECOND));
		}
		return i;
	}

	public static int Test(int i, int halfTimes, int testTimes) {
		// Cycles i through a period of halfTimes + testTimes. With half 3 and test 2, i of 7 maps
		// to 2, which is returned; i of 8 maps to 3, which gives -1.
		i = i % (halfTimes + testTimes);
		if (i < halfTimes) {
			return i;
		} else {
			return -1;
		}
	}

	public static float TestMinMax(float i, float min, float max) {
		if (i < min)
			return min;
		else if (i > max)
			return max;
		else
			return i;
	}

	// 整型分解
	public static byte[] caicaikan(int number) {
		// Splits the decimal digits, for example 507 into {5,0,7}; for a negative number the minus
		// sign reaches Byte.parseByte, which throws NumberFormatException.
		String num = number + "";
		byte[] nums = new byte[num.length()];

		for (int i = 0; i < nums.length; i++) {
			nums[i] = Byte.parseByte(num.substring(i, i + 1));
		}
		return nums;
	}

	public static float cos(double raw_angle, float value) {
		double angle = raw_angle;
		if (angle < 0)
			angle += 360;
		angle = (Math.PI * angle / 180);
		// Shifting by a quarter turn makes the sine approximation below yield cosine; the wrap
		// keeps the angle within about -π..π, the range the two-branch quadratic covers.
		angle += 1.57079632;
		if (angle > 3.14159265) {
			angle -= 6.28318531;
		}
		double result;
		if (angle < 0)
			result = 1.27323954 * angle + 0.405284735 * angle * angle;
		else
			result = 1.27323954 * angle - 0.405284735 * angle * angle;

		return (float) (value * result);
	}

	public static int currentData(Calendar c) {
		long time = currentTime(c);
		String s = String.valueOf(time);
		// Keeps the first eight digits of currentTime's number, which are year, month and day when
		// the year has four digits.
		s = s.substring(0, 8);
		return Integer.parseInt(s);
	}

	public static long currentTime(Calendar c) {
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int h = c.get(Calendar.HOUR_OF_DAY);
		int m = c.get(Calendar.MINUTE);
		int s = c.get(Calendar.SECOND);
		// Each field after the year is zero-padded to two digits, so the number reads year, month,
		// day, hour, minute, second and larger numbers are later times.
		return Long
				.parseLong((year + "") + (month < 10 ? "0" : "") + (month + "")
						+ (day < 10 ? "0" : "") + (day + "")
						+ (h < 10 ? "0" : "") + (h + "") + (m < 10 ? "0" : "")
						+ (m + "") + (s < 10 ? "0" : "") + s);
	}

	public static long daysBetween(Calendar from, Calendar to) {
		if (from == null)
			return 1L;
		Calendar c1 = (Calendar) from.clone();
		long days = 0L;
		// Counts one-day steps from a copy of from until the copy is no longer before to; a to at
		// or before from gives 0.
		while (c1.before(to)) {
			c1.add(Calendar.DAY_OF_MONTH, 1);
			days += 1L;
		}
		int iii = from.get(Calendar.DAY_OF_MONTH);
		int jjj = to.get(Calendar.DAY_OF_MONTH);
		// A single step with the same day of month means to is later on the same calendar day, so
		// no whole day has passed.
		if (days == 1) {
			if (iii == jjj) {
				return 0;
			}
		}
		// When both dates fall in the same month and to has the larger day of month, the
		// day-of-month difference is returned instead of the step count.
		if (jjj > iii && from.get(Calendar.MONTH) == to.get(Calendar.MONTH)
				&& from.get(Calendar.YEAR) == to.get(Calendar.YEAR))
			return jjj - iii;
		return days;
	}

	public static float getAngle(float x, float y) {

		// For a vertical vector, positive y gives 90, and zero or negative y gives 270.
		if (x == 0) {

			if (y > 0) {

				return 90;

			} else {

				return 270;

			}

		} else if (x > 0) {

			float angle = (float) (Math.toDegrees(Math.atan(y / x)));

			// Folds atan's -90..90 into 0..360, so a right-side vector below the axis reads 315
			// rather than -45.
			angle = (angle + 360) % 360;

			return angle;

		} else {

			// On the left half, atan of y/x plus 180 lands in 90..270.
			return (float) Math.toDegrees(Math.atan(y / x)) + 180;

		}

	}

	// /cos
	public static float getAngleX(float angle, float r) {
		return (float) (r * getCos(angle));
	}

	// sin
	public static float getAngleY(float angle, float r) {
		return (float) (r * getSin(angle));
	}

	// 获得cos
	public static double getCos(float angle) {
		return Math.cos(Math.toRadians(angle));

	}

	public static float getFloatRandom(float min, float max) {
		// Equal bounds return 0, not min.
		if (max - min == 0)
			return 0;
		return min + Math.abs(random.nextFloat()) * (max - min);
	}

	public static float getPercent(int a, int b, int c) {
		// The product and division use integer arithmetic, so the fraction is dropped before the
		// float conversion: a 1, b 1, c 3 gives 0.
		if (c == 0)
			return 0;
		else
			return a * b / c;
	}

	// 获取 跟剩余的值成比例的长度
	public static int getProportionW(int basis, int value, int maxValue) {
		// Value is clamped into 0..maxValue first, so the result stays between 0 and basis; for
		// example, basis 200, value 30 and max 100 give 60.
		if (value < 0)
			value = 0;
		else if (value > maxValue)
			value = maxValue;
		return basis * value / maxValue;
	}

	// 获得sin
	public static double getSin(float angle) {
		return Math.sin(Math.toRadians(angle));

	}

	public static boolean isSameDay(long from) {

		Calendar cur = Calendar.getInstance();

		Calendar old = Calendar.getInstance();

		old.setTimeInMillis(from);

		// Compares the year-month-day digits of the given millis with those of now, both read
		// through Calendar.getInstance's default zone.
		int curDay = currentData(old);

		int lastDay = currentData(cur);

		if (curDay == lastDay)

			return true;

		return false;

	}

	// 计算距离
	public static float juli(float obj1x, float obj1y, float obj2x, float obj2y) {
		return (float) Math.sqrt((obj1x - obj2x) * (obj1x - obj2x)
				+ (obj1y - obj2y) * (obj1y - obj2y));
	}

	public static float sin(double raw_angle, float value) {
		double angle = raw_angle;
		if (angle < 0)
			angle += 360;
		angle = (Math.PI * angle / 180);
		// Negative input was already raised by 360 above, so this lower wrap only applies below
		// -360 degrees.
		if (angle < -3.14159265) {
			angle += 6.28318531;
		} else if (angle > 3.14159265) {
			angle -= 6.28318531;
		}
		double result;
		if (angle < 0)
			result = 1.27323954 * angle + 0.405284735 * angle * angle;
		else
			result = 1.27323954 * angle - 0.405284735 * angle * angle;

		return (float) (value * result);
	}

	public static float sqrtValue(int obj1x, int obj1y, int obj2x, int obj2y) {
		return (float) Math.sqrt((obj1x - obj2x) * (obj1x - obj2x)
				+ (obj1y - obj2y) * (obj1y - obj2y));
	}

	public static int throwDice(int min, int max) {
		// Masking the sign bit keeps the random value non-negative before the modulo, giving
		// min..max inclusive; a max at or below min returns min.
		if (max - min > 0)
			return min + (random.nextInt() & Integer.MAX_VALUE) % (max - min + 1);
		else
			return min;
	}

	// 根据概率计算
	public static int throwDice(int[] p) {
		// Turns weights into running totals, for example {10,30,60} into {10,40,100}; a roll of 25
		// in 0..99 then picks index 1.
		int[] _p = new int[p.length];
		_p[0] = p[0];
		for (int i = 1; i < _p.length; i++) {
			_p[i] = _p[i - 1] + p[i];
		}
		return throwDice2(_p);
	}

	public static int throwDice2(int[] range) {
		// Rolls in 0..total-1 and returns the first index whose running total exceeds the roll; -1
		// results only when none does, as with all-zero weights.
		int test = throwDice(0, range[range.length - 1] - 1);
		for (int i = 0; i < range.length; i++) {
			if (test < range[i])
				return i;
		}
		return -1;
	}

	// 根据角度跟指定长度获取坐标
	public static float transformcoordinateX(float distance, float angle) {

		// A zero distance returns 0 without evaluating the approximation.
		if (distance != 0)

			return Library2.cos(angle, distance);

		else

			return 0;

	}

	public static float transformcoordinateY(float distance, float angle) {

		if (distance != 0)

			return Library2.sin(angle, distance);

		else

			return 0;

	}

}
