package serviceloader;

/**
 * The registered implementations of a service interface, read from META-INF/services (see
 * spi.ServiceLoader): get() makes the first, iteration makes each.
 */
public class ServiceLoader<S> extends spi.ServiceLoader<S> {

    public ServiceLoader(Class<S> service, String alias) {
        super(service, alias);
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return new ServiceLoader<>(service, alias);
    }
}
