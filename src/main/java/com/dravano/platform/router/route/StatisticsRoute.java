package com.dravano.platform.router.route;

import android.content.Context;
import android.text.TextUtils;

import com.dravano.platform.engine.EventReporter;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

/**
 * Forwards a statistics event to the EventReporter singleton. It uses the "event", "type" and
 * "params" query parameters as event name, group and report data. Nothing is reported to the
 * callback.
 */
public class StatisticsRoute implements RouteAction {
    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        final String event = ValueConverter.getMapString(params, "event");
        final String group = ValueConverter.getMapString(params, "type");
        final String reportParams = ValueConverter.getMapString(params, "params");
        // All three values must be non-empty; if any one is missing, the event is dropped
        // silently.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(group) || TextUtils.isEmpty(reportParams)) {
            return;
        }

        EventReporter.getInstance().report(event, group, reportParams);
    }
}
