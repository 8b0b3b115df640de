// Stand-in for the map engine's map: keeps its elements and camera in memory and answers projections by arithmetic.
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.BaseMarker;
import com.didi.map.outer.model.BasePolygonOptions;
import com.didi.map.outer.model.BasePolygon;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DidiMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Click listener of a bubble. */
    /** Hears the map (set on the navigation map; no member is called in the app). */
    public interface MapListener {
    }

    /** The screen bounds of a view that the destination's best view keeps clear (passed on; no member is read). */
    public static class ViewBounds {
    }

    /** Hears the map of a route renderer (the engine contract hands it on; no member is called). */
    public interface RouteMapListener {
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(com.didi.map.base.bubble.Bubble bubble);
    }

    /** Click listener of a BaseMarker. */
    public interface OnBaseMarkerClickListener {
        boolean onMarkerClick(BaseMarker marker);
    }

    /** Click and tap listener of a collision marker. */
    public interface OnCollisionMarkerClickListener {
        boolean onMarkerClick(com.didi.map.outer.model.CollisionMarker marker);

        /** A tap at (x, y) of the marker's image. */
        boolean onMarkerTap(com.didi.map.outer.model.CollisionMarker marker, float x, float y);
    }

    public static final int DEFAULT_WIDTH = 1080;
    public static final int DEFAULT_HEIGHT = 1920;

    private final android.content.Context context;
    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 16, 0, 0);
    private final List<Object> elements = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final Projection projection = new Projection(this);

    public DidiMap(android.content.Context context) {
        this.context = context;
    }

    public android.content.Context getContext() { return context; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setSize(int w, int h) { width = w; height = h; }
    public Projection getProjection() { return projection; }
    public CameraPosition getCameraPosition() { return camera; }

    /** All elements now on the map, in the order they were added. */
    public List<Object> getElements() { return new ArrayList<>(elements); }

    protected <T> T put(T e) {
        elements.add(e);
        return e;
    }

    public void remove(Object e) { elements.remove(e); }

    public void setCamera(CameraPosition p) {
        if (p == null) return;
        boolean scaled = p.zoom != camera.zoom;
        camera = p;
        for (OnCameraChangeListener l : cameraListeners) l.onCameraChange(p);
        // The camera settles at once here: the map is stable after each change.
        for (com.didi.map.outer.model.MapGestureListener l : gestureListeners) l.onMapStable();
        if (scaled) {
            for (com.didi.map.core.base.OnMapScaleChangedListener l : scaleListeners) {
                l.onScaleChanged(com.didi.map.core.base.OnMapScaleChangedListener.ScaleChangedType.NORMAL);
            }
        }
    }

    private final List<com.didi.map.core.base.OnMapScaleChangedListener> scaleListeners = new CopyOnWriteArrayList<>();

    public void addOnMapScaleChangedListener(com.didi.map.core.base.OnMapScaleChangedListener l) { if (l != null) scaleListeners.add(l); }
    public void removeOnMapScaleChangedListener(com.didi.map.core.base.OnMapScaleChangedListener l) { scaleListeners.remove(l); }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListeners.clear();
        if (l != null) cameraListeners.add(l);
    }

    private MapView mapView;
    private LatLng carPoint;
    private int language;
    private String lifecycle = "created";

    void attach(MapView v) { mapView = v; }
    public MapView getMapView() { return mapView; }

    public Marker addMarker(MarkerOptions o) { return put(new Marker(this, o)); }
    public Polyline addPolyline(PolylineOptions o) { return put(new Polyline(this, o)); }
    public com.didi.map.outer.model.Polygon addPolygon(com.didi.map.outer.model.PolygonOptions o) { return put(new com.didi.map.outer.model.Polygon(this, o)); }

    /** Adds a polygon. */
    public BasePolygon addBasePolygon(BasePolygonOptions o) { return put(new BasePolygon(this, o)); }

    /** Applies the update to the camera at once (no frames are drawn here). */
    public void moveCamera(CameraUpdate u) {
        if (u != null) setCamera(u.apply(this));
    }

    /** Screen position of a point given in micro-degrees. */
    public DoublePoint toScreentLocation(GeoPoint g) {
        PointF p = projection.toScreenPoint(new LatLng(g.getLatitudeE6() / 1e6, g.getLongitudeE6() / 1e6));
        return new DoublePoint(p.x, p.y);
    }

    public void setLanguage(int lang) { language = lang; }
    public int getLanguage() { return language; }

    public void onStart() { lifecycle = "started"; }
    public void onResume() { lifecycle = "resumed"; }
    public void onPause() { lifecycle = "paused"; }
    public void onStop() { lifecycle = "stopped"; }
    public void onDestroy() { lifecycle = "destroyed"; elements.clear(); }
    public String getLifecycle() { return lifecycle; }

    /** Scale level of the map: the camera zoom, rounded. */
    public int getScaleLevel() { return Math.round(camera.zoom); }
    public float getZoomLevel() { return camera.zoom; }

    public void setCarPoint(LatLng p) { carPoint = p; }
    private PointF carScreen() {
        return carPoint == null ? new PointF(width / 2f, height / 2f) : projection.toScreenPoint(carPoint);
    }
    public float getCarScreenX() { return carScreen().x; }
    public float getCarScreenY() { return carScreen().y; }

    /**
     * Zoom level at which all points (and the rects around the given points) fit the view less the padding
     * (left, top, right, bottom); skew and angle are not drawn here.
     */
    public float calcLevel(LatLng from, List<LatLng> pts, List<Pair<LatLng, RectF>> rects, float skew, float angle, Rect padding) {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        List<LatLng> all = new ArrayList<>();
        if (from != null) all.add(from);
        if (pts != null) all.addAll(pts);
        if (rects != null) for (Pair<LatLng, RectF> r : rects) if (r != null && r.first != null) all.add(r.first);
        for (LatLng p : all) {
            if (p == null) continue;
            double x = Projection.mercX(p.longitude), y = Projection.mercY(p.latitude);
            minX = Math.min(minX, x); maxX = Math.max(maxX, x);
            minY = Math.min(minY, y); maxY = Math.max(maxY, y);
        }
        if (all.isEmpty() || minX > maxX) return camera.zoom;
        int l = padding == null ? 0 : padding.left, t = padding == null ? 0 : padding.top;
        int r = padding == null ? 0 : padding.right, b = padding == null ? 0 : padding.bottom;
        double w = Math.max(1, width - l - r), h = Math.max(1, height - t - b);
        double dx = maxX - minX, dy = maxY - minY;
        double zx = dx <= 0 ? 22 : Math.log(w / (dx * 256.0)) / Math.log(2);
        double zy = dy <= 0 ? 22 : Math.log(h / (dy * 256.0)) / Math.log(2);
        return (float) Math.max(3, Math.min(22, Math.min(zx, zy)));
    }

    /** Screen position of a point. */
    public android.graphics.Point toScreenLocation(LatLng p) { return projection.toScreenLocation(p); }

    /** Places the car at a point given in micro-degrees. */
    public void setCarPoint(GeoPoint g) { setCarPoint(new LatLng(g.getLatitudeE6() / 1e6, g.getLongitudeE6() / 1e6)); }

    /** The level at which both points fit the view less the padding (as calcLevel). */
    public float calNaviLevel3(LatLng from, LatLng to, float skew, float angle, Rect padding, boolean navigating, float lastLevel) {
        List<LatLng> pts = new ArrayList<>();
        pts.add(to);
        return calcLevel(from, pts, null, skew, angle, padding);
    }

    /** Removes the markers whose position, in Web Mercator metres truncated to whole metres, is "x,y". */
    public void removeElementByLatLngId(String id) {
        for (Object e : getElements()) {
            if (!(e instanceof BaseMarker) || ((BaseMarker) e).getPosition() == null) continue;
            geo.GeoPoint m = com.didi.hawiinav.common.utils.GeoConverter.toMercator(((BaseMarker) e).getPosition());
            if (((int) m.longitude + "," + (int) m.latitude).equals(id)) ((BaseMarker) e).remove();
        }
    }

    private final List<com.didi.map.outer.model.MapGestureListener> gestureListeners = new CopyOnWriteArrayList<>();

    public void addMapGestureListener(com.didi.map.outer.model.MapGestureListener l) { if (l != null && !gestureListeners.contains(l)) gestureListeners.add(l); }
    public void removeMapGestureListener(com.didi.map.outer.model.MapGestureListener l) { gestureListeners.remove(l); }

    private final UiSettings uiSettings = new UiSettings();
    private boolean trafficEnabled;

    public UiSettings getUiSettings() { return uiSettings; }
    /** Whether the traffic layer is drawn. */
    public void setTrafficEnabled(boolean on) { trafficEnabled = on; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
}
