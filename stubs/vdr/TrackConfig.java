// Stand-in for the VDR SDK's tracking config: per-event sample rates (percent) and the Omega switch, as set.
package vdr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TrackConfig {
    /** Rate of an event that was given none: every event is sent. */
    public static final float DEFAULT_SAMPLE_RATE = 100f;

    private static final Map<String, Float> RATES = new ConcurrentHashMap<>();
    private static volatile boolean omegaEnabled = true;

    private TrackConfig() {
    }

    public static float getSampleRate(String eventId) {
        Float rate = eventId == null ? null : RATES.get(eventId);
        return rate == null ? DEFAULT_SAMPLE_RATE : rate;
    }

    public static void setSampleRate(String eventId, float percent) {
        RATES.put(eventId, percent);
    }

    public static void clear() {
        RATES.clear();
        omegaEnabled = true;
    }

    public static boolean isOmegaEnabled() {
        return omegaEnabled;
    }

    public static void setOmegaEnabled(boolean enabled) {
        omegaEnabled = enabled;
    }
}
