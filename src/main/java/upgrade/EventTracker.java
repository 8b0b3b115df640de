package upgrade;

import reflect.ReflectUtils;

import java.util.Map;

public class EventTracker {

    public Class<?> omegaClass;

    public static EventTracker getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final EventTracker instance = new EventTracker();
    }

    /**
     * Looks up OmegaSDK by name, so this class still loads without that library. If the lookup
     * fails, omegaClass stays null: every track call is skipped and getOmegaId returns "".
     */
    private EventTracker() {
        try {
            //反射获取 OmegaSDK 类
            omegaClass = Class.forName("com.didichuxing.omega.sdk.init.OmegaSDK");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getOmegaId() {
        if (null != omegaClass) {
            // The result is cast to String, so the target method must return a String or null.
            return (String) ReflectUtils.invokeStatic(omegaClass, "getOmegaId", null, null);
        }
        return "";
    }

    public void trackEvent(String eventId) {
        if (null != omegaClass) {
            ReflectUtils.invokeStatic(omegaClass, "trackEvent", new Class<?>[]{String.class}, new Object[]{eventId});
        }
    }

    public void trackEventWithAttrs(String eventId, Map<String, Object> attr) {
        if (null != omegaClass) {
            // Looks up the two-argument trackEvent(String, Map). Changing the parameter types
            // would pick a different overload or none.
            ReflectUtils.invokeStatic(omegaClass, "trackEvent", new Class<?>[]{String.class, Map.class}, new Object[]{eventId, attr});
        }
    }
}
