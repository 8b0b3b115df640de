package spi;

/**
 * Looks up the registered implementations of a service (see {@link ServiceLoader}); get() gives
 * the first one.
 */
public final class ServiceLocator {

    public static <S> ServiceLoader<S> getService(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
