/*
 * Declares the attribution part of the tracker's persisted profile as paired getters and setters:
 * the attribution result and its JSON, install info and install JSON, install and Huawei referrers
 * with referrer JSON and time, an optional deeplink, a stored payload, and a registered flag.
 * TrackerProfileImpl backs it with an AttributionStore over the shared prefs store and hands the
 * same instance to ProfileStartup on first launch.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.attribution.internal.Attribution;
import com.kochava.tracker.deeplinks.internal.Deeplink;
import com.kochava.tracker.huaweireferrer.internal.HuaweiReferrer;
import com.kochava.tracker.installreferrer.internal.InstallReferrer;
import com.kochava.tracker.install.internal.InstallInfo;
import com.kochava.tracker.payload.internal.Payload;

@SuppressWarnings("unused")
@AnyThread
public interface AttributionState extends ProfileController
{
    void setAttribution(@NonNull Attribution value);

    void setAttributionTime(long value);

    /**
     * Payload, deeplink and both referrers accept null, so their getters may return null.
     * Attribution, install info and the JSON values are non-null both ways.
     */
    void setPayload(@Nullable Payload value);

    @NonNull
    InstallInfo getInstallInfo();

    /**
     * Install info and referrer have only a reader for their sent flag here, while deeplink has
     * both a reader and a writer.
     */
    boolean isInstallInfoSent();

    void setInstallInfo(@NonNull InstallInfo value);

    boolean isReferrerSent();

    long getReferrerTime();

    void setDeeplink(@Nullable Deeplink value);

    boolean isDeeplinkSent();

    void setDeeplinkSent(boolean value);

    void setReferrerJson(@NonNull com.kochava.core.json.internal.JsonObject value);

    void setRegistered(boolean value);

    @Nullable
    Payload getPayload();

    @NonNull
    com.kochava.core.json.internal.JsonObject getAttributionJson();

    void setInstallJson(@NonNull com.kochava.core.json.internal.JsonObject value);

    long getAttributionTime();

    @NonNull
    Attribution getAttribution();

    @Nullable
    Deeplink getDeeplink();

    void setAttributionJson(@NonNull com.kochava.core.json.internal.JsonObject value);

    @Nullable
    InstallReferrer getInstallReferrer();

    void setInstallReferrer(@Nullable InstallReferrer value);

    @NonNull
    com.kochava.core.json.internal.JsonObject getReferrerJson();

    void setHuaweiReferrer(@Nullable HuaweiReferrer value);

    void setReferrerTime(long value);

    @NonNull
    com.kochava.core.json.internal.JsonObject getInstallJson();

    boolean isRegistered();

    @Nullable
    HuaweiReferrer getHuaweiReferrer();
}
