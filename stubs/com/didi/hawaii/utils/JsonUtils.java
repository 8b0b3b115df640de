// Stand-in for the map engine's JSON helpers: a missing or mistyped key gives 0 (or null for an array).
package com.didi.hawaii.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONArray getJSONArray(JSONObject obj, String key) {
        return obj.optJSONArray(key);
    }

    public static int getInt(JSONObject obj, String key) {
        return obj.optInt(key, 0);
    }

    public static double getDouble(JSONObject obj, String key) {
        return obj.optDouble(key, 0);
    }
}
