// Stands in for the tracker's text helpers.
package com.kochava.core.util.internal;

import androidx.annotation.Nullable;

public final class TextUtil
{
    private TextUtil()
    {
    }

    public static boolean isNullOrBlank(@Nullable final String text)
    {
        return text == null || text.trim().isEmpty();
    }
}
