// Stand-in for the navigation SDK's navigator on a map: keeps the route points and options, and centres the map's camera.
package com.didi.common.navigation.internal.navi;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import h0.NaviOptions;

public class Navigator {
    private final Map map;
    private List<LatLng> routePoints = new ArrayList<>();
    private NaviOptions options;

    public Navigator(Map map) {
        this.map = map;
    }

    public void setRoutePoints(List<LatLng> points) {
        routePoints = points == null ? new ArrayList<>() : new ArrayList<>(points);
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    public void setOptions(NaviOptions options) {
        this.options = options;
    }

    public void setCenterPoint(LatLng point) {
        if (point != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(point));
        }
    }
}
