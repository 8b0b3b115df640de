// Stand-in for the map engine's marker options: a plain holder of what the marker shows.
package com.didi.map.outer.model;

public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private String title, snippet;
    private float anchorU = 0.5f, anchorV = 1f, rotation, alpha = 1f, zIndex;
    private boolean visible = true, clockwise = true, flat, is3D, avoidAnnocation, clickable = true, draggable, noDistanceScale, fastLoad;
    private int level, priority, paramValue;
    private LatLngBounds bounds;

    public MarkerOptions() {}

    public MarkerOptions(LatLng position) { this.position = position; }

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public MarkerOptions snippet(String s) { snippet = s; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions rotation(float r) { rotation = r; return this; }
    public MarkerOptions alpha(float a) { alpha = a; return this; }
    public MarkerOptions zIndex(float z) { zIndex = z; return this; }
    public MarkerOptions visible(boolean v) { visible = v; return this; }
    public MarkerOptions clockwise(boolean c) { clockwise = c; return this; }
    public MarkerOptions flat(boolean f) { flat = f; return this; }
    public MarkerOptions is3D(boolean b) { is3D = b; return this; }
    public MarkerOptions avoidAnnocation(boolean b) { avoidAnnocation = b; return this; }
    public MarkerOptions clickable(boolean b) { clickable = b; return this; }
    public MarkerOptions draggable(boolean b) { draggable = b; return this; }
    public MarkerOptions setNoDistanceScale(boolean b) { noDistanceScale = b; return this; }
    /** Engine-side texture flag; kept only. */
    public MarkerOptions fastLoad(boolean b) { fastLoad = b; return this; }
    public MarkerOptions level(int l) { level = l; return this; }
    public MarkerOptions priority(int p) { priority = p; return this; }
    public MarkerOptions paramValue(int v) { paramValue = v; return this; }
    public MarkerOptions bounds(LatLngBounds b) { bounds = b; return this; }
    /** Offset of the image from its anchor, in fractions of its size. */
    public MarkerOptions offset(android.graphics.PointF o) { offset = o; return this; }
    public android.graphics.PointF getOffset() { return offset; }
    private android.graphics.PointF offset;

    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getRotateAngle() { return rotation; }
    public float getAlpha() { return alpha; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isClockwise() { return clockwise; }
    public boolean isFlat() { return flat; }
    public boolean is3D() { return is3D; }
    public boolean isAvoidAnnocation() { return avoidAnnocation; }
    public boolean isClickable() { return clickable; }
    public boolean isDraggable() { return draggable; }
    public boolean isNoDistanceScale() { return noDistanceScale; }
    public int getLevel() { return level; }
    public int getPriority() { return priority; }
    public int getParamValue() { return paramValue; }
    public LatLngBounds getBounds() { return bounds; }
}
