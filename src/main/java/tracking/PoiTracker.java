package tracking;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;

import java.util.HashMap;
import java.util.Map;

/** Tracking of the recommended pickup markers: shown, and tapped to change the pickup. */
public final class PoiTracker {
    public static final String EVENT_SHOW = "map_recommend_departure_sw";
    public static final String EVENT_CHANGE = "map_recommend_departure_ck";

    private PoiTracker() {
    }

    public static void trackMarkerShow(RpcPoi poi) {
        Omega.trackEvent(EVENT_SHOW, attrs(poi));
    }

    public static void trackMarkerChange(RpcPoi poi) {
        Omega.trackEvent(EVENT_CHANGE, attrs(poi));
    }

    private static Map<String, Object> attrs(RpcPoi poi) {
        Map<String, Object> attrs = new HashMap<>();
        if (poi != null && poi.base_info != null) {
            attrs.put("poi_id", poi.base_info.poi_id);
            attrs.put("name", poi.base_info.displayname);
        }
        return attrs;
    }
}
