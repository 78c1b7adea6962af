// Stands in for the tracker's entry point (an ad attribution service, not rebuilt), with no
// network: its start loads the tracker's profile on a worker, where the device id, first launch and
// install time are kept, hands the profile on to Events and then calls the start listener.
package com.kochava.tracker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.log.internal.LogChannel;
import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.task.manager.internal.TaskManager;
import com.kochava.tracker.events.Events;
import com.kochava.tracker.init.Init;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.profile.internal.IdentityState;
import com.kochava.tracker.profile.internal.TrackerProfile;
import com.kochava.tracker.profile.internal.TrackerProfileImpl;

import java.util.function.Consumer;

public final class Tracker
{
    @NonNull private static final LogChannel logger = Logger.getInstance().buildClassLogger("Tracker", "Start");
    private static final Tracker instance = new Tracker();

    @NonNull private final TaskManager taskManager = TaskManager.build();
    @Nullable private TrackerProfile profile;
    @Nullable private Init result;
    @Nullable private Consumer<Init> listener;

    private Tracker()
    {
    }

    @NonNull
    public static Tracker getInstance()
    {
        return instance;
    }

    /**
     * Starts the tracker. A later call starts it again from what its profile saved.
     */
    public void startWithAppGuid(@NonNull final Context context, @NonNull final String appGuid)
    {
        final TrackerProfile started =
                TrackerProfileImpl.create(context.getApplicationContext(), taskManager, System.currentTimeMillis());
        synchronized (this) {
            profile = started;
            result = null;
        }
        started.load();
        Events.getInstance().setProfile(started);
        taskManager.runOnWorker(() -> complete(started, appGuid));
    }

    /**
     * The device id, once the profile has loaded; empty before a start.
     */
    @NonNull
    public String getDeviceId()
    {
        final TrackerProfile started;
        synchronized (this) {
            started = profile;
        }
        if (started == null) {
            return "";
        }
        try {
            return started.getIdentityState().getSdkGuid();
        } catch (final ProfileLoadException ex) {
            logger.logWarn("getDeviceId failed, " + ex.getMessage());
            return "";
        }
    }

    /**
     * Sets the listener for the start's result; a start that is done calls it at once.
     */
    public void setCompletedInitListener(@NonNull final Consumer<Init> listener)
    {
        final Init done;
        synchronized (this) {
            this.listener = listener;
            done = result;
        }
        if (done != null) {
            listener.accept(done);
        }
    }

    @WorkerThread
    private void complete(@NonNull final TrackerProfile started, @NonNull final String appGuid)
    {
        final Init done;
        try {
            final IdentityState identity = started.getIdentityState();
            identity.setAppGuid(appGuid);
            done = new Init(identity.getSdkGuid(),
                            identity.isFirstLaunch(),
                            identity.getInstallTime());
        } catch (final ProfileLoadException ex) {
            logger.logWarn("start failed, " + ex.getMessage());
            return;
        }
        final Consumer<Init> current;
        synchronized (this) {
            if (profile != started) {
                return;
            }
            result = done;
            current = listener;
        }
        if (current != null) {
            current.accept(done);
        }
    }
}
