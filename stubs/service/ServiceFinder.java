// Stand-in for the service finder SDK: looks up registered implementations (META-INF/services).
package service;

import spi.ServiceLoader;

public class ServiceFinder {

    public static <T> ServiceLoader<T> byAlias(Class<T> type, String alias) {
        return new ServiceLoader<>(type, alias);
    }

    public static <T> ServiceLoader<T> byType(Class<T> type) {
        return ServiceLoader.load(type);
    }
}
