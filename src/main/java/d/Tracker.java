package d;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {

    public static final String PLATFORM = "android";

    public static void track(String eventId, Map<String, Object> attrs) {
        Omega.trackEvent(eventId, attrs);
    }

    /**
     * Wraps one key/value pair in a new map for the map overload.
     */
    public static void track(String eventId, String key, String value) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(key, value);
        track(eventId, attrs);
    }
}
