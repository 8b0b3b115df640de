package departureutil;

import android.content.res.Resources;

import com.didi.sdk.map.mappoiselect.DepartureDataManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

import ct.MapLevelConfig;
import ct.MapPoiUtils;
import logging.DepartureLogger;
import recommendmarker.Marker;

/** Rules of the recommended departure markers. */
public final class RecommendUtil {
    public static final String TOGGLE_RECOMMEND_MARKER = "map_departure_recommend_marker";

    private RecommendUtil() {
    }

    public static boolean canShowRecommend() {
        return Apollo.getToggle(TOGGLE_RECOMMEND_MARKER).allow();
    }

    public static boolean containsPoi(List<RpcPoi> pois, RpcPoi poi) {
        return MapPoiUtils.containsSameLocation(pois, poi);
    }

    public static boolean hasMarkerForPoi(List<Marker> markers, RpcPoi poi) {
        for (Marker m : markers) {
            if (m != null && MapPoiUtils.isSameLocation(m.getPoi(), poi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * How near (dp) the map centre must be to a recommended point to take it: the adsorb rate for the number
     * of start-info answers so far, as a share of the screen width.
     */
    public static float getNearRate() {
        float widthDp = Resources.getSystem().getDisplayMetrics().widthPixels
                / Resources.getSystem().getDisplayMetrics().density;
        return widthDp * MapLevelConfig.getAdsorbRate(DepartureDataManager.getInstance().getRequestTimes());
    }

    public static void log(String tag, String msg) {
        DepartureLogger.log(tag, msg);
    }
}
