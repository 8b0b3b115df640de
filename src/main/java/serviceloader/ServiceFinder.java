package serviceloader;

/**
 * Finds the registered implementations of a serviceannotation.Service interface, through the
 * META-INF/services lists that spi.ServiceLoader reads.
 */
public final class ServiceFinder {

    private ServiceFinder() {
    }

    public static <S> spi.ServiceLoader<S> load(Class<S> service) {
        return spi.ServiceLoader.load(service);
    }

    public static <S> spi.ServiceLoader<S> load(Class<S> service, String alias) {
        return new spi.ServiceLoader<>(service, alias);
    }
}
