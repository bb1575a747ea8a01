/*
 * Sells consumable in-app products through Play Billing for one activity at a time. Calls must go
 * getInstance, initialize, resetmSkuIdList, getSkuDetailsAsync, then purchase, because purchase
 * can only use product details already cached by the query. Every purchase the client reports as
 * purchased is consumed, whether it comes from a new flow or is a leftover found by
 * queryPurchases. PurchaseListener.onSuccess fires only after that consume succeeds. destroy ends
 * the connection and clears the shared bInitialized flag.
 */
package com.evvolia.payment;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentManager implements PurchasesUpdatedListener {

	/**
	 * Static, so it tells any caller whether billing is set up: true from initialize until
	 * destroy, whatever the connection outcome.
	 */
	public static boolean bInitialized = false;

	private static PaymentManager ms_Instance = null;

	private final Activity mActivity;
	private BillingClient mBillingClient = null;
	private ProductDetailsResponseListener mProductDetailsListener = null;
	private PurchaseListener mPurchaseListener = null;
	private List<String> mSkuIdList = new ArrayList<>();
	private final Map<String, ProductDetails> mProductDetails = new HashMap<>();	//productId -> details, for purchase()

	private PaymentManager(Activity activity) {
		mActivity = activity;
	}

	public static PaymentManager getInstance(Activity activity) {
		// A different activity gets a new instance, which has no client until initialize is called
		// on it.
		if(ms_Instance == null || ms_Instance.mActivity != activity) {
			ms_Instance = new PaymentManager(activity);
		}
		return ms_Instance;
	}

	public void initialize(BillingClientStateListener stateListener, ProductDetailsResponseListener productDetailsListener,
						   PurchaseListener purchaseListener) {
		mProductDetailsListener = productDetailsListener;
		mPurchaseListener = purchaseListener;
		// Registering this object routes every purchase flow's result to onPurchasesUpdated.
		mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).enablePendingPurchases().build();
		bInitialized = true;
		mBillingClient.startConnection(stateListener);
	}

	public void resetmSkuIdList(List<String> skuIdList) {
		// Copied, so later changes to the caller's list don't change what the next query asks for.
		mSkuIdList = new ArrayList<>(skuIdList);
	}

	public void getSkuDetailsAsync() {
		List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
		for(String sku : mSkuIdList) {
			productList.add(QueryProductDetailsParams.Product.newBuilder()
					.setProductId(sku).setProductType(BillingClient.ProductType.INAPP).build());
		}
		mBillingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
				new ProductDetailsResponseListener() {
					@Override
					public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails) {
						if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetails != null) {
							for(ProductDetails details : productDetails) {
								mProductDetails.put(details.getProductId(), details);
							}
						}
						// Forwarded even on errors, when productDetails may be null; the details
						// are cached first, so purchase can already use them inside this callback.
						mProductDetailsListener.onProductDetailsResponse(billingResult, productDetails);
					}
				});
	}

	//구매 후 소모되지 않은 아이템 처리
	public void queryPurchases() {
		mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
				new PurchasesResponseListener() {
					@Override
					public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
						// On an error nothing is consumed; the leftovers wait for the next call.
						if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
						for(Purchase purchase : purchases) {
							if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
								consume(purchase);
							}
						}
					}
				});
	}

	public void purchase(String productId) {
		ProductDetails details = mProductDetails.get(productId);
		// Unknown ids, and any purchase made before the details query has answered, fail at once
		// without opening the store.
		if(details == null) {
			mPurchaseListener.onFail();
			return;
		}
		BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
				BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())).build();
		mBillingClient.launchBillingFlow(mActivity, params);
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			for(Purchase purchase : purchases) {
				if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
					consume(purchase);
				} else {
					// A purchase in any other state, such as pending, is reported as a failure.
					mPurchaseListener.onFail();
				}
			}
		} else {
			// Cancellation and every other error code reach the listener as a single onFail.
			mPurchaseListener.onFail();
		}
	}

	private void consume(final Purchase purchase) {
		mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
				new ConsumeResponseListener() {
					@Override
					public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
						// A failed consume reports neither success nor failure, and the purchase
						// stays owned for queryPurchases to find.
						if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
							mPurchaseListener.onSuccess(purchase);
						}
					}
				});
	}

	public void destroy() {
		if(mBillingClient != null) {
			mBillingClient.endConnection();
		}
		bInitialized = false;
	}
}
