package spi;

/**
 * The registered implementations of a service (see {@link ServiceLoader}): iterate over all of
 * them, or get() the first one.
 */
public class ServiceRegistry<S> extends ServiceLoader<S> {

    public ServiceRegistry(Class<S> service) {
        super(service, null);
    }

    public static <S> ServiceRegistry<S> load(Class<S> service) {
        return new ServiceRegistry<>(service);
    }

    public static <S> ServiceRegistry<S> lookup(Class<S> service) {
        return new ServiceRegistry<>(service);
    }
}
