package ca;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.FixedSizeCache;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawaii.utils.IdEncoder;
import com.didi.hawaii.utils.StringUtil;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.outer.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import keep.KeepApi;
import keep.KeepClass;
import keep.KeepField;
import keep.KeepMethod;
import logging.LogWriter;
import logging.NavigationLogger;
import navstate.NavInfo;
import reporting.ErrorReporter;

/**
 * Global navigation state kept in static fields, so every reader and writer shares one copy per
 * process; the class and its set* methods are kept by name for reflective or external callers.
 */
@KeepClass
@KeepMethod(methodModifiers = 1, methodReg = "set\\w*")
public class NavigationGlobal {

    /**
     * Event names sent to Omega by NavTracker.sendEvent; changing a value renames the event
     * downstream.
     */
    @KeepField
    public static final String MAP_NAV_START = "map_nav_start";

    @KeepField
    public static final String MAP_NAV_ROUTE_REQUEST = "map_nav_route_request";

    @KeepField
    public static final String MAP_NAV_ROUTE_SUCCESS = "map_nav_route_success";

    @KeepField
    public static final String MAP_NAV_ROUTE_FAIL = "map_nav_route_fail";

    @KeepField
    public static final String MAP_NAV_EXIT = "map_nav_exit";

    @KeepField
    public static final String MAP_NAV_SUCCESS = "map_nav_success";

    public static long lastGpsTime;

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static String sessionId = "";

    public static String traceId = "";

    /**
     * Starts at (0, 0) rather than null, so getCarPos never returns null before a position is set.
     */
    public static LatLng carpos = new LatLng(0, 0);

    public static LatLng lastBindPos = new LatLng(0, 0);

    /**
     * Holds at most 20 points; getCachedGpsPoints logs them as "20 gps points".
     */
    public static final FixedSizeCache<GpsPoint> gpsPointCache = new FixedSizeCache<>(20);

    /**
     * Replaced by setDriverTicket, which turns null into "".
     */
    public static String driverTicket = "DRIVER_TICKET_PLACEHOLDER";

    public static String appTag;

    public static String orderId = "";

    public static String extraInfo = "";

    public static boolean gangAoTai;

    public static boolean guideLineOpen = true;

    public static boolean dynamicRouteOpen;

    public static boolean showLaneHovGray = true;

    public static int carindex;

    public static long routeId;

    public static long carBindGpsTime;

    public static long carBindPhoneTime;

    public static int navigationStatus = 0;

    /**
     * Replaced by reference in setOmegaMap, so a null passed there makes getOmegaMap return null.
     */
    public static Map<String, Object> omegaMap = new HashMap<>();

    public static void setDynamicRouteOpen(boolean dynamicRouteOpen) {
        HWLog.log("hw", "NavigationGlobal: setDynamicRouteOpen (" + dynamicRouteOpen + ")");
        NavigationGlobal.dynamicRouteOpen = dynamicRouteOpen;
    }

    public static void setDriverTicket(String driverTicket) {
        HWLog.log("hw", "NavigationGlobal: setDriverTicket ()");

        // Null becomes "" so getDriverTicket never returns null after a set.
        NavigationGlobal.driverTicket = driverTicket == null ? "" : driverTicket;
    }

    public static int getNavigationStatus() {
        return navigationStatus;
    }

    public static void setLogPath(String path) {
        HWLog.log("hw", "NavigationGlobal: setLogPath (" + path + ")");
        LogWriter.setLogPath(path);
    }

    public static boolean isGangAoTai() {
        return gangAoTai;
    }

    public static void setGangAoTai(boolean isGangOrTai) {
        HWLog.log("hw", "NavigationGlobal: setGangAoTai (" + isGangOrTai + ")");
        gangAoTai = isGangOrTai;
    }

    public static boolean isDynamicRouteOpen() {
        return dynamicRouteOpen;
    }

    public static boolean isGuideLineEnabled() {
        return guideLineOpen;
    }

    public static void setGuideLineOpen(boolean guideLineOpen) {
        HWLog.log("hw", "NavigationGlobal: setGuideLineOpen (" + guideLineOpen + ")");
        NavigationGlobal.guideLineOpen = guideLineOpen;
    }

    public static void setSessionId() {
        HWLog.log("hw", "NavigationGlobal: setSessionId ()");
        // Fingerprint + time + random makes each call yield a new id; the hash gives a
        // fixed-length result whatever the fingerprint length.
        String sessionIdSrc = MapUtil.getDDFP()
                + String.valueOf(HWSystem.currentTime())
                + Math.abs(new Random().nextInt());
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(sessionIdSrc.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Hex-encodes the 16-byte MD5 digest as 32 characters: bytes are shifted into 0..255
            // and values below 16 get a leading zero, e.g. byte -1 becomes 255 -> "ff" and 5
            // becomes "05".
            for (int i = 0; i < digest.length; i++) {
                int db = digest[i];
                if (db < 0) {
                    db = db + 256;
                }
                if (db < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(db));
            }
            sessionId = sb.toString().toUpperCase();
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    public static String buildLogUrl(String url) {
        // Returns null, not the input, for a null or empty url.
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        // log_id joins two span ids and span_id is a third, separately generated one, so the two
        // parameters differ.
        String logSessionId = generateSpanId() + generateSpanId();
        Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("caller_id", "android.sdk")
                .appendQueryParameter("span_id", generateSpanId())
                .appendQueryParameter("log_id", logSessionId)
                .build();
        // Logged so a request can be matched to its server log by log_id.
        HWLog.log("log_id", logSessionId);
        return uri.toString();
    }

    public static void setOrderId(String orderId) {
        HWLog.log("hw", "NavigationGlobal: setOrderId (" + orderId + ")");
        NavigationGlobal.orderId = orderId;
    }

    public static String getDriverTicket() {
        return driverTicket;
    }

    public static String getOrderId() {
        return orderId;
    }

    @KeepApi
    public static void setAppTag(String appTag) {
        NavigationGlobal.appTag = appTag;
        LogWriter.setTag(appTag);
    }

    public static Map<String, Object> getOmegaMap() {
        return omegaMap;
    }

    public static boolean isShowLaneHovGray() {
        return showLaneHovGray;
    }

    public static void setShowLaneHovGray(boolean showLaneHovGray) {
        HWLog.log("hw", "NavigationGlobal: setShowLaneHovGray (" + showLaneHovGray + ")");
        NavigationGlobal.showLaneHovGray = showLaneHovGray;
    }

    public static void setNavigationLogger(NavigationLogger navigationLogger) {
        HWLog.log("hw", "NavigationGlobal: setNavigationLogger (" + navigationLogger + ")");
        HWLog.setLogger(navigationLogger);
    }

    public static boolean isGuideLineOpen() {
        return guideLineOpen;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static void addGpsPoint(GpsPoint gpsPoint){
        gpsPointCache.add(gpsPoint);
    }

    /** The position of the last GPS point taken, or null before any. */
    public static LatLng getLastLatLng() {
        java.util.List<GpsPoint> points = gpsPointCache.getAll();
        if (points.isEmpty()) {
            return null;
        }
        GpsPoint last = points.get(points.size() - 1);
        return new LatLng(last.latitude, last.longitude);
    }

    public static LatLng getCarPos() {
        return carpos;
    }

    public static void clearGpsPoints() {
        gpsPointCache.clear();
    }

    /**
     * Always returns "".
     */
    public static String getReservedField() {
        return "";
    }

    public static int getNavVersion() {
        return NavInfo.navVersion;
    }

    public static String getTraceId() {
        return traceId;
    }

    @Deprecated
    public static boolean isArrivedDestination() {
        return NavInfo.boArrivedDestination;
    }

    @Deprecated
    public static void setIsSctx(boolean sctx) {
        HWLog.log("hw", "NavigationGlobal: setIsSctx (" + sctx + ")");
        // ignore now
    }

    public static List<GpsPoint> getCachedGpsPoints() {
        // Builds the log line only; the list returned is the one from the cache.
        List<GpsPoint> pointList = gpsPointCache.getAll();
        StringBuilder sb = new StringBuilder();
        for (GpsPoint point : pointList) {
            sb.append(point.toString()).append(",");
        }
        HWLog.log("navsdk", "20 gps points navsdk cache : " + sb.toString());
        return pointList;
    }

    public static void setTraceId() {
        HWLog.log("hw", "NavigationGlobal: setTraceId ()");
        String ddfp = MapUtil.getDDFP();
        String time = String.valueOf(HWSystem.currentTime());
        int random = Math.abs(new Random().nextInt());
        // Math.abs(Integer.MIN_VALUE) stays negative
        String traceIdSrc = ddfp + time + (random < 0 ? 1 : random);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(traceIdSrc.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                int db = digest[i];
                if (db < 0) {
                    db = db + 256;
                }
                if (db < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(db));
            }
            // Written only on success; on failure traceId keeps its previous value.
            traceId = sb.toString().toUpperCase();
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    public static void setNavVersion(int navVersion) {
        HWLog.log("hw", "NavigationGlobal: setNavVersion (" + navVersion + ")");
        NavInfo.navVersion = navVersion;
    }

    public static void setOmegaMap(Map<String, Object> omegaMap) {
        HWLog.log("hw", "NavigationGlobal: setOmegaMap (" + omegaMap + ")");
        NavigationGlobal.omegaMap = omegaMap;
    }

    public static String getSdkVersion() {
        return "0.1.8";
    }

    public static String getReservedValue() {
        return "";
    }

    public static void setNavigationStatus(int navigationStatus) {
        HWLog.log("hw", "NavigationGlobal: setNavigationStatus (" + navigationStatus + ")");
        NavigationGlobal.navigationStatus = navigationStatus;
    }

    public static int getCarIndex() {
        return carindex;
    }

    // device fingerprint + last 6 digits of the current time + a 6-digit random number
    public static String generateSpanId() {
        String ddfp = MapUtil.getDDFP();
        StringBuilder sb = new StringBuilder(ddfp.length() + 12)
                .append(ddfp);
        String time = Long.toString(HWSystem.currentTime());
        // Assumes the time string has at least 6 digits; substring throws otherwise.
        int length = time.length();
        return IdEncoder.encode(sb.append(time.substring(length - 6, length))
                .append((int)((Math.random() * 9 + 1 ) * 100000)).toString());
    }

    /**
     * Per-trip ids set at nav start and reused by every later event until the next start.
     */
    public static final class NavTracker {
        public static String driverId = "";
        public static String travelId= "";
        public static String orderId = "";
        public static String tripId = "";
        public static String scene = "";
        public static String traceid = "";

        public static void trackNavStartSimple(String driverId, String travelId, String orderId) {
            // Passes a null scene, so the stored scene becomes null.
            trackNavStart(driverId, travelId, orderId, null);
        }

        /**
         * Unlike trackNavStart, this also stores tripId; trackNavStart leaves an earlier tripId in
         * place, and later events still send it.
         */
        public static void trackNavStartWithTrip(String driverId, String travelId, String orderId, String scene, String tripId) {
            NavTracker.driverId = driverId;
            NavTracker.travelId = travelId;
            NavTracker.orderId = orderId;
            NavTracker.tripId = tripId;
            NavTracker.scene = scene;

            // A new traceid is generated before the event so all events of this trip share it.
            generateTraceId();

            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", driverId);
            map.put("travel_id", travelId);
            map.put("order_id", orderId);
            map.put("tripid", tripId);
            map.put("scene", scene);
            map.put("traceid", traceid);
            sendEvent(MAP_NAV_START, map);
        }

        public static void trackNavStart(String driverId, String travelId, String orderId, String scene) {
            NavTracker.driverId = driverId;
            NavTracker.travelId = travelId;
            NavTracker.orderId = orderId;
            NavTracker.scene = scene;

            generateTraceId();

            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", driverId);
            map.put("travel_id", travelId);
            map.put("order_id", orderId);
            map.put("scene", scene);
            map.put("traceid", traceid);
            sendEvent(MAP_NAV_START, map);
        }

        public static void trackNavExit() {
            trackNavExitScene(null);
        }

        public static void trackNavExitScene(String scene) {
            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", driverId);
            map.put("travel_id", travelId);
            map.put("order_id", orderId);
            map.put("tripid", tripId);
            // A passed scene is used for this event only; the stored scene is not changed.
            if (scene != null) {
                map.put("scene", scene);
            } else {
                map.put("scene", NavTracker.scene);
            }
            map.put("traceid", traceid);
            sendEvent(MAP_NAV_EXIT, map);
        }

        public static void trackNavSuccess() {
            trackNavSuccess(null);
        }

        public static void trackNavSuccess(String scene) {
            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", driverId);
            map.put("travel_id", travelId);
            map.put("order_id", orderId);
            map.put("tripid", tripId);
            if (scene != null) {
                map.put("scene", scene);
            } else {
                map.put("scene", NavTracker.scene);
            }
            map.put("traceid", traceid);
            sendEvent(MAP_NAV_SUCCESS, map);
        }

        public static void trackEvent(String eventId) {
            Omega.trackEvent(eventId);
        }

        public static void trackRouteFail(String scene, String error_code, int event_type, String session_seq) {
            // Events of type 20001 are never reported.
            if (20001 == event_type) return;

            // error_code must be non-null here when event_type is 1, or equals throws.
            if (1 == event_type && error_code.equals("31005")) return;

            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", driverId);
            map.put("travel_id", travelId);
            map.put("order_id", orderId);
            map.put("error_code", error_code);
            // Math.abs keeps Integer.MIN_VALUE negative.
            map.put("event_type", String.valueOf(Math.abs(event_type))); // 事件有负数，转成正数
            map.put("session_seq", session_seq);
            if (scene != null) {
                map.put("scene", scene);
            } else {
                map.put("scene", NavTracker.scene);
            }
            map.put("traceid", traceid);
            sendEvent(MAP_NAV_ROUTE_FAIL, map);

            HWLog.log("hw", "trackFirstRouteRequest_Failed:event_type=" + event_type
                    + ", error_code=" + error_code + ", session_seq=" + session_seq);
        }

        public static void trackRouteSuccess(String ret_code, String scene, int event_type, String session_seq) {
            if (20001 == event_type) return;

            Map<String, Object> map = new HashMap<>();
            map.put("ret_code", ret_code);
            map.put("driver_id", driverId);
            map.put("travel_id", travelId);
            map.put("order_id", orderId);
            map.put("event_type", String.valueOf(Math.abs(event_type))); // 事件有负数，转成正数
            map.put("session_seq", session_seq);
            if (scene != null) {
                map.put("scene", scene);
            } else {
                map.put("scene", NavTracker.scene);
            }
            map.put("traceid", traceid);
            sendEvent(MAP_NAV_ROUTE_SUCCESS, map);

            HWLog.log("hw", "trackFirstRouteRequest_Success:event_type=" + event_type
                    + ", session_seq=" + session_seq);
        }

        public static void trackRouteRequest(String scene, int event_type, String session_seq) {
            if (20001 == event_type) return;

            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", driverId);
            map.put("travel_id", travelId);
            map.put("order_id", orderId);
            map.put("event_type", String.valueOf(Math.abs(event_type))); // 事件有负数，转成正数
            map.put("session_seq", session_seq);
            if (scene != null) {
                map.put("scene", scene);
            } else {
                map.put("scene", NavTracker.scene);
            }
            map.put("traceid", traceid);
            sendEvent(MAP_NAV_ROUTE_REQUEST, map);

            HWLog.log("hw", "trackFirstRouteRequest_Request:event_type=" + event_type
                    + ", session_seq=" + session_seq);
        }

        public static void sendEvent(String event, Map<String, Object> map) {
            Omega.trackEvent(event, map);
        }

        /**
         * Same MD5 scheme as setTraceId but writes NavTracker.traceid, not
         * NavigationGlobal.traceId.
         */
        public static void generateTraceId() {
            String traceIdSrc = MapUtil.getDDFP()
                    + String.valueOf(HWSystem.currentTime())
                    + Math.abs(new Random().nextInt());
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digest = md.digest(traceIdSrc.getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    int db = digest[i];
                    if (db < 0) {
                        db = db + 256;
                    }
                    if (db < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(db));
                }
                traceid = sb.toString().toUpperCase();
            } catch (Exception ex) {
                ErrorReporter.report(ex);
            }
        }
    }
}
