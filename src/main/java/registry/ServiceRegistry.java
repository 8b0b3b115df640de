package registry;

import spi.ServiceLoader;

/** The registered implementation of a service (META-INF/services), looked up by its interface. */
public class ServiceRegistry<S> {

    private final ServiceLoader<S> loader;

    private ServiceRegistry(ServiceLoader<S> loader) {
        this.loader = loader;
    }

    /** The service's registry, or null when no implementation is registered. */
    public static <S> ServiceRegistry<S> lookup(Class<S> service) {
        ServiceLoader<S> loader = ServiceLoader.load(service);
        return loader.classes().isEmpty() ? null : new ServiceRegistry<>(loader);
    }

    /** A new instance of the first registered implementation; null if it can't be made. */
    public S get() {
        return loader.get();
    }
}
