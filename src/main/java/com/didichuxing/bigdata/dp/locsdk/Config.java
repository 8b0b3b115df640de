package com.didichuxing.bigdata.dp.locsdk;

/** Process-wide settings of the location SDK. */
public class Config {

    /** How hard the SDK works for a fix. */
    public enum LocateMode {
        HIGH_ACCURACY,
        SAVE_GPS_POWER
    }

    /** Which permission must be granted before locating. */
    public enum LocatePermissonStrategy {
        LOCATE_INGORE_PERMISSION,
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED,
        LOCATE_IF_ALL_PERMISSION_ALLOWED
    }

    public static volatile LocatePermissonStrategy sPermissionStrategy =
            LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;

    /** Listener of the navigation locate session, kept between start and stop. */
    public static volatile DIDILocationListener mNaviLocListener;

    /** Set when locating is turned off for the process. */
    public static volatile boolean disabled;

    private static volatile LocateMode locateMode = LocateMode.HIGH_ACCURACY;
    private static volatile boolean useFlp;
    private static volatile boolean gpsStuckStat;

    public static LocateMode getLocateMode() { return locateMode; }

    public static void setLocateMode(LocateMode mode) {
        if (mode != null) locateMode = mode;
    }

    public static LocateMode getDefaultLocateMode() { return LocateMode.HIGH_ACCURACY; }

    public static boolean isUseFlp() { return useFlp; }

    /** Whether fixes are wanted with speed (the SDK's speed switch). */
    public static boolean getSpeedConfig() { return Utils.isSpeedEnabled(); }

    public static void setUseFlp(boolean use) { useFlp = use; }

    public static boolean isGpsStuckStatEnabled() { return gpsStuckStat || ApolloProxy.getInstance().isGpsStuckStatEnabled(); }

    public static void setGpsStuckStatEnabled(boolean enabled) { gpsStuckStat = enabled; }

    public static boolean isDisabled() { return disabled; }
}
