/*
 * Stand-in for Google Play Billing: the store's side, which the app never sees. It sells no product,
 * holds no purchase and nobody pays a billing flow until a caller's own call says so.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStore {
    static final List<SkuDetails> products = new ArrayList<>();
    static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    static boolean payNextFlow;

    private PlayStore() {
    }

    /** Sells the product that the details JSON describes ("productId" is its sku). */
    public static void addProduct(String skuDetailsJson) throws JSONException {
        products.add(new SkuDetails(skuDetailsJson));
    }

    /** Holds a purchase made earlier, by the JSON the store reports for it. */
    public static void addPurchase(String purchaseJson) throws JSONException {
        Purchase purchase = new Purchase(purchaseJson);
        purchases.put(purchase.getPurchaseToken(), purchase);
    }

    /** The buyer pays the next billing flow instead of leaving it. */
    public static void payNextFlow() {
        payNextFlow = true;
    }

    public static void clear() {
        products.clear();
        purchases.clear();
        payNextFlow = false;
    }

    static Purchase pay(BillingFlowParams params) {
        try {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + token.substring(0, 8))
                    .put("productId", params.skuDetails.getSku())
                    .put("purchaseToken", token)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 1)
                    .put("obfuscatedAccountId", params.accountId)
                    .put("obfuscatedProfileId", params.profileId)
                    .put("acknowledged", false);
            addPurchase(json.toString());
            return purchases.get(token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
