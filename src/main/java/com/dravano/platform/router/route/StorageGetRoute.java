/*
 * Reads a stored preference named by the "key" parameter and returns it as success data. Whatever
 * PrefsHelper.get returns, including null, is passed on unchanged.
 */
package com.dravano.platform.router.route;

import android.content.Context;

import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class StorageGetRoute implements RouteAction {
    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        String value = PrefsHelper.get(PrefKey.ofKey(ValueConverter.getMapString(params, "key")));
        callback.onResult(Result.success(value));
    }
}
