package navutils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Reports whether the navigation could use the last fix (its provider and "true"/"false"). */
public final class LocationReporter {
    public static final String EVENT = "map_nav_location_effect";

    private LocationReporter() {
    }

    public static void reportLocationEffect(String provider, String effect) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("provider", provider);
        attrs.put("effect", effect);
        Omega.trackEvent(EVENT, attrs);
    }
}
