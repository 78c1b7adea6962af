package com.dravano.platform.h5;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dravano.platform.AppResources;

import org.json.JSONObject;

/**
 * The object that the page calls. A page calls invoke(route, callbackName); the route's Result
 * comes back as JSON through the page's global function of that name.
 */
public class JsBridge {
    private final H5ViewModel viewModel;
    private final Activity activity;

    public JsBridge(H5ViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    /**
     * Called on the web view's bridge thread; the call goes on to the main thread.
     */
    @JavascriptInterface
    public void invoke(String route, String callbackName) {
        JsEventData event = new JsEventData(route, json -> respond(callbackName, json));
        activity.runOnUiThread(() -> viewModel.jsEvents.setValue(event));
    }

    private void respond(String callbackName, String json) {
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        activity.runOnUiThread(() -> {
            WebView webView = activity.findViewById(AppResources.ViewIds.web_view);
            if (webView != null) {
                webView.evaluateJavascript(callbackName + "(" + json + ")", null);
            }
        });
    }

    /**
     * Asks the page's onBackRequest() whether it takes the back press itself; the handler gets
     * true when it does.
     */
    public static void requestBack(WebView webView, ValueCallback<Boolean> handler) {
        webView.evaluateJavascript("window.onBackRequest ? window.onBackRequest() : false",
                value -> handler.onReceiveValue("true".equals(value)));
    }

    /**
     * Tells the page, through its onMarkUpdate(type), that a page it opened marked it for update.
     */
    public static void notifyMarkUpdate(WebView webView, String type) {
        webView.evaluateJavascript("window.onMarkUpdate && window.onMarkUpdate(" + JSONObject.quote(type) + ")", null);
    }
}
