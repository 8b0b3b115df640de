package converter;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.BitmapDescriptor2;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.ArrayList;
import java.util.List;

import mapapi.AnchorBitmap;
import mapapi.CollisionOption;

/** Turns the map pieces' collision options and points into the map engine's, and back. */
public final class MapConverter {
    private MapConverter() {
    }

    public static com.didi.map.outer.model.LatLng toDidiLatLng(LatLng latLng) {
        return latLng == null ? null : new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public static LatLng toLatLng(com.didi.map.outer.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    /** The route's points for the engine; null points are left out. */
    public static List<com.didi.map.outer.model.LatLng> toRouteList(List<LatLng> route) {
        List<com.didi.map.outer.model.LatLng> out = new ArrayList<>();
        if (route != null) {
            for (LatLng p : route) {
                if (p != null) {
                    out.add(toDidiLatLng(p));
                }
            }
        }
        return out;
    }

    /** The images with their anchors; images without a bitmap are left out. */
    public static List<AnchorBitmapDescriptor> toAnchorBitmapList(List<AnchorBitmap> bitmaps) {
        List<AnchorBitmapDescriptor> out = new ArrayList<>();
        if (bitmaps != null) {
            for (AnchorBitmap b : bitmaps) {
                if (b != null && b.getDescriptor() != null && b.getDescriptor().getBitmap() != null) {
                    out.add(BitmapDescriptor2.fromBitmapWithAnchor(b.getDescriptor().getBitmap(), b.getAnchorX(),
                            b.getAnchorY()));
                }
            }
        }
        return out;
    }

    public static CollisionMarkerOption toCollisionOption(CollisionOption option) {
        if (option == null) {
            return null;
        }
        CollisionMarkerOption out = new CollisionMarkerOption(toDidiLatLng(option.position))
                .priority(option.priority).type(option.type).zIndex(option.zIndex).clickable(option.clickable);
        for (AnchorBitmapDescriptor d : toAnchorBitmapList(option.anchorBitmaps)) {
            out.addAnchorBitmap(d);
        }
        return out;
    }
}
