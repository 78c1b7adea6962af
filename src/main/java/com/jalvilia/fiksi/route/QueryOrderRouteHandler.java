/*
 * Reads only payType and calls PayManager.recharge with the Activity, passing no product or order
 * data. The listener results match PayRouteHandler: a three-entry map on success, an empty string
 * when finished, and the code as text with the message on either failure.
 */
package com.jalvilia.fiksi.route;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.lib.pay.PayManager;
import com.lib.pay.googlepay.RechargeListener;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class QueryOrderRouteHandler implements RouteAction {
    @Override
    public void execute(Context context, String link, Map<String, Serializable> params, ResultCallback callback) {
        int payType = ValueConverter.getMapInt(params, "payType");
        if (context instanceof Activity) {
            // Nothing starts unless context is an Activity.
            PayManager.getInstance().recharge(payType, (Activity) context, new RechargeListener() {
                @Override
                public void onRechargeSuccess(String purchaseToken, String originalJson, String extInfo) {
                    // Same keys as the payment handler, with extInfo again placed under "orderNo",
                    // so callers can read both replies the same way.
                    Map<String, Object> orderInfo = new ArrayMap<>();
                    orderInfo.put("purchaseToken", purchaseToken);
                    orderInfo.put("originalJson", originalJson);
                    orderInfo.put("orderNo", extInfo);
                    callback.onResult(Result.success(orderInfo));
                }

                @Override
                public void onRechargeFinished() {
                    // Empty-string success, a separate shape from the map, that callers must also
                    // accept.
                    callback.onResult(Result.success(""));
                }

                @Override
                public void onConsumeFailure(int code, String errorMsg) {
                    // Example: code 5 becomes "5"; consume and recharge failures share one shape.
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
