package com.kochava.core.log.internal;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import org.jetbrains.annotations.Contract;

/**
 * An immutable log entry. Details are turned into a string once, when the entry is created.
 */
@AnyThread
public final class LogItem
{
    /**
     * Never throws; if formatting fails, the details become "".
     */
    @NonNull
    private static String toDetailsString(@Nullable final Object data)
    {
        try
        {
            // A String that parses as a JSON object, or else as a JSON array, is re-serialized
            // as JSON text. Otherwise it is returned unchanged.
            if (data instanceof String)
            {
                // Even if this is a String instance
                // it could still represent a Json Object.
                final com.kochava.core.json.internal.JsonObjectApi jsonObject = com.kochava.core.util.internal.ObjectUtil.optJsonObject(data);
                if (jsonObject != null)
                {
                    return jsonObject.toString();
                }

                final com.kochava.core.json.internal.JsonArray jsonArray = com.kochava.core.util.internal.ObjectUtil.optJsonArray(data);
                if (jsonArray != null)
                {
                    return jsonArray.toString();
                }

                return (String) data;
            }
            if (data instanceof com.kochava.core.json.internal.JsonObjectApi)
            {
                return data.toString();
            }
            if (data instanceof com.kochava.core.json.internal.JsonArray)
            {
                return data.toString();
            }
            if (data instanceof Throwable)
            {
                return Log.getStackTraceString((Throwable) data);
            }
            // The null check comes after the instanceof tests because instanceof is false for
            // null.
            if (data == null)
            {
                return "null";
            }
            return data.toString();
        }
        catch (final Throwable ex)
        {
            return "";
        }
    }

    /**
     * Creates an instance.
     *
     * @param level         The log level, from {@link Log#VERBOSE} to {@link Log#ERROR}.
     * @param componentName The component name.
     * @param sectionName   The section name.
     * @param label         The label.
     * @param details       Serialized as a string ("null" if null, if Throwable, {@link Log#getStackTraceString(Throwable)}, else its JSON or string form).
     * @return A new instance.
     */
    @NonNull
    @Contract(pure = true, value = "_, _, _, _, _ -> new")
    public static LogItem build(@IntRange(from = 2, to = 6) final int level,
                                @NonNull @Size(max = 10) final String componentName,
                                @NonNull @Size(max = 13) final String sectionName,
                                @NonNull final String label,
                                @Nullable final Object details)
    {
        // Serializing here means later changes to the details object don't alter this entry.
        final String detailsString = LogItem.toDetailsString(details);
        return new LogItem(level,
                           componentName,
                           sectionName,
                           label,
                           detailsString);
    }

    private LogItem(@IntRange(from = 2, to = 6) final int level,
                    @SuppressWarnings("NullableProblems") @NonNull @Size(max = 10) final String component,
                    @SuppressWarnings("NullableProblems") @NonNull @Size(max = 13) final String section,
                    @SuppressWarnings("NullableProblems") @NonNull final String message,
                    @Nullable final String details)
    {
        this.level = level;
        this.component = component;
        this.section = section;
        this.message = message;
        this.details = details;
    }

    /**
     * Prints the entry to the standard logs. An automatic break is inserted at newlines.
     */
    public void print()
    {
        final String tag = component + '/' + section;
        final String text = message + ": " + details;
        // Each line is printed separately with the same level and tag, so "x: a\nb" prints "x: a"
        // and then "b".
        final String[] textArray = text.split("\n");

        for (final String content : textArray)
        {
            Log.println(level, tag, content);
        }
    }

    /**
     * The formatted variant of this log entry.
     *
     * @return A non-null string containing full details.
     */
    @NonNull
    @Override
    public String toString()
    {
        // The level is rendered by LogLevels.nameOf, then component/section, message and details.
        return LogLevels.nameOf(level, false) + '/' + component + '/' + section + ": " + message + ": " + details;
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Size(max = 10)
    public final String component;

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Size(max = 13)
    public final String section;

    @SuppressWarnings("NullableProblems")
    @NonNull
    public final String message;

    @Nullable
    public final String details;

    /**
     * The range 2 to 6 matches Log.VERBOSE through Log.ERROR.
     */
    @IntRange(from = 2, to = 6)
    public final int level;
}
