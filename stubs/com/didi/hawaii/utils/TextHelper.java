// Stand-in for the map SDK's string helper: the empty-text check and int parsing with a default.
package com.didi.hawaii.utils;

public final class TextHelper {
    private TextHelper() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The text as an int; the default when it is null or not a number. */
    public static int parseInt(String text, int defaultValue) {
        try {
            return text == null ? defaultValue : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
