package nlpfilter;

import com.didi.flp.data_structure.NetLocation;

/**
 * Drops NLP results that can't be used: none, coordinates out of range or at (0,0), no accuracy, or the very same
 * position as the last result let through (a cached answer repeated).
 */
public class NlpLocationFilter {
    private NetLocation lastAccepted;

    public synchronized boolean isIllegal(NetLocation location) {
        if (location == null) {
            return true;
        }
        if (Double.isNaN(location.lat) || Double.isNaN(location.lng)
                || Math.abs(location.lat) > 90 || Math.abs(location.lng) > 180
                || (location.lat == 0 && location.lng == 0) || !(location.accuracy > 0)) {
            return true;
        }
        if (lastAccepted != null && lastAccepted.lat == location.lat && lastAccepted.lng == location.lng) {
            return true;
        }
        lastAccepted = location;
        return false;
    }

    /** Forgets the last result, so the next one is judged on its own. */
    public synchronized void reset() {
        lastAccepted = null;
    }
}
