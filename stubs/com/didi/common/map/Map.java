// Stand-in for the map SDK's map: keeps its elements and camera in memory; projections are arithmetic (see Projection).
package com.didi.common.map;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.IMapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.Polygon;
import com.didi.common.map.model.PolygonOptions;
import com.didi.common.map.model.InfoWindowMarker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Map {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnBelriRelChangeListener {
        void onBelriRelChanged(MapVendor vendor);
    }

    public interface OnBelriRelChangedListener {
        void onBelriRelChanged(MapVendor vendor);
    }

    public interface OnVendorChangeListener {
        void onVendorChanged(MapVendor vendor);
    }

    public interface OnZoomChangeListener {
        void onZoomChanged(double zoom);

        void onZoomFinished();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        enum Position { TOP, BOTTOM, LEFT, RIGHT, CENTER }

        /** The info window's view at that side of the marker, or null. */
        android.view.View getInfoWindowView(InfoWindowMarker marker, Position position);

        /** The views of the info window (one a side), or null. */
        android.view.View[] getInfoWindowViews(InfoWindowMarker marker, Position position);
    }

    /** Click listener of an InfoWindowMarker. */
    public interface OnInfoWindowMarkerClickListener {
        boolean onMarkerClick(InfoWindowMarker marker);
    }

    /** Click listener of an InfoWindowMarker's info window. */
    public interface OnMarkerInfoWindowClickListener {
        void onInfoWindowClick(InfoWindowMarker marker);
    }

    /** Told of a marker's drag (start, move, end); passed on only. */
    public interface OnMarkerDragListener {
    }

    /** Told of a marker's move; passed on only. */
    public interface OnMarkerMoveListener {
    }

    /** Told of a tap on a marker's info window; passed on only. */
    public interface OnInfoWindowClickListener {
    }

    /** Told of a drag of a marker's info window; passed on only. */
    public interface OnInfoWindowDragListener {
    }

    /** Told of a ground overlay's tiles loading; passed on only. */
    public interface TileLoadListener {
    }

    public interface OnSurfaceChangeListener {
        void onSurfaceChange(int width, int height);
    }

    public static final int DEFAULT_WIDTH = 1080;
    public static final int DEFAULT_HEIGHT = 1920;

    private final Context context;
    private MapVendor vendor;
    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 16, 0, 0);
    private final java.util.Map<String, List<IMapElement>> elementsByTag = new LinkedHashMap<>();
    private final List<IMapElement> elements = new ArrayList<>();
    private final List<OnBelriRelChangeListener> vendorListeners = new CopyOnWriteArrayList<>();
    private final List<OnBelriRelChangedListener> vendorListeners2 = new CopyOnWriteArrayList<>();
    private final List<OnVendorChangeListener> vendorListeners3 = new CopyOnWriteArrayList<>();
    private final List<OnZoomChangeListener> zoomListeners = new CopyOnWriteArrayList<>();
    private Rect[] avoidRects = new Rect[0];
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private int nextId;

    public Map(Context context, MapVendor vendor) {
        this.context = context;
        this.vendor = vendor;
    }

    public Context getContext() { return context; }
    public MapVendor getBelriRel() { return vendor; }

    /** The engine of the map's vendor, made by the MapDelegateFactory registered for it (null without one). */
    public delegate.MapDelegate getDelegate() {
        for (MapDelegateFactory f : java.util.ServiceLoader.load(MapDelegateFactory.class, Map.class.getClassLoader())) {
            if (f.getBelriRel() == vendor) return f.createMap(context, false);
        }
        return null;
    }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public UiSettings getUiSettings() { return uiSettings; }
    public Projection getProjection() { return projection; }
    public CameraPosition getCameraPosition() { return camera; }
    public Rect[] getAvoidRects() { return avoidRects; }
    public void setAvoidRects(Rect[] rects) { this.avoidRects = rects == null ? new Rect[0] : rects; }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setBelriRel(MapVendor vendor) {
        if (vendor == this.vendor) return;
        this.vendor = vendor;
        for (OnBelriRelChangeListener l : vendorListeners) l.onBelriRelChanged(vendor);
        for (OnBelriRelChangedListener l : vendorListeners2) l.onBelriRelChanged(vendor);
        for (OnVendorChangeListener l : vendorListeners3) l.onVendorChanged(vendor);
    }

    public void addOnBelriRelChangeListener(OnBelriRelChangeListener l) { vendorListeners.add(l); }
    public void removeOnBelriRelChangeListener(OnBelriRelChangeListener l) { vendorListeners.remove(l); }
    public void addBelriRelChangedListener(OnBelriRelChangedListener l) { vendorListeners2.add(l); }
    public void addOnVendorChangeListener(OnVendorChangeListener l) { vendorListeners3.add(l); }
    public void addOnZoomChangeListener(OnZoomChangeListener l) { zoomListeners.add(l); }
    public void removeOnZoomChangeListener(OnZoomChangeListener l) { zoomListeners.remove(l); }

    private String newId() { return "e" + (nextId++); }

    private <T extends IMapElement> T put(String tag, T e) {
        elements.add(e);
        if (tag != null) {
            List<IMapElement> l = elementsByTag.get(tag);
            if (l == null) elementsByTag.put(tag, l = new ArrayList<>());
            l.add(e);
        }
        return e;
    }

    public Marker addMarker(MarkerOptions o) { return addMarker(null, o); }
    public Marker addMarker(String tag, MarkerOptions o) { return put(tag, new Marker(newId(), this, o)); }
    /** Adds a marker under a tag. */
    public InfoWindowMarker addInfoWindowMarker(String tag, MarkerOptions o) { return put(tag, new InfoWindowMarker(newId(), this, o)); }
    /** Adds a marker. */
    public InfoWindowMarker addInfoWindowMarker(MarkerOptions o) { return addInfoWindowMarker(null, o); }
    public Circle addCircle(CircleOptions o) { return put(null, new Circle(newId(), o)); }
    public com.didi.common.map.model.Line addLine(com.didi.common.map.model.LineOptions o) { return put(null, new com.didi.common.map.model.Line(newId(), o)); }
    public void removeLine(com.didi.common.map.model.Line l) { remove(l); }
    public com.didi.common.map.model.Polyline addPolyline(com.didi.common.map.model.PolylineOptions o) { return put(null, new com.didi.common.map.model.Polyline(newId(), o)); }
    public void removePolyline(com.didi.common.map.model.Polyline p) { remove(p); }
    public Polygon addPolygon(PolygonOptions o) { return addPolygon(null, o); }
    public Polygon addPolygon(String tag, PolygonOptions o) { return put(tag, new Polygon(newId(), o)); }

    /** All elements now on the map, in the order they were added. */
    public List<IMapElement> getElements() { return new ArrayList<>(elements); }

    public List<IMapElement> getElementsByTag(String tag) {
        List<IMapElement> l = elementsByTag.get(tag);
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    public int topZIndex() {
        int z = 0;
        for (IMapElement e : elements) if (e instanceof Marker) z = Math.max(z, ((Marker) e).getOptions().getZIndex());
        return z;
    }

    public void remove(IMapElement e) {
        if (e == null) return;
        elements.remove(e);
        for (List<IMapElement> l : elementsByTag.values()) l.remove(e);
    }

    public void remove(String tag) {
        List<IMapElement> l = elementsByTag.remove(tag);
        if (l != null) elements.removeAll(l);
    }

    public void removeElementsByTag(String tag) { remove(tag); }
    public void removeGroup(String tag) { remove(tag); }

    private byte[] parkLineData;

    /** Parking-line overlay data (first len bytes); null clears it. */
    public void setParkLineData(byte[] data, int len) {
        parkLineData = data == null ? null : java.util.Arrays.copyOf(data, len);
    }

    public byte[] getParkLineData() { return parkLineData; }
    public void removeCircle(Circle c) { remove(c); }

    public void moveCamera(CameraUpdate u) {
        if (u == null) return;
        double oldZoom = camera.zoom;
        LatLng t = u.target != null ? u.target : camera.target;
        double z = Double.isNaN(u.zoom) ? camera.zoom : u.zoom;
        camera = new CameraPosition(t, z, camera.tilt, camera.rotate);
        if (z != oldZoom) {
            for (OnZoomChangeListener l : zoomListeners) {
                l.onZoomChanged(z);
                l.onZoomFinished();
            }
        }
    }

    /** No frames are drawn here, so the camera lands at once and the callback is told it finished. */
    public void animateCamera(CameraUpdate u, int durationMs, CancelableCallback cb) {
        moveCamera(u);
        if (cb != null) cb.onFinish();
    }

    public void stopAnimation() { }
    /** The map's padding: the part of the view that overlays cover (best views keep out of it). */
    public void setPadding(int left, int top, int right, int bottom) { padding = new com.didi.common.map.model.Padding(left, top, right, bottom); }
    public com.didi.common.map.model.Padding getPadding() { return padding; }
    private com.didi.common.map.model.Padding padding = new com.didi.common.map.model.Padding();
    /** The view that shows this map, when a MapView made it. */
    MapView mapView;
    public MapView getMapView() { return mapView; }
    public void setRotateGesturesEnabled(boolean b) { uiSettings.setRotateGesturesEnabled(b); }
    public void setTiltGesturesEnabled(boolean b) { uiSettings.setTiltGesturesEnabled(b); }

    /** Zoom level at which the two corners fit the view less the paddings. */
    public float calculateZoomToSpan(int left, int right, int top, int bottom, LatLng p1, LatLng p2) {
        double dx = Math.abs(Projection.mercX(p1.longitude) - Projection.mercX(p2.longitude));
        double dy = Math.abs(Projection.mercY(p1.latitude) - Projection.mercY(p2.latitude));
        double w = Math.max(1, width - left - right), h = Math.max(1, height - top - bottom);
        double zx = dx <= 0 ? 20 : Math.log(w / (dx * 256.0)) / Math.log(2);
        double zy = dy <= 0 ? 20 : Math.log(h / (dy * 256.0)) / Math.log(2);
        return (float) Math.max(3, Math.min(20, Math.min(zx, zy)));
    }

    public float calculateZoomToSpanLevel(int left, int right, int top, int bottom, LatLng p1, LatLng p2) {
        return calculateZoomToSpan(left, right, top, bottom, p1, p2);
    }

}
