// Stands in for the tracker's identity store: IdentityState in the prefs store. The first launch
// is read when the store is flushed and saved as done for the next profile; the SDK guid is made
// then, once per install.
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.storage.prefs.internal.PrefsStore;

import java.util.UUID;

final class IdentityStore
        extends ProfileStore
        implements IdentityState
{
    private final long startTime;
    private boolean firstLaunch;

    IdentityStore(@NonNull final PrefsStore prefs, final long startTime)
    {
        super(prefs);
        this.startTime = startTime;
    }

    @Override
    @WorkerThread
    protected void onFlush()
    {
        firstLaunch = prefs.getBoolean("first_launch", true);
        prefs.setBoolean("first_launch", false);
        if (prefs.getString("sdk_guid", null) == null) {
            prefs.setString("sdk_guid", UUID.randomUUID().toString());
        }
    }

    @Override public void setAppSetId(@Nullable final String value) { prefs.setString("app_set_id", value); }

    @Override public void setLimitAdTracking(final boolean value) { prefs.setBoolean("limit_ad_tracking", value); }

    @Override public void setAdvertisingId(@NonNull final String value) { prefs.setString("advertising_id", value); }

    @Override public boolean isFirstLaunch() { return firstLaunch; }

    @NonNull @Override public String getAppGuid() { return prefs.getString("app_guid", ""); }

    @NonNull @Override public String getSdkGuid() { return prefs.getString("sdk_guid", ""); }

    @Override public void setInstallTime(final long value) { prefs.setLong("install_time", value); }

    @Override public long getInstallTime() { return prefs.getLong("install_time", 0L); }

    /**
     * Until a launch time is saved, it is this profile's start.
     */
    @Override public long getLaunchTime() { return prefs.getLong("launch_time", startTime); }

    @Override public void setAppGuid(@NonNull final String value) { prefs.setString("app_guid", value); }

    @Nullable @Override public String getPushToken() { return prefs.getString("push_token", null); }

    @Override public boolean isOptedOut() { return prefs.getBoolean("opted_out", false); }

    @Nullable @Override public String getAdvertisingId() { return prefs.getString("advertising_id", null); }

    @Override public void setLaunchTime(final long value) { prefs.setLong("launch_time", value); }

    @Override public void setPushToken(@Nullable final String value) { prefs.setString("push_token", value); }

    @Override
    public void setFirstLaunch(final boolean value)
    {
        firstLaunch = value;
        prefs.setBoolean("first_launch", value);
    }
}
