package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

/**
 * Each method logs at a fixed level: logDebug, logInfo, logWarn, logError and logVerbose.
 */
@AnyThread
public interface LogChannel
{
    /**
     * Logs the data at debug level.
     *
     * @param data The data to log.
     */
    void logDebug(@Nullable Object data);

    /**
     * Logs the data at info level.
     *
     * @param data The data to log.
     */
    void logInfo(@Nullable Object data);

    /**
     * Logs the data at warn level.
     *
     * @param data The data to log.
     */
    void logWarn(@Nullable Object data);

    /**
     * Logs the data at error level.
     *
     * @param data The data to log.
     */
    void logError(@Nullable Object data);

    /**
     * Logs the data at verbose level.
     *
     * @param data The data to log.
     */
    void logVerbose(@Nullable Object data);
}
