// Stand-in for the DRouter SDK's router store: dynamic handler and service registrations, loaded hosts.
package com.didi.drouter.store;

import com.didi.drouter.router.hundredsixtynineeurcnd_2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RouterStore {

    public static final Map<String, hundredsixtynineeurcnd_2> HANDLERS = new ConcurrentHashMap<>();
    public static final Map<hundredsixtyninexymaon_2<?>, Object> SERVICES = new ConcurrentHashMap<>();
    public static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private RouterStore() {
    }

    /** Registers the handler under the key's uri; the handle removes it again. */
    public static hundredsixtyninelzbzc_2 hundredsixtyninecnmae(hundredsixtyninepjvdafsd_2 key, hundredsixtynineeurcnd_2 router) {
        HANDLERS.put(key.uri, router);
        return new hundredsixtyninelzbzc_2(() -> HANDLERS.remove(key.uri, router));
    }

    /** Registers the value under the service key; the handle removes it again. */
    public static <T> hundredsixtyninelzbzc_2 hundredsixtyninesrujz(hundredsixtyninexymaon_2<T> key, T value) {
        SERVICES.put(key, value);
        return new hundredsixtyninelzbzc_2(() -> SERVICES.remove(key, value));
    }

    /** Marks the router table of the named app (process) as loaded; async is not needed here. */
    public static void hundredsixtyninepjvdafsd(String app, boolean async) {
        LOADED.add(app);
    }
}
