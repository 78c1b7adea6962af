// Stands in for the tracker's state store base: q_2 under the name its profile uses. A store reads
// and writes its values in its prefs store, so switching the store switches that prefs store.
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.storage.prefs.internal.PrefsStore;

public abstract class ProfileStore
        extends q_2
        implements ProfileController
{
    ProfileStore(@NonNull final PrefsStore prefs)
    {
        super(prefs);
    }

    @Override
    @WorkerThread
    protected void F0()
    {
    }

    @Override
    protected void G0(final boolean value)
    {
        a.setActive(value);
    }
}
