/*
 * Takes a JSON string under "shareInfo", parses it into ShareInfo, and starts a share through
 * ShareManager with the Activity. The callback maps success to the int platType, errors to subCode
 * as text with the message, and cancel to the fixed code "1001".
 */
package com.jalvilia.fiksi.route;

import android.app.Activity;
import android.content.Context;

import platform.ShareCallback;

import com.lib.share_sdk.ShareManager;
import com.lib.share_sdk.entity.ShareInfo;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.JsonUtils;
import com.dravano.platform.utils.StringUtils;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class ShareRouteHandler implements RouteAction {
    @Override
    public void execute(Context context, String link, Map<String, Serializable> params, ResultCallback callback) {
        String shareInfoJson = ValueConverter.getMapString(params, "shareInfo");
        // A missing or empty shareInfo ends the call here with a failure.
        if (StringUtils.isEmpty(shareInfoJson)) {
            callback.onResult(Result.failStr("1000", "must need shareInfo params"));
            return;
        }
        // Parsing runs only after the empty check above has passed.
        ShareInfo shareInfo = JsonUtils.fromJson(shareInfoJson, ShareInfo.class);
        // The share starts only when context is an Activity.
        if (context instanceof Activity) {
            ShareManager.getInstance().share((Activity) context, shareInfo, new ShareCallback() {
                @Override
                public void onSuccess(int platType) {
                    // The success payload is just the platType int, not a map.
                    callback.onResult(Result.success(platType));
                }

                @Override
                public void onError(int platType, int subCode, String msg) {
                    // platType is dropped; e.g. subCode 2 gives Result code "2" with msg.
                    callback.onResult(Result.failStr(String.valueOf(subCode), msg));
                }

                @Override
                public void onCancel(int platType) {
                    // Uses "1001" as LoginRouteHandler does for its cancel.
                    callback.onResult(Result.failStr("1001", "share cancel"));
                }
            });

        }
    }
}
