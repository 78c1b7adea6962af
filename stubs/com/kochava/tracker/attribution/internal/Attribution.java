// Stands in for the tracker's attribution result, kept as its JSON
// (the attribution service is not rebuilt).
package com.kochava.tracker.attribution.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public final class Attribution
{
    @NonNull private final JsonObjectApi json;

    private Attribution(@NonNull final JsonObjectApi json)
    {
        this.json = json;
    }

    @NonNull
    public static Attribution buildWithJson(@NonNull final JsonObjectApi json)
    {
        return new Attribution(json);
    }

    @NonNull
    public JsonObjectApi toJson()
    {
        return json;
    }
}
