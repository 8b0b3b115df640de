// Stand-in for the map engine's extended map (navigation features) over DidiMap.
package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;

public class DidiMapExt extends DidiMap {
    /** The destination highlight drawn by the engine: a position and an on/off flag. */
    public static class DestHighlight {
        private LatLng position;
        private boolean highlighted;

        /** Moves the highlight. */
        public void setPosition(LatLng p) { position = p; }
        /** Turns the highlight on or off. */
        public void setHighlighted(boolean on) { highlighted = on; }
        public LatLng getPosition() { return position; }
        public boolean isHighlighted() { return highlighted; }
    }

    /** A point in Web Mercator metres (latitude: y, longitude: x), as the engine binds on. */
    public static class Mercator {
        public double latitude;
        public double longitude;
    }

    /** Where a location was bound onto the route: route point, metres past it, position, heading, share of the segment. */
    public static class BindPos {
        public int index;
        public double shapeOffset;
        public Mercator pos;
        public boolean bindOk;
        public float heading;
        public double offsetRate;
    }

    /** Binds locations onto the route the engine draws (the app gives one). */
    public interface RouteBindEngine {
        void setRoute(java.util.ArrayList<Mercator> points);

        BindPos bindPos(LatLng pos, float heading, float accuracy, float speed, long time);
    }

    /** A link of the route at a complex junction (MJO) that the engine shows (passed on; no member is read). */
    public static class MJOLinkInfo {
    }

    private final DestHighlight destHighlight = new DestHighlight();
    private final com.didi.map.base.bubble.BubbleManager bubbleManager = new com.didi.map.base.bubble.BubbleManager(this);
    private java.util.List<com.didi.map.base.TrafficEventRoutePoint> trafficEventPoints = new java.util.ArrayList<>();
    private final java.util.Set<Long> hintIconEvents = new java.util.HashSet<>();

    /** Told after each frame the map draws (here: after each camera change). */
    public interface OnMapFrameListener {
        void onFrame();
    }

    private volatile OnMapFrameListener frameListener;

    public void setOnMapFrameListener(OnMapFrameListener l) { frameListener = l; }

    @Override
    public void setCamera(com.didi.map.outer.model.CameraPosition p) {
        super.setCamera(p);
        OnMapFrameListener l = frameListener;
        if (l != null) l.onFrame();
    }

    public DidiMapExt(android.content.Context context) {
        super(context);
    }

    public DestHighlight getDestHighlight() { return destHighlight; }

    public com.didi.map.base.bubble.BubbleManager getBubbleManager() { return bubbleManager; }

    /** Traffic events the engine has placed on the routes. */
    public java.util.List<com.didi.map.base.TrafficEventRoutePoint> getTrafficEventRoutePointInfo() { return new java.util.ArrayList<>(trafficEventPoints); }
    public void setTrafficEventRoutePointInfo(java.util.List<com.didi.map.base.TrafficEventRoutePoint> points) {
        trafficEventPoints = points == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(points);
    }

    /** Whether the event's icon is shown with its hint text. */
    public boolean hasHintIcon(long eventId) { return hintIconEvents.contains(eventId); }
    public void setHintIcon(long eventId, boolean shown) { if (shown) hintIconEvents.add(eventId); else hintIconEvents.remove(eventId); }

    /** Resets the destination area: highlight off, no region outlined. */
    public void resetDestArea() { destHighlight.setHighlighted(false); outlinedRegions.clear(); }

    // Regions (a POI's area, by its id) that the engine outlines and highlights.
    private final java.util.Set<java.math.BigInteger> outlinedRegions = new java.util.HashSet<>();
    private final java.util.Set<java.math.BigInteger> highlightedRegions = new java.util.HashSet<>();

    /** Outlines the region or stops outlining it. */
    public void setRegionOutlined(java.math.BigInteger regionId, boolean on) { if (on) outlinedRegions.add(regionId); else outlinedRegions.remove(regionId); }
    /** Highlights the region or stops highlighting it. */
    public void setRegionHighlighted(java.math.BigInteger regionId, boolean on) { if (on) highlightedRegions.add(regionId); else highlightedRegions.remove(regionId); }
    public boolean isRegionOutlined(java.math.BigInteger regionId) { return outlinedRegions.contains(regionId); }
    public boolean isRegionHighlighted(java.math.BigInteger regionId) { return highlightedRegions.contains(regionId); }

    private final com.didi.map.outer.model.NavigationAnimator navigationAnimator = new com.didi.map.outer.model.NavigationAnimator(this);

    public com.didi.map.outer.model.NavigationAnimator getNavigationAnimator() { return navigationAnimator; }

    /** The far end of the turn arrow the engine draws on the route; none is drawn here (null). */
    public LatLng getRouteArrowFurthestPoint() { return null; }

    /** Centres the camera on a point given in micro-degrees. */
    public void setCenter(int latitudeE6, int longitudeE6) {
        com.didi.map.outer.model.CameraPosition c = getCameraPosition();
        setCamera(new com.didi.map.outer.model.CameraPosition(new LatLng(latitudeE6 / 1e6, longitudeE6 / 1e6), c.zoom, c.tilt, c.bearing));
    }

    /** Turns the map (degrees). */
    public void setRotateAngle(float angle) {
        com.didi.map.outer.model.CameraPosition c = getCameraPosition();
        setCamera(new com.didi.map.outer.model.CameraPosition(c.target, c.zoom, c.tilt, angle));
    }
}
