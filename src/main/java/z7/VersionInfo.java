package z7;

import log.NavLog;

/**
 * Build version written to the log at every dispatcher start.
 */
public class VersionInfo {

    public static final String BUILD_VERSION = "0.0.2000.244";

    public static void logVersion() {
        NavLog.info("V_INFO_DRIVERS", "v1:" + BUILD_VERSION);
    }
}
