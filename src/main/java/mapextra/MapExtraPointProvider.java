package mapextra;

import android.os.Bundle;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;

/**
 * The map's extra data of a stored point, read from the fix's extras: the satellites used for it
 * and the source the location SDK tagged it with.
 */
public final class MapExtraPointProvider {
    public static final String KEY_SATELLITE_NUM = "EXTRA_KEY_FIX_LOC_SATELLITE_NUM";
    public static final String KEY_GPS_SOURCE = "didi_gps_source";

    private static final MapExtraPointProvider INSTANCE = new MapExtraPointProvider();

    private MapExtraPointProvider() {
    }

    public static MapExtraPointProvider getInstance() {
        return INSTANCE;
    }

    /** Null when there is no fix. */
    public MapTrackExtraPointData buildExtraPoint(MapExtraPointInput input) {
        if (input == null || input.location == null) {
            return null;
        }
        Bundle extras = input.location.getExtras();
        return new MapTrackExtraPointData(extras != null ? extras.getInt(KEY_SATELLITE_NUM, 0) : 0,
                extras != null ? extras.getInt(KEY_GPS_SOURCE, 0) : 0);
    }
}
