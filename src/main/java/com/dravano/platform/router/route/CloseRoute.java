/*
 * Finishes the calling screen when the context is an Activity; for any other context it does
 * nothing. No result is reported to the callback in either case.
 */
package com.dravano.platform.router.route;

import android.app.Activity;
import android.content.Context;

import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;

import java.io.Serializable;
import java.util.Map;

public class CloseRoute implements RouteAction {
    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        if (activity instanceof Activity) {
            ((Activity) activity).finish();
        }
    }
}
