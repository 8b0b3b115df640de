package navigation;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

/** A route as the engine gets it from a route provider: its points and the way points on them. */
public interface RouteData {
    List<NavigationNodeDescriptor> getWayPoints();

    List<LatLng> getRoutePoints();
}
