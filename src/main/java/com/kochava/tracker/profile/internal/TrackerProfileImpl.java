/*
 * Implements the tracker profile on top of ProfileBase. createStores, run on a worker thread,
 * opens one shared prefs store and six named payload queues, wraps the store in six state objects,
 * publishes them all under the instance lock, flushes each state and runs first-launch startup
 * when the identity state says so. Every getter first waits for loading, then reads its field
 * under the same lock, so callers see the published objects. applyEnabled switches the active flag
 * of all thirteen objects together. The fields stay null until createStores publishes them, which
 * is why each accessor waits first.
 */
package com.kochava.tracker.profile.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.storage.prefs.internal.PrefsStore;
import com.kochava.core.storage.prefs.internal.PrefsStoreImpl;
import com.kochava.tracker.payload.internal.PayloadQueue;
import com.kochava.tracker.payload.internal.PayloadQueueFactory;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class TrackerProfileImpl
        extends com.kochava.core.profile.internal.ProfileBase
        implements TrackerProfile
{
    /**
     * Start time passed in at creation; it is given to the identity and privacy stores and to
     * first-launch startup.
     */
    private final long startTime;

    /**
     * Single backing prefs store shared by all six state objects; it is kept as a field so
     * applyEnabled can toggle it too.
     */
    @SuppressWarnings("FieldCanBeLocal") @Nullable private PrefsStore prefsStore;

    /**
     * State views over prefsStore, written once in createStores under the lock.
     */
    @Nullable private IdentityState identityState;
    @Nullable private InitState initState;
    @Nullable private AttributionState attributionState;
    @Nullable private ProfileStore remoteState;
    @Nullable private SessionState sessionState;
    @Nullable private PrivacyState privacyState;

    /**
     * Each queue has its own storage name, separate from the prefs store.
     */
    @Nullable private PayloadQueue eventsQueue;
    @Nullable private PayloadQueue identityLinkQueue;
    @Nullable private PayloadQueue sessionQueue;
    @Nullable private PayloadQueue clicksQueue;
    @Nullable private PayloadQueue updatesQueue;
    @Nullable private PayloadQueue tokenQueue;

    private TrackerProfileImpl(@NonNull final Context context,
                               @NonNull final com.kochava.core.task.manager.internal.TaskManager taskManager,
                               final long startTime)
    {
        super(context, taskManager);
        this.startTime = startTime;
    }

    /**
     * Only entry point, since the constructor is private. It returns a fresh profile whose stores
     * stay null until createStores runs.
     */
    @SuppressWarnings("SameParameterValue")
    @NonNull
    @Contract(pure = true, value = "_, _, _ -> new")
    public static TrackerProfile create(@NonNull final Context context,
                                        @NonNull final com.kochava.core.task.manager.internal.TaskManager taskManager,
                                        final long startTime)
    {
        return new TrackerProfileImpl(context, taskManager, startTime);
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final PayloadQueue getEventsQueue() throws ProfileLoadException
    {
        // Waits for loading with a 5000L limit and may throw ProfileLoadException. The field is
        // then read under the same lock createStores writes under, which makes the published queue
        // visible to this thread. Every getter below follows the same pattern.
        waitUntilLoaded(5000L);
        synchronized (this) {
            return eventsQueue;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final SessionState getSessionState() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return sessionState;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final PayloadQueue getIdentityLinkQueue() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return identityLinkQueue;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final PayloadQueue getSessionQueue() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return sessionQueue;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final PayloadQueue getClicksQueue() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return clicksQueue;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final PayloadQueue getUpdatesQueue() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return updatesQueue;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final PayloadQueue getTokenQueue() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return tokenQueue;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final PrivacyState getPrivacyState() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return privacyState;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final IdentityState getIdentityState() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return identityState;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final InitState getInitState() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return initState;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final ProfileStore getRemoteState() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return remoteState;
        }
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public final AttributionState getAttributionState() throws ProfileLoadException
    {
        waitUntilLoaded(5000L);
        synchronized (this) {
            return attributionState;
        }
    }

    @Override
    @WorkerThread
    protected final void createStores()
    {
        // All six state objects wrap this one named store.
        final PrefsStore _store = PrefsStoreImpl.build(context, taskManager, "com.kochava.tracker.tracker.profile");

        // Each queue gets its own name under the profile prefix and the same 100 argument.
        final PayloadQueue _eventsQueue = PayloadQueueFactory.build(context, taskManager, "com.kochava.tracker.tracker.profile.events_queue", 100);
        final PayloadQueue _updatesQueue = PayloadQueueFactory.build(context, taskManager, "com.kochava.tracker.tracker.profile.updates_queue", 100);
        final PayloadQueue _identityLinkQueue = PayloadQueueFactory.build(context, taskManager, "com.kochava.tracker.tracker.profile.identitylink_queue", 100);
        final PayloadQueue _pushTokenQueue = PayloadQueueFactory.build(context, taskManager, "com.kochava.tracker.tracker.profile.token_queue", 100);
        final PayloadQueue _sessionQueue = PayloadQueueFactory.build(context, taskManager, "com.kochava.tracker.tracker.profile.session_queue", 100);
        final PayloadQueue _clickQueue = PayloadQueueFactory.build(context, taskManager, "com.kochava.tracker.tracker.profile.clicks_queue", 100);

        // Construction happens before the lock is taken; only publishing the references below is
        // done under it.
        final IdentityState _identityState = new IdentityStore(_store, startTime);
        final InitState _initState = new InitStore(_store);
        final AttributionState _attributionState = new AttributionStore(_store);
        final ProfileStore _remoteState = new RemoteStore(_store);
        final SessionState _sessionState = new SessionStore(_store);
        final PrivacyState _privacyState = new PrivacyStore(_store, startTime);

        // Publishing, flushing and the first-launch check happen in one locked block, so a getter
        // on another thread blocks until the whole set is assigned.
        synchronized (this) {
            prefsStore = _store;

            eventsQueue = _eventsQueue;
            updatesQueue = _updatesQueue;
            identityLinkQueue = _identityLinkQueue;
            tokenQueue = _pushTokenQueue;
            sessionQueue = _sessionQueue;
            clicksQueue = _clickQueue;

            identityState = _identityState;
            initState = _initState;
            attributionState = _attributionState;
            remoteState = _remoteState;
            sessionState = _sessionState;
            privacyState = _privacyState;

            // The states are flushed in the order identity, init, attribution, remote, session,
            // privacy, all before the first-launch check reads the identity state.
            identityState.flush();
            initState.flush();
            attributionState.flush();
            remoteState.flush();
            sessionState.flush();
            privacyState.flush();

            // On first launch, ProfileStartup receives the identity, attribution and session
            // states along with the context and startTime, and it runs while the lock is still
            // held.
            if (identityState.isFirstLaunch()) {
                ProfileStartup.onFirstLaunch(context, startTime, identityState, attributionState, sessionState);
            }
        }
    }

    @Override
    protected final void applyEnabled(final boolean isEnabled) throws ProfileLoadException
    {
        // Waits for load first because every field touched below is null until createStores
        // publishes it.
        waitUntilLoaded(5000L);

        synchronized (this) {
            // The six state objects, the shared prefs store and the six queues all get the same
            // flag inside one locked block, so the switch cannot interleave with createStores or
            // the getters.
            identityState.setActive(isEnabled);
            initState.setActive(isEnabled);
            attributionState.setActive(isEnabled);
            remoteState.setActive(isEnabled);
            sessionState.setActive(isEnabled);
            privacyState.setActive(isEnabled);

            prefsStore.setActive(isEnabled);

            eventsQueue.setActive(isEnabled);
            updatesQueue.setActive(isEnabled);
            identityLinkQueue.setActive(isEnabled);
            tokenQueue.setActive(isEnabled);
            sessionQueue.setActive(isEnabled);
            clicksQueue.setActive(isEnabled);
        }
    }
}
