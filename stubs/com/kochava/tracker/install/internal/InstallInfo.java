// Stands in for the tracker's install details, kept as its JSON
// (the attribution service is not rebuilt).
package com.kochava.tracker.install.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public final class InstallInfo
{
    @NonNull private final JsonObjectApi json;

    private InstallInfo(@NonNull final JsonObjectApi json)
    {
        this.json = json;
    }

    @NonNull
    public static InstallInfo buildWithJson(@NonNull final JsonObjectApi json)
    {
        return new InstallInfo(json);
    }

    @NonNull
    public JsonObjectApi toJson()
    {
        return json;
    }
}
