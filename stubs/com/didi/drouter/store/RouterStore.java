// Stand-in for the DRouter SDK's router store: dynamic handler and service registrations, loaded hosts.
package com.didi.drouter.store;

import com.didi.drouter.router.IRouterHandler;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RouterStore {

    public static final Map<String, IRouterHandler> HANDLERS = new ConcurrentHashMap<>();
    public static final Map<ServiceKey<?>, Object> SERVICES = new ConcurrentHashMap<>();
    public static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private RouterStore() {
    }

    /** Registers the handler under the key's uri; the handle removes it again. */
    public static IRegister register(RouterKey key, IRouterHandler router) {
        HANDLERS.put(key.uri, router);
        return new IRegister(() -> HANDLERS.remove(key.uri, router));
    }

    /** Registers the value under the service key; the handle removes it again. */
    public static <T> IRegister register(ServiceKey<T> key, T value) {
        SERVICES.put(key, value);
        return new IRegister(() -> SERVICES.remove(key, value));
    }

    /** Marks the router table of the named app (process) as loaded; async is not needed here. */
    public static void checkAndLoad(String app, boolean async) {
        LOADED.add(app);
    }
}
