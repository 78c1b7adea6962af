/*
 * Opens MainActivity through Robolectric with different intents and checks what its WebView loads
 * and which H5Activity pages it starts. It also checks when the notification prompt appears. open
 * points each intent at MainActivity and runs setup. finishPage replays the WebView client's
 * callbacks, which the prompt waits for.
 */
package com.jalvilia.fiksi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.jalvilia.fiksi.AppTestBase;
import com.jalvilia.fiksi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * setClass gives view intents that only carry a deep link an explicit target. setup runs
     * create, start and resume.
     */
    private static MainActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /**
     * Robolectric's WebView loads nothing, so the page is reported started and then finished for
     * its last loaded URL, in that order.
     */
    private static void finishPage(MainActivity activity) {
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void showsTheUrlItIsOpenedWith() {
        MainActivity activity = open(new Intent().putExtra("url", "https://books.example/shelf"));
        assertEquals("https://books.example/shelf", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void appLinksOpenTheBookPages() {
        // The stored jump link is the base URL that the deep links below build on.
        PrefsHelper.put(PrefKey.jumpLink().setDefaultValue("https://books.example"));
        MainActivity detail = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("ayiosunivel://gotoBookDetail?bookId=7&target_url=detail")));
        // The main WebView loads the base URL with windowType=hideTitle, and the book page itself
        // opens in H5Activity.
        assertEquals("https://books.example?windowType=hideTitle", shadowOf(webView(detail)).getLastLoadedUrl());
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // gotoBookDetail maps to /detail. target_url is dropped and bookId=7 follows
        // windowType=hideTitle.
        assertEquals("https://books.example/detail?windowType=hideTitle&bookId=7", page.getStringExtra("url"));

        MainActivity reading = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("ayiosunivel://gotoBookReading?bookId=7&chapter=3&target_url=read")));
        // gotoBookReading maps to /reader. bookId and chapter keep their order and target_url is
        // dropped.
        assertEquals("https://books.example/reader?windowType=hideTitle&bookId=7&chapter=3",
                shadowOf(reading).getNextStartedActivity().getStringExtra("url"));
        MainActivity targetFirst = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("ayiosunivel://gotoBookReading?target_url=7&bookId=7")));
        // target_url is dropped even when it comes first, leaving only bookId=7.
        assertEquals("https://books.example/reader?windowType=hideTitle&bookId=7",
                shadowOf(targetFirst).getNextStartedActivity().getStringExtra("url"));
        MainActivity noQuery = open(new Intent(Intent.ACTION_VIEW, Uri.parse("ayiosunivel://gotoBookDetail")));
        // A deep link with no query still gets windowType=hideTitle followed by a trailing "&".
        assertEquals("https://books.example/detail?windowType=hideTitle&",
                shadowOf(noQuery).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aPushUrlOtherThanHomeOpensItsPage() {
        MainActivity pushed = open(new Intent().putExtra("url", "https://books.example")
                .putExtra("fcm_push_url", "https://books.example/detail?bookId=7"));
        Intent page = shadowOf(pushed).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://books.example/detail?bookId=7", page.getStringExtra("url"));

        MainActivity home = open(new Intent().putExtra("url", "https://books.example")
                .putExtra("fcm_push_url", "aylink://home"));
        // The home link opens no extra page.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theNotificationPromptShowsOnceWhenNotificationsAreOff() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Turns notifications off so the prompt has a reason to appear.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity activity = open(new Intent().putExtra("url", "https://books.example"));
        // No prompt appears before the page has finished.
        assertNull(ShadowDialog.getLatestDialog());
        finishPage(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.txt_msg)).getText().toString().contains("notification permission"));
        // Tapping the positive button and idling closes the prompt. It opens the app's settings
        // through a package: URI and stores notificationSwitch as true.
        prompt.findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null),
                shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(PrefsHelper.get(PrefKey.notificationSwitch()));

        finishPage(activity);
        // A second page finish shows no new dialog, so the latest dialog is still the first
        // prompt.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }
}
