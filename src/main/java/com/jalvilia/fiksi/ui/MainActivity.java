/*
 * Shows the app's web pages as an H5Activity and sends incoming links into them. onCreate, and
 * onNewIntent for later intents, pass the intent to handleIntent. handleIntent sends a VIEW deep
 * link to openDeepLink, opens a push URL extra in a new H5Activity, or otherwise starts the
 * Facebook SDK, whose deferred app link also ends in openDeepLink. When the default page shows,
 * the user is asked to enable notifications until the prompt has been dismissed once.
 */
package com.jalvilia.fiksi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.lib.share_sdk.LoginManager;
import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.utils.AppUtils;
import com.dravano.platform.utils.WindowUrlConfig;
import com.jalvilia.fiksi.view.AlertDialogBuilder;

public class MainActivity extends H5Activity {

    private static final String TAG = "MainActivity";

    private void handleIntent(Intent intent) {

        if (intent != null) {
            if (intent.getData() != null) {
                String action = intent.getAction();
                Uri data = intent.getData();
                if (Intent.ACTION_VIEW.equals(action)) {
                    openDeepLink(data);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(intent.getStringExtra("fcm_push_url"))) {
                    String url = intent.getStringExtra("fcm_push_url");
                    if (!url.contains("aylink://home")) {
                        Intent intent1 = new Intent(this, H5Activity.class);
                        intent1.putExtra("url", url);
                        startActivity(intent1);
                        return;
                    }
                }
            }
        }

        initFacebook();
    }

    /**
     * After SDK start-up, a non-null deferred app link's target URI goes to openDeepLink; with no
     * link, nothing opens.
     */
    private void initFacebook() {
        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        // deferred deep link from a Facebook install campaign
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                if (appLinkData != null) {
                    Uri targetUri = appLinkData.getTargetUri();
                    openDeepLink(targetUri);
                }
            }
        });
    }


    /**
     * Builds a page URL on the jump link SplashActivity stored, or on the built-in site when none
     * is stored. Host gotoBookDetail adds /detail and gotoBookReading adds /reader, each followed
     * by windowType=hideTitle and the cleaned query. Any other host opens the base URL as it is.
     */
    private void openDeepLink(Uri data) {
        if (data != null && "ayiosunivel://".contains(data.getScheme())) {
            String host = data.getAuthority();
            // query without the target_url parameter
            String params = data.getQuery() == null ? "" : data.getQuery().replaceAll("(^|&)target_url=[^&]*", "").replaceFirst("^&", "");

            // Worked example for the cleaned query: target_url=x&bookId=5 loses target_url=x
            // through the ^ branch, leaving &bookId=5, and the leading & is then dropped to give
            // bookId=5. bookId=5&target_url=x&ch=2 loses &target_url=x and gives bookId=5&ch=2.
            StringBuilder urlBuilder = new StringBuilder();
            String jumpLink = PrefsHelper.get(PrefKey.jumpLink());
            String source = TextUtils.isEmpty(jumpLink) ? "https://www.reader-site.example" : jumpLink;
            urlBuilder.append(source);

            if ("gotoBookDetail".equals(host)) {
                urlBuilder.append("/detail");
                urlBuilder.append(WindowUrlConfig.getUrlSeparator(urlBuilder.toString())).append("windowType=hideTitle");
                urlBuilder.append(WindowUrlConfig.getUrlSeparator(urlBuilder.toString())).append(params);
            } else if ("gotoBookReading".equals(host)) {
                urlBuilder.append("/reader");
                urlBuilder.append(WindowUrlConfig.getUrlSeparator(urlBuilder.toString())).append("windowType=hideTitle");
                urlBuilder.append(WindowUrlConfig.getUrlSeparator(urlBuilder.toString())).append(params);
            }

            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("url", urlBuilder.toString());
            startActivity(intent);
        }
    }

    private void openNotificationSettings(View view) {
        AppUtils.openAppSettings(this);
    }

    /**
     * Runs when the prompt is dismissed and stores true, so onDefaultPageShown skips the prompt
     * from then on.
     */
    private static void markNotificationPromptShown(DialogInterface dialog) {
        PrefsHelper.put(PrefKey.notificationSwitch().setDefaultValue(Boolean.TRUE));
    }


    @Override
    public void initView() {
        super.initView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on so that a LoginManager login started from this activity receives
        // it.
        LoginManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The url extra is replaced before super.onCreate so it is already set while the base
        // class is created. handleIntent comes after, once the base is ready.
        if (getIntent() != null && getIntent().getData() != null) {
            String jumpLink = PrefsHelper.get(PrefKey.jumpLink());
            String url = WindowUrlConfig.ensureWindowType(jumpLink);
            getIntent().putExtra("url", url);
        }
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDefaultPageShown() {
        super.onDefaultPageShown();
        // The prompt appears only when the stored switch is unset or false and the system reports
        // notifications off.
        if (PrefsHelper.get(PrefKey.notificationSwitch()) == null || !PrefsHelper.get(PrefKey.notificationSwitch())) {
            boolean enabled = AppUtils.areNotificationsEnabled(this);
            if (!enabled) {
                new AlertDialogBuilder(this).create()
                        .reset()
                        .setMessage("The application notification permission has not been enabled, do you want to enable it？")
                        .setPositiveButton("set up", this::openNotificationSettings)
                        .setNegativeText("cancel")
                        .setOnDismissListener(MainActivity::markNotificationPromptShown)
                        .show();
            }
        }
    }

}
