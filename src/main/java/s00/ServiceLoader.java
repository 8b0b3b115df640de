package s00;

/** The registered implementations of a service interface (see spi.ServiceLoader). */
public class ServiceLoader<S> extends spi.ServiceLoader<S> {

    public ServiceLoader(Class<S> service, String alias) {
        super(service, alias);
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }
}
