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
    /** Hot areas farther than this from the driver are not recommended. */
    static final double RECOMMEND_RADIUS_M = 10000;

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

        // Parking line of an order's pickup (parking.ParkingService): the row of table "park_lines" whose order_id is
        // asked (columns named as the answer's: park_area (Base64), line_type, icon_lat/icon_lng, icon_min_level, icon_url,
        // icon_text), each query given a new search_id; no such order -> errno 404.
        server.route("mapapi/parkline", (req, state) -> {
            List<Map<String, Object>> rows = state.find("park_lines", "order_id", req.param("order_id"));
            if (rows.isEmpty()) {
                return LocalServer.error(404, "no parking line");
            }
            Map<String, Object> row = rows.get(0);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("search_id", "pl" + state.table("park_line_queries").size());
            state.table("park_line_queries").add(new LinkedHashMap<>(req.params));
            for (String key : new String[]{"park_area", "line_type", "icon_min_level", "icon_url", "icon_text"}) {
                if (row.get(key) != null) {
                    answer.put(key, row.get(key));
                }
            }
            if (row.get("icon_lat") != null) {
                Map<String, Object> baseInfo = new LinkedHashMap<>();
                baseInfo.put("lat", row.get("icon_lat"));
                baseInfo.put("lng", row.get("icon_lng"));
                baseInfo.put("displayname", row.get("icon_text"));
                Map<String, Object> poi = new LinkedHashMap<>();
                poi.put("base_info", baseInfo);
                answer.put("icon_position", poi);
            }
            return answer;
        });

        // Hot map (hj.HeatMapRequester, dHeatMap/index): the hot centres of table "heat_centers" (lat, lng, rec_type,
        // eta_desc) within "distance" metres of the shown centre (disp_center_lat/lng), nearest the driver (lat/lng)
        // first, each with its distance from the driver as distDesc ("1.2km").
        server.route("dHeatMap/index", (req, state) -> {
            double lat = num(req.param("lat"));
            double lng = num(req.param("lng"));
            double centerLat = num(req.param("disp_center_lat"));
            double centerLng = num(req.param("disp_center_lng"));
            double radius = req.param("distance") == null ? 0 : num(req.param("distance"));
            List<Map<String, Object>> centers = new ArrayList<>();
            for (Map<String, Object> row : state.table("heat_centers")) {
                double rowLat = num(row.get("lat"));
                double rowLng = num(row.get("lng"));
                if (distance(centerLat, centerLng, rowLat, rowLng) > radius) {
                    continue;
                }
                Map<String, Object> center = new LinkedHashMap<>();
                center.put("lat", rowLat);
                center.put("lng", rowLng);
                center.put("recType", row.get("rec_type"));
                center.put("distDesc", String.format(java.util.Locale.US, "%.1fkm",
                        distance(lat, lng, rowLat, rowLng) / 1000));
                center.put("etaDesc", row.get("eta_desc"));
                center.put("meters", distance(lat, lng, rowLat, rowLng));
                centers.add(center);
            }
            centers.sort(Comparator.comparingDouble(c -> (Double) c.get("meters")));
            centers.forEach(c -> c.remove("meters"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("dispCenters", centers);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("xHotMapInfo", info);
            return answer;
        });

        // Hot-area recommendations (dHeatMapRecommend): the areas of table "heat_recommends" (title, lat, lng, poi_name,
        // tag_name) within RECOMMEND_RADIUS_M of the driver (lat/lng), nearest first, with their distance text and POI.
        server.route("dHeatMapRecommend", (req, state) -> {
            if (req.param("lat") == null || req.param("lng") == null) {
                return LocalServer.error(400, "missing point");
            }
            double lat = num(req.param("lat"));
            double lng = num(req.param("lng"));
            List<Map<String, Object>> recommends = new ArrayList<>();
            for (Map<String, Object> row : state.table("heat_recommends")) {
                double d = distance(lat, lng, num(row.get("lat")), num(row.get("lng")));
                if (d > RECOMMEND_RADIUS_M) {
                    continue;
                }
                Map<String, Object> poi = new LinkedHashMap<>();
                poi.put("name", row.get("poi_name"));
                poi.put("lat", row.get("lat"));
                poi.put("lng", row.get("lng"));
                Map<String, Object> recommend = new LinkedHashMap<>();
                recommend.put("title", row.get("title"));
                recommend.put("distance", String.format(java.util.Locale.US, "%.1fkm", d / 1000));
                if (row.get("tag_name") != null) {
                    Map<String, Object> tag = new LinkedHashMap<>();
                    tag.put("tagName", row.get("tag_name"));
                    recommend.put("hotTag", tag);
                }
                recommend.put("pois", java.util.Collections.singletonList(poi));
                recommend.put("meters", d);
                recommends.add(recommend);
            }
            recommends.sort(Comparator.comparingDouble(r -> (Double) r.get("meters")));
            recommends.forEach(r -> r.remove("meters"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("recommends", recommends);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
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
