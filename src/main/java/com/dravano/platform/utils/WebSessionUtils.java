/*
 * Keeps a static, process-wide list of URL pattern strings. addPattern and removePattern edit the
 * list, while the host and substring checks read it. Also builds and reads URL query strings.
 * withFullTransWindow and appendParams join text as given, whereas buildUriWithParams goes through
 * Uri.Builder, which encodes keys and values. getQueryParams reads parameters and treats a "#/"
 * route as the query source.
 */
package com.dravano.platform.utils;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebSessionUtils {
    /**
     * Plain ArrayList with no locking. It keeps insertion order and allows duplicates.
     */
    private static List<String> patterns = new ArrayList<>();

    /**
     * 添加模式串
     * @param pattern
     */
    public static void addPattern(String pattern) {
        patterns.add(pattern);
    }

    /**
     * 全透明窗口
     *
     * @param url
     * @return
     */
    public static String withFullTransWindow(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        // For "a?b=1" this gives "a?b=1&windowType=fullTrans", and for "a" it gives
        // "a?windowType=fullTrans". An existing windowType is not checked, so the key can appear
        // twice.
        String separator = url.contains("?") ? "&" : "?";
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append(separator);
        stringBuilder.append(WindowUrlConfig.WINDOW_TYPE_KEY);
        stringBuilder.append("=");
        stringBuilder.append(WindowUrlConfig.FULL_TRANS);
        return stringBuilder.toString();
    }

    /**
     * 构建带参数的URI.Builder
     *
     * @param url
     * @param params
     * @return
     */
    public static Uri.Builder buildUriWithParams(String url, Map<String, String> params) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // appendQueryParameter encodes each key and value, and parameters follow the map's
                // iteration order.
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        return uriBuilder;
    }

    /**
     * 追加Url参数
     *
     * @param url 源url
     * @param params 参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (StringUtils.isEmpty(url) || ObjectUtils.isEmpty(params)) {
            // When either check reports empty, the url comes back unchanged.
            return url;
        }

        String separator = url.contains("?") ? "&" : "?";

        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append(separator);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            // Values are inserted raw, so a value holding "&" or "=" reads back as extra or split
            // parameters.
            stringBuilder.append(entry.getValue());
            stringBuilder.append("&");
        }

        // Drops the trailing "&" left by the loop. For example, "x" with {a=1, b=2} becomes
        // "x?a=1&b=2", in map order.
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * 获取URL中参数
     *
     * @param uri
     * @return
     */
    public static Map<String, Serializable> getQueryParams(@NonNull Uri uri) {
        // 存在 "#/" 时，将其后的部分作为新的 uri 解析参数
        String urlStr = uri.toString();
        int queryStartIndex = urlStr.indexOf("#/");
        if (queryStartIndex > 0) {
            String query = urlStr.substring(queryStartIndex + 1);
            uri = Uri.parse("read://r" + query);
        }

        Map<String, Serializable> params = new HashMap<>();
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            // getQueryParameter decodes the value and takes only the first value of a repeated
            // name.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * 是否相等或以 "." + suffix 结尾
     *
     * @param value
     * @param suffix
     * @return
     */
    private static boolean isSameOrSuffix(@NonNull String value, String suffix) {
        // The "." prefix makes "example.com" match "a.example.com" but not "myexample.com". The
        // comparison is case-sensitive.
        return value.equals(suffix) || value.endsWith("." + suffix);
    }

    /**
     * Whether host is the host of a page the app has open, or a subdomain of one.
     */
    public static boolean isRoutableHost(String host) {
        if (host == null) {
            return false;
        }
        for (String pattern : patterns) {
            // Each pattern is reparsed on every call, and patterns without a host are skipped. An
            // empty list returns false.
            String patternHost = Uri.parse(pattern).getHost();
            if (patternHost != null && isSameOrSuffix(host, patternHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否匹配任意模式串
     * @param s
     * @return
     */
    public static boolean matchesAnyPattern(String s) {
        for (String pattern : patterns) {
            // Tests whether s occurs inside a pattern, not the reverse. An empty s matches
            // whenever the list is non-empty.
            if (pattern.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否匹配全部模式串
     * @param s
     * @return
     */
    public static boolean matchesAllPatterns(String s) {
        for (String pattern : patterns) {
            // An empty pattern list returns true, since no pattern fails.
            if (!pattern.contains(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 移除模式串
     * @param pattern
     */
    public static void removePattern(String pattern) {
        // Removes only the first equal entry when duplicates exist.
        patterns.remove(pattern);
    }


    /**
     * 是否不为空
     * @param s
     * @return
     */
    public static boolean isNotNull(String s) {
        // Checks only for null, so an empty string returns true.
        return s != null;
    }
}
