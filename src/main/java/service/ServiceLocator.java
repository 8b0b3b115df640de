package service;

import java.util.Iterator;

/** Finds the registered implementation of a hook (META-INF/services, see spi.ServiceLoader). */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> Entry<T> get(Class<T> type) {
        return new Entry<>(type);
    }

    public static final class Entry<T> {
        private final Class<T> type;

        Entry(Class<T> type) {
            this.type = type;
        }

        /** The first registered implementation, or null if none is registered. */
        public T getHook() {
            Iterator<T> it = spi.ServiceLoader.load(type).iterator();
            return it.hasNext() ? it.next() : null;
        }
    }
}
