// Stand-in for the map POI-select layer's map presenter: the map that its markers are on.
package es;

import com.didi.common.map.Map;

public class MapPresenter {
    private final Map map;

    public MapPresenter(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }
}
