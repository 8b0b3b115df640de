package navcore;

import com.didi.hawiinav.common.utils.GeoConverter;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import naviapi.AttachPoint;

/**
 * Binds locations onto a route given in Web Mercator metres: the nearest point of the route, the route point
 * before it, the metres past that point and the segment's heading. A binding holds when the location lies
 * within its accuracy (at least MIN_BIND_METRES) of the route.
 */
public class BindEngine {
    public static final double MIN_BIND_METRES = 30;

    public final String name;
    private List<DidiMapExt.Mercator> route = new ArrayList<>();
    private boolean created;

    public BindEngine(String name) {
        this.name = name;
    }

    public void create() {
        created = true;
    }

    public void destroy() {
        created = false;
        route = new ArrayList<>();
    }

    public void setRoute(ArrayList<DidiMapExt.Mercator> points) {
        route = points == null ? new ArrayList<>() : new ArrayList<>(points);
    }

    /** Fills out and answers whether the location was bound. */
    public boolean bind(AttachPoint in, AttachPoint out) {
        out.attached = in.attached;
        out.direction = in.direction;
        out.isValidAttach = false;
        if (!created || route.size() < 2 || in.attached == null) {
            return false;
        }
        geo.GeoPoint p = GeoConverter.toMercator(in.attached);
        double scale = Math.cos(Math.toRadians(in.attached.latitude));
        double best = Double.MAX_VALUE;
        int bestIndex = -1;
        double bestX = 0, bestY = 0;
        for (int i = 1; i < route.size(); i++) {
            DidiMapExt.Mercator a = route.get(i - 1), b = route.get(i);
            double dx = b.longitude - a.longitude, dy = b.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((p.longitude - a.longitude) * dx + (p.latitude - a.latitude) * dy) / len));
            double x = a.longitude + t * dx, y = a.latitude + t * dy;
            double d = Math.hypot(p.longitude - x, p.latitude - y);
            if (d < best) {
                best = d;
                bestIndex = i - 1;
                bestX = x;
                bestY = y;
            }
        }
        DidiMapExt.Mercator pre = route.get(bestIndex), next = route.get(bestIndex + 1);
        out.prePointIndex = bestIndex;
        out.shapeOffset = Math.hypot(bestX - pre.longitude, bestY - pre.latitude) * scale;
        out.attached = GeoConverter.fromMercator(bestY, bestX);
        out.direction = (float) ((Math.toDegrees(Math.atan2(next.longitude - pre.longitude, next.latitude - pre.latitude)) + 360) % 360);
        out.isValidAttach = best * scale <= Math.max(MIN_BIND_METRES, in.locationAccuracy);
        return true;
    }

    /** The share of segment index that offset (metres past its start) covers; 0 for no segment. */
    public double getOffsetRate(DidiMapExt.Mercator pos, int index, double offset) {
        if (index < 0 || index + 1 >= route.size()) {
            return 0;
        }
        DidiMapExt.Mercator a = route.get(index), b = route.get(index + 1);
        LatLng at = GeoConverter.fromMercator(a.latitude, a.longitude);
        double length = Math.hypot(b.longitude - a.longitude, b.latitude - a.latitude) * Math.cos(Math.toRadians(at.latitude));
        return length == 0 ? 0 : Math.min(1, offset / length);
    }
}
