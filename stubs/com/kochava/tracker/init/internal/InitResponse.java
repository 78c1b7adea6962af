// Stands in for the tracker's init response from its server, kept as its JSON
// (the attribution service is not rebuilt).
package com.kochava.tracker.init.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public final class InitResponse
{
    @NonNull private final JsonObjectApi json;

    private InitResponse(@NonNull final JsonObjectApi json)
    {
        this.json = json;
    }

    @NonNull
    public static InitResponse buildWithJson(@NonNull final JsonObjectApi json)
    {
        return new InitResponse(json);
    }

    @NonNull
    public JsonObjectApi toJson()
    {
        return json;
    }
}
