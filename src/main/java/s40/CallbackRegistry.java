package s40;

import java.util.concurrent.CopyOnWriteArrayList;

/** The registered InfoCallbacks. */
final class CallbackRegistry {
    private static final CopyOnWriteArrayList<InfoCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    private CallbackRegistry() {
    }

    static void register(InfoCallback callback) {
        if (callback != null && !CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    static void notifyRead(String key, String value) {
        for (InfoCallback cb : CALLBACKS) {
            try {
                cb.onInfoRead(key, value);
            } catch (Throwable t) {
                // one callback's failure doesn't stop the others
            }
        }
    }
}
