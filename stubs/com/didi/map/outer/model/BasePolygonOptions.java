// Stand-in for the map engine's polygon options (the base of PolygonOptions): a plain holder of what the polygon shows.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class BasePolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int fillColor, strokeColor;
    private float strokeWidth, zIndex;
    private boolean visible = true;

    /** Adds the vertices. */
    public BasePolygonOptions addAll(List<LatLng> pts) { if (pts != null) points.addAll(pts); return this; }
    /** Fill colour. */
    public BasePolygonOptions fillColor(int color) { fillColor = color; return this; }
    /** Stroke colour. */
    public BasePolygonOptions strokeColor(int color) { strokeColor = color; return this; }
    /** Stroke width in pixels. */
    public BasePolygonOptions strokeWidth(float width) { strokeWidth = width; return this; }
    /** Z-index. */
    public BasePolygonOptions zIndex(float z) { zIndex = z; return this; }
    /** Visible. */
    public BasePolygonOptions visible(boolean v) { visible = v; return this; }

    public List<LatLng> getPoints() { return points; }
    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
}
