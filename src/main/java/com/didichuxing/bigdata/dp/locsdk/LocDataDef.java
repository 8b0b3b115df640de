package com.didichuxing.bigdata.dp.locsdk;

/** Data records of the location SDK. */
public class LocDataDef {

    /** One scanned Wi-Fi access point. */
    public static class LocWifiInfo {
        /** BSSID. */
        public String mac;
        public String ssid;
        /** Signal level, dBm. */
        public int level;
        /** ms between the scan and now. */
        public long time_diff;
        /** The access point the device is connected to. */
        public boolean connect;

        public LocWifiInfo() {
        }

        public LocWifiInfo(String mac, String ssid, int level, long timeDiff, boolean connect) {
            this.mac = mac;
            this.ssid = ssid;
            this.level = level;
            this.time_diff = timeDiff;
            this.connect = connect;
        }

        /** {"mac":..,"ssid":..,"level":..,"time_diff":..,"connect":..} */
        public String toJson() {
            org.json.JSONObject o = new org.json.JSONObject();
            try {
                o.put("mac", mac).put("ssid", ssid).put("level", level)
                        .put("time_diff", time_diff).put("connect", connect);
            } catch (org.json.JSONException ignored) {
            }
            return o.toString();
        }
    }
}
