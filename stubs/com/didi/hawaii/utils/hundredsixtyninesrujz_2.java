// Stand-in for the map SDK's string helper: the empty-text check.
package com.didi.hawaii.utils;

public final class hundredsixtyninesrujz_2 {
    private hundredsixtyninesrujz_2() {
    }

    /** True for null or "". */
    public static boolean hundredsixtyninesrujz(String text) {
        return text == null || text.isEmpty();
    }
}
