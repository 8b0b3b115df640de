// Stand-in for the service framework's registry: the registered implementation (META-INF/services) of a type.
package service;

import spi.ServiceLoader;

public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    /** A handle whose get() gives the first registered implementation, or null. */
    public static <T> Handle<T> getService(Class<T> type) {
        return new Handle<>(type);
    }

    public static final class Handle<T> {
        private final Class<T> type;

        Handle(Class<T> type) {
            this.type = type;
        }

        public T get() {
            return ServiceLoader.load(type).get();
        }
    }
}
