/*
 * Checks that WebViewBindingAdapter.loadHtml skips empty text and loads other text as HTML through
 * loadDataWithBaseURL.
 */
package webbinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewBindingAdapterTest {

    @Test
    public void rendersHtmlAndKeepsThePageForEmptyText() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Empty text loads nothing, so whatever page was there stays.
        WebViewBindingAdapter.loadHtml(webView, "");
        assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());

        WebViewBindingAdapter.loadHtml(webView, "<p>chapter</p>");
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        // The text is passed unchanged, with mime type text/html and UTF-8 encoding.
        assertEquals("<p>chapter</p>", page.data);
        assertEquals("text/html", page.mimeType);
        assertEquals("UTF-8", page.encoding);
    }
}
