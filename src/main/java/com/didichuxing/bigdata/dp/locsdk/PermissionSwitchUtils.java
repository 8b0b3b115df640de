package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

/** The device's location switches: GPS and network location providers, Wi-Fi scanning. */
public final class PermissionSwitchUtils {

    /** What the location switches allow. */
    public enum LocSwitchState {
        /** Both providers on and Wi-Fi can be scanned. */
        NORMAL_LOC_SWITCH,
        /** Only the GPS provider is on. */
        LOCATION_SWITCH_GPS_ONLY,
        /** Only the network provider is on. */
        LOCATION_SWITCH_NETWORK_ONLY,
        /** Location is off. */
        LOCATION_SWITCH_CLOSE,
        /** Both providers on, but Wi-Fi is off and may not be scanned. */
        WIFI_SCAN_DISABLED
    }

    private PermissionSwitchUtils() {
    }

    public static LocSwitchState getLocSwitchState(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm != null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            return LocSwitchState.LOCATION_SWITCH_CLOSE;
        }
        if (!network) {
            return LocSwitchState.LOCATION_SWITCH_GPS_ONLY;
        }
        if (!gps) {
            return LocSwitchState.LOCATION_SWITCH_NETWORK_ONLY;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && !wifi.isWifiEnabled() && !wifi.isScanAlwaysAvailable()) {
            return LocSwitchState.WIFI_SCAN_DISABLED;
        }
        return LocSwitchState.NORMAL_LOC_SWITCH;
    }
}
