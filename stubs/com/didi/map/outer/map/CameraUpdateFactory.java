// Stand-in for the map engine's camera update factory.
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapElement;

import java.util.ArrayList;
import java.util.List;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    private static CameraUpdate of(CameraUpdate.CameraUpdateParams.Type type) {
        CameraUpdate.CameraUpdateParams p = new CameraUpdate.CameraUpdateParams();
        p.type = type;
        return new CameraUpdate(p);
    }

    public static CameraUpdate zoomIn() { return of(CameraUpdate.CameraUpdateParams.Type.ZOOM_IN); }

    public static CameraUpdate zoomOut() { return of(CameraUpdate.CameraUpdateParams.Type.ZOOM_OUT); }

    public static CameraUpdate zoomTo(float level) {
        CameraUpdate u = of(CameraUpdate.CameraUpdateParams.Type.ZOOM_TO);
        u.getParams().level = level;
        return u;
    }

    public static CameraUpdate zoomBy(float amount) {
        CameraUpdate u = of(CameraUpdate.CameraUpdateParams.Type.ZOOM_BY);
        u.getParams().level = amount;
        return u;
    }

    public static CameraUpdate newLatLng(LatLng target) {
        CameraUpdate u = of(CameraUpdate.CameraUpdateParams.Type.LATLNG);
        u.getParams().latLng = target;
        return u;
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float level) {
        CameraUpdate u = of(CameraUpdate.CameraUpdateParams.Type.LATLNG_ZOOM);
        u.getParams().latLng = target;
        u.getParams().level = level;
        return u;
    }

    /** Fits the bounds with the same padding on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return bounds(CameraUpdate.CameraUpdateParams.Type.BOUNDS, bounds, null, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return bounds(CameraUpdate.CameraUpdateParams.Type.BOUNDS_RECT, bounds, null, left, right, top, bottom);
    }

    /** As newLatLngBoundsRect; the camera centres on the bounds. */
    public static CameraUpdate newLatLngBoundsRectCenter(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return bounds(CameraUpdate.CameraUpdateParams.Type.BOUNDS_RECT, bounds, null, left, right, top, bottom);
    }

    /** Fits the markers, lines and polygons given. */
    public static CameraUpdate newElementsBoundsRect(List<MapElement> elements, int left, int right, int top, int bottom) {
        return bounds(CameraUpdate.CameraUpdateParams.Type.ELEMENTS_BOUNDS_RECT, null,
                elements == null ? null : new ArrayList<>(elements), left, right, top, bottom);
    }

    private static CameraUpdate bounds(CameraUpdate.CameraUpdateParams.Type type, LatLngBounds b, List<MapElement> elements,
                                       int left, int right, int top, int bottom) {
        CameraUpdate u = of(type);
        CameraUpdate.CameraUpdateParams p = u.getParams();
        p.bounds = b;
        p.elements = elements;
        p.left = left;
        p.right = right;
        p.top = top;
        p.bottom = bottom;
        return u;
    }

    /** Moves the view by screen pixels. */
    public static CameraUpdate scrollBy(float x, float y) {
        CameraUpdate u = of(CameraUpdate.CameraUpdateParams.Type.SCROLL_BY);
        u.getParams().scrollX = x;
        u.getParams().scrollY = y;
        return u;
    }

    public static CameraUpdate rotateTo(float bearing, float tilt) {
        CameraUpdate u = of(CameraUpdate.CameraUpdateParams.Type.ROTATE_TO);
        u.getParams().bearing = bearing;
        u.getParams().tilt = tilt;
        return u;
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        CameraUpdate u = of(CameraUpdate.CameraUpdateParams.Type.CAMERA_POSITION);
        u.getParams().position = position;
        return u;
    }
}
