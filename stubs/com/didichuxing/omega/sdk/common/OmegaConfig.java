// Stand-in for the analytics SDK's switches.
package com.didichuxing.omega.sdk.common;

public class OmegaConfig {
    public static boolean SWITCH_OMEGA_TRACKER_NEWEDITION = false;
    public static boolean SWITCH_OMEGA_TRACKER_SESSION = false;
    public static boolean DEBUG_MODEL = false;
    public static boolean FIRST_DEBUG = false;

    public static boolean isDebugModel() {
        return DEBUG_MODEL;
    }

    public static boolean getFirstDebug() {
        return FIRST_DEBUG;
    }
}
