package loader;

import spi.ServiceLoader;

/** Makes instances of a registered service (META-INF/services, see {@link ServiceLoader}). */
public final class ServiceManager {

    private ServiceManager() {
    }

    public static <T> Factory<T> getService(Class<T> service) {
        return new Factory<>(service);
    }

    public static final class Factory<T> {
        private final Class<T> service;

        Factory(Class<T> service) {
            this.service = service;
        }

        /** A new instance of the first registered implementation, or null when none is. */
        public T create() {
            return ServiceLoader.load(service).get();
        }
    }
}
