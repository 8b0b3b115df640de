// Stand-in for a polyline on the map, holding its options.
package com.didi.common.map.model;

import java.util.List;

public class Polyline implements IMapElement {
    private final String id;
    private final PolylineOptions options;

    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        this.options = options == null ? new PolylineOptions() : options;
    }

    @Override
    public String getId() { return id; }
    public PolylineOptions getOptions() { return options; }
    public List<LatLng> getPoints() { return options.getPoints(); }
    public void setPoints(List<LatLng> p) { options.setPoints(p); }
}
