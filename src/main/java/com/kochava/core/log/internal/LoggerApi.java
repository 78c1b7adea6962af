package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * Collects log entries and hands out channels that write to it.
 */
@AnyThread
public interface LoggerApi
{
    /**
     * Sets what level of logging to catch.
     *
     * @param level The lowest level to catch.
     */
    void setLogLevel(@IntRange(from = 2, to = 7) int level);

    /**
     * Returns the current log catch level.
     *
     * @return The lowest level that is caught.
     */
    @IntRange(from = 2, to = 7)
    int getLogLevel();

    /**
     * Sets the output printer.
     *
     * @param logPrinter A non-null printer instance.
     */
    void setLogPrinter(@NonNull LogPrinter logPrinter);

    /**
     * Prints the collected entries.
     */
    void printEntries();

    /**
     * Resets the current state.
     */
    void reset();

    /**
     * Returns the collected entries.
     *
     * @return A non-null list of entries.
     */
    @NonNull
    List<LogItem> getEntries();

    /**
     * Adds a log entry.
     *
     * @param level        The log level.
     * @param component    The main component name.
     * @param functionArea The functional area.
     * @param details      The data to log.
     */
    void log(@IntRange(from = 2, to = 6) int level,
             @NonNull @Size(max = 13) String component,
             @NonNull String functionArea,
             @Nullable Object details);

    /**
     * Returns an interface for sending log messages.
     *
     * @param component    The main component name. This name is used for all log messages.
     * @param functionArea The functional area.
     * @return A non-null channel instance.
     */
    @NonNull
    @Contract("_, _ -> new")
    LogChannel buildClassLogger(@NonNull @Size(max = 13) String component,
                                @NonNull String functionArea);
}
