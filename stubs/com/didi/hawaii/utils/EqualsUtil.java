// Stand-in for the map engine's null-safe equality helper.
package com.didi.hawaii.utils;

public final class EqualsUtil {
    private EqualsUtil() {
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
