// Stands in for the tracker's privacy store: PrivacyState in the prefs store. Until a consent time
// is saved, it is this profile's start.
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.core.storage.prefs.internal.PrefsStore;
import com.kochava.tracker.privacy.internal.ConsentState;

final class PrivacyStore
        extends ProfileStore
        implements PrivacyState
{
    private final long startTime;

    PrivacyStore(@NonNull final PrefsStore prefs, final long startTime)
    {
        super(prefs);
        this.startTime = startTime;
    }

    @Override
    public void setConsentState(@NonNull final ConsentState value)
    {
        prefs.setString("consent_state", value.name());
    }

    @Override public long getConsentTime() { return prefs.getLong("consent_time", startTime); }

    @NonNull
    @Override
    public ConsentState getConsentState()
    {
        return ConsentState.valueOf(prefs.getString("consent_state", ConsentState.NOT_ANSWERED.name()));
    }

    @Override public void setConsentTime(final long value) { prefs.setLong("consent_time", value); }
}
