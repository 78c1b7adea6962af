// Stands in for the tracker's log level names, as LogItem.toString shows them.
package com.kochava.core.log.internal;

import android.util.Log;

import androidx.annotation.NonNull;

final class LogLevels
{
    private static final String[] NAMES = {"VERBOSE", "DEBUG", "INFO", "WARN", "ERROR"};

    private LogLevels()
    {
    }

    /**
     * The level's name, or its first letter when short; a level past VERBOSE to ERROR is NONE.
     */
    @NonNull
    static String nameOf(final int level, final boolean shortName)
    {
        final String name =
                level >= Log.VERBOSE && level <= Log.ERROR ? NAMES[level - Log.VERBOSE] : "NONE";
        return shortName ? name.substring(0, 1) : name;
    }
}
