package spi;

/**
 * Looks up every registered implementation of a service (see {@link ServiceLoader}).
 */
public final class ServiceFinder {

    public static <S> ServiceLoader<S> loadAll(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
