package support;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Reports the boarding areas shown: their task ids and fence ids. */
public final class FenceReporter {
    public static final String EVENT_FENCE_SHOWN = "map_recommend_fence_shown";

    private FenceReporter() {
    }

    public static void report(String taskUuids, String fenceIds) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("task_uuid", taskUuids);
        attrs.put("fence_id", fenceIds);
        Omega.trackEvent(EVENT_FENCE_SHOWN, attrs);
    }
}
