package util;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness checks for collections, maps and arrays. */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(byte[] a) {
        return a == null || a.length == 0;
    }
}
