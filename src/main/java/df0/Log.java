package df0;

import com.didi.sdk.business.api.Logger2;

/** Tagged log lines through the app's logger. */
public final class Log {
    private Log() {
    }

    public static void info(String tag, String msg) {
        Logger2.getInstance().info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger2.getInstance().warn(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger2.getInstance().debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.getInstance().error(tag, msg);
    }
}
