package com.kf.universal.base.singleton;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lazily creates one instance per class through its no-argument constructor, including a private
 * one.
 */
public class SingletonHolder {

    public static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance != null) {
            return (T) instance;
        }

        // Locks on the class object and rechecks the map so two threads cannot both construct the
        // instance.
        synchronized (clazz) {
            instance = instances.get(clazz);
            if (instance == null) {
                try {
                    Constructor<T> constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();
                    instances.put(clazz, instance);
                } catch (Exception ignored) {
                }
            }

            return (T) instance;
        }
    }

    public static void clear() {
        instances.clear();
    }

    public static void remove(Class<?> clazz) {
        instances.remove(clazz);
    }
}
