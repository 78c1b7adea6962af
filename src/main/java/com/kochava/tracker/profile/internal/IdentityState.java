/*
 * Declares the identity part of the profile: app and SDK GUIDs, advertising and app-set IDs,
 * limit-ad-tracking and opt-out flags, push token, install and launch times, and the first-launch
 * flag.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
@AnyThread
public interface IdentityState extends ProfileController
{
    void setAppSetId(@Nullable String value);

    void setLimitAdTracking(boolean value);

    void setAdvertisingId(@NonNull String value);

    /**
     * TrackerProfileImpl reads this after flushing the stores to decide whether first-launch
     * startup runs.
     */
    boolean isFirstLaunch();

    @NonNull
    String getAppGuid();

    @NonNull String getSdkGuid();

    void setInstallTime(long value);

    long getInstallTime();

    long getLaunchTime();

    void setAppGuid(@NonNull String value);

    @Nullable
    String getPushToken();

    boolean isOptedOut();

    @Nullable
    String getAdvertisingId();

    void setLaunchTime(long value);

    void setPushToken(@Nullable String value);

    void setFirstLaunch(boolean value);
}
