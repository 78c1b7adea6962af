package com.kochava.tracker.events;

import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONObject;

/**
 * Functions for sending events.
 */
@AnyThread
public interface EventSender
{
    /**
     * Sends an event with the given name.
     *
     * @param eventName The name of the event.
     */
    void send(
            @NonNull String eventName);

    /**
     * Sends an event with the given name and a string attached to it.
     *
     * @param eventName The name of the event.
     * @param message   The string attached to the event.
     */
    void sendString(
            @NonNull String eventName,
            @NonNull String message);

    /**
     * Sends an event with the given name and the Bundle attached to it.
     *
     * @param eventName The name of the event.
     * @param bundle    The data attached to the event.
     */
    void sendBundle(
            @NonNull String eventName,
            @NonNull Bundle bundle);

    /**
     * Sends an event with the given name and the JSONObject attached to it.
     *
     * @param eventName  The name of the event.
     * @param jsonObject The data attached to the event.
     */
    void sendJson(
            @NonNull String eventName,
            @NonNull JSONObject jsonObject);

    /**
     * Sends an event with the given name and the Map attached to it.
     *
     * @param eventName      The name of the event.
     * @param dataDictionary The data attached to the event.
     */
    void sendMap(
            @NonNull String eventName,
            @NonNull Map<String, Object> dataDictionary);

    /**
     * Sends a built event.
     *
     * @param builtEvent A built event object.
     */
    void sendEvent(@NonNull EventBuilderApi builtEvent);
}
