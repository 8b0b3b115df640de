// Stand-in for the map engine's polyline options: a plain holder of the line's points and look.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int[] colors;
    private int color, lineType;
    private float width = 10f, zIndex, startAlpha;
    private String texture, textureFile2;
    private int textureLevel;
    // Engine look flags (arrow, road name, dotted line, ...) kept as given.
    private boolean arrow, clickable, flat, main, traffic, gradient, animate, roadName, dashed;
    private int level;

    /** Sets the line's points. */
    public PolylineOptions points(List<LatLng> p) { points.clear(); if (p != null) points.addAll(p); return this; }
    public PolylineOptions add(LatLng p) { points.add(p); return this; }
    /** Per-segment traffic colours. */
    public PolylineOptions colors(int[] c) { colors = c; return this; }
    /** Line type. */
    public PolylineOptions lineType(int t) { lineType = t; return this; }
    /** Line width. */
    public PolylineOptions width(float w) { width = w; return this; }
    /** Z index. */
    public PolylineOptions zIndex(float z) { zIndex = z; return this; }
    /** Texture file, second file, level. */
    public PolylineOptions texture(String file, String file2, int level) { texture = file; textureFile2 = file2; textureLevel = level; return this; }
    public PolylineOptions arrow(boolean b) { arrow = b; return this; }
    public PolylineOptions clickable(boolean b) { clickable = b; return this; }
    public PolylineOptions flat(boolean b) { flat = b; return this; }
    public PolylineOptions traffic(boolean b) { traffic = b; return this; }
    public PolylineOptions gradient(boolean b) { gradient = b; return this; }
    public PolylineOptions animate(boolean b) { animate = b; return this; }
    /** Whether this is the main (selected) route. */
    public PolylineOptions main(boolean b) { main = b; return this; }
    public PolylineOptions roadName(boolean b) { roadName = b; return this; }
    /** Alpha the line starts from. */
    public PolylineOptions startAlpha(float a) { startAlpha = a; return this; }

    public PolylineOptions addAll(List<LatLng> p) { if (p != null) points.addAll(p); return this; }
    /** Line colour. */
    public PolylineOptions color(int c) { color = c; return this; }
    public PolylineOptions dashed(boolean b) { dashed = b; return this; }
    /** Drawing level (which layer of the engine the line joins). */
    public PolylineOptions level(int l) { level = l; return this; }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public int[] getColors() { return colors; }
    public int getColor() { return color; }
    public int getLineType() { return lineType; }
    public float getWidth() { return width; }
    public float getZIndex() { return zIndex; }
    public String getTexture() { return texture; }
    public boolean isMain() { return main; }
    public float getStartAlpha() { return startAlpha; }
    public boolean isDashed() { return dashed; }
    public int getLevel() { return level; }
    public boolean isArrow() { return arrow; }
}
