// Stands in for the name under which the tracker's classes take a log channel (a_2): logWarn is
// a_2's warn level, c.
package com.kochava.core.log.internal;

import androidx.annotation.Nullable;

public interface LogChannel
{
    void c(@Nullable Object data);

    default void logWarn(@Nullable final Object data)
    {
        c(data);
    }
}
