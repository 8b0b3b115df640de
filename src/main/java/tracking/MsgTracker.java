package tracking;

import com.didi.sdk.business.api.BusinessTrackerHub;

import java.util.HashMap;
import java.util.Map;

/** Message events: where a message was handled and its statistics content. */
public final class MsgTracker {

    private MsgTracker() {
    }

    public static void track(String page, String statisticsContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("content", statisticsContent);
        BusinessTrackerHub.getInstance().track("hh_msg_disappear", params);
    }
}
