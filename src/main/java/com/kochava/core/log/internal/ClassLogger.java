/*
 * Binds a fixed component key and scope key to a LoggerApi so callers pick only a level and the
 * data. Each of the five level methods forwards to controller.log with the matching
 * android.util.Log priority and the two stored keys, adding nothing else. Instances come only from
 * build, since the constructor is private, and every field is final once constructed.
 */
package com.kochava.core.log.internal;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ClassLogger
        implements LogChannel
{
    /**
     * Creates an instance.
     *
     * @param controller   A non-null interface to add log details to.
     * @param componentKey The main component key. This key is used for all log messages.
     * @param scopeKey     The scope key.
     * @return A non-null channel instance.
     */
    @NonNull
    @Contract(pure = true, value = "_, _, _ -> new")
    public static LogChannel build(@NonNull final LoggerApi controller,
                                   @NonNull @Size(max = 13) final String componentKey,
                                   @NonNull final String scopeKey)
    {
        // Nothing is checked here; the @Size limit of 13 on componentKey is a lint hint only, so a
        // longer key reaches the controller unchanged.
        return new ClassLogger(controller, componentKey, scopeKey);
    }

    private ClassLogger(@NonNull final LoggerApi controller,
                        @SuppressWarnings("NullableProblems") @NonNull @Size(max = 13) final String componentKey,
                        @SuppressWarnings("NullableProblems") @NonNull final String scopeKey)
    {
        this.controller = controller;
        this.componentKey = componentKey;
        this.scopeKey = scopeKey;
    }

    @Override
    public void logDebug(@Nullable final Object data)
    {
        // The level methods map to Log priorities 2 (verbose), 3 (debug), 4 (info), 5 (warn) and 6
        // (error), all inside the 2 to 6 range LoggerApi.log declares.
        controller.log(Log.DEBUG, componentKey, scopeKey, data);
    }

    @Override
    public void logInfo(@Nullable final Object data)
    {
        controller.log(Log.INFO, componentKey, scopeKey, data);
    }

    @Override
    public void logWarn(@Nullable final Object data)
    {
        controller.log(Log.WARN, componentKey, scopeKey, data);
    }

    @Override
    public void logError(@Nullable final Object data)
    {
        controller.log(Log.ERROR, componentKey, scopeKey, data);
    }

    @Override
    public void logVerbose(@Nullable final Object data)
    {
        controller.log(Log.VERBOSE, componentKey, scopeKey, data);
    }

    /**
     * Passed as the component argument of every log call made through this channel.
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    @Size(max = 13)
    private final String componentKey;

    @SuppressWarnings("NullableProblems")
    @NonNull
    private final String scopeKey;

    @NonNull
    private final LoggerApi controller;
}
