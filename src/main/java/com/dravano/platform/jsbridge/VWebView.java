package com.dravano.platform.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view that pages reach the app through.
 */
public class VWebView extends WebView {
    public static final String DEFAULT_BRIDGE_NAME = "jsBridge";

    public VWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Exposes bridge to the page as window.name, or as window.jsBridge when name is empty.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addBridge(Object bridge, String name) {
        addJavascriptInterface(bridge, TextUtils.isEmpty(name) ? DEFAULT_BRIDGE_NAME : name);
    }
}
