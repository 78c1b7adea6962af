// Stands in for the tracker's JSON array: an org.json array.
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;

import org.json.JSONArray;

public final class JsonArray
{
    @NonNull private final JSONArray json;

    private JsonArray(@NonNull final JSONArray json)
    {
        this.json = json;
    }

    @NonNull
    public static JsonArray build()
    {
        return new JsonArray(new JSONArray());
    }

    @NonNull
    public static JsonArray build(@NonNull final JSONArray json)
    {
        return new JsonArray(json);
    }

    @NonNull
    @Override
    public String toString()
    {
        return json.toString();
    }
}
