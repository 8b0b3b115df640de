package sharetrack;

import com.didi.sdk.business.api.BusinessTrackerHub;

import java.util.HashMap;
import java.util.Map;

/** Tracks the result of a share: the caller's params plus the platform and the result. */
public final class ShareTracker {
    public static final String EVENT_RESULT = "kf_share_result";

    private ShareTracker() {
    }

    public static void trackResult(String platformName, Map<String, String> params, String result) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            attrs.putAll(params);
        }
        attrs.put("platform", platformName);
        attrs.put("result", result);
        BusinessTrackerHub.getInstance().trackEvent(EVENT_RESULT, attrs);
    }
}
