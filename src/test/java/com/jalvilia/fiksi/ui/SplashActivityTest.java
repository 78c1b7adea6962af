/*
 * Robolectric tests drive SplashActivity against the backend set up by AppTestBase, which can
 * answer a path, fail it, be stopped, or report whether a path was requested. Each test starts the
 * activity and waits until the main looper has a delayed task queued. It then advances the paused
 * clock to check when the activity moves on, where it goes and that it finishes. The tests cover
 * app info stored in preferences, falling back to cached info or the default URL, and the outcomes
 * of the update check, including the upgrade dialog.
 */
package com.jalvilia.fiksi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.utils.WindowUrlConfig;
import com.jalvilia.fiksi.AppTestBase;
import com.jalvilia.fiksi.R;
import com.lib.share_sdk.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {
    /**
     * Paths the backend answers; sent(UPDATE_INFO) shows whether the update check was requested.
     */
    private static final String APP_INFO = "wap/service/app-info";
    private static final String UPDATE_INFO = "wap/service/app-update-info";

    /**
     * setup() takes the activity through create, start and resume, so its requests begin before
     * this returns.
     */
    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Waits until the answers have been handled and the jump to the main page is scheduled. */
    private void untilTheJumpIsScheduled() throws InterruptedException {
        // Zero means nothing is scheduled yet; a positive time means a delayed task is waiting on
        // the looper.
        idleUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }

    private static void pass(long millis) {
        // Moves the paused main looper's clock forward and runs every task due in that span, so
        // two calls of 1500 make the 3 s splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appInfoIsAppliedThenTheMainPageOpensAfterTheSplash() throws Exception {
        // The image URL points at the test backend, so its download appears in sent().
        String splash = backend.baseUrl() + "splash.png";
        backend.answer(APP_INFO, "{code:0,msg:'ok',data:{app_id:'7',jump_link:'https://books.example/home',"
                + "google_client_id:'g-client',splash_bg_url:'" + splash + "'}}");
        SplashActivity activity = start();
        untilTheJumpIsScheduled();
        // initInfo keeps the whole data object as text, so the test looks for the client id inside
        // it.
        assertTrue(PrefsHelper.get(PrefKey.initInfo()).contains("g-client"));
        assertEquals("7", PrefsHelper.get(PrefKey.appId()));
        assertEquals("https://books.example/home", PrefsHelper.get(PrefKey.jumpLink()));
        // The google_client_id value is also handed to LoginManager.
        assertEquals("g-client", LoginManager.getInstance().getToken());
        // When a splash image is given, the background shows and the logo block is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash_bg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_logo_wrap).getVisibility());
        // The image is fetched asynchronously, so wait for its request.
        idleUntil(() -> sent("splash.png"));
        assertTrue(sent(UPDATE_INFO));

        // A splash image stays 3 s.
        pass(1500);
        // At 1.5 s into a splash with an image, nothing has been started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        pass(1500);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://books.example/home?windowType=hideTitle", main.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failingAppInfoUsesTheCacheAndShowsItsMessage() throws Exception {
        backend.answer(APP_INFO, "{code:500,msg:'maintenance'}");
        // Cached info is seeded through the key's default value, which the failing request leaves
        // in use.
        PrefsHelper.put(PrefKey.initInfo().setDefaultValue("{\"app_id\":\"9\",\"jump_link\":\"https://cached.example\"}"));
        SplashActivity activity = start();
        untilTheJumpIsScheduled();
        // The msg of a failing answer is shown as a toast.
        assertEquals("maintenance", ShadowToast.getTextOfLatestToast());
        assertEquals("9", PrefsHelper.get(PrefKey.appId()));
        // Without a splash image the jump comes after 1.5 s instead of 3 s.
        pass(1500);
        assertEquals("https://cached.example?windowType=hideTitle",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // When app info fails, no update check is sent.
        assertFalse(sent(UPDATE_INFO));
    }

    @Test
    public void withTheBackendDownTheCachedAppInfoOpensTheMainPage() throws Exception {
        // With the backend stopped, requests fail before any answer arrives.
        backend.stop();
        PrefsHelper.put(PrefKey.initInfo().setDefaultValue("{\"app_id\":\"9\",\"jump_link\":\"https://cached.example\"}"));
        SplashActivity activity = start();
        untilTheJumpIsScheduled();
        pass(1500);
        assertEquals("https://cached.example?windowType=hideTitle",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aFailingUpdateCheckOpensTheMainPageAfterTheSplash() throws Exception {
        // An HTTP 502 on the update check does not stop the jump.
        backend.fail(UPDATE_INFO, 502);
        SplashActivity activity = start();
        untilTheJumpIsScheduled();
        pass(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNothingCachedTheDefaultPageOpensAfterTheSplash() throws Exception {
        backend.answer(APP_INFO, "{code:500,msg:'maintenance'}");
        SplashActivity activity = start();
        untilTheJumpIsScheduled();
        pass(1500);
        // With no cache and a failing answer, WindowUrlConfig.DEFAULT_URL gets the same suffix.
        assertEquals(WindowUrlConfig.DEFAULT_URL + "?windowType=hideTitle",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInstalledVersionOpensTheMainPageWithoutTheUpgradeDialog() throws Exception {
        // versionNo 4 counts as the installed version here, so no dialog appears; the tests below
        // use 5 as a newer one.
        backend.answer(UPDATE_INFO, "{code:0,data:{versionNo:4,updateForce:0}}");
        SplashActivity activity = start();
        untilTheJumpIsScheduled();
        pass(1500);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpgradeDialog() throws Exception {
        backend.answer(UPDATE_INFO, "{code:0,data:{versionNo:5,updateForce:0,updateDesc:'New chapters',"
                + "downloadLink:'https://store.example/fiksi'}}");
        SplashActivity activity = start();
        // The dialog appears before any jump is started, so wait for the dialog rather than for
        // the schedule.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New chapters", ((TextView) dialog.findViewById(R.id.tv_upgrade_desc)).getText().toString());

        // The upgrade button opens downloadLink with an ACTION_VIEW intent.
        dialog.findViewById(R.id.btn_upgrade).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://store.example/fiksi", download.getDataString());

        View close = dialog.findViewById(R.id.iv_upgrade_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing a dialog that is not forced lets the 1.5 s jump to the main page go ahead.
        close.performClick();
        assertFalse(dialog.isShowing());
        pass(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForcedUpgradeHidesClose() throws Exception {
        // With updateForce 1 the close icon is hidden, leaving no way to dismiss the dialog.
        backend.answer(UPDATE_INFO, "{code:0,data:{versionNo:5,updateForce:1,downloadLink:'https://store.example/fiksi'}}");
        start();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_upgrade_close).getVisibility());
    }
}
