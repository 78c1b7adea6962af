/*
 * Wraps a Play Billing client for four flows: listing product details, launching a purchase for
 * one sku, consuming a purchase token, and a supplement query that re-reads owned in-app
 * purchases. Each flow starts or checks the connection, then sends an async request whose callback
 * turns the result into GoodsListener or RechargeListener calls. Purchases completed in the
 * billing UI reach onPurchasesUpdated through the listener registered when the client is built.
 * Unacknowledged purchases are reported as successes, and acknowledged ones are consumed.
 * endConnection releases the client, context and listeners, but only while the client is ready.
 */
package com.lib.pay.googlepay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.lib.pay.entity.LaunchPayInfo;
import com.lib.pay.entity.OrderInfo;
import com.dravano.platform.utils.ObjectUtils;
import com.dravano.platform.utils.JsonUtils;
import com.dravano.platform.utils.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GooglePayManager {
    private static final String TAG = "GooglePayManager";
    /**
     * Local error codes, sent through the same code parameter that otherwise carries the billing
     * library's response code.
     */
    public static final int ERROR_RESULT_NULL = 50000;
    public static final int ERROR_SERVICE_DISCONNECTED = 50001;
    public static final int ERROR_SERVICE_NOT_READY = 50002;
    public static final int ERROR_PRODUCT_LIST_EMPTY = 50003;
    public static final int ERROR_SUPPLEMENT_LIST_EMPTY = 50004;
    /**
     * Held as a Context but cast to Activity when the billing flow launches; both public
     * constructors take only an Activity.
     */
    Context context;
    GoodsListener goodsListener;
    RechargeListener rechargeListener;
    /**
     * Built once per instance by createBillingClient and set to null by endConnection, after which
     * this instance cannot start another flow.
     */
    BillingClient billingClient;
    //产品标识
    LaunchPayInfo payInfo;
    //是否补单？
    boolean supplementMode = false;

    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * createBillingClient registers it.
     */
    private PurchasesUpdatedListener purchasesListener = this::onPurchasesUpdated;

    private GooglePayManager() {
    }

    /**
     * Only builds the client; no connection exists until a flow method calls startConnection or
     * consumeWhenConnected.
     */
    public GooglePayManager(Activity activity) {
        context = activity;
        createBillingClient();
    }

    /**
     * The only constructor that sets payInfo, which queryAndLaunchPurchase and
     * onPurchaseSkuResponse read, so launchPurchaseFromInfo needs an instance made here.
     */
    public GooglePayManager(Activity activity, LaunchPayInfo payInfo) {
        context = activity;
        this.payInfo = payInfo;
        createBillingClient();
    }

    /**
     * 创建管理类
     */
    void createBillingClient() {
        // Every purchase update from the billing UI on this client, from any flow, is delivered to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
    }

    /**
     * 获取商品列表 回调
     */
    void notifyGoodsFailure(int code, String errorMsg) {
        // Each notify method drops the event when no listener is set, for example after
        // endConnection has cleared the listeners.
        if (goodsListener != null) {
            goodsListener.onGoodsFailure(code, errorMsg);
        }
    }

    /**
     * 获取到商品 回调
     */
    void notifyGoodsSuccess(List<OrderInfo> orderInfoList) {
        if (goodsListener != null) {
            goodsListener.onGoodsSuccess(orderInfoList);
        }
    }

    /**
     * 回调 充值成功
     */
    void notifyRechargeSuccess(String purchaseToken, String originalJson, String orderId) {
        if (rechargeListener != null) {
            rechargeListener.onRechargeSuccess(purchaseToken, originalJson, orderId);
        }
    }

    /**
     * 回调 充值失败
     */
    void notifyRechargeFailure(int code, String errorMsg) {
        if (rechargeListener != null) {
            rechargeListener.onRechargeFailure(code, errorMsg);
        }
    }

    /**
     * 回调 补单阶段失败
     */
    void notifyConsumeFailure(int code, String errorMsg) {
        if (rechargeListener != null) {
            rechargeListener.onConsumeFailure(code, errorMsg);
        }
    }

    /**
     * 回调 充值流程结束
     */
    void notifyConsumeSuccess() {
        // Reported as onRechargeFinished; PayManager's wrapper reacts by ending the connection and
        // discarding this manager.
        if (rechargeListener != null) {
            rechargeListener.onRechargeFinished();
        }
    }

    /**
     * @param goodsListener 获取商品的监听
     */
    public void setGoodsListener(GoodsListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    /**
     * @param rechargeListener 充值的监听
     */
    public void setRechargeListener(RechargeListener rechargeListener) {
        // PayManager passes its wrapper here, so on a reused manager this replaces the callbacks
        // of the previous flow.
        this.rechargeListener = rechargeListener;
    }

    // 1. 获取商品列表
    public void queryGoodsList(final List<String> skuList) {
        DebugLog.error(TAG, "-->queryGoodsList");
        // Each call starts a new connection, and the setup result decides whether the sku query
        // runs.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A null setup result is reported as ERROR_RESULT_NULL instead of being
                // dereferenced.
                if (billingResult == null) {
                    notifyGoodsFailure(ERROR_RESULT_NULL, "billing result is null");
                    return;
                }
                DebugLog.debug(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
                // Only 0 moves on to the query. Any other value is forwarded with
                // billingResult.getDebugMessage().
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    querySkuDetails(skuList);
                } else {
                    notifyGoodsFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                DebugLog.error(TAG, "onBillingServiceDisconnected");
                // A disconnect is reported as a goods failure; nothing here retries the
                // connection.
                notifyGoodsFailure(ERROR_SERVICE_DISCONNECTED, "google service disconnected");
            }
        });
    }

    /**尝试进行补单操作*/
    void reconnectAndQueryPurchases(){
        // Called by startSupplementQuery and by the ITEM_ALREADY_OWNED case of onPurchasesUpdated.
        // Setup problems go to onConsumeFailure, while query results go through
        // onSupplementPurchasesResponse to onRechargeFailure.
        billingClient.startConnection(new BillingClientStateListener(){
            @Override
            public void onBillingServiceDisconnected() {
                notifyConsumeFailure(ERROR_SERVICE_DISCONNECTED,"google service disconnected");
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if(billingResult==null){
                    notifyConsumeFailure(ERROR_RESULT_NULL, "billing result is null");
                    return;
                }
                if(billingResult.getResponseCode() == BillingResponseCode.OK){
                    queryPurchases();
                }else{
                    notifyConsumeFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        });
    }
    /**
     * 启动补单操作
     */
    public void startSupplementQuery(){
        // Set before connecting so an empty result reports ERROR_SUPPLEMENT_LIST_EMPTY; nothing in
        // this class resets it to false.
        supplementMode = true;
        reconnectAndQueryPurchases();
    }

    void queryPurchases(){
        // Queries only owned purchases of type "inapp"; the results go to
        // onSupplementPurchasesResponse.
        billingClient.queryPurchasesAsync("inapp",this::onSupplementPurchasesResponse);
    }
    // 直接进行充值操作
    void queryAndLaunchPurchase() {
        // Runs after a setup result of OK, but the connection can drop in between, which this
        // reports as ERROR_SERVICE_NOT_READY.
        if (!billingClient.isReady()) {
            notifyRechargeFailure(ERROR_SERVICE_NOT_READY, "google service not ready");
            return;
        }
        // The request holds only payInfo's sku, and onPurchaseSkuResponse compares the returned
        // details against that same value.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(payInfo.getSku());
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), this::onPurchaseSkuResponse);
    }

    /**
     * The argument is consumed directly when billingClient.isReady() is true. Otherwise it is consumed
     * only after setup returns 0.
     */
    public void consumeWhenConnected(final String purchaseToken) {
        // When the client is already connected, no new setup is needed before consuming.
        if (billingClient.isReady()) {
            consumePurchase(purchaseToken);
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    DebugLog.debug(TAG, "-->onBillingServiceDisconnected");
                    notifyConsumeFailure(ERROR_SERVICE_DISCONNECTED, "google service disconnected");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult == null) {
                        notifyConsumeFailure(ERROR_RESULT_NULL, "billing result is null");
                        return;
                    }
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        consumePurchase(purchaseToken);
                    } else {
                        notifyConsumeFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                    }
                }
            });
        }
    }

    public void launchPurchaseFromInfo() {
        // Setup failures go to the recharge listener, except a null result, which goes through
        // notifyGoodsFailure.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                DebugLog.debug(TAG, "onBillingServiceDisconnected");
                notifyRechargeFailure(ERROR_SERVICE_DISCONNECTED, "google service disconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult == null) {
                    notifyGoodsFailure(ERROR_RESULT_NULL, "billing result is null");
                    return;
                }
                DebugLog.debug(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    queryAndLaunchPurchase();
                } else {
                    notifyRechargeFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        });
    }

    // 结束连接并释放引用
    public void endConnection() {
        // References are released only in this branch; when isReady() is false, the client and listeners
        // stay set.
        if (billingClient.isReady()) {
            // Dropping the context means the Activity is no longer held once the flow ends.
            context = null;
            billingClient.endConnection();
            billingClient = null;
            // With the listeners cleared, any later notify call from this instance reaches nobody.
            purchasesListener = null;
            rechargeListener = null;
            goodsListener = null;
        }
    }

    // 消耗购买
    void consumePurchase(String purchaseToken) {
        // The consume result comes back to onConsumeResponse together with the token.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.consumeAsync(consumeParams, this::onConsumeResponse);
    }

    // 回调购买成功
    void handlePurchase(Purchase purchase) {
        notifyRechargeSuccess(purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getAccountIdentifiers().getObfuscatedProfileId());
    }

    void querySkuDetails(List<String> skuList) {
        // Checked again because the connection can drop between setup and this query; in that case
        // the caller gets ERROR_SERVICE_NOT_READY.
        if (!billingClient.isReady()) {
            notifyGoodsFailure(ERROR_SERVICE_NOT_READY, "google service not ready");
            return;
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        // All requested skus go in one query of type "inapp".
        billingClient.querySkuDetailsAsync(params.build(), this::onSkuDetailsResponse);
    }

    private void onConsumeResponse(BillingResult billingResult, String outToken) {
        DebugLog.debug(TAG, "-->onConsumeResponse:" + billingResult.getResponseCode() + ", s:" + outToken);
        // OK ends the flow through onRechargeFinished; any other code becomes a consume failure.
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            notifyConsumeSuccess();
        } else {
            // The token, not the library's debug message, is passed as errorMsg: a failed consume
            // of token t reports (code, t).
            notifyConsumeFailure(billingResult.getResponseCode(), outToken);
        }
    }

    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            if (ObjectUtils.isEmpty(skuDetailsList)) {
                notifyGoodsFailure(ERROR_PRODUCT_LIST_EMPTY, "Product list is empty");
                return;
            }
            List<OrderInfo> orderInfoList = new ArrayList<>();

            OrderInfo orderInfo;
            // The loop's update clause appends orderInfo after each body, so every SkuDetails JSON
            // parsed into an OrderInfo is added in order; two details give a list of two.
            for (Iterator iterator = skuDetailsList.iterator(); iterator.hasNext(); orderInfoList.add(orderInfo)) {
                SkuDetails skuDetails = (SkuDetails) iterator.next();
                String json = skuDetails.getOriginalJson();
                orderInfo = JsonUtils.fromJson(json, OrderInfo.class);
            }
            notifyGoodsSuccess(orderInfoList);
        } else {
            notifyGoodsFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }

    /**
     * app 支付结果的监听
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Starts as the library's debug message and is replaced by a local text only for the codes
        // listed in the switch.
        String message = billingResult.getDebugMessage();
        DebugLog.debug(TAG, "-->debugMessage: " + message);
        DebugLog.debug(TAG, "-->purchasesUpdatedListener code: " + billingResult.getResponseCode());
        DebugLog.debug(TAG, "-->purchase list: " + JsonUtils.toJson(purchases));
        // A non-empty list is judged by the result value alone. A null or empty list goes to the
        // switch, which replaces the library message with a local one for known values.
        if (ObjectUtils.isNotEmpty(purchases)) {
            // A non-empty list with any code other than OK is reported as a recharge failure with
            // the library message.
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                for (Purchase purchase : purchases) {
                    // 是否已经完成购物？
                    if (purchase.isAcknowledged()) {
                        // An acknowledged purchase is consumed, and the result is reported through
                        // onConsumeResponse; an unacknowledged one is reported as a success
                        // instead.
                        consumePurchase(purchase.getPurchaseToken());
                    } else {
                        handlePurchase(purchase);
                    }
                }
            } else {
                notifyRechargeFailure(billingResult.getResponseCode(), message);
            }
        } else {
            // Worked case: USER_CANCELED with a null list sets message to "user canceled" and
            // reports onRechargeFailure(USER_CANCELED, "user canceled").
            switch (billingResult.getResponseCode()) {
                case BillingResponseCode.ITEM_ALREADY_OWNED:
                    DebugLog.debug(TAG, "-->errorCode: ITEM_ALREADY_OWNED:" + billingResult.getResponseCode());
                    // Re-reads owned purchases so the already-owned item is either reported or
                    // consumed; supplementMode keeps its current value on this path.
                    reconnectAndQueryPurchases();
                    break;
                case BillingResponseCode.BILLING_UNAVAILABLE:
                    DebugLog.debug(TAG, "-->errorCode: BILLING_UNAVAILABLE:" + billingResult.getResponseCode());
                    message = "billing unavailable";
                    break;
                case BillingResponseCode.DEVELOPER_ERROR:
                    DebugLog.debug(TAG, "-->errorCode: DEVELOPER_ERROR:" + billingResult.getResponseCode());
                    message = "Invalid argument code:" + billingResult.getResponseCode();
                    break;
                case BillingResponseCode.ERROR:
                    DebugLog.debug(TAG, "-->errorCode: ERROR:" + billingResult.getResponseCode());
                    message = "unknown error code:" + billingResult.getResponseCode();
                    break;
                case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    DebugLog.debug(TAG, "-->errorCode: FEATURE_NOT_SUPPORTED:" + billingResult.getResponseCode());
                    message = "feature not supported";
                    break;
                case BillingResponseCode.ITEM_NOT_OWNED:
                    DebugLog.debug(TAG, "-->errorCode: ITEM_NOT_OWNED:" + billingResult.getResponseCode());
                    message = "team not owned";
                    break;
                case BillingResponseCode.ITEM_UNAVAILABLE:
                    DebugLog.debug(TAG, "-->errorCode: ITEM_UNAVAILABLE:" + billingResult.getResponseCode());
                    message = "team unavailable";
                    break;
                case BillingResponseCode.SERVICE_DISCONNECTED:
                    DebugLog.debug(TAG, "-->errorCode: SERVICE_DISCONNECTED:" + billingResult.getResponseCode());
                    message = "service disconnected";
                    break;
                case BillingResponseCode.SERVICE_TIMEOUT:
                    DebugLog.debug(TAG, "-->errorCode: SERVICE_TIMEOUT:" + billingResult.getResponseCode());
                    message = "service timeout";
                    break;
                case BillingResponseCode.SERVICE_UNAVAILABLE:
                    DebugLog.debug(TAG, "-->errorCode: SERVICE_UNAVAILABLE:" + billingResult.getResponseCode());
                    message = "service unavailable";
                    break;
                case BillingResponseCode.USER_CANCELED:
                    DebugLog.debug(TAG, "-->errorCode: USER_CANCELED:" + billingResult.getResponseCode());
                    message = "user canceled";
                    break;
                // Unlisted values keep the library message.
                default:
                    break;
            }
            // ITEM_ALREADY_OWNED is skipped because the re-query reports its own outcome.
            if(billingResult.getResponseCode()!=BillingResponseCode.ITEM_ALREADY_OWNED) {
                // An OK code with an empty or null list has no case, so it also lands here and is
                // reported as a failure whose code is OK.
                notifyRechargeFailure(billingResult.getResponseCode(), message);
            }
        }
    }

    /**尝试进行补单后续的操作*/
    private void onSupplementPurchasesResponse(BillingResult billingResult,List purchases){
        DebugLog.error(TAG, "-->querySupplementGoods responseCode:" + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            if (ObjectUtils.isEmpty(purchases)) {
                // Picks the code by mode: after startSupplementQuery, nothing owned gives 50004.
                // On the ITEM_ALREADY_OWNED path of an instance that never started a supplement
                // query, it gives 50003.
                if(supplementMode){
                    notifyRechargeFailure(ERROR_SUPPLEMENT_LIST_EMPTY, "Product list is empty");
                }else{
                    notifyRechargeFailure(ERROR_PRODUCT_LIST_EMPTY, "Product list is empty");
                }
                return;
            }
            // Each purchase is handled on its own, so a list of two purchases can produce two
            // separate callbacks.
            for (Object purchase : purchases) {
                Purchase p = (Purchase) purchase;
                if(p.isAcknowledged()){
                    // Goes through consumeWhenConnected rather than consumePurchase, so the connection is
                    // checked before consuming.
                    consumeWhenConnected(p.getPurchaseToken());
                }else{
                    // Unacknowledged purchases are passed to the listener through
                    // onRechargeSuccess; they are not consumed here.
                    handlePurchase(p);
                }
            }
        }else{
            // A failed purchase query reports the library's code and debug message through
            // onRechargeFailure, not through onConsumeFailure.
            notifyRechargeFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }

    private void onPurchaseSkuResponse(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            if (ObjectUtils.isEmpty(skuDetailsList)) {
                notifyRechargeFailure(ERROR_PRODUCT_LIST_EMPTY, "Product is empty");
                return;
            }
            // Only details whose sku equals payInfo's sku launch a flow; if none match, nothing is
            // launched and no listener is called.
            for (Object sku : skuDetailsList) {
                String skuId = ((SkuDetails) sku).getSku();
                if (payInfo.getSku().equals(skuId)) {
                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) sku).setObfuscatedAccountId(payInfo.getUserId()).setObfuscatedProfileId(payInfo.getOrderId()).build();
                    DebugLog.debug(TAG, "-->purchaseParams:" + JsonUtils.toJson(purchaseParams));
                    // The launch response code is only logged; the purchase outcome arrives later
                    // in onPurchasesUpdated.
                    int responseCode = billingClient.launchBillingFlow((Activity) context, purchaseParams).getResponseCode();
                    DebugLog.debug(TAG, "-->sku:" + skuId + "，responseCode:" + responseCode);
                }
            }
        } else {
            notifyRechargeFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }
}
