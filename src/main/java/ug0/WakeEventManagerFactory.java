package ug0;

import pg0.LogUtil;

public class WakeEventManagerFactory {

    public static final String TAG = "EventManagerFactory";

    public static final String PREFIX_NEW_ENGINE = "wp.new.";
    public static final String KEY_USE_NEW_ENGINE = "use_new_engine";

    /**
     * A null event is treated as old engine.
     */
    public static boolean isNewEngine(String event) {
        return event != null && event.startsWith(PREFIX_NEW_ENGINE);
    }

    public static jg0.EventManager create() {
        LogUtil.i("EventManagerFactoryCreating EventManagerWake (old engine)");
        return new WakeEventManager();
    }

    /**
     * Example: "wp.new.start" becomes "wp.start"; other events return unchanged.
     */
    public static String stripPrefix(String event) {
        if (isNewEngine(event)) {
            return "wp." + event.substring(PREFIX_NEW_ENGINE.length());
        }
        return event;
    }

}
