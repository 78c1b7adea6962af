/*
 * Robolectric tests that run each page route through Router.open against a live H5Activity and
 * check both what the route does and the Result JSON it answers with. answerOf keeps an answer
 * that may come later, as while a permission prompt is pending, while call reads it at once.
 * Permissions are answered either by passing the last recorded request to
 * onRequestPermissionsResult or by granting them beforehand on the application shadow.
 */
package com.dravano.platform.router;

import static com.dravano.platform.h5.H5ActivityTest.PAGE;
import static com.dravano.platform.h5.H5ActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravano.platform.R;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.config.AppConfig;
import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.jsondata.Result;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RoutesTest {
    /** Runs a route; the array gets its answer whenever the route gives it. */
    static String[] answerOf(Context context, String route) {
        // A one-slot array lets the anonymous callback write into a variable the caller still
        // holds.
        String[] answer = new String[1];
        Router.open(context, route, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                answer[0] = result.toJsonStr();
            }
        });
        return answer;
    }

    static String call(Context context, String route) {
        // The slot is read at once, so it is null for a route that answers later or not at all.
        return answerOf(context, route)[0];
    }

    static void grant(String... permissions) {
        // Granting on the application shadow makes later permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void storageKeepsWhatThePageSets() {
        H5Activity activity = open(PAGE);
        // setStorage gives no answer, so call reads null; the %20 in the value is decoded to a
        // space before it is stored.
        assertEquals(null, call(activity, "/setStorage?key=shelf&value=b%201"));
        assertEquals("{\"code\":\"0\",\"data\":\"b 1\"}", call(activity, "/getStorage?key=shelf"));
        // A missing key reads as an empty string, and an unknown route answers code 404 with "not
        // implement".
        assertEquals("{\"code\":\"0\",\"data\":\"\"}", call(activity, "/getStorage?key=none"));
        assertEquals("{\"code\":\"404\",\"msg\":\"not implement\"}", call(activity, "/noSuchRoute"));
    }

    @Test
    public void recordPermissionAnswersGrantedOrRefused() {
        H5Activity activity = open(PAGE);
        // Without the permission the route requests RECORD_AUDIO and holds its answer until the
        // result arrives; a denial answers 1001.
        String[] answer = answerOf(activity, "/permission?scope=record");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("{\"code\":\"1001\"}", answer[0]);

        grant(Manifest.permission.RECORD_AUDIO);
        // Once granted, the route answers 0 at once without asking.
        assertEquals("{\"code\":\"0\"}", call(activity, "/permission?scope=record"));
    }

    @Test
    public void locationPromptsWhenOffAndAnswersWhenOn() throws Exception {
        H5Activity activity = open(PAGE);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network providers off, getLocation answers 1000 with the
        // enable-location text and shows the same text in a dialog.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertEquals("{\"code\":\"1000\",\"msg\":\"" + activity.getString(R.string.cw_location_please_enable) + "\"}",
                call(activity, "/getLocation"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.cw_location_please_enable),
                ((TextView) prompt.findViewById(R.id.msg_tv)).getText().toString());

        // One enabled provider is enough to reach the permission step; denying both location
        // permissions answers 1001 with the permission text.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        String[] refused = answerOf(activity, "/getLocation");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("{\"code\":\"1001\",\"msg\":\"" + activity.getString(R.string.cw_permission_please_enable) + "\"}",
                refused[0]);

        // The last known network fix is returned; data is itself a JSON string holding latitude
        // and longitude, so it is parsed a second time.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JSONObject answer = new JSONObject(call(activity, "/getLocation"));
        JSONObject location = new JSONObject(answer.getString("data"));
        assertEquals(-6.2, location.getDouble("latitude"), 0);
        assertEquals(106.8, location.getDouble("longitude"), 0);
        // No dialog is left showing once a fix is answered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageScreenRoutesChangeTheScreen() {
        H5Activity activity = open(PAGE);
        // showLoading shows a dialog carrying the title text; hideLoading dismisses that same
        // dialog.
        Router.open(activity, "/showLoading?title=Wait", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Wait", ((TextView) loading.findViewById(R.id.tv_dialog_loading)).getText().toString());
        Router.open(activity, "/hideLoading", null);
        assertFalse(loading.isShowing());

        // Colors arrive as %23-encoded hex and six digits become opaque, so ff0000 reads as
        // 0xffff0000; navHidden=true makes the back icon INVISIBLE, keeping its space.
        Router.open(activity, "/setTitleBar?title=Shelf&titleBarColor=%23ff0000&titleTextColor=%230000ff&navHidden=true", null);
        TextView title = activity.findViewById(R.id.title_text);
        assertEquals("Shelf", title.getText().toString());
        assertEquals(0xff0000ff, title.getCurrentTextColor());
        assertEquals(0xffff0000, ((ColorDrawable) activity.findViewById(R.id.container).getBackground()).getColor());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.back_icon).getVisibility());
        Router.open(activity, "/setTitleBar?windowType=hideTitle", null);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        // copy puts the decoded text on the clipboard.
        Router.open(activity, "/copy?text=chapter%203", null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("chapter 3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // outerBrowser starts an ACTION_VIEW intent whose data is the decoded url.
        Router.open(activity, "/outerBrowser?url=https%3A%2F%2Fshop.example%2Fa", null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/a", browser.getDataString());

        Router.open(activity, "/close", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void markNeedUpdateTellsTheOpenersPage() {
        H5Activity opener = open(PAGE);
        // start opens the child for a result, so the child is built from the recorded intent and
        // its result is later handed back to the opener by hand.
        H5Activity.start(opener, PAGE + "/next");
        Intent request = shadowOf(opener).peekNextStartedActivityForResult().intent;
        H5Activity child = Robolectric.buildActivity(H5Activity.class, request).setup().get();
        // After markNeedUpdate, closing the child by back returns a result that makes the opener's
        // page evaluate window.onMarkUpdate with reloadUrl.
        Router.open(child, "/markNeedUpdate", null);
        child.onBackPressed();
        assertTrue(child.isFinishing());
        shadowOf(opener).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        WebView webView = opener.findViewById(R.id.web_view);
        assertEquals("window.onMarkUpdate && window.onMarkUpdate(\"reloadUrl\")",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void statisticsArePostedWhileTrackingIsOn() throws Exception {
        // A local BackendServer receives the statistic posts; traceUrl points at it only for this
        // test.
        BackendServer server = new BackendServer().start();
        AppConfig.traceUrl = server.baseUrl() + "sendTraceRecord";
        try {
            H5Activity activity = open(PAGE);
            // With tracking off E00001 is not posted; the first request the server sees is E00003,
            // so E00002, sent without params, is not posted either.
            AppConfig.trackingEnabled = false;
            Router.open(activity, "/onStatistics?event=E00001&type=click&params=a", null);
            AppConfig.trackingEnabled = true;
            Router.open(activity, "/onStatistics?event=E00002&type=click", null);
            Router.open(activity, "/onStatistics?event=E00003&type=load&params=%7B%7D", null);
            // Posting is asynchronous, so the test polls for up to about ten seconds, 500 tries of
            // 20 ms.
            for (int i = 0; i < 500 && server.requests().isEmpty(); i++) {
                Thread.sleep(20);
            }
            Map<String, String> form = server.requests().get(0).form;
            assertEquals("E00003", form.get("event"));
            assertEquals("load", form.get("type"));
            assertEquals("{}", form.get("params"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void linksToOpenHostsWithExternalRoutesAreRouted() {
        H5Activity activity = open(PAGE);
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        // A link on a host related to the open page whose route may run from web is handled by the
        // router and its load taken over; m.pages.example with outerBrowser qualifies.
        assertTrue(follow(web, webView, "https://m.pages.example/outerBrowser?url=https%3A%2F%2Fshop.example"));
        assertEquals("https://shop.example", shadowOf(activity).getNextStartedActivity().getDataString());
        // A path that is no route, a route not allowed from web such as /close, and an unrelated
        // host all load normally and start nothing.
        assertFalse(follow(web, webView, "https://pages.example/chapter/2"));
        assertFalse(follow(web, webView, "https://pages.example/close"));
        assertFalse(follow(web, webView, "https://other.example/outerBrowser?url=https%3A%2F%2Fshop.example"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(follow(web, webView, "read://r/close"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Calls the request-based shouldOverrideUrlLoading with a main-frame GET made by a gesture;
     * true means the client took over the load.
     */
    private static boolean follow(ShadowWebView web, WebView webView, String url) {
        return web.getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        });
    }
}
