package com.lib.pay.entity;

public class LaunchPayInfo {
    private String orderId, sku, userId;

    /**
     * The arguments come in the order sku, orderId, userId, which differs from the order of the
     * field declaration.
     */
    public LaunchPayInfo(String sku, String orderId, String userId) {
        this.sku = sku;
        this.orderId = orderId;
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getUserId() {
        return userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LaunchPayInfo() {
    }
}
