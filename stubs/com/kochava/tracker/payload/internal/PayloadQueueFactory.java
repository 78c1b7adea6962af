// Stands in for the tracker's payload queue factory: each queue saves to the prefs store named for
// it.
package com.kochava.tracker.payload.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kochava.core.storage.prefs.internal.PrefsStoreImpl;
import com.kochava.core.task.manager.internal.TaskManager;

public final class PayloadQueueFactory
{
    private PayloadQueueFactory()
    {
    }

    @NonNull
    public static PayloadQueue build(@NonNull final Context context,
                                     @NonNull final TaskManager taskManager,
                                     @NonNull final String name,
                                     final int maxLength)
    {
        return new PayloadQueue(PrefsStoreImpl.build(context, taskManager, name), maxLength);
    }
}
