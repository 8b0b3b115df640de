// Stand-in for a polygon on the map, holding its options.
package com.didi.common.map.model;

import java.util.List;

public class Polygon implements IMapElement {
    private final String id;
    private final PolygonOptions options;

    public Polygon(String id, PolygonOptions options) {
        this.id = id;
        this.options = options == null ? new PolygonOptions() : options;
    }

    @Override
    public String getId() { return id; }
    public List<LatLng> getPoints() { return options.getPoints(); }
    public PolygonOptions getOptions() { return options; }
}
