// Stand-in for the map SDK's line options: points, colour, width and line type.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class LineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int type;
    private int color;
    private float width;

    public LineOptions type(int t) { type = t; return this; }
    public LineOptions color(int c) { color = c; return this; }
    public LineOptions width(float w) { width = w; return this; }
    public void setPoints(List<LatLng> p) { points.clear(); if (p != null) points.addAll(p); }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public int getType() { return type; }
    public int getColor() { return color; }
    public float getWidth() { return width; }
}
