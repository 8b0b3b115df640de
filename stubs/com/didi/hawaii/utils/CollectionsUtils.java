// Stand-in for the map SDK's collection helper: null-safe empty check and size.
package com.didi.hawaii.utils;

import java.util.Collection;

public final class CollectionsUtils {
    private CollectionsUtils() {
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /** Size, 0 for null. */
    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
