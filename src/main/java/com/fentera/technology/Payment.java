package com.fentera.technology;

/** The order of the last charge, reported by TalkingGame; the host's billing code sets it. */
public class Payment
{
	public static String orderID;
}
