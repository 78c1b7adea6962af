/*
 * Stand-in for the Facebook SDK (com.facebook.android), a sign-in, sharing and ad service that is
 * not rebuilt here: only the members the app calls.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    /** The ad service counts the app as opened; nothing is sent from here. */
    public static void activateApp(Application application) {
    }
}
