// Stands in for the tracker's deferred deeplink, kept as its JSON
// (the attribution service is not rebuilt).
package com.kochava.tracker.deeplinks.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public final class Deeplink
{
    @NonNull private final JsonObjectApi json;

    private Deeplink(@NonNull final JsonObjectApi json)
    {
        this.json = json;
    }

    @NonNull
    public static Deeplink buildWithJson(@NonNull final JsonObjectApi json)
    {
        return new Deeplink(json);
    }

    @NonNull
    public JsonObjectApi toJson()
    {
        return json;
    }
}
