// Stands in for the tracker's key-value store: the app's SharedPreferences under the given name.
package com.kochava.core.storage.prefs.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.task.manager.internal.TaskManager;
import com.kochava.core.util.internal.ObjectUtil;

public final class PrefsStoreImpl
        implements PrefsStore
{
    @NonNull private final SharedPreferences prefs;
    private volatile boolean active = true;

    private PrefsStoreImpl(@NonNull final SharedPreferences prefs)
    {
        this.prefs = prefs;
    }

    @NonNull
    public static PrefsStore build(@NonNull final Context context,
                                   @NonNull final TaskManager taskManager,
                                   @NonNull final String name)
    {
        // The task manager argument is ignored in this stub; each write is a SharedPreferences
        // apply call from the caller's thread, which Android saves to disk in the background.
        return new PrefsStoreImpl(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Nullable
    @Override
    public String getString(@NonNull final String key, @Nullable final String fallback)
    {
        return prefs.getString(key, fallback);
    }

    @Override
    public void setString(@NonNull final String key, @Nullable final String value)
    {
        if (active) {
            prefs.edit().putString(key, value).apply();
        }
    }

    @Override
    public long getLong(@NonNull final String key, final long fallback)
    {
        return prefs.getLong(key, fallback);
    }

    @Override
    public void setLong(@NonNull final String key, final long value)
    {
        if (active) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    @Override
    public int getInt(@NonNull final String key, final int fallback)
    {
        return prefs.getInt(key, fallback);
    }

    @Override
    public void setInt(@NonNull final String key, final int value)
    {
        if (active) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    @Override
    public boolean getBoolean(@NonNull final String key, final boolean fallback)
    {
        return prefs.getBoolean(key, fallback);
    }

    @Override
    public void setBoolean(@NonNull final String key, final boolean value)
    {
        if (active) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    @Nullable
    @Override
    public JsonObject getJsonObject(@NonNull final String key)
    {
        return ObjectUtil.optJsonObject(prefs.getString(key, null));
    }

    @Override
    public void setJsonObject(@NonNull final String key, @Nullable final JsonObjectApi value)
    {
        setString(key, value != null ? value.toString() : null);
    }

    @Override
    public void setActive(final boolean isActive)
    {
        active = isActive;
    }
}
