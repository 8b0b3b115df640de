package s00;

/** The registered implementations of a service (META-INF/services). */
public final class ProviderLoader {

    private ProviderLoader() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
