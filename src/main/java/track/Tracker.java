package track;

import java.util.Map;

import upgrade.EventTracker;

/** The upgrade SDK's events, sent through upgrade.EventTracker. */
public class Tracker {

    public static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId) {
        EventTracker.getInstance().trackEvent(eventId);
    }

    public void trackEventWithAttrs(String eventId, Map<String, Object> attrs) {
        EventTracker.getInstance().trackEventWithAttrs(eventId, attrs);
    }
}
