// Stands in for the tracker's Play install referrer, kept as its JSON
// (the attribution service is not rebuilt).
package com.kochava.tracker.installreferrer.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public final class InstallReferrer
{
    @NonNull private final JsonObjectApi json;

    private InstallReferrer(@NonNull final JsonObjectApi json)
    {
        this.json = json;
    }

    @NonNull
    public static InstallReferrer buildWithJson(@NonNull final JsonObjectApi json)
    {
        return new InstallReferrer(json);
    }

    @NonNull
    public JsonObjectApi toJson()
    {
        return json;
    }
}
