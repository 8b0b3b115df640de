// Stand-in for the analytics SDK's event record: an id, a time stamp and attributes.
package com.didichuxing.omega.sdk.common.record;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didichuxing.omega.sdk.Omega;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    public final String eventId;
    public long ts;
    public long seq;
    public final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
        this.ts = System.currentTimeMillis();
    }

    public String getEventId() {
        return eventId;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    public void putAttr(String key, Object value) {
        if (key != null) {
            attrs.put(key, value);
        }
    }

    public void putAllAttrs(Map<String, Object> map) {
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                putAttr(e.getKey(), e.getValue());
            }
        }
    }

    /** Adds the current network type ("wifi", "mobile", "none" or "unknown" without a context). */
    public void putNetType() {
        Context context = Omega.appContext;
        String type = "unknown";
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                type = "none";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "wifi";
            } else {
                type = "mobile";
            }
        }
        attrs.put("net_type", type);
    }

    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("eventId", eventId);
            o.put("ts", ts);
            o.put("seq", seq);
            JSONObject a = new JSONObject();
            for (Map.Entry<String, Object> e : attrs.entrySet()) {
                a.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : JSONObject.wrap(e.getValue()));
            }
            o.put("attrs", a);
        } catch (JSONException ignored) {
            // keys are non-null
        }
        return o.toString();
    }

    public static Event fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            Event e = new Event(o.optString("eventId"));
            e.ts = o.optLong("ts", e.ts);
            e.seq = o.optLong("seq", 0);
            JSONObject a = o.optJSONObject("attrs");
            if (a != null) {
                Iterator<String> keys = a.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    e.attrs.put(k, a.opt(k));
                }
            }
            return e;
        } catch (JSONException ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        return toJson();
    }
}
