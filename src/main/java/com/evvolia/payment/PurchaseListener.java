/*
 * Callbacks from PaymentManager: onSuccess after a consumed purchase, onFail otherwise.
 */
package com.evvolia.payment;

import com.android.billingclient.api.Purchase;

public interface PurchaseListener {
	void onSuccess(Purchase purchase);

	void onFail();
}
