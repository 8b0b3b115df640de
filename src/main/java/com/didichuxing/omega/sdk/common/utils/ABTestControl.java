package com.didichuxing.omega.sdk.common.utils;

import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.perforence.ServiceConfig;

/**
 * 读取到ABTest的时候将值缓存在ServiceConfig中, 并在下次SDK初始化的时候读取
 */
public class ABTestControl {

    private static volatile boolean isReadABTestControl = false;

    public static void readABTest() {

        // The stored value is applied once per process; later writes only take effect at the next
        // SDK start.
        if (isReadABTestControl) {
            return;
        }
        OmegaConfig.SWITCH_OMEGA_TRACKER_SESSION = ServiceConfig.getInstanse().getBooleanValue("omega_tracker_session_android", false);
        isReadABTestControl = true;
    }

    public static void writeABTest(IOmegaApolloService iOmegaApolloService) {
        // Writes the current remote decision for the next start and leaves the in-memory switch
        // unchanged.
        ServiceConfig.getInstanse().setBooleanValue("omega_tracker_session_android", iOmegaApolloService.allow("omega_tracker_session_android"));
    }
}
