// Stands in for the tracker's log controller (LoggerApi), which its classes reach as Logger: it
// keeps the entries its channels send at or above its catch level and prints them when asked.
package com.kochava.tracker.log.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.ClassLogger;
import com.kochava.core.log.internal.LogChannel;
import com.kochava.core.log.internal.LogItem;
import com.kochava.core.log.internal.LogPrinter;
import com.kochava.core.log.internal.LoggerApi;

import java.util.ArrayList;
import java.util.List;

public final class Logger
        implements LoggerApi
{
    /**
     * The component name of every entry; a channel's component becomes the entry's section.
     */
    private static final String NAME = "Tracker";

    private static final Logger instance = new Logger();

    @NonNull private final List<LogItem> entries = new ArrayList<>();
    private int level = Log.INFO;
    @NonNull private LogPrinter printer = LogItem::print;

    private Logger()
    {
    }

    @NonNull
    public static Logger getInstance()
    {
        return instance;
    }

    @Override
    public synchronized void setLogLevel(final int level)
    {
        this.level = level;
    }

    @Override
    public synchronized int getLogLevel()
    {
        return level;
    }

    @Override
    public synchronized void setLogPrinter(@NonNull final LogPrinter logPrinter)
    {
        printer = logPrinter;
    }

    @Override
    public synchronized void printEntries()
    {
        for (final LogItem entry : entries) {
            printer.print(entry);
        }
    }

    @Override
    public synchronized void reset()
    {
        entries.clear();
        level = Log.INFO;
        printer = LogItem::print;
    }

    @NonNull
    @Override
    public synchronized List<LogItem> getEntries()
    {
        return new ArrayList<>(entries);
    }

    @Override
    public synchronized void log(final int level,
                                 @NonNull final String component,
                                 @NonNull final String functionArea,
                                 @Nullable final Object details)
    {
        if (level >= this.level) {
            entries.add(LogItem.build(level, NAME, component, functionArea, details));
        }
    }

    @NonNull
    @Override
    public LogChannel buildClassLogger(@NonNull final String component,
                                       @NonNull final String functionArea)
    {
        return ClassLogger.build(this, component, functionArea);
    }
}
