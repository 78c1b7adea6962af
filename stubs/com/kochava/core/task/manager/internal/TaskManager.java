// Stands in for the tracker's task manager: one worker thread that runs the tasks it is given in
// order.
package com.kochava.core.task.manager.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskManager
{
    @NonNull private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        final Thread thread = new Thread(task, "Tracker worker");
        thread.setDaemon(true);
        return thread;
    });

    private TaskManager()
    {
    }

    @NonNull
    public static TaskManager build()
    {
        return new TaskManager();
    }

    public void runOnWorker(@NonNull final Runnable task)
    {
        worker.execute(task);
    }
}
