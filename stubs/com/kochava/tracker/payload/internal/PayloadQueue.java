// Stands in for the tracker's payload queue: payloads saved in order in their own prefs store, at
// most as many as the queue is built for. Nothing sends them here.
package com.kochava.tracker.payload.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.storage.prefs.internal.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadQueue
{
    private static final String KEY = "payloads";

    @NonNull private final PrefsStore store;
    private final int maxLength;

    PayloadQueue(@NonNull final PrefsStore store, final int maxLength)
    {
        this.store = store;
        this.maxLength = maxLength;
    }

    /**
     * Adds the payload at the end; a full queue keeps what it has.
     */
    public synchronized void add(@NonNull final Payload payload)
    {
        final JSONArray items = items();
        if (items.length() < maxLength) {
            items.put(payload.toJson().toJSONObject());
            store.setString(KEY, items.toString());
        }
    }

    public synchronized int length()
    {
        return items().length();
    }

    /**
     * The first payload, or null when the queue is empty.
     */
    @Nullable
    public synchronized Payload get()
    {
        final JSONObject first = items().optJSONObject(0);
        return first != null ? Payload.buildWithJson(JsonObject.build(first)) : null;
    }

    public void setActive(final boolean isActive)
    {
        store.setActive(isActive);
    }

    @NonNull
    private JSONArray items()
    {
        try {
            return new JSONArray(store.getString(KEY, "[]"));
        } catch (final JSONException ex) {
            return new JSONArray();
        }
    }
}
