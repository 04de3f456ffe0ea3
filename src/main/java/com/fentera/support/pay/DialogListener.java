/*
 * Callback for a dialog with two answers, confirm and cancel, one method each.
 */
package com.fentera.support.pay;

public interface DialogListener {
	void confirm();

	void cancel();
}
