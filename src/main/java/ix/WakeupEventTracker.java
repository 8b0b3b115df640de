package ix;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics wrapper; event names are the strings sent to Omega, so renaming them splits the
 * reported data.
 */
public class WakeupEventTracker {

    /**
     * The nested holder gives a lazily created single instance without locking.
     */
    public static class Holder {
        public static final WakeupEventTracker INSTANCE = new WakeupEventTracker();

        public static WakeupEventTracker getInstance() {
            return INSTANCE;
        }
    }

    public static final WakeupEventTracker getInstance() {
        return Holder.getInstance();
    }

    public void trackSwInit() {
        Omega.trackEvent("event_sw_init");
    }

    public void trackAsrInit() {
        Omega.trackEvent("event_asr_init");
    }

    public void trackResDownloadSuccess() {
        Omega.trackEvent("speech_wake_up_res_download_success");
    }

    public void trackResUpdateFailed(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        Omega.trackEvent("speech_wake_up_res_update_failed", map);
    }

    public void trackWakeupSuccess() {
        // A new empty map is sent with this event, unlike the other success events that send none.
        Omega.trackEvent("event_wakeup_success", new HashMap());
    }

}
