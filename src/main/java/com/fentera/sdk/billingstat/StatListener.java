package com.fentera.sdk.billingstat;

/** Answer of SocoConnect's pay id search and of SocoZhuanpan's game check. */
public interface StatListener {
	void payNotify(boolean sucess, int paymentId, int operatorId, String info);
}
