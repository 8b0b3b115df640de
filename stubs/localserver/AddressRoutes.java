// Stand-in for the POI server's address endpoints (rec/sug search, common addresses, city list): answers from LocalServer's state.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Places are the rows of table "pois" (poi_id, displayname, address, lat, lng, city_id); a user's deleted
 * recommendations are "poi_deleted" rows (user_id, poi_id). Home and company are the "home_company" row of
 * DefaultRoutes (home_info, company_info as POI JSON, switch_status); other common addresses are "favorites" rows
 * (user_id, type, poi as JSON). The city list is table "cities" (city_id, city_name, group, version, min/max lat/lng).
 */
final class AddressRoutes {

    /** Metres around a pickup position within which places are recommended as pickup points. */
    static final double START_RADIUS = 300;

    /** How many places a recommendation or a search answers at most. */
    static final int MAX_RESULTS = 10;

    private static final AtomicLong SEARCH_IDS = new AtomicLong();
    private static final Gson GSON = new Gson();

    private AddressRoutes() {
    }

    static void install(LocalServer server) {
        // Sug search (df0.RecSugRpc.sug): places whose name or address holds the query, nearest to lat/lng first;
        // with poi_id, that place alone. No query and no poi_id -> 400.
        server.route("/poiservice/sug", (req, state) -> {
            String query = req.param("query");
            String poiId = req.param("poi_id");
            if (isEmpty(query) && isEmpty(poiId)) {
                return LocalServer.error(400, "missing query");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : state.table("pois")) {
                if (!isEmpty(poiId) ? poiId.equals(String.valueOf(row.get("poi_id"))) : matches(row, query)) {
                    found.add(row);
                }
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("search_id", nextSearchId());
            answer.put("result", toPois(nearestFirst(found, req)));
            return answer;
        });

        // Pickup points at a position (df0.PoiPointRpc.startInfo): the places nearest to lat/lng, the nearest one's
        // city; those within START_RADIUS metres are recommended, the nearest of them marked for absorbing.
        server.route("/poiservice/startinfo", (req, state) -> {
            if (isEmpty(req.param("lat")) || isEmpty(req.param("lng"))) {
                return LocalServer.error(400, "missing lat/lng");
            }
            List<Map<String, Object>> near = nearestFirst(state.table("pois"), req);
            List<Map<String, Object>> rec = new ArrayList<>();
            for (Map<String, Object> row : near) {
                if (distance(req, row) <= START_RADIUS) {
                    Map<String, Object> r = new LinkedHashMap<>(row);
                    r.put("is_recommend_absorb", rec.isEmpty() ? 1 : 0);
                    rec.add(r);
                }
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("search_id", nextSearchId());
            answer.put("city_id", near.isEmpty() ? -1 : parseInt(String.valueOf(near.get(0).get("city_id"))));
            answer.put("rgeo_result", toPois(near));
            answer.put("rec_start_points", toPois(rec));
            if (!near.isEmpty()) {
                // The drag border: START_RADIUS metres around the nearest recommended place (else the nearest place).
                Map<String, Object> border = new LinkedHashMap<>();
                border.put("center_pos", toPois(rec.isEmpty() ? near : rec).get(0));
                border.put("radius", START_RADIUS);
                answer.put("drag_border_info", border);
            }
            return answer;
        });

        // Drop-off points at a position (df0.PoiPointRpc.destinationPoints): the nearest place is the end point,
        // the others nearby are the recommended end points.
        server.route("/poiservice/destinationpoints", (req, state) -> {
            if (isEmpty(req.param("lat")) || isEmpty(req.param("lng"))) {
                return LocalServer.error(400, "missing lat/lng");
            }
            List<Map<String, Object>> pois = toPois(nearestFirst(state.table("pois"), req));
            Map<String, Object> answer = LocalServer.ok();
            answer.put("search_id", nextSearchId());
            if (!pois.isEmpty()) {
                answer.put("city_id", parseInt(String.valueOf(((Map<?, ?>) pois.get(0).get("base_info")).get("city_id"))));
                answer.put("end_poi", pois.get(0));
                answer.put("default_end_poi", pois.get(0));
                answer.put("rec_end_points", pois.subList(1, pois.size()));
            }
            return answer;
        });

        // A recommendation taken off the user's list (df0.RecSugRpc.deletePoi).
        server.route("/poiservice/deletepoi", (req, state) -> {
            if (isEmpty(req.param("user_id")) || isEmpty(req.param("poi_id"))) {
                return LocalServer.error(400, "missing user_id or poi_id");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", req.param("user_id"));
            row.put("poi_id", req.param("poi_id"));
            state.table("poi_deleted").add(row);
            return LocalServer.ok();
        });

        // Home/company sync switch (df0.RecSugRpc.homeCompanySwitch): kept in the user's "home_company" row.
        server.route("/poiservice/homecompanyswitch", (req, state) -> {
            Map<String, Object> row = homeCompany(state, req.param("user_id"));
            if (row == null) {
                return LocalServer.error(400, "missing user_id");
            }
            row.put("switch_status", Integer.parseInt(req.param("switch_status")));
            return LocalServer.ok();
        });

        // Search-record switch (record.SearchRecordApi): one "search_record_switch" row per user.
        server.route("/poiservice/searchrecordswitch", (req, state) -> {
            String userId = req.param("user_id");
            if (isEmpty(userId)) {
                return LocalServer.error(400, "missing user_id");
            }
            state.table("search_record_switch").removeAll(state.find("search_record_switch", "user_id", userId));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", userId);
            row.put("switch_status", Integer.parseInt(req.param("switch_status")));
            state.table("search_record_switch").add(row);
            return LocalServer.ok();
        });

        // A POI action report and an uploaded page param: kept as they came ("poi_reports", "poi_params").
        server.route("/poiservice/report", (req, state) -> {
            state.table("poi_reports").add(new LinkedHashMap<>(req.params));
            return commonAnswer(state, req.param("user_id"));
        });
        server.route("/poiservice/uploadparam", (req, state) -> {
            state.table("poi_params").add(new LinkedHashMap<>(req.params));
            return LocalServer.ok();
        });
        // A place's extra info: its "pois" row as JSON text; an unknown place -> 404.
        server.route("/poiservice/poiextra", (req, state) -> {
            List<Map<String, Object>> rows = state.find("pois", "poi_id", req.param("poi_id"));
            return rows.isEmpty() ? LocalServer.error(404, "no poi " + req.param("poi_id"))
                    : GSON.toJson(rows.get(0)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });

        // Common addresses (poi.FavoriteRpc): the user's home, company and favourites; with name, those so named.
        server.route("/fav/gets", (req, state) -> {
            if (isEmpty(req.param("user_id"))) {
                return LocalServer.error(400, "missing user_id");
            }
            Map<String, Object> answer = commonAnswer(state, req.param("user_id"));
            String name = req.param("name");
            if (!isEmpty(name)) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> all = (List<Map<String, Object>>) answer.get("common_addresses");
                all.removeIf(poi -> !name.equals(poi.get("name")) && !name.equals(poi.get("displayname")));
            }
            return answer;
        });
        // Saves a common address of address_type (3 home, 4 company: the "home_company" row; else a favourite).
        server.route("/fav/update", (req, state) -> {
            String userId = req.param("user_id");
            String poi = req.param("poi");
            if (isEmpty(userId) || isEmpty(poi)) {
                return LocalServer.error(400, "missing user_id or poi");
            }
            int type = parseInt(req.param("address_type"));
            if (type == 3 || type == 4) {
                // kept as an RpcPoi, as the batch update keeps it
                homeCompany(state, userId).put(type == 3 ? "home_info" : "company_info", "{\"base_info\":" + poi + "}");
            } else {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", userId);
                row.put("type", type);
                row.put("poi", poi);
                state.table("favorites").add(row);
            }
            return commonAnswer(state, userId);
        });
        // Deletes the common address of address_type (home or company), or the favourite of poi_id.
        server.route("/fav/delete", (req, state) -> {
            String userId = req.param("user_id");
            if (isEmpty(userId)) {
                return LocalServer.error(400, "missing user_id");
            }
            int type = parseInt(req.param("address_type"));
            if (type == 3 || type == 4) {
                homeCompany(state, userId).put(type == 3 ? "home_info" : "company_info", null);
            } else {
                String poiId = req.param("poi_id");
                state.table("favorites").removeIf(row -> userId.equals(row.get("user_id")) && poiId != null
                        && poiId.equals(poiId(String.valueOf(row.get("poi")))));
            }
            return LocalServer.ok();
        });

        // City list (if0.CityRpcService): the "cities" rows by group when the list's version (the highest row
        // version, 1 for rows without one) is newer than the asked version; else no groups.
        server.route("/api/v2/getCities", (req, state) -> {
            int asked = parseInt(req.param("version"));
            int version = 0;
            for (Map<String, Object> row : state.table("cities")) {
                version = Math.max(version, row.get("version") == null ? 1 : parseInt(String.valueOf(row.get("version"))));
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("version", version);
            List<Map<String, Object>> groups = new ArrayList<>();
            if (version > asked) {
                Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
                for (Map<String, Object> row : state.table("cities")) {
                    String name = String.valueOf(row.get("city_name"));
                    String group = row.get("group") != null ? String.valueOf(row.get("group"))
                            : name.substring(0, 1).toUpperCase(Locale.ROOT);
                    Map<String, Object> city = new LinkedHashMap<>();
                    city.put("cityid", row.get("city_id"));
                    city.put("name", name);
                    if (row.get("min_lat") != null && row.get("max_lng") != null) {
                        city.put("lat", (num(row.get("min_lat")) + num(row.get("max_lat"))) / 2);
                        city.put("lng", (num(row.get("min_lng")) + num(row.get("max_lng"))) / 2);
                    }
                    byGroup.computeIfAbsent(group, g -> new ArrayList<>()).add(city);
                }
                for (Map.Entry<String, List<Map<String, Object>>> e : byGroup.entrySet()) {
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("name", e.getKey());
                    group.put("cities", e.getValue());
                    groups.add(group);
                }
            }
            answer.put("groups", groups);
            return answer;
        });
    }

    /**
     * Adds to a rec-sug answer (DefaultRoutes' /poiservice/recsug) the recommended places: the places nearest to
     * lat/lng in the asked city (any city when none is asked) that the user hasn't deleted; with is_need_common=1
     * also the user's common addresses.
     */
    static void addRecommendations(LocalServer.Req req, LocalServer.State state, Map<String, Object> answer) {
        String userId = req.param("user_id");
        String city = req.param("city_id");
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (Map<String, Object> row : state.table("pois")) {
            boolean deleted = false;
            for (Map<String, Object> d : state.find("poi_deleted", "user_id", userId)) {
                deleted |= String.valueOf(row.get("poi_id")).equals(d.get("poi_id"));
            }
            boolean inCity = isEmpty(city) || "0".equals(city) || row.get("city_id") == null
                    || city.equals(String.valueOf(row.get("city_id")));
            if (!deleted && inCity) {
                candidates.add(row);
            }
        }
        answer.put("search_id", nextSearchId());
        answer.put("rec_poi_list", toPois(nearestFirst(candidates, req)));
        if ("1".equals(req.param("is_need_common"))) {
            answer.put("common_poi", commonAnswer(state, userId).get("common_addresses"));
        }
    }

    private static Map<String, Object> homeCompany(LocalServer.State state, String userId) {
        if (isEmpty(userId)) {
            return null;
        }
        List<Map<String, Object>> rows = state.find("home_company", "user_id", userId);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", userId);
        row.put("update_time", 0);
        row.put("switch_status", 0);
        state.table("home_company").add(row);
        return row;
    }

    /** The user's common addresses: home (type 3), company (type 4), then the favourites. */
    private static Map<String, Object> commonAnswer(LocalServer.State state, String userId) {
        List<Map<String, Object>> common = new ArrayList<>();
        int homeCompanySwitch = 0;
        for (Map<String, Object> row : state.find("home_company", "user_id", userId)) {
            addCommon(common, (String) row.get("home_info"), 3, "Home");
            addCommon(common, (String) row.get("company_info"), 4, "Company");
            homeCompanySwitch = parseInt(String.valueOf(row.get("switch_status")));
        }
        for (Map<String, Object> row : state.find("favorites", "user_id", userId)) {
            addCommon(common, (String) row.get("poi"), parseInt(String.valueOf(row.get("type"))), null);
        }
        Map<String, Object> answer = LocalServer.ok();
        answer.put("common_addresses", common);
        answer.put("home_company_switch", homeCompanySwitch);
        return answer;
    }

    private static void addCommon(List<Map<String, Object>> common, String poiJson, int type, String name) {
        if (isEmpty(poiJson)) {
            return;
        }
        JsonObject info = GSON.fromJson(poiJson, JsonObject.class);
        if (info.has("base_info")) {
            info = info.getAsJsonObject("base_info");
        }
        Map<String, Object> poi = new LinkedHashMap<>();
        String displayName = info.has("displayname") ? info.get("displayname").getAsString() : null;
        poi.put("name", name != null ? name : displayName);
        poi.put("displayname", displayName);
        poi.put("poi_id", info.has("poi_id") ? info.get("poi_id").getAsString() : null);
        poi.put("address", info.has("address") ? info.get("address").getAsString() : null);
        poi.put("lat", info.has("lat") ? info.get("lat").getAsDouble() : 0);
        poi.put("lng", info.has("lng") ? info.get("lng").getAsDouble() : 0);
        poi.put("type", type);
        poi.put("base_info", info);
        common.add(poi);
    }

    private static String poiId(String poiJson) {
        JsonObject info = GSON.fromJson(poiJson, JsonObject.class);
        return info != null && info.has("poi_id") ? info.get("poi_id").getAsString() : null;
    }

    private static boolean matches(Map<String, Object> row, String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        return String.valueOf(row.get("displayname")).toLowerCase(Locale.ROOT).contains(q)
                || (row.get("address") != null && String.valueOf(row.get("address")).toLowerCase(Locale.ROOT).contains(q));
    }

    /** At most MAX_RESULTS rows, nearest to the request's lat/lng first when it has one (else in table order). */
    private static List<Map<String, Object>> nearestFirst(List<Map<String, Object>> rows, LocalServer.Req req) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        if (!isEmpty(req.param("lat")) && !isEmpty(req.param("lng"))) {
            double lat = Double.parseDouble(req.param("lat"));
            double lng = Double.parseDouble(req.param("lng"));
            sorted.sort(Comparator.comparingDouble(
                    r -> MapRoutes.distance(lat, lng, num(r.get("lat")), num(r.get("lng")))));
        }
        return sorted.subList(0, Math.min(MAX_RESULTS, sorted.size()));
    }

    private static double distance(LocalServer.Req req, Map<String, Object> row) {
        return MapRoutes.distance(Double.parseDouble(req.param("lat")), Double.parseDouble(req.param("lng")),
                num(row.get("lat")), num(row.get("lng")));
    }

    private static List<Map<String, Object>> toPois(List<Map<String, Object>> rows) {
        List<Map<String, Object>> pois = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("base_info", new LinkedHashMap<>(row));
            pois.add(poi);
        }
        return pois;
    }

    private static String nextSearchId() {
        return "s" + SEARCH_IDS.incrementAndGet();
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
