package track;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/** The verification procedures' events, tracked through Omega. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, attrs);
    }
}
