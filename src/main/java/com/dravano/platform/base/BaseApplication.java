package com.dravano.platform.base;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dravano.platform.config.GlobalConfig;

/**
 * Application base: keeps the running application and a main-thread handler for static callers.
 */
public class BaseApplication extends Application {
    private static Application application;
    private static Handler mainHandler;

    /**
     * The AppsFlyer UID, set by the app at start; read back through getAppsFlyerUid.
     */
    public static String appsFlyerUid;

    public static Application getApplication() {
        return application;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static String getAppsFlyerUid() {
        return appsFlyerUid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mainHandler = new Handler(Looper.getMainLooper());
        GlobalConfig.deviceModel = Build.MODEL;
    }
}
