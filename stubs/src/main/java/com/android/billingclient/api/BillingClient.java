// Stand-in for Play Billing's client: the served library binds to the store app's billing service, which can't be
// had here. It connects at once, knows the products and their prices in won from products.properties beside it,
// keeps owned purchases (product id -> token) in the app's "billing" preferences until they are consumed, prints
// how each purchase flow ends, and answers a purchase USER_CANCELED (1) unless a test's own call has put
// "pay" = true into those preferences.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private final SharedPreferences store;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.store = context.getSharedPreferences("billing", Context.MODE_PRIVATE);
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        /**
         * Does nothing here; in Play Billing this call turns on support for pending purchases.
         */
        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(context, listener); }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports OK at once, before startConnection returns, whereas Play Billing binds to the
        // store's service and reports setup later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Empty here, whereas Play Billing ends its service connection.
     */
    public void endConnection() {
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        Properties prices = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.properties")) {
            prices.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String won = prices.getProperty(product.productId);
            if (won != null) {
                String price = NumberFormat.getCurrencyInstance(Locale.KOREA).format(Long.parseLong(won));
                details.add(new ProductDetails(product.productId, product.productType, price));
            }
        }
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> owned = new ArrayList<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                owned.add(new Purchase(entry.getKey(), (String) entry.getValue()));
            }
        }
        purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        BillingResult result;
        List<Purchase> purchases = null;
        if (store.contains(productId)) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        } else if (!store.getBoolean("pay", false)) {
            result = new BillingResult(BillingResponseCode.USER_CANCELED);
        } else {
            String token = UUID.randomUUID().toString();
            store.edit().putString(productId, token).commit();
            purchases = Collections.singletonList(new Purchase(productId, token));
            result = new BillingResult(BillingResponseCode.OK);
        }
        System.out.println("billing: purchase flow for " + productId + " ends " + result.getResponseCode());
        // The outcome reaches the listener before launchBillingFlow returns and is also the return
        // value; Play Billing returns only whether the flow launched and reports the purchase
        // later.
        listener.onPurchasesUpdated(result, purchases);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (params.purchaseToken.equals(entry.getValue())) {
                store.edit().remove(entry.getKey()).commit();
                code = BillingResponseCode.OK;
            }
        }
        consumeListener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
    }
}
