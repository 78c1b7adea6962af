// Stands in for the tracker's JSON object: an org.json object behind JsonObjectApi. A value that
// JSON has no form for, such as NaN, is not stored.
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObject
        implements JsonObjectApi
{
    @NonNull private final JSONObject json;

    private JsonObject(@NonNull final JSONObject json)
    {
        this.json = json;
    }

    @NonNull
    public static JsonObject build()
    {
        return new JsonObject(new JSONObject());
    }

    @NonNull
    public static JsonObject build(@NonNull final JSONObject json)
    {
        return new JsonObject(json);
    }

    @Override
    public void setString(@NonNull final String key, @NonNull final String value)
    {
        put(key, value);
    }

    @Override
    public void setDouble(@NonNull final String key, final double value)
    {
        put(key, value);
    }

    @Override
    public void setBoolean(@NonNull final String key, final boolean value)
    {
        put(key, value);
    }

    @Override
    public void setJsonObject(@NonNull final String key, @NonNull final JsonObjectApi value)
    {
        put(key, value.toJSONObject());
    }

    @Override
    public int length()
    {
        return json.length();
    }

    @Override
    public void join(@NonNull final JsonObjectApi other)
    {
        final JSONObject from = other.toJSONObject();
        for (final Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            final String key = keys.next();
            put(key, from.opt(key));
        }
    }

    @NonNull
    @Override
    public JsonObjectApi copy()
    {
        try {
            return new JsonObject(new JSONObject(json.toString()));
        } catch (final JSONException ex) {
            return build();
        }
    }

    @NonNull
    @Override
    public JSONObject toJSONObject()
    {
        return json;
    }

    @NonNull
    @Override
    public String toString()
    {
        return json.toString();
    }

    private void put(@NonNull final String key, @NonNull final Object value)
    {
        try {
            json.put(key, value);
        } catch (final JSONException ex) {
            // NaN and infinite numbers have no JSON form.
        }
    }
}
