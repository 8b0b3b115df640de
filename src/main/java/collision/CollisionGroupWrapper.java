package collision;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionMarker;

import java.util.List;

import converter.MapConverter;
import mapapi.CollisionGroupHandle;
import mapapi.CollisionOption;
import mapapi.MarkerHandle;

/**
 * Wraps a collision group; route and remove calls are skipped when the group is null.
 */
public class CollisionGroupWrapper implements CollisionGroupHandle {
    public CollisionGroup group;

    public CollisionGroupWrapper(CollisionGroup collisionGroup) {
        this.group = collisionGroup;
    }

    @Override
    public void addRoute(List<LatLng> routes) {
        if (group != null) {
            group.addRoute4Collision(MapConverter.toRouteList(routes));
        }
    }

    @Override
    public void clearRoutes() {
        if (group != null) {
            group.clearRoute4Collision();
        }
    }

    @Override
    public MarkerHandle addMarker(CollisionOption option) {
        // A null option yields a null handle; a null group with a non-null option throws here,
        // unlike the other methods.
        if (option != null) {
            CollisionMarker collisionMarker = group
                    .addCollisionOverlay(MapConverter.toCollisionOption(option));

            CollisionMarkerWrapper collisionMarkerWrapper = new CollisionMarkerWrapper(collisionMarker);

            MarkerHandle handle = new MarkerHandle(collisionMarkerWrapper);

            // The original option is kept on the handle alongside the created marker.
            handle.setOption(option);
            return handle;
        }
        return null;
    }

    @Override
    public void remove() {
        if (group != null) {
            group.remove();
        }
    }
}
