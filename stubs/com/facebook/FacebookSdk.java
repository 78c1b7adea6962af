/*
 * Stand-in for the Facebook SDK (com.facebook.android), a sign-in, sharing and ad service that is
 * not rebuilt here: only the members the app calls.
 */
package com.facebook;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Each setter here only stores its value, sdkInitialize only keeps the application context, and
 * fullyInitialize does nothing, unlike the Facebook SDK, which starts its initialization there.
 */
public final class FacebookSdk {
    private static String applicationId;
    private static String clientToken;
    private static Context applicationContext;
    private static boolean debugEnabled;
    private static boolean autoInitEnabled;
    private static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    private FacebookSdk() {
    }

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static void setClientToken(String clientToken) {
        FacebookSdk.clientToken = clientToken;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static void fullyInitialize() {
    }
}
