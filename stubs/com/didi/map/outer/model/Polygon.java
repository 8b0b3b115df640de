// Stand-in for a polygon on the map engine's map under its plain name.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

public class Polygon extends BasePolygon {
    public Polygon(DidiMap map, PolygonOptions options) {
        super(map, options);
    }
}
