package s00;

import java.util.Iterator;

/** The registered implementations of a service (META-INF/services), through the app's spi loader. */
public final class ServiceLoader<S> implements Iterable<S> {

    private final spi.ServiceLoader<S> loader;

    private ServiceLoader(spi.ServiceLoader<S> loader) {
        this.loader = loader;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(spi.ServiceLoader.load(service));
    }

    @Override
    public Iterator<S> iterator() {
        return loader.iterator();
    }
}
