package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

/**
 * Each method logs at a fixed level: a debug, b info, c warn, d error, e verbose.
 */
@AnyThread
public interface a_2 extends LogChannel
{
    /**
     * Logs the data at debug level.
     *
     * @param data The data to log.
     */
    void a(@Nullable Object data);

    /**
     * Logs the data at info level.
     *
     * @param data The data to log.
     */
    void b(@Nullable Object data);

    /**
     * Logs the data at warn level.
     *
     * @param data The data to log.
     */
    void c(@Nullable Object data);

    /**
     * Logs the data at error level.
     *
     * @param data The data to log.
     */
    void d(@Nullable Object data);

    /**
     * Logs the data at verbose level.
     *
     * @param data The data to log.
     */
    void e(@Nullable Object data);
}
