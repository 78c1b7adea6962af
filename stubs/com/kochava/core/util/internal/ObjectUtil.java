// Stands in for the tracker's object helpers.
package com.kochava.core.util.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonObject;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectUtil
{
    private ObjectUtil()
    {
    }

    @NonNull
    public static String optString(@Nullable final Object value, @NonNull final String fallback)
    {
        return value instanceof String ? (String) value : fallback;
    }

    /**
     * The JSON object that a String holds, else null.
     */
    @Nullable
    public static JsonObject optJsonObject(@Nullable final Object value)
    {
        if (!(value instanceof String)) {
            return null;
        }
        try {
            return JsonObject.build(new JSONObject((String) value));
        } catch (final JSONException ex) {
            return null;
        }
    }

    /**
     * The JSON array that a String holds, else null.
     */
    @Nullable
    public static JsonArray optJsonArray(@Nullable final Object value)
    {
        if (!(value instanceof String)) {
            return null;
        }
        try {
            return JsonArray.build(new JSONArray((String) value));
        } catch (final JSONException ex) {
            return null;
        }
    }

    /**
     * A Map, Bundle or JSONObject as a new JSON object; values with no JSON form are left out.
     * Anything else gives null, or an empty object where null is not allowed.
     */
    @Nullable
    public static JsonObject toJsonObject(@Nullable final Object value, final boolean allowNull)
    {
        final JSONObject json = new JSONObject();
        if (value instanceof Map) {
            for (final Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putOpt(json, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Bundle) {
            final Bundle bundle = (Bundle) value;
            for (final String key : bundle.keySet()) {
                putOpt(json, key, bundle.get(key));
            }
        } else if (value instanceof JSONObject) {
            final JSONObject from = (JSONObject) value;
            for (final Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                final String key = keys.next();
                putOpt(json, key, from.opt(key));
            }
        } else {
            return allowNull ? null : JsonObject.build();
        }
        return JsonObject.build(json);
    }

    private static void putOpt(@NonNull final JSONObject json,
                               @NonNull final String key,
                               @Nullable final Object value)
    {
        try {
            json.putOpt(key, JSONObject.wrap(value));
        } catch (final JSONException ex) {
            // NaN and infinite numbers have no JSON form.
        }
    }
}
