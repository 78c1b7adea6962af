/*
 * Reads payType and purchaseToken from params, hands them with the Activity to
 * PayManager.rechargeBySku, and turns the listener events into Result values for the caller. Work
 * starts only when context is an Activity.
 */
package com.jalvilia.fiksi.route;

import android.app.Activity;
import android.content.Context;

import com.lib.pay.PayManager;
import com.lib.pay.googlepay.RechargeListener;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class ConsumeRouteHandler implements RouteAction {
    @Override
    public void execute(Context context, String link, Map<String, Serializable> params, ResultCallback callback) {
        int payType = ValueConverter.getMapInt(params, "payType");
        String purchaseToken = ValueConverter.getMapString(params, "purchaseToken");
        if (context instanceof Activity) {
            // The listener captures callback, so results arrive whenever PayManager fires its
            // events, which may be after execute has returned.
            PayManager.getInstance().rechargeBySku(payType, purchaseToken, (Activity) context, new RechargeListener() {
                @Override
                public void onRechargeSuccess(String purchaseToken, String originalJson, String extInfo) {

                }

                @Override
                public void onRechargeFinished() {
                    callback.onResult(Result.success(""));
                }

                @Override
                public void onConsumeFailure(int code, String errorMsg) {
                    // The int code becomes the Result code as text, e.g. code 7 gives "7"; both
                    // failure events build the same shape, so the caller cannot tell them apart.
                    callback.onResult(Result.failStr(String.valueOf(code), errorMsg));
                }

                @Override
                public void onRechargeFailure(int code, String errorMsg) {
                    callback.onResult(Result.failStr(String.valueOf(code), errorMsg));
                }
            });
        }
    }
}
