package traffic;

import androidx.annotation.Nullable;

import com.didi.hawaii.utils.JsonUtils;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.TrafficResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import route.Route;
import routing.RouteResult;
import wy.Logger;
import z9.TrafficStatus;
import z9.TrafficTime;

public class TrafficManager {

    public static final String KEY_Y = "y";

    public static final String KEY_X = "x";

    public static final String KEY_EVENT_TYPE = "eventType";

    public static final String KEY_EVENT_ID = "eventID";

    public static final String KEY_SPEED = "speed";

    public static final String KEY_COORDINATE_START = "coordinateStart";

    public static final String KEY_COORDINATE_END = "coordinateEnd";

    public static final String KEY_ROUTE_EVENTS = "routeEvents";

    public static final String KEY_TRAFFIC_TIMES = "trafficTimes";

    public static final String KEY_ARROW_PIC_URL = "arrowPicUrl";

    public static final String KEY_END_Y = "endY";

    public static final String KEY_END_X = "endX";
    public static final String KEY_SHAPE_TYPE = "shapeType";
    public static final String KEY_INFORM_TYPE = "informType";
    public static final String KEY_TRAFFIC_TIME = "trafficTime";
    public ArrayList<TrafficStatus> traffics = new ArrayList<>();
    public String trafficsRouteId = null;
    public ArrayList<TrafficTime> times = new ArrayList<>();
    @Nullable
    public final NavigationWrapper_V2 navigationWrapper;

    public TrafficManager(@Nullable NavigationWrapper_V2 navigationWrapper) {
        this.navigationWrapper = navigationWrapper;
    }

    /**
     * 解析路况数据
     */
    public final void parse(TrafficResponse trafficResponse) throws Exception {
        // With raw data present, the pre-parsed trafficStatuses and trafficTimes on the response
        // are ignored.
        if (trafficResponse.data != null) {
            final String jsonString = new String(trafficResponse.data,
                    trafficResponse.charset);

            final JSONObject root = new JSONObject(jsonString);

            if (root.has(KEY_ROUTE_EVENTS)) {
                JSONArray routeEvents = JsonUtils.getJSONArray(root, KEY_ROUTE_EVENTS);
                if (null != routeEvents) {
                    ArrayList<TrafficStatus> statuses = new ArrayList<>();
                    for (int i = 0; i < routeEvents.length(); i++) {
                        JSONObject eventObj = routeEvents.getJSONObject(i);
                        TrafficStatus status = new TrafficStatus();

                        status.eventId = JsonUtils.getInt(eventObj, KEY_EVENT_ID);
                        status.eventType = JsonUtils.getInt(eventObj, KEY_EVENT_TYPE);
                        status.informType = JsonUtils.getInt(eventObj, KEY_INFORM_TYPE);
                        status.shapeType = JsonUtils.getInt(eventObj, KEY_SHAPE_TYPE);
                        status.speed = JsonUtils.getInt(eventObj, KEY_SPEED);
                        status.coorStart = JsonUtils.getInt(eventObj, KEY_COORDINATE_START);
                        status.coorEnd = JsonUtils.getInt(eventObj, KEY_COORDINATE_END);


                        // LatLng takes latitude first, so the JSON "y" field is used as latitude
                        // and "x" as longitude.
                        LatLng lng =
                                new LatLng(JsonUtils.getDouble(eventObj, KEY_Y),
                                        JsonUtils.getDouble(eventObj, KEY_X));
                        status.startPoint = new LatLng(lng);
                        LatLng endLatLng = new LatLng(JsonUtils.getDouble(eventObj, KEY_END_Y),
                                JsonUtils.getDouble(eventObj, KEY_END_X));
                        status.endPoint = new LatLng(endLatLng);
                        statuses.add(status);
                    }

                    // Validation runs before traffics is cleared, so a rejected list throws and
                    // leaves the previous traffics in place.
                    checkTraffics(statuses);

                    traffics.clear();
                    traffics.addAll(statuses);
                }
            }

            if (root.has(KEY_TRAFFIC_TIMES)) {
                JSONArray trafficTimes = JsonUtils.getJSONArray(root, KEY_TRAFFIC_TIMES);
                if (null != trafficTimes) {
                    ArrayList<TrafficTime> timesList = new ArrayList<>();
                    for (int i = 0; i < trafficTimes.length(); i++) {
                        // Each entry is read only to fail on a non-object element; every
                        // TrafficTime is added with default fields.
                        trafficTimes.getJSONObject(i);
                        TrafficTime trafficTime = new TrafficTime();
                        timesList.add(trafficTime);
                    }
                    // times is replaced only after the whole array has been read, so a failure
                    // partway through keeps the old list.
                    times.clear();
                    times.addAll(timesList);
                }
            }
        } else {
            // Missing lists leave the current traffics or times unchanged instead of clearing
            // them.
            if (null != trafficResponse.trafficStatuses) {
                checkTraffics(trafficResponse.trafficStatuses);
                traffics.clear();
                traffics.addAll(trafficResponse.trafficStatuses);
            }
            if (null != trafficResponse.trafficTimes) {
                times.clear();
                times.addAll(trafficResponse.trafficTimes);
            }
        }
    }

    /**
     * Throws IOException when the list is empty or its coordinate ranges are out of order.
     */
    public final void checkTraffics(List<TrafficStatus> statuses) throws IOException {
        // A null or empty list is an error, not a "no traffic" state; callers that catch the
        // exception keep their old data.
        if (statuses == null || statuses.size() == 0) {
            throw new IOException("Traffic exception: empty traffic");
        }
        // Both trackers start at 0, so any event with a negative coorStart is rejected by the
        // start-order check.
        int lastS = 0;
        int lastE = 0;
        for (TrafficStatus status : statuses) {
            int e = status.coorEnd;
            int s = status.coorStart;
            if (e < s) {
                throw new IOException("Traffic exception: the end is less than the start");
            }
            // Events must come in non-decreasing order of coorStart; an equal start is accepted.
            if (s < lastS) {
                throw new IOException(
                        "Traffic exception: the start is less than the last start");
            }
            // Only events with shapeType 1 may not overlap the previous event; other shape types
            // may start before the previous end.
            if (status.shapeType == 1 && s < lastE) {
                throw new IOException("Traffic exception: the start is less than the last end");
            }
            lastS = s;
            lastE = e;
        }
    }

    /**
     * Takes traffic only from the first route, and only when it has at least one traffic entry;
     * otherwise traffics and trafficsRouteId keep their old values.
     */
    public synchronized byte[] parseRoute(byte[] rspdata) {
        try {
            RouteResult result = RouteResponseParser.parse(rspdata, null, -1,
                    navigationWrapper, -1L);
            if (result != null && result.routes != null && result.routes.size() >= 1) {
                Route route = result.routes.get(0);
                if (route != null && route.traffics != null && route.traffics.size() >= 1) {
                    traffics.clear();
                    traffics.addAll(route.traffics);
                    trafficsRouteId = route.getRouteId();

                    // Returns the first route's rgdata, or null when no route qualifies or parsing
                    // throws.
                    return route.rgdata;
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so callers see only the null return.
            Logger.logError(e);
        }

        return null;
    }
}
