/*
 * Reports device and locale details: identifiers, country, language, time zone, SIM state and
 * network and location state. It also opens settings screens and URLs through intents. getUniqueId
 * prefers ANDROID_ID and falls back to a random id that is saved in the shared preferences under
 * PrefKey.randomOaid. Because that id is saved, the fallback gives the same value on later calls.
 */
package com.dravano.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.os.ConfigurationCompat;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class DeviceUtils {
    private static final String TAG = "AndroidUtils";


    /**
     * The first call makes a 32-character hex id, which is a 36-character UUID without its 4
     * hyphens, and saves it. Later calls read the saved value. The read and the write are separate
     * steps, so two callers racing here can each make a different id.
     */
    private static String getOrCreateDeviceId() {
        String value = PrefsHelper.get(PrefKey.randomOaid());
        if (!StringUtils.isNotEmpty(value)) {
            value = UUID.randomUUID().toString().replace("-", "");
            PrefsHelper.put(PrefKey.randomOaid().setDefaultValue(value));
        }
        return value;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The SIM's ISO country comes first, then the locale's country, then "". Uppercasing with
     * Locale.US keeps the result the same under locales with special case rules, so "us" becomes
     * "US".
     */
    public static String getCountryCode() {
        String code = AppUtils.getTelephonyManager().getSimCountryIso();
        if (StringUtils.isEmpty(code)) {
            code = getLocale().getCountry();
        }
        if (StringUtils.isEmpty(code)) {
            code = "";
        }
        return code.toUpperCase(Locale.US);
    }

    public static String getTimeZoneId() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone != null ? timeZone.getID() : "";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Falls back to the saved random id only when ANDROID_ID is null or empty.
     */
    public static String getUniqueId(Context context) {
        String deviceId = getAndroidId(context);
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = getOrCreateDeviceId();
        }
        return deviceId;
    }

    /**
     * Returns null on Android Q and later, when the telephony service is missing, or when the call
     * throws, for example a SecurityException when the permission is not granted.
     */
    public static String getImei() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = AppUtils.getTelephonyManager();
            if (telephonyManager == null) {
                return null;
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getOaid() {
        return null;
    }

    /**
     * Takes the first locale of the system configuration, or the JVM default if that lookup
     * throws.
     */
    public static Locale getLocale() {
        Locale locale = null;
        try {
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Reads the system configuration's single locale field directly instead of going through
     * getLocale, so it has no fallback.
     */
    public static String getLanguage() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns null unless the SIM state is READY.
     */
    public static String getSimOperator() {
        if (!isSimReady()) {
            return null;
        }
        return AppUtils.getTelephonyManager().getSimOperator();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        localIntent.setData(uri);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isSimReady() {
        return AppUtils.getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Returns false when the service is missing, when there is no active network, when the network
     * is not connected, or when anything throws.
     */
    public static boolean isNetworkConnected() {
        boolean conn = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
                conn = (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED);
            }
        } catch (Throwable e) {

        }
        return conn;
    }

    /**
     * Returns true when either the GPS or the network location provider is on.
     */
    public static boolean isLocationEnabled(Context context) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGps || isNetwork;

    }

    /**
     * Unlike the settings helpers, this sets no FLAG_ACTIVITY_NEW_TASK, so the context must be an
     * Activity. Starting it from a non-Activity context throws.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.parse(url);
        intent.setData(data);
        context.startActivity(intent);
    }

}
