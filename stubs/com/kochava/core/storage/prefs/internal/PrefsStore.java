// Stands in for the tracker's key-value store.
package com.kochava.core.storage.prefs.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

public interface PrefsStore
{
    @Nullable
    String getString(@NonNull String key, @Nullable String fallback);

    /**
     * A null value removes the key.
     */
    void setString(@NonNull String key, @Nullable String value);

    long getLong(@NonNull String key, long fallback);

    void setLong(@NonNull String key, long value);

    int getInt(@NonNull String key, int fallback);

    void setInt(@NonNull String key, int value);

    boolean getBoolean(@NonNull String key, boolean fallback);

    void setBoolean(@NonNull String key, boolean value);

    @Nullable
    JsonObject getJsonObject(@NonNull String key);

    /**
     * A null value removes the key.
     */
    void setJsonObject(@NonNull String key, @Nullable JsonObjectApi value);

    /**
     * A store switched off keeps what it has saved and saves nothing more until it is switched on.
     */
    void setActive(boolean isActive);
}
