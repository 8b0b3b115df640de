package s00;

/**
 * Gives the implementation registered for a {@code @RemoteService} interface (listed in
 * META-INF/services, see {@link spi.ServiceLoader}); get() on the result is null when none is.
 */
public final class ServiceFactory {

    private ServiceFactory() {
    }

    public static <S> spi.ServiceLoader<S> create(Class<S> service) {
        return spi.ServiceLoader.load(service);
    }
}
