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

    @Override public void setRotationUrlRotated(final boolean value) { a.setBoolean("rotation_url_rotated", value); }

    @Override public boolean isInitialized() { return a.getBoolean("initialized", false); }

    @Override public void setRotationUrlIndex(final int value) { a.setInt("rotation_url_index", value); }

    @Override public void setInitTime(final long value) { a.setLong("init_time", value); }

    @NonNull
    @Override
    public InitResponse getResponse()
    {
        final JsonObject json = a.getJsonObject("init_response");
        return InitResponse.buildWithJson(json != null ? json : JsonObject.build());
    }

    @Override public int getRotationUrlDate() { return a.getInt("rotation_url_date", 0); }

    @Override public int getRotationUrlIndex() { return a.getInt("rotation_url_index", 0); }

    @Override public long getInitTime() { return a.getLong("init_time", 0L); }

    @Override public boolean isRotationUrlRotated() { return a.getBoolean("rotation_url_rotated", false); }

    @Override public void setResponse(@NonNull final InitResponse value) { a.setJsonObject("init_response", value.toJson()); }

    @Override public void setRotationUrlDate(final int value) { a.setInt("rotation_url_date", value); }

    @Override public void setInitDelay(final long value) { a.setLong("init_delay", value); }

    @Override public long getInitDelay() { return a.getLong("init_delay", 0L); }

    @Override public void setInitialized(final boolean value) { a.setBoolean("initialized", value); }
}
