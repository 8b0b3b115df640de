package com.peltelin.driver.util;

import android.content.Context;

/**
 * Text checks for the notification and theme texts.
 */
public final class ThemeTextUtils {

    private ThemeTextUtils() {
    }

    /** Null, empty or only whitespace. */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The string resource's text with a trailing percent sign, e.g. "Downloading %". */
    public static String buildPercentText(Context context, int resId) {
        String text = context.getString(resId);
        return text.endsWith("%") ? text : text + "%";
    }
}
