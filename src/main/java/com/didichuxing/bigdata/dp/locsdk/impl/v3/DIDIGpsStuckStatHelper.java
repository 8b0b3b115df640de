package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;

/**
 * Reports a stuck event when two consecutive locations are more than 65 apart.
 */
public class DIDIGpsStuckStatHelper {

    /**
     * 是否打开卡顿统计
     */
    public static final boolean STUCK_STAT_ENABLED = ApolloProxy.getInstance().isGpsStuckStatEnabled();

    /**
     * 如果下次返回的位置跟上次的位置距离超过 stuck distance threshold 则认为卡顿
     */
    public static final int STUCK_DISTANCE_THRESHOLD = 65;

    public DIDILocation lastLocation = null;

    public LocationUpdateInternalListener listener = new LocationUpdateInternalListener() {
        @Override
        public void onLocationUpdate(final DIDILocation location, long timestamp) {
            // Posted so that handleLocation and clearLocation both run on the dispatcher thread
            // and do not race on lastLocation.
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    handleLocation(location);
                }
            });
        }

        @Override
        public void onError(ErrInfo errInfo, long timestamp) {
            // do nothing
        }
    };

    public static class InstanceHolder {
        public static final DIDIGpsStuckStatHelper INSTANCE = new DIDIGpsStuckStatHelper();

        private InstanceHolder() {
        }
    }

    public static DIDIGpsStuckStatHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * This flag is read once at class load. handleLocation also checks Config on each location.
     */
    public void start() {
        if (!STUCK_STAT_ENABLED) {
            return;
        }
        GPSFLPUnifier.getInstance().addListener(listener);
    }

    public void stop() {
        if (!STUCK_STAT_ENABLED) {
            return;
        }
        GPSFLPUnifier.getInstance().removeListener(listener);
        // Clearing runs after any locations already posted, so the next start does not compare
        // against a location from before this stop.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                clearLocation();
            }
        });
    }

    public final void handleLocation(DIDILocation location) {

        if (location == null) {
            return;
        }

        if (!Config.isGpsStuckStatEnabled()) {
            return;
        }

        if (lastLocation != null) {
            double distance = lastLocation.distanceTo(location);
            // The second value reported is the time gap between the two locations. Returned
            // locations are compared in pairs, so each location is judged only against the one
            // just before it.
            if (distance > STUCK_DISTANCE_THRESHOLD) {
                OmegaUtils.reportStuck(distance, location.getTime() - lastLocation.getTime(), lastLocation.getTimestamp(), location.getTimestamp());
            }
        }

        // Saved even after a jump, so the following location is compared with this one and not
        // with the older position.
        lastLocation = location;
    }

    public final void clearLocation() {
        lastLocation = null;
    }

}
