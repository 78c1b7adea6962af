/*
 * Declares the stored consent state and the time it was set. TrackerProfileImpl builds its store
 * with the profile start time.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.privacy.internal.ConsentState;

@SuppressWarnings("unused")
@AnyThread
public interface PrivacyState extends ProfileController
{
    void setConsentState(@NonNull ConsentState value);

    long getConsentTime();

    @NonNull
    ConsentState getConsentState();

    void setConsentTime(long value);
}
