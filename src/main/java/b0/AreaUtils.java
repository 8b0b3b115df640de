package b0;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

import java.util.List;

/** Whether a point lies in an area of the map given by its outline. */
public final class AreaUtils {

    private AreaUtils() {
    }

    /** Even-odd rule over the outline's edges, in latitude/longitude. */
    public static boolean containsLatLng(Map map, List<LatLng> outline, LatLng point) {
        if (outline == null || outline.size() < 3 || point == null) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            LatLng a = outline.get(i);
            LatLng b = outline.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
