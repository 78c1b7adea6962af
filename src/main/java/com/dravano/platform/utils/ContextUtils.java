/*
 * Reports whether a context can still be used for UI work by checking the Activity it is or
 * directly wraps; any other context counts as alive.
 */
package com.dravano.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtils {

    /**
     * The Activity test comes first because an Activity is itself a ContextWrapper. Only one
     * wrapper level is unwrapped, so a wrapper around another wrapper falls through to true.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) (contextWrapper.getBaseContext()));
            }
        }
        return true;
    }
    private static boolean isActivityDestroyed(Activity activity) {
        if (activity == null ) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
 }
