// Stand-in for a line on the map, holding its options.
package com.didi.common.map.model;

import java.util.List;

public class Line implements IMapElement {
    private final String id;
    private final LineOptions options;

    public Line(String id, LineOptions options) {
        this.id = id;
        this.options = options == null ? new LineOptions() : options;
    }

    @Override
    public String getId() { return id; }
    public LineOptions getOptions() { return options; }
    public List<LatLng> getPoints() { return options.getPoints(); }
    public void setPoints(List<LatLng> p) { options.setPoints(p); }
    public float getWidth() { return options.getWidth(); }
    public void setWidth(float w) { options.width(w); }
}
