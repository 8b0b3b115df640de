package com.peltelin.driver.util;

/** String checks used by the trip-end page. */
public final class StringHelper {

    private StringHelper() {
    }

    /** Null and "" are empty; whitespace is not. */
    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
