// Stand-in for the map engine's collision group: keeps its markers and the routes they keep clear of.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.ArrayList;
import java.util.List;

public class CollisionGroup {
    private final DidiMap map;
    private final List<CollisionMarker> markers = new ArrayList<>();
    private final List<List<LatLng>> routes = new ArrayList<>();
    private int nextId;
    private boolean removed;

    public CollisionGroup(DidiMap map) {
        this.map = map;
    }

    public DidiMap getMap() { return map; }
    public void addRoute4Collision(List<LatLng> route) { if (route != null) routes.add(new ArrayList<>(route)); }
    public void clearRoute4Collision() { routes.clear(); }
    public List<List<LatLng>> getRoutes() { return routes; }

    public CollisionMarker addCollisionOverlay(CollisionMarkerOption option) {
        CollisionMarker marker = new CollisionMarker("c" + (nextId++), this, option);
        markers.add(marker);
        return marker;
    }

    void removeMarker(CollisionMarker marker) { markers.remove(marker); }
    public List<CollisionMarker> getMarkers() { return new ArrayList<>(markers); }

    public void remove() {
        markers.clear();
        routes.clear();
        removed = true;
    }

    public boolean isRemoved() { return removed; }
}
