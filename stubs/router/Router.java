// Stand-in for the DRouter service router: finds the registered implementation of a type by alias.
package router;

import spi.ServiceLoader;

public class Router<T> {

    public final Class<T> type;
    public String alias;

    public Router(Class<T> type) {
        this.type = type;
    }

    public static <T> Router<T> build(Class<T> type) {
        return new Router<>(type);
    }

    public Router<T> alias(String alias) {
        this.alias = alias;
        return this;
    }

    /**
     * A new instance of the first class registered for the type (META-INF/services) with the
     * alias, or null.
     */
    public T getService() {
        return new ServiceLoader<>(type, alias).get();
    }
}
