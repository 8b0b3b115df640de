package navi;

/** Navigation log lines of the navi package; written through log.NavLog. */
public final class NavLog {
    private NavLog() {
    }

    public static void info(String tag, String msg) {
        log.NavLog.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        log.NavLog.error(tag, msg);
    }
}
