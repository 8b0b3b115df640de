package serviceloader;

/** Lookup of the registered implementations of a service interface; get() makes the first. */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
