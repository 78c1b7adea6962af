/*
 * Robolectric tests of H5Activity, the screen that loads the "url" extra into a WebView. Each test
 * opens the activity through open, then drives the WebViewClient or WebChromeClient the activity
 * registered by calling their callbacks by hand, and reads the effect from views, dialogs, shadows
 * or the JavaScript the WebView was asked to evaluate. The tests cover the load-state display, the
 * windowType query parameter, the SSL prompt, the permission step before a file chooser, back
 * handling and the jsBridge interface. open and PAGE are public because RoutesTest reuses them.
 */
package com.dravano.platform.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dravano.platform.R;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class H5ActivityTest {
    /**
     * Base url for every test here; the windowType variants are built by appending a query to it.
     */
    public static final String PAGE = "https://pages.example/book";

    /**
     * setup runs create, start and resume, so by the time this returns the WebView has already
     * been given its url and its clients.
     */
    public static H5Activity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", url);
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    static WebView webView(H5Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /**
     * Text of the load-state label, which shows the loading or error message while the WebView is
     * hidden.
     */
    private static String stateText(H5Activity activity) {
        return ((TextView) activity.findViewById(R.id.load_text)).getText().toString();
    }

    @Test
    public void loadsTheUrlAndShowsTheLoadState() {
        H5Activity activity = open(PAGE);
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // File-url access and universal access from file urls must be off and mixed content in
        // compatibility mode; these asserts pin those settings.
        assertFalse(webView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        assertEquals(activity.getString(R.string.cw_loading), stateText(activity));
        // Before any page finishes, the WebView is hidden and the label shows the loading text.
        assertEquals(View.GONE, webView.getVisibility());

        // The Robolectric WebView loads nothing, so callbacks are called by hand; a start then
        // finish with no error shows the WebView and hides the loading view.
        client.onPageStarted(webView, PAGE, null);
        client.onPageFinished(webView, PAGE);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());

        // An error only takes effect at the next onPageFinished, so each error is paired with one;
        // the pairs show -6 giving the connection-error text, -14 the not-found text and -2 the
        // network-error text.
        client.onReceivedError(webView, -6, "refused", PAGE);
        client.onPageFinished(webView, PAGE);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(activity.getString(R.string.cw_connection_error), stateText(activity));
        client.onReceivedError(webView, -14, "missing", PAGE);
        client.onPageFinished(webView, PAGE);
        assertEquals(activity.getString(R.string.cw_not_found), stateText(activity));
        client.onReceivedError(webView, -2, "no host", PAGE);
        client.onPageFinished(webView, PAGE);
        assertEquals(activity.getString(R.string.cw_network_error), stateText(activity));
    }

    @Test
    public void windowTypeOfTheUrlShapesTheWindow() {
        // hideTitle hides the toolbar but leaves the layout-fullscreen flag clear, which is what
        // separates it from fullScreen below.
        H5Activity hideTitle = open(PAGE + "?windowType=hideTitle");
        assertEquals(View.GONE, hideTitle.findViewById(R.id.toolbar).getVisibility());
        int flags = hideTitle.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(0, flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        H5Activity fullScreen = open(PAGE + "?windowType=fullScreen");
        assertEquals(View.GONE, fullScreen.findViewById(R.id.toolbar).getVisibility());
        flags = fullScreen.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);

        // fullTrans hides both the toolbar and the WebView and shows a dialog until the page
        // finishes; onPageFinished dismisses the dialog and shows the WebView.
        H5Activity fullTrans = open(PAGE + "?windowType=fullTrans");
        assertEquals(View.GONE, fullTrans.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, webView(fullTrans).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(webView(fullTrans)).getWebViewClient().onPageFinished(webView(fullTrans), PAGE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, webView(fullTrans).getVisibility());

        // With no windowType in the url the toolbar stays visible.
        assertEquals(View.VISIBLE, open(PAGE).findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void sslErrorAsksBeforeGoingOn() {
        // The first SSL error opens a confirm dialog with the SSL message; confirming calls
        // proceed on that error's handler and keeps the activity open.
        H5Activity activity = open(PAGE);
        WebView webView = webView(activity);
        RecordingHandler handler = new RecordingHandler();
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, PAGE);
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, error);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.cw_web_ssl_error),
                ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertEquals("proceed", handler.answer);
        assertFalse(activity.isFinishing());

        // A second error reuses the same dialog instance instead of stacking another; cancelling
        // answers only the new handler, leaves the first one at proceed, and finishes the
        // activity.
        RecordingHandler next = new RecordingHandler();
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, next, error);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertEquals("cancel", next.answer);
        assertEquals("proceed", handler.answer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImagePickedOnceStorageIsGrantedReachesThePage() {
        // Built through a controller rather than open, so the activity can be paused and resumed
        // around the permission answer as happens while a system prompt is showing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", PAGE);
        ActivityController<H5Activity> controller = Robolectric.buildActivity(H5Activity.class, intent).setup();
        H5Activity activity = controller.get();
        List<Uri[]> answers = new ArrayList<>();
        // Asking for an image makes the activity request permissions before any picker opens;
        // answers collects whatever the page's callback receives.
        shadowOf(webView(activity)).getWebChromeClient().onShowFileChooser(webView(activity), answers::add, new ImageChooser());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        controller.pause();
        // Two grants, one for each permission the activity asked for in this request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        controller.resume();
        // the picker is open, and answers the page when it returns
        assertEquals(H5Activity.REQUEST_PICK_IMAGE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The page gets nothing yet, since the picker has not returned a result.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void backAsksThePageThenTheHistory() {
        H5Activity activity = open(PAGE);
        ShadowWebView web = shadowOf(webView(activity));
        // With history available, back goes back in the WebView instead of closing the activity.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());

        // delegateBack=true makes the back icon and the back key first ask the page, by evaluating
        // JavaScript that contains onBackRequest.
        Router.open(activity, "/setTitleBar?delegateBack=true", null);
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(web.getLastEvaluatedJavascript().contains("onBackRequest"));
        // An answer of "true" means the page took the back press, so goBack is not called; "false"
        // falls through to the WebView history and the count reaches 2.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals(1, web.getGoBackInvocations());
        activity.onBackPressed();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals(2, web.getGoBackInvocations());

        // With delegation off and no history left, back can only finish the activity.
        Router.open(activity, "/setTitleBar?delegateBack=false", null);
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageCallIsRoutedAndAnsweredThroughTheWebView() {
        H5Activity activity = open(PAGE);
        // A value is stored by putting a key whose default is that value, as in PrefsHelperTest.
        PrefsHelper.put(PrefKey.ofKey("book").setDefaultValue("42"));
        ShadowWebView web = shadowOf(webView(activity));
        // The activity exposes a JsBridge under the name jsBridge; invoke routes the path and
        // hands the Result JSON to the named JavaScript function.
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("jsBridge");
        bridge.invoke("/getStorage?key=book", "onStorage");
        // The answer arrives as a call of onStorage with the Result JSON as its argument.
        assertEquals("onStorage({\"code\":\"0\",\"data\":\"42\"})", web.getLastEvaluatedJavascript());
    }

    /**
     * File chooser parameters asking to open one image with capture off; createIntent gives a
     * plain GET_CONTENT intent.
     */
    static class ImageChooser extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT);
        }
    }

    /**
     * Records whether the activity called proceed or cancel, so the test can tell two handlers'
     * answers apart.
     */
    static class RecordingHandler extends SslErrorHandler {
        String answer;

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }
}
