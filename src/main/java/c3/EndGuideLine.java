package c3;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import ca.NavigationGlobal;
import session.NavSession;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that draws a dashed straight line from the locator marker to the end
 * point while mode reports 1.
 */
public class EndGuideLine {
    public static EndGuideLine sInstance = null;

    public Polyline polyline = null;
    public LatLng endPoint = null;
    public DidiMap map = null;
    public Marker locator = null;
    public boolean visible = true;
    public boolean enabled = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long lastUpdateTime = 0L;
    public NavSession mode;

    public DidiMapExt.OnMapFrameListener mapListener = new DidiMapExt.OnMapFrameListener() {
        @Override
        public void onFrame() {
            // refresh at most once every 25 ms
            long now = HWSystem.currentTime();
            // Frame callbacks can arrive every frame; the 25 ms gap caps posted refreshes, and the
            // timestamp is taken after posting so the gap counts from the post.
            if (now - lastUpdateTime > 25) {
                // Refresh is posted to the main looper so polyline changes happen on the main
                // thread whatever thread delivers the frame.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh(map);
                    }
                });
                lastUpdateTime = HWSystem.currentTime();
            }
        }
    };

    public static EndGuideLine getInstance() {
        synchronized (EndGuideLine.class) {
            if (sInstance == null) {
                sInstance = new EndGuideLine();
            }
        }
        return sInstance;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (polyline != null) {
            polyline.setVisible(visible && enabled);
        }

        com.didi.hawaii.log.HWLog.log("设置终点引导线是否隐藏", "" + visible);
    }

    public final Polyline createPolyline(DidiMap map, LatLng fromLatLng, LatLng toLatLng) {
        List<LatLng> list = new ArrayList<>();
        list.add(fromLatLng);
        list.add(toLatLng);
        if (!list.isEmpty()) {
            PolylineOptions plo = new PolylineOptions();
            plo.addAll(list);
            plo.level(5);
            plo.color(Color.parseColor("#F62E2B"));
            plo.width(1.5f);
            plo.zIndex(11.0f);
            plo.arrow(false);
            plo.dashed(true);
            // Any previous line is removed before adding, so at most one polyline from this object
            // stays on the map.
            removeLine();
            Polyline polylinePro = map.addPolyline(plo);
            if (polylinePro == null) {
                return null;
            }
            // A line created while hidden starts invisible; otherwise it would show despite an
            // earlier setVisible(false).
            if (!visible) {
                polylinePro.setVisible(false);
            }
            return polylinePro;
        }
        return null;
    }

    public void setLocator(Marker locator) {
        this.locator = locator;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Does nothing when map is null; when disabled either globally or locally it hides an existing
     * line but keeps it for reuse.
     */
    public final void refresh(DidiMap map) {
        if (map == null) return;

        if (!NavigationGlobal.isGuideLineEnabled()
                || !enabled) {
            if (polyline != null
                    && polyline.isVisible()) {
                polyline.setVisible(false);
            }
            return;
        }

        // mode must be set by attach before the first refresh, or this dereferences null.
        if (mode.getMode() != 1
                || locator == null) {
            return;
        }
        List<LatLng> list = new ArrayList<>();
        LatLng from = locator.getPosition();
        if (from == null || endPoint == null) return;

        // The first call creates the line; later calls only move its two points, which avoids
        // re-adding a polyline every frame.
        if (polyline == null) {
            polyline = createPolyline(map, from, endPoint);
        }else {
            list.add(from);
            list.add(endPoint);
            polyline.setPoints(list);
            if (visible && !polyline.isVisible()) {
                polyline.setVisible(true);
            }
        }
    }

    public void attach(DidiMap map, LatLng endPoint, NavSession mode) {
        this.endPoint = endPoint;
        this.mode = mode;
        this.map = map;
        if (map != null
                && map instanceof DidiMapExt) {
            ((DidiMapExt) map).setOnMapFrameListener(mapListener);
        }
    }

    /**
     * The listener is cleared and the line removed only for a DidiMapExt; locator and map are
     * cleared in every case.
     */
    public void detach(DidiMap map) {
        if (map != null
                && map instanceof DidiMapExt) {
            ((DidiMapExt) map).setOnMapFrameListener(null);
            removeLine();
        }
        this.locator = null;
        this.map = null;
    }

    /**
     * Only toggles an existing line's visibility; a null polyline is left for refresh to create.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (polyline != null
                && polyline.isVisible() != enabled) {
            polyline.setVisible(enabled);
        }
    }

    public final void removeLine() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
