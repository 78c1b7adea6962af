// Stands in for the tracker's error for a profile that did not finish loading.
package com.kochava.core.profile.internal;

import androidx.annotation.NonNull;

public final class ProfileLoadException
        extends Exception
{
    public ProfileLoadException(@NonNull final String message)
    {
        super(message);
    }
}
