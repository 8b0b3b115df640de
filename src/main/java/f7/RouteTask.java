package f7;

import k5.NavLocation;
import navigation.NaviConfig;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public interface RouteTask {
    /**
     * Returns the route result type for one request from the current location, through the given
     * pass points.
     */
    com.didi.navi.outer.json.DriverRouteDownloader calculate(NavLocation now, LatLng destnation, List<LatLng> passPoints, DriverInfo driverInfo);
    void stop();
    void reset();
    NaviConfig getConfig();
}
