/*
 * Reads payType and a JSON string under "payInfo", parses it into LaunchPayInfo, and starts a
 * payment through PayManager.rechargeWithInfo with the Activity. The listener turns each payment
 * event into a Result for the caller: a map of purchase data on success, an empty string when
 * finished, and the event's code and message on either failure.
 */
package com.jalvilia.fiksi.route;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.lib.pay.PayManager;
import com.lib.pay.entity.LaunchPayInfo;
import com.lib.pay.googlepay.RechargeListener;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.JsonUtils;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class PayRouteHandler implements RouteAction {
    @Override
    public void execute(Context context, String link, Map<String, Serializable> params, ResultCallback callback) {
        int payType = ValueConverter.getMapInt(params, "payType");
        String payInfoJson = ValueConverter.getMapString(params, "payInfo");
        // Parsing happens before the Activity check, so it runs even when no payment is started.
        LaunchPayInfo payParams = JsonUtils.fromJson(payInfoJson, LaunchPayInfo.class);
        if (context instanceof Activity) {
            PayManager.getInstance().rechargeWithInfo(payType, (Activity) context, payParams, new RechargeListener() {
                @Override
                public void onRechargeSuccess(String purchaseToken, String originalJson, String extInfo) {
                    // extInfo is stored under the key "orderNo", not under its own name; the map
                    // holds three entries: purchaseToken, originalJson and orderNo.
                    Map<String, Object> payInfo = new ArrayMap<>();
                    payInfo.put("purchaseToken", purchaseToken);
                    payInfo.put("originalJson", originalJson);
                    payInfo.put("orderNo", extInfo);
                    callback.onResult(Result.success(payInfo));
                }

                @Override
                public void onRechargeFinished() {
                    // A second success shape with an empty string payload, distinct from the map
                    // above, so callers must handle both.
                    callback.onResult(Result.success(""));
                }

                @Override
                public void onConsumeFailure(int code, String errorMsg) {
                    // Example: code 3 becomes the Result code "3" with errorMsg as the message.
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
