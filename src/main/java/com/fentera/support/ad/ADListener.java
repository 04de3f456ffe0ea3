/*
 * Callback with one method, finish, which receives an integer message code.
 */
package com.fentera.support.ad;

public interface ADListener {
	void finish(int msgCode);
}
