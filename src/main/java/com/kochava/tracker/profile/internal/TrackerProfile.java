/*
 * Extends the core profile with typed access to six state views and six payload queues: events,
 * identity link, session, clicks, updates and push token. Every accessor declares
 * ProfileLoadException because the implementation waits for the profile to load before answering.
 * getRemoteState returns the plain ProfileStore type rather than a named state interface.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.tracker.payload.internal.PayloadQueue;

@SuppressWarnings("unused")
@AnyThread
public interface TrackerProfile extends com.kochava.core.profile.internal.Profile
{
    @NonNull
    PayloadQueue getEventsQueue() throws ProfileLoadException;

    @NonNull
    SessionState getSessionState() throws ProfileLoadException;

    @NonNull
    PayloadQueue getIdentityLinkQueue() throws ProfileLoadException;

    @NonNull
    PayloadQueue getSessionQueue() throws ProfileLoadException;

    @NonNull
    PayloadQueue getClicksQueue() throws ProfileLoadException;

    @NonNull
    PayloadQueue getUpdatesQueue() throws ProfileLoadException;

    @NonNull
    PayloadQueue getTokenQueue() throws ProfileLoadException;

    @NonNull
    PrivacyState getPrivacyState() throws ProfileLoadException;

    @NonNull
    IdentityState getIdentityState() throws ProfileLoadException;

    @NonNull
    InitState getInitState() throws ProfileLoadException;

    @NonNull
    ProfileStore getRemoteState() throws ProfileLoadException;

    @NonNull
    AttributionState getAttributionState() throws ProfileLoadException;
}
