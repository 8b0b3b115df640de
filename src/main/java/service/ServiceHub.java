package service;

/** Finds the registered implementation of a service interface (META-INF/services, through spi.ServiceLoader). */
public final class ServiceHub {

    private ServiceHub() {
    }

    public static <S> Handle<S> get(Class<S> service) {
        return new Handle<>(service);
    }

    /** The lookup of one service; getService is null when nothing is registered. */
    public static final class Handle<S> {
        private final Class<S> service;

        Handle(Class<S> service) {
            this.service = service;
        }

        public S getService() {
            return spi.ServiceLoader.load(service).get();
        }
    }
}
