package departure;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.Map;

/** Tracking of taps on departure points. */
public final class DepartureTracker {
    public static final String EVENT_POI_CLICK = "map_departure_poi_click";
    public static final String EVENT_RECOMMEND_CLICK = "map_departure_recommend_click";

    private DepartureTracker() {
    }

    public static void trackPoiClick(RpcPoi poi, Context context, String phone) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("poi_id", poi == null || poi.base_info == null ? null : poi.base_info.poi_id);
        attrs.put("phone", phone);
        Omega.trackEvent(EVENT_POI_CLICK, attrs);
    }

    public static void trackRecommendClick(boolean recommend, boolean moved, String op, String fenceId, String searchId,
                                           RpcPoiBaseInfo info) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("recommend", recommend);
        attrs.put("moved", moved);
        attrs.put("op", op);
        attrs.put("fence_id", fenceId);
        attrs.put("search_id", searchId);
        attrs.put("poi_id", info == null ? null : info.poi_id);
        Omega.trackEvent(EVENT_RECOMMEND_CLICK, attrs);
    }
}
