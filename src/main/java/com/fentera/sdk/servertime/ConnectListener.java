package com.fentera.sdk.servertime;

/** Answer of SocoServerTime.getTime: the server's epoch milliseconds, or why there are none. */
public interface ConnectListener {
	void notify(boolean success, String data);
}
