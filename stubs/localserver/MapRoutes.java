// Stand-in for the map servers' endpoints (POI reverse geocoding, key-report history): answers from LocalServer's state.
package localserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MapRoutes {
    /** Places farther than this from the asked point are not named by reverse geocoding. */
    static final double REVERSE_GEO_RADIUS_M = 500;

    private MapRoutes() {
    }

    static void install(LocalServer server) {
        // Reverse geocoding (reversegeo.ReverseGeoService): lat, lng -> "rego_result", the places of table "pois"
        // (poi_id, displayname, address, lat, lng) within REVERSE_GEO_RADIUS_M, nearest first; no point -> errno 400.
        server.route("reversegeotop", (req, state) -> {
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(req.param("lat"));
                lng = Double.parseDouble(req.param("lng"));
            } catch (RuntimeException e) {
                return LocalServer.error(400, "missing point");
            }
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> row : state.table("pois")) {
                double d = distance(lat, lng, num(row.get("lat")), num(row.get("lng")));
                if (d <= REVERSE_GEO_RADIUS_M) {
                    Map<String, Object> baseInfo = new LinkedHashMap<>(row);
                    baseInfo.put("distance", d);
                    near.add(baseInfo);
                }
            }
            near.sort(Comparator.comparingDouble(r -> (Double) r.get("distance")));
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> baseInfo : near) {
                baseInfo.remove("distance");
                Map<String, Object> poi = new LinkedHashMap<>();
                poi.put("base_info", baseInfo);
                result.add(poi);
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("rego_result", result);
            return answer;
        });

        // Key-report history of an order (report.ReportHelper): kept in table "keyreport_history"; no order -> 400.
        server.route("keyreport/history", (req, state) -> {
            if (req.param("order_id") == null) {
                return LocalServer.error(400, "missing order");
            }
            state.table("keyreport_history").add(new LinkedHashMap<>(req.params));
            return LocalServer.ok();
        });
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
