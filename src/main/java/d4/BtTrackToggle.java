package d4;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.HashMap;

public class BtTrackToggle {
    /**
     * Shared mutable map with no synchronization; callers on several threads must guard it
     * themselves.
     */
    public static HashMap<String, Long> eventTimes = new HashMap<>();
    public static IToggle trackSampleToggle = Apollo.getToggle("bt_track_event_sample");

    /**
     * Read on every tracking call, so a toggle change applies without restart.
     */
    public static boolean isTrackEnabled() {
        return trackSampleToggle.allow();
    }
}
