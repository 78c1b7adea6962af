/*
 * Static helpers built on the application Context from BaseApplication. They fetch system services
 * and look up package details, returning fallbacks when a lookup fails. They also find and cache
 * the current process name, open the app's settings screen, and read asset or raw resources as
 * bytes or UTF-8 text. Most helpers catch their own exceptions and return null, an empty string or
 * a default instead of throwing. Anything that calls BaseApplication.getApplication() needs the
 * application to be set first.
 */
package com.dravano.platform.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RawRes;
import androidx.core.app.NotificationManagerCompat;

import com.dravano.platform.base.BaseApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Caches the process name after the first non-empty lookup. It stays null until a lookup
     * succeeds.
     */
    private static String processName = null;

    /**
     * Each service getter casts the result of getSystemService, which is null when the service is
     * not available.
     */
    public static ActivityManager getActivityManager() {
        return (ActivityManager) BaseApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static AlarmManager getAlarmManager() {
        return (AlarmManager) BaseApplication.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Gets the label's resource id from ApplicationInfo. If the label is a literal string rather
     * than a resource, labelRes is 0 and getString throws. The exception is caught and the method
     * returns null.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AudioManager getAudioManager() {
        return (AudioManager) BaseApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Finds this process by matching its pid in the list of running app processes. Only a
     * non-empty result is cached, so a failed lookup is tried again on the next call. Errors are
     * ignored and give null.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            ActivityManager am = AppUtils.getActivityManager();
            if (am != null) {
                int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                if (processInfoList != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcessInfo : processInfoList) {
                        if (appProcessInfo.pid == pid) {
                            processName = appProcessInfo.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        return processName;
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) BaseApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Returns "" when the app has no meta-data or no entry for the field. Any other value goes
     * through String.valueOf, so an integer 123 comes back as "123".
     */
    public static String getMetaData(Context context, String field) {
        String result = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object data = info.metaData == null ? null : info.metaData.get(field);
            if (data != null) {
                result = String.valueOf(data);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) BaseApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Starts from the context's package name and replaces it with the PackageInfo name only when
     * the lookup succeeds. A failure is logged and the first value is kept.
     */
    public static String getPackageName(Context context) {
        String pkgName = context.getPackageName();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo != null) {
                pkgName = pInfo.packageName;
            }
        } catch (Throwable e) {
            DebugLog.error(TAG, "getPackageName error" + e.getMessage());
        }
        return pkgName;
    }

    public static PowerManager getPowerManager() {
        return (PowerManager) BaseApplication.getApplication().getSystemService(Context.POWER_SERVICE);
    }

    public static SensorManager getSensorManager() {
        return (SensorManager) BaseApplication.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) BaseApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Returns 0 if the lookup throws. Otherwise it returns the int versionCode field.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Throwable e) {
            DebugLog.error(TAG, "getVersionCode error" + e.getMessage());
        }
        return versionCode;
    }

    /**
     * "1.0.0" is returned only when the lookup throws. If the package declares no version name,
     * versionName itself can be null and is returned as it is.
     */
    public static String getVersionName(Context context) {
        String version = "1.0.0";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            version = info.versionName;
        } catch (Throwable e) {
            DebugLog.error(TAG, "getVersionName error:" + e.getMessage());
        }
        return version;
    }

    public static Vibrator getVibrator() {
        return (Vibrator) BaseApplication.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static WindowManager getWindowManager() {
        return (WindowManager) BaseApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as the
     * application.
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        localIntent.setData(uri);
        context.startActivity(localIntent);
    }

    /**
     * By default the main process is named after the package. If getProcessName returns null,
     * equals gives false.
     */
    public static boolean isMainProcess() {
        return BaseApplication.getApplication().getPackageName().equals(getProcessName());
    }

    public static boolean areNotificationsEnabled(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     * Returns null on any failure, including a missing asset. The finally block closes the stream
     * on both paths, and it receives null when open itself failed.
     */
    public static byte[] readAssetBytes(String name) {
        InputStream inputStream = null;
        try {
            inputStream = BaseApplication.getApplication().getAssets().open(name);
            return IoUtils.readAvailable(inputStream);
        } catch (Throwable ignore) {
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Decodes the bytes as UTF-8. A null from readAssetBytes is passed through as null.
     */
    public static String readAssetText(String name) {
        byte[] bytes = readAssetBytes(name);
        if (bytes == null) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Works the same way as readAssetBytes, but for a raw resource id.
     */
    public static byte[] readRawBytes(@RawRes int id) {
        InputStream inputStream = null;
        try {
            inputStream = BaseApplication.getApplication().getResources().openRawResource(id);
            return IoUtils.readAvailable(inputStream);
        } catch (Throwable ignore) {
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    public static String readRawText(@RawRes int id) {
        byte[] bytes = readRawBytes(id);
        if (bytes == null) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
