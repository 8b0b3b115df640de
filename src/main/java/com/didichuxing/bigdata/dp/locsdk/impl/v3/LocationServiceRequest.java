package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A network-location request: the Wi-Fi access points and cells seen, and the fixes that go with them. */
public class LocationServiceRequest {

    public static class WifiInfo {
        public String mac;
        public String ssid;
        public int level;
        public long age;
        public boolean connected;
    }

    public static class NeighCell {
        public String mcc;
        public String mnc;
        public long lac;
        public long cellid;
        public int rssi;
    }

    public static class CellInfo {
        public String mcc = "";
        public String mnc = "";
        public long lac_nid;
        public long cellid_bsid;
        public int rssi;
        public int type;
        public List<NeighCell> neighcells = new ArrayList<>();
    }

    /** A fix sent with the request: 1 GPS, 2 system network, 3 the base (reference) location. */
    public static class LocInfo {
        public double lat;
        public double lng;
        public float accuracy;
        public long time;
        public int type;
    }

    public List<WifiInfo> wifis = new ArrayList<>();
    public CellInfo cell = new CellInfo();
    public List<LocInfo> locations = new ArrayList<>();
    /** ValidFlagEnum ordinal of what the request can be answered from. */
    public int valid_flag = ValidFlagEnum.invalid.ordinal();
    public long timestamp;
    public String model = "";
    public String app_version = "";

    /** Sets valid_flag from the Wi-Fi and cell data present. */
    public void updateValidFlag() {
        boolean hasWifi = !wifis.isEmpty();
        boolean hasCell = cell.cellid_bsid != 0 || !cell.neighcells.isEmpty();
        ValidFlagEnum flag = hasWifi && hasCell ? ValidFlagEnum.mixed
                : hasWifi ? ValidFlagEnum.wifi : hasCell ? ValidFlagEnum.cell : ValidFlagEnum.invalid;
        valid_flag = flag.ordinal();
    }

    public String toJson() {
        try {
            JSONObject o = new JSONObject();
            JSONArray w = new JSONArray();
            for (WifiInfo wi : wifis) {
                w.put(new JSONObject().put("mac", wi.mac).put("ssid", wi.ssid).put("level", wi.level)
                        .put("age", wi.age).put("connected", wi.connected));
            }
            o.put("wifis", w);
            JSONArray n = new JSONArray();
            for (NeighCell nc : cell.neighcells) {
                n.put(new JSONObject().put("mcc", nc.mcc).put("mnc", nc.mnc).put("lac", nc.lac)
                        .put("cellid", nc.cellid).put("rssi", nc.rssi));
            }
            o.put("cell", new JSONObject().put("mcc", cell.mcc).put("mnc", cell.mnc).put("lac_nid", cell.lac_nid)
                    .put("cellid_bsid", cell.cellid_bsid).put("rssi", cell.rssi).put("type", cell.type)
                    .put("neighcells", n));
            JSONArray l = new JSONArray();
            for (LocInfo li : locations) {
                l.put(new JSONObject().put("lat", li.lat).put("lng", li.lng).put("accuracy", li.accuracy)
                        .put("time", li.time).put("type", li.type));
            }
            o.put("locations", l);
            o.put("valid_flag", valid_flag);
            o.put("timestamp", timestamp);
            o.put("model", model);
            o.put("app_version", app_version);
            return o.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
