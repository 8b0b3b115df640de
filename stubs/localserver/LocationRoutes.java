// Stand-in for the location SDK's network-location server: answers Wi-Fi/cell location requests from the
// access points and cells that LocalServer's state knows.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocationRoutes {
    private LocationRoutes() {
    }

    static void install(LocalServer server) {
        // Network location (locsdk DIDINLPRequester): JSON body with "wifis" [{mac, level}] and "cell" {mcc, mnc,
        // lac_nid, cellid_bsid}. Each request is kept in the "nlp_requests" table. Known access points (table
        // "wifi_aps": mac, lat, lng, accuracy) give their mean weighted by signal (re_type 1, confidence = share
        // of the seen access points that are known); else a known serving cell (table "cells": mcc, mnc, lac,
        // cellid, lat, lng, accuracy) gives its position (re_type 2, confidence 0.5); else ret_code 404.
        server.route("locsdk/nlp", (req, state) -> {
            Map<String, Object> logged = new LinkedHashMap<>(req.params);
            state.table("nlp_requests").add(logged);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("timestamp", System.currentTimeMillis());
            answer.put("type", 0);
            List<Map<String, Object>> locations = new ArrayList<>();
            Map<String, Object> byWifi = fromWifis(req.param("wifis"), state);
            if (byWifi != null) {
                locations.add(byWifi);
            } else {
                Map<String, Object> byCell = fromCell(req.param("cell"), state);
                if (byCell != null) {
                    locations.add(byCell);
                }
            }
            if (locations.isEmpty()) {
                answer.put("ret_code", 404);
                answer.put("ret_msg", "no known access point or cell");
            } else {
                answer.put("ret_code", 0);
                answer.put("ret_msg", "ok");
            }
            answer.put("locations", locations);
            return answer;
        });
    }

    private static Map<String, Object> fromWifis(String json, LocalServer.State state) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JsonElement parsed = JsonParser.parseString(json);
        if (!parsed.isJsonArray()) {
            return null;
        }
        JsonArray wifis = parsed.getAsJsonArray();
        double sumW = 0, lat = 0, lng = 0, acc = 0;
        int known = 0;
        for (JsonElement e : wifis) {
            JsonObject w = e.getAsJsonObject();
            List<Map<String, Object>> rows = state.find("wifi_aps", "mac", w.get("mac").getAsString());
            if (rows.isEmpty()) {
                continue;
            }
            Map<String, Object> ap = rows.get(0);
            double weight = Math.max(1, 100 + w.get("level").getAsInt());
            lat += num(ap, "lat") * weight;
            lng += num(ap, "lng") * weight;
            acc = Math.max(acc, num(ap, "accuracy"));
            sumW += weight;
            known++;
        }
        if (known == 0) {
            return null;
        }
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("lat_gcj", lat / sumW);
        l.put("lon_gcj", lng / sumW);
        l.put("accuracy", acc);
        l.put("confidence", (double) known / wifis.size());
        l.put("re_type", 1);
        return l;
    }

    private static Map<String, Object> fromCell(String json, LocalServer.State state) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JsonObject cell = JsonParser.parseString(json).getAsJsonObject();
        String id = cell.get("cellid_bsid").getAsString();
        for (Map<String, Object> row : state.find("cells", "cellid", id)) {
            if (String.valueOf(row.get("lac")).equals(cell.get("lac_nid").getAsString())) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("lat_gcj", num(row, "lat"));
                l.put("lon_gcj", num(row, "lng"));
                l.put("accuracy", num(row, "accuracy"));
                l.put("confidence", 0.5);
                l.put("re_type", 2);
                return l;
            }
        }
        return null;
    }

    private static double num(Map<String, Object> row, String column) {
        Object v = row.get(column);
        return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
    }
}
