/*
 * Renders an HTML string in a WebView with no base URL, as UTF-8 text/html; a null or empty string
 * leaves the page unchanged.
 */
package webbinding;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.databinding.BindingAdapter;

public class WebViewBindingAdapter {
    @BindingAdapter(value = {"render"})
    public static void loadHtml(WebView webView, String strHtmlText) {
        if (!TextUtils.isEmpty(strHtmlText)) {
            webView.loadDataWithBaseURL(null, strHtmlText, "text/html", "UTF-8", null);
        }
    }
}
