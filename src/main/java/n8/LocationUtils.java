package n8;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/** Location fixes as map points. */
public final class LocationUtils {

    private LocationUtils() {
    }

    /** The fix's point, or null without a fix. */
    public static LatLng toLatLng(DIDILocation location) {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
