package spiloader;

/** Loads the registered providers of a voice-assistant SPI (META-INF/services, see spi.ServiceLoader). */
public final class ProviderLoader {

    private ProviderLoader() {
    }

    public static <S> Iterable<S> load(Class<S> service) {
        return spi.ServiceLoader.load(service);
    }
}
