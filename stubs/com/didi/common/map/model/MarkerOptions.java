// Stand-in for the map SDK's marker options (a builder of plain values).
package com.didi.common.map.model;

public class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float rotation;
    private boolean clockwise = true;
    private float alpha = 1f;
    private boolean visible = true;
    private int zIndex;
    private boolean flat;
    private boolean is3D;
    private boolean avoidAnnotation;
    private boolean avoidCollision;
    private boolean clickable = true;
    private boolean draggable;
    private boolean noDistanceScale;
    private int priority;
    private LatLngBounds bounds;
    private final MarkerParam markerParam = new MarkerParam();

    public MarkerOptions position(LatLng p) { this.position = p; return this; }
    public MarkerOptions title(String t) { this.title = t; return this; }
    public MarkerOptions snippet(String s) { this.snippet = s; return this; }
    public MarkerOptions icon(BitmapDescriptor d) { this.icon = d; return this; }
    public MarkerOptions anchor(float u, float v) { this.anchorU = u; this.anchorV = v; return this; }
    public MarkerOptions rotation(float r) { this.rotation = r; return this; }
    public MarkerOptions clockwise(boolean c) { this.clockwise = c; return this; }
    public MarkerOptions alpha(float a) { this.alpha = a; return this; }
    public MarkerOptions visible(boolean v) { this.visible = v; return this; }
    public MarkerOptions zIndex(int z) { this.zIndex = z; return this; }
    public MarkerOptions flat(boolean f) { this.flat = f; return this; }
    public MarkerOptions is3D(boolean b) { this.is3D = b; return this; }
    public MarkerOptions avoidAnnotation(boolean b) { this.avoidAnnotation = b; return this; }
    public MarkerOptions avoidAnnocation(boolean b) { return avoidAnnotation(b); }
    public MarkerOptions avoidCollision(boolean b) { this.avoidCollision = b; return this; }
    public MarkerOptions clickable(boolean b) { this.clickable = b; return this; }
    public MarkerOptions draggable(boolean b) { this.draggable = b; return this; }
    public MarkerOptions priority(int p) { this.priority = p; return this; }
    public MarkerOptions bounds(LatLngBounds b) { this.bounds = b; return this; }
    public MarkerOptions setNoDistanceScale(boolean b) { this.noDistanceScale = b; return this; }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getRotation() { return rotation; }
    public boolean isClockwise() { return clockwise; }
    public float getAlpha() { return alpha; }
    public boolean isVisible() { return visible; }
    public int getZIndex() { return zIndex; }
    public boolean isFlat() { return flat; }
    public boolean is3D() { return is3D; }
    public boolean isAvoidAnnotation() { return avoidAnnotation; }
    public boolean isAvoidAnnocation() { return avoidAnnotation; }
    public boolean isAvoidCollision() { return avoidCollision; }
    public boolean isClickable() { return clickable; }
    public boolean isDraggable() { return draggable; }
    public boolean isNoDistanceScale() { return noDistanceScale; }
    public int getPriority() { return priority; }
    public LatLngBounds getBounds() { return bounds; }
    public MarkerParam getMarkerParam() { return markerParam; }

    public static class MarkerParam {
        private int value;

        public int getValue() { return value; }
        public void setValue(int value) { this.value = value; }
    }
}
