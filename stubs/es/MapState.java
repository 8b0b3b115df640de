// Stand-in for the map POI-select layer's map state: the map that the departure pin is on.
package es;

import com.didi.common.map.Map;

public class MapState {
    private final Map map;

    public MapState(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }
}
