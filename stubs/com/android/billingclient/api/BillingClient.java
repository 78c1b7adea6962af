/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is a billing service
 * and not rebuilt here: only the members the app calls. It connects at once and answers from
 * PlayStore on the main thread, as the service's answers arrive.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * This stub ignores the context, while the real client uses it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Here build checks nothing. Play Billing's build throws when no listener was set or
         * pending purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(BillingResult billingResult, String purchaseToken);
    }

    /**
     * Connecting never fails here and ready is set before the callback runs. The real client binds
     * to the Play Store service and can report an error.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult state() {
        return ready ? new BillingResult(BillingResponseCode.OK, "") : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "service disconnected");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult result = state();
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : PlayStore.products) {
            if (params.skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        BillingResult result = state();
        // The type is ignored, so every held purchase comes back; the real query returns only
        // purchases of that type.
        List<Purchase> held = new ArrayList<>(PlayStore.purchases.values());
        handler.post(() -> listener.onQueryPurchasesResponse(result, held));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult state = state();
        BillingResult result = state.getResponseCode() == BillingResponseCode.OK && PlayStore.purchases.remove(params.purchaseToken) == null
                ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "item not owned") : state;
        handler.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    /** The buyer pays only when PlayStore.payNextFlow was called; otherwise the flow is cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult state = state();
        if (state.getResponseCode() != BillingResponseCode.OK) {
            return state;
        }
        BillingResult outcome = new BillingResult(BillingResponseCode.USER_CANCELED, "user canceled");
        List<Purchase> paid = null;
        if (PlayStore.payNextFlow) {
            PlayStore.payNextFlow = false;
            paid = Collections.singletonList(PlayStore.pay(params));
            outcome = state;
        }
        BillingResult answer = outcome;
        List<Purchase> purchases = paid;
        handler.post(() -> purchasesListener.onPurchasesUpdated(answer, purchases));
        return state;
    }
}
