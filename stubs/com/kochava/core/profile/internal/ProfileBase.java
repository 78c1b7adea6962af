// Stands in for the tracker's profile base: it builds a profile's stores on the task manager's
// worker and lets readers wait until they are built.
package com.kochava.core.profile.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.task.manager.internal.TaskManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class ProfileBase
        implements Profile
{
    @NonNull protected final Context context;
    @NonNull protected final TaskManager taskManager;
    @NonNull private final CountDownLatch loaded = new CountDownLatch(1);

    protected ProfileBase(@NonNull final Context context, @NonNull final TaskManager taskManager)
    {
        this.context = context;
        this.taskManager = taskManager;
    }

    @Override
    public final void load()
    {
        taskManager.runOnWorker(() -> {
            createStores();
            loaded.countDown();
        });
    }

    /**
     * Returns once the stores are built, or throws when they are not built within the timeout.
     */
    protected final void waitUntilLoaded(final long timeoutMillis) throws ProfileLoadException
    {
        try {
            if (loaded.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (final InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        throw new ProfileLoadException("Profile not loaded within " + timeoutMillis + "ms");
    }

    @WorkerThread
    protected abstract void createStores();

    protected abstract void applyEnabled(boolean isEnabled) throws ProfileLoadException;
}
