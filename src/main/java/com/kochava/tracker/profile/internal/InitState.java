/*
 * Declares the init part of the profile: the stored init response, the initialized flag, init time
 * and delay, and the rotation URL's index, date and rotated flag.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.init.internal.InitResponse;

@SuppressWarnings("unused")
@AnyThread
public interface InitState extends ProfileController
{
    void setRotationUrlRotated(boolean value);

    boolean isInitialized();

    void setRotationUrlIndex(int value);

    void setInitTime(long value);

    /**
     * Non-null both ways, so callers need no null check on the stored response.
     */
    @NonNull
    InitResponse getResponse();

    int getRotationUrlDate();

    int getRotationUrlIndex();

    long getInitTime();

    boolean isRotationUrlRotated();

    void setResponse(@NonNull InitResponse value);

    void setRotationUrlDate(int value);

    void setInitDelay(long value);

    long getInitDelay();

    void setInitialized(boolean value);
}
