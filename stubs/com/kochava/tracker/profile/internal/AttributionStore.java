// Stands in for the tracker's attribution store: AttributionState in the prefs store, each value
// type as its JSON. The sent flags that have no setter here are read as saved, false until
// something saves them.
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.storage.prefs.internal.PrefsStore;
import com.kochava.tracker.attribution.internal.Attribution;
import com.kochava.tracker.deeplinks.internal.Deeplink;
import com.kochava.tracker.huaweireferrer.internal.HuaweiReferrer;
import com.kochava.tracker.install.internal.InstallInfo;
import com.kochava.tracker.installreferrer.internal.InstallReferrer;
import com.kochava.tracker.payload.internal.Payload;

final class AttributionStore
        extends ProfileStore
        implements AttributionState
{
    AttributionStore(@NonNull final PrefsStore prefs)
    {
        super(prefs);
    }

    /**
     * The saved object, or an empty one.
     */
    @NonNull
    private JsonObject json(@NonNull final String key)
    {
        final JsonObject json = prefs.getJsonObject(key);
        return json != null ? json : JsonObject.build();
    }

    @Override public void setAttribution(@NonNull final Attribution value) { prefs.setJsonObject("attribution", value.toJson()); }

    @Override public void setAttributionTime(final long value) { prefs.setLong("attribution_time", value); }

    @Override public void setPayload(@Nullable final Payload value) { prefs.setJsonObject("payload", value != null ? value.toJson() : null); }

    @NonNull @Override public InstallInfo getInstallInfo() { return InstallInfo.buildWithJson(json("install_info")); }

    @Override public boolean isInstallInfoSent() { return prefs.getBoolean("install_info_sent", false); }

    @Override public void setInstallInfo(@NonNull final InstallInfo value) { prefs.setJsonObject("install_info", value.toJson()); }

    @Override public boolean isReferrerSent() { return prefs.getBoolean("referrer_sent", false); }

    @Override public long getReferrerTime() { return prefs.getLong("referrer_time", 0L); }

    @Override public void setDeeplink(@Nullable final Deeplink value) { prefs.setJsonObject("deeplink", value != null ? value.toJson() : null); }

    @Override public boolean isDeeplinkSent() { return prefs.getBoolean("deeplink_sent", false); }

    @Override public void setDeeplinkSent(final boolean value) { prefs.setBoolean("deeplink_sent", value); }

    @Override public void setReferrerJson(@NonNull final JsonObject value) { prefs.setJsonObject("referrer_json", value); }

    @Override public void setRegistered(final boolean value) { prefs.setBoolean("registered", value); }

    @Nullable
    @Override
    public Payload getPayload()
    {
        final JsonObject json = prefs.getJsonObject("payload");
        return json != null ? Payload.buildWithJson(json) : null;
    }

    @NonNull @Override public JsonObject getAttributionJson() { return json("attribution_json"); }

    @Override public void setInstallJson(@NonNull final JsonObject value) { prefs.setJsonObject("install_json", value); }

    @Override public long getAttributionTime() { return prefs.getLong("attribution_time", 0L); }

    @NonNull @Override public Attribution getAttribution() { return Attribution.buildWithJson(json("attribution")); }

    @Nullable
    @Override
    public Deeplink getDeeplink()
    {
        final JsonObject json = prefs.getJsonObject("deeplink");
        return json != null ? Deeplink.buildWithJson(json) : null;
    }

    @Override public void setAttributionJson(@NonNull final JsonObject value) { prefs.setJsonObject("attribution_json", value); }

    @Nullable
    @Override
    public InstallReferrer getInstallReferrer()
    {
        final JsonObject json = prefs.getJsonObject("install_referrer");
        return json != null ? InstallReferrer.buildWithJson(json) : null;
    }

    @Override
    public void setInstallReferrer(@Nullable final InstallReferrer value)
    {
        prefs.setJsonObject("install_referrer", value != null ? value.toJson() : null);
    }

    @NonNull @Override public JsonObject getReferrerJson() { return json("referrer_json"); }

    @Override
    public void setHuaweiReferrer(@Nullable final HuaweiReferrer value)
    {
        prefs.setJsonObject("huawei_referrer", value != null ? value.toJson() : null);
    }

    @Override public void setReferrerTime(final long value) { prefs.setLong("referrer_time", value); }

    @NonNull @Override public JsonObject getInstallJson() { return json("install_json"); }

    @Override public boolean isRegistered() { return prefs.getBoolean("registered", false); }

    @Nullable
    @Override
    public HuaweiReferrer getHuaweiReferrer()
    {
        final JsonObject json = prefs.getJsonObject("huawei_referrer");
        return json != null ? HuaweiReferrer.buildWithJson(json) : null;
    }
}
