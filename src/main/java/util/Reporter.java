package util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Tracks a network-diagnosis result under its task key. */
public final class Reporter {

    private Reporter() {
    }

    public static void report(String key, String result) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("result", result);
        Omega.trackEvent(key, attrs);
    }
}
