// Stands in for the tracker's event sender: each event's JSON is queued in the events queue of the
// profile that the tracker's start hands on. Nothing sends the queue over the network here.
package com.kochava.tracker.events;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.LogChannel;
import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.profile.internal.TrackerProfile;

import java.util.Map;

import org.json.JSONObject;

public final class Events
        implements EventSender
{
    @NonNull private static final LogChannel logger = Logger.getInstance().buildClassLogger("Events", "Events");
    private static final Events instance = new Events();

    @Nullable private TrackerProfile profile;

    private Events()
    {
    }

    @NonNull
    public static Events getInstance()
    {
        return instance;
    }

    public synchronized void setProfile(@Nullable final TrackerProfile profile)
    {
        this.profile = profile;
    }

    @Override
    public void send(@NonNull final String eventName)
    {
        sendEvent(EventBuilder.fromName(eventName));
    }

    /**
     * The string is the event's data as JSON text; other text is dropped with the builder's warning.
     */
    @Override
    public void sendString(@NonNull final String eventName, @NonNull final String message)
    {
        final JsonObjectApi data = ObjectUtil.optJsonObject(message);
        sendJson(eventName, data != null ? data.toJSONObject() : new JSONObject());
    }

    @Override
    public void sendBundle(@NonNull final String eventName, @NonNull final Bundle bundle)
    {
        sendEvent(EventBuilder.fromName(eventName).mergeBundle(bundle));
    }

    @Override
    public void sendJson(@NonNull final String eventName, @NonNull final JSONObject jsonObject)
    {
        sendEvent(EventBuilder.fromName(eventName).mergeJson(jsonObject));
    }

    @Override
    public void sendMap(@NonNull final String eventName, @NonNull final Map<String, Object> dataDictionary)
    {
        sendEvent(EventBuilder.fromName(eventName).mergePayloadMap(dataDictionary));
    }

    @Override
    public void sendEvent(@NonNull final EventBuilderApi builtEvent)
    {
        final TrackerProfile started;
        synchronized (this) {
            started = profile;
        }
        if (started == null) {
            logger.logWarn("sendEvent failed, the tracker is not started");
            return;
        }
        try {
            started.getEventsQueue().add(Payload.buildWithJson(JsonObject.build(builtEvent.toJson())));
        } catch (final ProfileLoadException ex) {
            logger.logWarn("sendEvent failed, " + ex.getMessage());
        }
    }
}
