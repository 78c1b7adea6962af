/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is a billing service
 * and not rebuilt here: only the members the app calls; see BillingClient.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String purchaseToken;
    private final boolean acknowledged;
    private final AccountIdentifiers accountIdentifiers;

    public Purchase(String originalJson) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.originalJson = originalJson;
        purchaseToken = json.getString("purchaseToken");
        acknowledged = json.optBoolean("acknowledged");
        accountIdentifiers = new AccountIdentifiers(json.optString("obfuscatedAccountId", null), json.optString("obfuscatedProfileId", null));
    }

    /** The purchase token. */
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** The purchase JSON. */
    public String getOriginalJson() {
        return originalJson;
    }

    /** The account ids the billing flow was given. */
    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static class AccountIdentifiers {
        private final String accountId;
        private final String profileId;

        AccountIdentifiers(String accountId, String profileId) {
            this.accountId = accountId;
            this.profileId = profileId;
        }

        /** The obfuscated account id. */
        public String getObfuscatedAccountId() {
            return accountId;
        }

        /** The obfuscated profile id. */
        public String getObfuscatedProfileId() {
            return profileId;
        }
    }
}
