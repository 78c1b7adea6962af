/*
 * Supplies an event name; EventBuilder.fromNamedEvent reads it through getEventName.
 */
package com.kochava.tracker.events;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface NamedEvent
{
    @NonNull String getEventName();
}
