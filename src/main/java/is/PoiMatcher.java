package is;

import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** Absorbing a dropped pin to a place the server named. */
public final class PoiMatcher {
    private PoiMatcher() {
    }

    /** The first place of the list standing at the pin (within about a metre), or null. */
    public static RpcPoi findAbsorbPoi(List<RpcPoi> pois, LatLng latLng) {
        if (pois == null || latLng == null) {
            return null;
        }
        for (RpcPoi poi : pois) {
            if (poi != null && poi.base_info != null && GeoUtils.isNear(latLng, new LatLng(poi.base_info.lat, poi.base_info.lng))) {
                return poi;
            }
        }
        return null;
    }
}
