// Stands in for the tracker's store of settings from its server, which is not rebuilt: it holds
// nothing here.
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.core.storage.prefs.internal.PrefsStore;

final class RemoteStore
        extends ProfileStore
{
    RemoteStore(@NonNull final PrefsStore prefs)
    {
        super(prefs);
    }
}
