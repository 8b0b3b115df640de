package df0;

import com.didi.sdk.business.api.AppLogger;

/** Tagged log lines through the app's logger. */
public final class Log {
    private Log() {
    }

    public static void info(String tag, String msg) {
        AppLogger.getInstance().info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        AppLogger.getInstance().warn(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLogger.getInstance().debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.getInstance().error(tag, msg);
    }
}
