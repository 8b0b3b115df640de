package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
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

    private static final PermissionSwitchUtils INSTANCE = new PermissionSwitchUtils();

    /** The app's own location switch (setLocationSwitch); on unless the app turns it off. */
    public volatile boolean locationSwitch = true;
    /** The device switch state seen at the last refresh. */
    public volatile LocSwitchState lastState;
    public volatile Context appContext;

    private PermissionSwitchUtils() {
    }

    public static PermissionSwitchUtils getInstance() {
        return INSTANCE;
    }

    public void setLocationSwitch(boolean on) {
        locationSwitch = on;
    }

    /**
     * True when the system side stops locating (the device location switch is closed); callers
     * locate only while this is false.
     */
    public boolean isSystemPermissionAllowed(Context context) {
        return isLocationSwitchOff(context);
    }

    /** Fine or coarse location permission granted to the app. */
    public boolean hasAppPermission(Context context) {
        return getPermissionStatus(context) == PackageManager.PERMISSION_GRANTED;
    }

    /** 0 when locating is allowed; bit 1: no app permission, bit 2: device switch closed, bit 4: app switch off. */
    public int getPermissionCode(Context context) {
        return (hasAppPermission(context) ? 0 : 1)
                | (isLocationSwitchOff(context) ? 2 : 0)
                | (locationSwitch ? 0 : 4);
    }

    public boolean isPermissionGranted(Context context) {
        return getPermissionCode(context) == 0;
    }

    /** Reads the device switches again (after a return to the foreground). */
    public void refreshPermissionSwitch() {
        if (appContext != null) {
            lastState = getLocSwitchState(appContext);
        }
    }

    public boolean isLocationSwitchOff(Context context) {
        appContext = context.getApplicationContext();
        lastState = getLocSwitchState(context);
        return lastState == LocSwitchState.LOCATION_SWITCH_CLOSE;
    }

    /** Why the engine must stop: 0 none, 1 no permission, 2 device switch closed, 3 app switch off. */
    public int getStopCode(Context context) {
        if (!hasAppPermission(context)) return 1;
        if (isLocationSwitchOff(context)) return 2;
        return locationSwitch ? 0 : 3;
    }

    /** PERMISSION_GRANTED when fine or coarse location is granted, else PERMISSION_DENIED. */
    public static int getPermissionStatus(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return PackageManager.PERMISSION_DENIED;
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
