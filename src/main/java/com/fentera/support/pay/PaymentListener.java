package com.fentera.support.pay;

public interface PaymentListener {
	/**
	 * @param success whether the purchase went through
	 * @param message the order id, or why it failed
	 */
	void payNotify(boolean success, String message);
}
