// Stands in for the result that the tracker's start hands its listener: what the start found, as
// JSON (device id, first launch, install time).
package com.kochava.tracker.init;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

public final class Init
{
    @NonNull private final JsonObjectApi result = JsonObject.build();

    public Init(@NonNull final String deviceId, final boolean firstLaunch, final long installTime)
    {
        result.setString("device_id", deviceId);
        result.setBoolean("first_launch", firstLaunch);
        result.setDouble("install_time", installTime);
    }

    @NonNull
    public JsonObjectApi toJson()
    {
        return result;
    }
}
