package com.fentera.util.lang;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;

/**
 * The game's texts. A string "@Client@key" stands for the line "key=text" of the strings file;
 * any other string is shown as it is.
 */
public class LangUtil {
	public static final String KEY_PREFIX = "@Client@";
	public static final String STRINGS_FILE = "lang/strings.txt";
	private static final HashMap<String, String> strings = new HashMap<String, String>();

	public static void init() {
		strings.clear();
		for (String line : Gdx.files.internal(STRINGS_FILE).readString("utf-8").split("\r?\n")) {
			int split = line.indexOf('=');
			if (split > 0) {
				strings.put(line.substring(0, split), line.substring(split + 1).replace("\\n", "\n"));
			}
		}
	}

	public static String getLangString(String text) {
		if (text == null || !text.startsWith(KEY_PREFIX)) {
			return text;
		}
		String value = strings.get(text.substring(KEY_PREFIX.length()));
		return value != null ? value : text;
	}

	/** Every character of the texts, so the font can be built with them. */
	public static String getAllChars() {
		StringBuilder chars = new StringBuilder();
		for (String value : strings.values()) {
			chars.append(value);
		}
		return chars.toString();
	}
}
