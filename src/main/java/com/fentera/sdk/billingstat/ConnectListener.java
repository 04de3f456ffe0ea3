package com.fentera.sdk.billingstat;

/** Answer of one HttpConnect request: the server's reply, or why there is none. */
public interface ConnectListener {
	void notify(boolean sucess, String info);
}
