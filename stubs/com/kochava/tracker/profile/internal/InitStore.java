// Stands in for the tracker's init store: InitState in the prefs store.
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.storage.prefs.internal.PrefsStore;
import com.kochava.tracker.init.internal.InitResponse;

final class InitStore
        extends ProfileStore
        implements InitState
{
    InitStore(@NonNull final PrefsStore prefs)
    {
        super(prefs);
    }

    @Override public void setRotationUrlRotated(final boolean value) { prefs.setBoolean("rotation_url_rotated", value); }

    @Override public boolean isInitialized() { return prefs.getBoolean("initialized", false); }

    @Override public void setRotationUrlIndex(final int value) { prefs.setInt("rotation_url_index", value); }

    @Override public void setInitTime(final long value) { prefs.setLong("init_time", value); }

    @NonNull
    @Override
    public InitResponse getResponse()
    {
        final JsonObject json = prefs.getJsonObject("init_response");
        return InitResponse.buildWithJson(json != null ? json : JsonObject.build());
    }

    @Override public int getRotationUrlDate() { return prefs.getInt("rotation_url_date", 0); }

    @Override public int getRotationUrlIndex() { return prefs.getInt("rotation_url_index", 0); }

    @Override public long getInitTime() { return prefs.getLong("init_time", 0L); }

    @Override public boolean isRotationUrlRotated() { return prefs.getBoolean("rotation_url_rotated", false); }

    @Override public void setResponse(@NonNull final InitResponse value) { prefs.setJsonObject("init_response", value.toJson()); }

    @Override public void setRotationUrlDate(final int value) { prefs.setInt("rotation_url_date", value); }

    @Override public void setInitDelay(final long value) { prefs.setLong("init_delay", value); }

    @Override public long getInitDelay() { return prefs.getLong("init_delay", 0L); }

    @Override public void setInitialized(final boolean value) { prefs.setBoolean("initialized", value); }
}
