package com.didi.sdk.util;

public final class NumberUtils {
    private NumberUtils() {
    }

    /** Whether the text is one or more ASCII digits only. */
    public static boolean isDigits(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
