package d4;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;
import java.util.Random;

public class BtTracker {
    public static final Random RANDOM = new Random();

    /**
     * Nothing is sent unless the sample toggle allows it; null params sends the bare event.
     */
    public static void trackEvent(String eventId, Map params) {
        if (BtTrackToggle.isTrackEnabled()) {
            if (params == null) {
                Omega.trackEvent(eventId);
            } else {
                Omega.trackEvent(eventId, params);
            }
        }
    }

    // Returns true for about "percent" out of every 100 calls
    public static boolean isSampled(int percent) {
        if (percent >= 100) return true;
        if (percent <= 0) return false;
        // Draws 0..99, so percent 30 is true for draws 0 to 29, about 30 of 100 calls.
        int random = RANDOM.nextInt(100);
        return !(random >= percent);
    }
}
