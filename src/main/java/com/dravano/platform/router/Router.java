/*
 * Turns a path, internal "read" URI or web link into an action: it either opens H5Activity or runs
 * a registered RouteAction. Each public entry point funnels into route(), which uses RouteRequest
 * to classify the string into a TYPE_* value. route() then either answers NOT_IMPLEMENT, opens the
 * page directly, or asks the static routes table via hit() whether the path is allowed for that
 * type. Allowed paths go to dispatch(), which looks up the handler and passes it the query
 * parameters.
 */
package com.dravano.platform.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.jsondata.RouteJson;
import com.dravano.platform.router.route.CloseRoute;
import com.dravano.platform.router.route.CopyRoute;
import com.dravano.platform.router.route.HideLoadingRoute;
import com.dravano.platform.router.route.LocationRoute;
import com.dravano.platform.router.route.MarkUpdateRoute;
import com.dravano.platform.router.route.OuterBrowserRoute;
import com.dravano.platform.router.route.PermissionRoute;
import com.dravano.platform.router.route.SetStorageRoute;
import com.dravano.platform.router.route.ShowLoadingRoute;
import com.dravano.platform.router.route.StatisticsRoute;
import com.dravano.platform.router.route.StorageGetRoute;
import com.dravano.platform.router.route.TitleBarRoute;
import com.dravano.platform.utils.WebSessionUtils;

import java.util.Map;

public class Router {
    public static final String SCHEME = "read";
    public static final String SCHEME_PREFIX = SCHEME + "://";
    /**
     * Shared handler table filled once by the static block; every call to hit() and dispatch()
     * reads it.
     */
    public static final RouteJson routes = new RouteJson();

    static {
        // Paths are registered in three groups; which request types each group accepts is decided
        // inside RouteJson.hit.
        routes.addCallback("/getStorage", new StorageGetRoute())
                .addCallback("/permission", new PermissionRoute())
                .addCallback("/getLocation", new LocationRoute())
                .addInternal("/close", new CloseRoute())
                .addInternal("/showLoading", new ShowLoadingRoute())
                .addInternal("/hideLoading", new HideLoadingRoute())
                .addInternal("/setTitleBar", new TitleBarRoute())
                .addInternal("/setStorage", new SetStorageRoute())
                .addInternal("/onStatistics", new StatisticsRoute())
                .addInternal("/copy", new CopyRoute())
                .addInternal("/markNeedUpdate", new MarkUpdateRoute())
                .addExternal("/outerBrowser", new OuterBrowserRoute());
    }

    /**
     * 该方法可传入内部协议或者完整的H5地址，自动识别跳转方式。
     *
     * @param self           上下文
     * @param pathOrUrl      全链接|path
     * @param resultCallback 回调
     */
    public static void open(Context self, String pathOrUrl, ResultCallback resultCallback) {
        // TYPE_ROUTE is the widest type, so a bare path such as "/close" gets type 3 and can reach
        // any handler that hit() allows for it.
        Router.route(self, pathOrUrl, RouteRequest.TYPE_ROUTE, resultCallback);
    }

    /**
     * 内部跳转专用，外链需要用到{@link #openLink(Context, String, ResultCallback)}
     * 使用 Map<String, String> 构建内部协议地址
     *
     * @param path   前缀
     * @param params 参数
     * @return 拼装后的字符串
     */
    public static String buildUrl(String path, Map<String, String> params) {
        // Sets scheme "read" and authority "r", so the result starts with SCHEME_PREFIX + "r".
        // RouteRequest accepts such a string only when the requested type is TYPE_READ or higher.
        return WebSessionUtils.buildUriWithParams(path, params).scheme(SCHEME).authority("r").build().toString();
    }


    /**
     * The handler is chosen by path alone; the whole URI string and its query map are both passed
     * on. A path with no handler answers NOT_IMPLEMENT.
     */
    private static void dispatch(Context self, Uri uri, @NonNull ResultCallback callback) {
        String path = uri.getPath();
        RouteAction action = routes.getAction(path);
        if (action == null) {
            callback.onResult(Result.NOT_IMPLEMENT);
        } else {
            action.execute(self, uri.toString(), WebSessionUtils.getQueryParams(uri), callback);
        }
    }

    public static void route(Context self, String pathOrUrl, int type, ResultCallback callback) {
        RouteRequest routeRequest = new RouteRequest(pathOrUrl, type);
        // A null callback becomes a no-op instance, so later steps and handlers can call onResult
        // without null checks.
        if (callback == null) {
            callback = new ResultCallback();
        }

        // TYPE_NONE covers empty input, an empty path and a scheme that is neither http(s), empty
        // nor an allowed "read".
        if (routeRequest.type <= RouteRequest.TYPE_NONE) {
            callback.onResult(Result.NOT_IMPLEMENT);
            return;
        }
        // http(s) links whose host is not routable open straight in H5Activity and report success
        // at once, without consulting the table.
        if (routeRequest.type == RouteRequest.TYPE_H5) {
            H5Activity.start(self, pathOrUrl);
            callback.onResult(Result.success(null));
            return;
        }
        // Only TYPE_WEB, TYPE_READ and TYPE_ROUTE requests reach this lookup; uri is non-null here
        // because a null uri always leaves the type at TYPE_NONE.
        if (hit(routeRequest.uri.getPath(), routeRequest.type)) {
            dispatch(self, routeRequest.uri, callback);
        } else {
            // A routable http(s) link that has no allowed handler still opens as a web page
            // instead of failing.
            if (routeRequest.isWebRequest()) {
                H5Activity.start(self, pathOrUrl);
                callback.onResult(Result.success(null));
            } else {
                callback.onResult(Result.NOT_IMPLEMENT);
            }
        }
    }

    /**
     * Is the url can be matched in the list.
     *
     * @param path path
     * @return is allowed to the target
     */
    public static boolean hit(String path, int type) {
        // Delegates to the static table; the type lets one path be allowed for some request types
        // and refused for others.
        return routes.hit(path, type);
    }

    /**
     * 不附加参数的{@link #openWithParams(Context, String, Map, ResultCallback)}
     *
     * @param self           上下文
     * @param path           全地址
     * @param resultCallback 回调
     */
    public static void openPlain(Context self, String path, ResultCallback resultCallback) {
        openWithParams(self, path, null, resultCallback);
    }

    /**
     * 用于内部协议的跳转，带着参数进行拼装
     *
     * @param self           上下文
     * @param path           全地址
     * @param attr           参数
     * @param resultCallback 回调
     */
    public static void openWithParams(Context self, String path, Map<String, String> attr, ResultCallback resultCallback) {
        // Parameters are merged only when both the path and the map are non-empty; otherwise the
        // path is routed unchanged.
        if (!TextUtils.isEmpty(path) && attr != null && !attr.isEmpty()) {
            Uri.Builder builder = WebSessionUtils.buildUriWithParams(path, attr);
            path = builder.toString();
        }
        // TYPE_READ accepts bare paths and "read" URIs, while a plain http(s) link is still
        // classified by its host.
        route(self, path, RouteRequest.TYPE_READ, resultCallback);
    }

    public static void openUri(Context self, Uri uri, @NonNull ResultCallback resultCallback) {
        // A null uri becomes a null string, which RouteRequest turns into TYPE_NONE and so
        // NOT_IMPLEMENT.
        route(self, uri == null ? null : uri.toString(), RouteRequest.TYPE_WEB, resultCallback);
    }

    public static void openLink(Context self, String link, ResultCallback resultCallback) {
        route(self, link, RouteRequest.TYPE_WEB, resultCallback);
    }

    /**
     * Classifies one string; the type constants are ordered so that a requested type of 2 or more
     * permits the "read" scheme.
     */
    public static class RouteRequest {
        public static final int TYPE_NONE = -1; // 无效
        public static final int TYPE_H5 = 0; // 直开Web页面
        public static final int TYPE_WEB = 1; // 外链类型
        public static final int TYPE_READ = 2; // 内部协议类型 仅准许内部协议
        public static final int TYPE_ROUTE = 3; // 外链 + 内部协议
        public Uri uri;
        public String url;
        public int type = TYPE_NONE;

        public RouteRequest(String url, int requestType) {
            this.url = url;
            // Empty input leaves uri null and type TYPE_NONE.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            uri = Uri.parse(url);
            String scheme = uri.getScheme();

            // 简写 //https://baidu.com
            if (scheme != null && scheme.startsWith("/")) {
                uri = Uri.parse(SCHEME_PREFIX + "r" + url);
                uri = uri.buildUpon().scheme(null).authority(null).build();
                scheme = uri.getScheme();
            }

            // Example: an https link to a routable host gives TYPE_WEB (1); any other https host
            // gives TYPE_H5 (0).
            if (isHttpScheme(scheme)) {
                if (WebSessionUtils.isRoutableHost(uri.getHost())) {
                    type = TYPE_WEB;
                } else {
                    type = TYPE_H5;
                }
            } else if (TextUtils.isEmpty(uri.getPath())) {
                type = TYPE_NONE;
            } else if (TextUtils.isEmpty(scheme)) { // 路径类型协议
                type = requestType;
            } else if (requestType >= TYPE_READ && SCHEME.equals(scheme)) {
                type = TYPE_READ;
            }
        }

        private static boolean isHttpScheme(String scheme) {
            return scheme != null && (scheme.equals("http") || scheme.equals("https"));
        }

        /**
         * Reads the scheme again from uri, so a shorthand string whose scheme was cleared never
         * counts as a web request.
         */
        private boolean isWebRequest() {
            return isHttpScheme(this.uri.getScheme());
        }
    }

}
