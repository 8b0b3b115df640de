package s00;

/**
 * The registered implementations of a service (META-INF/services, see spi.ServiceLoader), each
 * made anew when iterated.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <S> Iterable<S> dataSource(Class<S> service) {
        return spi.ServiceLoader.load(service);
    }
}
