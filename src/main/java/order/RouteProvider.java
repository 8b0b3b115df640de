package order;

import com.didi.map.outer.model.LatLng;

import java.util.List;

import navigation.NavPoint;
import navigation.RouteData;

/**
 * Supplies the navigation engine with the route of an order: the request object the engine runs,
 * and the route it parsed from the answer.
 */
public interface RouteProvider {
    com.didi.navi.outer.json.DriverRouteDownloader requestRoute(NavPoint startPoint, LatLng endPoint,
                                                                     List<LatLng> wayPoints, DriverOrder driverOrder);

    /** Null until an answer was parsed, and after clearRouteResult. */
    RouteData getRouteResult();

    void clearRouteResult();

    void stop();
}
