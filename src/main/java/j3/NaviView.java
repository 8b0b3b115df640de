package j3;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.Projection;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapCamera;

/**
 * The navigation view over a map: whether it navigates or shows the overview of its routes, the level the
 * camera settled on, the car's position on the map and how its overlays are drawn.
 */
public class NaviView implements NaviMapHost {
    private final DidiMap map;
    private float level;
    private boolean navigating;
    private boolean overview;
    private int routeCount;
    /** The bottom margin the camera keeps clear (the navigation panel). */
    private int mode;
    private LatLng carMapPosition;
    private boolean tiltEnabled;
    private int overlayState;
    private int overlayMode;

    public NaviView(DidiMap map) {
        this.map = map;
    }

    @Override
    public DidiMap getDidiMap() { return map; }

    public void setLevel(float level) { this.level = level; }
    public float getLevel() { return level; }

    public boolean isNavigating() { return navigating; }
    public void setNavigating(boolean navigating) { this.navigating = navigating; }

    /** Shows all routes (overview) or follows the car. */
    public void setOverview(boolean overview, int routeCount) {
        this.overview = overview;
        this.routeCount = routeCount;
    }
    public boolean isOverview() { return overview; }
    public int getRouteCount() { return routeCount; }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }

    public LatLng getCarMapPosition() { return carMapPosition; }
    public void setCarMapPosition(LatLng p) { carMapPosition = p; }

    private boolean cameraVisible = true;
    private final java.util.List<android.graphics.Rect> collideRects = new java.util.ArrayList<>();

    private boolean carMarkerShown;

    /** Whether the car marker is on the map. */
    public boolean isCarMarkerShown() { return carMarkerShown; }
    public void setCarMarkerShown(boolean shown) { carMarkerShown = shown; }

    /** Whether the speed cameras are shown. */
    public boolean isCameraVisible() { return cameraVisible; }
    public void setCameraVisible(boolean visible) { cameraVisible = visible; }

    /** Screen rects (the panels over the map) that camera labels keep clear of. */
    public java.util.List<android.graphics.Rect> getCollideRects() { return new java.util.ArrayList<>(collideRects); }
    public void setCollideRects(java.util.List<android.graphics.Rect> rects) {
        collideRects.clear();
        if (rects != null) collideRects.addAll(rects);
    }

    public void setTiltEnabled(boolean enabled) { tiltEnabled = enabled; }
    public boolean isTiltEnabled() { return tiltEnabled; }
    public void setOverlayState(int state) { overlayState = state; }
    public int getOverlayState() { return overlayState; }
    public void setOverlayMode(int mode) { overlayMode = mode; }
    public int getOverlayMode() { return overlayMode; }

    /** The camera of the map now (its target). */
    public MapCamera getMapCamera() {
        return map == null ? null : new MapCamera(map.getCameraPosition());
    }

    public Projection getProjection() {
        return map == null ? null : map.getProjection();
    }
}
