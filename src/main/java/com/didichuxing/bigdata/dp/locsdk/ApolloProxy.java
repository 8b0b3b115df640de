package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Remote toggles of the location SDK. Each getter reads its Apollo toggle; an unset toggle is off
 * and the parameters keep their defaults.
 */
public class ApolloProxy {

    public static ApolloProxy instance = null;

    /** Read by the NLP queue check; follows the "locsdk_config" toggle. */
    public boolean isOpen;

    public String url;

    public static synchronized ApolloProxy getInstance() {
        if (instance == null) {
            instance = new ApolloProxy();
            instance.isOpen = on("locsdk_config");
        }
        return instance;
    }

    private static boolean on(String name) {
        return Apollo.getToggle(name).allow();
    }

    /** Experiment of a toggle that is on, or null when it is off. */
    private static IExperiment exp(String name) {
        final IToggle toggle = Apollo.getToggle(name);
        return toggle.allow() ? toggle.getExperiment() : null;
    }

    private static int param(String name, String key, int def) {
        final IExperiment e = exp(name);
        return e == null ? def : e.getInt(key, def);
    }

    private static double param(String name, String key, double def) {
        final IExperiment e = exp(name);
        return e == null ? def : e.getDouble(key, def);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLocateModeEnabled() { return on("locsdk_locate_mode"); }
    public boolean isFlpEnabled() { return on("locsdk_use_flp"); }
    public boolean isUseBluetoothAbsoluteLoc() { return on("locsdk_use_bluetooth_absolute_loc"); }
    public boolean isAllowTraceAp() { return on("locsdk_allow_trace_ap"); }
    public boolean isWifiApEnabled() { return on("locsdk_wifi_ap"); }
    public boolean isBluetoothTransferEnabled() { return on("locsdk_bluetooth_transfer"); }
    public boolean isStartAtUserOff() { return param("locsdk_bluetooth_transfer", "start_at_user_off", 0) == 1; }
    public boolean isGpsStuckStatEnabled() { return on("locsdk_gps_stuck_stat"); }
    /** A first network location request warms the Wi-Fi scan when the strategy starts (context needed). */
    public boolean isFirstWifiRequestEnabled() { return on("locsdk_first_wifi_request"); }
    /** The first request is made even without a context. */
    public boolean isFirstWifiRequestForced() { return param("locsdk_first_wifi_request", "force", 0) == 1; }

    /** "on,group" of the FLP toggle, for the log. */
    public String getUseFlpConfig() {
        return isFlpEnabled() + "," + param("locsdk_use_flp", "group", -1);
    }

    /** Reverse-geo levels from the comma list "levels"; null when the toggle is off or empty. */
    public int[] getGeoLevels() {
        final IExperiment e = exp("locsdk_geo_levels");
        if (e == null) return null;
        final String s = e.getString("levels", "");
        if (s == null || s.trim().isEmpty()) return null;
        final String[] parts = s.split(",");
        final int[] levels = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                levels[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException ex) {
                return null;
            }
        }
        return levels;
    }

    public static Config getConfig() {
        final Config c = new Config();
        c.isOpen = on("locsdk_config");
        c.wifiEnabled = param("locsdk_config", "wifi_enabled", 0) == 1;
        c.wifiFallback = param("locsdk_config", "wifi_fallback", 0) == 1;
        c.requestQueueOptm = param("locsdk_config", "request_queue_optm", 0) == 1;
        c.percent = param("locsdk_config", "percent", 0);
        return c;
    }

    public static WifiLocConfig getWifiLocConfig() {
        final WifiLocConfig c = new WifiLocConfig();
        c.isOpen = on("locsdk_start_point_wifi_loc");
        c.reqMinThreshold = param("locsdk_start_point_wifi_loc", "req_min_threshold", c.reqMinThreshold);
        c.lastValidWifiTimeThreshold = param("locsdk_start_point_wifi_loc", "last_valid_wifi_time_threshold", c.lastValidWifiTimeThreshold);
        return c;
    }

    public static Switch getOrderPoiSwitch() { return new Switch(on("locsdk_order_poi")); }
    public static Switch getNlpBackupInnerLoop() { return new Switch(on("locsdk_nlp_backup_inner_loop")); }
    public static IToggle getWifiApTraceToggle() { return Apollo.getToggle("locsdk_wifi_ap_trace"); }

    public static int getFlpTimeoutSeconds() { return param("locsdk_flp_timeout", "seconds", 0); }
    public static long getDriftCheckInterval() { return param("locsdk_drift_check", "interval_ms", 60000); }
    public static int getAnrCacheTimeout() { return param("locsdk_anr_cache", "timeout_ms", 0); }
    public static boolean isLowConfidenceCheckEnabled() { return on("locsdk_low_confidence_check"); }
    public static boolean isInertialLocEnabled() { return on("locsdk_inertial_loc"); }
    public static boolean isAllowUseWifisCells() { return on("locsdk_allow_use_wifis_cells"); }

    public static DIDISceneHelper.DIDISceneApollo getSceneApollo() {
        final DIDISceneHelper.DIDISceneApollo s = new DIDISceneHelper.DIDISceneApollo();
        final String n = "locsdk_scene";
        s.isAllow = on(n);
        s.distThreshold = param(n, "dist_threshold", 0);
        s.speedThreshold = param(n, "speed_threshold", 0);
        s.timeThreshold = param(n, "time_threshold", 0);
        s.orderStatusThreshold = param(n, "order_status_threshold", 0);
        s.percent = param(n, "percent", 0d);
        return s;
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        final RestrictLatLngArea a = new RestrictLatLngArea();
        final String n = "locsdk_restrict_latlng_area";
        a.isAllow = on(n);
        a.min_longitude = param(n, "min_longitude", a.min_longitude);
        a.max_longitude = param(n, "max_longitude", a.max_longitude);
        a.min_latitude = param(n, "min_latitude", a.min_latitude);
        a.max_latitude = param(n, "max_latitude", a.max_latitude);
        a.omage_percent = param(n, "omega_percent", 0);
        return a;
    }

    public static LocsdkCacheLocParams getCacheLocParams() {
        final LocsdkCacheLocParams p = new LocsdkCacheLocParams();
        final String n = "locsdk_cache_loc_params";
        p.save_to_local = on(n);
        p.req_nlp_pre_nlp_count = param(n, "req_nlp_pre_nlp_count", p.req_nlp_pre_nlp_count);
        p.req_nlp_pre_gps_count = param(n, "req_nlp_pre_gps_count", p.req_nlp_pre_gps_count);
        p.req_nlp_pre_sys_nlp_count = param(n, "req_nlp_pre_sys_nlp_count", p.req_nlp_pre_sys_nlp_count);
        p.req_nlp_cell_precells_count = param(n, "req_nlp_cell_precells_count", p.req_nlp_cell_precells_count);
        p.req_union_nlp_pre_nlp_count = param(n, "req_union_nlp_pre_nlp_count", p.req_union_nlp_pre_nlp_count);
        p.req_union_nlp_pre_gps_count = param(n, "req_union_nlp_pre_gps_count", p.req_union_nlp_pre_gps_count);
        p.req_union_nlp_pre_sys_nlp_count = param(n, "req_union_nlp_pre_sys_nlp_count", p.req_union_nlp_pre_sys_nlp_count);
        p.req_union_nlp_cell_precells_count = param(n, "req_union_nlp_cell_precells_count", p.req_union_nlp_cell_precells_count);
        p.req_union_nlp_loc_history = param(n, "req_union_nlp_loc_history", p.req_union_nlp_loc_history);
        return p;
    }

    public static class Config {
        public boolean isOpen;
        boolean wifiEnabled;
        boolean wifiFallback;
        boolean requestQueueOptm;
        int percent;

        public boolean isWifiEnabled() { return wifiEnabled; }
        public boolean isWifiFallback() { return wifiFallback; }
        public boolean isRequestQueueOptmEnabled() { return requestQueueOptm; }
        public int getPercent() { return percent; }
    }

    public static class WifiLocConfig {
        public boolean isOpen;
        public int reqMinThreshold = 30000;
        public int lastValidWifiTimeThreshold = 60000;

        private WifiLocConfig() {
        }
    }

    public static class Switch {
        public final boolean isOpen;

        Switch(boolean open) {
            isOpen = open;
        }
    }

    public static class RestrictLatLngArea {
        public boolean isAllow;
        public double min_longitude = -180;
        public double max_longitude = 180;
        public double min_latitude = -90;
        public double max_latitude = 90;
        public int omage_percent;
    }

    public static class LocsdkCacheLocParams {
        public boolean save_to_local;
        public int req_nlp_pre_nlp_count = 5;
        public int req_nlp_pre_gps_count = 5;
        public int req_nlp_pre_sys_nlp_count = 5;
        public int req_nlp_cell_precells_count = 5;
        public int req_union_nlp_pre_nlp_count = 5;
        public int req_union_nlp_pre_gps_count = 5;
        public int req_union_nlp_pre_sys_nlp_count = 5;
        public int req_union_nlp_cell_precells_count = 5;
        public int req_union_nlp_loc_history = 10;
    }
}
