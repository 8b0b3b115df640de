package util;

/** Short log calls of the event pool and network params, over {@link Logger}. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String msg) {
        Logger.log(msg);
    }

    public static void error(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
