/*
 * Contract for every route handler: Router hands it the context, the full URI string, the URI's
 * query parameters and a callback that is never null.
 */
package com.dravano.platform.router;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

/**
 * 协议 路由回调
 */
public interface RouteAction {
    void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback);
}
