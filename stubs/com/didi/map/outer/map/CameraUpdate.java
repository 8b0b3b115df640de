// Stand-in for the map engine's camera change request: its kind and values; the new camera is computed by arithmetic.
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.BaseMarker;
import com.didi.map.outer.model.BasePolygon;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class CameraUpdate {
    public static class CameraUpdateParams {
        public enum Type { ZOOM_IN, ZOOM_OUT, ZOOM_TO, ZOOM_BY, LATLNG, LATLNG_ZOOM, BOUNDS, BOUNDS_RECT, SCROLL_BY, ROTATE_TO, ELEMENTS_BOUNDS_RECT, CAMERA_POSITION }

        public Type type;
        public float level;
        public LatLng latLng;
        public LatLngBounds bounds;
        public List<MapElement> elements;
        public int left, right, top, bottom;
        public float scrollX, scrollY;
        public float bearing, tilt;
        public CameraPosition position;
        /** Animate even where the map would otherwise jump. */
        public boolean alwaysAnimate;
    }

    private final CameraUpdateParams params;

    CameraUpdate(CameraUpdateParams params) {
        this.params = params;
    }

    public CameraUpdateParams getParams() {
        return params;
    }

    /** The camera the map has after this update. */
    public CameraPosition apply(DidiMap map) {
        CameraPosition c = map.getCameraPosition();
        CameraUpdateParams p = params;
        switch (p.type) {
            case ZOOM_IN: return new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
            case ZOOM_OUT: return new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
            case ZOOM_TO: return new CameraPosition(c.target, p.level, c.tilt, c.bearing);
            case ZOOM_BY: return new CameraPosition(c.target, c.zoom + p.level, c.tilt, c.bearing);
            case LATLNG: return new CameraPosition(p.latLng, c.zoom, c.tilt, c.bearing);
            case LATLNG_ZOOM: return new CameraPosition(p.latLng, p.level, c.tilt, c.bearing);
            case SCROLL_BY: {
                Point center = new Point(Math.round(map.getWidth() / 2f + p.scrollX), Math.round(map.getHeight() / 2f + p.scrollY));
                return new CameraPosition(map.getProjection().fromScreenLocation(center), c.zoom, c.tilt, c.bearing);
            }
            case ROTATE_TO: return new CameraPosition(c.target, c.zoom, p.tilt, p.bearing);
            case CAMERA_POSITION: return p.position == null ? c : p.position;
            case BOUNDS:
            case BOUNDS_RECT:
            case ELEMENTS_BOUNDS_RECT: {
                List<LatLng> pts = new ArrayList<>();
                if (p.bounds != null) {
                    pts.add(p.bounds.southwest);
                    pts.add(p.bounds.northeast);
                }
                if (p.elements != null) for (MapElement e : p.elements) pts.addAll(pointsOf(e));
                if (pts.isEmpty()) return c;
                LatLngBounds.Builder b = LatLngBounds.builder();
                for (LatLng q : pts) b.include(q);
                LatLngBounds box = b.build();
                float zoom = map.calcLevel(null, pts, null, 0, 0, new android.graphics.Rect(p.left, p.top, p.right, p.bottom));
                return new CameraPosition(box.getCenter(), zoom, c.tilt, c.bearing);
            }
            default: return c;
        }
    }

    private static List<LatLng> pointsOf(MapElement e) {
        List<LatLng> out = new ArrayList<>();
        if (e instanceof BaseMarker) {
            LatLng p = ((BaseMarker) e).getPosition();
            if (p != null) out.add(p);
        } else if (e instanceof Polyline) {
            List<LatLng> l = ((Polyline) e).getOptions().getPoints();
            if (l != null) out.addAll(l);
        } else if (e instanceof BasePolygon) {
            out.addAll(((BasePolygon) e).getPoints());
        }
        return out;
    }
}
