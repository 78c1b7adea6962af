/*
 * Opens the "url" query parameter in an external app with ACTION_VIEW. A null url or a link that
 * no app can handle throws, and the throw is swallowed. No result is reported.
 */
package com.dravano.platform.router.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class OuterBrowserRoute implements RouteAction {
    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        try {
            String url = ValueConverter.getMapString(params, "url");
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Throwable t) {
            // ignored
        }
    }
}
