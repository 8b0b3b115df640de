package p5;

import u5.AppLogger;

public class VersionLogger {

    public static void log() {
        // Logs a line like "v1:0.0.557 build_app_type:driver".
        String content = "v1:" + BuildConfig.ASSISTANT_VERSION_NAME + " " +
                "build_app_type:" + BuildConfig.BUILD_APP_TYPE;
        AppLogger.getInstance().log("V_INFO", content);
    }
}
