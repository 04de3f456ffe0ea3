/*
 * Prints through the platform logger according to GameConfig.logLevel: debug above 0, warnings
 * above 1, errors above 2, and errors also print their stack trace.
 */
package com.fentera.util.libgdx;

import com.fentera.GameEngine.GameConfig;
import com.fentera.util.platform.Platform;

public class Log {
	public static void debug(final String info) {
		if (GameConfig.logLevel > 0) {
			Platform.platform.printLog(info);
		}
	}

	public static void error(final Exception e) {
		if (GameConfig.logLevel > 2) {
			e.printStackTrace();
			Platform.platform.printLog(e.getMessage());
		}
	}

	public static void warning(final String info) {
		if (GameConfig.logLevel > 1) {
			Platform.platform.printLog(info);
		}
	} 
}
