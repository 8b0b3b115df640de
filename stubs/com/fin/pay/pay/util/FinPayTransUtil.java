// Stand-in for the payment page SDK's conversion helper: an answer's fields as the text map a page callback hands on.
package com.fin.pay.pay.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class FinPayTransUtil {
    private FinPayTransUtil() {
    }

    /** Each plain field of data as text; nested objects and nulls are left out. */
    public static Map<String, String> getExtInfo(JsonObject data) {
        Map<String, String> map = new HashMap<>();
        if (data != null) {
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    map.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return map;
    }
}
