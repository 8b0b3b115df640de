package n8;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

/** Adds image markers to a map: resource image, position, rotation, anchor and level. */
public interface MarkerFactory {
    Marker addMarker(int resId, LatLng position, float rotation, float anchorU, float anchorV, int zIndex);
}
