/*
 * Reads platType, starts a login through LoginManager with the Activity, and maps each of the
 * three LoginCallback outcomes to one Result. Success carries the LoginResultInfo, failure uses
 * the fixed code "1000" with the message, and cancel uses "1001" with a fixed text.
 */
package com.jalvilia.fiksi.route;

import android.app.Activity;
import android.content.Context;

import platform.LoginCallback;

import com.lib.share_sdk.LoginManager;
import com.lib.share_sdk.entity.LoginResultInfo;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.DebugLog;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class LoginRouteHandler implements RouteAction {
    /**
     * Label for the DebugLog lines below.
     */
    private static final String TAG = "LoginAction";

    @Override
    public void execute(Context context, String link, Map<String, Serializable> params, ResultCallback callback) {
        // platType is passed to LoginManager without a range check.
        int platType = ValueConverter.getMapInt(params, "platType");
        // Login needs an Activity; with any other Context nothing is started.
        if (context instanceof Activity) {
            LoginManager.getInstance().login((Activity) context, platType, new LoginCallback() {
                @Override
                public void onSuccess(LoginResultInfo loginResultInfo) {
                    // loginResultInfo must not be null here, since toString is called on it before
                    // the result is sent.
                    DebugLog.debug(TAG, "success : " + loginResultInfo.toString());
                    callback.onResult(Result.success(loginResultInfo));
                }

                @Override
                public void onFailure(int subCode, String msg) {
                    DebugLog.debug(TAG, "code :" + subCode + "  msg：" + msg);
                    // subCode is only logged; the caller always gets "1000", so a subCode of 42
                    // and one of 3 look the same to it.
                    callback.onResult(Result.failStr("1000", msg));
                }

                @Override
                public void cancel() {
                    DebugLog.debug(TAG, "user cancel");
                    // Cancel keeps its own code "1001", separate from failures.
                    callback.onResult(Result.failStr("1001", "user cancel"));
                }
            });
        }
    }
}
