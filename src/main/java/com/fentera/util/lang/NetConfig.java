package com.fentera.util.lang;

/**
 * Language settings of the client.
 */
public class NetConfig {
	/** Language of the texts and the font, as Platform.getSystemLang gives it. */
	public static String lang = "zh";
}
