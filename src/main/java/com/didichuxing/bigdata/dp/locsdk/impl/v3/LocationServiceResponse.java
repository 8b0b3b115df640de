package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The network-location server's answer: a code (0 is success) and the locations it found. */
public class LocationServiceResponse {
    public int ret_code = -1;
    public String ret_msg;
    public long timestamp;
    public List<location_info_t> locations = new ArrayList<>();
    /** The kind of request answered (own NLP or union NLP). */
    public int type;

    public int getType() {
        return type;
    }

    public static LocationServiceResponse fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        LocationServiceResponse r = new LocationServiceResponse();
        r.ret_code = o.optInt("ret_code", -1);
        r.ret_msg = o.optString("ret_msg", "");
        r.timestamp = o.optLong("timestamp", 0L);
        r.type = o.optInt("type", 0);
        JSONArray arr = o.optJSONArray("locations");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject l = arr.getJSONObject(i);
                location_info_t info = new location_info_t();
                info.lon_gcj = l.getDouble("lon_gcj");
                info.lat_gcj = l.getDouble("lat_gcj");
                info.accuracy = (float) l.optDouble("accuracy", 0d);
                info.confidence = (float) l.optDouble("confidence", 0d);
                info.re_type = l.optInt("re_type", 0);
                r.locations.add(info);
            }
        }
        return r;
    }
}
