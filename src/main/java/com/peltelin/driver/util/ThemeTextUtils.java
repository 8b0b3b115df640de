package com.peltelin.driver.util;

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
}
