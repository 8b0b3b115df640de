package s00;

import spi.ServiceLoader;

/** Finds every registered implementation of a service (META-INF/services, see spi.ServiceLoader). */
public final class ServiceFinder {
    private ServiceFinder() {
    }

    public static <S> ServiceLoader<S> find(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
