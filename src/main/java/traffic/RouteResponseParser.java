package traffic;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.proto.driver.DriverOrderRouteRes;
import com.didi.map.sdk.proto.driver.TrafficSpan;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import j4.DistanceUtils;
import navigation.RouteData;
import route.Route;
import routing.RouteRequester;
import routing.RouteResult;

/**
 * Turns a route answer (DriverOrderRouteRes) into routes: the points as RouteRequester decodes them, their
 * length, the traffic stretches, and the answer itself as the route's guidance data.
 */
public final class RouteResponseParser {
    private RouteResponseParser() {
    }

    /** routeId below 0 leaves the route without an id. */
    public static RouteResult parse(byte[] data, String routeTag, int routeIndex, NavigationWrapper_V2 navigation,
                                    long routeId) throws IOException {
        DriverOrderRouteRes res = new Wire().parseFrom(data, DriverOrderRouteRes.class);
        RouteResult result = new RouteResult();
        result.ret_code = res.ret == null ? 0 : res.ret;
        result.routes = new ArrayList<>();
        RouteRequester decoder = new RouteRequester();
        decoder.buildRouteResult(res);
        RouteData geometry = decoder.getRouteResult();
        if (geometry == null) {
            return result;
        }
        List<LatLng> points = geometry.getRoutePoints();
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += DistanceUtils.distanceBetween(points.get(i - 1), points.get(i));
        }
        Route route = new Route(0, (int) Math.round(length));
        route.points.addAll(points);
        route.routeTag = routeTag;
        if (routeId >= 0) {
            route.setRouteId(String.valueOf(routeId));
        }
        for (TrafficSpan span : res.traffic) {
            TrafficItem item = new TrafficItem();
            item.coorStart = span.coorStart == null ? 0 : span.coorStart;
            item.coorEnd = span.coorEnd == null ? item.coorStart : span.coorEnd;
            item.status = span.status == null ? Route.TRAFFIC_NONE : span.status;
            if (item.coorStart >= 0 && item.coorStart < points.size()) {
                item.startPoint = points.get(item.coorStart);
            }
            route.traffics.add(item);
        }
        route.rgdata = data;
        result.routes.add(route);
        return result;
    }
}
