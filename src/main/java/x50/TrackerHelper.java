package x50;

import upgrade.EventTracker;

/**
 * The analytics ids the upgrade check sends.
 */
public final class TrackerHelper {

    private static final TrackerHelper INSTANCE = new TrackerHelper();

    private TrackerHelper() {
    }

    public static TrackerHelper getInstance() {
        return INSTANCE;
    }

    /** The analytics SDK's id of this install; "" when the SDK is not there. */
    public String getOid() {
        String oid = EventTracker.getInstance().getOmegaId();
        return oid == null ? "" : oid;
    }
}
