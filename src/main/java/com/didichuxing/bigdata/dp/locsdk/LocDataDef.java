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
    }
}
