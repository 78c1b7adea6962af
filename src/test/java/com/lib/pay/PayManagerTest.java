/*
 * Tests PayManager against PlayStore, whose static holdings of products and purchases the billing
 * calls read (addProduct, addPurchase, payNextFlow, clear). Each listener callback is written as a
 * line of text into events. answers() runs the main looper so posted callbacks fire, then drains
 * the list. The tests cover the product query, the purchase flow, consuming one purchase by token,
 * and restoring held purchases.
 */
package com.lib.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.dravano.platform.utils.JsonUtils;
import com.lib.pay.entity.LaunchPayInfo;
import com.lib.pay.entity.OrderInfo;
import com.lib.pay.googlepay.GoodsListener;
import com.lib.pay.googlepay.RechargeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayManagerTest {
    /**
     * Product details for "gold"; the goods query returns them unchanged as OrderInfo JSON.
     */
    private static final String GOLD = "{\"productId\":\"gold\",\"type\":\"inapp\",\"price\":\"$0.99\","
            + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"title\":\"Gold\",\"description\":\"100 coins\"}";
    private final List<String> events = new ArrayList<>();
    /**
     * The purchase JSON from the last success, checked for its fields.
     */
    private String originalJson;
    private Activity activity;

    private final GoodsListener goods = new GoodsListener() {
        @Override
        public void onGoodsFailure(int code, String errorMsg) {
            events.add("goodsFailure " + code + " " + errorMsg);
        }

        @Override
        public void onGoodsSuccess(List<OrderInfo> list) {
            events.add("goods " + JsonUtils.toJson(list));
        }
    };

    private final RechargeListener recharge = new RechargeListener() {
        @Override
        public void onRechargeSuccess(String purchaseToken, String json, String orderNo) {
            originalJson = json;
            events.add("success " + purchaseToken + " " + orderNo);
        }

        @Override
        public void onRechargeFinished() {
            events.add("finished");
        }

        @Override
        public void onConsumeFailure(int code, String errorMsg) {
            events.add("consumeFailure " + code + " " + errorMsg);
        }

        @Override
        public void onRechargeFailure(int code, String errorMsg) {
            events.add("failure " + code + " " + errorMsg);
        }
    };

    @Before
    public void setUp() {
        // PlayStore keeps static state, so it is cleared before each test.
        PlayStore.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private List<String> answers() {
        // Callbacks are posted to the main looper, so they run only here.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> answered = new ArrayList<>(events);
        events.clear();
        return answered;
    }

    private static String purchase(String token, String orderId, boolean acknowledged) {
        return "{\"productId\":\"gold\",\"purchaseToken\":\"" + token + "\",\"obfuscatedProfileId\":\""
                + orderId + "\",\"acknowledged\":" + acknowledged + "}";
    }

    /** payInfo as the pay route parses it. */
    private void pay() {
        LaunchPayInfo payInfo = JsonUtils.fromJson("{\"sku\":\"gold\",\"orderId\":\"o-1\",\"userId\":\"u-1\"}", LaunchPayInfo.class);
        PayManager.getInstance().rechargeWithInfo(1, activity, payInfo, recharge);
    }

    @Test
    public void queryGoodsAnswersTheHeldProductsAsOrderInfo() throws Exception {
        PlayStore.addProduct(GOLD);
        PlayStore.addProduct("{\"productId\":\"silver\"}");
        // Of the requested "gold" and "bronze", only gold is held; silver is not requested, so the
        // answer lists gold alone.
        PayManager.getInstance().queryGoodsList(1, activity, Arrays.asList("gold", "bronze"), goods);
        assertEquals(Collections.singletonList("goods [" + GOLD + "]"), answers());

        PlayStore.clear();
        PayManager.getInstance().queryGoodsList(1, activity, Arrays.asList("gold"), goods);
        // With no held products the query fails with 50003 and "Product list is empty".
        assertEquals(Collections.singletonList("goodsFailure 50003 Product list is empty"), answers());
    }

    @Test
    public void queryGoodsAnswersNothingForAnEmptySkuListOrAnotherStore() throws Exception {
        PlayStore.addProduct(GOLD);
        // An empty SKU list, or 2 as the first argument to a query or a restore, produces no
        // callback at all.
        PayManager.getInstance().queryGoodsList(1, activity, Collections.emptyList(), goods);
        PayManager.getInstance().queryGoodsList(2, activity, Arrays.asList("gold"), goods);
        PayManager.getInstance().recharge(2, activity, recharge);
        assertEquals(Collections.emptyList(), answers());
    }

    @Test
    public void buyingWithoutPayingEndsAsUserCancelled() throws Exception {
        PlayStore.addProduct(GOLD);
        pay();
        // If payNextFlow was not called, the purchase flow ends with failure 1 and "user
        // canceled".
        assertEquals(Collections.singletonList("failure 1 user canceled"), answers());
    }

    @Test
    public void aPaidPurchaseAnswersItsTokenJsonAndOrderNo() throws Exception {
        PlayStore.addProduct(GOLD);
        // Makes the next purchase flow complete with a new purchase.
        PlayStore.payNextFlow();
        pay();
        List<String> answered = answers();
        assertEquals(1, answered.size());
        // The token is made by PlayStore, so it is read from the second word of the success line.
        String token = answered.get(0).split(" ")[1];
        assertEquals("success " + token + " o-1", answered.get(0));
        assertTrue(originalJson, originalJson.contains("\"productId\":\"gold\"")
                && originalJson.contains("\"purchaseToken\":\"" + token + "\"")
                && originalJson.contains("\"obfuscatedAccountId\":\"u-1\""));
    }

    @Test
    public void buyingAProductTheStoreDoesNotSellFails() {
        // Buying "gold" while it is not added fails with 50003 and "Product is empty".
        pay();
        assertEquals(Collections.singletonList("failure 50003 Product is empty"), answers());
    }

    @Test
    public void consumeFinishesForAHeldTokenOnlyOnce() throws Exception {
        PlayStore.addPurchase(purchase("t-1", "o-1", false));
        // rechargeBySku consumes the purchase with token "t-1" and reports only "finished".
        PayManager.getInstance().rechargeBySku(1, "t-1", activity, recharge);
        assertEquals(Collections.singletonList("finished"), answers());

        PayManager.getInstance().rechargeBySku(1, "t-1", activity, recharge);
        // Once consumed, the token is gone, so a second consume fails with code 8 and the token as
        // its message.
        assertEquals(Collections.singletonList("consumeFailure 8 t-1"), answers());
    }

    @Test
    public void restoreReportsUnacknowledgedAndConsumesAcknowledgedPurchases() throws Exception {
        PlayStore.addPurchase(purchase("t-2", "o-2", false));
        PlayStore.addPurchase(purchase("t-3", "o-3", true));
        // Restore reports the unacknowledged t-2 as a success with its order id and consumes the
        // acknowledged t-3, which ends in "finished".
        PayManager.getInstance().recharge(1, activity, recharge);
        assertEquals(Arrays.asList("success t-2 o-2", "finished"), answers());
    }

    @Test
    public void restoreWithNoHeldPurchaseAnswersTheEmptyListCode() {
        PayManager.getInstance().recharge(1, activity, recharge);
        // With no held purchase, restore fails with 50004 and "Product list is empty".
        assertEquals(Collections.singletonList("failure 50004 Product list is empty"), answers());
    }
}
