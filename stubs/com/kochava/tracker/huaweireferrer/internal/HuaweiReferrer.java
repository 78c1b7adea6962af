// Stands in for the tracker's Huawei install referrer, kept as its JSON
// (the attribution service is not rebuilt).
package com.kochava.tracker.huaweireferrer.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public final class HuaweiReferrer
{
    @NonNull private final JsonObjectApi json;

    private HuaweiReferrer(@NonNull final JsonObjectApi json)
    {
        this.json = json;
    }

    @NonNull
    public static HuaweiReferrer buildWithJson(@NonNull final JsonObjectApi json)
    {
        return new HuaweiReferrer(json);
    }

    @NonNull
    public JsonObjectApi toJson()
    {
        return json;
    }
}
