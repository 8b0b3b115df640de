package td;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/** The wallet pages' analytics events. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(Context context, String eventId) {
        Omega.trackEvent(eventId);
    }

    @SuppressWarnings("unchecked")
    public static void trackEventWithParams(Context context, String eventId, Map params) {
        Omega.trackEvent(eventId, (Map<String, ?>) params);
    }
}
