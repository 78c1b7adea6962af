/*
 * Records a pending update type on a BaseActivity as its result intent, under the extra key
 * UPDATE_TYPE_KEY. Nothing is reported to the callback.
 */
package com.dravano.platform.router.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class MarkUpdateRoute implements RouteAction {
    public static final String UPDATE_TYPE_KEY = "markUpdateType";

    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        // A missing or empty "type" parameter falls back to "reloadUrl".
        String type = ValueConverter.getMapString(params, "type");
        if (TextUtils.isEmpty(type)) {
            type = "reloadUrl";
        }
        // Other contexts have no result intent to set, so the request is dropped.
        if (activity instanceof BaseActivity) {
            Intent intent = new Intent();
            intent.putExtra(UPDATE_TYPE_KEY, type);
            ((BaseActivity<?, ?>) activity).setResultIntent(intent);
        }
    }
}
