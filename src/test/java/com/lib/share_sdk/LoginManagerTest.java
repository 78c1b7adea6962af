/*
 * Runs LoginManager's Facebook (type 1) and Google (type 2) logins under Robolectric and records
 * each LoginCallback answer as one string in events. The login helper starts the sign-in screen,
 * then hands that screen's request code and a chosen result back through handleActivityResult, as
 * a host activity would. It returns the answers drained from events for comparison with the
 * expected strings. setUp clears the current Facebook token and signs out of Google before each
 * test, because an account that is already signed in is answered at once, as the last Google login
 * below shows.
 */
package com.lib.share_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lib.share_sdk.entity.LoginResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import platform.LoginCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginManagerTest {
    /**
     * 365 days is 31,536,000,000 ms, so the L keeps the product in long; in int it would pass
     * 2,147,483,647 and overflow. Tokens built with this expiry count as unexpired.
     */
    private static final Date NEXT_YEAR = new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
    private final List<String> events = new ArrayList<>();
    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onSuccess(LoginResultInfo info) {
            // Each answer becomes one space-separated string, and a null field is printed as
            // "null", as with the icon in the Facebook successes.
            events.add("success " + info.getPlat() + " " + info.getToken() + " " + info.getUserId() + " " + info.getUserName() + " " + info.getUserIcon());
        }

        @Override
        public void onFailure(int plat, String errMsg) {
            events.add("failure " + plat + " " + errMsg);
        }

        @Override
        public void cancel() {
            events.add("cancel");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can start the sign-in
        // screen for a result.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccessToken.setCurrentAccessToken(null);
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        LoginManager.getInstance().setToken("server-client-id");
    }

    /** Logs in, then hands the sign-in screen's result back as the host activity does. */
    private List<String> login(int loginType, int resultCode, Intent data) {
        LoginManager.getInstance().login(activity, loginType, callback);
        // This call also takes the start off the shadow's queue. It is null when login answered
        // without a screen, as for a reused token or an unknown type, and then no result is handed
        // back.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        if (screen != null) {
            LoginManager.getInstance().handleActivityResult(screen.requestCode, resultCode, data);
        }
        // Copies events and then clears it, so each call returns only the answers given during
        // that call.
        List<String> answered = new ArrayList<>(events);
        events.clear();
        return answered;
    }

    @Test
    public void facebookLoginAnswersTheHandedBackTokenOrCancel() {
        // A cancelled Facebook screen with no data gives exactly one answer, cancel.
        assertEquals(Collections.singletonList("cancel"), login(1, Activity.RESULT_CANCELED, null));

        // The token put in the result intent comes back in the success: plat 1, token fb-token,
        // user fb-1.
        Intent data = new Intent().putExtra(com.facebook.login.LoginManager.EXTRA_ACCESS_TOKEN, new AccessToken("fb-token", "fb-1", NEXT_YEAR));
        assertEquals(Collections.singletonList("success 1 fb-token fb-1 FACEBOOK_APPLICATION_WEB null"),
                login(1, Activity.RESULT_OK, data));
    }

    @Test
    public void facebookLoginReusesOnlyAnUnexpiredToken() {
        // new Date(0) is an expiry at the epoch, so this token is expired. Login must then open
        // the Facebook login screen (ACTION_LOGIN) and answer nothing yet.
        AccessToken.setCurrentAccessToken(new AccessToken("old", "fb-1", new Date(0)));
        LoginManager.getInstance().login(activity, 1, callback);
        assertEquals(com.facebook.login.LoginManager.ACTION_LOGIN, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Collections.emptyList(), events);

        // With an unexpired current token, login answers success at once and starts no screen.
        AccessToken.setCurrentAccessToken(new AccessToken("kept", "fb-1", NEXT_YEAR));
        LoginManager.getInstance().login(activity, 1, callback);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Collections.singletonList("success 1 kept fb-1 FACEBOOK_APPLICATION_WEB null"), events);
    }

    @Test
    public void googleLoginAnswersTheHandedBackAccountOrFailure() {
        // A cancelled Google screen is reported as a failure with plat -1, not 2, and a message
        // that begins with SIGN_IN_CANCELLED. Only the start of that message is compared.
        List<String> cancelled = login(2, Activity.RESULT_CANCELED, null);
        assertEquals(1, cancelled.size());
        assertTrue(cancelled.get(0), cancelled.get(0).startsWith("failure -1 " + GoogleSignIn.SIGN_IN_CANCELLED));

        // The account in the result intent supplies id g-1, token g-token, name Ann and the icon
        // url. The success string lists them as token, id, name, icon.
        Intent data = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("g-1", "g-token", "Ann", "https://img.example/ann.png"));
        assertEquals(Collections.singletonList("success 2 g-token g-1 Ann https://img.example/ann.png"),
                login(2, Activity.RESULT_OK, data));
        // Signed in now: the next login answers at once, with no sign-in screen.
        assertEquals(Collections.singletonList("success 2 g-token g-1 Ann https://img.example/ann.png"),
                login(2, Activity.RESULT_OK, null));
    }

    @Test
    public void googleLoginIgnoresResultsOfOtherScreens() {
        LoginManager.getInstance().login(activity, 2, callback);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, screen.intent.getAction());
        // requestCode + 1 is not the code the Google screen was started with, so this result must
        // be ignored and no answer recorded.
        LoginManager.getInstance().handleActivityResult(screen.requestCode + 1, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), events);
    }

    @Test
    public void anUnknownLoginTypeAnswersNothing() {
        // Type 3 is neither 1 nor 2: no screen starts, so the helper hands nothing back and no
        // answer arrives.
        assertEquals(Collections.emptyList(), login(3, Activity.RESULT_CANCELED, null));
    }
}
