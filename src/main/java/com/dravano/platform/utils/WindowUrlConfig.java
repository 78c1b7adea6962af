/*
 * Holds the query keys and values that set how a web page window is shown, plus helpers that add a
 * default window type to a URL and split a query string into a map. ensureWindowType relies on
 * getUrlSeparator, while parseQueryParams stands alone.
 */
package com.dravano.platform.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class WindowUrlConfig {
    /**
     * 窗口类型参数
     */
    public static final String WINDOW_TYPE_KEY = "windowType";

    /**
     * 窗口URL参数
     */
    public static final String URL_KEY = "url";

    /**
     * fcm push url
     */
    public static final String FCM_PUSH_URL_KEY = "fcm_push_url";

    /**
     * 完全透明窗口
     */
    public static final String FULL_TRANS = "fullTrans";

    /**
     * 全屏不透明窗口
     */
    public static final String FULL_SCREEN = "fullScreen";

    /**
     * 隐藏标题窗口
     */
    public static final String HIDE_TITLE = "hideTitle";

    /**
     * 隐藏标题参数
     */
    public static final String HIDE_TITLE_PARAM = WINDOW_TYPE_KEY + "=" + HIDE_TITLE;
    /**
     * 默认值
     */
    public static final String DEFAULT_URL = "https://www.webapp.example";

    /**
     *
     * 打开App的协议前缀
     */
    public static final String APP_SCHEME = "readerapp://";

    public static String getUrlSeparator(String url) {
        // Null, empty or "?"-free text gets "?", so "a" gets "?" and "a?b=1" gets "&".
        return TextUtils.isEmpty(url) || !url.contains("?") ? "?" : "&";
    }

    public static String ensureWindowType(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty url becomes DEFAULT_URL, which has no "?", so the result is DEFAULT_URL
            // plus "?windowType=hideTitle".
            url = DEFAULT_URL;
        }

        // The check covers the whole string, so "windowType" anywhere, even in a path or a value,
        // skips the append.
        if (url.contains(WINDOW_TYPE_KEY)) {
            return url;
        }

        return new StringBuilder(url)
                .append(getUrlSeparator(url))
                .append(HIDE_TITLE_PARAM)
                .toString();
    }

    public static Map<String, String> parseQueryParams(String query){
        // Text with neither "&" nor "=", including "", returns null rather than an empty map.
        if (query == null || query.indexOf("&") <= -1 && query.indexOf("=") <= -1) {
            return null;
        }

        Map<String, String> queryParams = new HashMap<>();
        // No decoding is done. For example, "a=1&b" gives {a=1, b=""}, and an empty pair from "&&"
        // stores the key "" with the value "".
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            // Only the text between the first and second "=" is kept, so "t=a=b" stores "a"; a key
            // without a value stores "". Later duplicate keys overwrite earlier ones.
            queryParams.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }

        return queryParams;
    }
}
