package s00;

/** The registered implementations of a service type (META-INF/services). */
public final class ServiceProviders {
    private ServiceProviders() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
