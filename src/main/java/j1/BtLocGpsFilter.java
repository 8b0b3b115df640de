package j1;

import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.utils.FLPLogger;
import com.didichuxing.omega.sdk.Omega;

import i1.GeoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BtLocGpsFilter {
    /**
     * Longest allowed gap, in milliseconds, between consecutive history fixes on a straight line.
     */
    public static long maxTimeGap = 2000L;
    public static double lineAngleChangedMax = 9;
    public static int FILTER_COUNT_MAX = 0;
    public static double FILTER_SPEED_MAX = 0.0;
    public static double FILTER_HDOP_MAX = 0.0;
    public static double LOC_LINE_COUNT = 3.0;
    public static double FILTER_ANGLE_MAX = 0.0;

    public int filterIndex = 0;

    public BtLocGpsFilter() {
        // Expects at least six values, in order: count, speed, hdop, line angle change, line
        // count, bearing angle. Fewer throws.
        int[] currentParam = ApolloProxy.getInstance().getBtLocFilterParams();
        if (currentParam == null) {
            // Zero turns filtering off entirely; the other limits keep their previous values.
            FILTER_COUNT_MAX = 0;
        } else {
            FILTER_COUNT_MAX = currentParam[0];
            FILTER_SPEED_MAX = currentParam[1];
            FILTER_HDOP_MAX = currentParam[2];
            lineAngleChangedMax = currentParam[3];
            // The limits are static, so each construction overwrites them for every instance.
            LOC_LINE_COUNT = currentParam[4];
            FILTER_ANGLE_MAX = currentParam[5];
        }
        FLPLogger.log("flpsdk_filter_gps_using_bt_loc:FILTER_COUNT_MAX = " + FILTER_COUNT_MAX + " " +
                "FILTER_SPEED_MAX = " + FILTER_SPEED_MAX + " FILTER_HDOP_MAX = " + FILTER_HDOP_MAX + " " +
                "LOC_LINE_ANGLE_CHANGED_MAX = " + lineAngleChangedMax + " LOC_LINE_COUNT = " + LOC_LINE_COUNT + " " +
                "FILTER_ANGLE_MAX = " + FILTER_ANGLE_MAX + " ");
    }

    public static class InstanceHolder {
        public static BtLocGpsFilter instance = new BtLocGpsFilter();

        public static BtLocGpsFilter getInstance() {
            return instance;
        }
    }

    public static BtLocGpsFilter getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean filter(ArrayList<FLPLocation> historyBtLocations, FLPLocation curBtLocation, Location curGpsLocation, double curGpsHDop) {
        if (curBtLocation == null) {
            return false;
        }

        if (!curBtLocation.getProvider().equals("bluetooth-gps")
                && !curBtLocation.getProvider().equals("bluetooth-flp")) {
            return false;
        }

        // Age of the Bluetooth fix; older than 1.3 s is too stale to judge GPS against.
        long timeGap = SystemClock.elapsedRealtime() - curBtLocation.getElapsedRealtime();
        if (timeGap > 1300) {
            FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter timegap = " + timeGap);
            return false;
        }

        // At most FILTER_COUNT_MAX GPS fixes are dropped until reset is called.
        if (FILTER_COUNT_MAX == 0 || filterIndex >= FILTER_COUNT_MAX) {
            FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter " +
                    "mFilterGpsIndex = " + filterIndex);
            return false;
        }

        // With every limit at zero, nothing is ever filtered.
        if (LOC_LINE_COUNT > 0 || FILTER_ANGLE_MAX > 0 || FILTER_SPEED_MAX > 0 || FILTER_HDOP_MAX > 0) {
            if (LOC_LINE_COUNT > 0 && historyBtLocations.size() < LOC_LINE_COUNT) {
                FLPLogger.log("[FilterGpsInUsingBtLocEstimator] :not filter " +
                        " history location count  = " + historyBtLocations.size());
                return false;
            }

            // Checks the last LOC_LINE_COUNT fixes pairwise; with a count of 3 and 10 fixes, i
            // runs 9 and 8. A count of 0 or 1 skips the loop.
            for (int i = historyBtLocations.size() - 1; i > historyBtLocations.size() - LOC_LINE_COUNT; i--) {
                FLPLocation curLocation = historyBtLocations.get(i);
                FLPLocation lastLocation = historyBtLocations.get(i - 1);

                double curBearing = curLocation.getLineDirection();
                double lastBearing = lastLocation.getLineDirection();

                // A negative line direction means no straight line was determined.
                if (curBearing < 0 || lastBearing < 0) {
                    FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter " +
                            "history location not sure line");
                    return false;
                }

                if (lineAngleChangedMax > 0 && GeoUtils.getAngleDiff(curBearing, lastBearing) >
                        lineAngleChangedMax) {
                    FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter " +
                            "history location not line");
                    return false;
                }

                if (curLocation.getElapsedRealtime() - lastLocation.getElapsedRealtime() > maxTimeGap) {
                    FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter " +
                            "history location time not continues");
                    return false;
                }

            }
            double curBtLon = curBtLocation.getLongitude();
            double curBtLat = curBtLocation.getLatitude();

            double angleDiff = -1;
            if (FILTER_ANGLE_MAX > 0) {
                double bearing = GeoUtils.getBearing(curBtLon, curBtLat,
                        curGpsLocation.getLongitude(), curGpsLocation.getLatitude());
                // Direction is checked after the bearing is computed, but before it is used.
                if (curBtLocation.getLineDirection() < 0) {
                    FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter " +
                            "last location line direction <0");
                    return false;
                }

                angleDiff = GeoUtils.getAngleDiff(bearing, curBtLocation.getLineDirection());
                // GPS lying close to the travel line is kept; only fixes far off the line are
                // candidates.
                if (angleDiff < FILTER_ANGLE_MAX) {
                    FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter angleDiff = " + angleDiff);
                    return false;
                }
            }

            // Distance over age gives an implied jump speed: 30 m over 0.5 s is 60 m/s. A zero age
            // divides by zero and gives infinity, which always passes the speed check.
            double validTimeGap = timeGap / 1000.0;
            double speed = GeoUtils.getDistance(curBtLon, curBtLat,
                    curGpsLocation.getLongitude(), curGpsLocation.getLatitude()) / validTimeGap;
            // Slow jumps and good hdop keep the GPS fix; only fast jumps with poor or unknown hdop
            // are filtered.
            if (FILTER_SPEED_MAX > 0 && speed < FILTER_SPEED_MAX) {
                FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter speed = " + speed);
            } else if (FILTER_HDOP_MAX > 0 && curGpsHDop > 0 && curGpsHDop < FILTER_HDOP_MAX) {
                FLPLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter hdop = " + curGpsHDop);
            } else {
                FLPLogger.log("filter gps:" + "gps_lon =" + curGpsLocation.getLongitude()
                        + " gps_lat =" + curGpsLocation.getLatitude() + " " + "speed = " + speed + " index = "
                        + filterIndex + " timeGap = " + timeGap + " angleDiff = " + angleDiff + " hdop = " + curGpsHDop + " ");
                trackFilterEvent(speed, filterIndex, timeGap, angleDiff, curGpsHDop);
                // Counted only for fixes actually filtered, so the cap counts dropped fixes, not
                // calls.
                filterIndex++;
                return true;
            }
        }
        return false;
    }

    public void reset() {
        if (filterIndex == 0) {
            return;
        }
        filterIndex = 0;
    }

    /**
     * Values are sent as strings; angle_diff is -1 when the angle check is off.
     */
    public final void trackFilterEvent(double speed, int filterIndex, long timeGap, double angleDiff, double curGpsHDop) {
        Map<String, Object> params = new HashMap<>();
        params.put("angle_diff", String.valueOf(angleDiff));
        params.put("filter_index", String.valueOf(filterIndex));
        params.put("hdop", String.valueOf(curGpsHDop));
        params.put("speed", String.valueOf(speed));
        params.put("time_gap", String.valueOf(timeGap));
        Omega.trackEvent("tech_locsdk_filter_gps_using_bt_loc", params);
    }
}
