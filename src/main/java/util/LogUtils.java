package util;

/** Debug/error log calls of the upload service and file provider, over {@link Logger}. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.error(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
