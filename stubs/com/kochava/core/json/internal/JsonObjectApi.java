// Stands in for the tracker's JSON object API (the tracker is not served).
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface JsonObjectApi
{
    void setString(@NonNull String key, @NonNull String value);

    void setDouble(@NonNull String key, double value);

    void setBoolean(@NonNull String key, boolean value);

    void setJsonObject(@NonNull String key, @NonNull JsonObjectApi value);

    int length();

    /**
     * Copies every key of the other object into this one, replacing values under the same key.
     */
    void join(@NonNull JsonObjectApi other);

    @NonNull
    JsonObjectApi copy();

    @NonNull
    JSONObject toJSONObject();
}
