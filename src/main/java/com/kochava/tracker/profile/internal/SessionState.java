/*
 * Declares the session state kept in the profile: session ID, start time, an extras object, a
 * session data array, and first-session, completed, open, active and foreground flags. The same
 * instance goes to ProfileStartup on first launch.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
@AnyThread
public interface SessionState extends ProfileController
{
    void setSessionData(@NonNull com.kochava.core.json.internal.JsonArray value);

    boolean isSessionActive();

    void setFirstSession(boolean value);

    long getSessionStart();

    void setSessionStart(long value);

    /**
     * Unlike the other JSON getters here, this one carries no nullability annotation.
     */
    @SuppressWarnings("SpellCheckingInspection")
    com.kochava.core.json.internal.JsonArray getSessionData();

    void setSessionCompleted(boolean value);

    @NonNull
    com.kochava.core.json.internal.JsonObject getSessionExtras();

    @Nullable
    String getSessionId();

    boolean isForeground();

    boolean isSessionOpen();

    void setSessionId(@Nullable String value);

    void setSessionExtras(@NonNull com.kochava.core.json.internal.JsonObject sessionExtras);
}
