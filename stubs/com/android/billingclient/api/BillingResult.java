/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is a billing service
 * and not rebuilt here: only the members the app calls; see BillingClient.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** The response code: 0 ok, 1 user cancelled, 8 item not owned, -1 service disconnected. */
    public int getResponseCode() {
        return responseCode;
    }

    /** The debug message. */
    public String getDebugMessage() {
        return debugMessage;
    }
}
