package serviceloader;

/**
 * Loads the registered providers of a service (META-INF/services, see spi.ServiceLoader).
 */
public final class ProviderLoader {

    private ProviderLoader() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
