// Stands in for the tracker's first-launch set-up: the install time is this start's, and the first
// session is marked.
package com.kochava.tracker.profile.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

final class ProfileStartup
{
    private ProfileStartup()
    {
    }

    @WorkerThread
    static void onFirstLaunch(@NonNull final Context context,
                              final long startTime,
                              @NonNull final IdentityState identityState,
                              @NonNull final AttributionState attributionState,
                              @NonNull final SessionState sessionState)
    {
        identityState.setInstallTime(startTime);
        sessionState.setFirstSession(true);
    }
}
