// Stand-in for the navigation engine's string helper: null-safe empty check.
package com.didi.hawaii.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
