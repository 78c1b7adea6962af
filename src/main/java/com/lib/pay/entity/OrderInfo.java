package com.lib.pay.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One product as the store describes it, parsed from its details JSON and handed on to the page
 * unchanged.
 */
public class OrderInfo {
    private String productId;
    private String type;
    private String price;
    @SerializedName("price_amount_micros")
    private long priceAmountMicros;
    @SerializedName("price_currency_code")
    private String priceCurrencyCode;
    private String title;
    private String description;
}
