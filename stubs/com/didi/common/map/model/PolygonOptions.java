// Stand-in for the map SDK's polygon options.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private int type;
    private int zIndex;

    public PolygonOptions add(LatLng p) { points.add(p); return this; }
    public PolygonOptions add(LatLng... ps) { for (LatLng p : ps) points.add(p); return this; }
    public PolygonOptions add(List<LatLng> ps) { points.addAll(ps); return this; }
    public void setPoints(List<LatLng> ps) { points.clear(); if (ps != null) points.addAll(ps); }
    public PolygonOptions fillColor(int c) { this.fillColor = c; return this; }
    public PolygonOptions color(int c) { this.strokeColor = c; return this; }
    public PolygonOptions strokeColor(int c) { this.strokeColor = c; return this; }
    public PolygonOptions width(float w) { this.strokeWidth = w; return this; }
    public PolygonOptions strokeWidth(float w) { this.strokeWidth = w; return this; }
    public PolygonOptions type(int t) { this.type = t; return this; }
    public PolygonOptions zIndex(int z) { this.zIndex = z; return this; }

    public List<LatLng> getPoints() { return points; }
    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getType() { return type; }
    public int getZIndex() { return zIndex; }
}
