/*
 * Declares the push-notification contract: switching it on or off, storing a token, turning a
 * string-keyed payload into a PushMessage or PushType, and recognising push Intents. buildPush may
 * throw IllegalArgumentException or IllegalStateException.
 */
package com.kochava.tracker.engagement;

import android.content.Intent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.engagement.push.PushMessage;
import com.kochava.tracker.engagement.push.PushType;

import java.util.Map;

@AnyThread
public interface PushReceiver
{
    void setEnabled(boolean isEnabled);

    void saveToken(@NonNull String token);

    @NonNull
    PushMessage buildPush(@NonNull Map<String, String> payload) throws IllegalArgumentException, IllegalStateException;

    @NonNull
    PushType getPushType(@NonNull Map<String, String> payload);

    boolean isPushIntent(@NonNull Intent intent);
}
