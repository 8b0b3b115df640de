package cm;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Show and click events of the state-detection rows. */
public final class RalbeRaTracker {
    public static final String EVENT_SHOW = "hh_state_detect_item_sw";
    public static final String EVENT_CLICK = "hh_state_detect_item_ck";

    private RalbeRaTracker() {
    }

    public static void trackShow(int source, int type) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("source", source);
        attrs.put("type", type);
        Omega.trackEvent(EVENT_SHOW, attrs);
    }

    public static void trackClick(int source, int type, String buttonText) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("source", source);
        attrs.put("type", type);
        attrs.put("button", buttonText);
        Omega.trackEvent(EVENT_CLICK, attrs);
    }
}
