package yw;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry {
    public Map<Class, Object> services = new ConcurrentHashMap<>();
    public static ServiceRegistry instance = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return instance;
    }

    // Caches the first provider found for the given type.
    public <S> S get(Class<S> c) {
        Object service = services.get(c);
        if (service == null) {
            Iterator iterator = s00.ServiceProviders.load(c).iterator();
            if (iterator.hasNext()) {
                service = iterator.next();
                services.put(c, service);
            } else {
                service = null;
            }
        }
        return (S) service;
    }

    /**
     * Loads afresh on every call and bypasses the cache.
     */
    public <S> Iterator<S> iterator(Class<S> c) {
        return s00.ServiceProviders.load(c).iterator();
    }

}
