/*
 * Reports the device position once through a LocationCallback. Call locate before start, because
 * start calls the callback without a null check. A cached fix is used before waiting for a new
 * one, and failures come back as codes rather than exceptions.
 */
package com.dravano.platform.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.dravano.platform.base.BaseApplication;

/**
 * Finds the device's position once: the last known fix of the network or GPS provider, else the
 * next fix of the first enabled one.
 */
public class LocationHelper {
    private LocationCallback callback;

    public void locate(LocationCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        LocationManager manager = (LocationManager) BaseApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Network is tried before GPS in both loops, and the first non-null last fix is
            // reported at once, however old it is.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    callback.onSuccess(last.getLatitude(), last.getLongitude());
                    return;
                }
            }
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    LocationListener listener = location -> callback.onSuccess(location.getLatitude(), location.getLongitude());
                    // The single update arrives on the main looper, so onSuccess runs later on the
                    // main thread, after start has returned.
                    manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
                    return;
                }
            }
            callback.onFailure("1000", "location is off");
        } catch (SecurityException e) {
            // Without location permission the manager throws SecurityException, reported as code
            // 1001, while code 1000 above means neither provider is enabled.
            callback.onFailure("1001", e.getMessage());
        }
    }

    public interface LocationCallback {
        void onFailure(String code, String message);

        void onSuccess(double latitude, double longitude);
    }
}
