// Stand-in for the map SDK's polyline options: points, width, z-index, line type/style and texture.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int lineType;
    private int lineStyle;
    private int zIndex;
    private float lineWidth;
    private boolean dotted;
    private double textureSpacing;
    private String textureAsset;
    private BitmapDescriptor texture;

    public void setPoints(List<LatLng> p) { points.clear(); if (p != null) points.addAll(p); }
    public void setLineType(int t) { lineType = t; }
    public void setLineStyle(int s) { lineStyle = s; }
    public void setZIndex(int z) { zIndex = z; }
    public void setLineWidth(float w) { lineWidth = w; }
    public void setDotted(boolean d) { dotted = d; }
    public void setTextureSpacing(double s) { textureSpacing = s; }
    public void setTextureAsset(String a) { textureAsset = a; }
    public void setTexture(BitmapDescriptor t) { texture = t; }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public int getLineType() { return lineType; }
    public int getLineStyle() { return lineStyle; }
    public int getZIndex() { return zIndex; }
    public float getLineWidth() { return lineWidth; }
    public boolean isDotted() { return dotted; }
    public double getTextureSpacing() { return textureSpacing; }
    public String getTextureAsset() { return textureAsset; }
    public BitmapDescriptor getTexture() { return texture; }
}
