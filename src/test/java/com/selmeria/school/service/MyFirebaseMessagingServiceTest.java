/*
 * Drives MyFirebaseMessagingService under Robolectric by building it with an intent and starting
 * it, as the push service does. It then checks three things: when the registration id is posted,
 * which notifications are shown, and how getRealUrl turns aylink push links into page urls. The
 * stored preferences (token, app id, push result code, jump link) decide the outcomes. The sent,
 * lastSent and idleUntil helpers are inherited from AppTestBase.
 */
package com.selmeria.school.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.jalvilia.fiksi.AppTestBase;
import com.jalvilia.fiksi.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers an intent to the manifest's messaging service, as the push service starts it. */
    private static void deliver(Intent intent) {
        // startCommand(0, 1) hands the intent to onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNewTokenIsPostedWhileTheStoredCodeAllowsIt() throws Exception {
        // The first service start recorded on the application is replayed below as the new-token
        // delivery.
        Intent newToken = shadowOf(app).getNextStartedService();
        shadowOf(Looper.getMainLooper()).idle();
        // A user token and app id are stored but no push result code is, so the token must not be
        // posted yet.
        PrefsHelper.put(PrefKey.tokenId().setDefaultValue("user-token"));
        PrefsHelper.put(PrefKey.appId().setDefaultValue("100107"));
        deliver(newToken);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sent("wap/user/login-aurora-token"));

        // Storing result code 0 lets the next delivery post, with the form field registrationId
        // equal to the stored registerId.
        PrefsHelper.put(PrefKey.pushResultCode().setDefaultValue(0));
        deliver(newToken);
        // The post is not sent within the call, so the test waits until it appears.
        idleUntil(() -> sent("wap/user/login-aurora-token"));
        assertEquals(PrefsHelper.get(PrefKey.registerId()), lastSent("wap/user/login-aurora-token").form.get("registrationId"));
    }

    @Test
    public void eachMessageWithALinkPostsANotificationThatOpensItsOwnPage() {
        PrefsHelper.put(PrefKey.jumpLink().setDefaultValue("https://books.example"));
        deliver(new Intent().putExtra("gcm.notification.title", "Sale")
                .putExtra("gcm.notification.linkUrl", "aylink://webPage?url="));
        // A webPage link with an empty url gives an empty fcm_push_url, not the jump link.
        assertEquals("",
                shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent().getStringExtra("fcm_push_url"));
        deliver(new Intent().putExtra("gcm.notification.title", "New chapter")
                .putExtra("gcm.notification.text", "Chapter 3 is out")
                .putExtra("gcm.notification.linkUrl", "aylink://gotoBookDetail?param={\"bookId\":7}"));
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New chapter", shadowOf(notification).getContentTitle().toString());
        assertEquals("Chapter 3 is out", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // url holds the jump link plus windowType=hideTitle. fcm_push_url holds this message's
        // page: /detail with bookId 7 taken from the param JSON.
        assertEquals("https://books.example?windowType=hideTitle", tap.getStringExtra("url"));
        assertEquals("https://books.example/detail?windowType=hideTitle&bookId=7", tap.getStringExtra("fcm_push_url"));
    }

    @Test
    public void aMessageWithoutALinkPostsNothing() {
        // A title alone, or data with no notification fields, has no linkUrl, so no notification
        // is shown.
        deliver(new Intent().putExtra("gcm.notification.title", "Hello"));
        deliver(new Intent().putExtra("day", "3"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void pushLinksMapToThePagesToOpen() {
        PrefsHelper.put(PrefKey.jumpLink().setDefaultValue("https://books.example"));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // home keeps its scheme and path and drops the query. webPage yields its url-decoded url
        // parameter unchanged. gotoBookDetail gives the jump link plus
        // /detail?windowType=hideTitle. An unknown action gives the jump link plus
        // ?windowType=hideTitle.
        assertEquals("aylink://home", service.getRealUrl("aylink://home?param=x"));
        assertEquals("https://books.example/page?id=1", service.getRealUrl("aylink://webPage?url=https%3A%2F%2Fbooks.example%2Fpage%3Fid%3D1"));
        assertEquals("https://books.example/detail?windowType=hideTitle", service.getRealUrl("aylink://gotoBookDetail"));
        assertEquals("https://books.example?windowType=hideTitle", service.getRealUrl("aylink://other?param=x"));
    }
}
