/*
 * Entry point for sharing. init stores the Application and sets up the Facebook SDK. share hands
 * each request to a new ShareDelegate and relays its results to the caller's callback when that
 * callback is not null. init must run before sharing a remote image, because ShareDelegate builds
 * its download path from the application field.
 */
package com.lib.share_sdk;

import platform.ShareCallback;

import android.app.Activity;
import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.lib.share_sdk.delegate.ShareDelegate;
import com.lib.share_sdk.entity.ShareInfo;

/**
 * 分享管理器 统一给外部调用
 *
 */
public class ShareManager {
    private static final String TAG = "Share";

    /** 单例 */
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }


    public static boolean debug = false;
    /**
     * Stays null until init; ShareDelegate reads it to find the external cache directory.
     */
    public Application application;

    private ShareManager() {

    }

    /**
     * Sets the app id and client token, then initializes the SDK and activates app events. debug
     * is read here, so changing it after init does not reach the SDK.
     */
    private void initFacebook(String appid, String clientToken) {
        FacebookSdk.setApplicationId(appid);
        FacebookSdk.setClientToken(clientToken);
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
        FacebookSdk.setIsDebugEnabled(debug);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    public void init(Application application, String appid, String clientToken) {
        this.application = application;

        initFacebook(appid, clientToken);
    }

    /**
     * 开始分享
     *
     * @param activity {@link Activity}
     * @param info     {@link ShareInfo}
     * @param callback {@link ShareCallback}
     */
    public void share(final Activity activity, ShareInfo info, final ShareCallback callback) {
        new ShareDelegate().share(activity, info, new ShareCallback() {
            @Override
            public void onSuccess(int plat) {
                if (callback != null) {
                    callback.onSuccess(plat);
                }
            }

            @Override
            public void onError(int plat, int errorCode, String errorMsg) {
                if (callback != null) {
                    // The platform's own message is replaced with a fixed text, while plat and
                    // errorCode pass through unchanged.
                    callback.onError(plat, errorCode, "system error");
                }
            }

            @Override
            public void onCancel(int plat) {
                if (callback != null) {
                    callback.onCancel(plat);
                }
            }
        });
    }
}
