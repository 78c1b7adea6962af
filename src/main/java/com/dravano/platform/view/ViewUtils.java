package com.dravano.platform.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.dravano.platform.base.BaseApplication;

/**
 * Colour, clipboard and string helpers of the page screen.
 */
public class ViewUtils {
    /**
     * The colour of "#RRGGBB", "#AARRGGBB" or a colour name, or null when value is none of them.
     */
    public static Integer parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String getString(int resId) {
        return BaseApplication.getApplication().getString(resId);
    }
}
