// Stand-in for a polygon on the map engine's map (the base of Polygon): its vertices, colours and visibility.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.ArrayList;
import java.util.List;

public class BasePolygon implements MapElement {
    private final DidiMap map;
    private final List<LatLng> points;
    private int fillColor, strokeColor;
    private boolean visible, removed;
    private float scale = 1f;

    public BasePolygon(DidiMap map, BasePolygonOptions options) {
        this.map = map;
        BasePolygonOptions o = options == null ? new BasePolygonOptions() : options;
        points = new ArrayList<>(o.getPoints());
        fillColor = o.getFillColor();
        strokeColor = o.getStrokeColor();
        visible = o.isVisible();
    }

    /** The vertices. */
    public List<LatLng> getPoints() { return points; }
    /** Fill colour. */
    public void setFillColor(int color) { fillColor = color; }
    /** Stroke colour. */
    public void setStrokeColor(int color) { strokeColor = color; }
    /** Shows or hides the polygon. */
    public void setVisible(boolean v) { visible = v; }
    /** Scale of the polygon as drawn (1: as its options give it). */
    public void setScale(float s) { scale = s; }
    public float getScale() { return scale; }
    /** Removes the polygon from the map. */
    public void remove() { removed = true; if (map != null) map.remove(this); }

    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public boolean isVisible() { return visible; }
    public boolean isRemoved() { return removed; }
}
