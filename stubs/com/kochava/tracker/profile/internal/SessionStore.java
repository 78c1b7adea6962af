// Stands in for the tracker's session store: SessionState in the prefs store. The flags that have
// no setter here are read as saved, false until something saves them.
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.storage.prefs.internal.PrefsStore;
import com.kochava.core.util.internal.ObjectUtil;

final class SessionStore
        extends ProfileStore
        implements SessionState
{
    SessionStore(@NonNull final PrefsStore prefs)
    {
        super(prefs);
    }

    @Override public void setSessionData(@NonNull final JsonArray value) { prefs.setString("session_data", value.toString()); }

    @Override public boolean isSessionActive() { return prefs.getBoolean("session_active", false); }

    @Override public void setFirstSession(final boolean value) { prefs.setBoolean("first_session", value); }

    @Override public long getSessionStart() { return prefs.getLong("session_start", 0L); }

    @Override public void setSessionStart(final long value) { prefs.setLong("session_start", value); }

    @Override
    public JsonArray getSessionData()
    {
        final JsonArray data = ObjectUtil.optJsonArray(prefs.getString("session_data", null));
        return data != null ? data : JsonArray.build();
    }

    @Override public void setSessionCompleted(final boolean value) { prefs.setBoolean("session_completed", value); }

    @NonNull
    @Override
    public JsonObject getSessionExtras()
    {
        final JsonObject extras = prefs.getJsonObject("session_extras");
        return extras != null ? extras : JsonObject.build();
    }

    @Nullable @Override public String getSessionId() { return prefs.getString("session_id", null); }

    @Override public boolean isForeground() { return prefs.getBoolean("foreground", false); }

    @Override public boolean isSessionOpen() { return prefs.getBoolean("session_open", false); }

    @Override public void setSessionId(@Nullable final String value) { prefs.setString("session_id", value); }

    @Override public void setSessionExtras(@NonNull final JsonObject sessionExtras) { prefs.setJsonObject("session_extras", sessionExtras); }
}
