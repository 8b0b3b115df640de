package l0;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import s00.ServiceLoader;

/**
 * Service容器，按接口类型缓存首个加载到的实现
 */
public class ServiceLocator {
    public static ServiceLocator INSTANCE = new ServiceLocator();

    public Map<Class, Object> services = new ConcurrentHashMap<>();

    /**
     * Returns the single shared container; the field is public and not final, so it can be
     * replaced.
     */
    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <S> Iterator<S> iterator(Class<S> cls) {
        return ServiceLoader.load(cls).iterator();
    }

    /**
     * The first implementation found is cached per interface; when none exists null is returned
     * and nothing is cached, so the next call loads again.
     */
    public <S> S getService(Class<S> cls) {
        Object service = services.get(cls);
        if (service == null) {
            Iterator<S> iterator = ServiceLoader.load(cls).iterator();
            if (iterator.hasNext()) {
                service = iterator.next();
                services.put(cls, service);
            }
        }
        return (S)service;
    }
}
