package com.sdk.address.fastframe;

import java.util.Collection;
import java.util.Map;

/** Same checks as {@link util.CollectionUtil}, under the name this package's callers use. */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return util.CollectionUtil.isEmpty(c);
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return util.CollectionUtil.isEmpty(m);
    }

    public static boolean isEmpty(Object[] a) {
        return util.CollectionUtil.isEmpty(a);
    }
}
