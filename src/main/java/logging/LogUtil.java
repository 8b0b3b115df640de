package logging;

/** Tag-first log calls, written through {@link Logger}. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.getInstance().w(tag, msg);
    }
}
