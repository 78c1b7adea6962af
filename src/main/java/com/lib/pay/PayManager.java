/*
 * Routes payment calls to one GooglePayManager, but only when iapType is 1; any other value
 * returns without a callback. The single PayManager keeps that manager in googlePay. Query,
 * supplement and consume calls reuse it, while rechargeWithInfo always replaces it. Recharge
 * listeners are wrapped, so onRechargeFinished ends the billing connection and clears googlePay
 * before the caller hears of it. The next call then builds a fresh manager.
 */
package com.lib.pay;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lib.pay.entity.LaunchPayInfo;
import com.lib.pay.entity.OrderInfo;
import com.lib.pay.googlepay.GooglePayManager;
import com.lib.pay.googlepay.GoodsListener;
import com.lib.pay.googlepay.RechargeListener;

import java.util.List;

public class PayManager {

    private static final String TAG = "pay";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final PayManager INSTANCE = new PayManager();
    /**
     * Shared by every entry point; it holds whichever manager the last call created or reused,
     * together with that manager's listeners.
     */
    private GooglePayManager googlePay;
    /**
     * 单例模式，设置成app的全局对象
     */
    private PayManager() {
    }

    /**
     * 获取实例
     */
    public static PayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every callback is forwarded to the caller's listener when it is non-null.
     */
    @NonNull
    private RechargeListener wrapRechargeListener(final RechargeListener rechargeListener) {
        return new RechargeListener() {
            @Override
            public void onRechargeSuccess(String purchaseToken, String originalJson, String orderId) {
                if (rechargeListener != null) {
                    rechargeListener.onRechargeSuccess(purchaseToken, originalJson, orderId);
                }
            }

            @Override
            public void onRechargeFinished() {
                // The connection is ended and the field cleared before the caller's callback runs.
                // A new call made from inside onRechargeFinished therefore builds a new manager
                // instead of reusing the ended one.
                if (googlePay != null) {
                    googlePay.endConnection();
                    googlePay = null;
                }
                if (rechargeListener != null) {
                    rechargeListener.onRechargeFinished();
                }
            }

            @Override
            public void onConsumeFailure(int code, String errorMsg) {
                if (rechargeListener != null) {
                    rechargeListener.onConsumeFailure(code, errorMsg);
                }
            }

            @Override
            public void onRechargeFailure(int code, String errorMsg) {
                if (rechargeListener != null) {
                    rechargeListener.onRechargeFailure(code, errorMsg);
                }
            }
        };
    }

    /**
     * 查询商品
     */
    public void queryGoodsList(int iapType, Activity activity, List<String> skuList, final GoodsListener listener) {
        // A null or empty sku list returns without any callback to listener, and so does an
        // iapType other than 1.
        if (iapType == 1 && skuList != null && !skuList.isEmpty()) {
            if (googlePay == null) {
                googlePay = new GooglePayManager(activity);
            }
            // Goods results are forwarded unchanged; unlike the recharge flows, nothing here ends
            // the connection afterward.
            googlePay.setGoodsListener(new GoodsListener() {

                @Override
                public void onGoodsFailure(int code, String errorMsg) {
                    if (listener != null) {
                        listener.onGoodsFailure(code, errorMsg);
                    }
                }

                @Override
                public void onGoodsSuccess(List<OrderInfo> detailsList) {
                    if (listener != null) {
                        listener.onGoodsSuccess(detailsList);
                    }
                }
            });
            googlePay.queryGoodsList(skuList);
        }
    }

    /**
     * 补单：查询并处理未完成的购买
     */
    public void recharge(int iapType, Activity activity, final RechargeListener rechargeListener) {
        if (iapType == 1) {
            if (googlePay == null) {
                googlePay = new GooglePayManager(activity);
            }
            // Replaces any recharge listener that an earlier call set on the reused manager.
            googlePay.setRechargeListener(wrapRechargeListener(rechargeListener));
            // On the manager, each unacknowledged owned purchase is reported through
            // onRechargeSuccess and each acknowledged one is consumed.
            googlePay.startSupplementQuery();
        }
    }

    /**
     * skuToken goes to consumeWhenConnected, which consumes it as a purchase token.
     */
    public void rechargeBySku(int iapType, String skuToken, Activity activity, final RechargeListener rechargeListener) {
        if (iapType == 1) {
            if (googlePay == null) {
                googlePay = new GooglePayManager(activity);
            }
            googlePay.setRechargeListener(wrapRechargeListener(rechargeListener));
            // A successful consume reaches the wrapper as onRechargeFinished, which ends the
            // connection; setup or consume errors arrive as onConsumeFailure.
            googlePay.consumeWhenConnected(skuToken);
        }
    }

    /**
     * 按商品信息发起充值
     */
    public void rechargeWithInfo(int iapType, Activity activity, LaunchPayInfo payInfo, final RechargeListener rechargeListener) {
        if (iapType == 1) {
            // Always a new manager, because payInfo can only be supplied through the two-argument
            // constructor; it replaces whatever googlePay held before.
            googlePay = new GooglePayManager(activity, payInfo);
            googlePay.setRechargeListener(wrapRechargeListener(rechargeListener));
            googlePay.launchPurchaseFromInfo();
        }
    }
}
