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
        final JsonObject json = a.getJsonObject(key);
        return json != null ? json : JsonObject.build();
    }

    @Override public void setAttribution(@NonNull final Attribution value) { a.setJsonObject("attribution", value.toJson()); }

    @Override public void setAttributionTime(final long value) { a.setLong("attribution_time", value); }

    @Override public void setPayload(@Nullable final Payload value) { a.setJsonObject("payload", value != null ? value.toJson() : null); }

    @NonNull @Override public InstallInfo getInstallInfo() { return InstallInfo.buildWithJson(json("install_info")); }

    @Override public boolean isInstallInfoSent() { return a.getBoolean("install_info_sent", false); }

    @Override public void setInstallInfo(@NonNull final InstallInfo value) { a.setJsonObject("install_info", value.toJson()); }

    @Override public boolean isReferrerSent() { return a.getBoolean("referrer_sent", false); }

    @Override public long getReferrerTime() { return a.getLong("referrer_time", 0L); }

    @Override public void setDeeplink(@Nullable final Deeplink value) { a.setJsonObject("deeplink", value != null ? value.toJson() : null); }

    @Override public boolean isDeeplinkSent() { return a.getBoolean("deeplink_sent", false); }

    @Override public void setDeeplinkSent(final boolean value) { a.setBoolean("deeplink_sent", value); }

    @Override public void setReferrerJson(@NonNull final JsonObject value) { a.setJsonObject("referrer_json", value); }

    @Override public void setRegistered(final boolean value) { a.setBoolean("registered", value); }

    @Nullable
    @Override
    public Payload getPayload()
    {
        final JsonObject json = a.getJsonObject("payload");
        return json != null ? Payload.buildWithJson(json) : null;
    }

    @NonNull @Override public JsonObject getAttributionJson() { return json("attribution_json"); }

    @Override public void setInstallJson(@NonNull final JsonObject value) { a.setJsonObject("install_json", value); }

    @Override public long getAttributionTime() { return a.getLong("attribution_time", 0L); }

    @NonNull @Override public Attribution getAttribution() { return Attribution.buildWithJson(json("attribution")); }

    @Nullable
    @Override
    public Deeplink getDeeplink()
    {
        final JsonObject json = a.getJsonObject("deeplink");
        return json != null ? Deeplink.buildWithJson(json) : null;
    }

    @Override public void setAttributionJson(@NonNull final JsonObject value) { a.setJsonObject("attribution_json", value); }

    @Nullable
    @Override
    public InstallReferrer getInstallReferrer()
    {
        final JsonObject json = a.getJsonObject("install_referrer");
        return json != null ? InstallReferrer.buildWithJson(json) : null;
    }

    @Override
    public void setInstallReferrer(@Nullable final InstallReferrer value)
    {
        a.setJsonObject("install_referrer", value != null ? value.toJson() : null);
    }

    @NonNull @Override public JsonObject getReferrerJson() { return json("referrer_json"); }

    @Override
    public void setHuaweiReferrer(@Nullable final HuaweiReferrer value)
    {
        a.setJsonObject("huawei_referrer", value != null ? value.toJson() : null);
    }

    @Override public void setReferrerTime(final long value) { a.setLong("referrer_time", value); }

    @NonNull @Override public JsonObject getInstallJson() { return json("install_json"); }

    @Override public boolean isRegistered() { return a.getBoolean("registered", false); }

    @Nullable
    @Override
    public HuaweiReferrer getHuaweiReferrer()
    {
        final JsonObject json = a.getJsonObject("huawei_referrer");
        return json != null ? HuaweiReferrer.buildWithJson(json) : null;
    }
}
