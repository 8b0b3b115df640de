// Stand-in for the navigation SDK's driver navigation: the map it draws on, the route it guides on, where the car
// stands on each route, and the listener of the traffic events beside the route.
package com.didi.hawiinav.outer.navigation;

import com.didi.map.outer.map.DidiMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ca.NaviRoute;
import o4.TrafficEventShape;
import w2.RoutePosition;

public class NavigationWrapper_V2 {
    /** Told the traffic events ahead on the route (null when there are none). */
    public interface TrafficEventListener {
        void onTrafficEventListChanged(List<TrafficEventShape> events);
    }

    /** The car's position on each route, by route id. */
    public static class NaviManager {
        private final Map<Long, RoutePosition> positions = new HashMap<>();

        public RoutePosition getRoutePosition(long routeId) {
            return positions.get(routeId);
        }

        public void setRoutePosition(long routeId, RoutePosition position) {
            positions.put(routeId, position);
        }
    }

    private final DidiMap map;
    private final NaviManager naviManager = new NaviManager();
    private NaviRoute currentRoute;
    private TrafficEventListener trafficEventListener;

    public NavigationWrapper_V2(DidiMap map) {
        this.map = map;
    }

    public DidiMap getDidiMap() {
        return map;
    }

    public NaviRoute getCurrentRoute() {
        return currentRoute;
    }

    public void setCurrentRoute(NaviRoute route) {
        currentRoute = route;
    }

    public NaviManager getNaviManager() {
        return naviManager;
    }

    public void setTrafficEventListener(TrafficEventListener listener) {
        trafficEventListener = listener;
    }

    public void onTrafficEventListChanged(List<TrafficEventShape> events) {
        if (trafficEventListener != null) {
            trafficEventListener.onTrafficEventListChanged(events);
        }
    }
}
