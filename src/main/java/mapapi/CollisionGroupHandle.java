package mapapi;

import com.didi.common.map.model.LatLng;

import java.util.List;

/** A group of markers that keep clear of each other and of the group's routes. */
public interface CollisionGroupHandle {
    void addRoute(List<LatLng> routes);

    void clearRoutes();

    MarkerHandle addMarker(CollisionOption option);

    void remove();
}
