// Stands in for the tracker's profile: saved state that loads in the background.
package com.kochava.core.profile.internal;

public interface Profile
{
    /**
     * Starts loading on the profile's worker; readers wait for it to finish.
     */
    void load();
}
