/*
 * Route handler that replies at once with a map holding BaseApplication.getAppsFlyerUid() under
 * the key "AFID", ignoring context, link and params.
 */
package com.jalvilia.fiksi.route;

import android.content.Context;
import android.util.ArrayMap;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;

import java.io.Serializable;
import java.util.Map;

public class AfidRouteHandler implements RouteAction {
    @Override
    public void execute(Context context, String link, Map<String, Serializable> params, ResultCallback callback) {

        String afid = BaseApplication.getAppsFlyerUid();

        Map<String, Object> map = new ArrayMap<>();
        map.put("AFID",afid);

        // The result is delivered synchronously, before execute returns.
        callback.onResult(Result.success(map));
    }

}
