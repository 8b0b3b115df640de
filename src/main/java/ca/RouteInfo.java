package ca;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

/**
 * Route geometry: way points and the full point list.
 */
public interface RouteInfo {
    List<NavigationNodeDescriptor> getWayPoints();

    List<LatLng> getRoutePoints();

    String getRouteId();
}
