package pt;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the tracking fields of a push body (JSON; "p_id" is the push id the message gate also
 * uses) and records when a push was shown to the driver.
 */
public final class PushTracker {
    public static final String EVENT_REMIND = "push_remind";

    private PushTracker() {
    }

    /** Tracking fields carried by a push body. */
    public static class TrackInfoPayLoad {
        public String pid;
        public String taskId;
        public String activityId;
    }

    /** One reminder of a push shown to the driver. */
    public static class RemindInfo {
        public String msgId;
        public TrackInfoPayLoad trackInfoPayLoad;
        public String content;
        public int remindType;
    }

    /** Never null; fields stay null when the body is not JSON or lacks them. */
    public static TrackInfoPayLoad parseTrackInfo(String raw) {
        TrackInfoPayLoad payLoad = new TrackInfoPayLoad();
        if (TextUtils.isEmpty(raw)) {
            return payLoad;
        }
        try {
            JSONObject json = new JSONObject(raw);
            payLoad.pid = optText(json, "p_id");
            payLoad.taskId = optText(json, "task_id");
            payLoad.activityId = optText(json, "activity_id");
        } catch (Exception e) {
            // not JSON: no tracking fields
        }
        return payLoad;
    }

    /** The push id of a body, or null when it carries none. */
    public static String getMessageId(String message) {
        return parseTrackInfo(message).pid;
    }

    public static void trackRemind(RemindInfo info) {
        if (info == null) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("msg_id", info.msgId);
        attrs.put("remind_type", info.remindType);
        if (info.trackInfoPayLoad != null) {
            attrs.put("task_id", info.trackInfoPayLoad.taskId);
            attrs.put("activity_id", info.trackInfoPayLoad.activityId);
        }
        Omega.trackEvent(EVENT_REMIND, attrs);
    }

    private static String optText(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }
}
