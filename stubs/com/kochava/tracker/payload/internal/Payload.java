// Stands in for the tracker's payload: one JSON object it would send.
package com.kochava.tracker.payload.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public final class Payload
{
    @NonNull private final JsonObjectApi json;

    private Payload(@NonNull final JsonObjectApi json)
    {
        this.json = json;
    }

    @NonNull
    public static Payload buildWithJson(@NonNull final JsonObjectApi json)
    {
        return new Payload(json);
    }

    @NonNull
    public JsonObjectApi toJson()
    {
        return json;
    }
}
