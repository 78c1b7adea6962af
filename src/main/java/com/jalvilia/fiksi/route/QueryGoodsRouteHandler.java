/*
 * Reads payType and a JSON array of product ids under "skuList", and asks
 * PayManager.queryGoodsList for their details with the Activity. Returns the OrderInfo list on
 * success, the listener's code and message on failure, or a "1000" failure when skuList is empty.
 */
package com.jalvilia.fiksi.route;

import android.app.Activity;
import android.content.Context;

import com.lib.pay.PayManager;
import com.lib.pay.entity.OrderInfo;
import com.lib.pay.googlepay.GoodsListener;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.JsonUtils;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QueryGoodsRouteHandler implements RouteAction {
    @Override
    public void execute(Context context, String link, Map<String, Serializable> params, ResultCallback callback) {
        int payType = ValueConverter.getMapInt(params, "payType");
        String skuList = ValueConverter.getMapString(params, "skuList");
        // An empty skuList ends the call with a failure before any parsing or PayManager call.
        if (!skuList.isEmpty()) {
            // Parses the string as a JSON array of Strings, e.g. ["a","b"] gives a two-item list.
            List<String> list = JsonUtils.listFromString(skuList, String.class);
            // Parsing runs first; the query itself starts only when context is an Activity.
            if (context instanceof Activity) {
                PayManager.getInstance().queryGoodsList(payType, (Activity) context, list, new GoodsListener() {
                    @Override
                    public void onGoodsSuccess(List<OrderInfo> skuDetailsList) {
                        // The OrderInfo list from the listener is passed on to the caller as it
                        // is.
                        callback.onResult(Result.success(skuDetailsList));
                    }

                    @Override
                    public void onGoodsFailure(int code, String errorMsg) {
                        callback.onResult(Result.failStr(String.valueOf(code), errorMsg));
                    }
                });
            }
        } else {
            callback.onResult(Result.failStr("1000", "must need skuList params"));
        }

    }
}
