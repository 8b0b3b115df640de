package maplog;

/** The map pieces' log lines: info level of the map log (DidiMapLogger). */
public final class MapLog {
    private MapLog() {
    }

    public static void log(String tag, String msg) {
        DidiMapLogger.info(tag, msg);
    }
}
