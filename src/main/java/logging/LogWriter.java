package logging;

/**
 * A named log sink at four levels. The tag and log folder set here are shared by the writers of
 * the navigation SDK.
 */
public interface LogWriter {

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);

    static void setTag(String tag) {
        Settings.tag = tag;
    }

    static void setLogPath(String path) {
        Settings.logPath = path;
    }

    /** The values set through setTag and setLogPath. */
    final class Settings {
        static volatile String tag;
        static volatile String logPath;

        private Settings() {
        }
    }
}
