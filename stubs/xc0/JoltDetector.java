// Stand-in for the wanxiang jolt library's detector: alerts once on entering the reach of a warning point of the data (by distance), no road model.
package xc0;

import com.kuaidadi.wanxiang.jolt.bean.BicycleMonitorContext;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

public final class JoltDetector {
    private static final double EARTH_RADIUS = 6371000d;

    private JoltDetector() {
    }

    /** True when the point enters a warning point's reach that the context is not in yet. */
    public static boolean detect(GeoLocation geo, BicycleMonitorContext context, Map<String, List<DrivingWarnData>> data) {
        if (geo == null || context == null || data == null) {
            return false;
        }
        for (List<DrivingWarnData> warns : data.values()) {
            for (DrivingWarnData warn : warns) {
                if (distance(geo.getLatitude(), geo.getLongitude(), warn.latitude, warn.longitude) <= warn.radius) {
                    if (warn == context.currentWarn) {
                        return false;
                    }
                    context.currentWarn = warn;
                    context.lastAlertGeo = geo;
                    context.lastWarnType = warn.warnType;
                    return true;
                }
            }
        }
        context.currentWarn = null;
        return false;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }
}
