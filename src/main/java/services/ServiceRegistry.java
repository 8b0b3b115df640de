package services;

/**
 * Lookup of registered service implementations by interface; get() on the result gives the first
 * one registered in META-INF/services (or null).
 */
public final class ServiceRegistry {

    private ServiceRegistry() {}

    public static <S> spi.ServiceRegistry<S> find(Class<S> service) {
        return spi.ServiceRegistry.load(service);
    }
}
