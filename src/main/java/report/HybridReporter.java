package report;

import com.didi.sdk.business.api.BusinessTrackerHub;

import java.util.HashMap;
import java.util.Map;

/** Reports that an H5 page was loaded (type 0) or preloaded (type 1): its host, path and the page's parameters. */
public final class HybridReporter {

    private HybridReporter() {
    }

    public static void report(int type, String host, String path, Map<String, String> params) {
        Map<String, Object> event = new HashMap<>(params);
        event.put("type", type);
        event.put("host", host);
        event.put("path", path);
        BusinessTrackerHub.getInstance().track("hh_h5_load", event);
    }
}
