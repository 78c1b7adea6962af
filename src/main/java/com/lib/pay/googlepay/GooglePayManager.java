package com.lib.pay.googlepay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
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

/**
 * Wraps one BillingClient. Each flow first starts a connection, then reports through goodsListener
 * or rechargeListener. A null listener makes its callbacks no-ops.
 */
public class GooglePayManager {
    private static final String TAG = "GooglePayManager";
    /**
     * These codes sit far above the library values handled in the switch below (-3 to 8), so
     * callers can tell local errors from passed-through ones.
     */
    public static final int ERROR_RESULT_NULL = 50000;
    public static final int ERROR_SERVICE_DISCONNECTED = 50001;
    public static final int ERROR_SERVICE_NOT_READY = 50002;
    public static final int ERROR_PRODUCT_LIST_EMPTY = 50003;
    public static final int ERROR_SUPPLEMENT_LIST_EMPTY = 50004;
    Context context;
    GoodsListener goodsListener;
    RechargeListener rechargeListener;
    BillingClient billingClient;
    //产品标识
    LaunchPayInfo payInfo;
    //是否补单？
    boolean supplementMode = false;

    /**
     * The client is built with this reference, so nulling the field in endConnection does not
     * detach it from the client.
     */
    private PurchasesUpdatedListener purchasesListener = this::onPurchasesUpdated;

    private GooglePayManager() {
    }

    public GooglePayManager(Activity activity) {
        context = activity;
        createBillingClient();
    }

    /**
     * payInfo is read by queryAndLaunchPurchase and onPurchaseSkuResponse. The one-argument
     * constructor leaves it null, so launchPurchaseFromInfo needs this constructor.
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
        // The listener is set before building, so results of launchBillingFlow reach
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesListener)
                .b()
                .a();
    }

    /**
     * 获取商品列表 回调
     */
    void notifyGoodsFailure(int code, String errorMsg) {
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
        this.rechargeListener = rechargeListener;
    }

    // 1. 获取商品列表
    public void queryGoodsList(final List<String> skuList) {
        DebugLog.error(TAG, "-->queryGoodsList");
        // Starts a new connection on every call. A disconnect is reported as
        // ERROR_SERVICE_DISCONNECTED to the goods listener.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult == null) {
                    notifyGoodsFailure(ERROR_RESULT_NULL, "billing result is null");
                    return;
                }
                DebugLog.debug(TAG, "onBillingSetupFinished: " + billingResult.b());
                // Only 0 moves on to the query. Any other value is forwarded with
                // billingResult.a().
                if (billingResult.b() == 0) {
                    querySkuDetails(skuList);
                } else {
                    notifyGoodsFailure(billingResult.b(), billingResult.a());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                DebugLog.error(TAG, "onBillingServiceDisconnected");
                notifyGoodsFailure(ERROR_SERVICE_DISCONNECTED, "google service disconnected");
            }
        });
    }

    /**尝试进行补单操作*/
    void reconnectAndQueryPurchases(){
        // Failures here go to onConsumeFailure, not onRechargeFailure. This is used by
        // startSupplementQuery and by case 7 of onPurchasesUpdated.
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
                if(billingResult.b() == 0){
                    queryPurchases();
                }else{
                    notifyConsumeFailure(billingResult.b(), billingResult.a());
                }
            }
        });
    }
    /**
     * 启动补单操作
     */
    public void startSupplementQuery(){
        // The flag is set before connecting, so an empty result reports
        // ERROR_SUPPLEMENT_LIST_EMPTY.
        supplementMode = true;
        reconnectAndQueryPurchases();
    }

    void queryPurchases(){
        // Queries only "inapp" purchases.
        billingClient.queryPurchasesAsync("inapp",this::onSupplementPurchasesResponse);
    }
    // 直接进行充值操作
    void queryAndLaunchPurchase() {
        // Checked again because this runs from the setup callback, after the connection state may
        // have changed.
        if (!billingClient.f()) {
            notifyRechargeFailure(ERROR_SERVICE_NOT_READY, "google service not ready");
            return;
        }
        ArrayList<String> skuList = new ArrayList<>();
        // Holds only payInfo's sku; onPurchaseSkuResponse matches the returned details against it.
        skuList.add(payInfo.getsku());
        SkuDetailsParams.Builder params = SkuDetailsParams.c();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.a(), this::onPurchaseSkuResponse);
    }

    /**
     * The argument is consumed directly when billingClient.f() is true. Otherwise it is consumed
     * only after setup returns 0.
     */
    public void startPurchase(final String purchaseToken) {
        if (billingClient.f()) {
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
                    if (billingResult.b() == 0) {
                        consumePurchase(purchaseToken);
                    } else {
                        notifyConsumeFailure(billingResult.b(), billingResult.a());
                    }
                }
            });
        }
    }

    public void launchPurchaseFromInfo() {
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
                DebugLog.debug(TAG, "onBillingSetupFinished: " + billingResult.b());
                if (billingResult.b() == 0) {
                    queryAndLaunchPurchase();
                } else {
                    notifyRechargeFailure(billingResult.b(), billingResult.a());
                }
            }
        });
    }

    // 结束连接并释放引用
    public void endConnection() {
        // References are released only in this branch; when f() is false, the client and listeners
        // stay set.
        if (billingClient.f()) {
            context = null;
            billingClient.c();
            billingClient = null;
            purchasesListener = null;
            rechargeListener = null;
            goodsListener = null;
        }
    }

    // 消耗购买
    void consumePurchase(String purchaseToken) {
        // The outcome arrives in onConsumeResponse. Success there calls onRechargeFinished, which
        // in PayManager ends this connection.
        ConsumeParams consumeParams = ConsumeParams.b().b(purchaseToken).a();
        billingClient.consumeAsync(consumeParams, this::onConsumeResponse);
    }

    // 回调购买成功
    void handlePurchase(Purchase purchase) {
        notifyRechargeSuccess(purchase.h(), purchase.d(), purchase.a().b());
    }

    void querySkuDetails(List<String> skuList) {
        if (!billingClient.f()) {
            notifyGoodsFailure(ERROR_SERVICE_NOT_READY, "google service not ready");
            return;
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.c();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.a(), this::onSkuDetailsResponse);
    }

    private void onConsumeResponse(BillingResult billingResult, String outToken) {
        DebugLog.debug(TAG, "-->onConsumeResponse:" + billingResult.b() + ", s:" + outToken);
        // Success becomes onRechargeFinished. On failure, outToken is passed as the error message.
        if (billingResult.b() == 0) {
            notifyConsumeSuccess();
        } else {
            notifyConsumeFailure(billingResult.b(), outToken);
        }
    }

    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.b() == 0) {
            if (ObjectUtils.isEmpty(skuDetailsList)) {
                notifyGoodsFailure(ERROR_PRODUCT_LIST_EMPTY, "Product list is empty");
                return;
            }
            List<OrderInfo> orderInfoList = new ArrayList<>();

            OrderInfo date;
            // Each parsed entry is appended in the loop's update clause, so the result keeps the
            // library's order.
            for (Iterator iterator = skuDetailsList.iterator(); iterator.hasNext(); orderInfoList.add(date)) {
                SkuDetails skuDetails = (SkuDetails) iterator.next();
                String json = skuDetails.h();
                date = JsonUtils.fromJson(json, OrderInfo.class);
            }
            notifyGoodsSuccess(orderInfoList);
        } else {
            notifyGoodsFailure(billingResult.b(), billingResult.a());
        }
    }

    /**
     * app 支付结果的监听
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        String s = billingResult.a();
        DebugLog.debug(TAG, "-->debugMessage: " + s);
        DebugLog.debug(TAG, "-->purchasesUpdatedListener code: " + billingResult.b());
        DebugLog.debug(TAG, "-->purchase list: " + JsonUtils.toJson(purchases));
        // A non-empty list is judged by the result value alone. A null or empty list goes to the
        // switch, which replaces s with a local message for known values.
        if (ObjectUtils.isNotEmpty(purchases)) {
            if (billingResult.b() == 0) {
                for (Purchase purchase : purchases) {
                    // 是否已经完成购物？
                    if (purchase.l()) {
                        consumePurchase(purchase.h());
                    } else {
                        handlePurchase(purchase);
                    }
                }
            } else {
                notifyRechargeFailure(billingResult.b(), s);
            }
        } else {
            switch (billingResult.b()) {
                // Does not report failure. It re-queries owned purchases so
                // onSupplementPurchasesResponse can consume them. Unless supplementMode is set, an
                // empty re-query reports ERROR_PRODUCT_LIST_EMPTY.
                case 7:
                    DebugLog.debug(TAG, "-->errorCode: ITEM_ALREADY_OWNED:" + billingResult.b());
                    reconnectAndQueryPurchases();
                    break;
                case 3:
                    DebugLog.debug(TAG, "-->errorCode: BILLING_UNAVAILABLE:" + billingResult.b());
                    s = "billing unavailable";
                    break;
                case 5:
                    DebugLog.debug(TAG, "-->errorCode: DEVELOPER_ERROR:" + billingResult.b());
                    s = "Invalid argument code:" + billingResult.b();
                    break;
                case 6:
                    DebugLog.debug(TAG, "-->errorCode: ERROR:" + billingResult.b());
                    s = "unknown error code:" + billingResult.b();
                    break;
                case -2:
                    DebugLog.debug(TAG, "-->errorCode: FEATURE_NOT_SUPPORTED:" + billingResult.b());
                    s = "feature not supported";
                    break;
                case 8:
                    DebugLog.debug(TAG, "-->errorCode: ITEM_NOT_OWNED:" + billingResult.b());
                    s = "team not owned";
                    break;
                case 4:
                    DebugLog.debug(TAG, "-->errorCode: ITEM_UNAVAILABLE:" + billingResult.b());
                    s = "team unavailable";
                    break;
                case -1:
                    DebugLog.debug(TAG, "-->errorCode: SERVICE_DISCONNECTED:" + billingResult.b());
                    s = "service disconnected";
                    break;
                case -3:
                    DebugLog.debug(TAG, "-->errorCode: SERVICE_TIMEOUT:" + billingResult.b());
                    s = "service timeout";
                    break;
                case 2:
                    DebugLog.debug(TAG, "-->errorCode: SERVICE_UNAVAILABLE:" + billingResult.b());
                    s = "service unavailable";
                    break;
                case 1:
                    DebugLog.debug(TAG, "-->errorCode: USER_CANCELED:" + billingResult.b());
                    s = "user canceled";
                    break;
                // Unlisted values keep the library message in s.
                default:
                    break;
            }
            // 7 is skipped because the re-query reports its own outcome.
            if(billingResult.b()!=7) {
                notifyRechargeFailure(billingResult.b(), s);
            }
        }
    }

    /**尝试进行补单后续的操作*/
    private void onSupplementPurchasesResponse(BillingResult billingResult,List purchases){
        DebugLog.error(TAG, "-->querySupplementGoods responseCode:" + billingResult.b());
        if (billingResult.b() == 0) {
            if (ObjectUtils.isEmpty(purchases)) {
                // Same message either way; only the code tells a recharge re-query from a
                // supplement query.
                if(supplementMode){
                    notifyRechargeFailure(ERROR_SUPPLEMENT_LIST_EMPTY, "Product list is empty");
                }else{
                    notifyRechargeFailure(ERROR_PRODUCT_LIST_EMPTY, "Product list is empty");
                }
                return;
            }
            for (Object purchase : purchases) {
                Purchase p = (Purchase) purchase;
                if(p.l()){
                    // Goes through startPurchase rather than consumePurchase, so the connection is
                    // checked before consuming.
                    startPurchase(p.h());
                }else{
                    handlePurchase(p);
                }
            }
        }else{
            notifyRechargeFailure(billingResult.b(), billingResult.a());
        }
    }

    private void onPurchaseSkuResponse(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.b() == 0) {
            if (ObjectUtils.isEmpty(skuDetailsList)) {
                notifyRechargeFailure(ERROR_PRODUCT_LIST_EMPTY, "Product is empty");
                return;
            }
            for (Object sku : skuDetailsList) {
                String str = ((SkuDetails) sku).n();
                // Only an entry matching payInfo's sku launches the flow. If none matches, no
                // listener is called.
                if (payInfo.getsku().equals(str)) {
                    BillingFlowParams purchaseParams = BillingFlowParams.b().setSkuDetails((SkuDetails) sku).b(payInfo.getuserId()).c(payInfo.getorderId()).a();
                    DebugLog.debug(TAG, "-->purchaseParams:" + JsonUtils.toJson(purchaseParams));
                    // Both constructors take an Activity, so the cast holds while context is set.
                    // The returned value is only logged; the purchase outcome arrives in
                    // onPurchasesUpdated.
                    int responseCode = billingClient.launchBillingFlow((Activity) context, purchaseParams).b();
                    DebugLog.debug(TAG, "-->sku:" + str + "，responseCode:" + responseCode);
                }
            }
        } else {
            notifyRechargeFailure(billingResult.b(), billingResult.a());
        }
    }
}
