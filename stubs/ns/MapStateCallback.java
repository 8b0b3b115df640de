// Stand-in for the map POI-select layer's map-state callback, handed to the marker layer with the pickup city.
package ns;

import es.MapState;

public class MapStateCallback {
    public final MapState mapState;

    public MapStateCallback(MapState mapState) {
        this.mapState = mapState;
    }
}
