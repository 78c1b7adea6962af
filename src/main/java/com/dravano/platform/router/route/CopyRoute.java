/*
 * Copies the "text" query parameter through ViewUtils.copyText. An empty or absent value copies
 * nothing, and no result is reported either way.
 */
package com.dravano.platform.router.route;

import android.content.Context;

import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.StringUtils;
import com.dravano.platform.utils.ValueConverter;
import com.dravano.platform.view.ViewUtils;

import java.io.Serializable;
import java.util.Map;

public class CopyRoute implements RouteAction {
    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        String text = ValueConverter.getMapString(params, "text");
        if (!StringUtils.isEmpty(text)) {
            ViewUtils.copyText(activity, text);
        }
    }
}
