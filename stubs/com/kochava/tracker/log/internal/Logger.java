// Stands in for the tracker's log controller (e_2), which its classes reach as Logger: it keeps
// the entries its channels send at or above its catch level and prints them when asked.
package com.kochava.tracker.log.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.LogChannel;
import com.kochava.core.log.internal.a_2;
import com.kochava.core.log.internal.b_2;
import com.kochava.core.log.internal.c_2;
import com.kochava.core.log.internal.e_2;
import com.kochava.core.log.internal.f_2;

import java.util.ArrayList;
import java.util.List;

public final class Logger
        implements e_2
{
    /**
     * The component name of every entry; a channel's component becomes the entry's section.
     */
    private static final String NAME = "Tracker";

    private static final Logger instance = new Logger();

    @NonNull private final List<b_2> entries = new ArrayList<>();
    private int level = Log.INFO;
    @NonNull private c_2 printer = b_2::c;

    private Logger()
    {
    }

    @NonNull
    public static Logger getInstance()
    {
        return instance;
    }

    /**
     * The tracker's name for f.
     */
    @NonNull
    public LogChannel buildClassLogger(@NonNull final String component,
                                       @NonNull final String functionArea)
    {
        return f(component, functionArea);
    }

    @Override
    public synchronized void g(final int level)
    {
        this.level = level;
    }

    @Override
    public synchronized int e()
    {
        return level;
    }

    @Override
    public synchronized void a(@NonNull final c_2 logPrinter)
    {
        printer = logPrinter;
    }

    @Override
    public synchronized void c()
    {
        for (final b_2 entry : entries) {
            printer.print(entry);
        }
    }

    @Override
    public synchronized void reset()
    {
        entries.clear();
        level = Log.INFO;
        printer = b_2::c;
    }

    @NonNull
    @Override
    public synchronized List<b_2> d()
    {
        return new ArrayList<>(entries);
    }

    @Override
    public synchronized void b(final int level,
                               @NonNull final String component,
                               @NonNull final String functionArea,
                               @Nullable final Object details)
    {
        if (level >= this.level) {
            entries.add(b_2.b(level, NAME, component, functionArea, details));
        }
    }

    @NonNull
    @Override
    public a_2 f(@NonNull final String component, @NonNull final String functionArea)
    {
        return f_2.f(this, component, functionArea);
    }
}
