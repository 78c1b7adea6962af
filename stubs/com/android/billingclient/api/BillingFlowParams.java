/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is a billing service
 * and not rebuilt here. It keeps the short member names that the app calls; see BillingClient.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails skuDetails;
    String accountId;
    String profileId;

    /** newBuilder */
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /** setObfuscatedAccountId */
        public Builder b(String accountId) {
            params.accountId = accountId;
            return this;
        }

        /** setObfuscatedProfileId */
        public Builder c(String profileId) {
            params.profileId = profileId;
            return this;
        }

        /** build */
        public BillingFlowParams a() {
            return params;
        }
    }
}
