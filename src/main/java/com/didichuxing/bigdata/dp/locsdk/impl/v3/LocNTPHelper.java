package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/**
 * Satellite time against the phone's clock: each GNSS or fused fix records how far its fix time is
 * from the local time it arrived at, and a network answer without a time gets the local time
 * moved by that offset.
 */
public final class LocNTPHelper {

    private static volatile long offsetMillis;
    private static volatile boolean known;

    private LocNTPHelper() {
    }

    private static void record(long fixTime) {
        if (fixTime > 0) {
            offsetMillis = fixTime - System.currentTimeMillis();
            known = true;
        }
    }

    public static void recordLocation(Location location) {
        if (location != null && android.location.LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            record(location.getTime());
        }
    }

    public static void recordFlpLocation(FLPLocation location) {
        if (location != null) {
            record(location.getTimestamp());
        }
    }

    public static void recordDLocation(DLocation location) {
        if (location != null) {
            record(location.getTime());
        }
    }

    /** The local time corrected by the last known satellite offset. */
    public static long currentTime() {
        return System.currentTimeMillis() + (known ? offsetMillis : 0L);
    }

    /** Gives an answer without a time the corrected local time. */
    public static void correctTime(LocData data) {
        if (data != null && data.timestamp <= 0) {
            data.timestamp = currentTime();
        }
    }
}
