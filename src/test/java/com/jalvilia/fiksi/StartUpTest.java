/*
 * Checks what app start-up leaves in the running application. The tracker ids are copied into
 * GlobalConfig, the routes are registered, and the advertising id can be fetched. The push token
 * is stored and posted only when a user login token is stored. Each test uses AppTestBase's
 * backend and cleared preferences, and the start-up code has already run when the test body
 * begins.
 */
package com.jalvilia.fiksi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.config.GlobalConfig;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.router.Router;
import com.dravano.platform.utils.DeviceUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;


@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends AppTestBase {

    @Test
    public void startUpStoresTheIdsAndRegistersTheRoutes() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The stored ids must equal what the tracking SDKs report, and BaseApplication must hand
        // back the same AppsFlyer id.
        assertEquals(com.kochava.tracker.Tracker.getInstance().getDeviceId(), GlobalConfig.kochavaDeviceId);
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(app), GlobalConfig.appsFlyerUid);
        assertEquals(GlobalConfig.appsFlyerUid, BaseApplication.getAppsFlyerUid());
        // Each path must be registered with the route type. The path is the assertion message, so
        // a failure names the missing route.
        for (String path : new String[]{"/share", "/login", "/pay", "/consume", "/queryGoods", "/queryOrder", "/queryAFID", "/getThirdInfo"}) {
            assertTrue(path, Router.hit(path, Router.RouteRequest.TYPE_ROUTE));
        }

        // With Google Play services on the device there is an ad id.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // Cleared first, so the wait below ends only when fetchAdIdAsync stores a new non-empty
        // id.
        GlobalConfig.advertisingId = "";
        app.fetchAdIdAsync();
        idleUntil(() -> !GlobalConfig.advertisingId.isEmpty());

        // Sets a known Android id in secure settings before the getThirdInfo route reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The queryAFID and getThirdInfo routes answer the ids stored at start-up.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The first result is read right after route returns, with no looper idling. This route
        // therefore answers on the calling thread.
        assertEquals(GlobalConfig.appsFlyerUid, route(page, "/queryAFID").get(0).getJSONObject("data").getString("AFID"));
        JSONObject third = route(page, "/getThirdInfo").get(0).getJSONObject("data");
        assertEquals(GlobalConfig.appsFlyerUid, third.getString("afID"));
        assertEquals(GlobalConfig.advertisingId, third.getString("adid"));
        assertEquals(GlobalConfig.kochavaDeviceId, third.getString("kochavaId"));
        assertEquals(DeviceUtils.getAndroidId(app), third.getString("androidId"));
    }

    @Test
    public void thePushTokenIsStoredAndPostedWhenTheConditionsHold() throws Exception {
        PrefsHelper.put(PrefKey.tokenId().setDefaultValue("user-token"));
        PrefsHelper.put(PrefKey.appId().setDefaultValue("100107"));
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Waits until the push result code becomes 0, the value this test takes as the token
        // having been posted.
        idleUntil(() -> PrefsHelper.get(PrefKey.pushResultCode()) == 0);
        assertEquals(token, PrefsHelper.get(PrefKey.registerId()));
        // lastSent returns the last request whose path ends with this path, or null if none was
        // sent.
        BackendServer.Request posted = lastSent("wap/user/login-aurora-token");
        assertEquals(token, posted.form.get("registrationId"));
        assertEquals("user-token", posted.form.get("token"));
        assertEquals("100107", posted.form.get("appId"));
        assertEquals(DeviceUtils.getUniqueId(RuntimeEnvironment.getApplication()), posted.form.get("deviceId"));
    }

    @Test
    public void noTokenIsPostedWithoutTheUsersLoginToken() throws Exception {
        // Only the app id is stored and no user token, so the posting condition does not hold.
        PrefsHelper.put(PrefKey.appId().setDefaultValue("100107"));
        // Waits until the registration id is stored, so the token step has run. One more idle then
        // lets any post queued on the main looper go out before the check.
        idleUntil(() -> !PrefsHelper.get(PrefKey.registerId()).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sent("wap/user/login-aurora-token"));
        // The result code must not become 0 when nothing was posted.
        assertNotEquals(Integer.valueOf(0), PrefsHelper.get(PrefKey.pushResultCode()));
    }
}
