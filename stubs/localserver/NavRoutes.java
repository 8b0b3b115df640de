// Stand-in for the navigation route server: plans a driver's order route from the points of the request by
// arithmetic (along the latitude, then the longitude) and answers it diff-coded (DriverOrderRouteRes); no traffic
// is known here, so the whole route is light (status 0).
package localserver;

import com.didi.map.sdk.proto.driver.DiffGeoPoints;
import com.didi.map.sdk.proto.driver.DoublePoint;
import com.didi.map.sdk.proto.driver.DriverOrderRouteRes;
import com.didi.map.sdk.proto.driver.TrafficSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NavRoutes {
    /** Longest step between two route points, in metres. */
    static final double STEP_M = 200;
    private static final double M_PER_DEG = 111320;

    private NavRoutes() {
    }

    static void install(LocalServer server) {
        // Driver order route (the navigation engine's route downloader): form "from"/"to" as "lat,lng", plus
        // order_id, driver_id, route_type. Each request is kept in "nav_route_requests"; a missing end gives
        // ret 1 and no geometry.
        server.route("/navi/v1/driver/orderroute/", (req, state) -> {
            double[] from = point(req.param("from"));
            double[] to = point(req.param("to"));
            Map<String, Object> row = new LinkedHashMap<>(req.params);
            state.table("nav_route_requests").add(row);
            if (from == null || to == null) {
                row.put("ret", 1);
                return new DriverOrderRouteRes(1, Collections.emptyList(), 0, Collections.emptyList()).toByteArray();
            }
            List<double[]> points = new ArrayList<>();
            points.add(from);
            leg(points, from, new double[]{to[0], from[1]});
            leg(points, points.get(points.size() - 1), to);
            row.put("ret", 0);
            row.put("points", points.size());
            TrafficSpan light = new TrafficSpan(0, points.size() - 1, 0);
            return new DriverOrderRouteRes(0, Collections.singletonList(encode(points)), points.size() - 1,
                    Collections.singletonList(light)).toByteArray();
        });
    }

    /** Adds the points after a up to b, no step longer than STEP_M. */
    private static void leg(List<double[]> points, double[] a, double[] b) {
        double dy = (b[0] - a[0]) * M_PER_DEG;
        double dx = (b[1] - a[1]) * M_PER_DEG * Math.cos(Math.toRadians(a[0]));
        int steps = (int) Math.ceil(Math.hypot(dx, dy) / STEP_M);
        for (int i = 1; i <= steps; i++) {
            points.add(new double[]{a[0] + (b[0] - a[0]) * i / steps, a[1] + (b[1] - a[1]) * i / steps});
        }
    }

    /** Base in 1e-5 degrees; each next point as its change in 1e-7 degrees. */
    static DiffGeoPoints encode(List<double[]> points) {
        long lat = Math.round(points.get(0)[0] * 1e5) * 100;
        long lng = Math.round(points.get(0)[1] * 1e5) * 100;
        DoublePoint base = new DoublePoint((float) (lat / 100), (float) (lng / 100));
        List<Integer> dlats = new ArrayList<>();
        List<Integer> dlngs = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            long nextLat = Math.round(points.get(i)[0] * 1e7);
            long nextLng = Math.round(points.get(i)[1] * 1e7);
            dlats.add((int) (nextLat - lat));
            dlngs.add((int) (nextLng - lng));
            lat = nextLat;
            lng = nextLng;
        }
        return new DiffGeoPoints(base, dlats, dlngs);
    }

    private static double[] point(String text) {
        if (text == null || !text.contains(",")) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
