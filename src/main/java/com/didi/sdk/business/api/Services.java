package com.didi.sdk.business.api;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/** Finds the app's implementation of an interface of this package (META-INF/services), once. */
final class Services {

    private static final Map<Class<?>, Object> FOUND = new ConcurrentHashMap<>();

    private Services() {
    }

    /** The registered implementation, or null when none is registered. */
    @SuppressWarnings("unchecked")
    static <T> T find(Class<T> type) {
        Object found = FOUND.get(type);
        if (found == null) {
            Iterator<T> it = ServiceLoader.load(type, type.getClassLoader()).iterator();
            if (it.hasNext()) {
                found = it.next();
                Object prev = FOUND.putIfAbsent(type, found);
                if (prev != null) {
                    found = prev;
                }
            }
        }
        return (T) found;
    }

    /** Like {@link #find} but fails when nothing is registered. */
    static <T> T require(Class<T> type) {
        T found = find(type);
        if (found == null) {
            throw new IllegalStateException("No implementation registered for " + type.getName());
        }
        return found;
    }
}
