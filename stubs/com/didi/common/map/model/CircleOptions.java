// Stand-in for the map SDK's circle options.
package com.didi.common.map.model;

public class CircleOptions {
    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private int zIndex;
    private boolean visible = true;
    private boolean clickable;
    private boolean matting;

    public CircleOptions center(LatLng c) { this.center = c; return this; }
    public CircleOptions radius(double r) { this.radius = r; return this; }
    public CircleOptions strokeWidth(float w) { this.strokeWidth = w; return this; }
    public CircleOptions strokeColor(int c) { this.strokeColor = c; return this; }
    public CircleOptions fillColor(int c) { this.fillColor = c; return this; }
    public CircleOptions zIndex(int z) { this.zIndex = z; return this; }
    public CircleOptions visible(boolean v) { this.visible = v; return this; }
    public CircleOptions clickable(boolean c) { this.clickable = c; return this; }
    public CircleOptions matting(boolean m) { this.matting = m; return this; }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getStrokeColor() { return strokeColor; }
    public int getFillColor() { return fillColor; }
    public int getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isClickable() { return clickable; }
    public boolean isMatting() { return matting; }
}
