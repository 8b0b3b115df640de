package spi;

/**
 * Looks up the registered implementations of a service, only those under the given alias when it
 * is not null (see {@link ServiceLoader}).
 */
public final class ServiceProviders {

    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return new ServiceLoader<>(service, alias);
    }
}
