package com.didi.sdk.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One instance per class, made on first use with its no-argument constructor. */
public final class SingletonHelper {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private SingletonHelper() {
    }

    public static <T> T getInstance(Class<T> cls) {
        return cls.cast(INSTANCES.computeIfAbsent(cls, c -> {
            try {
                java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't create " + c.getName(), e);
            }
        }));
    }
}
