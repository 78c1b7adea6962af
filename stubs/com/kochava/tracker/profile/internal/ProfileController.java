// Stands in for the name under which the tracker's states take p_2: setActive is a, flush is b0.
package com.kochava.tracker.profile.internal;

import androidx.annotation.WorkerThread;

public interface ProfileController
        extends p_2
{
    default void setActive(final boolean isActive)
    {
        a(isActive);
    }

    @WorkerThread
    default void flush()
    {
        b0();
    }
}
