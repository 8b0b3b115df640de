package serviceloader;

/** Shortcut to the registered implementations of a service interface. */
public final class ServiceLoaderHelper {
    private ServiceLoaderHelper() {
    }

    public static <S> Iterable<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
