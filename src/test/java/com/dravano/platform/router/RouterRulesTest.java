/*
 * Robolectric tests of Router's rules that need no activity: which request types may trigger each
 * route, how RouteRequest picks its type from the url and the type it is asked with, how buildUrl
 * forms read links, and how Result is written as JSON. A plain Application is enough for all of
 * them.
 */
package com.dravano.platform.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.Router.RouteRequest;
import com.dravano.platform.utils.WebSessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterRulesTest {

    @Test
    public void routeLevelsLimitWhichRequestsOpenThem() {
        // Each route has a level: /outerBrowser opens from a web request but not from H5, /close
        // from read but not web, /getStorage only from route. An unknown path has no action and
        // never hits.
        assertTrue(Router.hit("/outerBrowser", RouteRequest.TYPE_WEB));
        assertFalse(Router.hit("/close", RouteRequest.TYPE_WEB));
        assertTrue(Router.hit("/close", RouteRequest.TYPE_READ));
        assertFalse(Router.hit("/getStorage", RouteRequest.TYPE_READ));
        assertTrue(Router.hit("/getStorage", RouteRequest.TYPE_ROUTE));
        assertFalse(Router.hit("/outerBrowser", RouteRequest.TYPE_H5));
        assertFalse(Router.hit("/unknown", RouteRequest.TYPE_ROUTE));
        assertNull(Router.routes.getAction("/unknown"));
    }

    @Test
    public void requestTypeFollowsSchemeHostAndAskedType() {
        // An empty url or a scheme that is neither web nor the read scheme gives TYPE_NONE.
        assertEquals(RouteRequest.TYPE_NONE, new RouteRequest("", RouteRequest.TYPE_ROUTE).type);
        assertEquals(RouteRequest.TYPE_NONE, new RouteRequest("tel:123", RouteRequest.TYPE_ROUTE).type);
        // An https url is TYPE_H5 unless, when asked from read, its host matches a registered
        // pattern, then TYPE_WEB; the pattern is removed in finally so other tests see none.
        assertEquals(RouteRequest.TYPE_H5, new RouteRequest("https://shelf.example/a", RouteRequest.TYPE_ROUTE).type);
        WebSessionUtils.addPattern("https://shelf.example/book");
        try {
            assertEquals(RouteRequest.TYPE_WEB, new RouteRequest("https://shelf.example/a", RouteRequest.TYPE_READ).type);
        } finally {
            WebSessionUtils.removePattern("https://shelf.example/book");
        }
        assertEquals(RouteRequest.TYPE_WEB, new RouteRequest("/close", RouteRequest.TYPE_WEB).type);
        assertEquals(RouteRequest.TYPE_ROUTE, new RouteRequest("/close", RouteRequest.TYPE_ROUTE).type);
        assertEquals(RouteRequest.TYPE_READ, new RouteRequest("read://r/close", RouteRequest.TYPE_ROUTE).type);
        assertEquals(RouteRequest.TYPE_NONE, new RouteRequest("read://r/close", RouteRequest.TYPE_WEB).type);
        assertEquals(RouteRequest.TYPE_NONE, new RouteRequest("other://r/close", RouteRequest.TYPE_ROUTE).type);
    }

    @Test
    public void builtUrlsAreReadLinksWithEncodedParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("title", "a b");
        params.put("n", "1");
        // Params keep the map's insertion order and a space is encoded as %20, not +.
        assertEquals("read://r/setTitleBar?title=a%20b&n=1", Router.buildUrl("/setTitleBar", params));
        assertEquals("read://r/close", Router.buildUrl("/close", Collections.emptyMap()));
    }

    @Test
    public void resultJsonLeavesOutWhatIsUnset() {
        // Null data and an unset message are left out of the JSON rather than written as null.
        assertEquals("{\"code\":\"0\"}", Result.success(null).toJsonStr());
        assertEquals("{\"code\":\"0\",\"data\":{\"n\":1}}", Result.success(Collections.singletonMap("n", 1)).toJsonStr());
        assertEquals("{\"code\":\"1000\",\"msg\":\"denied\"}", Result.failStr("1000", "denied").toJsonStr());
        assertEquals("{\"code\":\"1001\"}", new Result("1001").toJsonStr());
    }
}
