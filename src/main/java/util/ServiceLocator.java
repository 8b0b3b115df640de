package util;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProviders;

public class ServiceLocator {
    public Map<Class, Object> cache = new ConcurrentHashMap<Class, Object>();

    /**
     * The holder class creates the single instance when getInstance is first called.
     */
    public static class Holder {
        public static ServiceLocator instance = new ServiceLocator();

        public static ServiceLocator getInstance() {
            return instance;
        }
    }

    public static ServiceLocator getInstance() {
        return Holder.getInstance();
    }

    public <T> T get(Class<T> cls) { return get(cls, null); }

    /**
     * Once a class is cached, params is ignored on later calls; with no provider found, null is
     * returned and nothing is cached, so loading is retried next time.
     */
    public <T> T get(Class<T> cls, String params) {
        Object service = cache.get(cls);
        if (null == service) {
            // take the first provider found and cache it
            Iterator iterator = ServiceProviders.load(cls, params).iterator();
            if (iterator.hasNext()) {
                service = iterator.next();
                cache.put(cls, service);
            }
        }
        return (T) service;
    }

    public ServiceLocator() {}
}
