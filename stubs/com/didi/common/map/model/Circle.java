// Stand-in for a circle on the map, holding its options.
package com.didi.common.map.model;

public class Circle implements IMapElement {
    private final String id;
    private final CircleOptions options;

    public Circle(String id, CircleOptions options) {
        this.id = id;
        this.options = options == null ? new CircleOptions() : options;
    }

    @Override
    public String getId() { return id; }
    public Object getOptions() { return options; }
    public LatLng getCenter() { return options.getCenter(); }
    public void setCenter(LatLng c) { options.center(c); }
    public double getRadius() { return options.getRadius(); }
    public void setRadius(double r) { options.radius(r); }
    public void setFillColor(int c) { options.fillColor(c); }
    public void setStrokeColor(int c) { options.strokeColor(c); }
    public void setStrokeWidth(float w) { options.strokeWidth(w); }
    public void setZIndex(int z) { options.zIndex(z); }
    public void setVisible(boolean v) { options.visible(v); }
    public boolean isVisible() { return options.isVisible(); }
}
