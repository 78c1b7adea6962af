// Stands in for the tracker's time helpers: dates as ISO 8601 text in UTC.
package com.kochava.core.util.internal;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtil
{
    private TimeUtil()
    {
    }

    @NonNull
    public static String formatDate(@NonNull final Date date)
    {
        final SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
